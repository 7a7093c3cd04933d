// Stand-in for the registrant the Flutter tool writes from the Dart side's plugin list: no plugin is listed here.
package io.flutter.plugins;

public final class GeneratedPluginRegistrant {

    public static void registerWith(e.a.d.b.a_2 flutterEngine) {
    }
}
