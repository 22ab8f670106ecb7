/*
 * Screen for creating a personal event, and for showing or deleting a saved one in a read-only
 * form. On save, the date and time texts become timestamps in seconds. addEvent writes device
 * calendar entries with a reminder, and saveEvent stores a DB row holding their URIs, announces
 * the new event and refreshes today's list in preferences; a handler then pops the screen. The
 * bundle passed to newInstance picks between add, bundle-detail and DB-detail modes. Click
 * listeners, picker callbacks, one loader thread and the permission callback share field state,
 * and the permission callback retries a calendar insert that waited for WRITE_CALENDAR.
 */
package com.talbevel.app.uilib;

import androidx.appcompat.app.AlertDialog;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.activitywallactivity.PersonalEventActivity;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.EventListDTO;
import com.talbevel.app.bean.EventListSerializedDTO;
import com.talbevel.app.bean.ReferenceLinkDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.EventsEntity;
import com.talbevel.app.interfaces.OnDateSelectListener;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelDateTimePicker;

import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;

import logging.ErrorLogger;

import androidx.core.content.PermissionChecker;

import compat.PermissionRequester;

import app.action.ActivityRequest;

import reveal.AnimationListener;
import reveal.CircularAnimator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Implements View.OnClickListener for the date and time fields and the reference popup icons. It
 * also implements OnDateSelectListener, so the TalbevelDateTimePicker dialogs write their chosen
 * text back through onDateSet and onTimeSet. Most state lives in fields shared by the UI-thread
 * callbacks, the save path and one background loader thread. Static accessors that take an
 * instance expose those fields to the anonymous listeners and to other code.
 */
public class TalbevelAddEventActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, OnDateSelectListener {

	/**
	 * Reused by the reference popup toggle and by onClick, and each use builds a fresh
	 * CircularAnimator on mRevealView. animator_reverse is built from it and hides the popup when
	 * its run ends.
	 */
	CircularAnimator animator;
	CircularAnimator animator_reverse;
	/**
	 * Wraps the caller's bundle under "parameters", next to the screen name under "fragmentname".
	 * onCreate later reads only the "parameters" bundle into the bundle field, and that bundle
	 * drives the add, detail and stored-event branches of onCreateView.
	 */
	public static TalbevelAddEventActivity newInstance(String name, Bundle bundle) {
        TalbevelAddEventActivity  f = new TalbevelAddEventActivity();
        // assigning args
        Bundle args = new Bundle();
        args.putString("fragmentname", name);
        args.putBundle("parameters", bundle);
        f.setArguments(args);
        return f;
    }
    protected Handler handler;
    /**
     * Copies of startEventDateTime and endEventDateTime, in seconds, taken at the start of
     * saveEvent. addEvent reads eventToTimestamp as the end of a repeat rule, and the dispatched
     * list DTO takes its start date from eventFromTimestamp.
     */
    private long eventFromTimestamp;
    private long eventToTimestamp;
	/**
	 * Event start and end in seconds, parsed from the date and time texts when the save button is
	 * clicked. If parsing throws, they keep their earlier values (0 on first use, so 0 < 0 fails),
	 * and the start-before-end check rejects the save.
	 */
	private long startEventDateTime;
	private long endEventDateTime;
	private long currentDate;
	private long evenntEnteredTimestampValue;
	private String eventDefaultTimestamp;
	
	private boolean interlinkFlag = false; 
    /**
     * Collects the full text of every tag matched by ParseReferenceLinkMessage across calls;
     * nothing in this class clears it.
     */
    private List<String> listMatches = new ArrayList<String>();

    /**
     * Range of the last addEvent call made without calendar permission. onRequestPermissionsResult
     * retries exactly that range once the permission arrives, and skips the retry while either
     * value is 0. When a save makes two calendar calls, the second call overwrites the first, so
     * only the second range is kept.
     */
    long globalStartDate=0;
    long globalEndDate=0;
    // the row saveEvent stored, which takes the calendar address of a retried insert
    long savedEventId;
    
    /**
     * Result of addEvent: the inserted event URI, or "n" when the reminder insert failed and the
     * event was removed again. A call that inserted nothing returns whatever an earlier call left
     * here, which is null before any insert.
     */
    private String newEvent;
    int listCounter = 0;
    
    Context context;
    private Logger MLog;
    private Spinner repeatSpinner;
    private Spinner reminderSpinner;
    private String[] repeatArray;
    private String[] repeatArrayValues;
	
    private String[] reminderArray;
    /**
     * Reminder lead times in minutes, read by the position of reminderSpinner.
     * R.array.event_list_min must therefore list its labels in this same order and count.
     * onCreateView preselects position 2, which gives a 5-minute reminder.
     */
    private String[] reminderArrayValues = {"0", "1", "5", "10", "15", "20", "25", "30", "45", "60", "120", "180",
            "720", "1440", "2880", "10080"};
    
    private TextView eventFromDateTxt;
    private TextView eventToDateTxt;
    private TextView eventFromTimeTxt;
    private TextView eventToTimeTxt;
    private CustomAnimatedButton saveEventBtn;
    private CustomAnimatedTextView cancelBtn;
    private CustomAnimatedTextView deleteBtn;
    
    private LinearLayout mRevealView;
    private CustomAnimatedImageViewLayout imgTeacherNotes;
    private CustomAnimatedImageViewLayout imgMyBookMark;
    private CustomAnimatedImageViewLayout imgMyCourse;
    private CustomAnimatedImageViewLayout imgTopic;
    private CustomAnimatedImageViewLayout imgTopicSection;
    private CustomAnimatedImageViewLayout imgAssignmnet;
    private CustomAnimatedImageViewLayout imgQuiz;
    private CustomAnimatedImageViewLayout imgForum;
    private Bundle bundle;
    private FrameLayout attachmentTopLayout;
	/**
	 * @return the attachmentTopLayout
	 */
	public static FrameLayout getAttachmentTopLayout(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		// Static accessors of this shape, taking the instance, are how the anonymous listeners
		// below reach private fields; they add no checks of their own.
		return talbevelAddEventActivity.attachmentTopLayout;
	}

	/**
	 * Selects which field the legacy DatePickerDialog and TimePickerDialog paths act on.
	 * onCreateDialog, onPrepareDialog, mDateSetListener, timePickerListener and updateDisplay all
	 * compare it with the four ids below: 1 and 2 for the start and end dates, 3 and 4 for the
	 * start and end times.
	 */
	private int DATE_DIALOG_ID = 0;
    private int FROMDATE_TEXT_ID = 1;
    private int FROMTIME_TEXT_ID = 3 ;
    private int TODATE_TEXT_ID = 2;
    private int TOTIME_TEXT_ID = 4;
    
    private EditText eventNameTxt;
    private EditText eventDescTxt;
    private CommonWebView eventDescWebview;
    private EditText eventLocationTxt;
	
    private CustomAnimatedLinearLayout locDescLayout;

