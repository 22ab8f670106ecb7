/*
 * Shows the detail page of one professional course and lets the user enroll in it or in one of its
 * sessions. onCreate recovers the chosen course from the "parameters" argument bundle or the
 * app-wide bundle info. onCreateView wires the views and builds a main-thread Handler. onResume
 * subscribes to SyncEventManager and fires a detail network service, and workerSucceed forwards
 * the reply to that Handler, where BindData fills the page. Enrollment goes to login, to an
 * enroll-all service whose success starts a background sync, or to a payment screen. onPause
 * unsubscribes, so callbacks only arrive between resume and pause.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handler.BundleFactory;
import app.ui.list.CourseEnrollCallback;
import app.ui.list.ProCourseTopicAdapter;
import app.ui.list.TestSessionAdapter;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.ProCourseDetailDTO;
import com.talbevel.app.bean.ProfessionalCourseDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.OrganisationalCourseEnrollAll;
import com.talbevel.app.sync.syncmanager.ProCourseDetailSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.HelpDescription;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelMainActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.SyncStripHandler;
import com.talbevel.customui.NonScrollingExpandableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the worker and sync subscriber interfaces so SyncEventManager can deliver network
 * results here, and CourseEnrollCallback so session rows can call back into onEnrollClick.
 */
public class TalbevelSelfPlacedCourseFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber, ISyncSubscriber, CourseEnrollCallback {


    /**
     * Set in onAttach and used for resources, adapters, alert dialogs, network services, and as
     * the AppCompatActivity that openClass navigates with.
     */
    Context context;

    //region Variable Declaration
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    CustomAnimatedTextView courseDescriptionTxt;
    CustomAnimatedTextView courseFullName;
    CustomAnimatedTextView courseTypeName;
    CustomAnimatedTextView courseFeeTxt;
    CustomAnimatedTextView coursecategoryTxt;
    CustomAnimatedTextView courseRecDurationTxt;
    CustomAnimatedTextView courseCertificate;
    CustomAnimatedTextView enrollButton;
    CustomAnimatedButton paymentPoilicy;
    CustomAnimatedButton knowMore;
    CustomAnimatedTextView whoShouldGoTxt;
    /**
     * Rebuilt on every BindData call, so each detail reply replaces the course plan list contents.
     */
    ProCourseTopicAdapter proCoursePlanExAdapter;
    ExpandableListView coursePlanExpList;
    LinearLayout activitiesLinearLayout;
    CustomAnimatedTextView noactivitiesTxtView;
    RelativeLayout assignmentRelNo;
    RelativeLayout quizRelNo;
    RelativeLayout forumRelNo;
    RelativeLayout chatRelNo;
    /**
     * Navigation parameters, taken from the "parameters" argument or, failing that, from
     * ApplicationUtil's stored bundle info; onBackPressedFragment reads its "previousFragment"
     * entry.
     */
    private Bundle bundle;
    /**
     * Created in onCreateView; worker callbacks post messages 0 and 1 to it so UI work happens on
     * the thread that built it.
     */
    Handler dataFetchingHandler;
    LinearLayout sessionLayout;
    /**
     * Running total of every row height reported through HeightChange, recomputed in full on each
     * report.
     */
    int sumHeight;
    CustomAnimatedTextView assignmentTextCounter;
    CustomAnimatedTextView forumTextCounter;
    CustomAnimatedTextView chatTextCounter;
    CustomAnimatedTextView quizTextCounter;
    public final String TAG = TalbevelSelfPlacedCourseFragment.class.getSimpleName();
    /**
     * Filled in onCreate only when the bundle carries "enrollclikedpref"; onCreateView, onResume,
     * BindData and the enroll button all dereference it, so the screen needs that entry to open.
     */
    ProfessionalCourseDTO courseForEnroll;
    RecyclerView sessionRecyclerView;
    CustomAnimatedTextView no_session_text_view;
    //endregion

    HashMap<Integer, Integer> itemHeight = new HashMap<>();
    /**
     * Made visible by message 0 once the course detail has been bound.
     */
    RelativeLayout topLayout;


