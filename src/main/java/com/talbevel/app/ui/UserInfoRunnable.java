/*
 * Runnable that, when run, calls MapleUserInfoFragment.runUserInfoLoad for action 0 or
 * runCourseDataLoad for any other code, on the stored fragment.
 */
package com.talbevel.app.ui;

public final class UserInfoRunnable implements Runnable {
   public final int action;
   public final MapleUserInfoFragment fragment;

   public UserInfoRunnable(MapleUserInfoFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         MapleUserInfoFragment.runUserInfoLoad(this.fragment);
         break;
      default:
         MapleUserInfoFragment.runCourseDataLoad(this.fragment);
      }

   }
}
