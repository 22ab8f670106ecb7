package com.talbevel.app.bean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The status of each service of the running sync round, by service name. One shared instance,
 * replaced when a round starts afresh.
 */
public class SyncStatusListDto {

    private static SyncStatusListDto instance;

    private final ConcurrentHashMap<String, SyncStatusDto> syncStatusList = new ConcurrentHashMap<>();

    public static synchronized SyncStatusListDto getSyncListStatusDtoInstance() {
        if (instance == null) {
            instance = new SyncStatusListDto();
        }
        return instance;
    }

    public static synchronized void resetSyncListDTOInstance() {
        instance = new SyncStatusListDto();
    }

    public ConcurrentHashMap<String, SyncStatusDto> getSyncStatusList() {
        return syncStatusList;
    }

    public void addElementInList(String serviceName, SyncStatusDto status) {
        syncStatusList.put(serviceName, status);
    }
}
