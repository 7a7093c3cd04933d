// Stand-in for Play billing's PurchasesUpdatedListener.
package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j {
    void o(g_2 billingResult, List<Purchase> purchases);
}
