package storage;

import androidx.datastore.core.CorruptionException;

/**
 * What a data store does when its file cannot be read: the data it returns takes the place of
 * the corrupt file's.
 */
public interface CorruptionHandler {
    Object handleCorruption(CorruptionException e);
}
