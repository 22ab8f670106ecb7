package app.events;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.internal.AppEventsLoggerUtility;

import sdk.BackgroundExecutors;
import sdk.GraphRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import analytics.timer.EventFilterConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import identity.AppIdentity;

/**
 * Queues events and writes them into a request in batches
 */
public final class AppEventQueue {

    public String applicationId;
    public AppIdentity appInfo;
    public int numSkippedEvents;
    public ArrayList pendingEvents;
    public ArrayList persistedEvents;

    /**
     * Add an event to the queue
     */
    public final synchronized void addEvent(AppEvent appevent)
    {
        //Drop the event once the queue holds 1000 events
        if(pendingEvents.size() + persistedEvents.size() >= 1000)
        {
            // Counted so the next request can report how many events were dropped; nothing in this
            // class resets the counter.
            numSkippedEvents++;
        } else {
            pendingEvents.add(appevent);
        }
    }

    //number of pending events in the queue
    public final synchronized int getEventCount()
    {
        return pendingEvents.size();
    }

    /**
     * Swaps in a new list instead of clearing, so the caller owns the returned list and later adds
     * do not reach it.
     */
    public final synchronized List drainEvents()
    {
        ArrayList arraylist = pendingEvents;
        pendingEvents = new ArrayList();
        return arraylist;
    }

    /**
     * Moves pending events into persistedEvents and writes each one that passes the checks into
     * the request. flag includes implicit events. Returns how many were written; on 0 the request
     * is left untouched. Events stay in persistedEvents after the call.
     */
    public final int fillRequest(GraphRequest graphrequest, Context context, boolean flag, boolean flag1)
    {
        int i;
        JSONArray jsonarray;
        // List changes and the skip-count snapshot happen under the same lock as addEvent, so no
        // event arrives halfway through.
        synchronized(this)
        {
            //Number of skipped events
            i = numSkippedEvents;

            //Add pending events to persistent list
            persistedEvents.addAll(pendingEvents);
            pendingEvents.clear();

            //Drop events whose names are filtered out
            ArrayList arraylist = persistedEvents;
            // Filtering runs after pending events are appended, so events added since the last
            // call are checked against the filter in this call too.
            if(EventFilterConfig.enabled)
            {
                Iterator iterator = arraylist.iterator();

                while (iterator.hasNext())
                {
                    String eventName = ((AppEvent)iterator.next()).name;

                    if(EventFilterConfig.filteredEventNames.contains(eventName))
                    {
                        iterator.remove();
                    }
                }
            }

            //Generate the JSON array
            jsonarray = new JSONArray();

            //Loop over persisted events and convert to JSON array
            for(Iterator iterator = persistedEvents.iterator(); iterator.hasNext();)
            {
                AppEvent appevent = (AppEvent)iterator.next();
                // A null checksum skips the integrity check, so the event is always written.
                String checksum = appevent.checksum;

                //Skip events whose checksum does not match their JSON
                if(checksum != null && !AppEvent.md5Checksum(appevent.jsonObject.toString()).equals(checksum))
                {
                    appevent.toString();
                    HashSet behaviors = BackgroundExecutors.behaviors;
                    // A mismatched event stays in persistedEvents but is not written.
                    continue;
                }

                //Skip implicit events unless they are requested
                if(!flag && appevent.isImplicit)
                {
                    continue;
                }
                jsonarray.put(appevent.jsonObject);
            }

            //Check that the JSON array is not empty
            if(jsonarray.length() == 0)
            {
                // Returns before the request is touched.
                return 0;
            }
        }

        //Additional fields
        JSONObject jsonobject;
        try
        {
            // Runs outside the lock, using the jsonarray and the skip count taken above.
            jsonobject = AppEventsLoggerUtility.getJSONObjectForGraphAPICall(AppEventsLoggerUtility.GraphAPIActivityType.CUSTOM_APP_EVENTS, appInfo, applicationId, flag1, context);

            //Additional field to specify num of dropped events
            if(numSkippedEvents > 0)
            {
                jsonobject.put("num_skipped_events", i);
            }
        }
        catch(JSONException _ex)
        {
            // On failure the request gets an empty object, and the events array is still attached
            // below.
            jsonobject = new JSONObject();
        }

        //Add the JSON object to the graph request
        graphrequest.graphObject = jsonobject;

        //Add the JSON array to the graph request
        Bundle bundle = graphrequest.parameters;
        // Existing parameters are kept; a new bundle is made only when there are none.
        if(bundle == null)
        {
            bundle = new Bundle();
        }

        String string = jsonarray.toString();
        if(string != null)
        {
            bundle.putString("custom_events", string);
            // The tag holds the same serialized array as the parameter.
            graphrequest.tag = string;
        }

        graphrequest.parameters = bundle;
        // Can be less than persistedEvents.size() because of checksum and implicit skips.
        return jsonarray.length();
    }
}
