/*
 * Fetches the organisation list with a client_received count and keeps the first parsed
 * OrganisationListDto as serviceResponse. It fires worker success or network failure, and on an
 * exception it fires only worker failure. Next, if ApplicationUtil.checkApplicationPackage accepts
 * the context and BUILD_CONFIG is 1, a second request path caches the raw HTTPResponseDTO in
 * cachedResponse and fires network events. createRequestParams must run first to set serviceURL
 * and the input parameters. getServiceResponse is overridden to return null.
 */
package com.talbevel.app.sync.syncmanager;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.OrganisationListDto;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

public class OrganisationListSyncService extends PageModuleBaseActivity implements Runnable {

	/**
	 * This is null until the build-specific block in run stores a reply. Once it is set, later
	 * runs copy its text into serviceResponse instead of fetching again.
	 */
	public HTTPResponseDTO cachedResponse = null;

	public OrganisationListSyncService() {
		entityClassName = "ProfessionalCourseSyncService";
		serviceName = "talbevel_enrol_list_organization";
	}

	
	@Override
	public final void createRequestParams()
	{
		/*
    	All parameters to send with request
    	*/
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("wsfunction", "talbevel_enrol_list_organization");
		params.put("client_received", String.valueOf(clientReceived));
		serviceURL = new StringBuilder()
		.append(ApplicationConstantBase.SERVICE_URL)
		.append("/webservice/rest/server.php")
		.append("?wsfunction=").append("talbevel_enrol_list_organization")
		.append("&client_received=").append(clientReceived).append("&moodlewsrestformat=json").toString();
		/*
    	Writing log
    	*/
		mLog.warn(this.getServiceURL());
		/*
    	Web Service Params
     	*/
		setInputParameters(params);
	}

	@Override
	public final void run() {
		boolean shouldProcess = false;
		// This is set only in the catch block, so an exception fires the worker-failure event
		// without also firing the network-failure event.
		boolean workerFailed = false;
		try
		{
			/*
    		Getting response from server
    		*/
			HTTPResponseDTO Response = this.getResponseFromServer();
			/*
        	Check for null
        	*/
			if (Response != null) {
				/*
	        	Process Response
	        	*/
				this.networkSuccessMessage = "talbevel_enrol_list_organization" + this.serviceURL;
				Gson gson = new Gson();
				OrganisationListDto[] faqDtoList = gson.fromJson(Response.getServiceResponse(), OrganisationListDto[].class);

				/*
	        	Checking
	        	*/
				if (faqDtoList != null) {
					if ((faqDtoList.length > 0)){
						if (faqDtoList[0].getOrganisationListBeen() != null) {
							shouldProcess = true;
							// clientReceived becomes the number of organisations in this reply.
							// For example, a first element listing 12 organisations makes the next
							// request send client_received=12.
							this.clientReceived = faqDtoList[0].getOrganisationListBeen().size();
							this.serviceResponse = faqDtoList[0];
							logger.warn("Service Url response status" + faqDtoList[0].getOrganisationListBeen());
						}

					} else if (faqDtoList.length == 0) {
						shouldProcess = true;
						// An empty array still counts as success and sets clientReceived to -1.
						this.clientReceived = -1;
					}else{
						this.serviceResponse = Response.getServiceResponse();
						logger.warn("faq return value is null so do not download");
					}
				}
			}
		}
		catch(Exception e)
		{
			/*
        	Writing Error Log
        	*/
			ApplicationUtil.loggerInfo(e);
			this.exceptionMessage = e;
			this.networkFailedMessage = "talbevel_enrol_list_organization" + this.serviceURL;
			workerFailed = true;
			/*
        	fire event worker failed
        	*/
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
		if (shouldProcess) {
			/*
        		Writing log
        	*/
			logger.info("Organisation List to download starts process command called");
			/*
        		fire event "service in paginated network connection is succeed
        	*/
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		} else if (!workerFailed) {
			logger.info("Organisation List to download starts process command failed called");
			/*
        		fire event "service in paginated network connection is failed
        	*/
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

		// This block runs after the events above whatever their outcome, so in a matching build
		// one run can fire more than one event.
		if (ApplicationUtil.checkApplicationPackage(context)) {
			if (ApplicationConstantBase.BUILD_CONFIG == 1) {
				try {
					if (this.cachedResponse != null) {
						this.serviceResponse = this.cachedResponse.getServiceResponse();
					} else {
						// This is a second server call within the same run. A null result fires
						// network failure, and a non-null result fires network success.
						this.cachedResponse = this.getResponseFromServer();
						if (this.cachedResponse == null) {
							SyncEventManager.getInstance().fireEventNetworkFailed(this);
						} else {
							this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
							SyncEventManager.getInstance().fireEventNetworkSucceed(this);
						}
					}
				} catch (Exception e) {
					this.exceptionMessage = e;
					this.networkFailedMessage = this.serviceName + this.serviceURL;
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				}
			}
		}
		
	}

	@Override
	public final Object getServiceResponse() {
		// For this class this always returns null, even though run assigns serviceResponse.
		return null;
	}

}
