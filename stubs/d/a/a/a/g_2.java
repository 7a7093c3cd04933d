// Stand-in for Play billing's BillingResult.
package d.a.a.a;

public class g_2 {

    private final int responseCode;

    public g_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
