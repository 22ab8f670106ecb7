package com.talbevel.app.bean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Which courses have had their chat rooms synced in the running round. One shared instance.
 */
public class ChatRoomListStatusDto {

    private static ChatRoomListStatusDto instance;

    private final ConcurrentHashMap<String, Boolean> chatSyncStatusList = new ConcurrentHashMap<>();

    public static synchronized ChatRoomListStatusDto getSyncListStatusDtoInstance() {
        if (instance == null) {
            instance = new ChatRoomListStatusDto();
        }
        return instance;
    }

    public void addElementInList(String courseId, boolean synced) {
        chatSyncStatusList.put(courseId, synced);
    }

    public void updateElementInList(String courseId, boolean synced) {
        if (courseId != null) {
            chatSyncStatusList.put(courseId, synced);
        }
    }

    /**
     * True once every course that was added is marked synced.
     */
    public boolean isChatSyncCompleted() {
        return !chatSyncStatusList.containsValue(Boolean.FALSE);
    }
}
