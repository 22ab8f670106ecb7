/*
 * Click listener for the assignment grade list adapter: action 0 calls startFeedbackFileDownload
 * on the adapter, and any other action calls startQuestionFileDownload, each with the clicked
 * view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class GradeAdapterClickListener implements View.OnClickListener {
   public final TalbevelAssignmentDetailGradeList.TalbevelAssignemntDetailAdapter adapter;
   public final int action;

   public GradeAdapterClickListener(TalbevelAssignmentDetailGradeList.TalbevelAssignemntDetailAdapter adapter, int action) {
      this.action = action;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.adapter.startFeedbackFileDownload(view);
         return;
      default:
         this.adapter.startQuestionFileDownload(view);
      }
   }
}
