package app.common.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ReviewHelper {

    /**
     * Opens the app's store page, where the user can rate it.
     */
    public static void requestReview(Activity activity) {
        // Without an app that handles market: links, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
