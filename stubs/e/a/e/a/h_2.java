// Stand-in for Flutter's MethodCall.
package e.a.e.a;

public class h_2 {

    public final String a;
    public final Object b;

    public h_2(String method, Object arguments) {
        a = method;
        b = arguments;
    }
}
