/*
 * Shows the details of one timetable event. newInstance nests the caller's parameters in the
 * arguments, onCreate unwraps them, and onCreateView reads the course and event server ids and
 * binds the rows, dividers and toolbar header. Each onResume sets the title and starts
 * fetchEventDetail, which loads a TimeTableEventBean on a worker thread and signals a main-thread
 * Handler that fills each row or hides it with its divider. The order matters: onAttach fetches
 * the toolbar that onCreateView uses, and onCreateView binds the views that onResume and the
 * Handler touch.
 */
package com.talbevel.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.TimeTableEventBean;
import com.talbevel.app.entities.EventsEntity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.views.ExpandableTextView;

import expandable.ExpandAnimatorListener;
import expandable.ExpandAnimatorUpdateListener;
import expandable.OnExpandListener;

public class TalbevelTimeTableEventDetailFragment extends TalbevelModuleSearchImplActivity {
    /**
     * Host activity callback, taken from the attached context; told which screen is showing on
     * every resume.
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private Context context;
    /**
     * Parameter bundle holding the ids, or the raw arguments when no nested bundle was supplied.
     */
    private Bundle bundle;
    private String courseServerId;
    private String timeTableEventServerId;
    private SimpleAlphaAnimatedTextView topHeaderText;
    /**
     * Created fresh on each fetch and posted to from the worker thread once loading ends.
     */
    private Handler timeTableEventDetailHandler;
    /**
     * Written by the worker thread and read by the Handler callback after the empty message
     * arrives; stays null until a fetch completes.
     */
    private TimeTableEventBean timeTableEventBean;
    private CustomAnimatedTextView timeTableCourseName,
            timeTableEventName,
            timeTableGroup,
            timeTableResourseName,
            timeTableResourseType,
            timeTableFaculty,
            timeTableStartEndTime,
            timeTableStartTime,
            timeTableEndTime;
    private ExpandableTextView timeTableDescription;
    private CustomAnimatedImageViewLayout timeTableDescriptionImageView;
    private Toolbar toolbar;
    /**
     * Each divider sits beside a row and is hidden together with a missing row, so no stray
     * separators remain.
     */
    private View courseGroupDivider,
            groupResourceDivider,
            resourceResourceTypeDivider,
            resourceTypeFacultyDivider,
            facultyStartTimeDivider,
            startTimeEndTimeDivider;
    /**
     * Row containers hidden as a whole when their value is absent.
     */
    private LinearLayout eventCourseLinearLayout,
            eventGroupLinearLayout,
            eventResourceLinearLayout,
            eventResourceTypeLinearLayout,
            eventFacultyLinearLayout,
            eventStartTimeLinearLayout,
            eventEndTimeLinearLayout;

    /**
     * Wraps the caller's bundle under "parameters" next to the fragment name, which is the nesting
     * onCreate looks for first.
     */
    public static TalbevelTimeTableEventDetailFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelTimeTableEventDetailFragment talbevelTimeTableDetailFragment = new TalbevelTimeTableEventDetailFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("fragmentname", fragmentName);
        bundle1.putBundle("parameters", bundle);
        talbevelTimeTableDetailFragment.setArguments(bundle1);

        return talbevelTimeTableDetailFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host activity does not implement GetSelected,
        // so only such activities can host this fragment.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

