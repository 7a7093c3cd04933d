// Stand-in for Play billing's AcknowledgePurchaseParams.
package d.a.a.a;

public class a_2 {

    final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static a_3 b() {
        return new a_3();
    }

    public static class a_3 {

        private String token;

        public a_3 b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        /**
         * A null token passes here, where Play billing's build throws.
         */
        public a_2 a() {
            return new a_2(token);
        }
    }
}
