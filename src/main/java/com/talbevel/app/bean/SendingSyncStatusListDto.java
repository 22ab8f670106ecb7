package com.talbevel.app.bean;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The items that are being sent to the server, by module type, so that a sending service does not
 * send the same item twice at once. One shared instance.
 */
public class SendingSyncStatusListDto {

    private static SendingSyncStatusListDto instance;

    private final ConcurrentHashMap<String, CopyOnWriteArrayList<String>> sendingSyncStatusList =
            new ConcurrentHashMap<>();

    public static synchronized SendingSyncStatusListDto getSendingSyncListStatusDtoInstance() {
        if (instance == null) {
            instance = new SendingSyncStatusListDto();
        }
        return instance;
    }

    public synchronized void resetSendingSyncListDTOInstance() {
        instance = new SendingSyncStatusListDto();
    }

    public ConcurrentHashMap<String, CopyOnWriteArrayList<String>> getSendingSyncStatusList() {
        return sendingSyncStatusList;
    }

    public void addSendingElementInList(String moduleType, String entityId) {
        if (moduleType == null || entityId == null) {
            return;
        }
        CopyOnWriteArrayList<String> ids = sendingSyncStatusList.get(moduleType);
        if (ids == null) {
            ids = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<String> existing = sendingSyncStatusList.putIfAbsent(moduleType, ids);
            if (existing != null) {
                ids = existing;
            }
        }
        ids.addIfAbsent(entityId);
    }

    /**
     * True when the item of this module type is being sent already.
     */
    public boolean getSendingElementInList(String moduleType, String entityId) {
        CopyOnWriteArrayList<String> ids = moduleType == null ? null : sendingSyncStatusList.get(moduleType);
        return ids != null && ids.contains(entityId);
    }
}
