/*
 * Click listener for the onboarding fragment: action 0 calls onPreviousClick and every other
 * action calls onNextClick, both given the fragment itself and the clicked view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class OnBoardingClickListener implements View.OnClickListener {
   public final int action;
   public final TalbevelOnBoardingFragment fragment;

   public OnBoardingClickListener(TalbevelOnBoardingFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.fragment.onPreviousClick(this.fragment, view);
         break;
      default:
         this.fragment.onNextClick(this.fragment, view);
      }

   }
}