	private CustomAnimatedLinearLayout parentHeadingTop;
	private CustomAnimatedImageViewLayout referenceIcon;
    /**
     * Field texts saved by onPause and restored by onCreateView when the view is rebuilt;
     * onActivityCreated retains the instance, so these survive. They start as the empty literal,
     * so before the first pause the picker defaults are shown.
     */
    private String selectedTimeStart ="";
    private String selectedDateStart ="";
    private String selectedTimeEnd ="";
    private String selectedDateEnd ="";
    private SimpleAlphaAnimatedTextView topHeaderText;
    /**
     * Detail loaded by the background thread in getPersonalEventDetailFromDB. The delete dialog
     * falls back to it for the event id, type and calendar URI when the bundle lacks them.
     */
    private EventListDTO eventListDTO;
    ArrayList<ArrayList<String>> listDBElemnt;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Requires arguments set by newInstance; the "parameters" bundle read here is the one
    	// every mode check in onCreateView inspects.
    	bundle = getArguments().getBundle("parameters");
    } 

	/**
	 * Builds the legacy date or time dialog for the field chosen by DATE_DIALOG_ID. The start date
	 * comes from mYear, mMonth and mDay, and the end date from the 1-suffixed fields. Either time
	 * comes from hour and minute in 24-hour mode. Any other id logs and returns null.
	 */
	public Dialog onCreateDialog(int id) {

		//checking id for displaying date or time 
	    if(DATE_DIALOG_ID == FROMDATE_TEXT_ID) {
	    	MLog.info("click for dateDialog 1");
			return new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay);
		}else if(DATE_DIALOG_ID == TODATE_TEXT_ID) {
			MLog.info("click for dateDialog 2");
			return new DatePickerDialog(context, mDateSetListener, mYear1, mMonth1, mDay1);
		}else if(DATE_DIALOG_ID == FROMTIME_TEXT_ID) {
	    	return new TimePickerDialog(context, timePickerListener, hour, minute,true);
		}else if(DATE_DIALOG_ID == TOTIME_TEXT_ID) {
	    	return new TimePickerDialog(context, timePickerListener, hour, minute,true);
		}
		MLog.info("date Condition not match return null");
	    return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this instance across re-creation of the host, and with it the selected texts, the
		// parsed timestamps and the pending permission range.
		this.setRetainInstance(true);
	}

	
    @Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		MLog = org.apache.log4j.Logger.getLogger(TalbevelAddEventActivity.class);
	    // The host context must implement TalbevelDirectionHelpImplActivity.GetSelected, or this
	    // cast throws. MLog is only set here, so no logging may happen before onAttach.
	    getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
	    
	    // This picker instance only produces today's default date and time texts in onCreateView;
	    // the dialogs shown on clicks are separate instances built in onClick.
	    talbevelDateTimePicker = new TalbevelDateTimePicker(context);
	}
    @Override
	public boolean onBackPressedFragment() {
		// Clears the shared bundle slot that onResume reads, so a reference text picked for this
		// screen is not left in it after leaving.
		ApplicationUtil.getInstance().setBundleInfo(null);
		return super.onBackPressedFragment();
	}

	
	@Override
    public void onClick(View v)
    {
    	if(v instanceof TextView) {
    		int id = v.getId();
    	}
		// Each of the four date and time fields opens a TalbevelDateTimePicker. Its type label
		// ("Start Date", "Due Date", "Start Time", "Due Time") tells onDateSet and onTimeSet which
		// text to fill. Only the due-date picker receives both current date texts and the
		// "ParseInDate" mode.
		if (v.getId() == R.id.eventto_date) {
			TalbevelDateTimePicker  picker = new TalbevelDateTimePicker(this,context,"Date","Due Date",null,null,eventFromDateTxt.getText().toString(),eventToDateTxt.getText().toString(),"ParseInDate");
			picker.show(getFragmentManager(), "DatePicker");
        } else if(v.getId() == R.id.eventfrom_date){
        	
        	TalbevelDateTimePicker  picker = new TalbevelDateTimePicker(this,context,"Date","Start Date");
			picker.show(getFragmentManager(), "DatePicker");
		}else if(v.getId() == R.id.eventfrom_time){

        	TalbevelDateTimePicker  picker = new TalbevelDateTimePicker(this,context,"Time","Start Time");
			picker.show(getFragmentManager(), "TimePicker");
		}else if(v.getId() == R.id.eventto_time){
        	TalbevelDateTimePicker  picker = new TalbevelDateTimePicker(this,context,"Time","Due Time");
			picker.show(getFragmentManager(), "TimePicker");
		}
    	
    	
    	// Each popup icon opens a picker screen with a tag naming the kind of reference, such as
    	// "courseLink" or "topicLink". Most branches set IS_REFRENCE_LINK_ACTIVE first; the course
    	// and quiz branches leave it unchanged.
    	if(v.getId() == R.id.img_popup_mycourse) {
			Bundle bundle = new Bundle();
			bundle.putString("fromLinkActivity", "courseLink");
			bundle.putString(context.getResources().getString(R.string.previous_fragment), "TalbevelAddEventActivty");
			ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity","TalbevelAddEventActivty", bundle);
    	}else if(v.getId() == R.id.img_popup_topic) {
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
    		Bundle bundle = new Bundle();
    		bundle.putString("fromLinkActivity", "topicLink");
    		bundle.putString(context.getResources().getString(R.string.previous_fragment), "TalbevelAddEventActivty");
			ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity","TalbevelAddEventActivty", bundle);
    	}else if(v.getId() == R.id.img_popup_topic_selection) {
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
    		Bundle bundle = new Bundle();
    		bundle.putString("fromLinkActivity", "blockLink");
    		bundle.putString(context.getResources().getString(R.string.previous_fragment), "TalbevelAddEventActivty");
			ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity","TalbevelAddEventActivty", bundle);
    	}else if(v.getId() == R.id.img_popup_assignment) {
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
			Bundle bundle = new Bundle();
			bundle.putString("TALBEVEL_FROM_LINK", "assignmentLink");
			ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelQuizAssignmentGradeActivity", bundle);
    	}else if(v.getId() == R.id.img_popup_quiz) {
    		Bundle bundle = new Bundle();
    		bundle.putString("TALBEVEL_FROM_LINK", "quizLink");
			ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelQuizAssignmentGradeActivity", bundle);
    	}else if(v.getId() == R.id.img_popup_forum) {
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
    		Bundle bundle = new Bundle();
    		bundle.putString("fromLinkActivity", "forumLink");
    		bundle.putString(context.getResources().getString(R.string.previous_fragment), "TalbevelLauncherForumDiscussionListActivity");
			ApplicationUtil.openClassNotAdded(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), bundle), "TalbevelLauncherForumDiscussionListActivity", bundle);
    	}else if(v.getId() == R.id.img_popup_bookmark) {
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
    		Bundle bundle = new Bundle();
    		bundle.putString("fromLinkActivity", "bookmarkLink");
			ApplicationUtil.openClass(BookMarkListActivity.newInstance(BookMarkListActivity.class.getName(), bundle), (AppCompatActivity)getActivity());
    	}else if(v.getId() == R.id.img_popup_teacher_notes) {
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
    		Bundle bundle = new Bundle();
    		bundle.putString("fromLinkActivity", "notesLink");
    		bundle.putString(context.getResources().getString(R.string.previous_fragment), "TalbevelAddEventActivty");
			ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity","TalbevelAddEventActivty", bundle);
    	}
    	
    	// Any click handled here, including one on a date or time field, closes the popup if it is
    	// open. The reverse animator runs and sets the popup to GONE when it ends.
    	if(mRevealView.getVisibility() == View.VISIBLE) {

			// For a popup with left 0, right 600, top 0 and bottom 200, the centre is (300, 200)
			// and the radius max(600, 200) = 600.
			int x = (mRevealView.getLeft() + mRevealView.getRight()) / 2;
			int y = (mRevealView.getTop() + mRevealView.getBottom());

			//radius of the circular animation is the larger of the reveal view's width and height
			float startRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());


			animator = new CircularAnimator(mRevealView, x, y, 0f, startRadius);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			// animator_reverse is derived from the prepared forward animator, and only the reverse
			// one is started on this path.
			animator.prepare();
			animator_reverse = animator.reverse();
			animator_reverse.addListener(new AnimationListener() {
				@Override
				public void onAnimationEnd() {
					mRevealView.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationCancel() {

				}

				@Override
				public void onAnimationRepeat() {

				}

				@Override
				public void onAnimationStart() {

				}
			});
			animator_reverse.start();

		}
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   
	   View rootview;
	   // A value of 4 selects the talbevel_add_event_kid layout. Both layouts must define every id
	   // looked up below.
	   if(ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
		   rootview = inflater.inflate(R.layout.talbevel_add_event_kid, container, false);
	   }else {
		   rootview = inflater.inflate(R.layout.talbevel_add_event, container, false);
	   }
	   // The popup and its icons are looked up before the try block, so a missing id among them
	   // throws out of onCreateView instead of being logged.
	   mRevealView = (LinearLayout) rootview.findViewById(R.id.popUpViewtop_layout);
	   setDynamicLabels(rootview);
	   imgAssignmnet = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_assignment);
	   imgAssignmnet.setOnClickListener(this);
	   imgMyCourse = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_mycourse);
	   imgMyCourse.setOnClickListener(this);
	   imgTopic = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_topic);
	   imgTopic.setOnClickListener(this);
	   imgTopicSection = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_topic_selection);
	   imgTopicSection.setOnClickListener(this);
	   imgQuiz = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_quiz);
	   imgQuiz.setOnClickListener(this);
	   imgForum = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_forum);
	   imgForum.setOnClickListener(this);
	   imgMyBookMark = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_bookmark);
	   imgMyBookMark.setOnClickListener(this);
	   imgTeacherNotes = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.img_popup_teacher_notes);
	   imgTeacherNotes.setOnClickListener(this);
    	try {

    		// currentDate is the present Unix time. eventDefaultTimestamp is that time converted
    		// to a date string and back; within this method it is only logged.
    		currentDate = ApplicationUtil.getCurrentUnixTime(); //Unix time
			String convertDatetimeToTime = ApplicationUtil.getStringDateTime2(currentDate);
			eventDefaultTimestamp = String.valueOf(ApplicationUtil.getUpdatedTimestampFromDate2(convertDatetimeToTime));

			MLog.info("calender add event on create date is--->"+eventDefaultTimestamp+"currentDate is--->"+currentDate);

    		// Created without an explicit Looper, so it posts to the looper of the thread running
    		// onCreateView. After a successful save, saveEvent sends to it to dismiss the progress
    		// dialog and pop this screen. saveEvent must not run before this line has set the
    		// field.
    		saveprogressHandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					
					if (progressDialog!=null) {
						
						progressDialog.dismiss();
					}
					ApplicationUtil.getFragmentManager().popBackStack();
					return false;
				}
			});

    		// Counterpart for a failed save: it dismisses the progress dialog and shows the
    		// generic application error, and leaves the screen open so the user can try again.
    		errorhandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					MLog.info("error handler called");
    				if (progressDialog!=null) {
						progressDialog.dismiss();
					}
    				displayErrorMsg(getString(R.string.APPLICATION_ERROR));
					return false;
				}
			});
    		ApplicationUtil.setUpUIForHideKeyboard(rootview.findViewById(R.id.addeventMainParent), getActivity());
			//event repeat
			repeatSpinner = (Spinner)rootview.findViewById(R.id.addrepeat);
			repeatArray = getResources().getStringArray(R.array.event_list);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.talbevel_spinnertext_add, repeatArray);
	        
			adapter.setDropDownViewResource(R.layout.dropdown);
			repeatSpinner.setAdapter(adapter);

			//event reminder
			reminderSpinner = (Spinner)rootview.findViewById(R.id.addreminder);
			reminderArray = getResources().getStringArray(R.array.event_list_min);
			ArrayAdapter<String> reminderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.talbevel_spinnertext_add, reminderArray);

			reminderAdapter.setDropDownViewResource(R.layout.dropdown);
			reminderSpinner.setAdapter(reminderAdapter);
			reminderSpinner.setSelection(2);
			
			locDescLayout = (CustomAnimatedLinearLayout) rootview.findViewById(R.id.locationdrop);
			parentHeadingTop = (CustomAnimatedLinearLayout) rootview.findViewById(R.id.parentheadingTop);
			attachmentTopLayout = (FrameLayout) rootview.findViewById(R.id.attachmentTopLayout);

			referenceIcon = (CustomAnimatedImageViewLayout) rootview.findViewById(R.id.referenceIcon);

			// Tapping the description row toggles the attachment area between VISIBLE and GONE.
			locDescLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(getAttachmentTopLayout(TalbevelAddEventActivity.this).getVisibility() == View.VISIBLE) {

						getAttachmentTopLayout(TalbevelAddEventActivity.this).setVisibility(View.GONE);


					}else {
						getAttachmentTopLayout(TalbevelAddEventActivity.this).setVisibility(View.VISIBLE);
					}
				}
			});

			eventNameTxt = (EditText)rootview.findViewById(R.id.addeventname);
			eventDescTxt = (EditText)rootview.findViewById(R.id.addeventdesc);
			eventDescWebview = (CommonWebView)rootview.findViewById(R.id.addeventdescweb);

			eventLocationTxt = (EditText)rootview.findViewById(R.id.addeventlocation);


			eventFromDateTxt = (CustomAnimatedTextView)rootview.findViewById(R.id.eventfrom_date);
			eventFromDateTxt.setOnClickListener(this);
			eventFromTimeTxt = (CustomAnimatedTextView)rootview.findViewById(R.id.eventfrom_time);
			eventFromTimeTxt.setOnClickListener(this);
			eventToDateTxt = (CustomAnimatedTextView)rootview.findViewById(R.id.eventto_date);
			eventToDateTxt.setOnClickListener(this);
			eventToTimeTxt = (CustomAnimatedTextView)rootview.findViewById(R.id.eventto_time);
			eventToTimeTxt.setOnClickListener(this);
			// Hides the keyboard, then acts on the reference popup. If the popup is GONE, it is
			// opened with a circular reveal and set VISIBLE right after the forward animation
			// starts. Otherwise the reverse animation runs and hides it when it ends.
			referenceIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(eventDescTxt.getWindowToken(), 0);

					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getAttachmentTopLayout(TalbevelAddEventActivity.this).getLayoutParams();
					int height = getAttachmentTopLayout(TalbevelAddEventActivity.this).getHeight(); // getting view height

					int width = getAttachmentTopLayout(TalbevelAddEventActivity.this).getWidth(); // getting view width

					int x = (TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).getLeft() + TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).getRight()) / 2;
					int y = (TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).getTop() + TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).getBottom());

					//radius of the circular animation is the larger of the reveal view's width and height
					float startRadius = Math.max(TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).getWidth(), TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).getHeight());

					animator = new CircularAnimator(TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this), x, y, 0f, startRadius);
					animator.setInterpolator(new AccelerateDecelerateInterpolator());
					animator.prepare();

					if(TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).getVisibility() == View.GONE) {

						animator.start();
						animator.addListener(new AnimationListener() {
							@Override
							public void onAnimationStart() {

							}

							@Override
							public void onAnimationEnd() {

							}

							@Override
							public void onAnimationCancel() {

							}

							@Override
							public void onAnimationRepeat() {

							}
						});

						TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).setVisibility(View.VISIBLE);

					}else {
						

						animator_reverse = animator.reverse();
						animator_reverse.start();
						animator_reverse.addListener(new AnimationListener() {
							@Override
							public void onAnimationStart() {

							}

							@Override
							public void onAnimationEnd() {
								TalbevelAddEventActivity.this.getRevealView(TalbevelAddEventActivity.this).setVisibility(View.GONE);
							}

							@Override
							public void onAnimationCancel() {

							}

							@Override
							public void onAnimationRepeat() {

							}

							@Override
							public Object clone() throws CloneNotSupportedException {
								return super.clone();
							}
						});

					}

				}
			});

            // The start date (mYear, mMonth, mDay) and the end date (the 1-suffixed fields) both
            // begin at today; onPrepareDialog later overwrites them from the field texts.
            Calendar cal = Calendar.getInstance();
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH);
            mDay = cal.get(Calendar.DAY_OF_MONTH);
            MLog.info("Calendar Day---> "+mDay);

            mYear1 = cal.get(Calendar.YEAR);
            mMonth1 = cal.get(Calendar.MONTH);
            mDay1 = cal.get(Calendar.DAY_OF_MONTH);

            if(selectedDateStart != "") {

            	eventFromDateTxt.setText(selectedDateStart); 
            }else {
            	
            	eventFromDateTxt.setText(talbevelDateTimePicker.getCurrentDateAndTime(null,0,"Date"));
            }
            if(selectedDateEnd != "") {

            	eventToDateTxt.setText(selectedDateEnd); 
            }else {
            	
            	eventToDateTxt.setText(talbevelDateTimePicker.getCurrentDateAndTime(null,0,"Date"));
            }
            // hour and minute seed the legacy TimePickerDialog: 15 minutes are added, then the
            // result is rounded up to a quarter hour. At 10:52 the sum is 67, which is at least
            // 60, giving 11:15. At 10:05 the sum is 20, in [15,30), giving 10:30. At 10:35 the sum
            // is 50, in [45,60), giving 11:00. A sum below 15 cannot occur.
            final Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
            minute = minute+15;
            //to round minute according to given time interval
            if(minute>=60){
            	hour=hour+1;
                minute=15;
            }else if(minute>=15 && minute<30){
                minute=30;
            }else if(minute>=30 && minute<45){
                minute=45;
            }else if(minute>=45 && minute<60){
            	hour=hour+1;
                minute=0;
            }
            
            if(selectedTimeStart != "") {
            	eventFromTimeTxt.setText(selectedTimeStart); 
            }else {
            	
            	eventFromTimeTxt.setText(talbevelDateTimePicker.getCurrentDateAndTime(null,0,"time"));
            }
            if(selectedTimeEnd != "") {
            	eventToTimeTxt.setText(selectedTimeEnd); 
            }else {
            	
            	eventToTimeTxt.setText(talbevelDateTimePicker.getCurrentDateAndTime(null,0,"time"));
            }
            
            //displaying the save button and its listener
    		saveEventBtn = (CustomAnimatedButton)rootview.findViewById(R.id.saveEventButton);
    		saveEventBtn.setText(R.string.savebtntxt);
    		// The theme color string is parsed here; if parsing fails, the error is logged and the
    		// button keeps its layout background.
    		try {

    			if(!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
    				saveEventBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

    			}else {

    				saveEventBtn.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));
    			}
    		}catch(Exception ex) {
    			ApplicationUtil.loggerInfo(ex);
    		}

    		// Joins each date and time text pair with "-" and converts it to seconds. The save
    		// needs a name that is non-blank after trimming and a start strictly before the end.
    		// Equal times are rejected with EVENT_ALERT_DATE. For a start at 10:00 and an end at
    		// 11:00 on the same day, the difference is 3600 and saveEvent runs.
    		saveEventBtn.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				try {
    				startEventDateTime = Long.parseLong(ApplicationUtil.getTimestampDate(eventFromDateTxt.getText().toString()+"-"+eventFromTimeTxt.getText().toString()));
    				endEventDateTime = Long.parseLong(ApplicationUtil.getTimestampDate(eventToDateTxt.getText().toString()+"-"+eventToTimeTxt.getText().toString()));
    				}catch(Exception ex) {
    					ex.printStackTrace();
    				}
    				
    				MLog.info("event save button is clicked");
    				if(eventNameTxt.getText().toString().trim().length() > 0) {
    						if(startEventDateTime<endEventDateTime) {
    							sendAnalyticEventDataFireBase("Personal Add Event","","","","action_performed");
    							saveEvent();
    						}else {

    							displayEventAlertMessage(getString(R.string.EVENT_ALERT_DATE));
    						}
    					}
    				else {
    					displayEventAlertMessage(getString(R.string.FILL_EVENT_NAME_ERROR));
    				}

    			}
    		});
    		
    		deleteBtn = (CustomAnimatedTextView)rootview.findViewById(R.id.deleteBtn);
    		// Asks for confirmation before deleting anything; the negative button only cancels the
    		// dialog.
    		deleteBtn.setOnClickListener(new View.OnClickListener() {

    			
    			@Override
    			public void onClick(View v) {

    				AlertDialog.Builder alertDialog = new AlertDialog.Builder(TalbevelAddEventActivity.this.context);
					String alerttxt= TalbevelAddEventActivity.this.getString(R.string.DELETE_EVENT_ALERT_MESSAGE);
					alertDialog.setMessage(alerttxt);
					alertDialog.setCancelable(false);
					alertDialog.setNegativeButton(TalbevelAddEventActivity.this.getResources().getString(R.string.negativebtn_surveyActi), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					alertDialog.setPositiveButton(TalbevelAddEventActivity.this.getResources().getString(R.string.positivebtn_surveyActi), new DialogInterface.OnClickListener() {
						
										@Override
										public void onClick(DialogInterface dialogInterface, int id) {


											// The DB delete uses the bundle's "eventTypeSome" and
											// "eventType" values only when both are present;
											// otherwise it uses the id and type of the loaded
											// eventListDTO. The calendar URI likewise prefers the
											// bundle's "deletePersonalEvent" string and falls back
											// to the DTO.
											try {
												
												sendAnalyticEventDataFireBase("Delete Event", "Event Deleted", "", "", "action_performed");
												EventsEntity entity = new EventsEntity();
												if( getBundle(TalbevelAddEventActivity.this).getString("eventTypeSome") != null && getBundle(TalbevelAddEventActivity.this).getString("eventType") != null) {
													
													entity.deletePersonalEvent( getBundle(TalbevelAddEventActivity.this).getString("eventTypeSome"), getBundle(TalbevelAddEventActivity.this).getString("eventType") );
													
												}else {
													
													entity.deletePersonalEvent( getEventListDTO(TalbevelAddEventActivity.this).getEventID(), getEventListDTO(TalbevelAddEventActivity.this).getEventType() );
													
												}
												Uri eventUri;
												if( getBundle(TalbevelAddEventActivity.this).getString("deletePersonalEvent") != null ) {
													
													eventUri = Uri.parse( getBundle(TalbevelAddEventActivity.this).getString("deletePersonalEvent") );
													
												}else if( getEventListDTO(TalbevelAddEventActivity.this) != null ) {
													
													String calenderUri = getEventListDTO(TalbevelAddEventActivity.this).getEventCalenderUri();
													eventUri = calenderUri != null ? Uri.parse( calenderUri ) : null;
													
												}else {
													
													// shown from the list with no calendar address
													eventUri = null;
													
												}
												// The database row is deleted before the calendar
												// entries. An event saved without a calendar entry
												// (null or "n") has no entry to delete; one longer
												// than two minutes has two, comma-separated.
												if( eventUri != null && !"n".equals(eventUri.toString()) ) {
													// Splitting a single URI yields a one-element array,
													// so a one-entry event is deleted by the same loop.
													for( String entryUri : eventUri.toString().split(",") ) {
														TalbevelAddEventActivity.this.getActivity().getContentResolver().delete(Uri.parse(entryUri), null, null);
													}
												}
												// Reached only after every delete succeeded. Any
												// exception, from the DB or from a calendar delete,
												// is logged and the screen stays open.
												ApplicationUtil.getFragmentManager().popBackStack();
											}catch(Exception ex) {
												ErrorLogger.log(ex);
											}


										}
									});
					final AlertDialog alert = alertDialog.create();
					// Button colors are set on show because AlertDialog.getButton returns the
					// buttons only once the dialog has been shown.
					alert.setOnShowListener(new DialogInterface.OnShowListener() {

						@Override
						public void onShow(DialogInterface dialog) {

							TextView positiveButton =alert.getButton(DialogInterface.BUTTON_POSITIVE);
							positiveButton.setTextColor(context.getResources().getColor(R.color.color_green));
							TextView negativeButton =alert.getButton(DialogInterface.BUTTON_NEGATIVE);
							negativeButton.setTextColor(context.getResources().getColor(R.color.color_green));
						}
					});
					alert.show();
					
    			}
    		});
    		cancelBtn = (CustomAnimatedTextView)rootview.findViewById(R.id.cancelbtn);
            // Leaves without saving and clears the shared bundle slot, as the back path does.
            cancelBtn.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) { MLog.info("add event is canceled");
    			ApplicationUtil.getInstance().setBundleInfo(null);
    			ApplicationUtil.getFragmentManager().popBackStack();  }
    		});
    		
		} catch (Exception ex) {
			ErrorLogger.log(ex);

		}

    	// The title view belongs to the host's shared toolbar, not to this screen's layout, and is
    	// set after the try block.
    	topHeaderText = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
    	// Three entry modes are chosen by bundle values. "displayPersonalEvent" shows a passed-in
    	// event read-only from bundle strings. "eventListAdd" keeps the add form. An
    	// "activityType" of "PersonalEventAddedActivity" plus an "eventId" loads the saved row
    	// from the DB and shows it read-only once loaded; saveEvent sets the same type string on
    	// its request. With no bundle, the form stays in add mode.
    	if(bundle != null ) {
    		if(bundle.containsKey("addEventFrom") && bundle.getString("addEventFrom").equals("displayPersonalEvent")) {
    			topHeaderText.setText(context.getResources().getString(R.string.detailevent));
    			deletePersonalEventChangedView();
    		}else if(bundle.containsKey("addEventFrom") && bundle.getString("addEventFrom").equals("eventListAdd")) {
    			topHeaderText.setText(context.getResources().getString(R.string.addevent));
    			try {
					String startDefaultTime = bundle.getString("eventStartTime");
					String endDefaultTime = bundle.getString("eventEndTime");
					if(startDefaultTime != null && !startDefaultTime .equalsIgnoreCase("0") ) {
					}
					
					if(endDefaultTime != null && !endDefaultTime .equalsIgnoreCase("0") ) {
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
    		}else if(bundle.containsKey("activityType") && bundle.get("activityType").equals("PersonalEventAddedActivity")) {
    			
    			topHeaderText.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.detailevent));
       			if( bundle.containsKey("eventId") && bundle.getString("eventId") != null ) {
       				
       				getPersonalEventDetailFromDB( bundle.getString("eventId") );
       			}
    		}
    	}
		return rootview;
	}
    
    


   private TalbevelDateTimePicker talbevelDateTimePicker;

   private Handler showEventDetailHandler;
   
   /**
    * The handler is created on the calling UI thread before the loader thread starts, so the
    * thread can post to it. The thread writes eventListDTO and then posts an empty message. The
    * handler reads that field and fills the form only if the load returned a detail.
    */
   private void getPersonalEventDetailFromDB(final String eventId) {
	   
		showEventDetailHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				
				if( getEventListDTO(TalbevelAddEventActivity.this) != null) {
					
					showSavedValueFor(TalbevelAddEventActivity.this, getEventListDTO(TalbevelAddEventActivity.this));
					
				}
				return false;
			}
		});

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				EventsEntity eventsEntity = new EventsEntity(context);
				eventListDTO = eventsEntity.getSinglePersonalEventDetail(eventId);
				getShowEventDetailHandler(TalbevelAddEventActivity.this).sendEmptyMessage(0);
			}
		}).start();
	   
   }
   
	/**
	 * @return the mDay1
	 */
	public static int getToDay(TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.mDay1;
	}

	/**
	 * @return the mMonth1
	 */
	public static int getToMonth(TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.mMonth1;
	}

	/**
	 * @return the mRevealView
	 */
	public static LinearLayout getRevealView(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.mRevealView;
	}

	/**
	 * @return the mYear1
	 */
	public static int getToYear(TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.mYear1;
	}

	/**
	 * @return the showEventDetailHandler
	 */
	public static Handler getShowEventDetailHandler(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.showEventDetailHandler;
	}

	/**
	 * Fills the form from the bundle strings "eventTitle", "eventDescription", "eventStartTime",
	 * "eventEndTime" and "eventlocation". It locks every input and swaps save and cancel for
	 * delete. Start and end are timestamps, formatted with "EEE dd MMM yyyy" for the dates and
	 * "hh:mm a" for 12-hour times.
	 */
	private void deletePersonalEventChangedView() {

		Calendar cal = Calendar.getInstance();

		eventNameTxt.setText(bundle.getString("eventTitle"));
		eventNameTxt.setEnabled(false);
		String eVentDescription = bundle.getString("eventDescription");
		if(eVentDescription != null && !eVentDescription.equals("")) {
			
			// Descriptions containing a fixed join address are loaded as HTML into the web view.
			// All others go through ParseReferenceLinkMessage, so that reference tags become
			// clickable labels.
			if(eVentDescription.contains("https://global.gototraining.com/join")) {
				
				eventDescTxt.setVisibility(View.GONE);
				eventDescWebview.setVisibility(View.VISIBLE);
				eventDescWebview.loadDataWithBaseURL(null, eVentDescription, "text/html", "utf-8", null);
				
			}else {
				
				eventDescWebview.setVisibility(View.GONE);
				eventDescTxt.setVisibility(View.VISIBLE);
				SpannableStringBuilder evenetDescription = ParseReferenceLinkMessage(eVentDescription, true , false);
				eventDescTxt.setMovementMethod(LinkMovementMethod.getInstance());
				eventDescTxt.setText(evenetDescription);
			}
			
			// With a description, the attachment area is shown and the text is made clickable but
			// not focusable, so links can be tapped without editing it. The reference icon is
			// hidden, so no new link can be added.
			attachmentTopLayout.setVisibility(View.VISIBLE);
			eventDescTxt.setFocusable(false);
			locDescLayout.setEnabled(true);
			eventDescTxt.setClickable(true);
			referenceIcon.setVisibility(View.GONE);
			
		}else {
			
			locDescLayout.setEnabled(false);
			eventDescTxt.setHint("");
			attachmentTopLayout.setVisibility(View.GONE);
		}
		
		eventFromDateTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(bundle.getString("eventStartTime"), "EEE dd MMM yyyy") );
		eventFromDateTxt.setEnabled(false);
		eventToDateTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(bundle.getString("eventEndTime"), "EEE dd MMM yyyy") );
		eventToDateTxt.setEnabled(false);
		eventToTimeTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(bundle.getString("eventEndTime"), "hh:mm a") );
		eventFromTimeTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(bundle.getString("eventStartTime"), "hh:mm a") );
		eventToTimeTxt.setEnabled(false);
		eventFromTimeTxt.setEnabled(false);
		eventLocationTxt.setEnabled(false);
		repeatSpinner.setEnabled(false);
		reminderSpinner.setEnabled(false);
		
		saveEventBtn.setVisibility(View.GONE);
		cancelBtn.setVisibility(View.GONE);
		deleteBtn.setVisibility(View.VISIBLE);
		
		// Without a location, the location heading is hidden along with the empty field.
		String locationOfEvent = bundle.getString("eventlocation");
		if(locationOfEvent != null && !locationOfEvent.equals("") ) {
			
			parentHeadingTop.setVisibility(View.VISIBLE);
			eventLocationTxt.setText(bundle.getString("eventlocation"));
		}else {
			
			parentHeadingTop.setVisibility(View.GONE);
			eventLocationTxt.setHint("");
		}
	}

	/**
	 * @return the startEventDateTime
	 */
	public static long getStartEventDateTime(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.startEventDateTime;
	}

	/**
	 * @param startEventDateTime the startEventDateTime to set
	 */
	public static void setStartEventDateTime(
			TalbevelAddEventActivity talbevelAddEventActivity,
			long startEventDateTime) {
		talbevelAddEventActivity.startEventDateTime = startEventDateTime;
	}

	/**
	 * @return the endEventDateTime
	 */
	public static long getEndEventDateTime(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.endEventDateTime;
	}

	/**
	 * @param endEventDateTime the endEventDateTime to set
	 */
	public static void setEndEventDateTime(
			TalbevelAddEventActivity talbevelAddEventActivity,
			long endEventDateTime) {
		talbevelAddEventActivity.endEventDateTime = endEventDateTime;
	}

	/**
	 * @return the eventListDTO
	 */
	public static EventListDTO getEventListDTO(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.eventListDTO;
	}

	/**
	 * @param eventListDTO the eventListDTO to set
	 */
	public static void setEventListDTO(
			TalbevelAddEventActivity talbevelAddEventActivity,
			EventListDTO eventListDTO) {
		talbevelAddEventActivity.eventListDTO = eventListDTO;
	}
	
	/**
	 * Checks WRITE_CALENDAR against ApplicationUtil.context, which is also cast to
	 * AppCompatActivity for the request. When the permission is missing, it requests it with code
	 * 5, which onRequestPermissionsResult matches, and returns false at once; the user's answer
	 * arrives later.
	 */
	private boolean getCalenderPermission(){
        int result = PermissionChecker.checkSelfPermission(ApplicationUtil.context,  Manifest.permission.WRITE_CALENDAR);
        if (result == PackageManager.PERMISSION_GRANTED ){
        	return true;
        } else {
        	PermissionRequester.requestPermissions((AppCompatActivity)ApplicationUtil.context, new String[]{
                    Manifest.permission.WRITE_CALENDAR},
                    5);
            return false;
        }
    }
  
   //write the new event into the mobile callender and return its uri
  private String addEvent(long startDateSelectedTimestamp,long endDateSelectedTimestamp) { 
		
		
		if(getCalenderPermission()){

			// Both values are read by spinner position; the reminder is in minutes, so position 2
			// gives "5".
			String reminder = reminderArrayValues[reminderSpinner.getSelectedItemPosition()];
			repeatArrayValues = getResources().getStringArray(R.array.event_list_txt);
			String repeatColum = repeatArrayValues[repeatSpinner.getSelectedItemPosition()];

			Calendar cal = Calendar.getInstance();

			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events.CALENDAR_ID, "1");
			values.put(CalendarContract.Events.TITLE, eventNameTxt.getText().toString());
			values.put(CalendarContract.Events.DESCRIPTION, eventDescTxt.getText().toString());

			 values.put(CalendarContract.Events.DTSTART, startDateSelectedTimestamp*1000);
	         values.put(CalendarContract.Events.DTEND, endDateSelectedTimestamp*1000);

			values.put(CalendarContract.Events.EVENT_TIMEZONE, "GMT");


			values.put(CalendarContract.Events.HAS_ALARM, 1);

			// A blank or "0" rule text means the event does not repeat. Otherwise the UNTIL value
			// is appended directly, with no separator, to the rule text.
			if(!repeatColum.trim().equals("") && !repeatColum.trim().equals("0")) {

				// The repeat ends at the event's own end (eventToTimestamp, not this entry's), in GMT
				// as yyyyMMddHHmm. Characters 0–8 become the date part and 8–12 the hour and
				// minute before "00Z".
				SimpleDateFormat untilFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
				untilFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				// eventToTimestamp is in seconds, hence the multiplication by 1000 for Date.
				String dateTimeString = untilFormat.format(new Date(eventToTimestamp*1000));

				//repeat end in the form yyyyMMddTHHmm00Z
				String finalDateTimeString = dateTimeString.substring(0, 8)+"T"+dateTimeString.substring(8, 12)+"00Z";

				MLog.info("UNTILL DATE IS---->"+dateTimeString);
				MLog.info("UNTILL DATE IS---->"+finalDateTimeString);
				values.put(CalendarContract.Events.RRULE,repeatColum+finalDateTimeString); 
				if(values.get(CalendarContract.Events.DTEND).equals("")) {
					values.put(CalendarContract.Events.DURATION, "P3600S");
				}
			}else {
				values.put(CalendarContract.Events.DTEND, endDateSelectedTimestamp*1000);

			}

			values.put(CalendarContract.Events.EVENT_LOCATION, eventLocationTxt.getText().toString());

			values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);

			TimeZone timeZone = TimeZone.getDefault();

			MLog.info("cal.getTimeInMillis() is---> "+cal.getTimeInMillis()+"time zone----> "+ timeZone.getID() +"cal.getTimeInMillis()+60*60*1000=====. "+ cal.getTimeInMillis()+60*60*1000);

			// The same events table as CalendarContract.Events.CONTENT_URI, written through the
			// activity's ContentResolver.
			Uri calendarUri = Uri.parse("content://com.android.calendar/events");
			ContentResolver cr = getActivity().getContentResolver();
			ContentValues contentValues = new ContentValues();

			contentValues.put(CalendarContract.Events.DTSTART, startDateSelectedTimestamp*1000);
			contentValues.put(CalendarContract.Events.DTEND, endDateSelectedTimestamp*1000);

			contentValues.put(CalendarContract.Events.CALENDAR_ID, 1);
			contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, "GMT");

			contentValues.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
			contentValues.put(CalendarContract.Events.HAS_ALARM, 1);
			contentValues.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true);
			contentValues.put(CalendarContract.Events.SYNC_EVENTS,true);

			Uri eventUri = getActivity().getContentResolver()
					.insert(calendarUri, values);


			// A null URI from the insert leaves newEvent unchanged. Otherwise the new event's id
			// is the last path segment of the URI, and it links the reminder row to the event.
			if (eventUri != null) {
				long id = Long.parseLong(eventUri.getLastPathSegment());
				MLog.info("id is--> "+id);

				ContentValues reminders = new ContentValues();

				reminders.put(CalendarContract.Reminders.EVENT_ID, id);
				reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
				reminders.put(CalendarContract.Reminders.MINUTES, reminder);

				// If the reminder insert throws, the event just inserted is deleted, so no
				// calendar event is left without its reminder. newEvent becomes "n", which both
				// the delete path and saveEvent read as having no calendar entry.
				try {
					cr.insert(Uri.parse("content://com.android.calendar/reminders"), reminders);

					newEvent = eventUri.toString();
					MLog.info("URI OF THE EVENT--->"+newEvent);

				}catch(Exception ex) {
					
					newEvent = "n";
					context.getContentResolver().delete(eventUri, null, null);
					
					ErrorLogger.log(ex);
				}

			}
			
		}else{
			globalStartDate=startDateSelectedTimestamp;
			globalEndDate=endDateSelectedTimestamp;
		}
		return newEvent;
		
	 }