        toolbar = ApplicationUtil.getInstance().getToolBar();
        // Lookup failures on the shared toolbar, such as a null toolbar or a missing child view,
        // are caught and logged so attaching still completes.
        try {
            toolbar.findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
            toolbar.findViewById(R.id.three_dots_menu).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");
            // Fallback for callers that put the ids straight into the arguments instead of nesting
            // them under "parameters".
            if (bundle == null) {
                bundle = getArguments();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_talbevel_time_table_event_detail, container, false);

        // With no bundle the ids stay null and are passed as null to the event lookup.
        if (bundle != null) {
            courseServerId = bundle.getString("course_server_id");
            timeTableEventServerId = bundle.getString("time_table_event_server_id");
        }

        // The toolbar field is set in onAttach, which always runs before this method.
        topHeaderText = toolbar.findViewById(R.id.user_page_text);
        topHeaderText.setVisibility(View.VISIBLE);
        CustomAnimatedImageButton threeDots = toolbar.findViewById(R.id.toolbar_three_dots);
        threeDots.setVisibility(View.GONE);

        timeTableEventName = v.findViewById(R.id.time_table_event_name);
        timeTableStartEndTime = v.findViewById(R.id.time_table_start_time_end_time);
        timeTableDescription = v.findViewById(R.id.expand_text_view);
        // Expand and collapse run for 750 ms with an overshoot, so the height briefly passes its
        // target before settling.
        timeTableDescription.setAnimationDuration(750L);
        // set interpolators for both expanding and collapsing animations
        timeTableDescription.setInterpolator(new OvershootInterpolator());
        timeTableDescription.setExpandInterpolator(new OvershootInterpolator());
        timeTableDescription.setCollapseInterpolator(new OvershootInterpolator());
        timeTableCourseName = v.findViewById(R.id.time_table_event_course_name);
        timeTableGroup = v.findViewById(R.id.time_table_event_group);
        timeTableResourseName = v.findViewById(R.id.time_table_event_resource_name);
        timeTableResourseType = v.findViewById(R.id.time_table_event_resource_type);
        timeTableFaculty = v.findViewById(R.id.time_table_event_faculty_title);
        timeTableStartTime = v.findViewById(R.id.time_table_event_start_time);
        timeTableEndTime = v.findViewById(R.id.time_table_event_end_time);
        timeTableDescriptionImageView = v.findViewById(R.id.time_table_event_name_indicator);

        courseGroupDivider = v.findViewById(R.id.course_group_divider);
        groupResourceDivider = v.findViewById(R.id.group_resource_divider);
        resourceResourceTypeDivider = v.findViewById(R.id.resource_resource_type_divider);
        resourceTypeFacultyDivider = v.findViewById(R.id.resource_type_faculty_divider);
        facultyStartTimeDivider = v.findViewById(R.id.faculty_start_time_divider);
        startTimeEndTimeDivider = v.findViewById(R.id.start_time_end_time_divider);

        eventCourseLinearLayout = v.findViewById(R.id.time_table_event_course_linear_layout);
        eventGroupLinearLayout = v.findViewById(R.id.time_table_event_group_linear_layout);
        eventResourceLinearLayout = v.findViewById(R.id.time_table_event_resource_linear_layout);
        eventResourceTypeLinearLayout = v.findViewById(R.id.time_table_event_resource_type_linear_layout);
        eventFacultyLinearLayout = v.findViewById(R.id.time_table_event_faculty_linear_layout);
        eventStartTimeLinearLayout = v.findViewById(R.id.time_table_event_start_time_linear_layout);
        eventEndTimeLinearLayout = v.findViewById(R.id.time_table_event_end_time_linear_layout);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the fixed value 151 and false to the host on every resume, before the data load
        // starts.
        getSelected.getSelectedFragmentName(151, false);
        topHeaderText.setText(context.getResources().getString(R.string.timetable_title_event));
        // Runs on every resume, so the event is reloaded each time the screen returns to the
        // foreground.
        fetchEventDetail();

        // Re-registered on every resume; each call replaces the previous listener on the chevron.
        timeTableDescriptionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandableTextView description = timeTableDescription;
                // Reads the view's state fields directly and repeats its toggle, so the chevron
                // image can drive the description.
                boolean expanded = description.expanded;
                int maxLines = description.maxLines;
                // Collapse when expanded, expand otherwise; ignored while an animation is running
                if (expanded) {
                    // While animating is true, a tap starts no second animation, and a negative
                    // maxLines disables toggling altogether.
                    if (!description.animating && maxLines >= 0) {
                        description.animating = true;
                        OnExpandListener listener = description.onExpandListener;
                        if (listener != null) {
                            listener.onCollapse(description);
                        }
                        // Shrinks from the current full height to the height recorded at the last
                        // expand; for example, with 480 px measured and 120 px recorded, the
                        // height animates from 480 down to 120.
                        ValueAnimator animator = ValueAnimator.ofInt(description.getMeasuredHeight(), description.collapsedHeight);
                        // The collapse path hands 1 to its animator listeners and the expand path
                        // hands 0.
                        animator.addUpdateListener(new ExpandAnimatorUpdateListener(description, 1));
                        animator.addListener(new ExpandAnimatorListener(description, 1));
                        animator.setInterpolator(description.collapseInterpolator);
                        animator.setDuration(description.animationDuration).start();
                    }
                } else if (!description.animating && maxLines >= 0) {
                    description.animating = true;
                    OnExpandListener listener = description.onExpandListener;
                    if (listener != null) {
                        listener.onExpand(description);
                    }
                    // Measures at the current width with unbounded height while the line limit
                    // still applies, which yields the collapsed height.
                    description.measure(View.MeasureSpec.makeMeasureSpec(description.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // Must be recorded before the limit is lifted; otherwise both measurements
                    // would give the full height and the animation would have no distance to
                    // cover.
                    description.collapsedHeight = description.getMeasuredHeight();
                    // Lifting the limit lets the second measure report the height of the whole
                    // text.
                    description.setMaxLines(Integer.MAX_VALUE);
                    description.measure(View.MeasureSpec.makeMeasureSpec(description.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int expandedHeight = description.getMeasuredHeight();
                    // Grows from the collapsed height to the full one, for example 120 px up to
                    // 480 px.
                    ValueAnimator animator = ValueAnimator.ofInt(description.collapsedHeight, expandedHeight);
                    animator.addUpdateListener(new ExpandAnimatorUpdateListener(description, 0));
                    animator.addListener(new ExpandAnimatorListener(description, 0));
                    animator.setInterpolator(description.expandInterpolator);
                    animator.setDuration(description.animationDuration).start();
                }
                // The icon follows the expanded field as read right after the animation starts: an
                // up chevron when true, a down chevron otherwise.
                timeTableDescriptionImageView.setImageResource(timeTableDescription.expanded ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down);
            }
        });

        // These callbacks are the ones the click handler fires just before each animation starts;
        // they only log.
        timeTableDescription.setOnExpandListener(new OnExpandListener() {
            @Override
            public void onCollapse(ExpandableTextView view) {
                printLog.log("TalbevelTimeTableDetail", "ExpandableTextView collapsed");
            }

            @Override
            public void onExpand(ExpandableTextView view) {
                printLog.log("TalbevelTimeTableDetail", "ExpandableTextView expanded");
            }
        });
    }

    private void fetchEventDetail() {
        // Handler(Callback) binds to the looper of the thread creating it, which here is the main
        // thread from onResume, so the view updates below run on the UI thread.
        timeTableEventDetailHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                // A null bean, meaning no event was found, leaves every view as inflated.
                if (timeTableEventBean != null) {
                    String timeTableDate = null,
                            eventStartTime = null,
                            eventDueTime = null;

                    // Both the date and the start clock time come from the start timestamp; the
                    // end timestamp supplies only the end clock time.
                    if (timeTableEventBean.getTimeTableEventStartTime() != null && timeTableEventBean.getTimeTableEventStartTime().length() > 0) {
                        timeTableDate = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(timeTableEventBean.getTimeTableEventStartTime(), "dd MMMM yyyy,");
                        eventStartTime = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(timeTableEventBean.getTimeTableEventStartTime(), "hh:mm a");
                    }
                    if (timeTableEventBean.getTimeTableEventEndTime() != null && timeTableEventBean.getTimeTableEventEndTime().length() > 0) {
                        eventDueTime = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(timeTableEventBean.getTimeTableEventEndTime(), "hh:mm a");
                    }
                    if (timeTableEventBean.getTimeTableEventName() != null && timeTableEventBean.getTimeTableEventName().length() > 0) {
                        timeTableEventName.setText(timeTableEventBean.getTimeTableEventName());
                    }
                    if (timeTableEventBean.getTimeTableEventDescription() != null && timeTableEventBean.getTimeTableEventDescription().length() > 0) {
                        timeTableDescription.setText(timeTableEventBean.getTimeTableEventDescription());
                    }
                    //Group
                    if (timeTableEventBean.getTimeTableEventGroup() != null && timeTableEventBean.getTimeTableEventGroup().length() > 0 && !timeTableEventBean.getTimeTableEventGroup().equalsIgnoreCase("null")) {
                        timeTableGroup.setText(timeTableEventBean.getTimeTableEventGroup());
                    } else {
                        eventGroupLinearLayout.setVisibility(View.GONE);
                        // The same divider is also hidden when the course name is missing, so
                        // either gap removes it.
                        courseGroupDivider.setVisibility(View.GONE);
                    }
                    //FacultyTitle
                    if (timeTableEventBean.getTimeTableEventFaculty() != null && !timeTableEventBean.getTimeTableEventFaculty().equalsIgnoreCase("null")) {
                        timeTableFaculty.setText(timeTableEventBean.getTimeTableEventFaculty());
                    } else {
                        eventFacultyLinearLayout.setVisibility(View.GONE);
                        resourceTypeFacultyDivider.setVisibility(View.GONE);
                    }
                    //Resource Name
                    if (timeTableEventBean.getTimeTableEventResourceName() != null && !timeTableEventBean.getTimeTableEventResourceName().equalsIgnoreCase("null")) {
                        timeTableResourseName.setText(timeTableEventBean.getTimeTableEventResourceName());
                    } else {
                        eventResourceLinearLayout.setVisibility(View.GONE);
                        groupResourceDivider.setVisibility(View.GONE);
                    }
                    //Resource Type
                    if (timeTableEventBean.getTimeTableEventResourceType() != null && !timeTableEventBean.getTimeTableEventResourceType().equalsIgnoreCase("null")) {
                        timeTableResourseType.setText(timeTableEventBean.getTimeTableEventResourceType());
                    } else {
                        eventResourceTypeLinearLayout.setVisibility(View.GONE);
                        resourceResourceTypeDivider.setVisibility(View.GONE);
                    }
                    //CourseName
                    if (timeTableEventBean.getTimeTableEventCourseName() != null && !timeTableEventBean.getTimeTableEventCourseName().equalsIgnoreCase("null")) {
                        timeTableCourseName.setText(timeTableEventBean.getTimeTableEventCourseName());
                    } else {
                        eventCourseLinearLayout.setVisibility(View.GONE);
                        courseGroupDivider.setVisibility(View.GONE);
                    }
                    //eventStartTime
                    if (eventStartTime != null && eventStartTime.length() > 0) {
                        timeTableStartTime.setText(eventStartTime);
                    } else {
                        eventStartTimeLinearLayout.setVisibility(View.GONE);
                        facultyStartTimeDivider.setVisibility(View.GONE);
                    }
                    //eventDueTime
                    if (eventDueTime != null && eventDueTime.length() > 0) {
                        timeTableEndTime.setText(eventDueTime);
                    } else {
                        eventEndTimeLinearLayout.setVisibility(View.GONE);
                        startTimeEndTimeDivider.setVisibility(View.GONE);
                    }
                    // The combined line is filled only when the date, start time and end time are
                    // all present; the format string receives them in that order.
                    if (timeTableDate != null && timeTableDate.length() > 0 && eventStartTime != null && eventStartTime.length() > 0 && eventDueTime != null && eventDueTime.length() > 0) {
                        timeTableStartEndTime.setText(String.format(context.getResources().getString(R.string.format_timetable_start_date_end_date_time), timeTableDate, eventStartTime, eventDueTime));
                    }
                }
                // Returning false leaves the message unconsumed, so the Handler's own
                // handleMessage also runs; a plain Handler does nothing there.
                return false;
            }
        });

        // The event is read on a separate thread so the entity lookup stays off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventsEntity eventsEntity = new EventsEntity(context);
                timeTableEventBean = eventsEntity.getTimeTableEventDetail(courseServerId, timeTableEventServerId);
                // Sent after the bean is assigned, so the callback sees the loaded value; the
                // message code 0 is never read by the callback.
                timeTableEventDetailHandler.sendEmptyMessage(0);
            }
        }).start();
    }
}
