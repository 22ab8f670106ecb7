package com.talbevel.app.sync.interfaces;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A job that stores or handles what a server call brought back (SyncBaseActivity and its services).
 */
public interface ISyncWorkerService extends Runnable {

    String getWorkerServiceURL();

    String getWorkerServiceName();

    Context getWorkerContext();

    String getworkerEntityID();

    String getWorkerModuleType();

    Object getWorkerReponse();

    boolean isFromPush();

    boolean isPrior();

    String getServiceName();

    CopyOnWriteArrayList<String> getTotalServiceArrayList();
}
