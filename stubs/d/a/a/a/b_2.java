// Stand-in for Play billing's AcknowledgePurchaseResponseListener.
package d.a.a.a;

public interface b_2 {
    void u(g_2 billingResult);
}
