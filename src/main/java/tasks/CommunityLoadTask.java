package tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import app.courselist.AppListData;
import app.courselist.CommunityViewModel;
import app.courselist.ConferenceListModel;
import app.courselist.TextState;
import app.courselist.UniversityState;
import app.courselist.WallList;
import app.session.AppModel;
import app.session.Member;
import app.session.WallItem;

import com.google.gson.Gson;
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.entities.CommunityEntity;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.GetConferenceListService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Loads the data of the community and conference screens off the main thread and hands it to their
 * models on the main thread, one kind per model: 1 the activity wall (WallList), 2 the appointments
 * by day (AppListData), 3 the joined communities (CommunityViewModel, by its filterClause), 4 the
 * conference list from the server (ConferenceListModel), 5 the community members (UniversityState),
 * 6 one member's detail (TextState, whose text is the member id).
 */
public final class CommunityLoadTask extends AsyncTask<Void, Void, Object> {

    private static final String MEMBER_COLUMNS = "SELECT participant_server_id, first_name, last_name, email, role,"
            + " designation, organizer_name, photo_url FROM participant";

    /**
     * A wall row's handler in com.talbevel.app.activitywallactivity by the notification's module
     * name: the class, the row's icon code, the query (by cmid) of the id the handler reads (null
     * where it reads the cmid itself; a push of the older form names that id in activity_id) and
     * the activity type it hands on (null: the course id); the topic content finds a page's topic
     * by its cmid for a "PageAddedActivity".
     */
    private static final java.util.Map<String, String[]> WALL_HANDLERS = new java.util.HashMap<>();

    static {
        WALL_HANDLERS.put("quiz", new String[]{"QuizActivity", "Q", "SELECT activity_id FROM activities_module WHERE cmid = ?", null});
        WALL_HANDLERS.put("questionnaire", new String[]{"SurveyActivity", "S", "SELECT questionnaire_survey_id FROM survey WHERE course_module_id = ?", null});
        WALL_HANDLERS.put("page", new String[]{"PageActivity", "P", null, "PageAddedActivity"});
        WALL_HANDLERS.put("zoom", new String[]{"LiveClassActivity", "UE", null, null});
        // a message (no module, by the notification's name): the wall's message handler opens the conversation with its sender
        WALL_HANDLERS.put("instantmessage", new String[]{"AdminMessageActivity", "AM", null, "ReceiveMessageActivity"});
        // a quiz's grade (by the activity_type of a push of the older form, as the pending notifications read it): its progress graph
        WALL_HANDLERS.put("quiz_grade", new String[]{"QuizGradeActivity", "QG", null, null});
        // a chat room (a chat module by its cmid, or a push of the older form by its activity_id, the room's id): its course's chat rooms
        WALL_HANDLERS.put("chat", new String[]{"AddChatRoomWallActivity", "CH", "SELECT activity_id FROM activities_module WHERE cmid = ?", null});
        // a course's participant (a push of the older form, by the user's activity_id): the participant list
        WALL_HANDLERS.put("participant", new String[]{"ParticipantActivity", "S", null, null});
        // a post in a chat room (a push of the older form, by the room's activity_id): the room's conversation
        WALL_HANDLERS.put("chatpost", new String[]{"AddChatPostActivity", "F", null, null});
        // a file or a link added to a topic: the handler opens the content of the topic that holds its cmid
        WALL_HANDLERS.put("resource", new String[]{"AttachmentActivity", "ATT", null, null});
        WALL_HANDLERS.put("url", new String[]{"AttachmentActivity", "ATT", null, null});
        // a poll (by the activity_type of a push of the older form, whose activity_id is the poll's id): the poll
        WALL_HANDLERS.put("choice", new String[]{"PollActivity", "POLL", null, null});
    }

    public final Object model;
    public final int kind;

    public CommunityLoadTask(Object model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        if (kind == 1) {
            // The wall's binding shows the list that the screen observes.
            ((WallList) model).userObservableArrayList = ((WallList) model).items;
        }
    }