    /**
     * Keyed by row position, so a second report for the same row replaces the first. Example: rows
     * 0 and 1 reporting 120 and 80 give sumHeight 200; row 0 re-reporting 150 gives 230.
     */
    @Override
    public void HeightChange(int position, int height) {

        itemHeight.put(position, height);
        sumHeight = SumHashItem(itemHeight);

        UiHelper.logDebugValue(height, "", "SESSION_VIEW_AFTER_CHA");

        int defalutHeight = sessionRecyclerView.getLayoutParams().height;

    }

    /**
     * Adds every value in the map; an empty map yields 0, and a total past Integer.MAX_VALUE wraps
     * negative.
     */
    public int SumHashItem(HashMap<Integer, Integer> hashMap) {

        int sum = 0;
        for (Map.Entry<Integer, Integer> mapElement : hashMap.entrySet()) {
            sum = sum + (int) mapElement.getValue();
        }
        return sum;
    }

    /**
     * Requires non-empty getData() and getActivities() lists, since element 0 of each is read and
     * an empty list throws. Builds a topic-id to activities map for the expandable plan list, then
     * fills the header fields, the activity counters and, for instructor courses, the session
     * list.
     */
    private void BindData(ProCourseDetailDTO proCourseDetailDTO) {

        ProCourseDetailDTO.ProCourseDetail proCourseDetailObj = proCourseDetailDTO.getData().get(0);
        ProCourseDetailDTO.ProCourseActivities proCourseActivitiesObj = proCourseDetailDTO.getActivities().get(0);
        ArrayList<ProCourseDetailDTO.ProCourseTopicActivites> proCourseAllDataObj = proCourseDetailDTO.getConcept_and_activities();
        ArrayList<ProCourseDetailDTO.ProCourseTopic> topicArrayList = proCourseDetailDTO.getTopic();
        HashMap<String, ArrayList<ProCourseDetailDTO.ProCourseTopicActivites>> masterActivities = new HashMap<String, ArrayList<ProCourseDetailDTO.ProCourseTopicActivites>>();
        // Each topic rescans every activity, keeping those whose topic id matches, so the cost is
        // topics times activities. Example: topics 5 and 7 with activities tagged 5, 7, 5 give "5"
        // -> [first, third] and "7" -> [second]. A topic with no match maps to an empty list, and
        // an activity whose topic is not listed is dropped.
        for (int topicCount = 0; topicCount < topicArrayList.size(); topicCount++) {
            ArrayList<ProCourseDetailDTO.ProCourseTopicActivites> handleTopic = new ArrayList<>();
            for (int activityCount = 0; activityCount < proCourseAllDataObj.size(); activityCount++) {
                if (proCourseAllDataObj.get(activityCount).getTopicid() == topicArrayList.get(topicCount).getTopicid()) {
                    handleTopic.add(proCourseAllDataObj.get(activityCount));

                }
            }

            masterActivities.put(topicArrayList.get(topicCount).getTopicid() + "", handleTopic);
        }
        ArrayList<ProCourseDetailDTO.ProCourseSession> proCourseSessionObjList = proCourseDetailDTO.getSession();

        //Bind data to UI
        courseTypeName.setText(proCourseDetailObj.getCoursetype());
        courseFullName.setText(proCourseDetailObj.getCoursename());
        // The description arrives as HTML and is parsed into styled text. When it wraps past two
        // lines it is trimmed to one line with a " View More " link; the trim itself waits for the
        // next layout pass.
        courseDescriptionTxt.setText(Html.fromHtml(proCourseDetailObj.getCoursedescription()));
        if (courseDescriptionTxt.getLineCount() > 2) {
            makeTextViewResizable(courseDescriptionTxt, 1, " View More ", true);
        }
        courseFeeTxt.setText(proCourseDetailObj.getAmount());
        coursecategoryTxt.setText(proCourseDetailObj.getCategoryname());
        // Duration is built from the number, a space and the unit; a null unit becomes an empty
        // string, so only the number shows.
        BundleFactory.setDurationText(proCourseDetailObj.getRecommended_duration() + "", " ", (proCourseDetailObj.getRecommended_duration_type() == null ? "" : proCourseDetailObj.getRecommended_duration_type()), courseRecDurationTxt);
        // A certificate flag of 1 shows the yes string; any other value shows the no string.
        courseCertificate.setText(proCourseDetailObj.getCertificate() == 1 ? context.getResources().getString(R.string.cert_yes) : context.getResources().getString(R.string.cert_no));
        whoShouldGoTxt.setText(proCourseDetailObj.getWho_should_go_for_course());

        // The panel appears when at least one of the four counts is non-zero. Each zero count
        // hides its own row, and each non-zero count is written into its counter. When all four
        // are zero, the panel is hidden and the no-activities text is shown instead.
        if (!(proCourseActivitiesObj.getAssignment() == 0 && proCourseActivitiesObj.getForum() == 0 && proCourseActivitiesObj.getChat() == 0 && proCourseActivitiesObj.getQuiz() == 0)) {
            activitiesLinearLayout.setVisibility((View.VISIBLE));
            if (proCourseActivitiesObj.getAssignment() == 0) {
                assignmentRelNo.setVisibility(View.GONE);
            } else {
                assignmentTextCounter.setText(proCourseActivitiesObj.getAssignment() + "");
            }

            if (proCourseActivitiesObj.getForum() == 0) {
                forumRelNo.setVisibility(View.GONE);
            } else {
                forumTextCounter.setText(proCourseActivitiesObj.getForum() + "");
            }

            if (proCourseActivitiesObj.getChat() == 0) {
                chatRelNo.setVisibility(View.GONE);
            } else {
                chatTextCounter.setText(proCourseActivitiesObj.getChat() + "");
            }

            if (proCourseActivitiesObj.getQuiz() == 0) {
                quizRelNo.setVisibility(View.GONE);
            } else {
                quizTextCounter.setText(proCourseActivitiesObj.getQuiz() + "");
            }

        } else {
            activitiesLinearLayout.setVisibility(View.GONE);
            noactivitiesTxtView.setVisibility(View.VISIBLE);
        }

        // The adapter reads the topic list for groups and the topic-id map built above for
        // children; the group indicator arrow is removed.
        proCoursePlanExAdapter = new ProCourseTopicAdapter();
        proCoursePlanExAdapter.context = context;
        proCoursePlanExAdapter.topics = topicArrayList;
        proCoursePlanExAdapter.activitiesByTopic = masterActivities;
        coursePlanExpList.setAdapter(proCoursePlanExAdapter);
        coursePlanExpList.setGroupIndicator(null);

        // Sessions apply only to course type "instructor", compared case-insensitively. A list
        // holding one session whose id is "0" means no sessions and shows the placeholder text.
        // Any other list, including an empty one, goes to the adapter with this fragment as
        // enrollCallback, so a row's enroll tap reaches onEnrollClick.
        if (courseForEnroll.getProfessional_course_type().equalsIgnoreCase("instructor")) {
            if (proCourseSessionObjList.size() == 1 && proCourseSessionObjList.get(0).getSession_id().equalsIgnoreCase("0")) {
                no_session_text_view.setVisibility(View.VISIBLE);
                sessionRecyclerView.setVisibility(View.GONE);
            } else {
                no_session_text_view.setVisibility(View.GONE);
                sessionRecyclerView.setVisibility(View.VISIBLE);
                TestSessionAdapter sessionAdapter = new TestSessionAdapter();
                sessionAdapter.context = context;
                sessionAdapter.sessions = proCourseSessionObjList;
                sessionAdapter.enrollCallback = this;
                sessionRecyclerView.setAdapter(sessionAdapter);
            }
        }
    }

