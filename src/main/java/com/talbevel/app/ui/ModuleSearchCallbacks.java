/*
 * One class implementing three callback interfaces, for tab setup, activity results and player
 * fullscreen toggles; within each interface the action code chooses the target fragment. The owner
 * is stored under a common type and cast when a callback fires, so the code must agree with the
 * fragment that created the instance. Each callback reads the code on its own terms: 4 means the
 * player fragment in onFullscreenButtonClick but falls to the support fragment's default in
 * onActivityResult.
 */
package com.talbevel.app.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.ui.PlayerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

public final class ModuleSearchCallbacks implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, PlayerView.FullscreenButtonClickListener {
   public final int action;
   public final TalbevelModuleSearchImplActivity activity;

   public ModuleSearchCallbacks(TalbevelModuleSearchImplActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onFullscreenButtonClick(boolean fullscreen) {
      // Only code 4 goes to the micro-learning player fragment; every other code, including 1 to
      // 3, goes to the resource detail fragment.
      switch(this.action) {
      case 4:
         TalbevelMicroLearningPlayerFragment.onFullscreenToggled((TalbevelMicroLearningPlayerFragment)this.activity, fullscreen);
         break;
      default:
         TalbevelResourceDetailFragment.onFullscreenToggle((TalbevelResourceDetailFragment)this.activity, fullscreen);
      }

   }

   @Override
   public final void onActivityResult(Object result) {
      switch(this.action) {
      case 1:
         ((TalbevelAssignmentSubmissionFragment)this.activity).onResultLauncherResult((ActivityResult)result);
         return;
      case 2:
         TalbevelForumDetailFragment.onForumActivityResult((TalbevelForumDetailFragment)this.activity, (ActivityResult)result);
         return;
      case 3:
         TalbevelGlobalSearchListFragment.onVoiceResult((TalbevelGlobalSearchListFragment)this.activity, (ActivityResult)result);
         return;
      default:
         TalbevelNewSupportFragment.onSupportActivityResult((TalbevelNewSupportFragment)this.activity, (ActivityResult)result);
      }
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      // The action code is ignored here, so every instance used as a tab strategy must hold a
      // MapleTopicTabbedFragment.
      MapleTopicTabbedFragment.configureTab((MapleTopicTabbedFragment)this.activity, tab, position);
   }
}
