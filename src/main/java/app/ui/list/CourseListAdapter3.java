/*
 * Binds a list of CourseListDTO rows into course cards for a RecyclerView and routes taps on a
 * card to the topic list screen. getItemViewType picks view type 1 or 2 from BUILD_CONFIG and the
 * course's main and enrollment types, and onCreateViewHolder inflates one of two layouts to match.
 * onBindViewHolder fills the card's text, live-class status, event list and progress pie, then
 * attaches listeners that each get a reference back to this adapter. The adapter fields hold
 * shared state for these listeners: handler, completionPercent and liveClassAgoText are
 * overwritten on each bind, and the getItemViewType flags reflect the last position it was asked
 * about. openCourse reads the list index from the tapped view's id, which bind sets to the row
 * position.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.text.HtmlCompat;

import broadcast.LocalBroadcastHelper;
import logging.ErrorLogger;
import app.resources.ColorResolver;
import compat.DividerDrawableLoader;
import app.tasks.TouchListener;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.ui.TalbevelCourseListActivity;
import com.talbevel.app.ui.TalbevelTopicListActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are read from the raw courses list by adapter position and cast to CourseListDTO, so every
 * element must be a CourseListDTO.
 */
public final class CourseListAdapter3 extends RecyclerView.Adapter {
    public final ErrorLogger errorHandler;
    /**
     * Mode string for the screen: "courseLink" turns rows into a picker with a radio button and
     * makes openCourse do nothing, while "topicLink", "notesLink" and "blockLink" send openCourse
     * down the navigation-finish route.
     */
    public final String refLink;
    /**
     * Full scale of the progress pie: the remaining slice is maxProgress minus completionPercent,
     * so 35 percent done draws a 65 slice and a 35 slice.
     */
    public final float maxProgress;
    /**
     * A button outside the list, so it is not part of any row; each bind of a position-1 holder
     * replaces its click listener.
     */
    public final CustomAnimatedButton actionButton;
    public final Context context;
    /**
     * Starts at -1, a value no adapter position takes.
     */
    public int selectedPosition;
    public final TalbevelCourseListActivity activity;
    /**
     * Scratch value for the row being bound: reset to 0 on each bind of a position-1 holder, then
     * read later in that same bind for the pie and the progress text.
     */
    public int completionPercent;
    /**
     * Guards the showcase broadcast so it goes out on the first bind only; nothing shown resets
     * it, so it fires once for each adapter instance.
     */
    public boolean showcaseShown;
    public final androidx.recyclerview.widget.RecyclerView.RecycledViewPool viewPool;
    /**
     * Running count of getItemCount calls, used only for the log line there.
     */
    public int itemCountCalls;
    public final List courses;
    /**
     * Source of the class-name value forwarded by openCourse in topic-link mode; it must be
     * non-null for that route.
     */
    public final Bundle arguments;
    /**
     * isZeroCourseType, isStandard and isProfessional are side effects of getItemViewType and
     * describe whichever position was asked about last, not a fixed row.
     */
    public boolean isZeroCourseType;
    public boolean isStandard;
    /**
     * Replaced with a new Handler on each bind, wrapping the holder just bound, so it always
     * refers to the most recently bound row.
     */
    public Handler handler;
    public String unusedTextI;
    public String unusedTextG;
    /**
     * Relative start-time text of the live class in the last bound row; written during the
     * live-class status step in bind.
     */
    public String liveClassAgoText;
    public String unusedTextV;
    /** Id and full name of the course picked with the row's radio button (CourseActionListener). */
    public String selectedCourseId;
    public String selectedCourseName;
    /** The course link built from the selected course (CourseLinkClickListener). */
    public String courseLink;

    public boolean isProfessional;
    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static RadioButton radioButton;

    /**
     * Stores the given list by reference, so later changes to it show up here only after the
     * RecyclerView is notified; selectedPosition starts at -1 and every flag starts false.
     */
    public CourseListAdapter3(Context context, List courses, ErrorLogger errorLogger, String refLink, TalbevelCourseListActivity activity, CustomAnimatedButton actionButton,Bundle arguments) {

        this.maxProgress = 100F;

        this.completionPercent = 0;
        this.selectedPosition = -1;
        this.itemCountCalls = 0;
        this.isProfessional = false;
        this.isZeroCourseType = false;
        this.isStandard = false;
        this.showcaseShown = false;
        this.viewPool = new androidx.recyclerview.widget.RecyclerView.RecycledViewPool();
        this.context = context;
        this.errorHandler = errorLogger;
        this.courses = courses;
        this.activity = activity;
        this.refLink = refLink;
        this.actionButton = actionButton;
        this.arguments=arguments;
    }

