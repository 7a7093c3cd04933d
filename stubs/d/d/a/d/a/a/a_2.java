// Stand-in for Play in-app update's AppUpdateInfo.
package d.d.a.d.a.a;

public class a_2 {

    private final int updateAvailability;

    a_2(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int r() {
        return updateAvailability;
    }

    /**
     * Ignores the update type, unlike Play Core, which checks that type.
     */
    public boolean n(int updateType) {
        return updateAvailability == 2;
    }
}
