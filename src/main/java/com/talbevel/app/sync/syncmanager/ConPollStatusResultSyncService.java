/*
 * Fetches the result of one conference poll for the current user and makes it available as the
 * service response. createRequestParams reads the poll id from the ConferencePollDTO entity and
 * sends it as choiceid. run() works in two phases: it first fetches the response and fires network
 * succeed or failed; when invoked with response already set, it calls processPollResult. That
 * method parses the JSON array with Gson and keeps the first element as serviceResponse only when
 * its status is 1, which getServiceResponse then returns.
 */
package com.talbevel.app.sync.syncmanager;

import com.google.gson.Gson;
import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.bean.ConferencePollResultDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ConPollStatusResultSyncService extends SyncBaseActivity implements Runnable {

    /**
     * Set from getEntityDTO() in createRequestParams; its poll event id becomes the choiceid
     * parameter.
     */
    public ConferencePollDTO poll = null;
    public HTTPResponseDTO response = null;

    public ConPollStatusResultSyncService() {
        new ArrayList<>();
        entityClassName = ConferencePollSubmissionSyncService.class.getSimpleName();
        serviceName = "local_melimucourse_confrence_pooling_result";
        isUIThread = true;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        poll = (ConferencePollDTO) getEntityDTO();
        printLog.log("forum list detail", "data check forum list is--> " + dataString);
        HashMap<String, String> params= new HashMap<String,String>();
        params.put("wsfunction" , "local_melimucourse_confrence_pooling_result");
        params.put("choiceid", poll.getPoll_eventId());
        params.put("wstoken", ApplicationUtil.accessToken); // the caller, as serviceURL names it: the result is the user's
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wstoken="
                + ApplicationUtil.accessToken
                + "&moodlewsrestformat=json&wsfunction=local_melimucourse_confrence_pooling_result"
                + "&choiceid=" + poll.getPoll_eventId();
        setInputParameters(params);
    }
    /**
     * Does nothing when response is null. A null or empty array, a status other than 1, or any
     * parse exception fires worker failed and leaves serviceResponse unchanged.
     */
    public final void processPollResult() {
        try {
            if(response != null) {
                Gson gson = new Gson();
                final ConferencePollResultDTO[] conResultArr = gson.fromJson(response.getServiceResponse(),
                        ConferencePollResultDTO[].class);
                if (conResultArr != null && conResultArr.length > 0) {
                		if (conResultArr[0].getStatus() == 1 ) {
                            serviceResponse = conResultArr[0];
                			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                		} else {
                			SyncEventManager.getInstance().fireEventWorkerFailed(this);
                		}

                } else {
                	SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            }
        } catch (Exception e) {
        	exceptionMessage = e;
        	networkFailedMessage = serviceName + serviceURL;
        	SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }
    @Override
    public final Object getServiceResponse() {
        return serviceResponse;
    }
    @Override
    public final void run() {
        try
        {
            if (response != null) {
                processPollResult();
            } else if ((getInputParameters() != null) && ! getInputParameters().equals("")) {
                // generate request and get response from server
                response = getResponseFromServer();
                if (response == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);// notify manager with network failed in case of network error
                } else {
                    networkSuccessMessage = serviceName + "==" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            } else {
                // With no input parameters there is no request to make, so the worker succeeds
                // without a server call.
                networkSuccessMessage = serviceName + "==" + serviceURL;
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }
        } catch (Exception e) {
            // Exceptions during the fetch are reported as network failures; processPollResult
            // catches its own exceptions and reports worker failures instead.
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);// notify manager of any type of failure in post parsing processing
        }

    }
}
