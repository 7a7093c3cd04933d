// Stand-in for Play billing's BillingClientStateListener.
package d.a.a.a;

public interface e_2 {
    void a(g_2 billingResult);

    void b();
}
