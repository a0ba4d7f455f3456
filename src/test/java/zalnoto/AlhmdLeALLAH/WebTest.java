/*
 * Robolectric drives two activities without a device or network: WebActivity is built from an
 * intent carrying a URL and title, and Search_Web_Activity is given words and clicked. Shadows
 * record the WebView's last loaded URL and the next started activity for the assertions.
 */
package zalnoto.AlhmdLeALLAH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTest {

    @Test
    public void webActivityShowsThePageOfItsUrlUnderItsTitle() {
        // setup() runs create, start and resume, so the page load and title are already applied
        // when the assertions read them.
        Intent intent = new Intent()
                .putExtra("URL", "http://www.site.example/lang/arb/?page_id=17")
                .putExtra("title", "اتصل بنا");

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals("http://www.site.example/lang/arb/?page_id=17", shadowOf(webView).getLastLoadedUrl());
        assertEquals("اتصل بنا", activity.getTitle().toString());
        // Links opened from the page stay in this WebView.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.site.example/"));
    }

    @Test
    public void searchOpensTheSiteResultsForTheEncodedWords() {
        Search_Web_Activity activity = Robolectric.buildActivity(Search_Web_Activity.class).setup().get();

        ((EditText) activity.findViewById(R.id.search_words)).setText("الحمد لله");
        activity.findViewById(R.id.search_button).performClick();

        // This returns null if the click started nothing, so a missing launch fails at the next
        // line with an exception, not an assertion message.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), results.getComponent().getClassName());
        // The words must arrive UTF-8 percent-encoded after ?s=, with their space written as +;
        // passing them raw fails this comparison.
        assertEquals("https://www.site.example/lang/arb/?s=%D8%A7%D9%84%D8%AD%D9%85%D8%AF+%D9%84%D9%84%D9%87",
                results.getStringExtra("URL"));
    }
}
