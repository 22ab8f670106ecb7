/*
 * Click listener for the topic listing fragment: action 0 calls onTopicListClick, 1 calls
 * onSlideArrowClick and any other code calls onTtsButtonClick, each with the fragment and the
 * clicked view. No state is kept besides the fragment and the code.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class TopicListingClickListener implements View.OnClickListener {
   public final int action;
   public final MapleTopicListingFragment fragment;

   public TopicListingClickListener(MapleTopicListingFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         MapleTopicListingFragment.onTopicListClick(this.fragment, view);
         return;
      case 1:
         MapleTopicListingFragment.onSlideArrowClick(this.fragment, view);
         return;
      default:
         MapleTopicListingFragment.onTtsButtonClick(this.fragment, view);
      }
   }
}
