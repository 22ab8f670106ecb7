/*
 * Shows the site survey list for the current user and decides whether a survey may be attempted,
 * based on its frequency and end date. The lifecycle callbacks run in order: onAttach stores the
 * host context, the toolbar and the GetSelected callback; onCreate reads the arguments written by
 * newInstance; onCreateView wires the toolbar button, resolves course data and starts
 * loadSurveyList. The loader runs on a worker thread and stores the filtered, archived and red
 * lists in fields. It then messages progressHandler, so createSurveyListView builds the
 * RecyclerView on the handler's thread, or messages errorhandler on failure. checkSurveyDuedate
 * returns a status string, the two alert methods show the matching messages, and
 * displayDeleteAlert deletes a survey and reloads the list.
 */
package com.talbevel.app.uilib;

import androidx.appcompat.app.AlertDialog;

import app.ui.list.SurveyListAdapter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.SurveyListArrayDTO;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * This class is The Activity class and front facing UI for User's Site Survey.
 */

public class TalbevelSiteSurveyActivity extends TalbevelModuleSearchImplActivity {

    /**
     * The list db elemnt.
     */
    private ArrayList<ArrayList<String>> listDBElemnt;

    /**
     * The list archive elemnt.
     */
    private ArrayList<ArrayList<String>> listArchiveElemnt;

    /**
     * The list red elemnt.
     */
    private ArrayList<ArrayList<String>> listRedElemnt;

    /**
     * The course survey btn.
     */
    private ImageButton courseSurveyBtn;

    /**
     * The survey adapter.
     */
    private SurveyListAdapter2 surveyAdapter;

    /**
     * The locklayout.
     */
    LinearLayout locklayout;

    /**
     * The context.
     */
    Context context;

    /**
     * The mlayoutmanager.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * The view.
     */
    private View view;

    /**
     * The progressDialog.
     */
    ProgressDialog progressDialog;

    /**
     * The progress handler.
     */
    Handler progressHandler;

    /**
     * The errorhandler.
     */
    Handler errorhandler;

    /**
     * The survey response time.
     */
    protected String surveyResponseTime;

    /**
     * The survey list arr dto.
     */
    private SurveyListArrayDTO surveyListArrDTO = new SurveyListArrayDTO();

    /**
     * The survey id.
     */
    private String surveyId;

    /**
     * The get selected.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    /**
     * The is recent activity.
     */
    private boolean isRecentActivity = false;

    /**
     * The course id.
     */
    private int courseId;

    /**
     * The course name.
     */
    private String courseName;
    /**
     * The bundle.
     */
    private Bundle bundle;

    /**
     * The top header text.
     */
    private SimpleAlphaAnimatedTextView topHeaderText;

    /**
     * The toolbar.
     */
    Toolbar toolbar;

    /**
     * New instance.
     *
     * @param fragmentName the fragment name
     * @param parameters   the parameters
     * @return the talbevel site survey mactivity
     */
    public static TalbevelSiteSurveyActivity newInstance(final String fragmentName, final Bundle parameters) {
        // The keys fragmentname and parameters written here are the ones onCreate reads back, and
        // onCreate reads them without a null check on the arguments bundle.
        TalbevelSiteSurveyActivity f = new TalbevelSiteSurveyActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        f.setArguments(args);
        return f;
    }

