/*
 * start asks the package manager which activity answers the launcher intent for this package and
 * builds that class through its whole start, so tests follow the manifest rather than naming a
 * class. await polls a condition while running the paused main looper, which lets background work
 * deliver its results.
 */
package zalnoto.AlhmdLeALLAH;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does (the manifest's launcher activity, created, started and
 * resumed), and waits for the background work it starts.
 */
final class Launcher {

    static MainActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the manifest's launcher entry for this package only.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> launched = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // setup() takes the activity through create, start, post-create, resume and visible;
            // the cast fails if the launcher activity is not MainActivity.
            return (MainActivity) Robolectric.buildActivity(launched, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A manifest class missing from the classpath fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper while background work goes on, until done holds (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 tries of 10 ms give the 10 s ceiling; the sleep lets the background thread move on,
        // and idle runs what it posted to the main thread.
        for (int tries = 0; !done.getAsBoolean() && tries < 1000; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check, so a timeout fails here with the condition still false.
        assertTrue(done.getAsBoolean());
    }
}
