/*
 * Backs a RecyclerView of conferences held in an ObservableList that callers assign to the public
 * conferences field. onCreateViewHolder inflates conf_list_item through data binding and wraps it
 * in a ConferenceViewHolder. onBindViewHolder pushes the Conference at the position into the
 * binding, then attaches two click listeners and a touch listener, each built with a fixed numeric
 * code (1, 3 and 2).
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.session.Conference;
import app.tasks.TouchListener;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.ConfListItemBinding;

/**
 * Conference List Adaptor
 */
public final class ConferenceListAdapter extends RecyclerView.Adapter {


    /**
     * Callers fill this before the list is shown; while it is null getItemCount reports zero, so
     * no bind reads it.
     */
    public androidx.databinding.ObservableList conferences;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ConfListItemBinding studentProfileItemBinding = DataBindingUtil.inflate(inflater, R.layout.conf_list_item, parent, false);

        // Each new holder overwrites the public context field with the parent's context.
        context = parent.getContext();

        return new ConferenceViewHolder(studentProfileItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ConferenceViewHolder vh = (ConferenceViewHolder) holder;
        vh.binding.setConference((Conference) conferences.get(position));
        // Applied at once so the row shows its new conference before RecyclerView measures and
        // draws it, not on the next frame.
        vh.binding.executePendingBindings();

        // Listeners are rebuilt on every bind because the position they capture changes when a
        // holder is recycled for another row.
        vh.binding.descTitle.setOnClickListener(new RowClickListener(ConferenceListAdapter.this, vh, position, 1));

        ListItemActionListener listItemActionListener = new ListItemActionListener(ConferenceListAdapter.this, position, 3);

        vh.binding.conferenceListLayout.setOnClickListener(listItemActionListener);

        vh.binding.descriptionText.setOnTouchListener(new TouchListener(2));
    }



    @Override
    public int getItemCount() {
        return (conferences == null ) ? 0 : conferences.size();
    }


}
