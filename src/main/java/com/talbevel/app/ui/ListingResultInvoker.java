/*
 * Kotlin two-argument callback shared by listing and login screens. Actions 0 and 1 cast the owner
 * to MapleActivityListingFragment, for download progress and for model selection. Any other action
 * passes a String and a Bundle to TalbevelLoginScreenFragment. The first two branches return
 * Unit.INSTANCE.
 */
package com.talbevel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.os.Bundle;

import com.ixuea.android.downloader.domain.DownloadInfo;
import com.talbevel.app.dbmodel.MapleActivitiesModel;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

public final class ListingResultInvoker implements Function2 {
   public final int action;
   public final TalbevelModuleSearchImplActivity activity;

   public ListingResultInvoker(TalbevelModuleSearchImplActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.action) {
      case 0:
         MapleActivityListingFragment.onDownloadInfoUpdate((MapleActivityListingFragment)this.activity, (Integer)first, (DownloadInfo)second);
         return Unit.INSTANCE;
      case 1:
         MapleActivityListingFragment.onActivityModelSelected((MapleActivityListingFragment)this.activity, (MapleActivitiesModel)first, (Integer)second);
         return Unit.INSTANCE;
      // Unlike the other branches, this one returns the handler's own value to the Kotlin caller.
      default:
         return TalbevelLoginScreenFragment.onSamlResult((TalbevelLoginScreenFragment)this.activity, (String)first, (Bundle)second);
      }
   }
}
