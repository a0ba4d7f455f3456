/*
 * Drives the navigation drawer of the started MainActivity: opening and closing it from the menu
 * image and from the action bar home item, the rows its adapter draws, where each entry leads, and
 * the refresh item of the options menu. Every open or close is followed by settle before the
 * drawer's state is read, since the slide only moves as frames are drawn.
 */
package zalnoto.AlhmdLeALLAH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerTest {

    MainActivity activity;
    DrawerLayout drawer;
    View slide;
    ListView list;

    @Before
    public void setUp() {
        Site.reset();
        activity = Launcher.start();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The sliding panel itself, the view isDrawerOpen is asked about.
        slide = activity.findViewById(R.id.RelativeLayout_Slide);
        list = (ListView) activity.findViewById(R.id.list_slidermenu);
    }

    /** The drawer slides only as frames are drawn: draw a few, as the screen would. */
    private void settle() {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 15 steps of 16 ms, 240 ms of clock in all, each one drawing the window to a
        // bitmap-backed canvas of its size.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    @Test
    public void menuButtonAndHomeOpenAndCloseTheDrawer() {
        View menuButton = activity.findViewById(R.id.ImageView_menu);

        menuButton.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(slide));
        menuButton.performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(slide));

        // clickMenuItem returns whether the activity handled the item, so home must be taken by
        // the activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        settle();
        assertTrue(drawer.isDrawerOpen(slide));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(drawer.isDrawerOpen(slide));
    }

    @Test
    public void rowsShowTitleAndIconButHeadersNoIcon() {
        // Row 0 is an entry with an icon; row 3 is a header with icon 0.
        View about = list.getAdapter().getView(0, null, list);
        assertEquals("عن التطبيق", ((TextView) about.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.icon).getVisibility());

        View header = list.getAdapter().getView(3, null, list);
        assertEquals("أقسام الموقع", ((TextView) header.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.icon).getVisibility());
    }

    private Intent click(int position) {
        activity.findViewById(R.id.ImageView_menu).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(slide));
        // The row, the position and the position again as id, matching the adapter's getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
        assertFalse(drawer.isDrawerOpen(slide));
        // null when the entry started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirPagesAndCloseTheDrawer() {
        Intent about = click(0);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://www.site.example/lang/arb/?p=85319", about.getStringExtra("URL"));
        assertEquals("عن التطبيق", about.getStringExtra("title"));

        Intent search = click(1);
        assertEquals(Search_Web_Activity.class.getName(), search.getComponent().getClassName());

        // Row 19 opens an outside page with ACTION_VIEW rather than WebActivity.
        Intent facebook = click(19);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("http://www.facebook.com/examplesite", facebook.getDataString());

        // Row 3 is a header: the click still closes the drawer, but nothing starts.
        assertNull(click(3));
    }

    @Test
    public void optionsMenuRefreshRunsNavigationDrawerItemSelected() {
        // A PopupMenu gives an empty Menu for the activity to inflate its options into.
        Menu menu = new PopupMenu(activity, slide).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_refresh));

        ShadowLog.clear();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        // Refresh goes through the same handler as the drawer entries; this log line is the
        // observed sign that it ran.
        assertEquals("Error in creating fragment", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }
}
