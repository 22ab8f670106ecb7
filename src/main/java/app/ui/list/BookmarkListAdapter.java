/*
 * Binds a list of BookMarkListDto rows into a RecyclerView in one of two modes. Browse mode
 * attaches a touch listener to each row, and bookmarkLink mode shows one radio button per row for
 * picking a bookmark. Multi-selection lives in checkedPositions and sets each row's activated and
 * selected flags. A single pick lives in selectedPosition, bookmarkId and bookmarkName, which
 * BookmarkClickListener reads when deleteButton is clicked. context, items, checkedPositions and
 * deleteButton must be set before rows are bound.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.bean.BookMarkListDto;
import com.talbevel.app.uilib.BookMarkListActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class BookmarkListAdapter extends RecyclerView.Adapter {
    /**
     * Keys are adapter positions, and a position with no entry reads as unchecked.
     */
    public SparseBooleanArray checkedPositions;
    public ArrayList items;
    public String mode;
    public CustomAnimatedButton deleteButton;
    public String bookmarkId, bookmarkName, selectedEntity;
    public int selectedPosition;
    public Context context;
    public BookMarkListActivity activity;

    public final void clearSelection() {
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Collects the keys in the ascending order SparseBooleanArray keeps them. A key stored with
     * the value false is still included, because only keys are read.
     */
    public final ArrayList getSelectedPositions() {
        ArrayList arrayList = new ArrayList(checkedPositions.size());
        int i = 0;
        while (true) {
            SparseBooleanArray sparseBooleanArray = checkedPositions;
            if (i < sparseBooleanArray.size()) {
                arrayList.add(sparseBooleanArray.keyAt(i));
                i++;
            } else {
                return arrayList;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list is reported as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Position 0 reports type 2 and every other row type 1. onCreateViewHolder ignores viewType,
     * so both types share one layout.
     */
    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 2 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedRow = LayoutInflater.from(context).inflate(ResourceIds.layout.talbevel_bookmark_listrow, parent, false);

        final BookmarkViewHolder holder = new BookmarkViewHolder(inflatedRow);

        holder.deleteIcon = inflatedRow.findViewById(ResourceIds.id.delete_icon);
        holder.mainRow = inflatedRow.findViewById(ResourceIds.id.mainListRow);
        holder.titleText = inflatedRow.findViewById(ResourceIds.id.bookmarkname);
        holder.summaryText = inflatedRow.findViewById(ResourceIds.id.txtBlockName);
        holder.radioButton = inflatedRow.findViewById(ResourceIds.id.radiobutton);
        holder.arrowIcon = inflatedRow.findViewById(ResourceIds.id.arrow_next);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        BookmarkViewHolder holder = (BookmarkViewHolder) holder2;
        // When checkApplicationDifferenceKey returns 4, the delete icon uses the kid drawable.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            holder.deleteIcon.setImageResource(ResourceIds.drawable.bookmark_topic_menu_kid);
        }

        String id = ((BookMarkListDto) items.get(position)).getBookmarkId();
        final int positionSelected = position;
        // A checked position marks the row view activated and clears mainRow's selected flag. An
        // unchecked one leaves it unactivated and selected.
        holder.itemView.setActivated(checkedPositions.get(positionSelected, false));
        if (checkedPositions.get(position, false))
            holder.mainRow.setSelected(false);
        else
            holder.mainRow.setSelected(true);

        // A list status of "0" after trimming gives a green title and an italic summary. A null or
        // any other status gives the primary text color and a normal summary.
        if (((BookMarkListDto) items.get(position)).getListStatus() != null && ((BookMarkListDto) items.get(position)).getListStatus().trim().equals("0")) {
            holder.titleText.setTypeface(null, Typeface.NORMAL);
            holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.color.color_green));
            holder.summaryText.setTypeface(null, Typeface.ITALIC);
        } else {
            holder.titleText.setTypeface(null, Typeface.NORMAL);
            holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.color.primary_textcolor));
            holder.summaryText.setTypeface(null, Typeface.NORMAL);
        }
        // Every item's block id must be non-null, since it is compared before any null check. A
        // block id other than "0" shows the topic name and summary, each cut with a limit of 100.
        // Block id "0" shows the full topic name and hides the summary.
        if (!((BookMarkListDto) items.get(position)).getBlock_unique_id().equalsIgnoreCase("0")) {
            if (((BookMarkListDto) items.get(position)).getTopic_name() != null) {
                holder.titleText.setText(ApplicationUtil.cutStringToValue(((BookMarkListDto) items.get(position)).getTopic_name(), 100));
            }
            if (((BookMarkListDto) items.get(position)).getBlock_unique_id() != null && ((BookMarkListDto) items.get(position)).getBlockSummery() != null) {
                holder.summaryText.setVisibility(View.VISIBLE);
                holder.summaryText.setText(ApplicationUtil.cutStringToValue(((BookMarkListDto) items.get(position)).getBlockSummery(), 100));
            } else {
                holder.summaryText.setVisibility(View.GONE);
            }
        } else {
            holder.titleText.setText(((BookMarkListDto) items.get(position)).getTopic_name());
            holder.summaryText.setVisibility(View.GONE);
        }

        // In bookmarkLink mode only the row at selectedPosition has its radio checked. Its
        // position goes both into the tag and into ListItemActionListener with action 1.
        if (mode != null && mode.equalsIgnoreCase("bookmarkLink")) {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setChecked(position == selectedPosition);
            holder.radioButton.setTag(position);
            holder.radioButton.setOnClickListener(new ListItemActionListener(this, position, 1));

        } else {
            //Bookmark touch listener
            holder.mainRow.setOnTouchListener(new BookmarkTouchListener(this, id, position));
        }

        // Each bind attaches a new listener to the shared deleteButton. Every such listener reads
        // the adapter's fields only at click time, so the last one attached behaves like any
        // other.
        BookmarkClickListener clickListener = new BookmarkClickListener(this);
        deleteButton.setOnClickListener(clickListener);
    }
}
