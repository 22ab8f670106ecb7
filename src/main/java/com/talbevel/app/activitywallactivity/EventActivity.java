/*
 * Turns one event DTO into an activity-wall entry and handles the buttons on that entry. inputData
 * stores the context and runs parseJson, which fills the inherited fields (entity id, dates,
 * message format and parameters, button labels, one course row) and then calls createJsonString;
 * outputData later logs and returns outPutString. parseJson fills those fields only once setType
 * has supplied entity_type. actionListener acts on action codes "0" and "1", which match the
 * button keys: "0" opens an event screen and "1" hides the row in both the activity_wall table and
 * the WebView. run only resolves the ActionDispatcher instance.
 */
package com.talbevel.app.activitywallactivity;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EventListSerializedDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.TalbevelAddEventActivity;
import com.talbevel.app.uilib.TalbevelEventTotalListActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.handler.BundleFactory;
import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class EventActivity extends ActivityWallBaseActivity implements Runnable {

    public EventActivity() {
        super();
        this.entityClassName = "EventActivity";
        initializeLogger();
    }

    /**
     * The context is stored before parsing because parseJson reads string resources and the local
     * database through activityContext.
     */
    @Override
    public void inputData(Object object, Context context) {
        this.activityContext = context;
        this.parseJson(object);
    }

    @Override
    public void parseJson(Object object) {
        // A null object does nothing, not even createJsonString. A null entity_type skips all
        // field setup, but createJsonString still runs on whatever the fields already hold.
        if (object != null) {
            if (null != entity_type) {
                // Both collections are rebuilt on every parse, so parsing again replaces the
                // buttons and rows instead of adding to them. LinkedHashMap keeps the buttons in
                // insertion order, View ("0") before Hide ("1").
                mapActionButtonString = new LinkedHashMap<String, String>();
                arrayListMap = new ArrayList<TreeMap<String, String>>();
                // Throws ClassCastException if the object is not an EventListSerializedDTO.
                EventListSerializedDTO eventListSerializedDTO = (EventListSerializedDTO) object;
                entityId = eventListSerializedDTO.getId();
                bottomMessage = "";
                hideActivity = "0";

                symbol = "E";

                // Each result row lists the requested columns in order: index 0 is teacher and
                // index 1 is full_name. The course id is quote-escaped before it goes into the
                // where clause.
                ArrayList<ArrayList<String>> course = ApplicationUtil.getInstance().uploadListFromDB("course", new String[]{"teacher", "full_name"}, (String.format("course_server_id='%s'", escapeSqlLiteral(String.valueOf(eventListSerializedDTO.getCourseid())))), activityContext);
                ArrayList<String> teacherlist;
                String teacher = null;
                String course_full_name = null;
                // Only the first matching row is used. With no match, course_full_name stays null
                // and is passed to escapeHtml that way.
                if (course != null && !course.isEmpty()) {
                    teacherlist = course.get(0);
                    teacher = teacherlist.get(0);
                    course_full_name = teacherlist.get(1);
                }
                if (teacher != null) {
                    teacher.equalsIgnoreCase("");
                }

                // The dates change only when timestart is present; otherwise getInDate returns the
                // value from an earlier parse.
                if (eventListSerializedDTO.getTimestart() != null) {
                    mDate = eventListSerializedDTO.getTimestart();
                    modifiedDate = mDate;
                }
                // timestart must be numeric text, because Long.parseLong throws
                // NumberFormatException otherwise. Without timestart, msgformat and arrMsgParams
                // keep their previous values. Parameter 0 is the HTML-escaped event name and
                // parameter 1 is the formatted start date.
                if (eventListSerializedDTO.getTimestart() != null) {
                    arrMsgParams = new String[2];
                    arrMsgParams[0] = ContentQueries.escapeHtml(eventListSerializedDTO.getName());
                    arrMsgParams[1] = ApplicationUtil.getDateFromTime(Long.parseLong(eventListSerializedDTO.getTimestart()));
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityEventAdd);
                }
                // The keys "0" and "1" are the action codes that actionListener receives when
                // these buttons are pressed.
                mapActionButtonString.put("0", (activityContext.getResources().getString(ResourceIds.string.view)));
                mapActionButtonString.put("1", (activityContext.getResources().getString(ResourceIds.string.hide)));
                // Despite its name, this row carries the course full name together with the module
                // label configured for "course".
                TreeMap<String, String> teacherMap = new TreeMap<String, String>();
                teacherMap.put("message", ContentQueries.escapeHtml(course_full_name));
                teacherMap.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
                arrayListMap.add(teacherMap);
            }
            createJsonString();
        }
    }

    @Override
    public void setType(String entity_type) {
        this.entity_type = entity_type;
    }

    @Override
    public void setMesssageData(SNSDTO snsdto, Context context) {

    }

    @Override
    public String getEventType() {
        return super.getEventType();
    }

    @Override
    public String getEntityId() {
        return entityId;
    }

    @Override
    public String getInDate() {
        return modifiedDate;
    }

    @Override
    public String outputData() {
        printLog.log("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public void actionListener(final String activityID, String entityId, String action, String className, final WebView wvActivityWall, final Activity activity) {
        // Clicks with a null or "0" entity id are ignored, and so are action codes other than "0"
        // and "1".
        if (entityId != null && !entityId.equalsIgnoreCase("0")) {
            if (action != null && action.equalsIgnoreCase("0")) {

                if (action.equalsIgnoreCase("0")) {
                    // Only "EventAddedActivity" opens a single event; any other class name opens
                    // the full event list keyed by activityType and eventId.
                    if (className.equalsIgnoreCase("EventAddedActivity")) {
                        // The selected column indices are 0 name, 1 description, 2 eventtype, 3
                        // timeend, 4 timestart, 5 id, 6 calender_uri, 7 event_location, 8
                        // event_server_id and 9 courseid. The join to course adds no columns.
                        String query = StringHelper.concatThreeBuilder("SELECT distinct e.name, e.description, e.eventtype, e.timeend, e.timestart, e.id,e.calender_uri,e.event_location,e.event_server_id,e.courseid FROM event  e " + "left join course c on c.course_server_id=e.courseid where e.event_server_id= '", escapeSqlLiteral(entityId), "' ");
                        ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(query, activity);
                        if (list != null && !list.isEmpty()) {
                            ArrayList<String> data = null;
                            // When several rows match, the loop leaves data on the last one.
                            for (int i = 0; i < list.size(); i++) {
                                data = list.get(i);
                            }

                            // Timetable events open the timetable detail fragment with course id
                            // (9) and event server id (8); all other types open the add-event
                            // screen in display mode.
                            if (data.get(2).equalsIgnoreCase("timetable_event")) {

                                Bundle bundle = new Bundle();
                                bundle.putString("course_server_id", data.get(9));
                                bundle.putString("time_table_event_server_id", data.get(8));
                                ApplicationUtil.openTeacherStudentNavigationFragment(ApplicationUtil.getApplicatioContext(), "TalbevelTimeTableEventDetailFragment", bundle);
                            } else {
                                // The indices do not follow the key names: eventStartTime and
                                // event both get timestart (4), eventEndTime gets timeend (3),
                                // eventTypeSome gets the row id (5) and deletePersonalEvent gets
                                // calender_uri (6).
                                Bundle bundle = BundleFactory.createBundle("addEventFrom", "displayPersonalEvent");
                                bundle.putString("eventTitle", data.get(0));
                                bundle.putString("eventDescription", data.get(1));
                                bundle.putString("eventType", data.get(2));
                                bundle.putString("eventStartTime", data.get(4));
                                bundle.putString("eventEndTime", data.get(3));
                                bundle.putString("event", data.get(4));
                                bundle.putString("eventTypeSome", data.get(5));
                                bundle.putString("deletePersonalEvent", data.get(6));
                                bundle.putString("eventlocation", data.get(7));
                                bundle.putString("activityType", className);
                                bundle.putString("eventId", entityId);
                                TalbevelAddEventActivity talbevelAddEventActivity = TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), bundle);
                                // The stored context must be an AppCompatActivity, or this cast
                                // throws ClassCastException.
                                ApplicationUtil.openClass(talbevelAddEventActivity, (AppCompatActivity) getActivityContext());
                            }


                        }
                    } else {

                        Bundle bundle = UiHelper.createBundle("activityType", className, "eventId", entityId);
                        TalbevelEventTotalListActivity talbevelEventTotalListActivity = TalbevelEventTotalListActivity.newInstance(TalbevelEventTotalListActivity.class.getName(), bundle);
                        ApplicationUtil.openClass(talbevelEventTotalListActivity, (AppCompatActivity) getActivityContext());

                    }
                }

            } else if (action != null && action.equalsIgnoreCase("1")) {
                // Runs on the UI thread because the WebView must be driven from it. The stored row
                // is flagged first, so it stays hidden after a reload, and then hideRow removes it
                // from the page.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentValues initialValues = BundleFactory.createContentValues("hide_activity", "1");
                        ApplicationUtil.getInstance().updateDataInDB("activity_wall", initialValues, activity, StringHelper.appendTwoToBuilder(new StringBuilder("id='"),escapeSqlLiteral(activityID), "'"), null);
                        // For activityID 42 the loaded script is javascript:hideRow("42").
                        AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), activityID, "\")", wvActivityWall);
                    }
                });
            }
        }
    }

    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public void isSeen(boolean seen) {
        super.isSeen(seen);
    }

    @Override
    public void run() {
        processCommand();
    }

    private void processCommand() {
        // Only resolves the dispatcher instance; no action is dispatched from here
        ActionDispatcher.getInstance();
    }

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. it's becomes
     * it''s; null is returned unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void setShowAsNotification(int showAsNotification) {
        super.setShowAsNotification(showAsNotification);
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public void setEventType(String eventType) {
        super.setEventType(eventType);
    }

    /**
     * Holds "0" after a parse that had entity_type set.
     */
    @Override
    public String hideActivity() {
        return hideActivity;
    }
}
