/*
 * Click listener whose action code picks the handler: 0 goes to the activity listing fragment, any
 * other code to the forum detail fragment, each given the stored view holder and the clicked view.
 */
package com.talbevel.app.ui;

import app.tasks.ActivityViewHolder;

import android.view.View;

public final class ActivityForumClickListener implements View.OnClickListener {
   public final int action;
   public final ActivityViewHolder callbacks;

   public ActivityForumClickListener(ActivityViewHolder callbacks, int action) {
      this.action = action;
      this.callbacks = callbacks;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         MapleActivityListingFragment.onActivityViewHolderClick(this.callbacks, view);
         return;
      default:
         TalbevelForumDetailFragment.onDialogDismissClicked(this.callbacks, view);
      }
   }
}
