/*
 * Shows one event, assignment or quiz row through fragment-style lifecycle callbacks: its name,
 * its start and end dates and a linked description rendered in a web view, with left and right
 * swipes moving to neighbouring rows. newInstance packs the arguments that onCreate unpacks.
 * onCreateView then loads either the single item named by the caller's event id or all of today's
 * events, assignments and quizzes into the static totalEventList, picks the row at position and
 * draws it. Swipes change position and call setValues to redraw from the same list. Link taps in
 * the description go through MyWebViewClient, which either opens a reference screen through the
 * open...RefrenceModule methods or hands the URL to another app.
 */
package com.talbevel.app.uilib;

import app.player.PlayerUtils;
import app.crypto.AesKeys;
import app.sync2.ContentQueries;
import com.talbevel.app.ui.UiHelper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.EventsEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;

import org.apache.log4j.Logger;

/* Class For event Detail Activity */
public class TalbevelEventDetailActivity extends TalbevelModuleSearchImplActivity {
    /**
     * Host context stored in onAttach; the database, storage, notification and navigation calls
     * below use it, so it must be set before onCreateView runs.
     */
    Context context;
    View view;
    private LinearLayout linearWebView;
    private Bundle bundle;
    private NotificationManager mNotificationManager;
    /**
     * Values of the row currently shown; setValues overwrites them on every swipe, and onResume
     * reports eventSummary and eventid from whichever row was drawn last.
     */
    private String fragmnetName,activityType,eventSummary,eventSdate,eventEdate,assignmentName,eventid;
    private CustomAnimatedTextView startDateTxt, endDateTxt,assignmentNameTxt;
    private SpannableStringBuilder EventDescriptionLinkedMEssage;
    private WebView mWebView;
    /**
     * Index into totalEventList of the row on screen; the swipe handlers pull it back into the
     * range 0 to size minus one when a step would leave it.
     */
    private int position;
    /**
     * Collects today's event, assignment and quiz rows before they are published as
     * totalEventList.
     */
    private ArrayList<ArrayList<String>> totalEventArrList = new ArrayList<ArrayList<String>>();
    /**
     * Static, so it is shared by every instance and outlives any one of them; both loading paths
     * replace it and every row read in this class goes through it. Rows are read by index: 0 name,
     * 1 description, 4 end time, 5 start time, 8 id.
     */
    static ArrayList<ArrayList<String>> totalEventList = new ArrayList<ArrayList<String>>();
    private Logger MLog;

    /* variable for left and right swipe*/
    private static final int SWIPE_MIN_DISTANCE = 60;
    private static final int SWIPE_MAX_OFF_PATH = 100;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    /**
     * x position and event time of the last ACTION_DOWN, kept so ACTION_UP can measure distance
     * and duration.
     */
    private float lastTouchX;
    private long downTime;
    private boolean hasMoved = false;

    /**
     * Image paths of the shown event, filled in onCreateView and passed to descryptEventImages.
     */
    private ArrayList<String> eventImageList = new ArrayList<>();


    private static final int REQUEST_CODE = 1003;



    /**
     * Packs the screen name under "fragmentname" and the caller's parameters under "parameters",
     * the two keys onCreate reads back. The parameters bundle supplies "position" and, for
     * single-item loading, "activityType" and "eventId".
     */
    public static TalbevelEventDetailActivity newInstance(String param1, Bundle bundle) {
        TalbevelEventDetailActivity fragmentFirst = new TalbevelEventDetailActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", bundle);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    /**
     * setRetainInstance(true) keeps this instance, and with it the fields, across recreation of
     * the host.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Hands the same context to the superclass as well.
        initContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parameters bundle makes onCreateView skip the row lookup; the date parse that
        // follows then fails into its outer catch.
        fragmnetName = getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");

    }

