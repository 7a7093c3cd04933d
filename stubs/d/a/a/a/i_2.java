// Stand-in for Play billing's ConsumeResponseListener.
package d.a.a.a;

public interface i_2 {
    void D(g_2 billingResult, String purchaseToken);
}
