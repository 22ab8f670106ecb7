/*
 * Feeds an expandable list whose groups are course topics and whose children are the activities
 * stored for each topic. Children come from activitiesByTopic, looked up by the topic's id turned
 * into a string, so the map's keys must be those strings. A group row shows the topic name in
 * bold, with a down arrow when expanded and a right arrow when collapsed. A child row shows a
 * concept name and, for assignments, forums, chats and quizzes, the count of each non-zero kind,
 * or an empty text when all four are zero.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.ProCourseDetailDTO;
import com.talbevel.app.ui.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProCourseTopicAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * Topic objects, one per group, in display order.
     */
    public ArrayList topics;
    /**
     * Maps a topic id string to the list of activity objects for that topic.
     */
    public HashMap activitiesByTopic;


    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public final boolean hasStableIds() {
        // This returns false because group and child ids are only positions.
        return false;
    }



    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so they shift when the list changes.
        return childPosition;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        StringBuilder sb = new StringBuilder();
        // Appending the topic id to a fresh builder yields its string form; for example, id 42
        // gives the key "42".
        sb.append(((ProCourseDetailDTO.ProCourseTopic) this.topics.get(groupPosition)).getTopicid());
        String topicId = sb.toString();

        // A topic with no entry in the map makes this throw a NullPointerException.
        return (ProCourseDetailDTO.ProCourseTopicActivites) ((ArrayList) this.activitiesByTopic.get(topicId)).get(childPosition);
    }

    @Override
    public final long getGroupId(int i) {
        return i;
    }

    @Override
    public final Object getGroup(int i) {
        // Returns the topic name; getGroupView casts this result to String.
        return ((ProCourseDetailDTO.ProCourseTopic) this.topics.get(i)).getTopicname();
    }


    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ProCourseDetailDTO.ProCourseTopicActivites topicActivity = (ProCourseDetailDTO.ProCourseTopicActivites) getChild(groupPosition, childPosition);
        if (view == null) {
            // The view is inflated without a parent, so the layout's root parameters are dropped;
            // a recycled view is reused as it is.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.pro_course_topic_activity_list_item, (ViewGroup) null);
        }
        LinearLayout activitiesContainer = (LinearLayout) view.findViewById(R.id.activities_container);
        CustomAnimatedTextView emptyText = (CustomAnimatedTextView) view.findViewById(R.id.empty_text);
        RelativeLayout assignmentContainer = (RelativeLayout) view.findViewById(R.id.assignment_container);
        RelativeLayout quizContainer = (RelativeLayout) view.findViewById(R.id.quiz_container);
        RelativeLayout forumContainer = (RelativeLayout) view.findViewById(R.id.forum_container);
        RelativeLayout chatContainer = (RelativeLayout) view.findViewById(R.id.chat_container);
        ((TextView) view.findViewById(R.id.textName)).setText(topicActivity.getConceptname());
        TextView chatLabel = (TextView) view.findViewById(R.id.chat_label);
        TextView forumLabel = (TextView) view.findViewById(R.id.forum_label);
        TextView quizLabel = (TextView) view.findViewById(R.id.quiz_label);
        TextView assignmentLabel = (TextView) view.findViewById(R.id.assignment_label);
        // Every branch sets both visibilities, so a recycled row never keeps the layout of the
        // previous child.
        if (topicActivity.getAssignment() == 0 && topicActivity.getForum() == 0 && topicActivity.getChat() == 0 && topicActivity.getQuiz() == 0) {
            activitiesContainer.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            activitiesContainer.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            if (topicActivity.getAssignment() == 0) {
                assignmentContainer.setVisibility(View.GONE);
            } else {
                assignmentContainer.setVisibility(View.VISIBLE);
                // Concatenation turns the number into a String for setText.
                assignmentLabel.setText(topicActivity.getAssignment() + "");
            }
            if (topicActivity.getForum() == 0) {
                forumContainer.setVisibility(View.GONE);
            } else {
                forumContainer.setVisibility(View.VISIBLE);
                forumLabel.setText(topicActivity.getForum() + "");
            }
            if (topicActivity.getChat() == 0) {
                chatContainer.setVisibility(View.GONE);
            } else {
                chatContainer.setVisibility(View.VISIBLE);
                chatLabel.setText(topicActivity.getChat() + "");
            }
            if (topicActivity.getQuiz() == 0) {
                quizContainer.setVisibility(View.GONE);
            } else {
                quizContainer.setVisibility(View.VISIBLE);
                quizLabel.setText(topicActivity.getQuiz() + "");
            }
        }
        return view;
    }


    @Override
    public final void onGroupCollapsed(int i) {
        super.onGroupCollapsed(i);
    }

    @Override
    public final void onGroupExpanded(int i) {
        super.onGroupExpanded(i);
    }

    @Override
    public final View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        String groupName = (String) getGroup(i);
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.pro_course_topic_list_item, (ViewGroup) null);
        }
        TextView textView = (TextView) view.findViewById(R.id.textName);
        // Bold, keeping the current family.
        textView.setTypeface(null, Typeface.BOLD);
        ImageView imageView = (ImageView) view.findViewById(R.id.arrow_icon);
        textView.setText(groupName);
        // isExpanded drives the arrow, so the arrow flips each time the list rebinds the group
        // after a toggle.
        if (isExpanded) {
            imageView.setImageResource(R.drawable.image_down_arrow);
        } else {
            imageView.setImageResource(R.drawable.image_right_arrow);
        }
        return view;
    }


    @Override
    public final int getChildrenCount(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(((ProCourseDetailDTO.ProCourseTopic) this.topics.get(i)).getTopicid());
        String topicId = sb.toString();

        // This uses the same string key as getChild, so a missing entry throws here too.
        return ((ArrayList) this.activitiesByTopic.get(topicId)).size();
    }


    @Override
    public final int getGroupCount() {
        // topics must be set before the list asks for groups.
        return this.topics.size();
    }
}
