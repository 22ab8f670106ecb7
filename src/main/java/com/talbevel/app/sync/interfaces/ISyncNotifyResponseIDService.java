package com.talbevel.app.sync.interfaces;

/**
 * Marks a list adapter whose rows follow the sync of the items that they show.
 */
public interface ISyncNotifyResponseIDService {
}
