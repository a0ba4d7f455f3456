/*
 * All the work runs in the constructor: it lists the folder, reads each entry's header with a
 * bounds-only decode, and deletes and rescans every regular file that yields no width.
 */
package zalnoto.AlhmdLeALLAH;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * Clears the cards folder that SaveTask writes to of files that hold no image. SaveTask opens its
 * file before it knows it has a picture, so a failed fetch leaves an empty file behind. Each file
 * deleted is scanned again, so the gallery drops it. Saved cards stay.
 */
public class DeleteImageFromPath {

    public DeleteImageFromPath(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/الحمد لله/");
        File[] files = dir.listFiles();
        if (files == null)
            return;

        for (File file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read, so no pixels load; an empty file or one that is no picture
            // leaves outWidth at -1, which the check below treats as no image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (file.isFile() && options.outWidth <= 0 && file.delete()) {
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            }
        }
    }
}
