package com.talbevel.app.uilib;

import android.view.MenuItem;

/**
 * Implements three callback interfaces. The target must be the type each method casts to:
 * TalbevelExternalWebViewPage, TalbevelSettingActivity or Home.
 */
public final class DelegatingCallback implements com.google.android.material.navigation.k_2, d.a_2, androidx.lifecycle.C_2 {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void b(Object result) {
        TalbevelExternalWebViewPage.handlePermissionResult((TalbevelExternalWebViewPage) this.target, (Boolean) result);
    }

    @Override
    public void i(Object value) {
        TalbevelSettingActivity.handleSyncAction((TalbevelSettingActivity) this.target, (String) value);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return Home.invokeBottomNavItemSelected((Home) this.target, item);
    }
}
