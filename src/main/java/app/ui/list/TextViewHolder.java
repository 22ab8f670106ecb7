/*
 * Holds a row's root view and its label TextView, looked up once by id; label is null if the
 * layout has no such id.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {
   public final View rootView;
   public final TextView label;

   public TextViewHolder(View rootView) {
      super(rootView);
      this.rootView = rootView;
      this.label = (TextView) rootView.findViewById(R.id.label);
   }
}
