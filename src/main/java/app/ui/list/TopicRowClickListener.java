/*
 * Handles a click on a merged topic row. It first blanks the row's lock WebView, then either asks
 * the adapter's fragment to list the topic content or shows an empty-topic message. The message
 * path is taken only when flag is "false" and type is "topic", both ignoring case; every other
 * combination, including null or empty values, takes the content path.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;


import com.talbevel.app.ui.TalbevelCourseMergedListFragment;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;

public final class TopicRowClickListener implements View.OnClickListener {
    public final TopicListAdapter3 adapter;
    public final TopicRowMergedViewHolder holder;
    public final int position; public final String flag; public final String title;
    public final String courseId; public final String topicId; public final String topicType;
    public final String type;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        TopicRowMergedViewHolder rowHolder = this.holder;
        WebView webView = rowHolder.binding.locktext;
        // Loading empty data clears any message left from an earlier click.
        webView.loadDataWithBaseURL(null, "", "", "", null);
        TopicListAdapter3 topicAdapter = this.adapter;

        topicAdapter.getClass();
        topicAdapter.getClass();
        topicAdapter.getClass();

        if (this.flag == null || !this.flag.equalsIgnoreCase("false") || this.type == null || this.type.equals("") || !this.type.equalsIgnoreCase("topic")) {
            // showcaseShown lives on the adapter, so the first content click on any row sets it,
            // and further content clicks do nothing while it stays true.
            if (!topicAdapter.showcaseShown) {
                topicAdapter.showcaseShown = true;
                TalbevelCourseMergedListFragment fragment = topicAdapter.fragment;
                String topicId = this.topicId;
                String topicType = this.topicType;
                fragment.displayTopicContentList(this.position, this.courseId, topicId, topicType);
                return;
            }
            return;
        }

        // The title gets a leading space before it fills the message_topic_empty format.
        String titleArg = " " + this.title;
        Context context = topicAdapter.mContext;
        String stringFormat = ApplicationUtil.getStringFormat(context, R.string.message_topic_empty, new String[]{titleArg});
        // This wraps the message in a page that links the stylealert.css asset.
        webView.loadDataWithBaseURL(null, StringHelper.concatThreeBuilder("<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>", stringFormat, "</body></html>"), "text/html", "utf-8", null);
        HtmlFileHelper.configureWebView(webView, true);
        // The false argument makes the view slide in from the right, over 700 ms.
        Animation animation = AnimationUtils.makeInAnimation(context, false);
        animation.setDuration(700L);
        rowHolder.binding.profileSwitcher.setAnimation(animation);
        // Shows the switcher's next child once the animation has been set on it.
        rowHolder.binding.profileSwitcher.showNext();
    }

    public TopicRowClickListener(TopicListAdapter3 adapter, TopicRowMergedViewHolder holder, int position, String flag, String title, String courseId, String topicId, String topicType, String type) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.flag = flag;
        this.title = title;
        this.courseId = courseId;
        this.topicId = topicId;
        this.topicType = topicType;
        this.type = type;
    }
}
