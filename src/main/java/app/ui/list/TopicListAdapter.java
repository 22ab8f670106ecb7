/*
 * Shows topic rows for a course list fragment: each TopicListDTO becomes a data-bound row with a
 * completion pie and percentage, a lock-dependent arrow, a schedule line and a last-read line. The
 * context captured in onCreateViewHolder is kept in viewContext and used by onBindViewHolder, so a
 * row must be created before it is bound, which RecyclerView does. Row taps go to
 * TopicClickListener and lock-area taps to LockClickListener; both receive this adapter and the
 * holder, so they can read and set its shared fields such as topicClicked.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.ui.TalbevelKidsCourseListFragment;
import com.talbevel.app.ui.databinding.TopicRowMergedKidsBinding;
import com.talbevel.app.util.ApplicationUtil;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import compat.ColorResolver;
import logging.ErrorLogger;
import app.ui.list.StringHelper;

public final class TopicListAdapter extends RecyclerView.Adapter {
    public final Context appContext;
    public final ErrorLogger presenter;
    public final List topics;
    public final TalbevelKidsCourseListFragment fragment;
    /**
     * Counts calls to getItemCount, which logs the running total on each call.
     */
    public int logCount = 0;
    public boolean initialized = false;
    /**
     * Set from the parent view on each onCreateViewHolder and used for strings during binding.
     */
    public Context viewContext;
    /** Set on the first topic tap (TopicClickListener), so a topic opens only once. */
    public boolean topicClicked;

    public TopicListAdapter(Context appContext, ArrayList topics, ErrorLogger presenter, TalbevelKidsCourseListFragment fragment, CustomAnimatedButton lockButton) {
        this.appContext = appContext;
        this.presenter = presenter;
        this.topics = topics;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TopicRowMergedKidsBinding binding = (TopicRowMergedKidsBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.topic_row_merged_kids, viewGroup, false);
        viewContext = viewGroup.getContext();
        return new TopicRowViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopicRowViewHolder holder = (TopicRowViewHolder) viewHolder;
        String completionPercentageStr = ((TopicListDTO) topics.get(position)).getCompletion();
        // Completion must be an integer string; for "40" the label reads "40%" and the pie gets a
        // 60 background slice and a 40 fill slice, while a non-numeric value throws.
        int completionPercentage = Integer.parseInt(completionPercentageStr);
        holder.binding.progressCount.setText(ApplicationUtil.getStringFormat(viewContext, R.string.progress_value, new String[]{StringHelper.concat(completionPercentage, "%")}));
        TopicRowMergedKidsBinding binding = holder.binding;
        binding.Pie.addSlice("background", ColorResolver.getColor(appContext, R.color.progress_remaining), 100 - completionPercentage);
        binding.Pie.addSlice("fill", ColorResolver.getColor(appContext, R.color.progress_filled), completionPercentage);
        if (position == 0) {
            Intent intent = new Intent("com.topic.screen");
            Bundle bundle = new Bundle();
            bundle.putBoolean("showcase", true);
            intent.putExtras(bundle);
            intent.setAction("com.topic.screen");
        }
        String lockStatus = ((TopicListDTO) topics.get(position)).getTopicLockStatus();
        String lockModule = ((TopicListDTO) topics.get(position)).getTopicLockModuleName();
        String lockMessage = ((TopicListDTO) topics.get(position)).getTopicLockMessage();
        // The plain next arrow shows only when lock status is "false" (any case) and the lock
        // module is "topic"; a null status, any other status, or any other module shows the done
        // arrow.
        if (lockStatus == null || !lockStatus.equalsIgnoreCase("false")) {
            binding.arrowNext.setBackgroundResource(R.drawable.ic_next_arrow_done);
        } else if (lockModule == null || lockModule.equals("") || !lockModule.equalsIgnoreCase("topic")) {
            binding.arrowNext.setBackgroundResource(R.drawable.ic_next_arrow_done);
        } else {
            binding.arrowNext.setBackgroundResource(R.drawable.ic_next_arrow);
        }
        binding.topicname.setTextColor(ColorResolver.getColor(appContext, R.color.topic_name_text));
        // Start and end times must parse as longs; if either is 0 the row shows the not scheduled
        // text, otherwise one formatted range prefixed with a space.
        long startTime = Long.parseLong(((TopicListDTO) topics.get(position)).getStarttime());
        long endTime = Long.parseLong(((TopicListDTO) topics.get(position)).getEndtime());
        if (startTime != 0 && endTime != 0) {
            try {
                String schedule = ApplicationUtil.selectedDateOnTimeZoneGlobal(startTime, endTime);
                binding.scheduletimevalue.setText(" " + schedule);
            } catch (Exception e) {
                // A formatting failure is logged and the schedule view keeps whatever text it
                // already had, which on a recycled row is the previous topic's schedule.
                ErrorLogger.logException(e);
            }
        } else {
            binding.scheduletimevalue.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.not_scheduled));
        }
        binding.topicname.setText(((TopicListDTO) topics.get(position)).getName());
        String topicName = ((TopicListDTO) topics.get(position)).getName();
        String startTimeStr = ((TopicListDTO) topics.get(position)).getStarttime();
        String endTimeStr = ((TopicListDTO) topics.get(position)).getEndtime();
        // A non-null last access time other than "0" shows the second element of the ago text in
        // parentheses and clears the last-read label; otherwise the label shows "(last read)" in
        // the card text color and the value is cleared.
        if (((TopicListDTO) topics.get(position)).getLastAccessTime() != null && !((TopicListDTO) topics.get(position)).getLastAccessTime().equals("0")) {
            String lastAccessTime = ApplicationUtil.getLastAccessTextForAgo(((TopicListDTO) topics.get(position)).getLastAccessTime(), viewContext).get(1);
            binding.lastreadtimevalue.setText("(" + lastAccessTime + ")");
            binding.topiclastread.setText("");
        } else {
            binding.lastreadtimevalue.setText("");
            binding.topiclastread.setText("(" + viewContext.getResources().getString(R.string.last_read) + ")");
            binding.topiclastread.setTextColor(ColorResolver.getColor(appContext, R.color.course_card_text));
        }
        // The listener captures the position and lock fields as of this bind, so a later bind of
        // the same holder replaces them with the new topic's values.
        TopicClickListener listener = new TopicClickListener(this, holder, position, lockStatus, lockMessage, topicName, startTimeStr, endTimeStr, lockModule);
        binding.mainrow.setOnClickListener(listener);
        // Lock-area taps go to the same listener type the survey adapter uses, here constructed
        // with 2 as its third argument.
        LockClickListener lockListener = new LockClickListener(this, holder, 2);
        binding.locklayout.setOnClickListener(lockListener);
    }




    /**
     * Called often by RecyclerView, so each call adds to logCount and writes an error-level log
     * entry before returning the list size.
     */
    public int getItemCount() {
        logCount++;
        Log.e("count", String.valueOf(logCount));
        return this.topics.size();
    }

    /**
     * The id is the adapter position, so it identifies a slot in the list rather than a particular
     * topic.
     */
    public long getItemId(int position) {
        return position;
    }


    /**
     * Every row uses the same layout, so one constant view type lets any recycled holder be reused
     * for any position.
     */
    public int getItemViewType(int position) {
        return 1;
    }
}
