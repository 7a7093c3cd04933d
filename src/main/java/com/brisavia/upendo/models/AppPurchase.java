/*
 * Holds one purchase record whose fields are set once in the constructor; PurchaseHelper stores it
 * under the purchase_token, so two purchases with the same token overwrite each other.
 */
package com.brisavia.upendo.models;

import d.d.d.k;

public class AppPurchase {

    public final String email;
    public final String birthday;
    public final String user_id;
    public final String order_id;
    public final String product_id;
    /**
     * Kept as text, not as a number.
     */
    public final String price;
    public final k date;
    public final String purchase_token;
    public final String package_name;

    public AppPurchase(String email, String birthday, String user_id, String order_id, String product_id,
                       String price, k date, String purchase_token, String package_name) {
        this.email = email;
        this.birthday = birthday;
        this.user_id = user_id;
        this.order_id = order_id;
        this.product_id = product_id;
        this.price = price;
        this.date = date;
        this.purchase_token = purchase_token;
        this.package_name = package_name;
    }

    /**
     * Tests read the stored product back through this getter.
     */
    public String getProduct_id() {
        return product_id;
    }
}
