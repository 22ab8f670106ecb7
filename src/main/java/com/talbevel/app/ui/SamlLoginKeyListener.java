/*
 * Key listener that returns the result of TalbevelSamlLoginFragment.onKeyPressed, so that method
 * decides whether the key event is consumed.
 */
package com.talbevel.app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class SamlLoginKeyListener implements View.OnKeyListener {
   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      return TalbevelSamlLoginFragment.onKeyPressed(view, keyCode, event);
   }
}
