/*
 * Fetches one course's detail for a student, using courseid and categoryid already placed in the
 * input parameters, and keeps the first parsed ProCourseDetailDTO as serviceResponse. run fires
 * worker success when the reply parses to a non-empty array. It fires worker failure on a null
 * reply, an empty array or any exception. getServiceResponse returns null, and setEntityID ignores
 * its argument.
 */
package com.talbevel.app.sync.syncmanager;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ProCourseDetailDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProCourseDetailSyncService extends SyncBaseActivity implements Runnable {

	public ProCourseDetailSyncService() {
		new ArrayList<String>();
		
		this.entityClassName= "CourseTypeSyncService";
		this.serviceName="talbevel_enrol_get_for_student_course_detail";
		
		
		// Not prior. The constructor also initialises the logger itself, since this class extends
		// SyncBaseActivity directly rather than through PageModuleBaseActivity.
		this.setIsPrior(false);
		
		this.initializeLogger();
	}

	@Override
	public final void createRequestParams() {
		/**
    	 * All parameters to send with request
    	 */
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("wsfunction", "talbevel_enrol_get_for_student_course_detail");
		// Input parameters supplied earlier are merged in, so courseid and categoryid must be set
		// before this call. If either is missing, it appears as null in the URL.
		params.putAll(this.getInputParameters());
		
		printLog.log("TALBEVEL_PRO_COURSE_DETAIL_SYNC_SERVICE", "TALBEVEL_PRO_COURSE_DETAIL_SYNC_SERVICE");
		
		this.serviceURL = ApplicationConstantBase.SERVICE_URL+"/webservice/rest/server.php"+"?moodlewsrestformat=json&wsfunction=talbevel_enrol_get_for_student_course_detail"+"&courseid="+this.getInputParameters().get("courseid")+"&categoryid="+this.getInputParameters().get("categoryid");
				
		
    	/**
		 * Writing log
		 */
		this.mLog.warn(this.serviceName+this.serviceURL);	
    	/**
    	 * Web Service Params
    	 */
		this.setInputParameters(params);
	}

	@Override
	public final void run() {
		
		try 
		{
			/**
			 * Getting response from server
			 */
			HTTPResponseDTO Response = this.getResponseFromServer();
			/**
        	 * Check for null
        	 */
			if (Response == null) 
			{
        		/**
            	 * Writing Error Log
            	 */
				this.networkFailedMessage = "talbevel_enrol_get_for_student_course_detail" + this.serviceURL;
            	/**
            	 * fire event worker failed
            	 */
        		SyncEventManager.getInstance().fireEventWorkerFailed(this);
        		return;
			}
			/**
        	 * Process Response
        	 */
			Gson gson = new Gson();
			ProCourseDetailDTO[] proList = gson.fromJson(Response.getServiceResponse(), ProCourseDetailDTO[].class);
			
			// If parsing yields null, this access throws and the catch block reports a worker
			// failure.
			if (proList.length>0) 
			{
				this.networkSuccessMessage = "talbevel_enrol_get_for_student_course_detail" + this.serviceURL;
				this.serviceResponse= proList[0];
				
				/**
	        	 * fire event worker succeed
	        	 */
	    		this.networkFailedMessage = "talbevel_enrol_get_for_student_course_detail" + this.serviceURL;
	    		SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
			else
			{
				/**
	        	 * fire event worker failed
	        	 */
	    		this.networkFailedMessage = "talbevel_enrol_get_for_student_course_detail" + this.serviceURL;
	    		SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} 
		catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
			this.exceptionMessage=e;
			/**
        	 * fire event worker failed
        	 */
			this.networkFailedMessage = "talbevel_enrol_get_for_student_course_detail" + this.serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
			
        	return;
		}
	}
	
	@Override
	public final void setEntityID(String entityID)
    {
    }

	@Override
	public final Object getServiceResponse() {
		// Returns null regardless of the detail that run stores in serviceResponse.
		return null;
	}

	@Override
	public final String getServiceName() {
		return this.serviceName;
	}
}
