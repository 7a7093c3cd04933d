package app.common.helpers.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class PhotoAnalyzer {

    /**
     * Answers whether the photo shows at least one face. A photo that can't be opened or decoded
     * throws to the caller.
     */
    public static void analyze(Uri photoUri, e.a.e.a.i_2.d_2 result, Activity activity) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // FaceDetector reads only RGB_565 bitmaps.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap photo;
        try (InputStream input = activity.getContentResolver().openInputStream(photoUri)) {
            // Undecodable data gives a null bitmap, so getWidth below throws NullPointerException,
            // not IOException.
            photo = BitmapFactory.decodeStream(input, null, options);
        }
        // The face detector needs an even width.
        int width = photo.getWidth() - photo.getWidth() % 2;
        Bitmap evenPhoto = Bitmap.createBitmap(photo, 0, 0, width, photo.getHeight());
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        // There is room for one face, so found is 0 or 1.
        int found = new FaceDetector(width, photo.getHeight(), 1).findFaces(evenPhoto, faces);
        result.b(found > 0);
    }
}
