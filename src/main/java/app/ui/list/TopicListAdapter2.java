/*
 * Shows a course's topics as cards with a title, an activity count, a horizontal strip of activity
 * types, a progress bar and a bookmark star. Each bind builds a fresh MixedListAdapter for the
 * strip and attaches click listeners that carry the topic. openTopic decides whether a topic opens
 * its tabbed fragment, shows a toast or shows its unavailability message. colors[0] is the theme
 * colour for the strip and the filled star, so colors must hold at least one entry.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.MixedListAdapter;
import com.talbevel.app.bean.MapleTopicDTO;
import com.talbevel.app.ui.MapleTopicTabbedFragment;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;

import com.talbevel.app.util.HtmlTextConverter;
import res.ColorResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TopicListAdapter2 extends RecyclerView.Adapter {

    public final Context context;
    public final List topics;
    public final int[] colors;
    public final String role;
    public final String courseName;

    public TopicListAdapter2(Context context, ArrayList topics, String role, String courseName, int[] colors) {
        this.topics = topics;
        this.context = context;
        this.role = role;
        this.courseName = courseName;
        this.colors = colors;
    }

    /**
     * The method works on a copy, so the inserted entry leaves the topic's own list unchanged.
     */
    public final MixedListAdapter createActivityAdapter(MapleTopicDTO topic) {
        ArrayList activityCountList = new ArrayList(topic.getActivitiesCountList());
        // From four entries on, a "+N" entry is shown in the fourth place
        if (topic.getActivitiesCountList().size() >= 4) {
            // N counts the entries from the fourth on; for example, six entries give "+3", which
            // is inserted at index 3 and makes seven entries in the copy.
            String str = "+" + (topic.getActivitiesCountList().size() - 3);
            HashMap hashMap = new HashMap();
            hashMap.put("type", "remain_count");
            hashMap.put("count", str);
            activityCountList.add(3, hashMap);
        }
        MixedListAdapter mixedListAdapter = new MixedListAdapter(activityCountList, colors[0], context);
        mixedListAdapter.setOnItemClickListener(new TopicAvailabilityCallback(this, topic));
        return mixedListAdapter;
    }

    public final void openTopic(MapleTopicDTO topic) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_name", topic.getName());
        bundle.putInt("topic_id", topic.getTopicid());
        bundle.putString("topic_desc", topic.getSummary());
        bundle.putString("course_id", topic.getCourseid());
        bundle.putString("topic_activity_count", topic.getActivityCount());
        bundle.putString("course_name", courseName);

        Context ctx = context;
        if (topic.isCmavail()) {
            // An available topic with an empty summary and an activity count of "0" has nothing to
            // show, so only a toast appears.
            if (topic.getSummary().isEmpty() && topic.getActivityCount().equals("0")) {
                ExtensionsKt.showToast(ctx, Integer.valueOf(R.string.no_activities));
            } else {
                // context must be an AppCompatActivity, or the cast throws.
                ApplicationUtil.openClass(MapleTopicTabbedFragment.newInstance(MapleTopicTabbedFragment.class.getName(), bundle), (AppCompatActivity) ctx);
            }
        } else {
            // An unavailable topic shows its HTML message as plain text; from Android N the
            // converter helper is used, and before that the one-argument Html.fromHtml.
            ApplicationUtil.showAlertDialog(ctx,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlTextConverter.fromHtml(topic.getCmavailmessage()).toString()
                    : Html.fromHtml(topic.getCmavailmessage()).toString());
        }
    }

    @Override
    public final int getItemCount() {
        return topics.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CourseListHolder courseListHolder = (CourseListHolder) viewHolder;
        // Any exception is logged and stops binding at that point, leaving the rest of the row as
        // it was.
        try {
            MapleTopicDTO topic = (MapleTopicDTO) topics.get(i);
            if (topic.getName() != null) {
                courseListHolder.titleView.setText(topic.getName());
            }
            String activityCount = topic.getActivityCount();
            Context ctx = context;

            if (activityCount != null) {
                courseListHolder.subtitleView.setText(ctx.getString(R.string.videos) + ": " + topic.getActivityCount());
            }

            if (!topic.getActivitiesCountList().isEmpty()) {
                RecyclerView recyclerView = courseListHolder.listView;
                recyclerView.setVisibility(View.VISIBLE);
                MixedListAdapter activityAdapter = createActivityAdapter(topic);
                // Orientation 0 is horizontal; a new layout manager and a new adapter are set on
                // every bind.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                recyclerView.setAdapter(activityAdapter);
            } else {
                courseListHolder.listView.setVisibility(View.GONE);
            }

            int cardColor = ColorResolver.getColor(ctx, R.color.topiccolorlistselector);
            // An unavailable topic shows the action button and disables the bookmark star.
            if (!topic.isCmavail()) {
                courseListHolder.actionButton.setVisibility(View.VISIBLE);
                courseListHolder.statusLabel.setEnabled(false);
            } else {
                courseListHolder.actionButton.setVisibility(View.GONE);
                courseListHolder.statusLabel.setEnabled(true);
            }

            courseListHolder.cardView.setCardBackgroundColor(cardColor);
            courseListHolder.rootLayout.setBackgroundColor(cardColor);

            String progress = topic.getProgress();
            TextView tv = courseListHolder.categoryView;
            ProgressBar pb = courseListHolder.progressBar;

            if (progress != null) {
                String progressText = topic.getProgress();
                // This keeps the text up to the last '%', so "45%" gives 45; without a '%' the
                // index is -1, substring throws, and the catch below logs it.
                String substring = progressText.substring(0, progressText.lastIndexOf('%'));
                pb.setProgress(Integer.parseInt(substring));
                tv.setText(topic.getProgress());

                int progressVal = Integer.parseInt(substring);
                ImageView iv = courseListHolder.iconView;
                // Zero uses the activity_bg tint; 1 to 98 use the lightorgin tint with the text
                // shown; 99 or more, or a negative value, show the icon instead of the text with
                // the holo_green tint, so "99%" takes the last branch.
                if (progressVal == 0) {
                    pb.setProgressTintList(ColorStateList.valueOf(ColorResolver.getColor(ctx, R.color.activity_bg)));
                    iv.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(substring) > 0 && Integer.parseInt(substring) < 99) {
                    iv.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                    pb.setProgressTintList(ColorStateList.valueOf(ColorResolver.getColor(ctx, R.color.lightorgin)));
                } else {
                    iv.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the text's space, so the layout does not shift.
                    tv.setVisibility(View.INVISIBLE);
                    pb.setProgressTintList(ColorStateList.valueOf(ColorResolver.getColor(ctx, R.color.holo_green)));
                }
            }

            // Both targets get a TopicClickListener2 for the topic, told apart by mode 0 or 1.
            courseListHolder.priceView.setOnClickListener(new TopicClickListener2(this, topic, 0));
            courseListHolder.rootLayout.setOnClickListener(new TopicClickListener2(this, topic, 1));

            // "1" marks a bookmarked topic, shown as a star tinted with colors[0]; any other value
            // shows the outline star.
            if (topic.getBookMarked().equals("1")) {
                courseListHolder.statusLabel.setImageDrawable(ApplicationUtil.getThemeColorIcon(ctx, R.drawable.ic_star_24dp, colors[0]));
            } else {
                courseListHolder.statusLabel.setImageResource(R.drawable.ic_star_border_24dp);
            }

            courseListHolder.statusLabel.setOnClickListener(new ActionClickListener2(1, this, topic, courseListHolder));

            String currentRole = role;
            // This runs last, so it overrides the visibility set by the progress branch; a null
            // role keeps the progress visible.
            if (currentRole != null && !currentRole.equals(ApplicationConstantBase.STUDENT_ROLE)) {
                pb.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent to get correct layout parameters but is not
        // attached, because RecyclerView attaches it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_course_list_item, viewGroup, false);
        return new CourseListHolder(inflate);
    }
}
