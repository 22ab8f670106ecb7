package app.ui.list;

import com.talbevel.app.bean.MapleTopicDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both arguments are ignored. It opens the topic only when it is available.
 */
public final class TopicAvailabilityCallback implements Function2<String, Integer, Unit> {
   public final TopicListAdapter2 adapter;
   public final MapleTopicDTO topic;

   public TopicAvailabilityCallback(TopicListAdapter2 adapter, MapleTopicDTO topic) {
      this.adapter = adapter;
      this.topic = topic;
   }

   @Override
   public final Unit invoke(String name, Integer index) {
      // only available topics are opened
      if (this.topic.isCmavail()) {
         this.adapter.openTopic(topic);
      }

      return Unit.INSTANCE;
   }
}