    /* Inflates the layout and shows the selected event */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talbevel_eventdetail_list, container, false);
        this.MLog = Logger.getLogger(TalbevelEventDetailActivity.class);
        // Everything below runs in one try, so any failure, such as an out-of-range position, an
        // empty list or an unparsable time, is logged and the partly filled view is still
        // returned.
        try {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears all of this app's notifications whenever the screen is built.
            mNotificationManager.cancelAll();
            setHelpURL();
            if (bundle != null) {

                position = bundle.getInt("position");
                if(bundle.containsKey("activityType")) {
                    activityType = bundle.getString("activityType");

                }

                // These five activity types mean the caller names one item by "eventId"; any other
                // value, or none, shows all of today's items instead.
                if (activityType != null && (activityType.equalsIgnoreCase("EventAddedActivity") || activityType.equalsIgnoreCase("PersonalEventAddedActivity") || activityType.equalsIgnoreCase("PersonalEventUpdatedActivity") || activityType.equalsIgnoreCase("EventUpdatedActivity") || activityType.equalsIgnoreCase("local"))) {
                    eventid = bundle.getString("eventId");
                    getEventDetailList();
                } else {

                    // Builds the query window from now until 23:59:59 today. Example: opened at
                    // 14:30:05, timeInMillis is that moment and endTimeInMillis is 23:59:59 of the
                    // same date, so items that started earlier today are left out.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd-yyyy HH:mm:ss");
                    String currentDateTime = dateFormat.format(new Date()); // Find todays date

                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM-dd-yyyy");
                    String currentDate = dateFormat1.format(new Date()); // Find todays date

                    long timeInMillis = ApplicationUtil.getTimesFromDate(currentDateTime);

                    long endTimeInMillis = ApplicationUtil.getTimesFromDate(currentDate + " 23:59:59");

                    String eventColumnName[] = {"timestart", "description", "timeend", "name"};
                    String assignmentColumnName[] = {"available_from", "description", "available_till", "name"};
                    String QuizcolumnName[] = {"available_from", "description", "available_till", "name"};


                    // Events are limited to the current user; the assignment and quiz queries
                    // below filter only on available_from.
                    String userListWhere = "timestart BETWEEN " + timeInMillis + " and " + endTimeInMillis + " AND user_id ='" + ApplicationUtil.userId + "'";


                    ArrayList<ArrayList<String>> totalEventListForLoop;
                    ArrayList<ArrayList<String>> assignmentsEventListForLoop;
                    ArrayList QuizListForLoop;
                    totalEventListForLoop = ApplicationUtil.getInstance().uploadListFromDB1("event", eventColumnName, userListWhere, context);
                    assignmentsEventListForLoop = ApplicationUtil.getInstance().uploadListFromDB1("activities", assignmentColumnName, "available_from BETWEEN " + timeInMillis + " and " + endTimeInMillis, context);
                    QuizListForLoop = ApplicationUtil.getInstance().uploadListFromDB1("quiz", QuizcolumnName, "available_from BETWEEN " + timeInMillis + " and " + endTimeInMillis, context);

                    printLog.log("event detail", "events quiz array ;ist size is---->" + QuizListForLoop.size() + "array list is--->" + QuizListForLoop);


                    // Rows are merged in a fixed order: events, then assignments, then quizzes, so
                    // position counts through them in that order. Example: 2 events, 1 assignment
                    // and 1 quiz give positions 0 and 1 for the events, 2 for the assignment and 3
                    // for the quiz.
                    if (totalEventListForLoop != null) {

                        for (int i = 0; i < totalEventListForLoop.size(); i++) {
                            ArrayList<String> arrayList = totalEventListForLoop.get(i);
                            totalEventArrList.add(arrayList);
                        }
                    }

                    if (assignmentsEventListForLoop != null) {

                        for (int i = 0; i < assignmentsEventListForLoop.size(); i++) {
                            ArrayList<String> arrayList = assignmentsEventListForLoop.get(i);
                            totalEventArrList.add(arrayList);
                        }
                    }

                    if (QuizListForLoop != null) {

                        for (int i = 0; i < QuizListForLoop.size(); i++) {
                            ArrayList<String> arrayList = (ArrayList<String>) QuizListForLoop.get(i);
                            totalEventArrList.add(arrayList);
                        }
                    }

                    printLog.log("event detail", "events quiz , assignmnt,events total size is---->" + totalEventArrList.size() + "total array list is--->" + totalEventArrList);

                    // The merged rows are saved to preferences under "events" and published as the
                    // static list that the swipe handlers read.
                    if (totalEventArrList != null) {
                        ApplicationUtil.setStringArrayPref(context, "events", totalEventArrList);
                        totalEventList = totalEventArrList;
                    }

                }

                // gets the parsed message
                eventSummary = totalEventList.get(position).get(1);
                // Start and end times come from columns 5 and 4 as strings of milliseconds and are
                // parsed with Long.parseLong further down.
                eventSdate = totalEventList.get(position).get(5);
                eventEdate = totalEventList.get(position).get(4);
                assignmentName = totalEventList.get(position).get(0);
                eventid = totalEventList.get(position).get(8);
                // The parsed description is later turned into a string and wrapped as the web
                // view's HTML body.
                EventDescriptionLinkedMEssage = new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(eventSummary, true, true);


                try {
                    // If loading the image paths fails, the error is logged and the previous list,
                    // empty at first, is kept and still passed on to decryption.
                    eventImageList = new EventsEntity(eventid).getEventImagePath(eventid, context);
                }catch (Exception e)
                {
                    printLog.error(e);
                }


                // Image decryption runs before the description page is written and loaded.
                descryptEventImages(eventImageList);




                if (position == 0 && totalEventList.size() != 1) {

                } else if (position == totalEventList.size() - 1 && totalEventList.size() != 1) {

                } else if (totalEventList.size() > 1) {

                }

            }

            String StartDate, EndDate;

            // A null or non-numeric start value throws here and ends the rest of the setup in the
            // outer catch; a formatter exception or a blank result only leaves the text empty.
            long datemillisecondStart = Long.parseLong(eventSdate);
            try {
                StartDate = ApplicationUtil.changeEventDateTime(datemillisecondStart);
            } catch (Exception e) {
                printLog.error(e);
                StartDate = "";
            }
            if (StartDate == null || StartDate.equals("")) {
                printLog.log("event detail", "total event list function value is blank--->" + StartDate);
                StartDate = "";
            }

            long datemillisecondEnd = Long.parseLong(eventEdate);
            try {
                EndDate = ApplicationUtil.changeEventDateTime(datemillisecondEnd);
            } catch (Exception e) {
                printLog.error(e);
                EndDate = "";
            }
            if (EndDate == null || EndDate.equals("")) {
                printLog.log("event detail", "total event list function value is blank--->" + EndDate);
                EndDate = "";
            }


            startDateTxt = (CustomAnimatedTextView) view.findViewById(R.id.textstartdate);
            startDateTxt.setText(StartDate);

            endDateTxt = (CustomAnimatedTextView) view.findViewById(R.id.textenddate);

            // An end value of "0" is shown as the EVENT_ENDDATE_NO_MSG text instead of a formatted
            // time.
            if (eventEdate.equals("0")) {
                endDateTxt.setText(getString(R.string.EVENT_ENDDATE_NO_MSG));
            } else {
                endDateTxt.setText(EndDate);
            }

            RelativeLayout grayLayout = (RelativeLayout) view.findViewById(R.id.eventdetailHeader);

            assignmentNameTxt = (CustomAnimatedTextView) view.findViewById(R.id.greyHeader);

            // The name is parsed as HTML, so tags and entities in it are rendered, not shown raw.
            Spanned sp2 = Html.fromHtml(assignmentName);

            printLog.log("event detail", "assignment name is---> " + sp2);

            assignmentNameTxt.setText(sp2);


            /* For Styling */

            String eventDescription = EventDescriptionLinkedMEssage + "";

            String text = "<html><body>" + eventDescription + "</body></html>";


            linearWebView = view.findViewById(R.id.linearWebView);
            // A fresh CommonWebView is added to the container here; setValues later clears the
            // container before adding its own.
            mWebView = new CommonWebView(context);
            linearWebView.addView(mWebView);
            ApplicationUtil.disableViewINWebView(mWebView);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.setScrollbarFadingEnabled(true);
            // The page is written to ev<id>.html under content/.temp in the app folder of internal
            // storage and loaded by file URL, so each event id has its own file, overwritten every
            // time that event is shown.
            String filename = "ev" + eventid + ".html";

            String DirPath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";

            File dir = new File(DirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String WebviewContentUrl = "file:///" + dir + File.separator + filename;

            try {

                File file = new File(dir, filename);
                // getBytes uses the platform default charset, and try-with-resources closes the
                // file before loadUrl reads it.
                try (FileOutputStream str = new FileOutputStream(file)) {
                    str.write(text.getBytes());
                }
                mWebView.loadUrl(WebviewContentUrl);
                mWebView.setWebViewClient(new MyWebViewClient(TalbevelEventDetailActivity.this));

            } catch (FileNotFoundException e) {
                printLog.error(e);


            } catch (IOException e) {
                printLog.error(e);

            }

            // This load runs whether or not the write above succeeded.
            mWebView.loadUrl(WebviewContentUrl);


            /* For Swiping*/
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchX = event.getX();
                            downTime = event.getEventTime();
                            hasMoved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            hasMoved = moved(event);
                            break;
                        case MotionEvent.ACTION_UP:
                            float up = event.getX();
                            long upTime = event.getEventTime();

                            // delta is positive when the finger moved left. Example: down at x=300
                            // and up at x=210 after 300 ms gives delta 90, above 60 and under 500
                            // ms, so onLeftSwipe shows the next row; up at x=390 gives -delta 90
                            // and onRightSwipe shows the previous one.
                            float delta = lastTouchX - up;
                            long tapTime = upTime - downTime;

                            if (tapTime < 500 && -delta > SWIPE_MIN_DISTANCE) {
                                onRightSwipe();
                            }
                            if (tapTime < 500 && delta > SWIPE_MIN_DISTANCE) {
                                onLeftSwipe();
                            }
                            break;
                    }


                    return false;
                }

            });

        } catch (Exception e) {
            printLog.error(e);


        }


        return view;
    }

    /**
     * For each non-blank path, picks a source file and a destination and decrypts one into the
     * other; an exception on one path is logged and the loop moves on. Paths containing "sdcard"
     * are used as given for the source and lose their first 32 characters for the destination;
     * other paths get DBAdapter.basePath prepended for the source and lose their first 15
     * characters. A path shorter than its cut throws and is skipped by the same catch.
     */
    private void descryptEventImages(ArrayList<String> eventImagePaths) {
        if (eventImagePaths != null && !eventImagePaths.isEmpty()) {
            for (int i = 0; i < eventImagePaths.size(); i++) {
                try {
                    if (eventImagePaths.get(i) != null && !eventImagePaths.get(i).equals("")) {
                        String imagePath = null;
                        String destPath = null;
                        // the decrypted copy goes to the path without the storage prefix
                        if (eventImagePaths.get(i).indexOf("sdcard") != -1) {
                            destPath = eventImagePaths.get(i).substring(32, eventImagePaths.get(i).length());
                            imagePath = eventImagePaths.get(i);
                        } else {
                            destPath = eventImagePaths.get(i).substring(15, eventImagePaths.get(i).length());
                            imagePath = DBAdapter.basePath + eventImagePaths.get(i);
                        }
                        File srcFile = new File(imagePath);
                        File destFile = new File(destPath);

                        // On API level O_MR1 and above, PlayerUtils.cryptFile decrypts into
                        // destFile; below it, AesKeys decrypts into the cache and receives only
                        // the destination's file name, not its directories.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            try {
                                PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, srcFile, destFile);
                            } catch (CryptoException ex) {
                                System.out.println(ex.getMessage());
                                ex.printStackTrace();
                            }
                        } else {

                            byte[] keyData = AesKeys.deriveKey("YOUR_ENCRYPTION_KEY".getBytes());
                            String fileName = destFile.getName();
                            AesKeys.decryptToCache(srcFile, context, keyData, fileName);
                        }

                    }
                } catch (Exception e) {
                    printLog.error(e);
                }
            }
        }
    }

    /**
     * Stays true once set until the next ACTION_DOWN resets hasMoved; otherwise true when the
     * finger is more than 10 pixels from the down point.
     */
    private boolean moved(MotionEvent event) {
        if (hasMoved || Math.abs(event.getX() - lastTouchX) > 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A left swipe advances one row. Example: with 3 rows at position 2, position becomes 3, fails
     * the bound check and is set back to 2, so nothing is redrawn.
     */
    private void onLeftSwipe() {
        printLog.log("event detail", "LEFT SWIPE");
        position = position + 1;
        if (position < totalEventList.size()) {
            setValues(position);
        } else {
            position = totalEventList.size() - 1;

        }


    }

    /**
     * A right swipe goes back one row; at position 0 it becomes -1 and is reset to 0 without
     * redrawing.
     */
    private void onRightSwipe() {
        printLog.log("event detail", "RIGHT SWIPE");
        position = position - 1;

        if (position >= 0) {
            setValues(position);
        } else {
            position = 0;
        }


    }

    /**
     * Redraws the screen from row position of totalEventList, like the drawing in onCreateView but
     * formatting times with selectedDeviceTimeZone instead of changeEventDateTime. It reuses the
     * text views found in onCreateView, so it may only run after that view exists. It has no outer
     * try, so an unparsable time throws out of the touch handler.
     */
    private void setValues(int position) {
        eventSummary = totalEventList.get(position).get(1);
        eventSdate = totalEventList.get(position).get(5);
        eventEdate = totalEventList.get(position).get(4);

        assignmentName = totalEventList.get(position).get(0);
        eventid = totalEventList.get(position).get(8);

        TalbevelParseLinkMessageActivity linkMessage = new TalbevelParseLinkMessageActivity(context);

        EventDescriptionLinkedMEssage = linkMessage.ParseReferenceLinkMessage(eventSummary, true, true);

        // Both start blank, so a formatter exception leaves that field empty.
        String StartDate = "", EndDate = "";

        long datemillisecondStart = Long.parseLong(eventSdate);
        try {
            // get the local date time with the  respect to the timezone from the selected tme zone
            StartDate = ApplicationUtil.selectedDeviceTimeZone(context, datemillisecondStart);
        } catch (Exception e) {
            printLog.error(e);


        }
        if (StartDate == null || StartDate.equals("")) {
            printLog.log("event detail", "total event list function value is blank--->" + StartDate);
            StartDate = "";
        }

        long datemillisecondEnd = Long.parseLong(eventEdate);
        try {
            // get the local date time with the  respect to the timezone from the selected tme zone
            EndDate = ApplicationUtil.selectedDeviceTimeZone(context, datemillisecondEnd);
        } catch (Exception e) {
            printLog.error(e);


        }
        if (EndDate == null || EndDate.equals("")) {
            printLog.log("event detail", "total event list function value is blank--->" + EndDate);
            EndDate = "";
        }

        startDateTxt.setText(StartDate);

        if (eventEdate.equals("0")) {
            endDateTxt.setText(getString(R.string.EVENT_ENDDATE_NO_MSG));
        } else {
            endDateTxt.setText(EndDate);

        }
        Spanned spannedText = Html.fromHtml(assignmentName);
        assignmentNameTxt.setText(spannedText);

        printLog.log("event detail", "event details added summary is---->" + eventSummary);
        String eventDescription = EventDescriptionLinkedMEssage + "";

        String text = "<html><body>" + eventDescription + "</body></html>";

        // The container is looked up through the host's view tree, and its old web view is removed
        // so only the new one remains.
        linearWebView = getActivity().findViewById(R.id.linearWebView);


        if (linearWebView != null) {
            linearWebView.removeAllViews();

        }

        mWebView = new CommonWebView(getActivity());

        linearWebView.addView(mWebView);
        ApplicationUtil.disableViewINWebView(mWebView);

        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        mWebView.getSettings().setSupportZoom(false);

        mWebView.getSettings().setBuiltInZoomControls(false);


        String filename = "ev" + eventid + ".html";

        String DirPath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";

        File dir = new File(DirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String WebviewContentUrl = "file:///" + dir + File.separator + filename;
        // The client is set before loading here, so link taps in the new page reach
        // MyWebViewClient.
        mWebView.setWebViewClient(new MyWebViewClient(TalbevelEventDetailActivity.this));

        try {

            File file = new File(dir, filename);
            try (FileOutputStream str = new FileOutputStream(file)) {
                str.write(text.getBytes());
            }
            mWebView.loadUrl(WebviewContentUrl);

        } catch (FileNotFoundException e) {
            printLog.error(e);


        } catch (IOException e) {
            printLog.error(e);


        }

        mWebView.loadUrl(WebviewContentUrl);


    }

    /**
     * Handles link taps in the description. A URL containing "|#|" is an internal reference: the
     * part before the marker is split on "/" and its piece at index 9 is the target id, while the
     * part after it names the reference type, matched ignoring case; an unmatched type does
     * nothing. Any other URL goes to other apps through ACTION_VIEW in a new task. Returning true
     * means the web view never navigates by itself.
     */
    public class MyWebViewClient extends WebViewClient {
        private TalbevelEventDetailActivity context;

        public MyWebViewClient(TalbevelEventDetailActivity context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if(url.contains("|#|")) {
                String[] parts = url.split("\\|\\#\\|");
                String part2 = parts[0];

                String[] parts1 = part2.split("\\/");
                String part3 = parts1[9];

                String referenceType = parts[1];

                // manage the reference modules according reference type   open according type

                if (referenceType != null && referenceType.equalsIgnoreCase("Quiz")) {
                    openQuizRefrenceModule(part3, "");
                } else if (referenceType != null && referenceType.equalsIgnoreCase("Assignment")) {

                    openAssignmentRefrenceModule(part3, "");
                } else if (referenceType != null && referenceType.equalsIgnoreCase("Course")) {
                    openCourseRefrenceModule(part3, "");
                } else if (referenceType != null && referenceType.equalsIgnoreCase("Topic")) {
                    openTopicRefrenceModule(part3, "");
                } else if (referenceType != null && referenceType.equalsIgnoreCase("Bookmark")) {
                    openBookmarkRefrenceModule(part3, "");
                } else if (referenceType != null && referenceType.equalsIgnoreCase("TeacherNotes")) {
                    openNotesRefrenceModule(part3, "");
                } else if (referenceType != null && referenceType.equalsIgnoreCase("ForumDiscussion")) {
                    openForumRefrenceModule(part3, "");
                } else if (referenceType != null && referenceType.equalsIgnoreCase("TopicBlock")) {
                    openBlockRefrenceModule(part3, "");

                }
            }
            else {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);

            }

            return true;
        }
    }

    /**
     * Opens the assignment detail grade list for the given server id through the shared navigation
     * helper.
     */
    public void openAssignmentRefrenceModule(String AssignmentId, String Text) {

        Bundle bundle = new Bundle();

        bundle.putString("activityType", "assignmentDetail");
        bundle.putBoolean("isRecentActivity", false);
        bundle.putString("serverId", AssignmentId);


        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelAssignmentDetailGradeList", bundle);


    }

    /**
     * Topic blocks open the same topic content screen as topics and bookmarks, with the id passed
     * as "topicIdString".
     */
    public void openBlockRefrenceModule(String BlockId, String Text) {

        Bundle bundle = new Bundle();

        bundle.putBoolean("fromTopicList", true);
        bundle.putString("topicIdString", BlockId);
        bundle.putString("activityType", "TopicContentList");
        bundle.putBoolean("isRecentActivity", false);


        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", bundle);


    }


    /**
     * Opens the topic content screen for the topic id passed as "topicIdString".
     */
    @Override
    public void openTopicRefrenceModule(String TopicId, String Text) {

        Bundle bundle = new Bundle();

        bundle.putBoolean("fromTopicList", true);
        bundle.putString("topicIdString", TopicId);
        bundle.putString("activityType", "TopicContentList");
        bundle.putBoolean("isRecentActivity", false);


        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", bundle);


    }

    /**
     * Bookmarks reuse the topic content screen, with the bookmark id placed in "topicIdString".
     */
    @Override
    public void openBookmarkRefrenceModule(String BookmarkId, String Text) {

        Bundle bundle = new Bundle();

        bundle.putBoolean("fromTopicList", true);
        bundle.putString("topicIdString", BookmarkId);
        bundle.putString("activityType", "TopicContentList");
        bundle.putBoolean("isRecentActivity", false);


        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", bundle);


    }

    /**
     * Notes open the topic content screen in notes mode, keyed by "noteIdString".
     */
    @Override
    public void openNotesRefrenceModule(String NoteId, String Text) {
        Bundle bundle = UiHelper.createBundle("noteIdString", NoteId, "activityType", "TeacherNoteAddedActivity");
        bundle.putString("screenUIFor", "notes");
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", bundle);
    }

    /**
     * Quizzes open through a new TalbevelQuizStartActivity instance shown by openClass in the
     * host, not through the navigation helper, so the host must be an AppCompatActivity.
     */
    @Override
    public void openQuizRefrenceModule(String QuizId, String Text) {
        Bundle b = new Bundle();
        b.putString("activityType", "quizStart");
        b.putBoolean("isRecentActivity", false);


        b.putString("quizid", QuizId);
        TalbevelQuizStartActivity assnmt = TalbevelQuizStartActivity.newInstance(TalbevelQuizStartActivity.class.getName(), b);
        ApplicationUtil.openClass(assnmt, ((AppCompatActivity) getActivity()));
    }


    /**
     * Courses open the topic list with the course id under "courserIdString", plus extras marking
     * the request as coming from a link.
     */
    @Override
    public void openCourseRefrenceModule(String CourseId, String Text) {
        Bundle bundle = UiHelper.createBundle("courserIdString", CourseId, "activityType", "topicList");
        bundle.putString("fromActivty", "course");
        bundle.putString("fromLinkActivity", "fromLinkActivity");

        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicListActivity", bundle);
    }

    /**
     * Forum references open the discussion window's post list for the given forum id.
     */
    @Override
    public void openForumRefrenceModule(String ForumId, String Text) {
        Bundle bundle = UiHelper.createBundle("activityType", "forumPostList", "discussionforum_id", ForumId);
        bundle.putString("screenUIFor", "forumPost");

        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelDiscussionsWindowActivity", bundle);
    }


    /**
     * Records this screen's class name in the inherited currentClassName when it leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentClassName = TalbevelEventDetailActivity.class.getName();


    }

    /**
     * Sends a "view_screen" analytics event with the summary and id of the row last shown; if
     * setup failed before they were set, nulls are sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticEventDataFireBase("Event Details", "events", eventSummary, eventid, "view_screen");

    }

    /**
     * Loads the single item for activityType and eventid into the static list and resets position
     * to 0, so the caller's "position" has no effect on this path. A null or empty result triggers
     * ContentQueries.checkEventExists; an exception leaves an empty list, and the row lookup that
     * follows then fails into onCreateView's catch.
     */
    public void getEventDetailList() {

        position = 0;

        EventsEntity eventsObject = new EventsEntity();

        ArrayList<ArrayList<String>> totalEventListForLoop;
        try {

            totalEventListForLoop = eventsObject.loadEventListById(activityType, eventid);
            totalEventList = totalEventListForLoop;
            if (totalEventListForLoop == null || totalEventListForLoop.isEmpty()) {
                ContentQueries.checkEventExists(context, eventid);
            }

        } catch (Exception ex) {

            totalEventList = new ArrayList<ArrayList<String>>();
            ex.printStackTrace();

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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Points the inherited helpWebURL at the event list help page from resources.
     */
    @Override
    public void setHelpURL() {

        helpWebURL = context.getString(R.string.eventListHelpUrl);

    }
}
