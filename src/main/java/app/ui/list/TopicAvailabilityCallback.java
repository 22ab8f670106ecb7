package app.ui.list;

import com.talbevel.app.bean.MapleTopicDTO;

/**
 * Both arguments are ignored. It opens the topic only when it is available and always returns
 * null.
 */
public final class TopicAvailabilityCallback implements k8.p_2 {
   public final TopicListAdapter2 adapter;
   public final MapleTopicDTO topic;

   public TopicAvailabilityCallback(TopicListAdapter2 adapter, MapleTopicDTO topic) {
      this.adapter = adapter;
      this.topic = topic;
   }

   @Override
   public final Object invoke(Object name, Object index) {
      // only available topics are opened
      if (this.topic.isCmavail()) {
         this.adapter.openTopic(topic);
      }

      return null;
   }
}
