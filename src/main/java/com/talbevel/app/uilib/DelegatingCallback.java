/*
 * Lets one small object serve as an activity-result callback, a lifecycle Observer or a
 * bottom-navigation listener, and each of these forwards its argument to a screen method.
 */
package com.talbevel.app.uilib;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Implements three callback interfaces. The target must be the type each method casts to:
 * TalbevelExternalWebViewPage, TalbevelSettingActivity or Home.
 */
public final class DelegatingCallback implements NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Boolean>, Observer<Object> {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean result) {
        ((TalbevelExternalWebViewPage) this.target).handlePermissionResult(result);
    }

    /**
     * The observed value is cast to String, so a value of any other type throws.
     */
    @Override
    public void onChanged(Object value) {
        ((TalbevelSettingActivity) this.target).handleSyncAction((String) value);
    }

    /**
     * The boolean from Home decides whether the navigation bar shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return Home.invokeBottomNavItemSelected((Home) this.target, item);
    }
}
