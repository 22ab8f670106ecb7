/*
 * Handler callback that routes messages to one of five fragments, picked by the action code. The
 * stored owner is cast to that fragment's type, and the handler's boolean result goes back to
 * Handler unchanged.
 */
package com.talbevel.app.ui;

import android.os.Handler;
import android.os.Message;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

public final class ModuleSearchMessageHandler implements Handler.Callback {
   public final int action;
   public final TalbevelModuleSearchImplActivity activity;

   public ModuleSearchMessageHandler(TalbevelModuleSearchImplActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final boolean handleMessage(Message message) {
      switch(this.action) {
      case 0:
         return MapleActivityListingFragment.handleActivityMessage((MapleActivityListingFragment)this.activity, message);
      case 1:
         return MapleTopicListingFragment.handleTopicMessage((MapleTopicListingFragment)this.activity, message);
      case 2:
         return MapleUserInfoFragment.handleUserMessage((MapleUserInfoFragment)this.activity, message);
      case 3:
         return ((TalbevelAssignmentSubmissionFragment)this.activity).onProgressMessage(message);
      // Every code other than 0 to 3 assumes the owner is a TalbevelLiveClassesFragment; an owner
      // of any other type throws ClassCastException on the first message.
      default:
         return ((TalbevelLiveClassesFragment)this.activity).handleFetchedMessage(message);
      }
   }
}