ProgressDialog progressDialog;

  //save the new event in the database and write into mobile callender
  public void saveEvent() {
	  progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
	  try {
		  MLog.info("save msg called");
		  ContentValues sqLiteDatabaseContentValues = new ContentValues();

		  String startDate = eventFromDateTxt.getText().toString();
		  String startTime = eventFromTimeTxt.getText().toString();
		  String endDate = eventToDateTxt.getText().toString();
		  String endTime = eventToTimeTxt.getText().toString();

		  eventFromTimestamp = startEventDateTime;
		  eventToTimestamp =  endEventDateTime;

		  String addEventResult;
		  //events longer than two minutes get one calendar entry ending at the start and one ending at the end
		  if(endEventDateTime > startEventDateTime) {
			  // For start 36000 and end 39600, the difference 3600 exceeds 120, giving entries
			  // 35880–36000 and 39480–39600, each two minutes long. A span of 120 seconds or less
			  // gets one entry over the whole span.
			  if( (endEventDateTime-startEventDateTime) > 120) {
				  
				  String startEntryUri = addEvent(startEventDateTime-60*2,startEventDateTime);
				  addEventResult = addEvent(eventToTimestamp-60*2,eventToTimestamp);
				  // Both entries' URIs go into calender_uri, comma-separated, so that deleting the
				  // event removes both.
				  if(startEntryUri != null && !"n".equals(startEntryUri)) {
					  // If the first entry was not made, only the second result is stored. If the
					  // second is "n", the first URI alone is stored; otherwise "first,second" is
					  // stored.
					  addEventResult = "n".equals(addEventResult) ? startEntryUri : startEntryUri+","+addEventResult;
				  }
			  }else {
				  
				  addEventResult = addEvent(startEventDateTime,endEventDateTime);
			  }
		  }else {
			  
			  addEventResult = addEvent(startEventDateTime,endEventDateTime);
		  }
		  
		  // The row keeps times in seconds, course id "0" and event type "local", and it writes
		  // the user id under both "userid" and "user_id".
		  sqLiteDatabaseContentValues.put("name", eventNameTxt.getText().toString()); 
		  sqLiteDatabaseContentValues.put("description", eventDescTxt.getText().toString());
		  sqLiteDatabaseContentValues.put("userid", ApplicationUtil.userId);
		  sqLiteDatabaseContentValues.put("timestart", startEventDateTime);
		  sqLiteDatabaseContentValues.put("timeend", endEventDateTime);
		  sqLiteDatabaseContentValues.put("modulename", "0");
		  sqLiteDatabaseContentValues.put("eventtype", "local");
		  sqLiteDatabaseContentValues.put("courseid", "0");
		  sqLiteDatabaseContentValues.put("event_location", eventLocationTxt.getText().toString());
		  sqLiteDatabaseContentValues.put("calender_uri", addEventResult);
		  sqLiteDatabaseContentValues.put("user_id", ApplicationUtil.userId);
		  long courseId = ApplicationUtil.getInstance().saveCourseInDB("event",null,
				  sqLiteDatabaseContentValues, context);
		  // Lets onRequestPermissionsResult update this row's calender_uri after a late permission
		  // grant.
		  savedEventId = courseId;
		  
		  // Announces the new event through the dispatcher with its DB id, name and start date, in
		  // a request typed "PersonalEventAddedActivity".
		  EventListSerializedDTO personalEventListDTO = new EventListSerializedDTO();
		  personalEventListDTO.setId(""+courseId);
		  personalEventListDTO.setName(eventNameTxt.getText().toString());
		  personalEventListDTO.setTimestart(ApplicationUtil.getDateFromTime(eventFromTimestamp));
		  ActivityRequest request = ActionDispatcher.getInstance().createAction(PersonalEventActivity.class);
		  if(request != null) {
			  
			  request.setType("PersonalEventAddedActivity");
			  request.inputData(personalEventListDTO,context);
		  }
		  ActivityDispatcher.getInstance().dispatch(request);

		  //today's events, activities and quizzes are stored in the preferences
		  SimpleDateFormat simpleDataFormat2 = new SimpleDateFormat(getString(R.string.simpledateformat_alertlist));
			String todayDate =  simpleDataFormat2.format(new java.util.Date()); 

			ArrayList array = new ArrayList();
			
			String simpleDateFormate = getString(R.string.simpleDate_addEvent);
			simpleDataFormat2 = new SimpleDateFormat(simpleDateFormate);
			String todayDate2 =  simpleDataFormat2.format(new java.util.Date());

			long currentdate = ApplicationUtil.getTimesFromDate(todayDate); 
			long currentdateendtime = ApplicationUtil.getTimesFromDate(todayDate2+" 23:59:59"); 

	        // Only the event query filters by user; activities and quizzes are filtered by time
	        // alone. Every row holds start, description, end and name, in that order, so the
	        // merged list has one shape.
	        ArrayList<ArrayList<String>> listArr = ApplicationUtil.getInstance().uploadListFromDB1("event", new String[] {  "timestart", "description",
	        "timeend" ,"name"},   
	        "timestart BETWEEN "+currentdate+" and "+currentdateendtime +" AND user_id ='"+ApplicationUtil.userId+"'", context);
	      
	        ArrayList<ArrayList<String>> listArr1 = ApplicationUtil.getInstance().uploadListFromDB1("activities", new String[] {  "available_from", "description",
	        	        "available_till" ,"name"},   
	        	        "available_from BETWEEN "+currentdate+" and "+currentdateendtime, context);
	        	      
	        ArrayList<ArrayList<String>> listArr2 = ApplicationUtil.getInstance().uploadListFromDB1("quiz", new String[] { "available_from", "description",
		        	        "available_till" ,"name"},  
		        	        "available_from BETWEEN "+currentdate+" and "+currentdateendtime, context);
	        	      
	        
	        MLog.info("events add quiz array ;ist size is---->"+listArr2.size()+"array list is--->"+listArr2);
	   
	    	// Rows are appended events first, then activities, then quizzes, and the merged list
	    	// replaces the "events" preference.
	    	if ( listArr!=null ) {
	    		
	    		for(int i=0;i<listArr.size();i++) {
	    			
	    			ArrayList<String> arrListSub = listArr.get(i);
	    			MLog.info("row sixe---> "+arrListSub.size()+"element---> "+arrListSub.get(0));
	    			array.add(arrListSub);
	    		}
	    		
	    	}

	    	if ( listArr1!=null ) {
	    		
	    		for(int i=0;i<listArr1.size();i++) {
	    			
	    			ArrayList<String> arrayactivity = listArr1.get(i);
	    			MLog.info("row sixe---> "+arrayactivity.size()+"element---> "+arrayactivity.get(0));
	    			array.add(arrayactivity);
	    		}
	    		
	    	}
	    	
	    	for(int i=0;i<listArr2.size();i++) {
	    		
	    		array.add(listArr2.get(i));
	    	}
	    	
	    	MLog.info("events add quiz , assignmnt,events total size is---->"+array.size()+"total array list is--->"+array);

	    	MLog.info("totalEventArrList add list sizse is--->  "+array.size());
	    	
	    	ApplicationUtil.setStringArrayPref(context, "events",array );
		  
		  // Posted through the handler, so the dismiss and the back-stack pop run after the click
		  // handler returns.
		  saveprogressHandler.sendEmptyMessage(0);

	  } catch (final Exception e) {
		  
		  ErrorLogger.log(e);
		  errorhandler.sendEmptyMessage(0);
	  }
  }

  
  private Handler saveprogressHandler;
  Handler errorhandler;
  /**
   * Start date (mYear, mMonth, mDay) and end date (the 1-suffixed fields) for the legacy
   * DatePickerDialog; months are zero-based, as in Calendar.
   */
  private int mYear;
  private int mYear1;
  private int mMonth;
  private int mMonth1;
  private int mDay;
  private int mDay1;

  public static int getYear(TalbevelAddEventActivity talbevelAddEventActivity) {
	  return talbevelAddEventActivity.mYear;
  }

  public static int getMonth(TalbevelAddEventActivity talbevelAddEventActivity) {
	  return talbevelAddEventActivity.mMonth;
  }	

  public static int getDay(TalbevelAddEventActivity talbevelAddEventActivity) {
	  return talbevelAddEventActivity.mDay;
  }
  	

  /**
   * The start-date path stores the pick and builds "<month>-<day>-<year> " with a trailing space.
   * It then compares it with the end text, which only logs, and updateDisplay copies the new date
   * into both fields. The end-date path shows the end date only if it is not before the start;
   * otherwise it shows TODATE_FORMAT_ERROR, though the 1-suffixed fields are already updated.
   * Parse failures show the generic error.
   */
  private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

	  private String errorMsg;

	  @Override
	  public void onDateSet(DatePicker view, int year, 
			  int month, int day) {

		  //checking id for displaying date or time 
		  if(DATE_DIALOG_ID == FROMDATE_TEXT_ID) {
			  mYear = year;
			  mMonth = month;
			  mDay = day;

			  MLog.info("mDay----> "+mDay);
			  String monthInString =  getMonthForInt(mMonth,mDay,mYear);

			  StringBuilder  _startDate = new StringBuilder().
					  append(monthInString).append("-").append(mDay).append("-").
					  append(mYear).append(" ");

			  try {
				  Date from_date = ApplicationUtil.convertStringToDatePattern(_startDate.toString());
				  Date to_date = ApplicationUtil.convertStringToDatePattern(eventToDateTxt.getText().toString());

				  compareDateAndTime(from_date, to_date);
				  
				  updateDisplay();

			  } catch (Exception e) {
				  ErrorLogger.log(e);
				  errorMsg = getString(R.string.APPLICATION_ERROR);
				  displayErrorMsg(errorMsg);
			  }

		  }else if(DATE_DIALOG_ID == TODATE_TEXT_ID) {
			  mYear1 = year;
			  mMonth1 = month;
			  mDay1 = day;
			  String monthInString =  getMonthForInt(mMonth1,mDay1,mYear1);

			  StringBuilder  _endDate = new StringBuilder().
					  append(monthInString).append("-").append(mDay1).append("-").
					  append(mYear1).append(" ");

			 
				  Date from_date;
				try {
					from_date = ApplicationUtil.convertStringToDatePattern(eventFromDateTxt.getText().toString());
					Date to_date = ApplicationUtil.convertStringToDatePattern(_endDate.toString());

					  if(from_date.compareTo(to_date) <= 0) {

						  updateDisplay();
					  }

					  else {
						  displayErrorMsg(getString(R.string.TODATE_FORMAT_ERROR));
						 
					  }
				} catch (Exception e) {
					  ErrorLogger.log(e);
					  errorMsg = getString(R.string.APPLICATION_ERROR);
					  displayErrorMsg(errorMsg);
				} 
				  

		  }
	  }
  };
  