    /**
     * Keeps the untrimmed text in the view's tag on the first call only, so later toggles can
     * restore it. Line ends are known only after layout, so the work runs in a one-shot global
     * layout listener. maxLine 0 cuts at the end of the first line; a positive maxLine reached by
     * the text cuts at the end of that line; anything else (the -1 used for "view less", or fewer
     * lines than maxLine) keeps the whole text. The label is then appended as a clickable span.
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {

                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Unregistering before setText stops the relayout caused by setText from
                // re-entering this listener and trimming the text again on each pass.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    // The label length minus one is taken off the cut point to leave room for it.
                    // Example: a first line ending at index 40 with the 11-character " View More "
                    // keeps characters 0..29. A line end shorter than the label makes the end
                    // index negative, and subSequence throws.
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1).toString();
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartText(TalbevelSelfPlacedCourseFragment.this, Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    // Same cut as the maxLine 0 case, but at the end of line maxLine, counted from
                    // 1, so maxLine 1 reads line index 0.
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1).toString();
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartText(TalbevelSelfPlacedCourseFragment.this, Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // No trimming here: the text up to the last laid-out line is kept in full,
                    // with the label appended after it.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex).toString();
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartText(TalbevelSelfPlacedCourseFragment.this, Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Appends a newline, a space and the label, then makes the label clickable. A click restores
     * the full text from the tag and calls makeTextViewResizable again with the opposite mode:
     * after "view more" it shows everything with a "view less" label (-1, false), and after "view
     * less" it shows one line with a "view more" label (1, true). Later labels come from string
     * resources rather than the literal passed by BindData.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                     final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);
        ssb.append("\n " + spanableText);
        MySpannable clickableSpan = new MySpannable(false) {

            @Override
            public void onClick(View widget) {
                if (viewMore) {
                    tv.setLayoutParams(tv.getLayoutParams());
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    makeTextViewResizable(tv, -1, "" + ApplicationUtil.getApplicatioContext().getString(R.string.view_less), false);
                } else {
                    tv.setLayoutParams(tv.getLayoutParams());
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    makeTextViewResizable(tv, 1, ApplicationUtil.getApplicatioContext().getString(R.string.view_more), true);
                }
            }
        };
        // The span covers the first occurrence of the label in the whole string, so the body must
        // not already contain the label text or the span lands on the body instead.
        ssb.setSpan(clickableSpan, ssb.toString().indexOf(spanableText), ssb.toString().indexOf(spanableText) + spanableText.length(), 0);
        return ssb;

    }

    /**
     * Static bridge to the private builder, letting the anonymous layout listener pass the outer
     * fragment explicitly.
     */
    public static SpannableStringBuilder addClickablePartText(final TalbevelSelfPlacedCourseFragment proENrolledCourseDetailFragment, final Spanned strSpanned, final TextView tv,
                                                              final int maxLine, final String spanableText,
                                                              final boolean viewMore) {
        return proENrolledCourseDetailFragment.addClickablePartTextViewResizable(strSpanned, tv, maxLine, spanableText, viewMore);
    }

