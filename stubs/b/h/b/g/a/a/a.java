// Stand-in for Play's AppUpdateInfo: the installed and the newest version codes.
package b.h.b.g.a.a;

public class a {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    final int installedVersionCode;
    final int availableVersionCode;

    a(int installedVersionCode, int availableVersionCode) {
        this.installedVersionCode = installedVersionCode;
        this.availableVersionCode = availableVersionCode;
    }

    /**
     * This stub only ever gives 1 or 2, whereas Play can also report an unknown state or an update
     * already in progress.
     */
    public int updateAvailability() {
        return availableVersionCode > installedVersionCode ? UPDATE_AVAILABLE : UPDATE_NOT_AVAILABLE;
    }
}
