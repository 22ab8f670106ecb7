/*
 * Sets up the application process. After the parent's startup, it fills the shared constants with
 * this build's university code, application type, version and the server addresses read from
 * string resources. It then applies the saved night-mode choice before any activity is shown.
 */
package com.talbevel.app;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstantBase;

public final class LearnerApplication extends TalbevelStudentApplication {

	@Override
	public final void onCreate() {
		super.onCreate();

		// These static fields are assigned only after super.onCreate() returns, so anything the
		// parent's startup reads from them sees their earlier values.
		ApplicationConstantBase.UNIVERSITY_SHORT_CODE = "staragile";
		ApplicationConstantBase.APPLICATION_TYPE = 4;
		ApplicationConstantBase.APPLICATION_VERSION = "24.09.1.0.0";
		ApplicationConstantBase.CENTRAL_SERVER_URL = getString(R.string.central_server_url);
		ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL = getString(R.string.central_device_server_url);


		SharedPreferences CentralPref = getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, MODE_PRIVATE);
        // A missing key gives 3, so a fresh install follows the system theme.
        int mode = CentralPref.getInt("app_dark_mode", 3);
        // stored value: 1 = dark, 3 = follow system, anything else = light
        switch (mode) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }
    }

}
