// Stand-in for Play billing's BillingClient: a store where no payment can be made; only a test fills its lists.
package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static final List<SkuDetails> skuDetails = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final j listener;

    private c_2(j listener) {
        this.listener = listener;
    }

    public static a_2 e(Context context) {
        return new a_2();
    }

    public void h(e_2 setupListener) {
        handler.post(() -> setupListener.a(new g_2(0)));
    }

    public void g(k params, l detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : skuDetails) {
            if (details.getType().equals(params.type) && params.skus.contains(details.e())) {
                found.add(details);
            }
        }
        handler.post(() -> detailsListener.a(new g_2(0), found));
    }

    /**
     * Only purchases whose product is in skuDetails with this type are returned; Play billing asks
     * the store instead.
     */
    public Purchase.PurchasesResult f(String type) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (SkuDetails details : skuDetails) {
                if (details.e().equals(purchase.f()) && details.getType().equals(type)) {
                    owned.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(owned);
    }

    public void b(h_2 params, i_2 consumeListener) {
        handler.post(() -> consumeListener.D(new g_2(purchases.remove(owned(params.token)) ? 0 : 8), params.token));
    }

    public void a(d.a.a.a.a_2 params, b_2 acknowledgeListener) {
        handler.post(() -> acknowledgeListener.u(new g_2(owned(params.token) != null ? 0 : 8)));
    }

    /**
     * Unlike Play billing, no purchase screen opens: this answers code 0, then posts code 1 with
     * no purchases to the listener.
     */
    public g_2 d(Activity activity, f_2 params) {
        handler.post(() -> listener.o(new g_2(1), null));
        return new g_2(0);
    }

    /**
     * Does nothing here; Play billing ends its connection.
     */
    public void c() {
    }

    private Purchase owned(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.d().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public static class a_2 {

        private j listener;

        public a_2 b() {
            return this;
        }

        public a_2 c(j listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }
}