    /**
     * pos is not the list index: it is passed on as the "topicCompletion" string. The course is
     * found by view.getId(), so the caller must pass a view whose id bind set to the row position,
     * such as printButton or extraLayout.
     */
    public final void openCourse(int pos, View view)
    {
        // In picker mode a row is chosen through its radio button instead, so opening a course is
        // skipped entirely.
        if(refLink !=null && refLink.equalsIgnoreCase("courseLink")){
            return;
        }
        String courseId = null;
        String courseFullName = null;
        String fromActivity = "course";
        Bundle bundle = null;
        String courserIdString = "courserIdString";
        // Any failure while building the bundle, for example an index out of range from a view id
        // that was not set to a position, is logged and ends the method without navigating.
        try {
            int i = view.getId();
            courseId = ((CourseListDTO)this.courses.get(i)).getCourseId();
            courseFullName = ((CourseListDTO)this.courses.get(i)).getCourseFullName();
            bundle = new Bundle();
            bundle.putString(courserIdString, courseId);
            bundle.putString("courseName", courseFullName);
            // Sent as text, so pos 40 becomes "40".
            bundle.putString("topicCompletion", pos + "");

            bundle.putString("startdate", ((CourseListDTO)this.courses.get(i)).getUserCourseEnrolStartDate());
            bundle.putString("enddate", ((CourseListDTO)this.courses.get(i)).getUserCourseEnrolEndDate());
            bundle.putString("fromActivty", fromActivity);
            bundle.putString("refrenceLinkActivty",refLink);

            // A null or empty teacher is normalised to "", so the receiver always finds a
            // teacherName key.
            if (((CourseListDTO)this.courses.get(i)).getTeacher() != null
                    && !((CourseListDTO)this.courses.get(i)).getTeacher().equalsIgnoreCase("")) {
                bundle.putString("teacherName", ((CourseListDTO)this.courses.get(i)).getTeacher());
            } else {
                bundle.putString("teacherName", "");
            }

            // accessDate is added only when course data exists; otherwise the bundle has no such
            // key.
            if (((CourseListDTO)this.courses.get(i)).getCourseData() != null) {
                bundle.putStringArray("accessDate", ((CourseListDTO)this.courses.get(i)).getCourseData());
            }
        } catch (Exception e) {

            ApplicationUtil.loggerInfo(e);
            return;
        }

        // Navigation runs in its own try, so a failure here is logged after the bundle was built
        // without affecting the caller.
        try {
            // All three link modes share one route and all mark the bundle with the same
            // "topicLink" origin value.
            if (refLink != null && (refLink.equalsIgnoreCase("topicLink") || refLink.equalsIgnoreCase("notesLink")|| refLink.equalsIgnoreCase("blockLink"))) {
                bundle.putString("fromLinkActivity", "topicLink");
                // The class-name resource string is used as the bundle key, and its value is
                // copied from the constructor arguments; null arguments throw here and land in the
                // catch below.
                bundle.putString(this.context.getResources().getString(R.string.classname),arguments.getString(this.context.getResources().getString(R.string.classname)));

                ApplicationUtil.openTeacherStudentNavigationFragmentFinish(this.context, "TalbevelTopicListActivity", bundle);
            }else{
                // Outside the link modes the class name is fixed to the course-list name, and the
                // topic list is opened as a new fragment instance built from the same bundle.
                bundle.putString(this.context.getResources().getString(R.string.classname), "TalbevelCourseList");

                ApplicationUtil.openClassNotAdded(TalbevelTopicListActivity.newInstance(TalbevelTopicListActivity.class.getName(), bundle), "TalbevelCourseList", bundle);
            }

        } catch (Exception e) {

            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Logs at error level on every call with the running call count, then reports the list size.
     */
    @Override
    public final int getItemCount() {
        Log.e("count", String.valueOf(++this.itemCountCalls));

        return this.courses.size();
    }

    /**
     * The position itself is the id, so ids move with the items when rows are inserted or removed.
     */
    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    /**
     * Returns only 1 or 2. With BUILD_CONFIG 0 every row is 1. Otherwise professional courses are
     * always 1, whatever their course type, and other courses are 1 only when enrollment type is
     * exactly "paid" and 2 otherwise. The course main type must be non-null in that branch.
     */
    @Override
    public final int getItemViewType(int position) {
        if (ApplicationConstantBase.BUILD_CONFIG == 0) {

            return 1;
        } else {
            if (((CourseListDTO)this.courses.get(position)).getCourseMainType().equalsIgnoreCase("professional")) {
                this.isProfessional = true;
                this.isStandard = false;
                // A course type of "0" only changes the flag; both paths return the same view
                // type.
                if (((CourseListDTO)this.courses.get(position)).getCourseType() != null && ((CourseListDTO)this.courses.get(position)).getCourseType().equalsIgnoreCase("0")) {
                    this.isZeroCourseType = true;
                    return 1;
                } else {
                    this.isZeroCourseType = false;
                    return 1;
                }
            } else {
                this.isZeroCourseType = false;
                this.isStandard = true;
                this.isProfessional = false;
                // The match is case-sensitive: enrollment type "paid" gives 1, while "Paid",
                // "free", an empty string or null give 2.
                return ((CourseListDTO)this.courses.get(position)).getEnrollmentType() != null && !((CourseListDTO)this.courses.get(position)).getEnrollmentType().isEmpty() && ((CourseListDTO)this.courses.get(position)).getEnrollmentType().equals("paid") ? 1 : 2;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be an ItemViewHolder, which onCreateViewHolder always returns. Marking
        // it non-recyclable keeps it out of the shared pool.
        ItemViewHolder newsHolder = (ItemViewHolder)holder;
        newsHolder.setIsRecyclable(false);
        // Runs once, on whichever row binds first, but always takes the format type from the first
        // course, so it reads index 0 even when another row is bound first.
        if (!this.showcaseShown) {
            this.showcaseShown = true;
            Intent intent = new Intent("com.course.screen");
            intent.setAction("com.course.screen");
            Bundle extras = StringHelper.newBoolBundle("showcase", true);

            extras.putString("course_formate_type", ((CourseListDTO)this.courses.get(0)).getCourseFormatType());
            extras.putInt("viewtype", newsHolder.position);
            intent.putExtras(extras);
            LocalBroadcastHelper.getInstance(this.context).sendBroadcast(intent);
        }

        // Each bind creates a new callback and Handler for this holder and drops the reference to
        // the previous one.
        MessageHandlerCallback mHandlerCallback = new MessageHandlerCallback(newsHolder, 1);
        this.handler = new Handler(mHandlerCallback);
        String startDate;

        // Fee and course-kind details apply only when BUILD_CONFIG is 1.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) {

            // Built as a space, the currency, a space, then the fee, e.g. currency "USD" and fee
            // 499 give " USD 499".
            startDate = " " + ((CourseListDTO)this.courses.get(position)).getCourseCurrency() + " " + ((CourseListDTO)this.courses.get(position)).getCourseFee();
            newsHolder.amountView.setText(startDate);

            if (newsHolder.expanded) {
                // Only a value of exactly 1 shows the certificate image; any other value leaves
                // its visibility as the layout set it.
                if (((CourseListDTO)this.courses.get(position)).getCertificate_provided() == 1) {
                    newsHolder.imageLayout.setVisibility(View.VISIBLE);
                }

                if (((CourseListDTO)this.courses.get(position)).getIsPaid() == "no") {
                    newsHolder.shareButton.setVisibility(View.VISIBLE);
                } else {
                    newsHolder.shareButton.setVisibility(View.GONE);
                }

                // A selected holder is shown as self-paced with its category and duration, and any
                // other holder as instructor-led.
                if (newsHolder.selected) {
                    Drawable icon = DividerDrawableLoader.getDrawable(this.context, R.drawable.ic_course_completed);
                    newsHolder.iconView.setImageDrawable(icon);
                    newsHolder.typeView.setText("Self Paced");
                    if (((CourseListDTO)this.courses.get(position)).getCourseCategoryName() != null)
                        newsHolder.codeView.setText(": " + ((CourseListDTO)this.courses.get(position)).getCourseCategoryName());
                    else
                        newsHolder.codeView.setVisibility(View.GONE);

                    // Duration text appears only when the duration is above zero and a unit is
                    // present, e.g. 6 and "weeks" give "6 weeks".
                    if (((CourseListDTO)this.courses.get(position)).getCourseDuration() > 0L && ((CourseListDTO)this.courses.get(position)).getCourseDurationType() != null && !((CourseListDTO)this.courses.get(position)).getCourseDurationType().isEmpty()) {
                        startDate = ((CourseListDTO)this.courses.get(position)).getCourseDuration() + " " + ((CourseListDTO)this.courses.get(position)).getCourseDurationType();
                        newsHolder.nameView.setText(startDate);
                    }

                } else {
                    Drawable icon = DividerDrawableLoader.getDrawable(this.context, R.drawable.ic_course_upcoming);
                    newsHolder.iconView.setImageDrawable(icon);
                    newsHolder.typeView.setText("Instructor Led");
                }
                newsHolder.shareButton.setOnClickListener(new CoursePaymentClickListener2(this, position));

            } else {
                // A non-expanded holder hides the amount and shows enrolment start and end as
                // formatted date-times. These parses are not caught here, so a non-numeric
                // timestamp throws out of bind.
                newsHolder.amountView.setVisibility(View.GONE);
                if (((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate() != null) {
                    startDate = " " + ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate()), ApplicationConstant.CONVERT_TO_DATE_TIME, 3);
                    newsHolder.totalView.setText(startDate);
                }
                if (((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate() != null) {
                    startDate =" "+ ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate()), ApplicationConstant.CONVERT_TO_DATE_TIME, 3);
                    newsHolder.statusView.setText(startDate);
                }
                Drawable icon = DividerDrawableLoader.getDrawable(this.context, R.drawable.ic_course_live);
                newsHolder.iconView.setImageDrawable(icon);

                // A new CourseTypeThread for this position is started on every bind that reaches
                // this branch.
                new CourseTypeThread(this, position).start();

            }
        }

        // Holders whose position field is 1 get the full card below, and all others get the short
        // card in the final else.
        if (newsHolder.position == 1) {

            if (ApplicationConstantBase.BUILD_CONFIG == 0) {
                newsHolder.detailLayout.setVisibility(View.GONE);
                newsHolder.iconView.setVisibility(View.GONE);
                newsHolder.typeView.setVisibility(View.GONE);
                newsHolder.footerLayout.setVisibility(View.GONE);
                newsHolder.contentLayout.setVisibility(View.GONE);
                newsHolder.subtitleView.setVisibility(View.VISIBLE);
                newsHolder.codeView.setVisibility(View.GONE);
                newsHolder.subtitleView.setText(this.context.getString(R.string.course_upcoming));
            }
            // Body, remark and menu button start hidden, and only the live-class branches below
            // make remark and menu visible again.
            newsHolder.bodyText.setVisibility(View.GONE);
            newsHolder.remarkView.setVisibility(View.GONE);
            newsHolder.menuButton.setVisibility(View.GONE);
            // The listener is attached even while the menu button is hidden, so it takes effect as
            // soon as a status branch shows the button.
            newsHolder.menuButton.setOnClickListener(new LiveClassClickListener(position, newsHolder,this));

            // Live class status: upcoming, running, just finished, or none left
            if (((CourseListDTO)this.courses.get(position)).getClosestBean() != null) {
                if (ApplicationConstantBase.LIVE_CLASS_CONFIG) {
                    LiveClassesBean liveClassesBean = ((CourseListDTO)this.courses.get(position)).getClosestBean();
                    // Timestamps are Unix seconds and the duration is in minutes, so start 10000
                    // with duration 45 gives end 10000 + 45 * 60 = 12700 and, at now 9000,
                    // timeRemaining 1000.
                    long timeRemaining = Long.parseLong(liveClassesBean.getDate_in_timestamp()) - ApplicationUtil.getCurrentUnixTime();
                    long classStartTime = Long.parseLong(liveClassesBean.getDate_in_timestamp());
                    long classEndTime = Long.parseLong(liveClassesBean.getLiveClassDuration()) * 60L + classStartTime;
                    this.liveClassAgoText = ApplicationUtil.getAccessAgoTime(liveClassesBean.getDate_in_timestamp(), this.context);
                    String liveClassEndTimeAgoText = ApplicationUtil.getAccessAgoTime(String.valueOf(classEndTime), this.context);
                    // At exactly the start second timeRemaining is 0, which none of the first
                    // three branches accept, so the final else branch runs.
                    if (timeRemaining > 0L) {
                        long unixtime = ApplicationUtil.getCurrentUnixTime();
                        // Whole days until the start, by integer division by 86400: 200000 seconds
                        // gives 2, and anything under one day gives 0 and falls to the live
                        // countdown.
                        long timecommig = (Long.parseLong(liveClassesBean.getDate_in_timestamp()) - unixtime) / (long)(60 * 60 * 24);
                        if (timecommig > 0L) {
                            newsHolder.remarkView.setVisibility(View.VISIBLE);
                            newsHolder.menuButton.setVisibility(View.VISIBLE);
                            newsHolder.remarkView.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_ended_text));
                            newsHolder.remarkView.setText(String.format(this.context.getResources().getString(R.string.live_class_starts_in_minutes), String.valueOf(timecommig)));
                        } else {
                            newsHolder.remarkView.setVisibility(View.VISIBLE);
                            newsHolder.menuButton.setVisibility(View.VISIBLE);
                            newsHolder.remarkView.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_ended_text));
                            String timerFormat = this.context.getResources().getString(R.string.live_class_starts_in) + "%02d:%02d:%02d";
                            // The timer runs in milliseconds, so 1000 seconds left becomes 1000000
                            // ms. Its format is the localized prefix followed by an
                            // hours:minutes:seconds pattern.
                            LiveClassCountdownTimer timer = new LiveClassCountdownTimer(this, timeRemaining * 1000L, newsHolder, timerFormat, timeRemaining,liveClassesBean);
                            timer.start();
                        }
                    } else if (timeRemaining < 0L && ApplicationUtil.getCurrentUnixTime() > Long.parseLong(liveClassesBean.getDate_in_timestamp()) && ApplicationUtil.getCurrentUnixTime() < classEndTime) {
                        newsHolder.remarkView.setVisibility(View.VISIBLE);
                        newsHolder.menuButton.setVisibility(View.VISIBLE);
                        newsHolder.remarkView.setText(String.format(this.context.getResources().getString(R.string.live_class_started_ago), this.liveClassAgoText));
                        newsHolder.remarkView.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_remark_text));
                    } else if (timeRemaining < 0L && ApplicationUtil.getCurrentUnixTime() < classEndTime + 1800L) {
                        newsHolder.remarkView.setVisibility(View.VISIBLE);
                        newsHolder.menuButton.setVisibility(View.VISIBLE);
                        newsHolder.remarkView.setText(String.format(this.context.getResources().getString(R.string.live_class_ended_ago), liveClassEndTimeAgoText));
                        newsHolder.remarkView.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_remark_text));
                    } else {
                        newsHolder.remarkView.setVisibility(View.VISIBLE);
                        newsHolder.menuButton.setVisibility(View.VISIBLE);

                        newsHolder.menuButton.setBackgroundResource(R.drawable.ic_course_menu_button);
                        newsHolder.remarkView.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_remark_text));
                        newsHolder.remarkView.setText(this.context.getResources().getString(R.string.live_class_over));
                    }
                }
            }

            // Each event entry is read as a list of strings, and this read needs the first entry
            // to hold at least three items.
            if (((CourseListDTO)this.courses.get(position)).getEventList() != null && !((CourseListDTO)this.courses.get(position)).getEventList().isEmpty() && ((CourseListDTO)this.courses.get(position)).getEventList().size() > 0) {
                startDate = (String) ((ArrayList) ((CourseListDTO)this.courses.get(position)).getEventList().get(0)).get(2);
            }
             ArrayList<ArrayList<String>> eventList = ((CourseListDTO)this.courses.get(position)).getEventList();
             RecyclerView liveRecyclerView=newsHolder.recyclerView;
            // A new nested adapter over this course's events is created on every bind. The
            // zoom-out button is shown only when there are events to list.
            if (eventList != null && ((CourseListDTO)this.courses.get(position)).getEventList().size() > 0) {
                ArrayList<ArrayList<String>> items = ((CourseListDTO)this.courses.get(position)).getEventList();
                ActivityListAdapter liveClassListAdapter =new ActivityListAdapter();
                liveClassListAdapter.title="practice";
                liveClassListAdapter.subtitle="live";
                liveClassListAdapter.context=this.context;
                liveClassListAdapter.items=items;
                liveRecyclerView.setAdapter(liveClassListAdapter);
                newsHolder.zoomOutButton.setVisibility(View.VISIBLE);
                liveRecyclerView.setVisibility(View.VISIBLE);
            } else {
                liveRecyclerView.setVisibility(View.GONE);
                newsHolder.zoomOutButton.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the expand button's space in the layout when the
            // status is zero or below.
            if (((CourseListDTO)this.courses.get(position)).getRepresentativeStatus() > 0) {
                newsHolder.expandButton.setVisibility(View.VISIBLE);
            } else {
                newsHolder.expandButton.setVisibility(View.INVISIBLE);
            }

            // The summary is parsed as legacy HTML and shown in both the body and the header. With
            // no summary, the whole actions layout is hidden instead.
            if (((CourseListDTO)this.courses.get(position)).getCourseSummary() != null && !((CourseListDTO)this.courses.get(position)).getCourseSummary().equals("")) {
                newsHolder.bodyText.setText(HtmlCompat.fromHtml(((CourseListDTO)this.courses.get(position)).getCourseSummary(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                Spanned quizHtml = HtmlCompat.fromHtml(((CourseListDTO)this.courses.get(position)).getCourseSummary(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                newsHolder.headerText.setText(quizHtml);
            }else {
                newsHolder.actionsLayout.setVisibility(View.GONE);

            }

            // The course data is expected as exactly [access timestamp, completion percent]. With
            // any other length completionPercent is 0 for this row. A parse failure is
            // logged, and binding goes on.
            String accessTimestamp = "";
            this.completionPercent = 0;
            try {
                String[] string = ((CourseListDTO)this.courses.get(position)).getCourseData();
                if (string != null && string.length == 2) {
                    accessTimestamp = string[0];
                    String completionPercentStr = string[1];
                    if (completionPercentStr != null) {
                        this.completionPercent = Integer.parseInt(completionPercentStr);
                    } else {
                        this.completionPercent = 0;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            // The full course name is set on every bind of this holder kind, independent of the
            // other fields.
            String courseName = ((CourseListDTO)this.courses.get(position)).getCourseFullName();
            newsHolder.countView.setText(courseName);

            // The start date is parsed here only when present. A non-numeric value throws
            // out of bind.
            if (((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate() != null && !((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate().equals("")) {
                startDate = " " + ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate()), ApplicationConstant.CONVERT_TO_ONLY_DATE, 3);
                newsHolder.totalView.setText(startDate);
            }

            // End dates are shown only when BUILD_CONFIG is 1; other builds hide the status text
            // and the bottom bar.
            if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                if (((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate() != null && !((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate().equals("")) {
                    startDate = " " + ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate()), ApplicationConstant.CONVERT_TO_ONLY_DATE, 3);
                    newsHolder.statusView.setText(startDate);
                }
            } else {
                newsHolder.statusView.setVisibility(View.GONE);
                newsHolder.bottomBar.setVisibility(View.GONE);
            }
            // Picker mode: the print button is hidden but keeps its space, and the radio button is
            // tagged with the position and handled as CourseActionListener action 3.
            if (this.refLink != null && this.refLink.equalsIgnoreCase("courseLink")) {
                newsHolder.printButton.setVisibility(View.INVISIBLE);
                newsHolder.radioButton.setVisibility(View.VISIBLE);
                newsHolder.radioButton.setVisibility(View.VISIBLE);
                newsHolder.radioButton.setTag(position);
                newsHolder.radioButton.setOnClickListener(new CourseActionListener(this, position, 3));
            }

            // A tap on the header goes to RowClickListener, while the body text gets its own touch
            // listener.
            RowClickListener myListener = new RowClickListener(this, newsHolder, position,4);
            newsHolder.headerText.setOnClickListener(myListener);
            newsHolder.bodyText.setOnTouchListener(new TouchListener(3));

// Action Button
            CourseLinkClickListener sectionstitle = new CourseLinkClickListener(this);
            // The button is shared by all rows, so whichever row binds last sets its listener,
            // which holds only this adapter and no row.
            actionButton.setOnClickListener(sectionstitle);


            // The description shows the first item of the first event; with no events it shows the
            // no-upcoming text in the card text colour.
            ArrayList<ArrayList<String>> eventList2 = ((CourseListDTO)this.courses.get(position)).getEventList();
            CustomAnimatedTextView yourTextView = newsHolder.descriptionView;
            if (eventList2 != null && !((CourseListDTO)this.courses.get(position)).getEventList().isEmpty()) {
                yourTextView.setClickable(false);
                yourTextView.setText((CharSequence) ((ArrayList) ((CourseListDTO)this.courses.get(position)).getEventList().get(0)).get(0));
            }else {
                yourTextView.setText(R.string.course_no_upcoming_event);
                yourTextView.setClickable(false);
                int textColor = ColorResolver.getColor(this.context, R.color.course_card_text);
                yourTextView.setTextColor(textColor);
            }

            // Some layouts have no pie chart, hence the null check. It gets two slices: the
            // remainder out of maxProgress, then the completed share.
            if (newsHolder.pieChart != null) {
                float progress = (float) this.completionPercent;
                float backgroundValue = this.maxProgress - progress;
                int misscolor = ColorResolver.getColor(this.context, R.color.progress_remaining);
                newsHolder.pieChart.addSlice("Background", misscolor, backgroundValue);
                progress = (float) this.completionPercent;
                int accentColor = ColorResolver.getColor(this.context, R.color.progress_filled);
                newsHolder.pieChart.addSlice("fill", accentColor, progress);
            }

            // accessTimestamp is still "" whenever course data was not a two-item array. The
            // result is used only when both its first and second entries are non-null, and the
            // second is shown in parentheses, e.g. "2 days ago" becomes "(2 days ago)".
            ArrayList text = ApplicationUtil.getLastAccessTextForAgo(accessTimestamp, this.context);
            if (text != null && text.get(0) != null && text.get(1) != null) {
                Object positionTextAgoOrNotReadYet = text.get(1);
                TextView file = newsHolder.firstTextView;
                if (positionTextAgoOrNotReadYet == "Not read yet!") {
                    file.setText("(" + (String)text.get(1) + ")");
                    int textColor = ColorResolver.getColor(this.context, R.color.course_card_text);
                    file.setTextColor(textColor);
                }else {
                    String accessText = "(" + (String)text.get(1) + ")";
                    file.setText(accessText);
                }
            }


            // Expanded holders get the live-now subtitle; compact ones get the upcoming subtitle,
            // and program and institution lines that are hidden when empty.
            if (newsHolder.expanded) {
                newsHolder.subtitleView.setVisibility(View.VISIBLE);
                newsHolder.subtitleView.setText(R.string.course_live_now);
            } else if (newsHolder.compact) {
                newsHolder.subtitleView.setVisibility(View.VISIBLE);
                newsHolder.subtitleView.setText(this.context.getString(R.string.course_upcoming));
                if (((CourseListDTO)this.courses.get(position)).getProgram_name() != null && !((CourseListDTO)this.courses.get(position)).getProgram_name().equalsIgnoreCase("")) {
                    String str = " " + ((CourseListDTO)this.courses.get(position)).getProgram_name();
                    newsHolder.dateView.setText(str);
                } else {
                    newsHolder.bottomLayout.setVisibility(View.GONE);
                }
                if (((CourseListDTO)this.courses.get(position)).getCourse_institution() != null && !((CourseListDTO)this.courses.get(position)).getCourse_institution().equalsIgnoreCase("")) {
                    String str = " " + ((CourseListDTO)this.courses.get(position)).getCourse_institution();
                    newsHolder.timeView.setText(str);
                } else {
                    newsHolder.contentLayout.setVisibility(View.GONE);
                }
                // The delete button is missing from some layouts. A status above 0 shows it and
                // exactly 0 hides it, while a negative status leaves it as it was.
                if (newsHolder.deleteButton != null) {
                    if (((CourseListDTO)this.courses.get(position)).getRepresentativeStatus() > 0) {
                        newsHolder.deleteButton.setVisibility(View.VISIBLE);
                    } else if (((CourseListDTO)this.courses.get(position)).getRepresentativeStatus() == 0 && newsHolder.deleteButton != null) {
                        newsHolder.deleteButton.setVisibility(View.GONE);
                    }
                }
            }


            // A teacher value is formatted by getCourseTeacher and makes the subtitle visible;
            // without one, the title shows the generic teacher label.
            if (((CourseListDTO)this.courses.get(position)).getTeacher() != null && !((CourseListDTO)this.courses.get(position)).getTeacher().equals("")) {
                String courseTeacher = ApplicationUtil.getCourseTeacher(((CourseListDTO)this.courses.get(position)).getTeacher());
                newsHolder.subtitleView.setVisibility(View.VISIBLE);
                newsHolder.titleView.setText(courseTeacher);
            } else {
                String courseTeacher = this.context.getString(R.string.course_teacher_label);
                newsHolder.titleView.setText(courseTeacher);
            }

            if (!"0".equals(ApplicationUtil.ANALYTIC_DATA)) { // null after a sync whose user info carries no analytic flag: shown, as the setting's default 1
                if (((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate() != null && !((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate().equals("")) {
                    Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate());
                }

                if (((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate() != null && !((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate().equals("")) {
                    Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate().trim());
                }
                // Progress text is the percent with a percent sign appended, e.g. 35 gives "35%",
                // and is then placed into the progress_value format.
                String accessagoText = StringHelper.appendIntString(new StringBuilder(), this.completionPercent, "%");
                newsHolder.secondTextView.setText(ApplicationUtil.getStringFormat(this.context, R.string.progress_value, new String[]{accessagoText}));
                newsHolder.zoomInButton.setOnClickListener(new CourseActionListener(this, position, 4));
                // These ids are the list index that openCourse reads back with view.getId(), so
                // they must stay equal to the row position.
                newsHolder.printButton.setId(position);
                newsHolder.extraLayout.setId(position);
                newsHolder.extraLayout.setOnClickListener(new CourseClickListener4(position, newsHolder, this));

                // Only "collaborative" shows the close button and hides rotate; "topicblocks",
                // "topics" and any other format show rotate. The format type must be non-null
                // here.
                if (((CourseListDTO)this.courses.get(position)).getCourseFormatType().equalsIgnoreCase("topicblocks")) {
                    newsHolder.rotateButton.setVisibility(View.VISIBLE);
                    if (newsHolder.closeButton != null) {
                        newsHolder.closeButton.setVisibility(View.GONE);
                    }

                } else if (((CourseListDTO)this.courses.get(position)).getCourseFormatType().equalsIgnoreCase("collaborative")) {
                    newsHolder.rotateButton.setVisibility(View.GONE);
                    if (newsHolder.closeButton != null) {
                        newsHolder.closeButton.setVisibility(View.VISIBLE);
                    }
                } else if (((CourseListDTO)this.courses.get(position)).getCourseFormatType().equalsIgnoreCase("topics")) {
                    newsHolder.rotateButton.setVisibility(View.VISIBLE);
                    if (newsHolder.closeButton != null) {
                        newsHolder.closeButton.setVisibility(View.GONE);
                    }
                } else {
                    newsHolder.rotateButton.setVisibility(View.VISIBLE);
                    if (newsHolder.closeButton != null) {
                        newsHolder.closeButton.setVisibility(View.GONE);
                    }
                }
                // The same listener class tells the buttons apart by an action code: 0 rotate, 1
                // save and 2 zoom out, with 3 for the radio button and 4 for zoom in above.
                newsHolder.rotateButton.setOnClickListener(new CourseActionListener(this, position, 0));
                newsHolder.saveButton.setOnClickListener(new CourseActionListener(this, position, 1));
                newsHolder.zoomOutButton.setOnClickListener(new CourseActionListener(this, position, 2));
            }
        } else {
            // Short card for holders whose position field is not 1: name, teacher with a fixed
            // "Teacher" subtitle, program, institution and enrolment dates.
            String courseName = ((CourseListDTO)this.courses.get(position)).getCourseFullName();
            newsHolder.countView.setText(courseName);
            if (((CourseListDTO)this.courses.get(position)).getTeacher() != null && !((CourseListDTO)this.courses.get(position)).getTeacher().equals("")) {
                String courseTeacher = ApplicationUtil.getCourseTeacher(((CourseListDTO)this.courses.get(position)).getTeacher());
                newsHolder.subtitleView.setVisibility(View.VISIBLE);
                newsHolder.subtitleView.setText("Teacher");
                newsHolder.titleView.setText(courseTeacher);
            } else {
                newsHolder.titleView.setText(this.context.getString(R.string.course_teacher_label));
                int textColor = ColorResolver.getColor(this.context, R.color.course_card_text);
                newsHolder.titleView.setTextColor(textColor);
            }
            // The dates below are parsed with no null check, so a missing or non-numeric date
            // throws, is logged, and skips the edit-button listener that follows.
            try {

                if (((CourseListDTO)this.courses.get(position)).getProgram_name() != null && !((CourseListDTO)this.courses.get(position)).getProgram_name().equalsIgnoreCase("")) {
                    newsHolder.bottomLayout.setVisibility(View.VISIBLE);
                    newsHolder.dateView.setText(" " + ((CourseListDTO)this.courses.get(position)).getProgram_name());
                } else {
                    newsHolder.bottomLayout.setVisibility(View.GONE);
                }
                if (((CourseListDTO)this.courses.get(position)).getCourse_institution() != null && !((CourseListDTO)this.courses.get(position)).getCourse_institution().equalsIgnoreCase("")) {
                    newsHolder.contentLayout.setVisibility(View.VISIBLE);
                    newsHolder.timeView.setText(" " + ((CourseListDTO)this.courses.get(position)).getCourse_institution());
                } else {
                    newsHolder.contentLayout.setVisibility(View.GONE);
                }


                // Both dates use the date-time format, unlike the date-only format used for the
                // full card.
                newsHolder.totalView.setText(" " + ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolStartDate()), ApplicationConstant.CONVERT_TO_DATE_TIME, 3));
                newsHolder.statusView.setText(" " + ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(((CourseListDTO)this.courses.get(position)).getUserCourseEnrolEndDate()), ApplicationConstant.CONVERT_TO_DATE_TIME, 3));
                newsHolder.editButton.setOnClickListener(new CoursePaymentClickListener(this, position));


            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
        }

    }

    /**
     * View type 1 inflates the main card layout, and any other value, in practice 2, inflates the
     * alternate one; both use the same holder class, given the type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = this.context;

        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.course_list_item_three, parent, false);
            return new ItemViewHolder(this, view, viewType);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.course_list_item_three_alt, parent, false);
            return new ItemViewHolder(this, view, viewType);
        }
    }

}
