/*
 * Click listener for the topic description fragment: codes 0 to 3 call the font size, TTS on, TTS
 * setting and play/pause handlers, and any other code calls the TTS off handler, each given the
 * fragment and the clicked view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class TopicDescriptionActionListener implements View.OnClickListener {
   public final int action;
   public final MapleTopicDescriptionFragment fragment;

   public TopicDescriptionActionListener(MapleTopicDescriptionFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         MapleTopicDescriptionFragment.onFontSizeButtonClick(this.fragment, view);
         return;
      case 1:
         MapleTopicDescriptionFragment.onTtsOnButtonClick(this.fragment, view);
         return;
      case 2:
         MapleTopicDescriptionFragment.onTtsSettingButtonClick(this.fragment, view);
         return;
      case 3:
         MapleTopicDescriptionFragment.onTtsPlayPauseButtonClick(this.fragment, view);
         return;
      // Unknown codes end up in onTtsOffButtonClick rather than doing nothing.
      default:
         MapleTopicDescriptionFragment.onTtsOffButtonClick(this.fragment, view);
      }
   }
}
