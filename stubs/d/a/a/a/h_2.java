// Stand-in for Play billing's ConsumeParams.
package d.a.a.a;

public class h_2 {

    final String token;

    private h_2(String token) {
        this.token = token;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {

        private String token;

        public a_2 b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        public h_2 a() {
            return new h_2(token);
        }
    }
}
