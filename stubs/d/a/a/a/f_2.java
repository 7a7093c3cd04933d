// Stand-in for Play billing's BillingFlowParams.
package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

public class f_2 {

    public static Builder e() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Ignores the SKU details and keeps nothing, unlike Play billing, which stores them in the
         * parameters.
         */
        public Builder b(SkuDetails skuDetails) {
            return this;
        }

        public f_2 a() {
            return new f_2();
        }
    }
}
