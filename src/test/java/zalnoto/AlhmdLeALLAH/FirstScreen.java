/*
 * Serves all 51 cards in distinct hues, starts the app, waits until the first page of the pager
 * holds a picture, then draws the whole window into a bitmap and writes it out as PNG.
 */
package zalnoto.AlhmdLeALLAH;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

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
        // The page fills in the background, so drawing waits until its ImageView has a drawable.
        Launcher.await(() -> ((ImageView) activity.viewPager.getChildAt(0)).getDrawable() != null);
        decor.draw(new Canvas(screen));
        // A relative path, resolved against the working directory; try-with-resources closes the
        // file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
