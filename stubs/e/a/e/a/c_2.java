// Stand-in for Flutter's EventChannel, with its StreamHandler and EventSink.
package e.a.e.a;

import io.flutter.plugin.common.BinaryMessenger;

public class c_2 {

    private final BinaryMessenger messenger;
    private final String name;

    public c_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void d(d_2 handler) {
        messenger.handlers.put(name, handler);
    }

    public interface d_2 {
        void b(Object arguments, b_2 events);

        void c(Object arguments);
    }

    public interface b_2 {
        void b(Object event);
    }
}
