/*
 * Forwards a click on an activity listing row to MapleActivityListingFragment, handing over the
 * fragment, the row's enabled and visible flags, its model and its view holder as captured when
 * the listener was built. Action 0 calls the item click handler and any other code calls the item
 * action handler.
 */
package com.talbevel.app.ui;

import app.tasks.ActivityViewHolder;

import android.view.View;

import com.talbevel.app.dbmodel.MapleActivitiesModel;

public final class ActivityListingClickListener implements View.OnClickListener {
   public final int action;
   public final ActivityViewHolder callbacks;
   public final boolean enabled;
   public final MapleActivityListingFragment fragment;
   public final MapleActivitiesModel model;
   public final boolean visible;

   /**
    * The flags and model are captured once in final fields, so a row bound to other data needs a
    * new listener or the click acts on stale values.
    */
   public ActivityListingClickListener(MapleActivityListingFragment fragment, boolean enabled, boolean visible, MapleActivitiesModel model, ActivityViewHolder callbacks, int action) {
      this.action = action;
      this.fragment = fragment;
      this.enabled = enabled;
      this.visible = visible;
      this.model = model;
      this.callbacks = callbacks;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         MapleActivityListingFragment.onActivityItemClick(this.fragment, this.enabled, this.visible, this.model, this.callbacks, view);
         break;
      default:
         MapleActivityListingFragment.onActivityItemActionClick(this.fragment, this.enabled, this.visible, this.model, this.callbacks, view);
      }

   }
}
