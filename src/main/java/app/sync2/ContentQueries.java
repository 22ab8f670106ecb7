package app.sync2;

import app.ui.list.DialogButtonListener;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;

/**
 * Static count helpers over the local database. Every caller-supplied id goes through escapeSql
 * before it is placed inside a quoted SQL literal.
 */
public abstract class ContentQueries {
    /**
     * This method is responsible for counting content based on cmid
     * @param cmId - Id of the course module
     * @param type - "page" counts pages, anything else counts content
     * @return count - Number of matching records
     */
    public static int countContent(Context context, String cmId, String type) {
        String countQuery = "";
        int count = 0;
        // A null type throws here. "page" is matched ignoring case and counts visible rows in
        // page_list. Any other value counts content rows that are both active and visible.
        if (type.equalsIgnoreCase("page")) {
            countQuery = "SELECT count(*) from page_list "
                    + "page  where cmid = '" + escapeSql(cmId)
                    + "' and Visible_status = 1 order by sequence";
        } else {

            countQuery = "SELECT distinct count(*) "
                    + " FROM content content where status=1 and visible=1 and cmid='"
                    + escapeSql(cmId) + "' ORDER BY sequence";
        }
        count = ApplicationUtil.getInstance().getCountDataFromQuery(countQuery,
                context);
        return count;
    }

    /**
     * This method is responsible for countingThe number of forum posts
     *
     * @param discId
     * @return int - Number of forum posts
     */
    public static int countDiscussionPosts(Context context, String discId) {
        int count = 0;
        // With a null id no query runs, the count stays 0 and the unavailable dialog is still
        // shown.
        if (discId != null) {
            String query = "SELECT  distinct  count(*) "
                    + " FROM  forum_post  WHERE  discussion ='" + escapeSql(discId) + "'";
            count = ApplicationUtil.getInstance().getCountDataFromQuery(query,
                    context);
        }
        // This shows the dialog as a side effect whenever the count is 0, so the context must be
        // able to host a dialog and the call must come from the UI thread.
        if (count == 0)
            showUnavailableDialog(context,
                    "This Discussion is not Available.");
        return count;
    }

    /**
     * This method is responsible for checking whether the event exists for
     * the current user in local database and showing an alert if it does not
     *
     * @param eventId - Event Id to check in database
     */
    public static void checkEventExists(Context context, String eventId) {
        String eventExistsCheck = "";
        int count = 0;
        // A null id skips the query and goes straight to the dialog.
        if (eventId != null) {
            eventExistsCheck = "SELECT  distinct count(*) "
                    + " from event e where event_server_id = '" + escapeSql(eventId) + ""
                    + "' and e.user_id ='" + ApplicationUtil.userId + "'";
            count = ApplicationUtil.getInstance().getCountDataFromQuery(
                    eventExistsCheck, context);
        }
        // The dialog is the only outcome; the caller gets no result back.
        if (count == 0)
            showUnavailableDialog(context,
                    "This Event is not Available.");
    }

    /**
     * Counts the visible topics with the given server id that the current user is enrolled in
     *
     * @param context - Application context
     * @param topic_server_id - Server id of the topic
     * @return - the topic count
     */
    public static int countTopicsForUser(Context context,
                                         String topic_server_id) {
        String topicServerId = topic_server_id;
        int count = 0;
        String topicQueryForUser = "";
        // A null id returns 0 without touching the database and without any dialog.
        if (topicServerId != null) {
            // topic user join
            topicQueryForUser = "SELECT distinct count(*) "
                    + " FROM topic topic JOIN topic_user tu ON (tu.topic_server_id = topic.topic_server_id AND tu.user_id ='"
                    + ApplicationUtil.userId + "' )" + " where topic.topic_server_id='" + escapeSql(topicServerId) + "' "
                    + "and topic.visible='1' ";
            // Only topics linked through topic_user to the current user are counted, so a visible
            // topic without that link gives 0.
            count = ApplicationUtil.getInstance().getCountDataFromQuery(
                    topicQueryForUser, context);
        }
        return count;
    }

    public static String escapeHtml(String html) {
        // Null passes through as null. Otherwise markup characters become entities, for example
        // "<b>" becomes "&lt;b&gt;".
        if (html != null) {
            html = TextUtils.htmlEncode(html);
        }
        return html;
    }

    /**
     * Doubles single quotes so a value can be placed inside an SQL string literal
     */
    private static String escapeSql(String value) {
        // For example "it's" becomes "it''s", which SQL reads back as it's. Null is returned as
        // is.
        return value != null ? value.replace("'", "''") : value;
    }

    /**
     * This method is responsible for displaying an alert with the given message
     *
     * @param context - Application context
     * @param message - Message to be displayed in the alert dialog
     */
    public static void showUnavailableDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so it can only be dismissed through the OK button.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok_text),new  DialogButtonListener(4));
        AlertDialog popup = builder.create();
        popup.show();

    }
}
