/*
 * When the button is pressed, reads the search box and starts WebActivity with the site's search
 * page for those words as the extra "URL" and the words themselves as its "title".
 */
package zalnoto.AlhmdLeALLAH;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Searches the site for the typed words and shows the results in WebActivity.
 */
public class Search_Web_Activity extends ActionBarActivity {

    EditText search_words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_web);

        search_words = (EditText) findViewById(R.id.search_words);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String words = search_words.getText().toString().trim();
                try {
                    Intent i = new Intent(Search_Web_Activity.this, WebActivity.class);
                    // URLEncoder makes the words fit a query: "a b" becomes "a+b", and non-ASCII
                    // letters become percent-escaped UTF-8 bytes.
                    i.putExtra("URL", "https://www.site.example/lang/arb/?s=" + URLEncoder.encode(words, "UTF-8"));
                    i.putExtra("title", words);
                    startActivity(i);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
