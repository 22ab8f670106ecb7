/*
 * Runnable that runs one of seven MapleTopicTabbedFragment steps on the stored fragment, chosen by
 * the action code, so each step can be handed over wherever a Runnable is taken. Codes 0 to 5 pick
 * a specific step, and any other code runs the scroll update.
 */
package com.talbevel.app.ui;

public final class TopicTabbedRunnable implements Runnable {
   public final int action;
   public final MapleTopicTabbedFragment fragment;

   public TopicTabbedRunnable(MapleTopicTabbedFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         MapleTopicTabbedFragment.runTabRefresh(this.fragment);
         return;
      case 1:
         MapleTopicTabbedFragment.runTabSelection(this.fragment);
         return;
      case 2:
         MapleTopicTabbedFragment.runTabLayoutUpdate(this.fragment);
         return;
      case 3:
         MapleTopicTabbedFragment.runContentReload(this.fragment);
         return;
      case 4:
         MapleTopicTabbedFragment.runPagerUpdate(this.fragment);
         return;
      case 5:
         MapleTopicTabbedFragment.runIndicatorUpdate(this.fragment);
         return;
      default:
         MapleTopicTabbedFragment.runScrollUpdate(this.fragment);
      }
   }
}
