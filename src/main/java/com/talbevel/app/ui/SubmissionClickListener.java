/*
 * Click listener for the assignment submission fragment: action 0 calls onSubmitClick and any
 * other action calls onClearAllClick, both as instance calls on the stored fragment.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class SubmissionClickListener implements View.OnClickListener {
   public final int action;
   public final TalbevelAssignmentSubmissionFragment fragment;

   public SubmissionClickListener(TalbevelAssignmentSubmissionFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.fragment.onSubmitClick(view);
         break;
      default:
         this.fragment.onClearAllClick(view);
      }

   }
}
