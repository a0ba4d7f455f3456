package zalnoto.AlhmdLeALLAH;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does: the manifest's launcher activity, created, started and resumed. */
final class Launcher {

    static MainActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> launched = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            return (MainActivity) Robolectric.buildActivity(launched, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
