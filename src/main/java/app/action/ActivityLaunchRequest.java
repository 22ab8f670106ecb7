package app.action;

import android.content.Context;

import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;

/**
 * A screen or sync step started by a pushed message.
 */
public interface ActivityLaunchRequest extends Runnable {

    void setForNotification(boolean notificationStatus);

    boolean isForNotification();

    void setMesssageData(SNSDataDTO dataDTO, Context context);

    void setMesssageData(SNSDTO dataDTO, Context context);

    SNSDataDTO getMesssageData();

    void startSync();

    void setEventType(String eventName);
}