    /**
     * check for the survey due date based on the frequency and endDate.
     *
     * @param surveyKey     the surveyKey
     * @param frequency     the frequency
     * @param endDate       the endDate
     * @param allowAttempts the allowAttempts
     * @param distSeqId     the distSeqId
     * @param full_name     the full_name
     * @param beforeendDate the beforeendDate
     * @return survey due date based on the frequency and end Date.
     */
    public String checkSurveyDuedate(final String surveyKey, final String frequency, final String endDate,
                                     final String allowAttempts, final String distSeqId, final String full_name,
                                     final String beforeendDate) {
        // Cleared first so that a failed lookup below leaves null rather than the previous call's
        // value; the field is protected, so subclasses share it.
        surveyResponseTime = null;
        try {
            // Any exception from the lookup is logged and swallowed. That leaves
            // surveyResponseTime null, and every frequency branch then treats the survey as never
            // answered.
            SurveyEntity surveyEnt = new SurveyEntity(surveyKey, context);
            surveyResponseTime = surveyEnt.surveyTimestampResponse();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        // Return codes: displayEndDatealert when the end date has passed, displayaAttemptQuesAlert
        // when the last response falls inside the frequency window, success otherwise, and an
        // empty string for any other frequency. A null frequency throws before any branch. An
        // endDate of "0" never counts as passed; any other value must parse as a long, or
        // Long.valueOf throws NumberFormatException.
        if (frequency.equalsIgnoreCase("unlimited")) {
            // Unlimited surveys ignore past responses and are blocked only by a passed end date.
            // For example, endDate 1000 with the clock at 2000 returns displayEndDatealert.
            if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                    && !endDate.trim().equals("0")) {
                printLog.log("survey site list", "survey response end date time is less" + endDate);
                return "displayEndDatealert";
            } else {
                return "success";
            }
        } else if (frequency.equalsIgnoreCase("once")) {
            // For once, the end-date check runs before the response check, so an expired survey
            // reports the due-date alert even if it was already answered. Any non-empty response
            // time blocks a second attempt.
            if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                    && !endDate.trim().equals("0")) {
                return "displayEndDatealert";
            } else if (surveyResponseTime != null && !surveyResponseTime.equals("")) {
                printLog.log("survey site list", "user can attempt once time--->" + frequency);
                return "displayaAttemptQuesAlert";
            } else {
                printLog.log("survey site list",
                        "user can attempt daily in else--->" + frequency + " time is--->");
                return "success";
            }
        } else if (frequency.equalsIgnoreCase("daily")) {
            // A response time is present only if the entity lookup above succeeded and returned a
            // non-blank value. Without one, the daily branch allows the attempt unless the end date
            // has passed.
            if (surveyResponseTime != null && !surveyResponseTime.trim().equals("")) {
                // The window uses the same units as getCurrentUnixTime, and 86400 is one day in
                // seconds. Example: response at 1,000,000 and now at 1,050,000 gives 50,000,
                // inside the window, so the attempt alert is returned; at 1,090,000 the difference
                // is 90,000 and the result is success.
                long currentUTCTime = ApplicationUtil.getCurrentUnixTime();
                long surveyAttemptedtTime = Long.valueOf(surveyResponseTime);
                long surveyDiffTime = currentUTCTime - surveyAttemptedtTime;
                printLog.log("survey site list",
                        "user can attempt daily diff time is--->" + surveyDiffTime + "surveydailytime is  is--->86400");
                // The end date is tested after the difference is computed, but it still takes
                // priority over the window test.
                if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                        && !endDate.trim().equals("0")) {
                    return "displayEndDatealert";
                } else if (surveyDiffTime <= 86400L) {
                    printLog.log("survey site list",
                            "user can attempt daily--->" + frequency + "surveyDiffTime time is--->" + surveyDiffTime);
                    return "displayaAttemptQuesAlert";
                } else {
                    printLog.log("survey site list",
                            "user can attempt daily in else--->" + frequency + "surveyDiffTime time is--->"
                                    + surveyDiffTime);
                    return "success";
                }
            } else if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                    && !endDate.trim().equals("0")) {
                return "displayEndDatealert";
            } else {
                printLog.log("survey site list", "user can attempt daily  time in blank--->" + frequency);
                return "success";
            }
        } else if (frequency.equalsIgnoreCase("weekly")) {
            // Weekly uses 604800, which is seven days of 86400 seconds. The current time is read
            // once here for the difference, while the end-date test reads the clock again.
            long currentUTCTime = ApplicationUtil.getCurrentUnixTime();
            printLog.log("survey site list", "user can attempt SurveyWeeklyAttemptedtTime is---> surveyResponsetime is---->" + surveyResponseTime + currentUTCTime);

            if (surveyResponseTime != null && !surveyResponseTime.equals("")) {
                long surveyAttemptedtTime = Long.valueOf(surveyResponseTime);
                long surveyDiffTime = currentUTCTime - surveyAttemptedtTime;
                if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                        && !endDate.trim().equals("0")) {
                    return "displayEndDatealert";
                } else if (surveyDiffTime <= 604800L) {
                    printLog.log("survey site list",
                            "user can attempt daily--->" + frequency + "surveyDiffTime time is--->" + surveyDiffTime);
                    return "displayaAttemptQuesAlert";
                } else {
                    printLog.log("survey site list",
                            "user can attempt daily in else--->" + frequency + "surveyDiffTime time is--->"
                                    + surveyDiffTime);
                    return "success";
                }
            } else if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                    && !endDate.trim().equals("0")) {
                return "displayEndDatealert";
            } else {
                printLog.log("survey site list", "user can attempt weekly time in blank--->" + frequency);
                return "success";
            }
        } else if (frequency.equalsIgnoreCase("monthly")) {
            // Monthly uses a fixed 30-day window of 2592000 seconds, not calendar months.
            long currentUTCTime = ApplicationUtil.getCurrentUnixTime();
            printLog.log("survey site list", "user can attempt SurveyWeeklyAttemptedtTime is---> surveyResponsetime is---->" + surveyResponseTime + currentUTCTime);

            if (surveyResponseTime != null && !surveyResponseTime.equals("")) {
                long surveyAttemptedtTime = Long.valueOf(surveyResponseTime);
                long surveyDiffTime = currentUTCTime - surveyAttemptedtTime;
                if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                        && !endDate.trim().equals("0")) {
                    return "displayEndDatealert";
                } else if (surveyDiffTime <= 2592000L) {
                    printLog.log("survey site list",
                            "user can attempt monthly--->" + frequency + "surveyDiffTime time is--->" + surveyDiffTime);
                    return "displayaAttemptQuesAlert";
                } else {
                    printLog.log("survey site list",
                            "user can attempt daily in else--->" + frequency + "surveyDiffTime time is--->"
                                    + surveyDiffTime);
                    return "success";
                }
            } else if ((Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime())
                    && !endDate.trim().equals("0")) {
                return "displayEndDatealert";
            } else {
                printLog.log("survey site list", "user can attempt  in else--->" + frequency);
                return "success";
            }
        }
        // Reached only when frequency matches none of the five values. Because equalsIgnoreCase is
        // used, values such as Daily or DAILY also match above.
        return "";
    }

    /**
     * This method is used to displaying alert dialog
     */
    public void displayAlertDialog() {
        // The dialog cannot be dismissed by back or an outside touch, only by its OK button. That
        // button's listener is empty because AlertDialog buttons dismiss the dialog themselves.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        final AlertDialog.Builder builder = alertDialogBuilder;
        builder.setCancelable(false);
        builder.setMessage(getString(ResourceIds.string.QUES_ATTEMPT_ALERT));

        alertDialogBuilder.setPositiveButton(getResources().getString(ResourceIds.string.oktext),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        final AlertDialog alertDialog = alert;
        // getButton returns the buttons only once the dialog is shown, so the green text color is
        // applied in the show listener rather than before show().
        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(context.getResources()
                        .getColor(ResourceIds.color.color_green));
            }
        });
        alert.show();
    }

    /**
     * Display delete alert survey question.
     *
     * @param msg         the msg
     * @param surveyKey the surveyServerId
     * @param courseId  the courseId
     */
    public void displayDeleteAlert(String msg, final String surveyKey, final int courseId) {
        // The delete runs from the negative-button slot, which carries the positivebtn_surveyActi
        // label; the positive slot, labelled negativebtn_surveyActi, only closes the dialog.
        // Unlike the other two alerts, this dialog stays cancelable.
        printLog.log("survey site list", "survey archive deleted Activity-delete a record Id" + surveyKey);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(msg);

        alertDialogBuilder.setPositiveButton(getResources().getString(ResourceIds.string.negativebtn_surveyActi),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialogBuilder.setNegativeButton(getResources().getString(ResourceIds.string.positivebtn_surveyActi),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // The analytics event is sent before the delete is attempted, so it is
                        // recorded even when deleteSurvey fails.
                        sendAnalyticEventDataFireBase("Site Survey", "", "delete",
                                "Survey Deleted ", "action_performed");
                        try {
                            SurveyEntity surveyEntity = new SurveyEntity();
                            // On success the list is reloaded through loadSurveyList, which
                            // fetches on a worker thread and rebuilds the view through
                            // progressHandler. On any exception the failure toast is shown and the
                            // list is left as it was.
                            surveyEntity.deleteSurvey(surveyKey, courseId);
                            Toast.makeText(context, getString(ResourceIds.string.SURVEY_DELETED),
                                    Toast.LENGTH_SHORT).show();
                            loadSurveyList();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                            Toast.makeText(context, getString(ResourceIds.string.NOTE_DELETED_FALIURE),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Both buttons are colored here because they exist only once the dialog is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(context.getResources()
                        .getColor(ResourceIds.color.color_green));
                TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(context.getResources()
                        .getColor(ResourceIds.color.color_green));
            }
        });
        alertDialog.show();
    }

    /**
     * This method is used to displaying alert dialog
     */
    public void displayEndDateAlert() {
        // Built the same way as displayAlertDialog but with the due-date message: not cancelable,
        // an OK button that only dismisses, and green button text applied once shown.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        final AlertDialog.Builder builder = alertDialogBuilder;
        builder.setCancelable(false);
        builder.setMessage(getString(ResourceIds.string.DUEDATE_MESSAGE_ALERT));

        alertDialogBuilder.setPositiveButton(getResources().getString(ResourceIds.string.oktext),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        final AlertDialog alertDialog = alert;
        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(context.getResources()
                        .getColor(ResourceIds.color.color_green));
            }
        });
        alert.show();
    }

    /**
     * Creates the survey list view.
     */
    public void createSurveyListView() {
        // Runs on the thread that created progressHandler, after loadSurveyList has stored the
        // lists. It reads view, so onCreateView must already have inflated it. Any exception while
        // building the list is logged, and the dialog is still dismissed below.
        try {
            CustomAnimatedTextView txt_statusofList = (CustomAnimatedTextView) view
                    .findViewById(ResourceIds.id.liststatus);
            RecyclerView surveyListView = (RecyclerView) view.findViewById(ResourceIds.id.surveylistlinear);

            // show the list when there are records, otherwise the empty-state text

            if ((listDBElemnt != null) && !listDBElemnt.isEmpty()) {
                txt_statusofList.setVisibility(View.GONE);
                surveyListView.setVisibility(View.VISIBLE);

                // The RecyclerView keeps its decorations across reloads, so the divider is added
                // only once; otherwise each call would stack another divider.
                if (surveyListView.getItemDecorationCount() == 0) {
                    surveyListView.addItemDecoration(new ListDivider(context));
                }
                // A new layout manager and adapter are made on every reload, so the adapter always
                // holds the lists just loaded. pendingPosition gets courseId and filterText gets
                // courseName; these stay 0 and null unless initializeCourseData found a course.
                mLayoutManager = new LinearLayoutManager(getActivity());
                surveyListView.setLayoutManager(mLayoutManager);

                SurveyListAdapter2 adapter = new SurveyListAdapter2();
                adapter.archivedIds = new ArrayList<>();
                adapter.activity = this;
                adapter.lockLayout = locklayout;
                adapter.surveys = listDBElemnt;
                adapter.context = context;
                adapter.pendingPosition = courseId;
                // listArchiveElemnt is an empty list when isRecentActivity is set, so the adapter
                // then receives no archived entries.
                adapter.archiveEntries = listArchiveElemnt;
                adapter.filterText = courseName;
                surveyAdapter = adapter;
                surveyListView.setAdapter(adapter);
            } else {

                // INVISIBLE keeps the list's layout space while the empty-state text is shown in
                // its place.
                surveyListView.setVisibility(View.INVISIBLE);
                txt_statusofList.setVisibility(View.VISIBLE);
                txt_statusofList.setText(getString(ResourceIds.string.NO_RECORDS_survey));
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // The dismissal sits outside the try, so an error while building the list still closes any
        // progress dialog that is showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this instance, with its loaded lists and handlers, across configuration changes
        // instead of recreating it.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement TalbevelDirectionHelpImplActivity.GetSelected, or this cast
        // throws ClassCastException. The toolbar comes from the shared ApplicationUtil instance
        // and must be non-null, since onCreateView looks up its buttons.
        context = activity;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmnetName is an inherited field. The parameters bundle may be null, and both
        // initializeCourseData and onCreateView check for that.
        fragmnetName = getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. The toolbar button is fetched before initializeCourseData hides it,
        // and both handlers are created before loadSurveyList starts the worker thread that sends
        // messages to them.
        view = inflater.inflate(ResourceIds.layout.talbevel_survey_screen, container, false);
        currentClassName = TalbevelSiteSurveyActivity.class.getName();
        courseSurveyBtn = (ImageButton) toolbar.findViewById(ResourceIds.id.topHeaderButton1);
        courseSurveyBtn.setBackground(getResources().getDrawable(ResourceIds.drawable.course_survey_top));
        courseSurveyBtn.setContentDescription(getString(ResourceIds.string.course_survey));
        courseSurveyBtn.setVisibility(View.GONE);
        // Opens the course survey screen and passes on the recent-activity flag, so that screen
        // receives the same mode.
        courseSurveyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRecentActivity", getIsRecentActivity());

                ApplicationUtil.openClass(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(),
                        bundle),
                        (AppCompatActivity) getActivity());
            }
        });

        topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(ResourceIds.id.topHeaderText);

        CustomAnimatedImageButton searchBtn = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.searchbtnmain);
        // The shared toolbar's search button is hidden while this screen is set up.
        searchBtn.setVisibility(View.INVISIBLE);

        if (bundle != null) {
            // isRecentActivity stays false when the bundle or the key is absent. When it is true,
            // loadSurveyList drops the archived entries.
            isRecentActivity = bundle.getBoolean("isRecentActivity", false);
        }

        initializeCourseData();

        try {
            // A Handler built without a Looper binds to the current thread's looper, here the one
            // running onCreateView. Messages sent from the loader thread therefore run
            // createSurveyListView on that thread. Returning false lets the handler's own
            // handleMessage run as well.
            progressHandler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    createSurveyListView();
                    return false;
                }
            });

            errorhandler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    // On a load failure the dialog is closed and a generic error is shown; the
                    // list fields keep whatever they held before.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    displayErrorMsg(getString(ResourceIds.string.APPLICATION_ERROR));
                    return false;
                }
            });

            setHelpURL();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        // Started outside the try, so the load still begins when handler setup or setHelpURL
        // throws.
        loadSurveyList();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the children of the lock layout, if one was assigned; locklayout is the view
        // handed to each adapter as lockLayout.
        if (locklayout != null) {
            locklayout.removeAllViews();
        }
    }

    @Override
    public void onDetach() {
        // Only delegates to the superclass; context, getSelected and the handlers stay assigned.
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // get selected fragment calling
        getSelected.getSelectedFragmentName(30, false);
        // Runs on every resume, after onCreateView. The course survey button becomes visible here
        // whenever the difference key is not 3, even if initializeCourseData hid it earlier.
        topHeaderText.setText(ResourceIds.string.sitesurveyname);
        if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {
            courseSurveyBtn.setVisibility(View.VISIBLE);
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

    @Override
    public void setHelpURL() {
        // Sets the inherited helpWebURL to the forum help link from resources. It uses context, so
        // onAttach must have run first.
        helpWebURL = context.getString(ResourceIds.string.forumHelpUrl);
    }

    /**
     * Initialize course data.
     */
    public void initializeCourseData() {
        // The lookup runs only when the bundle carries activityType; otherwise courseId stays 0
        // and courseName null. courseSurveyBtn must already be found, because the button is hidden
        // here.
        if ((bundle != null) && bundle.containsKey("activityType")) {

            // An absent surveyId becomes the text null through String.valueOf below and is
            // compared as that literal id.
            surveyId = bundle.getString("surveyId");

            courseSurveyBtn.setVisibility(View.GONE);

            // single quotes are doubled so the id stays inside the SQL string literal
            String surveyIdQry = "SELECT distinct c.course_server_id,c.full_name " + " FROM " + "survey" + " survey"

                    + " JOIN" + " course c" + " ON" + " survey."

                    + "course_server_id"

                    + " = " + "c"

                    + "." +

                    "course_server_id"

                    + "  " + " where "

                    + "questionnaire_survey_id" + "=" + "'" + String.valueOf(surveyId).replace("'", "''") + "'" +

                    " and " +

                    "survey." + "visible" + " =" + "1" + " order by " + "sequence";

            // The query joins each visible survey to its course on course_server_id and orders
            // rows by sequence. Only the first row is used.
            ArrayList<ArrayList<String>> courseSurveyServerId = ApplicationUtil.getInstance()
                    .selectListFromQuery(surveyIdQry, context);

            if ((courseSurveyServerId != null) && !courseSurveyServerId.isEmpty()
                    && (courseSurveyServerId.get(0) != null)) {
                // Column 0 is parsed with Integer.parseInt outside any try, so a non-numeric id
                // throws out of onCreateView. Column 1 is taken as the name even when it is null.
                if (courseSurveyServerId.get(0).get(0) != null) {
                    courseId = Integer.parseInt(courseSurveyServerId.get(0).get(0));
                }
                courseName = courseSurveyServerId.get(0).get(1);
            }
        }
    }

    /**
     * Gets the survey list arr dto.
     *
     * @return the survey list arr dto
     */
    public SurveyListArrayDTO getSurveyListArrDTO() {
        // Returns the held object itself. The loader thread reads it right after setting it.
        return surveyListArrDTO;
    }

    /**
     * Sets the survey list arr dto.
     *
     * @param surveyListArrDTO the new survey list arr dto
     */
    public void setSurveyListArrDTO(final SurveyListArrayDTO surveyListArrDTO) {
        // Called from the loader thread. A null DTO from the entity leaves the three list fields
        // unchanged.
        this.surveyListArrDTO = surveyListArrDTO;
    }

    /**
     * Load survey list.
     */
    public void loadSurveyList() {
        // Each call starts a new thread. The list fields are written there and are read by
        // createSurveyListView only after the progress message arrives on the handler's thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SurveyEntity surveyEntity = new SurveyEntity("sitesurvey", 1);
                    // Difference key 3 selects the parent-course survey list, and any other value
                    // selects the course list; onResume tests the same key for the toolbar button.
                    if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
                        setSurveyListArrDTO(surveyEntity.getParentCourseSurveyList());
                    } else {
                        setSurveyListArrDTO(surveyEntity.getCourseSurveyList());
                    }
                    if (getSurveyListArrDTO() != null) {
                        if (!getIsRecentActivity()) {
                            setListDBElemnt(getSurveyListArrDTO().getSurveyFilteredList());
                            setListArchiveElemnt(getSurveyListArrDTO().getSurveyArcheivedList());
                            setListRedElemnt(getSurveyListArrDTO().getsurveyRedList());
                        } else {
                            // In recent-activity mode the archived list is replaced by an empty
                            // list rather than null, so createSurveyListView hands the adapter an
                            // empty list.
                            setListDBElemnt(getSurveyListArrDTO().getSurveyFilteredList());
                            setListArchiveElemnt(new ArrayList<ArrayList<String>>());
                            setListRedElemnt(getSurveyListArrDTO().getsurveyRedList());
                        }
                    }
                    // Sent even when the DTO is null. In that case the view is rebuilt from the
                    // previous lists, or shows the empty-state text if none were ever loaded.
                    progressHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    // Any exception, including one from an entity call, goes to errorhandler,
                    // which dismisses the dialog and shows the application error.
                    errorhandler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Sets the list.
     *
     * @param listDBElemnt the new list db elemnt
     */
    public void setListDBElemnt(final ArrayList<ArrayList<String>> listDBElemnt) {
        // Written by the loader thread. createSurveyListView shows the list only when this value
        // is non-null and non-empty.
        this.listDBElemnt = listDBElemnt;
    }

    /**
     * Sets the list.
     *
     * @param listArchiveElemnt the new list archive elemnt
     */
    public void setListArchiveElemnt(final ArrayList<ArrayList<String>> listArchiveElemnt) {
        // Passed to the adapter as archiveEntries on the next rebuild.
        this.listArchiveElemnt = listArchiveElemnt;
    }

    /**
     * Sets the list red elemnt.
     *
     * @param listRedElemnt the new list red elemnt
     */
    public void setListRedElemnt(final ArrayList<ArrayList<String>> listRedElemnt) {
        // Set from getsurveyRedList in both modes of loadSurveyList.
        this.listRedElemnt = listRedElemnt;
    }

    /**
     * Checks if is recent activity.
     *
     * @return the isRecentActivity
     */
    public boolean getIsRecentActivity() {
        // Read by the loader thread and by the toolbar button's listener. The flag is set only
        // from the parameters bundle in onCreateView.
        return isRecentActivity;
    }
}
