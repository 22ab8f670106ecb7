/*
 * Holds one help row's icon, description and title views, which the adapter assigns right after
 * construction.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HelpViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView description;
    public TextView title;

    public HelpViewHolder(View itemView) {
        super(itemView);
    }
}
