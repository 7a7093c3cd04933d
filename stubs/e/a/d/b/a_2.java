// Stand-in for Flutter's FlutterEngine: no Dart code runs here.
package e.a.d.b;

import io.flutter.embedding.engine.dart.DartExecutor;

public class a_2 implements e.a.e.a.k {

    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor h() {
        return dartExecutor;
    }
}
