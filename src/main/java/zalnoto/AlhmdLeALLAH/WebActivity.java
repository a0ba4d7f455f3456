/*
 * Reads both extras from the starting Intent in onCreate: the title goes to the action bar, the
 * address to the WebView.
 */
package zalnoto.AlhmdLeALLAH;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the extra "URL" under the title of the extra "title".
 */
public class WebActivity extends ActionBarActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        setTitle(getIntent().getStringExtra("title"));

        webView = (WebView) findViewById(R.id.webView);
        // Links opened from the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The client is set before this load, so the first page and every link it leads to are
        // already handled by it.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
