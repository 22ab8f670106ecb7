/*
 * Handler callback that hands each message to one of three TalbevelAssignmentDetailGradeList
 * methods, picked by the action code, and returns that method's result as it is.
 */
package com.talbevel.app.ui;

import android.os.Handler;
import android.os.Message;

public final class GradeListMessageHandler implements Handler.Callback {
   public final int action;
   public final TalbevelAssignmentDetailGradeList list;

   public GradeListMessageHandler(TalbevelAssignmentDetailGradeList list, int action) {
      this.action = action;
      this.list = list;
   }

   @Override
   public final boolean handleMessage(Message message) {
      switch(this.action) {
      case 0:
         return this.list.showDetailAndDismissDialog(message);
      case 1:
         return this.list.dismissDialogOnMessage(message);
      default:
         return this.list.showErrorAndDismissDialog(message);
      }
   }
}
