/*
 * Holds one checkbox row; the constructor leaves checkBox null, so the creating adapter looks it
 * up and assigns it.
 */
package app.ui.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    public AppCompatCheckBox checkBox;

    public CheckBoxViewHolder(View view) {
        super(view);
    }
}
