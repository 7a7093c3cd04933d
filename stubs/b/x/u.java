// Stand-in for AndroidX's WorkManager: tagged work waits on the main looper.
package b.x;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class u {

    private static final u instance = new u();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static u d(Context context) {
        return instance;
    }

    public void a(String tag) {
        handler.removeCallbacksAndMessages(tag.intern());
    }

    public void enqueue(String tag, long delayMillis, Runnable work) {
        // The work runs on the main looper; WorkManager runs workers on a background thread.
        handler.postAtTime(work, tag.intern(), SystemClock.uptimeMillis() + delayMillis);
    }
}
