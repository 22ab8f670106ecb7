/*
 * Handles taps on a topic row: action 0 shows the topic's availability message as a toast, any
 * other action opens the topic through the adapter.
 */
package app.ui.list;

import android.os.Build;
import android.text.Html;
import android.view.View;

import com.talbevel.app.bean.MapleTopicDTO;
import com.talbevel.app.util.ExtensionsKt;

public final class TopicClickListener2 implements View.OnClickListener {
   public final int action;
   public final TopicListAdapter2 adapter;
   public final MapleTopicDTO topic;

   public TopicClickListener2(TopicListAdapter2 adapter, MapleTopicDTO topic, int action) {
      this.action = action;
      this.adapter = adapter;
      this.topic = topic;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            TopicListAdapter2 adapter = this.adapter;
            // API level 24 and above convert with HtmlTextConverter, older levels with the
            // platform Html.fromHtml; toString then keeps the text and drops the styling spans.
            int sdkInt = Build.VERSION.SDK_INT;
            MapleTopicDTO topic = this.topic;
            // shows the topic's availability message as plain text
            String message = sdkInt >= 24 ? com.talbevel.app.util.HtmlTextConverter.fromHtml(topic.getCmavailmessage()).toString()
                  : Html.fromHtml(topic.getCmavailmessage()).toString();
            ExtensionsKt.showToast(adapter.context, message);
            return;
         }
         default:
            // Opening is delegated to TopicListAdapter2.openTopic, the same method
            // TopicAvailabilityCallback calls for available topics.
            this.adapter.openTopic(this.topic);
            return;
      }
   }
}
