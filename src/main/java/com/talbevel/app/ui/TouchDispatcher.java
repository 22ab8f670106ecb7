/*
 * Touch listener that forwards events to one of four static handlers by action code and holds no
 * screen reference. It returns the handler's result, so the handler decides whether the touch is
 * consumed.
 */
package com.talbevel.app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {
   public final int action;

   public TouchDispatcher(int action) {
      this.action = action;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.action) {
      case 0:
         return MapleTopicDescriptionFragment.onWebViewTouch(view, event);
      case 1:
         return TalbevelAssignmentSubmissionFragment.onEditTextTouch(view, event);
      case 2:
         return TalbevelNewSupportFragment.onDescriptionTouch(view, event);
      default:
         return TalbevelReplySupportFragment.onReplyTextTouch(view, event);
      }
   }
}
