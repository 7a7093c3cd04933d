// Stand-in for Flutter's MethodChannel, with its MethodCallHandler and Result.
package e.a.e.a;

import io.flutter.plugin.common.BinaryMessenger;

public class i_2 {

    private final BinaryMessenger messenger;
    private final String name;

    public i_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void e(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(h_2 call, d_2 result);
    }

    public interface d_2 {
        void b(Object result);

        void a(String errorCode, String errorMessage, Object errorDetails);

        void c();
    }
}
