/*
 * Fetches the conference all-detail data and saves the university details it contains, in two
 * passes over one instance. The first run either skips the request when there are no input
 * parameters, firing worker and internal network succeed at once, or fetches, keeps the reply in
 * cachedResponse and fires network succeed or failed. A later run finds cachedResponse set and
 * calls handleResponse, which parses the reply, saves the user details through UniversityEntity
 * and fires worker succeed only when both the status check and the save pass.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.UniversityDetailMainDTO;
import com.talbevel.app.entities.UniversityEntity;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class GetUniversityLabelService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO cachedResponse = null;

    public GetUniversityLabelService() {
        new ArrayList<>();
        this.entityClassName = "GetStudentResultDetailSyncService";
        this.serviceName = ApplicationConstantBase.CONFERENCE_ALL_DETAIL;
        this.isUIThread = true;
        initializeLogger();
    }


    @Override
    public final void createRequestParams() {

        printLog.log("forum list detail", "data check forum list is--> " + dataString);

        HashMap<String, String> newParams = new HashMap<String, String>();
        // The URL is the builder's contents followed by SERVICE_URL and the function constant,
        // with no separator added between them.
        this.serviceURL = AppHelpers.putAndNewBuilder("wsfunction", ApplicationConstantBase.CONFERENCE_ALL_DETAIL, newParams)
                .append(ApplicationConstantBase.SERVICE_URL).append(ApplicationConstantBase.CONFERENCE_ALL_DETAIL)
                .toString();

        this.setInputParameters(newParams);
    }

    @Override
    public final void run() {
        try {
            if (cachedResponse != null) {
                handleResponse();
            } else {
                // getInputParameters is compared with null and with the empty string; in either
                // case no request is made and two success events fire back to back.
                if (getInputParameters() == null || getInputParameters().equals("")) {
                    this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
                    SyncEventManager eventManager = SyncEventManager.getInstance();
                    eventManager.fireEventWorkerSucceed(this);
                    eventManager.fireEventInternalNetworkSucceed(this);
                } else {
                    cachedResponse = getResponseFromServer();

                    if (cachedResponse == null) {
                        SyncEventManager eventManager = SyncEventManager.getInstance();
                        // This branch fires network failed without setting networkFailedMessage,
                        // so that field keeps whatever it held before.
                        eventManager.fireEventNetworkFailed(this);
                    } else {
                        this.networkSuccessMessage = this.serviceName + "==" +
                                this.serviceURL;
                        SyncEventManager eventManager = SyncEventManager.getInstance();
                        eventManager.fireEventNetworkSucceed(this);
                    }
                }
            }
        } catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventNetworkFailed(this);
        }
    }

    @Override
    public final Object getServiceResponse() {
        // Always returns null; the parsed details are only kept through UniversityEntity.
        return null;
    }

    /**
     * Unlike the student result call, a null cachedResponse here fires worker failed rather than
     * no event.
     */
    public final void handleResponse() {
        try {
            if (this.cachedResponse != null) {

                ResponseParser parser = ResponseParser.getInstance();
                // A null DTO from the parser makes the getStatus call below throw, which the catch
                // reports as worker failed.
                UniversityDetailMainDTO universityDetailMainDTO = parser.parseUniversityDetail(context, cachedResponse);
                // Only the status "success", ignoring surrounding spaces, leads to a save. Any
                // other status fires failed. A null status throws and is reported as failed.
                if (universityDetailMainDTO.getStatus().trim().equals("success")) {
                    UniversityEntity universityEntity = new UniversityEntity(context);
                    // saveUniDetails returns whether the save worked, and that result alone picks
                    // the worker event.
                    boolean status = universityEntity.saveUniDetails(universityDetailMainDTO.getUserDTO());
                    if (status) {
                        SyncEventManager eventManager = SyncEventManager.getInstance();
                        eventManager.fireEventWorkerSucceed(this);
                    } else {
                        SyncEventManager eventManager = SyncEventManager.getInstance();
                        eventManager.fireEventWorkerFailed(this);
                    }
                } else {
                    SyncEventManager eventManager = SyncEventManager.getInstance();
                    eventManager.fireEventWorkerFailed(this);
                }
            } else {
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerFailed(this);
            }
        } catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventWorkerFailed(this);
        }
    }
}
