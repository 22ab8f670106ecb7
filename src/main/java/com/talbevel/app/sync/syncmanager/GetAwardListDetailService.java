/*
 * Fetches the logged-in user's award list in one request and replaces that user's stored awards
 * with it. createRequestParams signs the request with a device token, the MD5 from
 * ApplicationUtil.convertPassMd5 of the current Unix time, the login token and a fixed string. It
 * sends that same time as ws_device_timestamp. run downloads through downloadAwardListPages,
 * parses the response, then rewrites the award_and_achievement rows inside one SQLite transaction.
 * The final flag picks the worker succeeded or network failed event.
 */
package com.talbevel.app.sync.syncmanager;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevel.app.bean.AwardListArrayDTOSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

public class GetAwardListDetailService extends PageModuleBaseActivity implements Runnable
{
	public HTTPResponseDTO response=null;
	
	/**
	 * Only normalised to "0" here; the request itself always sends timestamp "0".
	 */
	public String lastTimestamp ="0";
	
	public GetAwardListDetailService() {
		super();
		entityClassName = "GetAwardListDetailService";
		serviceName = ApplicationConstantBase.GET_AWARD_LIST_DETAIL;
		initializeLogger();
		isUIThread=true;
	}

	@Override
	public void createRequestParams() {
		if (lastTimestamp == null) {
			lastTimestamp = "0";
		}
		// Current Unix time as a string. It feeds both the hash and ws_device_timestamp, so both
		// must come from this one value.
		String key = "" + ApplicationUtil.getCurrentUnixTime();
        String token = key + lgnDTO.getToken() + "YOUR_DEVICE_TOKEN_SALT";
        token = ApplicationUtil.convertPassMd5(token);
        HashMap<String, String> composedQuery=new HashMap<String, String>();
		composedQuery.put("wstoken",lgnDTO.getToken());
		composedQuery.put("wsfunction", ApplicationConstantBase.GET_AWARD_LIST_DETAIL);
		composedQuery.put("userid", lgnDTO.getUserid());
		composedQuery.put("ws_device_token", token);
		composedQuery.put("ws_device_timestamp", key);
		composedQuery.put("timestamp", "0");
		StringBuilder urlBuilder=new StringBuilder();
		urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
		urlBuilder.append("/local/talbevel_app/service.php?wsfunction="
				+ ApplicationConstantBase.GET_AWARD_LIST_DETAIL
				+ "&wstoken=" + lgnDTO.getToken() + "&userid=" + lgnDTO.getUserid() +
		"&ws_device_token="+token+"&ws_device_timestamp=" + key + "&timestamp=0");
		serviceURL =urlBuilder.toString();
		// encode spaces in the URL
		serviceURL=serviceURL.replace(" ", "%20");
		setInputParameters(composedQuery);
	}

	@Override
	public void run()
	{
		boolean updateStatus=false;
		// On success downloadAwardListPages also stores the fetched response, which the parse
		// below reads.
		updateStatus=downloadAwardListPages();
		SyncEventManager eventManager=SyncEventManager.getInstance();
		if (updateStatus) {
			// here we can insert the data into database.
			try {
				AwardListArrayDTOSerialized awardList = ResponseParser
						.getInstance().parseAwards(response);
				// A missing award list throws before any row is deleted, and the catch below turns
				// that into failure.
				if (awardList == null) {
					throw new IllegalStateException("No award list in response");
				}
				// The user id is escaped for SQL before it goes into the delete condition.
				String condition = "where user_id=" + DatabaseUtils.sqlEscapeString(lgnDTO.getUserid());

				// Old awards of this user are deleted first, so awards removed on the server
				// disappear locally; a failed save takes the delete back with it.
				SQLiteDatabase database = DBAdapter.getDatabase();
				database.beginTransaction();
				try {
					applicationUtil.deleteRowInTable(
							"award_and_achievement",
							condition, context);
					updateStatus = DBAdapter.getInstance(context)
							.saveAwardList(awardList, context);
					if (updateStatus) {
						database.setTransactionSuccessful();
					}
				} finally {
					// endTransaction runs in finally, so an exception in the delete or the save
					// still closes the transaction without committing it.
					database.endTransaction();
				}
			} catch (Exception e) {
				// Parse or database errors are only logged here and turn the result into failure.
				ApplicationUtil.loggerInfo(e);
				updateStatus = false;
			}
		}
		if (updateStatus) {
			logger.info("award to download starts process command called");
			eventManager.fireEventWorkerSucceed(this);
		} else {
			logger.info("award download starts process command failed called");
			eventManager.fireEventNetworkFailed(this);
		}

	}

	private boolean downloadAwardListPages() {
		boolean updateStatus = false;
		Map<String, String> inputParams = getInputParameters();
		if ((inputParams == null) || (getInputParameters().equals(""))) {
			updateStatus = true;
		} else {
			try {
				response = getResponseFromServer();
				if(response!=null) {
					// Any non-null response counts as a successful download; its content is
					// checked only when parsed in run.
					networkSuccessMessage = ApplicationConstantBase.GET_AWARD_LIST_DETAIL + serviceURL;
					updateStatus = true;
				}
				else {
					networkFailedMessage = ApplicationConstantBase.GET_AWARD_LIST_DETAIL+ serviceURL;
					updateStatus = false;
				}
			}
			catch (Exception e) {
				exceptionMessage = e;
				networkFailedMessage = ApplicationConstantBase.GET_AWARD_LIST_DETAIL+ serviceURL;
				updateStatus = false;
			}
		}
		return updateStatus;
	}
	
	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public LoginDTO getServiceAuthParams() {
		return lgnDTO;
	}

	@Override
	public void setEntityID(String entityID) {
		this.entityId = entityID;
	}

}
