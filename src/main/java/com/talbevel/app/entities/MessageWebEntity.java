package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.text.SpannableStringBuilder;

import com.talbevel.app.bean.MessageChatBean;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Collections;

import logging.ErrorLogger;

/**
 * The conversation between two users as the message screens show it: message_inbox for user
 * messages, admin_message_inbox for messages from the site administrator. Pages are read newest
 * first from before a time (empty for the latest page) and handed back so: the conversation's
 * reversed list draws them from the bottom up.
 */
public class MessageWebEntity {
    private static final int PAGE_SIZE = 20;
    private static final String COLUMNS = "id, server_id, useridfrom, useridto, fullmessage, sendername, timecreated,"
            + " is_sync, read_timestamp, message_type, uploaded_file_name, mod_name";

    private final Context context;
    private final ErrorLogger printLog;

    public MessageWebEntity(Context context) {
        this(context, null);
    }

    public MessageWebEntity(Context context, ErrorLogger printLog) {
        this.context = context;
        this.printLog = printLog;
    }

    /**
     * A page of the messages between the two users, optionally only those containing searchText,
     * of one module (modName) or of one assignment submission (assignId, submittedId).
     */
    public ArrayList<MessagesAdapaterEntity> getParicipantMessageList(String useridFrom, String useridTo, String timeCreated,
                                                                      String searchText, String modName, String assignId,
                                                                      String submittedId) {
        StringBuilder where = new StringBuilder(" WHERE is_deleted NOT IN ('Y', 'd')");
        ArrayList<String> args = new ArrayList<>();
        where.append(" AND ((useridfrom = ? AND useridto = ?) OR (useridfrom = ? AND useridto = ?))");
        Collections.addAll(args, useridFrom, useridTo, useridTo, useridFrom);
        if (searchText != null && !searchText.isEmpty()) {
            where.append(" AND fullmessage LIKE ?");
            args.add("%" + searchText + "%");
        }
        if (modName != null && !modName.isEmpty()) {
            where.append(" AND mod_name = ?");
            args.add(modName);
        }
        if (assignId != null && !assignId.isEmpty()) {
            where.append(" AND assign_id = ?");
            args.add(assignId);
        }
        if (submittedId != null && !submittedId.isEmpty()) {
            where.append(" AND submit_id = ?");
            args.add(submittedId);
        }
        return readPage("message_inbox", where, args, timeCreated);
    }

    /** A page of the administrator's messages between the two users. */
    public ArrayList<MessagesAdapaterEntity> getParicipantTheftMessageListDiscussion(String useridFrom, String useridTo,
                                                                                     String timeCreated) {
        StringBuilder where = new StringBuilder(" WHERE is_deleted NOT IN ('Y', 'd')"
                + " AND ((useridfrom = ? AND useridto = ?) OR (useridfrom = ? AND useridto = ?))");
        ArrayList<String> args = new ArrayList<>();
        Collections.addAll(args, useridFrom, useridTo, useridTo, useridFrom);
        return readPage("admin_message_inbox", where, args, timeCreated);
    }

    /** Marks the messages the current user received in this conversation as read now. */
    public void updateMessageReadStatus(String useridFrom, String useridTo, boolean fromAdminFlag) {
        String other = String.valueOf(ApplicationUtil.userId).equals(useridFrom) ? useridTo : useridFrom;
        ContentValues values = new ContentValues();
        values.put("read_timestamp", ApplicationUtil.getCurrentUnixTime());
        DBAdapter.getDatabase().update(fromAdminFlag ? "admin_message_inbox" : "message_inbox", values,
                "useridfrom = ? AND useridto = ? AND (read_timestamp IS NULL OR read_timestamp = '' OR read_timestamp = 0)",
                new String[]{other, String.valueOf(ApplicationUtil.userId)});
    }

