/*
 * Checks the two downloads MainActivity offers, the PDF and the folder of cards, against the
 * addresses Site answers in this JVM. Each test starts from an empty Site, starts the app with
 * Launcher, presses a button and then the dialog's confirming button, and waits on the download's
 * AsyncTask or on the media scanner. The PDF lands in the public downloads folder, the cards in a
 * folder at the storage root; setUp only names these files, so every check of their presence reads
 * what the app did.
 */
package zalnoto.AlhmdLeALLAH;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest {

    /**
     * The address the app fetches the PDF from; a test that serves nothing here gets a 404.
     */
    static final String PDF = "https://www.site.example/books/pdf/m/AlhmdLeALLAH.pdf";

    File pdf;
    File cards;

    @Before
    public void setUp() {
        // Site's tables are static and outlive a test, so they are emptied first.
        Site.reset();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Made here so a test can place a PDF in it before the app runs.
        downloads.mkdirs();
        pdf = new File(downloads, "AlhmdLeALLAH.pdf");
        cards = new File(Environment.getExternalStorageDirectory(), "الحمد لله");
    }

    /** Presses the button of the latest ColorDialog that starts its work, after checking its label. */
    private static void pressOk() {
        // button2 is the negative slot of the platform alert layout; the label check makes sure it
        // is the button that starts the work, and idling the main looper runs what the click
        // posts.
        Button ok = (Button) ShadowDialog.getLatestDialog().findViewById(android.R.id.button2);
        assertEquals("موافق", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void absentPdfIsDownloadedWithProgressThenOpened() throws Exception {
        // 5000 bytes counting 0 to 255 over and over (byte 256 wraps to 0), so a dropped or
        // shifted chunk shows in the compare.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) i;
        Site.serve(PDF, bytes);
        MainActivity activity = Launcher.start();

        activity.pdf.performClick();
        pressOk();
        // The copy runs on a background thread, so the test waits on the task itself.
        Launcher.await(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);

        assertArrayEquals(bytes, Files.readAllBytes(pdf.toPath()));
        assertEquals(100, activity.mProgressDialog.getProgress());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(pdf), viewer.getData());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesTheFile() throws Exception {
        // The latch is never counted down: the second read blocks until the task's thread is
        // interrupted, so the task can only reach FINISHED if cancelling interrupts it.
        CountDownLatch never = new CountDownLatch(1);
        // Advertises 1 << 20 = 1048576 bytes but hands over only the first 1024, so the download
        // sticks part way with a known file length.
        Site.serve(PDF, 1 << 20, () -> new InputStream() {
            boolean first = true;

            @Override
            public int read() {
                return 0;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (first) {
                    first = false;
                    // At most 1024 bytes in this one read, whatever len the reader asks for.
                    return Math.min(len, 1024);
                }
                try {
                    never.await();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                return -1;
            }
        });
        MainActivity activity = Launcher.start();
        activity.pdf.performClick();
        pressOk();
        // 1024 bytes on disk shows the first chunk was written and the task sits in its second
        // read.
        Launcher.await(() -> pdf.length() == 1024);

        activity.mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.downloadTask.isCancelled());
        Launcher.await(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        // Moves the main looper's clock 800 ms, so anything the app posts with a delay up to that
        // after cancelling has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        assertFalse(pdf.exists());
        assertFalse(activity.mProgressDialog.isShowing());
        // The wake lock taken for the download must be let go on cancel too.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedOrCutDownloadLeavesNoPdfAndOpensNothing() throws Exception {
        // Nothing is served yet, so this first try gets a 404; it must finish without being
        // cancelled and leave no file.
        MainActivity activity = Launcher.start();
        activity.pdf.performClick();
        pressOk();
        Launcher.await(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(activity.downloadTask.isCancelled());
        assertFalse(pdf.exists());

        // The second try advertises 5000 bytes but breaks after 2000, as a reset connection would;
        // the partial file must be gone afterwards.
        Site.serve(PDF, 5000, () -> new InputStream() {
            int left = 2000;

            @Override
            public int read() throws IOException {
                // left counts down from 2000; after 2000 bytes of value 7, every further read
                // throws.
                if (left-- > 0)
                    return 7;
                throw new IOException("Connection reset");
            }
        });
        activity.pdf.performClick();
        pressOk();
        Launcher.await(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(pdf.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void presentPdfOpensAtOnceOrToastsWithoutAViewer() throws Exception {
        // An empty file is enough: its presence alone makes the button open it straight away, with
        // no dialog.
        new FileOutputStream(pdf).close();
        MainActivity activity = Launcher.start();

        activity.pdf.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(pdf), viewer.getData());
        assertEquals("application/pdf", viewer.getType());

        // With checkActivities(true), starting an intent nothing resolves throws as on a device
        // without a PDF viewer; the app must toast instead and show no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.pdf.performClick();
        assertEquals("لا يوجد على جهازك تطبيق لاستعراض الملفات بصيغة ـ بي دي اف", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutNetworkBothDownloadsToastAndFetchNothing() {
        Site.serve(PDF, new byte[10]);
        MainActivity activity = Launcher.start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees no connection; both buttons must toast and
        // fetch nothing.
        shadowOf(cm).setActiveNetworkInfo(null);

        activity.pdf.performClick();
        pressOk();
        assertEquals("لا يوجد اتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        // downloadTask staying null shows no task was even made.
        assertNull(activity.downloadTask);
        assertFalse(pdf.exists());

        // Cleared so the second toast check cannot pass on the first toast.
        ShadowToast.reset();
        activity.folder.performClick();
        pressOk();
        assertEquals("لا يوجد اتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        assertFalse(cards.exists());
    }

    @Test
    public void saveWritesEveryCardToTheFolderAndScansIt() throws Exception {
        // Cards 0 to 50 each get their own colour, red channel i, so a card saved under the wrong
        // number fails the pixel check.
        for (int i = 0; i <= 50; i++)
            Site.serve(String.format(MainScreenTest.CARD, i), Site.png(Color.rgb(i, 100, 200)));
        MainActivity activity = Launcher.start();

        activity.folder.performClick();
        pressOk();
        // One scanned path per card, 51 in all, is the sign every card is written.
        Launcher.await(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 51);

        for (int i = 0; i <= 50; i++) {
            // %03d pads to three digits: card 7 is saved as c-AlhmdLeALLAH007.jpg.
            File card = new File(cards, String.format("c-AlhmdLeALLAH%03d.jpg", i));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(card.getPath()));
            // The PNG bytes decode despite the .jpg name, since BitmapFactory reads the content,
            // not the extension.
            assertEquals(Color.rgb(i, 100, 200), BitmapFactory.decodeFile(card.getPath()).getPixel(0, 0));
        }
    }

    @Test
    public void startDeletesEmptyCardFilesAndKeepsSavedCards() throws Exception {
        // One empty file, as a failed fetch leaves behind, and one real picture.
        cards.mkdirs();
        File empty = new File(cards, "c-AlhmdLeALLAH001.jpg");
        new FileOutputStream(empty).close();
        File saved = new File(cards, "c-AlhmdLeALLAH000.jpg");
        Files.write(saved.toPath(), Site.png(Color.GREEN));

        // Starting the app is enough to run the clean-up.
        assertNotNull(Launcher.start());

        assertFalse(empty.exists());
        assertTrue(saved.exists());
        // Only the deleted file is rescanned; the kept card is left alone.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(empty.getPath()));
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
    }
}
