/*
 * Installs, once per JVM when the class is first used, a URL stream handler that answers every
 * http and https URL with a Connection reading two tables keyed by the full URL string: the body
 * supplier and the length to advertise. Tests fill them through serve and empty them through
 * reset. Every getInputStream calls the supplier afresh, so one address can be read many times.
 */
package zalnoto.AlhmdLeALLAH;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the website, which can't be had here: every http and https address is
 * answered in this JVM with the bytes a test serves for it, to a GET, and with 404 otherwise.
 * Nothing reaches the internet.
 */
final class Site {

    /**
     * Concurrent maps, since the app reads them on its background threads while the test thread
     * writes.
     */
    private static final Map<String, Callable<InputStream>> bodies = new ConcurrentHashMap<>();
    private static final Map<String, Integer> lengths = new ConcurrentHashMap<>();

    static {
        // The JVM lets this factory be set only once and throws an Error on a second call, so it
        // sits in the static block; returning null for other protocols keeps their built-in
        // handlers.
        URL.setURLStreamHandlerFactory(protocol ->
                "http".equals(protocol) || "https".equals(protocol) ? new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) {
                        return new Connection(url);
                    }
                } : null);
    }

    static void reset() {
        bodies.clear();
        lengths.clear();
    }

    static void serve(String url, byte[] bytes) {
        // Each read gets a fresh ByteArrayInputStream over the same array, advertising its exact
        // length.
        serve(url, bytes.length, () -> new ByteArrayInputStream(bytes));
    }

    static void serve(String url, int length, Callable<InputStream> body) {
        // length is only what getContentLength reports; it need not match the body, which lets a
        // test promise more than it sends.
        lengths.put(url, length);
        bodies.put(url, body);
    }

    /** A small PNG of one colour. */
    static byte[] png(int color) {
        // 8 by 8 pixels of one colour, so any pixel read back gives that colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static final class Connection extends HttpURLConnection {

        Connection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            // Nothing goes over a network: connecting only marks the state.
            connected = true;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public int getResponseCode() {
            // The code depends only on whether a body is served, not on the request method.
            return bodies.containsKey(url.toString()) ? HTTP_OK : HTTP_NOT_FOUND;
        }

        @Override
        public int getContentLength() {
            // -1 means unknown length, as for a response without a length header.
            return lengths.getOrDefault(url.toString(), -1);
        }

        @Override
        public InputStream getInputStream() throws IOException {
            Callable<InputStream> body = bodies.get(url.toString());
            if (body == null)
                throw new FileNotFoundException(url.toString());
            // Android's client sends a request with output as a POST, which the site's files refuse.
            if (doOutput)
                throw new IOException("Server returned HTTP response code: 405 for URL: " + url);
            try {
                // IOExceptions the body throws pass through unchanged, so a test's reset
                // connection reaches the reader as it is; any other exception is wrapped in one.
                return body.call();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }
}
