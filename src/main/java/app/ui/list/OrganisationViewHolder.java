/*
 * Holds the name and logo views of one organisation row and hooks up its click handling. If the
 * row layout contains the card view, the card gets a listener that is built from this holder and
 * the value 2.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

public class OrganisationViewHolder extends RecyclerView.ViewHolder {

    public final CustomAnimatedImageViewLayout orgImage;
    public final CustomAnimatedTextView orgName;
    /**
     * Kept so that code handling the row's clicks can reach the adapter.
     */
    public final OrganisationAdapter adapter;

    public OrganisationViewHolder(OrganisationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        LinearLayout card = view.findViewById(ResourceIds.id.card_view);
        orgImage = view.findViewById(ResourceIds.id.status_image);
        orgName = view.findViewById(ResourceIds.id.org_name);
        // The progress row layout is also inflated through this constructor by its subclass, so a
        // layout without the card simply gets no click listener.
        if (card != null) {
            ActionClickListener acl = new ActionClickListener(this, 2);
            card.setOnClickListener(acl);
        }
    }
}
