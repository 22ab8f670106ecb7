/*
 * Wraps a list row view; the constructor leaves binding null, so it must be assigned before any
 * code reads it.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.TalbevelListRowBinding;

public final class ListRowViewHolder2 extends RecyclerView.ViewHolder {
   public TalbevelListRowBinding binding;

   public ListRowViewHolder2(View rootView) {
      super(rootView);
   }
}
