/*
 * Carries two flags, an activity model and its view holder from a list row into
 * TalbevelAllActivitiesFragment, so that an alert button click can resume the download path or the
 * proceed path for that row. The action code chosen at construction decides which fragment handler
 * receives them.
 */
package com.talbevel.app.uilib;

import android.view.View;

import app.tasks.ActivityViewHolder;

import com.talbevel.app.dbmodel.MapleActivitiesModel;

public final class ActivityItemClickListener implements View.OnClickListener {
    public final int action;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final TalbevelAllActivitiesFragment fragment;
    public final MapleActivitiesModel model;
    public final ActivityViewHolder holder;

    /**
     * All fields are final, so an instance stays bound to the model and holder it was built with,
     * and a row bound to other data needs a new listener.
     */
    public ActivityItemClickListener(boolean primaryFlag, boolean secondaryFlag, TalbevelAllActivitiesFragment fragment, MapleActivitiesModel model, ActivityViewHolder holder, int action) {
        this.action = action;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.fragment = fragment;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MapleActivitiesModel activityModel;
        switch (this.action) {
            case 0:
                activityModel = this.model;
                ActivityViewHolder downloadHolder = this.holder;
                // The flags go in constructor order here, primaryFlag then secondaryFlag, unlike
                // the proceed branch below.
                this.fragment.onOnlineAlertDownloadClick(this.primaryFlag, this.secondaryFlag, activityModel, downloadHolder);
                return;
            // Any code other than 0 takes the proceed path.
            default:
                activityModel = this.model;
                ActivityViewHolder proceedHolder = this.holder;
                // The proceed lambda reads fileExists before isMobileData, so it captured them in that order.
                this.fragment.onOnlineAlertProceedClick(this.secondaryFlag, this.primaryFlag, activityModel, proceedHolder);
        }
    }
}
