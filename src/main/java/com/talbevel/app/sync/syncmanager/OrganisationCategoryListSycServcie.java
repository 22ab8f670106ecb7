/*
 * Requests the category list for the organisation in entityId, parses the JSON reply into
 * OrganisationCategoryDTO objects and reports the outcome through SyncEventManager.
 * createRequestParams must run before run, because it builds serviceURL and the input parameters
 * from the current clientReceived and entityId. run keeps the first array element as
 * serviceResponse and copies that element's total category count into clientReceived. An empty
 * array sets clientReceived to -1 and still counts as success.
 */
package com.talbevel.app.sync.syncmanager;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.OrganisationCategoryDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

/*
Getting organisation categories
 */
public class OrganisationCategoryListSycServcie extends  PageModuleBaseActivity implements Runnable{

	
	/*
	Constructor
	 */
	public OrganisationCategoryListSycServcie() {
		entityClassName = "ProfessionalCourseSyncService";
		serviceName = "talbevel_enrol_list_organization_category";
		setIsPrior(true);
	}

	
	/*
	Getting request parameters
	 */
	@Override
	public final void createRequestParams() {
		/*
		All parameters to send with request
		 */
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("wsfunction", "talbevel_enrol_list_organization_category");
		// clientReceived goes into both the parameter map and the URL. It starts at 0, and run
		// overwrites it with the server's total or with -1.
		params.put("client_received", String.valueOf(clientReceived));
		params.put("orgid", entityId);
		serviceURL = new StringBuilder()
		.append(ApplicationConstantBase.SERVICE_URL).append("/webservice/rest/server.php")
		.append("?wsfunction=").append("talbevel_enrol_list_organization_category")
		.append("&client_received=").append(clientReceived).append("&moodlewsrestformat=json")
				.append("&orgid=").append(entityId).toString();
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
		// This stays false unless the parsed array is empty or its first element carries a
		// category list. While it is false, the network-failure event below fires.
		boolean shouldProcess = false;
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
				this.networkSuccessMessage = "talbevel_enrol_list_organization_category" + this.serviceURL;
				Gson gson = new Gson();
				OrganisationCategoryDTO[] faqDtoList = gson.fromJson(Response.getServiceResponse(), OrganisationCategoryDTO[].class);
				/*
				Checking
				 */
				if (faqDtoList != null) {
					if ((faqDtoList.length > 0)){
						if (faqDtoList[0].getOrganisationCategoryBeen() != null) {
							shouldProcess = true;
							// clientReceived becomes the server's total category count rather than
							// the number of items in this reply. That total is then sent on the
							// next request.
							this.clientReceived = faqDtoList[0].getActualtotalCategory();
							this.serviceResponse = faqDtoList[0];
							logger.warn("Service Url response status" + faqDtoList[0].getOrganisationCategoryBeen());
						}

					} else if (faqDtoList.length == 0) {
						shouldProcess = true;
						// -1 marks an empty reply. A later createRequestParams sends
						// client_received=-1 unless resetClientReceived is called first.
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
			// shouldProcess is still false after an exception, so the network-failure event below
			// fires in addition to this worker-failure event.
			this.exceptionMessage = e;
			/*
			fire event worker failed
			 */
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
			this.networkFailedMessage = "talbevel_enrol_list_organization" + this.serviceURL;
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
		} else{
			logger.info("Organisation List to download starts process command failed called");
			/*
				fire event "service in paginated network connection is failed
			  */
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	
}
