// Stand-in for Play in-app update's AppUpdateManager: no update unless a test sets the availability.
package d.d.a.d.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public class b_2 {

    public static int updateAvailability = 1;

    public Task<a_2> a() {
        return new Task<>(new a_2(updateAvailability));
    }

    /**
     * Opens the store listing instead of Play's update flow, and always returns true.
     */
    public boolean b(a_2 appUpdateInfo, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
