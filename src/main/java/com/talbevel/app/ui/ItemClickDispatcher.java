/*
 * Item click listener for adapter-backed lists: the action code picks one of three static
 * handlers, each given the stored owner, the stored item list and the click's parent, view,
 * position and id. The owner is stored as TalbevelModuleSearchImplActivity and cast to the
 * concrete fragment type when the click happens.
 */
package com.talbevel.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
   public final int action;
   public final TalbevelModuleSearchImplActivity activity;
   public final List items;

   /**
    * The list is kept by reference, so later changes to it are seen by the handlers.
    */
   public ItemClickDispatcher(TalbevelModuleSearchImplActivity activity, ArrayList items, int action) {
      this.action = action;
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      switch(this.action) {
      case 0:
         TalbevelReplySupportFragment.onReplyListItemClick((TalbevelReplySupportFragment)this.activity, (ArrayList)this.items, parent, view, position, id);
         return;
      case 1:
         TalbevelReplySupportFragment.onSupportListItemClick((TalbevelReplySupportFragment)this.activity, (ArrayList)this.items, parent, view, position, id);
         return;
      default:
         MapleTopicDescriptionFragment.onTtsLocaleItemSelected((MapleTopicDescriptionFragment)this.activity, this.items, parent, view, position, id);
      }
   }
}