    /**
     * Draws the link as white text on the colorIconBlue background. The later
     * setUnderlineText(false) overrides the constructor flag, so no underline appears. The empty
     * onClick is replaced by the anonymous subclass in addClickablePartTextViewResizable. Drawing
     * calls getActivity(), so it relies on the fragment being attached.
     */
    public class MySpannable extends ClickableSpan {

        private boolean isUnderline = false;

        public MySpannable(boolean isUnderline) {
            this.isUnderline = isUnderline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(isUnderline);

            ds.setColor(Color.WHITE);
            ds.setStrokeWidth((float) 2.0);
            ds.setUnderlineText(false);
            ds.bgColor = getActivity().getResources().getColor(R.color.colorIconBlue);
            ds.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * The host context must implement GetSelected or the cast throws ClassCastException; onResume
     * depends on this reference.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        this.context = context;
    }

    /**
     * Back is intercepted only when the screen was reached with previousFragment "Auto_login" and
     * a non-empty access token exists. In that case it opens the course list marked
     * "From_selfPaced" and reports the press as handled; every other case uses the default
     * handling.
     */
    @Override
    public boolean onBackPressedFragment() {
        if (bundle != null && bundle.containsKey("previousFragment") && bundle.getString("previousFragment").equalsIgnoreCase("Auto_login") && !ApplicationUtil.accessToken.equalsIgnoreCase("")) {
            ApplicationUtil.openClass(TalbevelCourseListActivity.newInstance("From_selfPaced", null), (AppCompatActivity) context);
            return true;
        } else {
            return super.onBackPressedFragment();
        }
    }

