/*
 * Reports this device and user to a configured central server and records the license state from
 * its reply. createRequestParams gathers the central URL and last send time from configuration,
 * the device IMEI, the install version code and the user's id and names. It sets request
 * parameters only when a central URL is configured. run works in passes on the shared response
 * field: it sends the request and stores the reply, and a later pass with the reply stored calls
 * handleCentralServerResponse. A license status "1" clears ApplicationConstantBase.LICENSE_FAIL
 * and saves the current Unix time as central_server_timestamp, while "0" sets LICENSE_FAIL.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class SendCentralServerInfoService extends SyncBaseActivity implements Runnable {
	public HTTPResponseDTO response=null;
	public String userServerId = "";
	public String firstName = "";
	public String lastName = "";
	public int versionCode;
	public String deviceImei;
    /**
     * Value of the central_server_url configuration key; it also becomes serviceURL, and when it
     * is empty no request parameters are set.
     */
    public String centralServerUrl; 

	public SendCentralServerInfoService() {
		entityClassName = SendCentralServerInfoService.class.getSimpleName();
		serviceName =  ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO;
		initializeLogger();
		setIsPrior(true);
	}

	@Override
	public void createRequestParams() {
		try {
			EntityIdArrDTO config_id=(EntityIdArrDTO)getEntityDTO();
			centralServerUrl = new UserEntity().getConfigurationInfo("central_server_url");
			deviceImei = ApplicationUtil.fetchDeviceIMEI(context);
			versionCode = ApplicationUtil.getCurrentIntsallVersion(context);
			ArrayList<ArrayList<String>> users= ApplicationUtil.getInstance().uploadListFromDB("user", new String[]{
					"user_server_id", 
					"first_name", 
					"last_name",
			}, null, context);
			// Each pass overwrites the three fields, so with several user rows the last one is
			// sent.
			if(users != null && users.size() > 0){
				for(int i=0; i< users.size() ; i++){
					ArrayList<String> user= users.get(i);
					userServerId = user.get(0);
					firstName = user.get(1);
					lastName = user.get(2);
				}
			}
			
			if(centralServerUrl != null && !centralServerUrl.equals("")){
				String centralServerTime = new UserEntity().getConfigurationInfo("central_server_timestamp");
				// parseLong throws on a missing or non-numeric timestamp; the catch only logs it,
				// and the send block below still runs with whatever fields were filled before the
				// failure.
				long savedCentralServerTimestamp = Long.parseLong(centralServerTime);
				long nextWeekTime=savedCentralServerTimestamp + 604800; //save time stamp plus one week
				System.out.println("central server centralServerTime is--> "+centralServerTime+"savedCentralServerTimestamp is-->"+savedCentralServerTimestamp+"nextWeekTime is--->"+nextWeekTime);
			}
         }catch(Exception e){
        	 ApplicationUtil.loggerInfo(e);
			}
		
		/*Send Data*/
		if(centralServerUrl != null && !centralServerUrl.equals("")){
		// The parameters carry the user's server id and the install version code as text, next to
		// this app's own SERVICE_URL.
		HashMap<String, String> valuePairs =new HashMap<String, String>();
		valuePairs.put("userid", userServerId);
		valuePairs.put("imei",deviceImei);
		valuePairs.put("server_url", ApplicationConstantBase.SERVICE_URL);
		valuePairs.put("firstname", firstName);
		valuePairs.put("lastname", lastName);
		valuePairs.put("versionid", versionCode+"");
		serviceURL=centralServerUrl;
		MLog.warn("central server info is ===   ?userid=" +userServerId+"&imei="+deviceImei+"&server_url="+ApplicationConstantBase.SERVICE_URL+"&firstname="+firstName+"&lastname="+lastName+"&versionid="+versionCode);
		setInputParameters(valuePairs);
		}
	}
	
	public void handleCentralServerResponse() {
		try {
			
			if (response != null) {
						LoginDTO loginDTO = ResponseParser.getInstance().parseLicenseStatus(response);
						// Status "1" with license "1" is the only case that saves the timestamp.
						if(loginDTO.getStatus().equals("1") && loginDTO.getLicenseStatus() != null && loginDTO.getLicenseStatus().equals("1")){
							//network successfully hits and time-stamp save in database.
							ApplicationConstantBase.LICENSE_FAIL=false;
							MLog.warn("central server send  time is saved in database current time is-->"+ApplicationUtil.getCurrentUnixTime());
							ContentValues config_cv = new ContentValues();
							config_cv.put("value", Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
							ApplicationUtil.getInstance().updateDataInDB("configuration", config_cv, context,
									"key = 'central_server_timestamp'", null);
						}else if(loginDTO.getStatus().equals("1") && loginDTO.getLicenseStatus() != null && loginDTO.getLicenseStatus().equals("0")){
							MLog.warn("central server license fail");
							ApplicationConstantBase.LICENSE_FAIL =true;
						}else{
							// Any other status, or a null license status, changes nothing, yet the
							// worker is still reported as succeeded below.
							MLog.warn("central server failed to sync");
							//do nothing.
					}
						SyncEventManager.getInstance().fireEventWorkerSucceed(this);
					
			} else {
				// Only a null response leads here; an exception such as a null status lands in the
				// catch and is also reported as a worker failure.
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName+serviceURL ;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
		
	}
	
	
	@Override
	public Object getServiceResponse() {
		return null;
	}

	@Override
	public void run() {
		try {
			// A stored response means the request already ran, so this pass only interprets it.
			if (response != null) {
				handleCentralServerResponse();
			}else if(getInputParameters() != null && !(getInputParameters().equals(""))){
				response = getResponseFromServer();
				if(response == null){
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				}else{
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}else{
				// With null or empty parameters no request is sent, and the worker is reported as
				// succeeded.
				networkSuccessMessage = serviceName+"=="+serviceURL ;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName+serviceURL ;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}
	
	@Override
	public void setEntityID(String entityID) {
		this.entityId=entityID;
	}

}
