/*
 * Shows a course's topics as rows, each with a completion pie, a schedule window, a last-read text
 * and an arrow icon that depends on the lock status. Each row reads one TopicListDTO whose
 * completion, start time and end time are numeric strings parsed on every bind. mContext is
 * captured in onCreateViewHolder and used throughout binding, so a holder must be created before
 * any bind. Each bind attaches a TopicRowClickListener carrying the row's lock status, lock
 * message, name, times and module name, plus a LockClickListener in mode 9. The fragment, logger,
 * scheduleTopic, selectedPosition, isExpanded and showcaseShown fields are not read by this
 * class's own methods.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.ui.TalbevelCourseMergedListFragment;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.TopicRowMergedBinding;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;
import compat.ColorResolver;

public final class TopicListAdapter3 extends RecyclerView.Adapter {
    public TalbevelCourseMergedListFragment fragment;
    public ErrorLogger logger;
    public List topics;
    public int count;
    public Context mContext;
    public boolean scheduleTopic;
    /** Row the screen marks as selected, and whether its topic starts expanded. */
    public int selectedPosition;
    public boolean isExpanded;
    /** Set once the topic showcase has been shown (TopicRowClickListener). */
    public boolean showcaseShown;

    @Override
    public final int getItemCount() {
        // count goes up on every call and is logged under the tag "count". The result is only the
        // number of topics.
        Log.e("count", String.valueOf(++count));
        return topics.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so it follows the row and not the topic when the list changes.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicRowMergedViewHolder mHolder2 = (TopicRowMergedViewHolder) holder;
        TopicRowMergedBinding mBinding2 = mHolder2.binding;
        // Completion must be an integer string. For example, "40" gives the text 40%, a background
        // slice of 60 and a fill slice of 40.
        int type = Integer.parseInt(((TopicListDTO) topics.get(position)).getCompletion());
        String[] percentage = new String[1];
        percentage[0] = type + "%";
        mBinding2.progressCount.setText(ApplicationUtil.getStringFormat(mContext, R.string.topicpercentage, percentage));
        mBinding2.Pie.addSlice("background", ColorResolver.getColor(mContext, R.color.coursebarbg), 100 - type);
        mBinding2.Pie.addSlice("fill", ColorResolver.getColor(mContext, R.color.piefillbg), type);
        if (position == 0) {
            Intent intentupload = new Intent("com.topic.screen");
            Bundle a = new Bundle();
            a.putBoolean("showcase", true);
            intentupload.putExtras(a);
            intentupload.setAction("com.topic.screen");
        }
        String scheduleStatus = ((TopicListDTO) topics.get(position)).getTopicLockStatus();
        String modulename = ((TopicListDTO) topics.get(position)).getTopicLockModuleName();
        String errorlockmsg = ((TopicListDTO) topics.get(position)).getTopicLockMessage();
        // The white arrow is shown only when the lock status is "false" and the module name is
        // "topic", both compared ignoring case. Every other combination, including a null or empty
        // module name, gets the green arrow.
        if (scheduleStatus != null && scheduleStatus.equalsIgnoreCase("false")) {
            if (modulename != null && !modulename.equals("")) {
                if (modulename.equalsIgnoreCase("topic")) {
                    mBinding2.arrowNext.setBackgroundResource(R.drawable.right_arrow_white_icon);
                } else {
                    mBinding2.arrowNext.setBackgroundResource(R.drawable.rightarrow_green_icon);
                }
            } else {
                mBinding2.arrowNext.setBackgroundResource(R.drawable.rightarrow_green_icon);
            }
        } else {
            mBinding2.arrowNext.setBackgroundResource(R.drawable.rightarrow_green_icon);
        }
        mBinding2.topicname.setTextColor(ColorResolver.getColor(mContext, R.color.topicnamecolor));
        // Start and end must parse as longs. The schedule text is set only when both are non-zero;
        // if formatting fails, the error is logged and the view keeps its previous text.
        long starttimestampvalue = Long.parseLong(((TopicListDTO) topics.get(position)).getStarttime());
        long endtimestampvalue = Long.parseLong(((TopicListDTO) topics.get(position)).getEndtime());
        if (starttimestampvalue != 0 && endtimestampvalue != 0) {
            try {
                String starttime = ApplicationUtil.selectedDateOnTimeZoneGlobal(starttimestampvalue, endtimestampvalue);
                mBinding2.scheduletimevalue.setText(starttime);
            } catch (Exception ex) {
                ErrorLogger.logCrashException(ex);
            }
        } else {
            // When either time is zero, the "not applicable" string from the application context
            // is shown instead.
            mBinding2.scheduletimevalue.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.notapplicable));
        }
        mBinding2.topicname.setText(((TopicListDTO) topics.get(position)).getName());
        String topicname = ((TopicListDTO) topics.get(position)).getName();
        String starttime = ((TopicListDTO) topics.get(position)).getStarttime();
        String endtime = ((TopicListDTO) topics.get(position)).getEndtime();

        // On the first bind of a view, the layout's original last-read text and colours are saved
        // in its tag. A row recycled from the "never read" state can then be restored below.
        if (!(mBinding2.topiclastread.getTag() instanceof Object[])) {
            mBinding2.topiclastread.setTag(new Object[] {mBinding2.topiclastread.getText(), mBinding2.topiclastread.getTextColors()});
        }
        Object[] lastReadDefaults = (Object[]) mBinding2.topiclastread.getTag();
        // A null last access time, or "0", counts as never read.
        if (((TopicListDTO) topics.get(position)).getLastAccessTime() != null && !((TopicListDTO) topics.get(position)).getLastAccessTime().equals("0")) {
            // Element 1 of the returned list is shown in brackets as the elapsed-time text.
            ArrayList<String> lastreadtime = ApplicationUtil.getLastAccessTextForAgo(((TopicListDTO) topics.get(position)).getLastAccessTime(), mContext);
            mBinding2.topiclastread.setText((CharSequence) lastReadDefaults[0]);
            mBinding2.topiclastread.setTextColor((ColorStateList) lastReadDefaults[1]);
            mBinding2.lastreadtimevalue.setText("(" + lastreadtime.get(1) + ")");
        } else {
            mBinding2.lastreadtimevalue.setText("");
            mBinding2.topiclastread.setText("(" + mContext.getResources().getString(R.string.neverlastread) + ")");
            mBinding2.topiclastread.setTextColor(ColorResolver.getColor(mContext, R.color.edittextbg));
        }

        // Both listeners are replaced on every bind, so they carry the current position and topic
        // values of a recycled row.
        mHolder2.binding.mainrow.setOnClickListener(new TopicRowClickListener(this, mHolder2, position,
                scheduleStatus, errorlockmsg, topicname, starttime, endtime, modulename));
        mHolder2.binding.locklayout.setOnClickListener(new LockClickListener(this, mHolder2, 9));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicRowMergedBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.topic_row_merged, parent, false);
        // The context is captured here for use by onBindViewHolder.
        mContext = parent.getContext();
        return new TopicRowMergedViewHolder(mBinding);
    }
}
