package app.work;

import androidx.work.Logger;

/**
 * The log tag of the constraint tracking work.
 */
public final class WorkTags {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private WorkTags() {
    }
}
