// Stand-in for Flutter's BinaryMessenger: the handlers that channels set, by channel name, where the Dart side finds them.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {

    public final Map<String, Object> handlers = new HashMap<>();
}
