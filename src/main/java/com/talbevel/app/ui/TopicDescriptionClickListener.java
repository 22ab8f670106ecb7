/*
 * Click listener for font size choices in the topic description: action 0 calls the 13px handler,
 * 1 calls the 16px handler and any other code calls the large size handler. Each handler also
 * receives the anchor view captured at construction, so it can act on that view as well as on the
 * clicked one.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class TopicDescriptionClickListener implements View.OnClickListener {
   public final View anchorView;
   public final int action;
   public final MapleTopicDescriptionFragment fragment;

   public TopicDescriptionClickListener(MapleTopicDescriptionFragment fragment, View anchorView, int action) {
      this.action = action;
      this.fragment = fragment;
      this.anchorView = anchorView;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         MapleTopicDescriptionFragment.onFontSize13pxSelected(this.fragment, this.anchorView, view);
         return;
      case 1:
         MapleTopicDescriptionFragment.onFontSize16pxSelected(this.fragment, this.anchorView, view);
         return;
      default:
         MapleTopicDescriptionFragment.onLargeFontSizeSelected(this.fragment, this.anchorView, view);
      }
   }
}
