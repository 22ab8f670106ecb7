/*
 * Click listener for TalbevelSupportFragment: action 0 goes to onSupportItemClick and any other
 * action to onSupportAddClick, each static handler receiving the fragment and the clicked view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class SupportClickListener implements View.OnClickListener {
   public final int action;
   public final TalbevelSupportFragment fragment;

   public SupportClickListener(TalbevelSupportFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         TalbevelSupportFragment.onSupportItemClick(this.fragment, view);
         break;
      default:
         TalbevelSupportFragment.onSupportAddClick(this.fragment, view);
      }

   }
}
