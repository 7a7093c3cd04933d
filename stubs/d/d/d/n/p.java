// Stand-in for Firebase's FirebaseUser.
package d.d.d.n;

public class p {

    private final String uid;
    private final String email;

    public p(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String n() {
        return uid;
    }

    public String B0() {
        return email;
    }
}
