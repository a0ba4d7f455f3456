package zalnoto.AlhmdLeALLAH;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): opens the app as its launcher does, under Robolectric, with the website
 * stood in locally, and saves a picture of its first screen to target/first-screen.png.
 * It is not one of the tests: surefire runs it only when named with -Dtest=FirstScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreen {

    @Test
    public void start() throws Exception {
        for (int i = 0; i <= 50; i++)
            Site.serve(String.format(MainScreenTest.CARD, i), Site.png(Color.HSVToColor(new float[]{i * 7, 0.4f, 0.95f})));
        MainActivity activity = Launcher.start();

        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int tries = 0; tries < 100; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
