// Stand-in for Firebase's Timestamp.
package d.d.d;

public class k {

    public final long millis = System.currentTimeMillis();

    public static k k() {
        return new k();
    }
}
