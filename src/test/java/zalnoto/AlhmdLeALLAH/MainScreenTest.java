/*
 * Covers the main screen of the started MainActivity: the page and drawer counts, that each page
 * shows the picture its own address serves, stepping through cards by swipe and by the prev and
 * next images, the dots menu and the video button. CARD is the format pattern of a card address,
 * shared with the other tests that serve cards.
 */
package zalnoto.AlhmdLeALLAH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * %03d makes card 5 end in c-AlhmdLeALLAH005.jpg; cards run from 000 to 050.
     */
    static final String CARD = "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH%03d.jpg";

    @Before
    public void setUp() {
        Site.reset();
    }

    @Test
    public void launcherOpensMainActivityWithItsPagerAndDrawer() {
        MainActivity activity = Launcher.start();

        // 51 cards, numbered 0 to 50.
        assertEquals(51, activity.viewPager.getAdapter().getCount());
        ListView drawerList = (ListView) activity.findViewById(R.id.list_slidermenu);
        // 25 drawer rows, headers included.
        assertEquals(25, drawerList.getAdapter().getCount());
    }

    @Test
    public void eachPageShowsTheCardItsAddressServes() throws InterruptedException {
        // Only cards 0 and 1 are served; the rest get 404 and never show a bitmap, so exactly two
        // pages count.
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < colors.length; i++)
            Site.serve(String.format(CARD, i), Site.png(colors[i]));

        MainActivity activity = Launcher.start();

        Launcher.await(() -> countShown(activity) == colors.length);
        assertEquals(colors.length, countShown(activity));
        for (int c = 0; c < activity.viewPager.getChildCount(); c++) {
            ImageView page = (ImageView) activity.viewPager.getChildAt(c);
            // Child order is not page order, so a page's number comes from its left edge: at width
            // w, page 1 sits at left w, giving 1.
            int position = page.getLeft() / activity.viewPager.getWidth();
            assertEquals(colors[position], ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    private static int countShown(MainActivity activity) {
        // Counts the children whose drawable is a BitmapDrawable, those a loaded picture has
        // filled.
        int shown = 0;
        for (int c = 0; c < activity.viewPager.getChildCount(); c++)
            if (((ImageView) activity.viewPager.getChildAt(c)).getDrawable() instanceof BitmapDrawable)
                shown++;
        return shown;
    }

    @Test
    public void swipeAndPrevNextStepOneCardAndStayAtTheEnds() {
        MainActivity activity = Launcher.start();
        ImageView prev = (ImageView) activity.findViewById(R.id.imageView_prev);
        ImageView next = (ImageView) activity.findViewById(R.id.imageView_next);

        // prev on card 0 stays at 0.
        prev.performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.viewPager.beginFakeDrag();
        // A drag of 0.6 of the page width to the left settles the pager on card 1 when released,
        // and selected follows.
        activity.viewPager.fakeDragBy(-0.6f * activity.viewPager.getWidth());
        activity.viewPager.endFakeDrag();
        assertEquals(1, activity.selected);

        next.performClick();
        assertEquals(2, activity.selected);
        assertEquals(2, activity.viewPager.getCurrentItem());
        prev.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Jumps to the last card without animation; next there must not pass 50.
        activity.viewPager.setCurrentItem(50, false);
        next.performClick();
        assertEquals(50, activity.selected);
        assertEquals(50, activity.viewPager.getCurrentItem());
    }

    @Test
    public void dotsOfferRateShareAndCancel() {
        MainActivity activity = Launcher.start();
        // The page both the rate and the share items point to.
        String page = "https://play.google.com/store/apps/details?id=zalnoto.AlhmdLeALLAH";

        activity.dot.performClick();
        // Item 0 of the dots dialog opens the page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(page, rate.getDataString());

        activity.dot.performClick();
        // Item 1 shares plain text ending in a space and the page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + page));

        activity.dot.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses; idling runs the dismissal, and nothing starts.
        menu.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoButtonOpensTheVideoPageOutside() {
        MainActivity activity = Launcher.start();

        // The video page opens outside the app with ACTION_VIEW, not in WebActivity.
        activity.video.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.site.example/lang/arb/?p=85318", intent.getDataString());
    }
}
