package model;

/**
 * The user-guide switch of one module, as stored in the user_guide table: the module name first,
 * its visible status ("1" on, "0" off) second.
 */
public class SyncStatusObserver {

    public final String first;
    public final String second;

    public SyncStatusObserver(String modName, String visibleUserGuideStatus) {
        this.first = modName;
        this.second = visibleUserGuideStatus;
    }

    public String getModName() {
        return first;
    }

    public String getVisibleUserGuideStatus() {
        return second;
    }
}
