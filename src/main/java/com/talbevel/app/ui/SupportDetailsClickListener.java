/*
 * Click listener for SupportDetailsFragment that picks one of three static handlers by action
 * code: 0 for onReplyButtonClick, 1 for onAttachFileClick and anything else for onTtsIconClick,
 * passing the fragment and the view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class SupportDetailsClickListener implements View.OnClickListener {
   public final int action;
   public final SupportDetailsFragment fragment;

   public SupportDetailsClickListener(SupportDetailsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         SupportDetailsFragment.onReplyButtonClick(this.fragment, view);
         return;
      case 1:
         SupportDetailsFragment.onAttachFileClick(this.fragment, view);
         return;
      default:
         SupportDetailsFragment.onTtsIconClick(this.fragment, view);
      }
   }
}
