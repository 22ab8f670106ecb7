package app.action;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * An activity-wall entry that the sync queue runs: it takes input, builds its output and answers
 * the actions tapped on it.
 */
public interface ActivityRequest extends Runnable {

    void inputData(Object inputData, Context context);

    String outputData();

    void setOutPutData(String json);

    void setType(String type);

    String getType();

    String getEntityId();

    String getEntityClassName();

    String getInDate();

    void setEventType(String eventName);

    String getEventType();

    void setShowAsNotification(int show);

    int getShowAsNotification();

    void setShowAsSummary(int show);

    int getShowAsSummary();

    void isSeen(boolean seen);

    boolean getSeen();

    String hideActivity();

    Context getActivityContext();

    void actionListener(String id, String actionId, String title, String typeId, WebView webView, Activity activity);
}
