/*
 * Holder for one participant row: an avatar, a name and the clickable container. The constructor
 * leaves all three null, and ParticipantAdapter.onCreateViewHolder assigns them.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView avatar;
    public CustomAnimatedTextView nameText;
    public LinearLayout container;

    public ParticipantViewHolder(View view) {
        super(view);
    }
}
