/*
 * Dialog button listener whose action code, set at construction, selects one of sixteen static
 * handlers spread over several screens and ApplicationUtil, each given the dialog and the pressed
 * button's which value. Codes outside 0 to 15 only dismiss the dialog. No screen instance is
 * stored, so the handlers can reach only the dialog and the button index.
 */
package com.talbevel.app.ui;

import android.content.DialogInterface;

import com.talbevel.app.ui.forum.TalbevelDiscussionPostFragment;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelAllActivitiesFragment;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.uilib.TalbevelScormWebView;
import com.talbevel.app.uilib.ModuleActivity;
import com.talbevel.app.util.ApplicationUtil;

public final class DialogButtonClickListener implements android.content.DialogInterface.OnClickListener {
   /**
    * Fixed for the listener's lifetime; every integer is accepted, so a code that is off by one
    * silently wires a button to another screen's handler.
    */
   public final int action;

   public DialogButtonClickListener(int action) {
      this.action = action;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The which argument is passed on unchanged, so each handler can tell the positive, negative
      // and neutral buttons apart itself.
      switch(this.action) {
      case 0:
         MapleActivityListingFragment.onAlertDialogClick(dialog, which);
         break;
      case 1:
         TalbevelLoginScreenFragment.ignoreDialogClick(dialog, which);
         break;
      case 2:
         TalbevelResourceDetailFragment.onCancelDialog(dialog, which);
         break;
      case 3:
         TalbevelDiscussionPostFragment.ignoreClick(dialog, which);
         break;
      case 4:
         Home.onHomeDialogClick(dialog, which);
         break;
      case 5:
         TalbevelAllActivitiesFragment.ignoreDialogClick(dialog, which);
         break;
      case 6:
         TalbevelExternalWebViewPage.onQuitAlertStay(dialog, which);
         break;
      case 7:
         TalbevelExternalWebViewPage.onQuitAlertLeave(dialog, which);
         break;
      case 8:
         TalbevelScormWebView.confirmExternalPageQuit(dialog, which);
         break;
      case 9:
         TalbevelScormWebView.cancelExternalPageQuit(dialog, which);
         break;
      case 10:
         ModuleActivity.onFolderDeleteConfirmed(dialog, which);
         break;
      case 11:
         ModuleActivity.onBlankAlertOk(dialog, which);
         break;
      case 12:
         ModuleActivity.onErrorDialogOk(dialog, which);
         break;
      case 13:
         ModuleActivity.onLogoutCancel(dialog, which);
         break;
      case 14:
         ApplicationUtil.onAlertDialogClick(dialog, which);
         break;
      case 15:
         ApplicationUtil.onAlertButtonClicked(dialog, which);
         break;
      // Fallback for unknown codes: no handler runs, and the dialog is only dismissed.
      default:
         dialog.dismiss();
      }

   }
}