    /** Stores a message written on the device (not synced yet) and returns it with its local id. */
    public MessageChatBean addMessageINDB(MessageChatBean message) {
        String text = message.getMessageFromUser() != null ? message.getMessageFromUser().toString() : message.getFullMessage();
        ContentValues values = new ContentValues();
        values.put("useridfrom", message.getMessageUserIdFrom());
        values.put("useridto", message.getMessageUserIdTo());
        values.put("fullmessage", text);
        values.put("timecreated", message.getMessageTimecreated());
        values.put("is_sync", "N");
        values.put("read_timestamp", message.getMessageTimecreated());
        values.put("message_type", message.getMessageType());
        if (message.getModName() != null) {
            values.put("mod_name", message.getModName());
        }
        values.put("assign_id", message.getAssignId());
        values.put("submit_id", message.getSubmittedId());
        long id = DBAdapter.getDatabase().insert("message_inbox", null, values);
        message.setMesageLocalId(String.valueOf(id));
        message.setId(String.valueOf(id));
        message.setFullMessage(text);
        message.setIsMessageSync("N");
        message.setTimeCreatedInTimeStamp(message.getMessageTimecreated());
        return message;
    }

    private ArrayList<MessagesAdapaterEntity> readPage(String table, StringBuilder where, ArrayList<String> args,
                                                       String before) {
        if (before != null && !before.isEmpty() && !before.equals("0")) {
            where.append(" AND timecreated < ?");
            args.add(before);
        }
        String sql = "SELECT " + COLUMNS + " FROM " + table + where + " ORDER BY timecreated DESC, id DESC LIMIT " + PAGE_SIZE;
        ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(context, sql, args.toArray(new String[0]));
        if (rows != null && rows.size() == PAGE_SIZE) {
            // the page takes in the rest of the messages sharing the last message's time, as the next page starts before it
            ArrayList<String> last = rows.get(rows.size() - 1);
            ArrayList<String> tieArgs = new ArrayList<>(args);
            Collections.addAll(tieArgs, last.get(6), last.get(0));
            ArrayList<ArrayList<String>> ties = ApplicationUtil.getInstance().selectListFromQuery(context,
                    "SELECT " + COLUMNS + " FROM " + table + where + " AND timecreated = ? AND id < ? ORDER BY id DESC",
                    tieArgs.toArray(new String[0]));
            if (ties != null) {
                rows.addAll(ties);
            }
        }
        ArrayList<MessagesAdapaterEntity> messages = new ArrayList<>();
        if (rows == null) {
            return messages;
        }
        for (int i = 0; i < rows.size(); i++) {
            messages.add(toBean(rows.get(i)));
            // a date separator row (server id "-3") follows each day change and the last message, as UserChatEntity adds them
            String day = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(rows.get(i).get(6), "dd MMMM yyyy");
            if (i == rows.size() - 1 || !day.equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(rows.get(i + 1).get(6), "dd MMMM yyyy"))) {
                MessageChatBean date = new MessageChatBean();
                date.setMessageSendReceiveDate(day);
                date.setTimeCreatedInTimeStamp(rows.get(i).get(6));
                date.setMesageServerId("-3");
                messages.add(date);
            }
        }
        if (printLog != null) {
            printLog.log("MessageWebEntity", table + " page of " + messages.size() + " messages");
        }
        return messages;
    }

    private static MessageChatBean toBean(ArrayList<String> row) {
        MessageChatBean bean = new MessageChatBean();
        bean.setMesageLocalId(row.get(0));
        bean.setMesageServerId(row.get(1));
        bean.setMessageUserIdFrom(row.get(2));
        bean.setMessageUserIdTo(row.get(3));
        bean.setFullMessage(row.get(4));
        bean.setMessageFromUser(new SpannableStringBuilder(row.get(4) == null ? "" : row.get(4)));
        bean.setSenderName(row.get(5));
        bean.setMessageTimecreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(row.get(6), "hh:mm a")); // as UserChatEntity shows a message's time
        bean.setTimeCreatedInTimeStamp(row.get(6));
        bean.setIsMessageSync(row.get(7));
        String read = row.get(8);
        bean.setMessageReadType(read == null || read.isEmpty() || read.equals("0") ? "unread" : "read");
        bean.setMessageType(row.get(9) == null || row.get(9).isEmpty() ? 0 : Integer.parseInt(row.get(9)));
        bean.setUploadedFileName(row.get(10));
        bean.setModName(row.get(11));
        return bean;
    }
}
