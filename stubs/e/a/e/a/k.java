// Stand-in for Flutter's PluginRegistry and its PluginRegistrantCallback.
package e.a.e.a;

public interface k {

    interface c_2 {
        void a(k registry);
    }
}
