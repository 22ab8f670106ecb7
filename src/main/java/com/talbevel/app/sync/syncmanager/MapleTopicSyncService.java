/*
 * Pages through a course's topics and saves each page with saveMapleTopics until the server
 * answers with status datablank. createRequestParams picks the course, where a non-empty entityId
 * overrides the user's course list, and builds the request for the current page. run loops: fetch,
 * parse, and on success save, advance page and call setInput before the next fetch. The finished
 * and page fields carry state across iterations and across run calls on the same instance.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.MapleTopicMainDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import app.parser.ResponseParser;

public class MapleTopicSyncService extends PageModuleBaseActivity implements
        Runnable {
	
	public HTTPResponseDTO response = null;
	/**
	 * Filled from the lasttimestamp setting, but the request always sends timestamp 0.
	 */
	public String timestamp="0";
	public MapleTopicMainDTO ttMain=null;
	/**
	 * Once true it stays true, so a later run on the same instance skips the loop and reports
	 * network failed.
	 */
	public boolean finished=false;
        /**
         * Not reset between runs; each page stored with status success adds one, for example pages
         * 1 and 2 succeed, then page 3 is requested.
         */
        public int page=1;
	public MapleTopicSyncService(){
		entityClassName="MapleTopicSyncService";
		serviceName="local_talbevel_app_get_course_topics";
		isUIThread=true;
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
		UserEntity objUserEntity = new UserEntity();
		CoursesEntity coursesEntity = new CoursesEntity(context);
		String courseIdStr="";
		try {
				// If either lookup throws, the exception is only logged and courseIdStr stays "",
				// which makes run skip the request.
				timestamp = objUserEntity
						.getConfigurationInfo("lasttimestamp");

				courseIdStr=coursesEntity.getCoursesListId(context,
						lgnDTO.getUserid());
				if(entityId!=null && !entityId.isEmpty())
					courseIdStr=entityId;
				courseId=courseIdStr;

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		
		
		if (timestamp == null)
			timestamp = "0";

		// hash string "timestamp+accessToken+yourPrivateKey"
		final String unixTime = String.valueOf(ApplicationUtil.getCurrentUnixTime());
		// The device token hashes the static ApplicationUtil.accessToken, while wstoken sends
		// lgnDTO's token.
		final String acccesToken = unixTime + ApplicationUtil.accessToken + "YOUR_PRIVATE_KEY";
		final String pickMd5Val = ApplicationUtil.convertPassMd5(acccesToken);
		final String ws_device_token = pickMd5Val;
       
		HashMap<String, String> requestParam = new HashMap<String, String>();
		requestParam.put("wstoken", lgnDTO.getToken());
		requestParam.put("wsfunction",
				"local_talbevel_app_get_course_topics");
		requestParam.put("courseid", courseIdStr);
		requestParam.put("ws_device_token", ws_device_token);
		requestParam.put("ws_device_timestamp", unixTime);
		requestParam.put("timestamp","0");

            // Read from the field, so after run advances page, setInput builds the request for the
            // next page.
            requestParam.put("page",String.valueOf(page));


		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(ApplicationConstantBase.SERVICE_URL)
				.append("/local/talbevel_app/service.php?wsfunction=")
				.append("local_talbevel_app_get_course_topics")
				.append("&wstoken=")
				.append(lgnDTO.getToken()).append("&courseid=")
				.append(courseIdStr).append("&ws_device_timestamp=")
				.append(unixTime).append("&ws_device_token=")
				.append(ws_device_token).append("&page=")
				.append(page);

		sBuilder.append("&timestamp="+"0");

		serviceURL = " " + sBuilder.toString();
		setInputParameters(requestParam);
	}

	@Override
	public final String getServiceURL() {
		return serviceURL;
	}

	@Override
	public final void run() {
		// With no input parameters or an empty courseId, no request is made and the code after the
		// if reports worker succeed.
		if ((getInputParameters() != null) && (!getInputParameters().equals("")) && (!courseId.isEmpty())) {
			try {
				while(!finished){
					response= getResponseFromServer();
					if (response == null)
						networkFailedMessage="local_talbevel_app_get_course_topics" + serviceURL;
					else
						networkSuccessMessage="local_talbevel_app_get_course_topics" + serviceURL;
					// Checked after each fetch, so the request itself is sent even without a
					// connection, and only then does the loop stop.
					if(ApplicationUtil.accessToken!=null && !ApplicationUtil.accessToken.equals("")&& ApplicationUtil.checkInternetConn(context)){
						ttMain=null;
						// A null response or a reply without a status string throws here, which
						// the catch turns into network failed.
						ttMain=ResponseParser.getInstance().parseTopicDetail(response);
						if(ttMain.getStatusString().trim().equals("success")){
						DBAdapter.getInstance(context).saveMapleTopics(ttMain, context);
						// A saved page keeps the loop going.
						finished=false;
							page=page+1;
							setInput();
						}else if(ttMain.getStatusString().trim().equals("datablank")){
							// All pages received
							finished=true;
							logger.info("on page success called on get attendance teacher");
							SyncEventManager
									.getInstance().fireEventWorkerSucceed(this);
							return;
						}else{
							// Any status other than success or datablank ends the paging as a
							// failure.
							finished=true;
							break;
						}
						

					}
					else{
						// No token or no connection ends the paging as a failure
						finished=true;
						break;
					} 		
				}
			} catch (Exception ex) {
				// Records the exception before the shared failure event below.
				exceptionMessage = ex;
				networkFailedMessage="local_talbevel_app_get_course_topics" + serviceURL;
			}
			// Reached on a missing token, no connection, an exception, or a status other than
			// "success" or "datablank".
			logger.info("on page failed called on get attendance teacher");
			SyncEventManager
			.getInstance().fireEventNetworkFailed(this);
			return;
		}
		// Reached only when the guard above fails, and counted as success with nothing fetched.
		logger.info("on page success called on get attendance teacher");
		SyncEventManager
				.getInstance().fireEventWorkerSucceed(this);
	   
    }
}
