// Stand-in for Flutter's FlutterApplication.
package e.a.c;

/**
 * Empty, unlike Flutter's version, which starts its loader in onCreate.
 */
public class a_2 extends android.app.Application {
}
