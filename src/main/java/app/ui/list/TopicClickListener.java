/*
 * Handles a tap on a topic row. If visibleFlag is "false" and contentType is "topic", it renders a
 * locked-topic message as HTML into the row's locktext web view and slides the row's
 * profileSwitcher over to it. Any other tap opens the topic through the adapter's fragment,
 * guarded by the adapter's topicClicked flag, so no further topic opens while that flag stays
 * true.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;


public final class TopicClickListener implements View.OnClickListener {

    public final TopicListAdapter adapter;
    public final TopicRowViewHolder holder;
    public final int topicIndex;
    public final String visibleFlag;
    public final String topicTitle;
    public final String topicKey;
    public final String levelId;
    public final String subjectId;
    public final String contentType;

    public TopicClickListener(TopicListAdapter adapter, TopicRowViewHolder holder, int topicIndex, String visibleFlag, String topicTitle, String topicKey, String levelId, String subjectId, String contentType) {

        this.adapter = adapter;
        this.holder = holder;
        this.topicIndex = topicIndex;
        this.visibleFlag = visibleFlag;
        this.topicTitle = topicTitle;
        this.topicKey = topicKey;
        this.levelId = levelId;
        this.subjectId = subjectId;
        this.contentType = contentType;
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();

        // Emptied first, so a locked message left by an earlier tap on this recycled row does not
        // stay in view when this tap opens the topic instead.
        holder.binding.locktext.loadDataWithBaseURL(null, "", "", "", null);

        // Both checks ignore case; a null visibleFlag or contentType counts as unlocked.
        if (visibleFlag != null && visibleFlag.equalsIgnoreCase("false")) {
            if (contentType != null && !contentType.equals("") && contentType.equalsIgnoreCase("topic")) {
                String[] oArray = new String[1];
                // The leading space becomes part of the argument put into the locked_topic_dialog
                // string.
                oArray[0] = " " + topicTitle;

                // The page gets its styling from the stylealert.css asset linked in its head.
                String title = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>" + ApplicationUtil.getStringFormat(adapter.viewContext, R.string.locked_topic_dialog, oArray) + "</body></html>";

                holder.binding.locktext.loadDataWithBaseURL(null, title, "text/html", "utf-8", null);
                HtmlFileHelper.configureWebView(holder.binding.locktext,true);
                // Slides the message in from the right over 700 ms. showNext wraps around to the
                // first child, so each locked tap toggles the switcher between its children.
                Animation animation = AnimationUtils.makeInAnimation(adapter.viewContext, false);
                animation.setDuration(700L);
                holder.binding.profileSwitcher.setAnimation(animation);
                holder.binding.profileSwitcher.showNext();
                // Returning here means a locked topic never reaches the open-topic path below.
                return;
            }
        }

        // Open the topic content only once
        if (!adapter.topicClicked) {
            // The flag is set before the call, so a second tap that arrives while the content list
            // is opening finds it already true.
            adapter.topicClicked = true;
            adapter.fragment.displayTopicContentList(topicIndex, topicKey, levelId, subjectId);
        }
    }
}
