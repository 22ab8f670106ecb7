package com.talbevel.app.sync.syncmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.interfaces.IUIInterface;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;


/**
 * Worker run after a sync, a login and an upload round: copies the current user's token (which
 * the login-token sync may have renewed) and user name from the database into the login
 * preferences (LOGIN_SHARED_PREF) that the app reads at start.
 */
public class UpdatePreferencesDataService extends SyncBaseActivity implements Runnable, IUIInterface {

	public UpdatePreferencesDataService() {
		entityClassName = "UpdatePreferencesDataService";
		serviceName = "update_preferences_data";
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
	}

	@Override
	public final void run() {
		try {
			try (Cursor row = DBAdapter.getDatabase().rawQuery("SELECT us.token, u.user_name FROM user_setting us"
					+ " LEFT JOIN user u ON u.user_server_id = us.user_id WHERE us.user_id = ?", new String[]{ApplicationUtil.userId})) {
				if (row.moveToFirst()) {
					SharedPreferences.Editor editor = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
							Context.MODE_PRIVATE).edit();
					editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId);
					editor.putString(ApplicationConstantBase.LOGIN_TOKEN, row.getString(0));
					if (row.getString(1) != null) {
						editor.putString(ApplicationConstantBase.LOGIN_USERNAME, row.getString(1));
					}
					editor.apply();
				}
			}
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		} catch (Exception e) {
			exceptionMessage = e;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public final Object getServiceResponse() {
		return null;
	}
}
