/*
 * One click listener class for the dashboard screen: the action code given at construction picks
 * one of six MapleDashboardScreen handlers, each receiving the screen and the clicked view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class DashboardClickListener implements View.OnClickListener {
   public final int action;
   public final MapleDashboardScreen screen;

   public DashboardClickListener(MapleDashboardScreen screen, int action) {
      this.action = action;
      this.screen = screen;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         MapleDashboardScreen.performNotificationClick(this.screen, view);
         return;
      case 1:
         MapleDashboardScreen.showAnnouncementDetail(this.screen, view);
         return;
      case 2:
         MapleDashboardScreen.openMessageScreen(this.screen, view);
         return;
      case 3:
         MapleDashboardScreen.performMessageClick(this.screen, view);
         return;
      case 4:
         MapleDashboardScreen.openProfileScreen(this.screen, view);
         return;
      // Any code other than 0 to 4, including negative ones, opens upcoming events.
      default:
         MapleDashboardScreen.openUpcomingEvents(this.screen, view);
      }
   }
}
