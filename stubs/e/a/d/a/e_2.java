// Stand-in for Flutter's FlutterActivity: makes one engine and hands it on; no view.
package e.a.d.a;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

public class e_2 extends Activity implements LifecycleOwner {

    private e.a.d.b.a_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new e.a.d.b.a_2();
        C(flutterEngine);
    }

    /**
     * Does nothing here; Flutter's default registers the generated plugins.
     */
    public void C(e.a.d.b.a_2 flutterEngine) {
    }

    public e.a.d.b.a_2 getFlutterEngine() {
        return flutterEngine;
    }
}
