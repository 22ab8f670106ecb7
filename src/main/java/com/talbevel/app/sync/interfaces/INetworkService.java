package com.talbevel.app.sync.interfaces;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server call that the sync queue runs on its pool (SyncNetworkBaseActivity and its services).
 */
public interface INetworkService extends Runnable {

    void setFromPush(boolean fromPush);

    Context getContext();

    boolean isPrior();

    void setCourseID(String courseId);

    String getEntityId();

    void setEntityID(String entityId);

    CopyOnWriteArrayList<String> getTotalServiceNameList();

    void setTotalServiceNameList(CopyOnWriteArrayList<String> list);

    void setPushDataString(String pushDataString);

    void setDataString(String enteredDataString);

    void setEntityTime(String entityTime);

    String getModuleType();

    void setModuleType(String moduleType);

    Exception getException();

    String getNetworkSuccessLog();

    String getNetworkFailedLog();

    void setEntityDTO(Object entityDTO);

    void setInputParameters(Map<String, String> requestParam);

    void setContext(Context con);

    boolean isUIThread();

    void setISUIThread(boolean isUIThread);

    void setInput();

    String getServiceName();

    String getServiceURL();

    void setSyncMode(String syncMode);

    /**
     * The parsed reply; services that keep none answer null.
     */
    default Object getServiceResponse() {
        return null;
    }
}
