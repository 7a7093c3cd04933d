// Stand-in for Play billing's SkuDetailsParams.
package d.a.a.a;

import java.util.List;

public class k {

    final List<String> skus;
    final String type;

    private k(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {

        private List<String> skus;
        private String type;

        public a_2 b(List<String> skuList) {
            skus = skuList;
            return this;
        }

        public a_2 c(String skuType) {
            type = skuType;
            return this;
        }

        public k a() {
            return new k(skus, type);
        }
    }
}