    @Override
    protected Object doInBackground(Void... voids) {
        Context context = ApplicationUtil.getApplicatioContext();
        try {
            switch (kind) {
                case 1: {
                    ArrayList<WallItem> items = new ArrayList<>();
                    for (SNSDTO notification : new NotificationEntity(context).getNotificationData(context)) {
                        WallItem item = new WallItem();
                        // A tap runs the activity-wall handler that the type names with the id it
                        // reads: a quiz's or a survey's own id, a page's cmid, a graded quiz's activity_id.
                        String[] handler = WALL_HANDLERS.get(String.valueOf(notification.getModname()));
                        handler = handler == null ? WALL_HANDLERS.get(String.valueOf(notification.getName())) : handler;
                        SNSDataDTO older = new Gson().fromJson(firstValue(context, "SELECT message FROM notification_message WHERE id = ?", String.valueOf(notification.getId())), SNSDataDTO.class);
                        handler = handler == null && older != null ? WALL_HANDLERS.get(String.valueOf(older.getActivity_type())) : handler;
                        String cmid = notification.getCmid() != 0 ? String.valueOf(notification.getCmid())
                                : older != null && older.getActivity_id() != null ? older.getActivity_id() : String.valueOf(notification.getUserfromid());
                        item.id = handler == null ? "" : handler[2] == null || notification.getCmid() == 0 ? cmid : firstValue(context, handler[2], cmid);
                        item.type = handler == null ? notification.getNotificationType() : handler[0];
                        // the tag's third part, which the handler reads as the activity type
                        item.courseId = handler == null || handler[3] == null ? notification.getCourseid() : handler[3];
                        item.msg = notification.getSubject() == null ? "" : notification.getSubject();
                        // The row picks its icon from the activity type code (C, TO, A, ...).
                        item.ttIcon = handler == null ? notification.getNotificationType() : handler[1];
                        items.add(item);
                    }
                    return items;
                }
                case 2: {
                    // The appointments made with speakers (CreateConferenceAppointment), earliest first.
                    ArrayList<AppModel> appointments = new ArrayList<>();
                    for (ArrayList<String> row : ApplicationUtil.getInstance().selectListFromQuery(context,
                            "SELECT name, description, event_location, timestart, timeend FROM event WHERE eventtype = ? ORDER BY timestart",
                            new String[]{"appointment"})) {
                        AppModel appointment = new AppModel();
                        appointment.eventName = row.get(0);
                        appointment.description = row.get(1);
                        appointment.location = row.get(2);
                        appointment.mStartTime = parseLong(row.get(3));
                        appointment.mEndTime = parseLong(row.get(4));
                        appointment.duration = ((appointment.mEndTime - appointment.mStartTime) / 60) + " min";
                        appointments.add(appointment);
                    }
                    return appointments;
                }
                case 3: {
                    String filter = ((CommunityViewModel) model).filterClause;
                    return new CommunityEntity(context).getCommunityJoined(filter == null ? "" : filter);
                }
                case 4: {
                    SyncEventManager.getInstance().addWorkerSubscriber((ConferenceListModel) model);
                    INetworkService service = SyncServiceCaller.createService(GetConferenceListService.class);
                    if (service != null) {
                        service.setContext(context);
                        service.setModuleType("conference");
                        service.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(service);
                    return null;
                }
                case 5: {
                    ArrayList<Member> members = new ArrayList<>();
                    for (ArrayList<String> row : ApplicationUtil.getInstance().selectListFromQuery(context,
                            MEMBER_COLUMNS + " WHERE participant_server_id != ? GROUP BY participant_server_id ORDER BY LOWER(first_name)",
                            new String[]{String.valueOf(ApplicationUtil.userId)})) {
                        members.add(toMember(row));
                    }
                    return members;
                }
                case 6: {
                    String memberId = ((TextState) model).text;
                    ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(context,
                            MEMBER_COLUMNS + " WHERE participant_server_id = ? LIMIT 1", new String[]{String.valueOf(memberId)});
                    return rows.isEmpty() ? null : toMember(rows.get(0));
                }
                default:
                    throw new IllegalStateException("unknown kind " + kind);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        switch (kind) {
            case 1: {
                WallList wallList = (WallList) model;
                ArrayList<WallItem> items = result == null ? new ArrayList<>() : (ArrayList<WallItem>) result;
                // The "nothing here" text shows only when there is nothing on the wall.
                wallList.showMsg.set(items.isEmpty() ? View.VISIBLE : View.GONE);
                wallList.pageIndex++;
                wallList.items.addAll(items);
                return;
            }
            case 2: {
                AppListData appList = (AppListData) model;
                if (result == null) {
                    return;
                }
                ArrayList<AppModel> appointments = (ArrayList<AppModel>) result;
                ObservableArrayList<ObservableArrayList<AppModel>> days = new ObservableArrayList<>();
                ObservableArrayList<Long> dates = new ObservableArrayList<>();
                long currentDay = Long.MIN_VALUE;
                for (AppModel appointment : appointments) {
                    long day = startOfDay(appointment.mStartTime);
                    if (day != currentDay) {
                        currentDay = day;
                        days.add(new ObservableArrayList<>());
                        dates.add(appointment.mStartTime);
                    }
                    days.get(days.size() - 1).add(appointment);
                }
                appList.appointments.addAll(appointments);
                // Each day's date goes in before its row, which reads it when it binds.
                appList.labelList.addAll(dates);
                appList.userObservableArrayList.addAll(days);
                appList.items.addAll(days);
                return;
            }
            case 3:
                if (result != null) {
                    ((CommunityViewModel) model).communities.addAll((ArrayList<CommunityDetailDTO>) result);
                }
                return;
            case 5: {
                UniversityState state = (UniversityState) model;
                if (result != null) {
                    // The cache is what the member filter shows for an empty query.
                    UniversityState.cache.addAll((ArrayList<Member>) result);
                    state.list.addAll((ArrayList<Member>) result);
                }
                return;
            }
            case 6:
                if (result != null) {
                    ((TextState) model).observableText.set(result);
                }
                return;
            default:
        }
    }

    private static Member toMember(ArrayList<String> row) {
        Member member = new Member();
        member.userId = row.get(0);
        member.firstName = row.get(1);
        member.lastName = row.get(2);
        member.name = (row.get(1) == null ? "" : row.get(1)) + " " + (row.get(2) == null ? "" : row.get(2));
        member.email = row.get(3);
        member.role = row.get(4);
        member.designation = row.get(5);
        member.organization = row.get(6);
        member.imageUrl = row.get(7);
        member.primaryText = member.name;
        member.secondaryText = member.organization;
        member.memberDetailTag = member.userId;
        return member;
    }

    /** The first column of the query's first row, or "" when it finds none. */
    private static String firstValue(Context context, String sql, String arg) {
        ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(context, sql, new String[]{arg});
        return rows == null || rows.isEmpty() ? "" : rows.get(0).get(0);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Midnight of the day (device time zone) of a time in seconds. */
    private static long startOfDay(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
