package com.talbevel.app.ui;

import android.os.Bundle;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

/**
 * The step that follows the offline registration page. Its arguments follow the screens' pattern:
 * the name under "fragmentname" and the caller's bundle under "parameters".
 */
public class TalbevelOfflineGeneralInfoPage extends TalbevelModuleSearchImplActivity {

	public static TalbevelOfflineGeneralInfoPage newInstance(String str, Bundle bundle) {
		TalbevelOfflineGeneralInfoPage page = new TalbevelOfflineGeneralInfoPage();
		Bundle arguments = new Bundle();
		arguments.putString("fragmentname", str);
		arguments.putBundle("parameters", bundle);
		page.setArguments(arguments);
		return page;
	}
}
