/*
 * A RecyclerView adapter that shows subtitle search hits, each a SeekPosition with text and a
 * time, as rows with a formatted start time. onCreateViewHolder inflates the rows, and
 * onBindViewHolder fills them and attaches a click listener that carries the row's SeekPosition.
 */
package app.offline.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.subtitle.SeekPosition;
import app.ui.list.ClickActionListener;

import java.util.ArrayList;

public final class SubtitleSearchAdapter extends RecyclerView.Adapter {

    /**
     * Must hold only SeekPosition objects, because onBindViewHolder casts each element to that
     * type.
     */
    public final ArrayList items = new ArrayList();
    public final LayoutInflater inflater;
    public final SubtitleSelectListener selectListener;

    public SubtitleSearchAdapter(Context context, SubtitleSelectListener subtitleSelectListener) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.selectListener = subtitleSelectListener;
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubtitleViewHolder holder = (SubtitleViewHolder) viewHolder;
        SeekPosition seekPosition = (SeekPosition) items.get(position);
        final long positionMs = seekPosition.timeMs;
        // Splits the milliseconds into hours, minutes and seconds, with hours wrapping at 24. For
        // example, 3725000 ms shows 01:02:05, and 125000 ms shows 02:05 with no hour field.
        final long seconds = (positionMs / 1000) % 60;
        final long minutes = (positionMs / 60000) % 60;
        final long hours = positionMs / 3600000 % 24;

        holder.subtitleText.setText("" + seekPosition.getText());
        if (hours > 0) {
            holder.startTimeText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            holder.startTimeText.setText(String.format("%02d:%02d", minutes, seconds));
        }

        // Each bind makes a new listener, so a click always carries the SeekPosition that is now
        // in this row.
        holder.rootLayout.setOnClickListener(new ClickActionListener(this, seekPosition, 16));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = inflater.inflate(LayoutIds.vdo_subtile_search_result_view, viewGroup, false);
        return new SubtitleViewHolder(view);
    }
}
