/*
 * Relays each ValueAnimator frame to a static handler picked by the action code, casting the
 * untyped target: action 0 treats it as a View for applyRotation, and any other code treats it as
 * a TalbevelSupportFragment.
 */
package com.talbevel.app.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
   public final int action;
   public final Object target;

   public AnimatorUpdateDispatcher(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.action) {
      case 0:
         MapleTopicListingFragment.applyRotation((View)this.target, animator);
         break;
      default:
         TalbevelSupportFragment.onSupportAnimationUpdate((TalbevelSupportFragment)this.target, animator);
      }

   }
}