    /**
     * Arguments take precedence; the app-wide bundle info is the fallback. The enroll button
     * stores a bundle there before sending the user to login, so a later instance can recover the
     * course from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");
        }
        if (bundle == null) {
            bundle = ApplicationUtil.getInstance().getBundleInfo();
        }
        if (bundle != null && bundle.containsKey("enrollclikedpref")) {
            courseForEnroll = (ProfessionalCourseDTO) bundle.getSerializable("enrollclikedpref");
        }
    }

    /**
     * Hides the cart and tutorial-help buttons on the shared toolbar and looks up every view that
     * BindData fills. For instructor courses, it shows the session section with a vertical,
     * auto-measuring layout manager and nested scrolling turned off, and hides the main enroll
     * button with INVISIBLE, which keeps its space, so enrollment goes through session rows. Other
     * course types hide the session section.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.mlmm_frag_pro_course_detail_design, container, false);
            ((CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.buttonCart)).setVisibility(View.GONE);
            topLayout = rootView.findViewById(R.id.top_layout);

            ApplicationUtil.getInstance().getToolBar().findViewById(R.id.tutorial_help).setVisibility(View.GONE);

            courseDescriptionTxt = rootView.findViewById(R.id.courseDescription);
            courseFullName = rootView.findViewById(R.id.txt_fullCourseName);
            courseTypeName = rootView.findViewById(R.id.txt_course_type_Name);
            courseFeeTxt = rootView.findViewById(R.id.txt_fullCourseFee);
            coursecategoryTxt = rootView.findViewById(R.id.txt_coursecategory);
            courseRecDurationTxt = rootView.findViewById(R.id.txt_CourseDuration);
            courseCertificate = rootView.findViewById(R.id.txt_courseCertificate);
            enrollButton = rootView.findViewById(R.id.enroll_button);
            whoShouldGoTxt = rootView.findViewById(R.id.txt_whoSgouldGo);
            coursePlanExpList = (NonScrollingExpandableList) rootView.findViewById(R.id.coursePlanExpList);
            sessionLayout = (LinearLayout) rootView.findViewById(R.id.session_layout);
            sessionRecyclerView = (RecyclerView) rootView.findViewById(R.id.session_Recycler_view);
            no_session_text_view = (CustomAnimatedTextView) rootView.findViewById(R.id.txt_no_sessions);

            activitiesLinearLayout = rootView.findViewById(R.id.activitiesLinearLayout);
            noactivitiesTxtView = rootView.findViewById(R.id.txv_noActivities);

            assignmentRelNo = rootView.findViewById(R.id.assignmentRelNo);

            quizRelNo = rootView.findViewById(R.id.quizRelNo);

            forumRelNo = rootView.findViewById(R.id.forumRelNo);

            chatRelNo = rootView.findViewById(R.id.chatRelNo);

            assignmentTextCounter = rootView.findViewById(R.id.txv_assignmentCount);
            forumTextCounter = rootView.findViewById(R.id.txv_forumCount);
            chatTextCounter = rootView.findViewById(R.id.txv_chatCount);
            quizTextCounter = rootView.findViewById(R.id.txv_quizCount);
            if (courseForEnroll.getProfessional_course_type().equalsIgnoreCase("instructor")) {
                sessionLayout.setVisibility(View.VISIBLE);
                sessionRecyclerView.setVisibility(View.VISIBLE);
                sessionRecyclerView.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setAutoMeasureEnabled(true);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                sessionRecyclerView.setNestedScrollingEnabled(false);
                sessionRecyclerView.setLayoutManager(linearLayoutManager);
                enrollButton.setVisibility(View.INVISIBLE);
            } else {
                sessionLayout.setVisibility(View.GONE);
                sessionRecyclerView.setVisibility(View.GONE);
            }


            // Message codes: 0 binds the detail carried under "DETAIL" and reveals the page; 1
            // follows a successful enroll-all; 2 to 7, including the detail failure sent by
            // workerFailed, are ignored; anything else is logged. Returning false lets the
            // Handler's own handleMessage run afterwards.
            Handler.Callback callback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    Bundle data = msg.getData();
                    switch (msg.what) {
                        case 0:
                            ProCourseDetailDTO proCourseDetailDto = (ProCourseDetailDTO) data.getSerializable("DETAIL");
                            bindFragmentData(TalbevelSelfPlacedCourseFragment.this, proCourseDetailDto);
                            topLayout.setVisibility(View.VISIBLE);
                            break;
                        // Wraps the home screen's sync-strip handler in a Messenger so the
                        // background service can report progress to it. It then starts the sync
                        // thread, sets the success flag and moves to the course list marked
                        // "FROM_PRO_DETAILS".
                        case 1: //success message for enroll
                            SyncStripHandler syncStripHandler = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
                            Messenger messenger = new Messenger(syncStripHandler);
                            startSyncForEnrollment(messenger);
                            ApplicationUtil.IS_SUCCESS_FULL_UPDATED = true;

                            ApplicationUtil.openClass(TalbevelCourseListActivity.newInstance("FROM_PRO_DETAILS", null), (AppCompatActivity) context);

                            break;

                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        default:
                            MLog.warn("Wrong message received");
                            break;
                    }
                    return false;
                }
            };
            // No Looper is passed, so the Handler binds to the looper of the thread running
            // onCreateView, the main thread, and BindData runs there whatever thread the worker
            // callback used.
            dataFetchingHandler = new Handler(callback);


            // Three routes. Without an access token, it stores the course in the app-wide bundle
            // and as text in shared preferences, then opens the main activity for login. A
            // logged-in user with a free organisation course is enrolled directly through the
            // enroll-all service, which is given the course id. Any other course first needs a
            // connection, then opens the payment screen with the course id and name.
            enrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (ApplicationUtil.accessToken.equalsIgnoreCase("")) {
                        MLog.debug("TalbevelSelfPlacedCourseFragmentSending to log in");
                        ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
                        Bundle bundle = UiHelper.createBundle("FROM_FRAGMENT", "TalbevelSelfPlacedCourseFragment", "previousFragment", "TalbevelSelfPlacedCourseFragment");
                        bundle.putSerializable("enrollclikedpref", courseForEnroll);
                        ApplicationUtil.getInstance().setBundleInfo(bundle);
                        SharedPreferences preferences = getActivity().getSharedPreferences("enrollclikedpref", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING);
                        preferences.edit().putString("enrollclikedpref", courseForEnroll.toString()).apply();
                        MLog.warn("courseEnroll Json        " + courseForEnroll.toString());
                        ApplicationUtil.openClass(TalbevelMainActivity.newInstance("TalbevelMainActivity", null), (AppCompatActivity) context);
                    } else {
                        if (courseForEnroll.getFeetype().equalsIgnoreCase("free") && courseForEnroll.isOrganization()) {
                            startEnrollAllCategoryCourse(TalbevelSelfPlacedCourseFragment.this, courseForEnroll.getCourseid());
                        } else {
                            if (!ApplicationUtil.checkInternetConn(context)) {
                                ApplicationUtil.showAlertDialog(context, context.getString(R.string.noInternet)).show();
                            } else {
                                Bundle bundle = BundleFactory.createBundle("From_login", "COURSE_LIST_PAYMENT");

                                // This code is set the value to set the course id
                                bundle.putString("COURSE_ID", courseForEnroll.getCourseid());
                                bundle.putString("COURSE_NAME", courseForEnroll.getFullname());
                                ApplicationUtil.openClass(TalbevelThankyouCourseSearchPayment.newInstance("From_course", bundle), (AppCompatActivity) context);
                            }

                        }
                    }


                }
            });

            // Opens the help description screen marked "FROM_FAQS".
            knowMore = rootView.findViewById(R.id.know_more_button);
            knowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplicationUtil.openClass(HelpDescription.newInstance("FROM_FAQS", null), (AppCompatActivity) context);
                }
            });

            // The payment policy button is always hidden on this screen.
            paymentPoilicy = rootView.findViewById(R.id.payment_policy_button);
            paymentPoilicy.setVisibility(View.GONE);

            // The toolbar title shows the course name from the navigation bundle straight away,
            // before the detail reply arrives.
            SimpleAlphaAnimatedTextView titleHeader = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.title_header);
            titleHeader.setText(courseForEnroll.getFullname());

            return rootView;

    }

    /**
     * Static bridge used by the Handler callback to reach the private BindData.
     */
    public static void bindFragmentData(TalbevelSelfPlacedCourseFragment proCourseDetailFragment, ProCourseDetailDTO proCourseDetailDTO) {
        proCourseDetailFragment.BindData(proCourseDetailDTO);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A session is enrolled as if it were a course: a minimal ProfessionalCourseDTO takes the
     * session id as course id and the session name. Routing matches the main button's login,
     * offline and payment branches, but has no free or organisation shortcut, so a logged-in
     * online user always reaches the payment screen with the session id.
     */
    @Override
    public void onEnrollClick(ProCourseDetailDTO.ProCourseSession session) {
        ProfessionalCourseDTO course = new ProfessionalCourseDTO();
        course.setCourseid(session.getSession_id());
        course.setFullname(session.getFullname());

        if (ApplicationUtil.accessToken.equalsIgnoreCase("")) {
            MLog.debug("TalbevelSelfPlacedCourseFragmentSending to log in");
            ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
            Bundle bundle = UiHelper.createBundle("FROM_FRAGMENT", "TalbevelSelfPlacedCourseFragment", "previousFragment", "TalbevelSelfPlacedCourseFragment");
            bundle.putSerializable("enrollclikedpref", course);
            ApplicationUtil.getInstance().setBundleInfo(bundle);
            SharedPreferences preferences = getActivity().getSharedPreferences("enrollclikedpref", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING);
            preferences.edit().putString("enrollclikedpref", course.toString()).apply();
            ApplicationUtil.openClass(TalbevelMainActivity.newInstance("TalbevelMainActivity", null), (AppCompatActivity) context);
        } else {
            if (!ApplicationUtil.checkInternetConn(context)) {
                ApplicationUtil.showAlertDialog(context, context.getResources().getString(R.string.noInternet)).show();
            }else{
                Bundle bundle = BundleFactory.createBundle("From_login", "COURSE_LIST_PAYMENT");
                bundle.putString("COURSE_ID", session.getSession_id());
                bundle.putString("COURSE_NAME", session.getFullname());
                ApplicationUtil.openClass(TalbevelThankyouCourseSearchPayment.newInstance("From_course", bundle), (AppCompatActivity) context);

            }
        }
    }

    /**
     * Pairs with the subscriptions in onResume so sync callbacks stop reaching this fragment while
     * it is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().removeSyncSubscriber(this);

    }

    /**
     * Subscribing before firing the download ensures the detail reply's workerSucceed is received.
     * The detail is requested again on every resume, so returning to the screen rebinds it with
     * fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSelected.getSelectedFragmentName(100, false);
        sendAnalyticEventDataFireBase("Professional Course Detail", "", "course", courseFullName.getText().toString(), "view_screen");
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        SyncEventManager.getInstance().addSyncSubscriber(this);      // binding all sync worker to this class

        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.addBookmark).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.info_icon).setVisibility(View.VISIBLE);

        downLoadData(context, courseForEnroll.getCategory_id(), courseForEnroll.getCourseid());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The caller's bundle is nested under "parameters", which is the key onCreate reads first.
     */
    public static TalbevelSelfPlacedCourseFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelSelfPlacedCourseFragment fragment = new TalbevelSelfPlacedCourseFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    //region Details begin here

    private void downLoadData(Context context, String categoryId, String courseId) {
        // Appends its own service name to the service's running name list before configuring it.
        // It then passes category and course ids as input filters under module type
        // "procoursedetail", and hands the service to SyncEventManager, whose worker reply comes
        // back through workerSucceed.
        INetworkService iNetworkService = AppHelpers.createService(ProCourseDetailSyncService.class);
        if (iNetworkService != null) {
            CopyOnWriteArrayList<String> swiftParamArrayList = iNetworkService.getTotalServiceNameList();
            swiftParamArrayList.add(iNetworkService.getServiceName());
            iNetworkService.setTotalServiceNameList(swiftParamArrayList);
            iNetworkService.setModuleType("procoursedetail");
            iNetworkService.setContext(context);
            HashMap<String, String> inputFilter = new HashMap<>();
            inputFilter.put("categoryid", categoryId);
            inputFilter.put("courseid", courseId);
            iNetworkService.setInputParameters(inputFilter);
            iNetworkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(iNetworkService);
    }
    //endregion

    public static void startEnrollAllCategoryCourse(TalbevelSelfPlacedCourseFragment proCourseDetailFragment, String categoryId) {
        proCourseDetailFragment.startEnrollAllCategoryCourseService(categoryId);
    }
    /**
     * Configures the enroll-all service with module type "course" and the given id as entity id,
     * then starts it through SyncEventManager. workerSucceed turns a success named
     * "talbevel_enrol_enrol_all" into message 1.
     */
    private void startEnrollAllCategoryCourseService(String categoryId) {
        INetworkService iNetworkService = AppHelpers.createService(OrganisationalCourseEnrollAll.class);
        iNetworkService.setContext(context);
        iNetworkService.setModuleType("course");
        iNetworkService.setEntityID(categoryId);
        iNetworkService.setInput();
        SyncEventManager.getInstance().fireEventStartNetworkService(iNetworkService);
    }

    /**
     * Runs on its own thread named "Thread1". It does nothing without a non-empty token and a
     * connection. If a course, file or image sync flag is set, the sync columns in user_setting
     * are zeroed, and a failure there is only logged. It then raises the start, manual and regular
     * sync flags and starts BGNotificationService with the messenger under "SYNC_STRIP_MESSANGER".
     * An exception, such as getActivity() returning null once the screen is gone, lands in the
     * outer catch and the service is not started.
     */
    public void startSyncForEnrollment(final Messenger messangerIncoming) {
        Thread workerThread = new Thread("Thread1") {

            @Override
            public void run() {


                try {

                    if (ApplicationUtil.accessToken == null || ApplicationUtil.accessToken.equals("") || !ApplicationUtil.checkInternetConn(context)) {

                        MLog.warn("sync not started due to login or wifi");

                    } else {
                        // need to reset course sync to 0 if sync is running in background
                        if (ApplicationConstantBase.COURSE_SYNC_FLAG || ApplicationConstantBase.FILE_SYNC_FLAG || ApplicationConstantBase.IMAGE_SYNC_FLAG) {
                            MLog.error("sync is stopped as new sync request is found so let it get completed");
                            try {
                                ApplicationUtil.getInstance().executeQuery("UPDATE user_setting SET last_sync_time = '0', sync_pending_status = '0', course_structure = '0', image_download = '0', file_download = '0'", context);
                            } catch (Exception e) {
                                ApplicationUtil.loggerInfo(e);
                            }

                        } else {
                            MLog.warn("sync was not running earlier so new request is processed");
                        }


                        ApplicationConstantBase.START_SYNC_FLAG = true;
                        ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                        ApplicationConstantBase.isRegularSyc = true;
                        Intent intent = new Intent(getActivity(), BGNotificationService.class);
                        intent.putExtra("SYNC_STRIP_MESSANGER", messangerIncoming);
                        getActivity().startService(intent);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

            }
        };
        workerThread.start();

    }

    /**
     * Dispatches by worker service name, compared case-insensitively. The course detail result
     * goes to the Handler as message 0 with the DTO under "DETAIL", and this fragment re-registers
     * as a worker subscriber. An enroll-all success becomes message 1. Replies from any other
     * service are ignored.
     */
    @Override
    public void workerSucceed(ISyncWorkerService service) {
        Message dataMessage = null;
        if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_for_student_course_detail")) {
            ProCourseDetailDTO proCourseDetailDTO = (ProCourseDetailDTO) service.getWorkerReponse();

            dataMessage = new Message();
            dataMessage.what = 0;
            Bundle data = new Bundle();
            data.putSerializable("DETAIL", proCourseDetailDTO);
            dataMessage.setData(data);
            dataFetchingHandler.sendMessage(dataMessage);
            SyncEventManager.getInstance().addWorkerSubscriber(this);
        } else if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_enrol_all")) {

            Message message = new Message();
            message.what = 1;
            dataFetchingHandler.sendMessage(message);
        }


    }

    /**
     * Only a course-detail failure is forwarded, as message 2, which the Handler ignores, so the
     * page stays as it was.
     */
    @Override
    public void workerFailed(ISyncWorkerService service) {

        Message dataMessage = null;
        if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_for_student_course_detail")) {
            dataMessage = new Message();
            dataMessage.what = 2;
            dataFetchingHandler.sendMessage(dataMessage);
        }

    }

    /**
     * No action is taken when a worker starts.
     */
    @Override
    public void startWorker(ISyncWorkerService service, boolean service_required) {

    }

    /**
     * Each sync lifecycle callback re-adds this fragment as a worker subscriber so it keeps
     * receiving worker results while a sync runs.
     */
    @Override
    public void syncStarted(boolean isStripOpened, Context applicationContext) {
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    /**
     * Re-adds the worker subscription after a sync completes.
     */
    @Override
    public void syncSucceed(boolean isStripOpened, Context applicationContext, String dateTime) {
        SyncEventManager.getInstance().addWorkerSubscriber(this);

    }

    /**
     * Re-adds the worker subscription after a sync is interrupted.
     */
    @Override
    public void syncInteruppted(boolean isStripOpened, Context applicationContext, String dateTime) {
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    /**
     * No schedule is kept, so this callback does nothing.
     */
    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    /**
     * Ignores the given time.
     */
    @Override
    public void setSyncScheduleTime(long timeInMiliSecond) {

    }

    /**
     * Always reports 0.
     */
    public long getSyncScheduleTime() {
        return 0;
    }

}
