package com.talbevel.app.entities;

import android.content.Context;

import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages in message_inbox: unread ones for the dashboard badge and the ones deleted
 * on the device whose deletion the server has not been told yet.
 * <p>
 * States of is_deleted: 'N' kept, 'd' marked in the bulk "delete selected" list
 * (DeleteSelectedContentSynService), 'Y' deleted one by one (TalbevelMessageDeleteService sets
 * is_sync 'Y' once the server has accepted it).
 */
public class MessageEntity {
    private final Context context;

    public MessageEntity(Context context) {
        this.context = context;
    }

    /**
     * Rows (server_id, useridfrom, fullmessage, timecreated) of the messages sent to the current user
     * and not read yet (read_timestamp 0 or empty) nor deleted. The dashboard shows their count.
     */
    public ArrayList<ArrayList<String>> getMessageCount(Context ctx) {
        String sql = "SELECT server_id, useridfrom, fullmessage, timecreated FROM message_inbox"
                + " WHERE useridto = ? AND (read_timestamp IS NULL OR read_timestamp = '' OR read_timestamp = 0)"
                + " AND is_deleted NOT IN ('Y', 'd')";
        ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance()
                .selectListFromQuery(ctx != null ? ctx : context, sql, new String[]{String.valueOf(ApplicationUtil.userId)});
        return rows != null ? rows : new ArrayList<>();
    }

    /** Server ids of messages deleted on the device (is_deleted 'Y') that are not synced yet. */
    public List<String> getDeletedMessageList() {
        String sql = "SELECT server_id FROM message_inbox WHERE is_deleted = 'Y' AND is_sync = 'N'"
                + " AND (useridfrom = ? OR useridto = ?)";
        String user = String.valueOf(ApplicationUtil.userId);
        ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance()
                .selectListFromQuery(context, sql, new String[]{user, user});
        List<String> ids = new ArrayList<>();
        if (rows != null) {
            for (ArrayList<String> row : rows) {
                if (!row.isEmpty() && row.get(0) != null) {
                    ids.add(row.get(0));
                }
            }
        }
        return ids;
    }
}
