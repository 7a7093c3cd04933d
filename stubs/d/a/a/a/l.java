// Stand-in for Play billing's SkuDetailsResponseListener.
package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface l {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
