/*
 * Holds one activity-type row's data binding, whose root serves as the item view, so the adapter
 * reaches its views through the binding field.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.TopicActivityTypeItemBinding;

public final class TopicActivityTypeViewHolder extends RecyclerView.ViewHolder {
    public final TopicActivityTypeItemBinding binding;

    public TopicActivityTypeViewHolder(TopicActivityTypeItemBinding topicActivityTypeItemBinding) {
        super(topicActivityTypeItemBinding.getRoot());
        this.binding = topicActivityTypeItemBinding;
    }
}