/**
 * Stores the pick in hour and minute, then writes it zero-padded as "HH:mm" into the start or end
 * time text; for example, 9 and 5 become "09:05". The two timestamps are computed only for
 * logging, and the order check is left to the save click. A parse failure is logged and leaves the
 * text unchanged.
 */
private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
	
	@Override
	public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
		
		hour = selectedHour;
		minute = selectedMinute;
		MLog.info("time change listener called------>");
		if(DATE_DIALOG_ID== FROMTIME_TEXT_ID) {
			
			try {
				long fromdate = ApplicationUtil.getTimestampFromDate(eventFromDateTxt.getText().toString().trim()+" "+new StringBuilder().append(padValue(hour)).append(":").append(padValue(minute)));
				long todate = ApplicationUtil.getTimestampFromDate(eventToDateTxt.getText().toString().trim()+" "+eventToTimeTxt.getText().toString().trim());
				
				MLog.info("3 event fromdate------> "+fromdate+"calender time from----> "+eventFromDateTxt.getText().toString().trim()+" "+ new StringBuilder().append(padValue(hour)).append(":").append(padValue(minute)));
				MLog.info("3 event fromdate------> "+todate+"calender time to----> "+eventToDateTxt.getText().toString().trim()+" "+eventToTimeTxt.getText().toString().trim());
		
				eventFromTimeTxt.setText(""+new StringBuilder().append(padValue(hour)).append(":").append(padValue(minute)));
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
				
				
  		} else if(DATE_DIALOG_ID== TOTIME_TEXT_ID) {
			
			try {
				long fromdate = ApplicationUtil.getTimestampFromDate(eventFromDateTxt.getText().toString().trim()+" "+eventFromTimeTxt.getText().toString().trim());
				long todate = ApplicationUtil.getTimestampFromDate(eventToDateTxt.getText().toString().trim()+" "+ new StringBuilder().append(padValue(hour)).append(":").append(padValue(minute)));
				
				System.out.println("4 event fromdate------> "+fromdate+"calender time from----> "+eventFromDateTxt.getText().toString().trim()+" "+eventFromTimeTxt.getText().toString().trim());
				System.out.println("4 event fromdate------> "+todate+"calender time to----> "+eventToDateTxt.getText().toString().trim()+" "+new StringBuilder()
						.append(padValue(hour)).append(":").append(padValue(minute)));
		
				eventToTimeTxt.setText(""+new StringBuilder().append(padValue(hour)).append(":").append(padValue(minute)));
				
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
  			}
		}
		};
		

	/**
	 * Shows the selected date in the date fields
	 */
	private void updateDisplay() {
		if(DATE_DIALOG_ID == FROMDATE_TEXT_ID) {
			String monthInString =  getMonthForInt(mMonth,mDay,mYear);
			eventFromDateTxt.setText(new StringBuilder().
					append(monthInString).append("-").append(mDay).append("-").
					append(mYear).append(" "));
			eventToDateTxt.setText(new StringBuilder().
					append(monthInString).append("-").append(mDay).append("-").
					append(mYear).append(" "));

		}else {
			String monthInString =  getMonthForInt(mMonth1,mDay1,mYear1);
			eventToDateTxt.setText(new StringBuilder().
					append(monthInString).append("-").append(mDay1).append("-").
					append(mYear1).append(" "));
		}
	}

	private int hour;
	private int minute;

	/**
	 * Two-digit padding for clock values: 7 gives "07" and 12 stays "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}
	/**
	 * The host context, cast in onAttach; onResume tells it which screen is selected.
	 */
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	
	/**
	 * Labels for the popup icons come from ApplicationUtil.getLabelString with the entity word as
	 * argument. The bookmark and notes icons get no label here.
	 */
	private void setDynamicLabels(View rootview){

		CustomAnimatedTextView txt_course = (CustomAnimatedTextView) rootview.findViewById(R.id.courseText);
		txt_course.setText(ApplicationUtil.getLabelString(R.string.popup_in_msg__my_course, new String[]{"course"}, 1));

		CustomAnimatedTextView txt_topicName = (CustomAnimatedTextView) rootview.findViewById(R.id.topicText);
		txt_topicName.setText(ApplicationUtil.getLabelString(R.string.popup_in_msg_topic, new String[]{"topic"}, 1));

		CustomAnimatedTextView txt_subTopicName = (CustomAnimatedTextView) rootview.findViewById(R.id.contentText);
		txt_subTopicName.setText(ApplicationUtil.getLabelString(R.string.popup_in_msg_topic_section, new String[]{"topic"}, 1));

		CustomAnimatedTextView txt_assignmentName = (CustomAnimatedTextView) rootview.findViewById(R.id.assignmentText);
		txt_assignmentName.setText(ApplicationUtil.getLabelString(R.string.popup_in_msg_assigment, new String[]{"assignment"}, 1));

		CustomAnimatedTextView txt_quizName = (CustomAnimatedTextView) rootview.findViewById(R.id.quizText);
		txt_quizName.setText(ApplicationUtil.getLabelString(R.string.popup_in_msg_quiz, new String[]{"quiz"}, 1));

		CustomAnimatedTextView txt_forumName = (CustomAnimatedTextView) rootview.findViewById(R.id.forumText);
		txt_forumName.setText(ApplicationUtil.getLabelString(R.string.popup_in_msg_forum, new String[]{"forum"}, 1));
	}

	/**
	 * method used to display information saved into the data base of an event
	 * @param eventDetailDTO 
	 */
	private void showSavedValue(EventListDTO eventDetailDTO) {

		if(eventDetailDTO != null) {

			Calendar cal = Calendar.getInstance();

			eventNameTxt.setText(eventDetailDTO.getEventName());
			eventNameTxt.setEnabled(false);
			if( eventDetailDTO.getEventDescription() != null && !eventDetailDTO.getEventDescription().equals("") ) {
				SpannableStringBuilder evenetDescription = ParseReferenceLinkMessage(eventDetailDTO.getEventDescription(), true , false);
				eventDescTxt.setMovementMethod(LinkMovementMethod.getInstance());
				eventDescTxt.setText(evenetDescription);
				eventDescTxt.setVisibility(View.VISIBLE);
				eventDescTxt.setFocusable(false);
				attachmentTopLayout.setVisibility(View.VISIBLE);
				locDescLayout.setEnabled(true);
				eventDescTxt.setClickable(true);
				referenceIcon.setVisibility(View.GONE);	
			}else {

				locDescLayout.setEnabled(false);
				eventDescTxt.setHint("");
				attachmentTopLayout.setVisibility(View.GONE);
			}
			
			eventFromDateTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(eventDetailDTO.getEventStartTime()), ApplicationConstant.CONVERT_TO_ONLY_DATE, 31));
			eventFromDateTxt.setEnabled(false);
			eventToDateTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(eventDetailDTO.getEventEndTime()), ApplicationConstant.CONVERT_TO_ONLY_DATE, 31));
			eventToDateTxt.setEnabled(false);
			eventToTimeTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(eventDetailDTO.getEventEndTime()), ApplicationConstant.CONVERT_TO_ONLY_TIME, 31));
			eventFromTimeTxt.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(eventDetailDTO.getEventStartTime()), ApplicationConstant.CONVERT_TO_ONLY_TIME, 31));
			eventToTimeTxt.setEnabled(false);
			eventFromTimeTxt.setEnabled(false);
			eventLocationTxt.setEnabled(false);
			repeatSpinner.setEnabled(false);
			reminderSpinner.setEnabled(false);
			
			saveEventBtn.setVisibility(View.GONE);
			cancelBtn.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.VISIBLE);
			if(eventDetailDTO.getEventLocation() != null && !eventDetailDTO.getEventLocation().equals("") ) {
				
				eventLocationTxt.setText(eventDetailDTO.getEventLocation());
			}else {
				
				eventLocationTxt.setHint("");
			}

		}
	}

	/**
	 * m is zero-based, as in Calendar. The date is set on a Calendar that keeps the current time
	 * of day and is then formatted with the pattern from R.string.simpleDateTwo_addEvent. Callers
	 * append the day and year themselves.
	 */
	public String getMonthForInt(int m,int day,int year) {
		String month;
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, m, day);

		java.util.Date utilDate = new java.util.Date(calendar.getTimeInMillis());

		SimpleDateFormat monthOfYear = new SimpleDateFormat(getString(R.string.simpleDateTwo_addEvent));
		month = monthOfYear.format(utilDate);
		return month;
	}

	/**
	 * @return the logger
	 */
	public static Logger getLogger(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.MLog;
	}

	/**
	 * @return the dATE_DIALOG_ID
	 */
	public static int getDateDialogId(TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.DATE_DIALOG_ID;
	}

	/**
	 * @return the bundle
	 */
	public static Bundle getBundle(TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.bundle;
	}

	/**
	 * @return the eventDescTxt
	 */
	public static EditText getEventDescTxt(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.eventDescTxt;
	}

	/**
	 * @return the eventNameTxt
	 */
	public static EditText getEventNameTxt(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.eventNameTxt;
	}

	/**
	 * @return the eventFromDateTxt
	 */
	public static TextView getEventFromDateTxt(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.eventFromDateTxt;
	}

	/**
	 * @return the eventFromTimeTxt
	 */
	public static TextView getEventFromTimeTxt(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.eventFromTimeTxt;
	}

	/**
	 * @return the eventToDateTxt
	 */
	public static TextView getEventToDateTxt(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.eventToDateTxt;
	}

	/**
	 * @return the eventToTimeTxt
	 */
	public static TextView getEventToTimeTxt(
			TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.eventToTimeTxt;
	}

	/**
	 * @return the hour
	 */
	public static int getHour(TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.hour;
	}

	/**
	 * @param hour the hour to set
	 */
	public static void setHour(TalbevelAddEventActivity talbevelAddEventActivity, int hour) {
		talbevelAddEventActivity.hour = hour;
	}

	/**
	 * @return the minute
	 */
	public static int getMinute(TalbevelAddEventActivity talbevelAddEventActivity) {
		return talbevelAddEventActivity.minute;
	}

	/**
	 * @param mDay the mDay to set
	 */
	public static void setDay(TalbevelAddEventActivity talbevelAddEventActivity, int mDay) {
		talbevelAddEventActivity.mDay = mDay;
	}
	
	/**
	 * @param mDay the mDay1 to set
	 */
	public static void setToDay(TalbevelAddEventActivity talbevelAddEventActivity, int mDay) {
		talbevelAddEventActivity.mDay1 = mDay;
	}

	/**
	 * @param mMonth the mMonth to set
	 */
	public static void setMonth(TalbevelAddEventActivity talbevelAddEventActivity, int mMonth) {
		talbevelAddEventActivity.mMonth = mMonth;
	}

	/**
	 * @param mMonth the mMonth1 to set
	 */
	public static void setToMonth(TalbevelAddEventActivity talbevelAddEventActivity, int mMonth) {
		talbevelAddEventActivity.mMonth1 = mMonth;
	}

	/**
	 * @param mYear the mYear to set
	 */
	public static void setYear(TalbevelAddEventActivity talbevelAddEventActivity, int mYear) {
		talbevelAddEventActivity.mYear = mYear;
	}

	/**
	 * @param mYear the mYear1 to set
	 */
	public static void setToYear(TalbevelAddEventActivity talbevelAddEventActivity, int mYear) {
		talbevelAddEventActivity.mYear1 = mYear;
	}

	/**
	 * @param minute the minute to set
	 */
	public static void setMinute(TalbevelAddEventActivity talbevelAddEventActivity,
			int minute) {
		talbevelAddEventActivity.minute = minute;
	}

	/**
	 * Static bridge that lets the loader's handler reach the private showSavedValue.
	 */
	public static void showSavedValueFor(TalbevelAddEventActivity talbevelAddEventActivity,
			EventListDTO eventDetailDTO) {
		talbevelAddEventActivity.showSavedValue(eventDetailDTO);
	}

	public static void updateDisplayFor(TalbevelAddEventActivity talbevelAddEventActivity) {
		talbevelAddEventActivity.updateDisplay();
	}

	public static String padValue(int c) {
		return pad(c);
	}
	
	/**
	 * Joins each Date's toString() with the matching time text, converts both and logs which is
	 * earlier. It returns nothing and changes no state, so it never blocks a pick.
	 */
	public void compareDateAndTime(Date from_date, Date to_date) {
		
		String temp_eventFromDateTxt = from_date+" "+eventFromTimeTxt.getText().toString();
        String temp_eventToDateTxt =	to_date+" "+eventToTimeTxt.getText().toString();
        MLog.info("event from in compare is----> "+temp_eventFromDateTxt);
        MLog.info("event To in compare is----> "+temp_eventToDateTxt);
        
        
        try {
			long fromDate;
			long toDate;
			if( ( fromDate = ApplicationUtil.getTimestampFromDate(temp_eventFromDateTxt) ) < ( toDate = ApplicationUtil.getTimestampFromDate(temp_eventToDateTxt) ) ) {
				
				MLog.info("from date is less ");
				
			}else {
				
				MLog.info("from date is greater");
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Replaces every reference link tag of the message by a "[module:name]" label,
	 * made clickable when asked, or by an html anchor when asHtml is set.
	 */
	public SpannableStringBuilder ParseReferenceLinkMessage(String message, boolean clickable, boolean asHtml) {
		String remaining = message;
		new SpannableStringBuilder();
		SpannableStringBuilder result = new SpannableStringBuilder();
		SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
		messageBuilder.append(message);
		if (message.trim() != "") {
			// The matcher starts on message and is reset onto remaining after each pass. A
			// replaced tag no longer matches the pattern, so the loop ends when no tag is left.
			// For example, "See [entity:Quiz##entityid:42##name:Week 1##extraparams:x]" becomes
			// "See [Quiz:Week 1]", made clickable when asked.
			for (Matcher matcher = Pattern.compile("\\[entity:([^]]*.?)\\#\\#entityid:([^]]*.?)\\#\\#name:([^]]*.?)\\#\\#extraparams:([^]]*.?)\\]")
					.matcher(message); matcher.find(); matcher = matcher.reset(remaining)) {
				ReferenceLinkDTO copiedinterDTO = new ReferenceLinkDTO();
				// interlinkFlag is a field that is set on the first match and never reset here, so
				// it stays true for later calls on this instance.
				interlinkFlag = true;
				Boolean linkFlag = Boolean.TRUE;
				copiedinterDTO.setCopiedInterLinkingFlag(linkFlag);
				ArrayList<String> matchGroups = new ArrayList<String>();
				ArrayList<ArrayList<String>> matchRows = new ArrayList<ArrayList<String>>();
				System.out.println(" matched is === " + matcher.group());
				String moduleName = matcher.group(1);
				String entityId = matcher.group(2);
				String entityName = matcher.group(3);
				String extraParams = matcher.group(4);
				matchGroups.add(0, moduleName);
				matchGroups.add(1, entityId);
				matchGroups.add(2, entityName);
				matchGroups.add(3, extraParams);
				matchRows.add(matchGroups);
				listMatches.add(matcher.group());
				copiedinterDTO.setCopiedEntityId(entityId);
				copiedinterDTO.setCopiedModuleName(moduleName);
				copiedinterDTO.setCopiedExtraParams(extraParams);
				copiedinterDTO.setCopiedEntityName(entityName);
				String plainLabel = "[" + moduleName + ":" + entityName + "]";
				int start = matcher.start();
				int end = matcher.end();
				String linkText;
				if (asHtml) {
					linkText = "<a href=\"" + entityId + "|#|" + moduleName + "|#|" + extraParams + "\">[" + moduleName
							+ ":" + entityName + "]</a>";
				} else {
					linkText = "[" + moduleName + ":" + entityName + "]";
				}
				copiedinterDTO.setStartPos(matcher.start());
				SpannableStringBuilder replacement;
				if (clickable) {
					replacement = addClickablePart(linkText, copiedinterDTO);
				} else {
					replacement = new SpannableStringBuilder();
					replacement.append(plainLabel);
				}
				if (interlinkFlag) {
					copiedinterDTO.setCopiedTextstyleValue(replacement);
					copiedinterDTO.setCopiedInterLinkingFlag(linkFlag);
				}
				remaining = remaining.replaceFirst("\\[entity:([^]]*.?)\\#\\#entityid:([^]]*.?)\\#\\#name:([^]]*.?)\\#\\#extraparams:([^]]*.?)\\]",
						linkText);
				// result is messageBuilder itself, so after the loop it holds the fully rewritten
				// message.
				result = messageBuilder.replace(start, end, replacement);
			}
			// When nothing matched and interlinkFlag is still false, the message is returned as
			// plain text.
			if (!interlinkFlag) {
				result = new SpannableStringBuilder(remaining);
			}
		}
		return result;
	}

	/**
	 * Makes every "[...]" part of the text clickable; a click opens the referenced module.
	 */
	public SpannableStringBuilder addClickablePart(String str, final ReferenceLinkDTO copiedinterDTO) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		int idx2;
		for (int idx1 = str.indexOf("["); idx1 != -1; idx1 = str.indexOf("[", idx2)) {
			idx2 = str.indexOf("]", idx1) + 1;
			ssb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					((Spanned) ((TextView) widget).getText()).getSpanStart(this);
					String copiedEntityId = copiedinterDTO.getCopiedEntityId();
					String copiedEntityName = copiedinterDTO.getCopiedEntityName();
					String copiedModuleName = copiedinterDTO.getCopiedModuleName();
					if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("Quiz")) {
						openQuizRefrenceModule(copiedEntityId, copiedEntityName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("Assignment")) {
						openAssignmentRefrenceModule(copiedEntityId, copiedEntityName, copiedModuleName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("Course")) {
						openCourseRefrenceModule(copiedEntityId, copiedEntityName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("Topic")) {
						openTopicRefrenceModule(copiedEntityId, copiedEntityName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("Bookmark")) {
						openBookmarkRefrenceModule(copiedEntityId, copiedEntityName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("TeacherNotes")) {
						openNotesRefrenceModule(copiedEntityId, copiedEntityName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("ForumDiscussion")) {
						openForumRefrenceModule(copiedEntityId, copiedEntityName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("TopicBlock")) {
						// The entity name must contain a colon. The block name is the piece
						// between the first and second colon, so "Unit:Intro" gives "Intro";
						// without a colon, the index throws.
						String blockName = copiedEntityName.split("\\:")[1];
						openBlockRefrenceModule(copiedEntityId, copiedEntityName, blockName);
					} else if (copiedModuleName != null && copiedModuleName.equalsIgnoreCase("AndroidApp")) {
						launchAndroidApp(copiedinterDTO.getCopiedExtraParams());
					}
				}
			}, idx1, idx2, 0);
		}
		return ssb;
	}
		
	/**
	 * Modal information alert whose OK button only closes it; the save click uses it for its
	 * validation messages.
	 */
	public void displayEventAlertMessage(String alertmsg)
	{
		AlertDialog.Builder basicalertDialog = new AlertDialog.Builder(
				context);
		basicalertDialog.setTitle(context.getResources().getString(R.string.alertdi_info_addevent));
		basicalertDialog.setMessage(alertmsg);
		basicalertDialog.setCancelable(false);
		basicalertDialog.setPositiveButton(context.getResources().getString(R.string.oktext), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}

        });
		final AlertDialog alert = basicalertDialog.create();
		
		alert.show();
	}
	

	/**
	 * Returns null for a null view or when the location lookup throws. The rect does not use the
	 * screen location: top is the view's height, bottom is 250, left is 240 and right stays 0.
	 */
	public Rect locateLogoutViewLink(View v) {
		int[] location = new int[2];
		if(v==null) return null;
		try {
			v.getLocationOnScreen(location);
		} catch (NullPointerException e) {
			return null;
		}
		Rect rect = new Rect();
		
		rect.top += v.getHeight();
		rect.bottom+=250;
		rect.left +=240;
		return rect;
	}

	/**
	 * A start date is copied into both the start and end fields, so the pair begins on the same
	 * day; a due date sets only the end. Labels are compared without regard to case and must match
	 * those passed in onClick.
	 */
	public void onDateSet(String date, String dateType) {
		if (dateType.equalsIgnoreCase("Start Date")) {
			eventFromDateTxt.setText(date);
			eventToDateTxt.setText(date);
		} else if (dateType.equalsIgnoreCase("Due Date")) {
			eventToDateTxt.setText(date);
		}
	}

	/**
	 * Same rule as the two-argument form; the Calendar argument is not used.
	 */
	@Override
	public void onDateSet(String date, String dateType, Calendar calendar) {
		if (dateType.equalsIgnoreCase("Start Date")) {
			eventFromDateTxt.setText(date);
			eventToDateTxt.setText(date);
		} else if (dateType.equalsIgnoreCase("Due Date")) {
			eventToDateTxt.setText(date);
		}
	}

	/**
	 * A start time is copied into both time fields, so the pair begins equal; a due time sets only
	 * the end time.
	 */
	@Override
	public void onTimeSet(String time, String timeType) {
		if (timeType.equalsIgnoreCase("Start Time")) {
			eventFromTimeTxt.setText(time);
			eventToTimeTxt.setText(time);
		} else if (timeType.equalsIgnoreCase("Due Time")) {
			eventToTimeTxt.setText(time);
		}
	}

	/**
	 * Same rule as the two-argument form; the timestamp argument is not used.
	 */
	@Override
	public void onTimeSet(String time, String timeType, long timestamp) {
		if (timeType.equalsIgnoreCase("Start Time")) {
			eventFromTimeTxt.setText(time);
			eventToTimeTxt.setText(time);
		} else if (timeType.equalsIgnoreCase("Due Time")) {
			eventToTimeTxt.setText(time);
		}
	}

	@Override
	public void onDestroy() {
		// Clears the shared bundle slot before teardown, then calls the base helpers for the
		// keyboard and the toolbar search view.
		ApplicationUtil.getInstance().setBundleInfo(null);
		super.onDestroy();
		hideSoftKeyBoard();
		checkToolbarSearchViewSwitcher();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saves the four date and time texts, so a rebuilt view shows the user's picks instead of
		// fresh defaults.
		selectedTimeStart = eventFromTimeTxt.getText().toString();
		selectedTimeEnd = eventToTimeTxt.getText().toString();
		selectedDateStart = eventFromDateTxt.getText().toString();
		selectedDateEnd = eventToDateTxt.getText().toString();
		MLog.info("on pause called ModdleDashboardActivity");
	}

	/**
	 * Refreshes a reused legacy dialog from the current field text. getMonthFromString returns
	 * month, year and day at indexes 0, 1 and 2; a null result keeps the stored values. Time texts
	 * are split at ":" into hour and minute, so "09:05" gives 9 and 5. A text without ":" leaves
	 * the dialog as it was.
	 */
	public void onPrepareDialog(int id, Dialog dialog) {
		if(DATE_DIALOG_ID == FROMDATE_TEXT_ID) {
			MLog.info("date prepare picker dialog 1");
			int[] monthFromString = ApplicationUtil.getMonthFromString(eventFromDateTxt.getText().toString());
			if (monthFromString != null) {
				mMonth = monthFromString[0];
				mYear = monthFromString[1];
				mDay = monthFromString[2];
			}
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
		}else if(DATE_DIALOG_ID == TODATE_TEXT_ID) {
			MLog.info("date prepare picker dialog 2");
			int[] monthFromString = ApplicationUtil.getMonthFromString(eventToDateTxt.getText().toString());
			if (monthFromString != null) {
				mMonth1 = monthFromString[0];
				mYear1 = monthFromString[1];
				mDay1 = monthFromString[2];
			}
			((DatePickerDialog) dialog).updateDate(mYear1, mMonth1, mDay1);
		}else if(DATE_DIALOG_ID == FROMTIME_TEXT_ID) {
			String fromTime = eventFromTimeTxt.getText().toString();
			MLog.info("selected time for from event---> " + fromTime);
			if (fromTime != null && fromTime.contains(":")) {
				String[] timeParts = fromTime.split(":");
				MLog.info("from time hr is---> " + timeParts[0]);
				MLog.info("from time min is---> " + timeParts[1]);
				((TimePickerDialog) dialog).updateTime(Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]));
			}
		}else if(DATE_DIALOG_ID == TOTIME_TEXT_ID) {
			String toTime = eventToTimeTxt.getText().toString();
			MLog.info("selected time for to event---> " + toTime);
			if (toTime != null && toTime.contains(":")) {
				String[] timeParts = toTime.split(":");
				MLog.info("to time hr is---> " + timeParts[0]);
				MLog.info("to time min is---> " + timeParts[1]);
				((TimePickerDialog) dialog).updateTime(Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]));
			}
		}
	}

	/**
	 * Code 5 is the request code getCalenderPermission uses. On a grant, the pending range is
	 * inserted into the calendar, and the returned value overwrites calender_uri on the row found
	 * by savedEventId.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//retry the calendar entry that was waiting for the calendar permission
		if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (globalStartDate != 0 && globalEndDate != 0) {
				// The saved row takes the retried entry's URI, so deleting the event removes it.
				ContentValues calenderUriValues = new ContentValues();
				calenderUriValues.put("calender_uri", addEvent(globalStartDate, globalEndDate));
				ApplicationUtil.getInstance().updateDataInDB("event", calenderUriValues, context, "id=?", new String[] {String.valueOf(savedEventId)});
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		sendAnalyticEventDataFireBase("Add New Personal event", "View Module", "events", "", "view_screen");
		currentClassName = TalbevelAddEventActivity.class.getName();
		getSelected.getSelectedFragmentName(31, false);
		// Takes the shared bundle slot and clears it in one step, so a reference text is applied
		// only once.
		BaseBundle bundleInfo = ApplicationUtil.getInstance().getBundleInfo();
		ApplicationUtil.getInstance().setBundleInfo(null);
		if (bundleInfo != null) {
			// When the slot holds "string_key", the description row is hidden and the attachment
			// area shown. The key's text is placed after the current description through the
			// eventdeskTxt_addeventa format. The keyboard is then shown, with the caret at the
			// end.
			if (bundleInfo.getString("string_key") != null) {
				locDescLayout.setVisibility(View.GONE);
				attachmentTopLayout.setVisibility(View.VISIBLE);
				String[] descParts = {eventDescTxt.getText().toString() + " ",
						bundleInfo.getString("string_key") + " "};
				eventDescTxt.setText(ApplicationUtil.getStringFormat(context, R.string.eventdeskTxt_addeventa, descParts));
				eventDescTxt.requestFocus();
				((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(eventDescTxt, InputMethodManager.SHOW_IMPLICIT);
				eventDescTxt.setSelection(eventDescTxt.getText().length());
			}
		} else {
			printLog.debug("event add screen == ", " event add screen onresume called bundle is null");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
