package app.drm;

import app.routing.RecordKey;
import app.routing.RecordScope;

import java.util.Collection;

/** Told when the records of a key change within a scope. */
public interface Observer2 {
    void onChanged(RecordKey key, RecordScope scope, Collection<?> records);
}
