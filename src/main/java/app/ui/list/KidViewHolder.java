/*
 * Row holder for one child entry; the constructor leaves kidImage and kidName null until the
 * adapter that creates the holder assigns them.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KidViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView kidImage;
    public TextView kidName;

    public KidViewHolder(View view) {
        super(view);
    }
}
