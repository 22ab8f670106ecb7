/*
 * Shows the details of one conference session read from the local database, and lets the user
 * enroll in it or unenroll from it. loadEventDetail reads the course row on a background thread
 * and builds speaker and moderator rows into shared fields. It then posts message 0 to
 * courseListHandler, which fills the views on the main thread. Enroll and unenroll requests run as
 * sync network services on their own threads. Their outcome comes back through workerSucceed or
 * workerFailed as messages 1 to 4, which dismiss the progress dialog, show an alert and reload.
 * Sync callbacks and the local broadcast receiver are registered only between onResume and
 * onPause.
 */
package com.talbevel.app.ui;

import app.ui.list.ParticipantAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import bg.devlabs.fullscreenvideoview.AppHelpers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.EnrollEventService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.UnEnrollEventSyncService;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.SyncStripHandler;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ISyncWorkerSubscriber so that SyncEventManager can report enroll and unenroll results
 * here. The subscription is added in onResume and removed in onPause.
 */
public class TalbevelConferenceEventDetailFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {
    private CustomAnimatedLinearLayout courseDecLayout;

    private CustomAlphaAnimatedTextView organizerName;
    private CustomAnimatedTextView courseheading,speakerhead,speaker_text,speakerHeader,eventDate,eventTimetext,category_txt,moderatorTxtHeader ,
     moderatorTxt,hall_text,hall_textID, moderatorhead,recomendedduration_txt;
    private CustomAnimatedButton eventEnrollBtn,unSubscribeBtn;
    private CustomAnimatedButton participantBtn;
    private CommonWebView courseDescDetail;
    private ArrayList<String> imageArray;
    private ImageView image;
    /**
     * Kept across renders and never reset to null, so a bitmap decoded on an earlier render is
     * shown again if the sponsor file is later missing.
     */
    private Bitmap bitmapImg;
    private String courseId;
    private String eventTime,timeTxt;
    /**
     * One dialog shared by the enroll and unenroll paths. Whichever request is running, it is
     * dismissed by handler cases 1 to 4 or by a click handler's catch block.
     */
    private TalbevelProgressDialog progressDialog;
    /**
     * Written by the loader thread in loadEventDetail and read on the main thread by
     * courseListHandler. Only element 0 is ever used.
     */
    private List<CourseListDTO> courseList;
    private TextView subscribed;
    /**
     * Each inner list is one row for ParticipantAdapter, laid out as [user id, image url or "",
     * name or ""]. Both lists are rebuilt on every load.
     */
    private ArrayList<ArrayList<String>> speakerDTOArrayList,moderatorDTOArrayList;
    private RecyclerView speakerRecycler,moderatorRecycler;
    private LinearLayoutManager linearLayoutManager,linearLayoutManagerOne;
    private Handler speakerListHandler, courseListHandler, sponsorListHandler;
    /**
     * Holds the nested "parameters" bundle from newInstance. onCreateView replaces it with the
     * top-level arguments when that bundle has no course id.
     */
    Bundle bundle;
    Context context;
    private View view;
    Handler handler = new Handler();
    private CustomAnimatedLinearLayout speakerlayout,moderatorLayout;
    private CustomAnimatedImageButton forumBtn;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    LocalBroadcastManager localBroadcastManager;
    private RecyclerView sponsorRecycler;
    private SimpleAlphaAnimatedTextView topHeaderText;
    String identityForFragment;
    /**
     * Passed on to ParticipantAdapter and to the analytics events.
     */
    String previousFragment = null;
    /**
     * Stays empty unless the arguments carry "fromActivity". The value "eventdetail" decides
     * whether a subscribed user sees the unsubscribe button or only the static subscribed label.
     */
    private String fromactivity="";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The host activity must implement GetSelected, or this cast throws ClassCastException
        // when the screen is attached. onResume relies on the result.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    /**
     * Wraps the caller's bundle under "parameters" and the screen name under "fragmentname".
     * onCreate reads both keys back.
     */
    public static TalbevelConferenceEventDetailFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelConferenceEventDetailFragment conferenceFragment = new TalbevelConferenceEventDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("fragmentname", fragmentName);
        bundle1.putBundle("parameters", bundle);
        conferenceFragment.setArguments(bundle1);
        return conferenceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // identityForFragment is only stored here. The course id and routing values are read
            // later from the nested bundle in onCreateView.
            identityForFragment = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.talbevel_conference_event_detail_fragment, container, false);
        // The course id is taken from the nested parameters bundle when it has one. Otherwise the
        // code falls back to the top-level arguments, so either way of building the screen works.
        // The key name "courserIdString" must match what callers put in.
        if (bundle != null && bundle.getString("courserIdString") != null) {
            courseId = bundle.getString("courserIdString");
            previousFragment = bundle.getString("previousFragment");
            if(bundle.containsKey("fromActivity")){
                fromactivity =bundle.getString("fromActivity");
            }
        } else {
            bundle = getArguments();
            if (bundle != null) {
                courseId = bundle.getString("courserIdString");
                previousFragment = bundle.getString("previousFragment");
                if(bundle.containsKey("fromActivity")){
                    fromactivity =bundle.getString("fromActivity");
                }
            }
        }
        organizerName = (CustomAlphaAnimatedTextView) view.findViewById(R.id.organizer);
        courseheading = (CustomAnimatedTextView) view.findViewById(R.id.courseFullName);
        image = (ImageView) view.findViewById(R.id.courseimages);
        courseDecLayout =  view.findViewById(R.id.courseDecLayout);
        speakerlayout = view.findViewById(R.id.speakerlayout);
        courseDescDetail = view.findViewById(R.id.courseDesDetail);
        eventDate=view.findViewById(R.id.eventdate);
        speaker_text=view.findViewById(R.id.speaker_text);
        speakerHeader=view.findViewById(R.id.speakerHeader);
        category_txt=view.findViewById(R.id.category_txtl);
        eventTimetext=view.findViewById(R.id.event_time);
        eventEnrollBtn=view.findViewById(R.id.enrollBtn);
        unSubscribeBtn=view.findViewById(R.id.unsubscribeBtn);
        subscribed=view.findViewById(R.id.subscribed);
        recomendedduration_txt=view.findViewById(R.id.recomendedduration_txt);
        forumBtn=view.findViewById(R.id.forum_btn);
        hall_text=view.findViewById(R.id.hall_text);
        hall_textID=view.findViewById(R.id.hall_textID);
        moderatorLayout=view.findViewById(R.id.moderatorlayout);
        moderatorTxt=view.findViewById(R.id.moderator_txt);
        moderatorTxtHeader=view.findViewById(R.id.moderator_name);
        speakerhead=view.findViewById(R.id.speakerhead);
        moderatorhead=view.findViewById(R.id.moderatorhead);
        // Hides the logo button in the shared toolbar while this screen is shown. The header text
        // of the same toolbar is replaced just below.
        CustomAnimatedImageButton button = (CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.logo_btn);
        button.setVisibility(View.GONE);
        topHeaderText =  ApplicationUtil.getInstance().getToolBar().findViewById(R.id.header_text);
        topHeaderText.setText(ApplicationUtil.getLabelString(R.string.talbevel_conferencesession_installation_manual, new String[]{"conferencesession"}, 1));
        moderatorRecycler = (RecyclerView) view.findViewById(R.id.recyclerviewModerator);
        // setHasFixedSize lets RecyclerView skip a full relayout when the adapter content changes,
        // on the assumption that the item set does not change the list's own size.
        moderatorRecycler.setHasFixedSize(true);
        speakerRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        speakerRecycler.setHasFixedSize(true);
        // Each RecyclerView gets its own horizontal LinearLayoutManager, because one layout
        // manager instance can be attached to only one RecyclerView at a time.
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        speakerRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManagerOne=new LinearLayoutManager(context);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        moderatorRecycler.setLayoutManager(linearLayoutManagerOne);
        // Opens the forum discussion list on the home instance, with no parameters.
        forumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), null),
                        ApplicationUtil.getHomeInstance());

            }
        });
        // The handlers must exist before initDataLocal runs, because the loader thread ends by
        // sending message 0 to courseListHandler.
        setListenerLocal();
        initDataLocal();
        return view;
    }

    private void setListenerLocal(){
        // This callback handles no message. Returning false lets the plain Handler's own empty
        // handleMessage run.
        speakerListHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
        // Built on the thread running onCreateView, the main thread, so every case here runs on
        // the UI thread. Case 0 renders the loaded data, cases 1 and 2 handle enroll and unenroll
        // success, and cases 3 and 4 handle their failures.
        courseListHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // An empty or null list, for example when the database read failed,
                        // renders nothing, and the views keep whatever they already show.
                        if (courseList != null && courseList.size() > 0) {

                            if (courseList.get(0).getCourseSummary() != null && !courseList.get(0).getCourseSummary().equals("")) {
                                // Wraps the summary HTML in a full page with justified text and a
                                // bold "Description:" heading. loadData then renders it in the web
                                // view as UTF-8 HTML.
                                String htmlString = "<html><head>" +
                                        "<meta name=\"viewport\"/>" +
                                        "<meta http-equiv=\"Content-Type\" " +
                                        "content=\"text/html; charset=utf-8\"/>" +
                                        "</head><body style=\"font-size:medium; text-align: justify; " +
                                        "text-justify: inter-word; font-family:(robotoRegular)\">" +
                                        "<b>Description:</b><br>" + courseList.get(0).getCourseSummary() +
                                        "</body></html>";
                                // set Description to CommonWebview
                                courseDescDetail.loadData(htmlString, "text/html", "UTF-8");

                            } else {
                                // hide description layout if empty description found.
                                courseDecLayout.setVisibility(View.GONE);
                            }

                            //Format start timestamp to date and time text
                            if (courseList.get(0).getUserCourseEnrolStartDate() != null && !courseList.get(0).getUserCourseEnrolStartDate().equals("")) {
                                // The same start timestamp is formatted twice, once as a date for
                                // eventDate and once as a time for eventTimetext. The int
                                // arguments are passed through to getDateTimeFromTimeStamp as they
                                // stand.
                                timeTxt = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(courseList.get(0).getUserCourseEnrolStartDate()), ApplicationConstant.CONVERT_TO_ONLY_DATE, 25);
                                eventTime = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(courseList.get(0).getUserCourseEnrolStartDate()), ApplicationConstant.CONVERT_TO_ONLY_TIME, 31);
                            } else {
                                // Without a start timestamp both texts are cleared, so a reload
                                // does not leave stale values in the views.
                                timeTxt = "";
                                eventTime= "";
                            }
                            //duration
                            if (courseList.get(0).getUserCourseEnrolStartDate() != null && !courseList.get(0).getUserCourseEnrolStartDate().equals("") && courseList.get(0).getUserCourseEnrolEndDate() != null && !courseList.get(0).getUserCourseEnrolEndDate().equals("")) {
                                // A duration is shown only when both timestamps exist and the end
                                // is later than the start. For example, a start of 1000 and an end
                                // of 4600 pass 3600 to changeToHour, while an equal or earlier end
                                // clears the text. The ParseException can only come from
                                // changeToHour, because Long.parseLong throws
                                // NumberFormatException instead.
                                try {
                                    Long startDate = Long.parseLong(courseList.get(0).getUserCourseEnrolStartDate());
                                    Long endDate = Long.parseLong(courseList.get(0).getUserCourseEnrolEndDate());
                                    if (endDate > startDate) {
                                        String timeDuration = ApplicationUtil.changeToHour((endDate - startDate));
                                        recomendedduration_txt.setText(timeDuration);

                                    } else {
                                        recomendedduration_txt.setText("");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                recomendedduration_txt.setText("");
                            }


                            // set data to views...
                            eventDate.setText(timeTxt);
                            eventTimetext.setText(eventTime);
                            //setting course category here
                            if (courseList.get(0).getCategory_name() != null && !courseList.get(0).getCategory_name().equals("")) {
                                // The leading space separates the value from the label that sits
                                // before it in the layout. The hall name below uses the same
                                // prefix.
                                category_txt.setText(" " + courseList.get(0).getCategory_name());
                            } else {
                                category_txt.setText("");
                            }
                            if (courseList.get(0).getHallName() != null && !courseList.get(0).getHallName().equals("")) {
                                hall_text.setText(" " + courseList.get(0).getHallName());
                                // The hall label is filled with "Room" through the
                                // talbevel_organized_by format string.
                                hall_textID.setText(String.format(ApplicationUtil.getApplicatioContext().getString(R.string.talbevel_organized_by), "Room"));
                            } else {
                                hall_text.setText("");

                            }

                            //setting moderator if user Role is teacher
                            if (courseList.get(0).getUserRole() != null && !courseList.get(0).getUserRole().equals("")) {

                                // The moderator row is filled only when the user's role is
                                // "teacher", compared without regard to case. Any other role, or
                                // no role, hides it. Nothing in this handler sets these layouts
                                // back to VISIBLE, so a layout hidden once stays hidden on later
                                // reloads.
                                if (courseList.get(0).getUserRole().equalsIgnoreCase("teacher")) {
                                    moderatorTxtHeader.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferencemoderators"));
                                    moderatorTxt.setText(": " + courseList.get(0).getModeratorName());
                                }
                                else {
                                    // hide moderator layout
                                    moderatorLayout.setVisibility(View.GONE);
                                }
                            }
                            else {
                                // hide moderator layout
                                moderatorLayout.setVisibility(View.GONE);

                            }

                            // The speaker header comes from the module label map under
                            // "conferenceteachers". The names are formatted from the raw teacher
                            // string by ApplicationUtil.getCourseTeacher.
                            if (courseList.get(0).getTeacher() != null && !courseList.get(0).getTeacher().equals("")) {

                                String tachername = ApplicationUtil.getCourseTeacher(courseList.get(0).getTeacher());
                                speakerHeader.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferenceteachers"));
                                speaker_text.setText(": " + tachername);
                            } else {
                                // hide speaker layout
                                speakerlayout.setVisibility(View.GONE);
                            }

                            if (courseList.get(0).getCourseFullName() != null && !courseList.get(0).getCourseFullName().equals("")) {
                                courseheading.setText(courseList.get(0).getCourseFullName());
                            }

                            // A subscribed flag of "1" means the user is enrolled. The enroll
                            // button is then hidden, and fromactivity picks between the
                            // unsubscribe button and the plain subscribed label. Click listeners
                            // are set again on every render and replace the earlier ones.
                            if (courseList.get(0).getIsSubscribed().equalsIgnoreCase("1")) {
                                // unsubscribe button code here
                                eventEnrollBtn.setVisibility(View.GONE);
                                if(fromactivity.equalsIgnoreCase("eventdetail")) {
                                    subscribed.setVisibility(View.GONE);
                                    unSubscribeBtn.setVisibility(View.VISIBLE);
                                }
                                else{
                                    unSubscribeBtn.setVisibility(View.GONE);
                                    subscribed.setVisibility(View.VISIBLE);
                                }
                                unSubscribeBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Connectivity is checked before any dialog is shown.
                                            // When offline, only an alert appears and no request
                                            // is built.
                                            if (ApplicationUtil.checkInternetConn(context)) {

                                                progressDialog = new TalbevelProgressDialog(context).show(context, "", ApplicationUtil.getLabelString(R.string.talbevel_unenroll_while_msg, new String[]{"conferencesessions"}, 1, true));

                                                // The request carries the user id in the first-name
                                                // field and the course id in the last-name field.
                                                // The enroll path below uses the same layout.
                                                RegisterEnrollDTO registerEnrollDTO = new RegisterEnrollDTO();
                                                registerEnrollDTO.setFirstName(ApplicationUtil.userId);
                                                registerEnrollDTO.setLastName(courseList.get(0).getCourseId());
                                                // Returns at once after starting a thread. The
                                                // progress dialog stays up until a sync callback
                                                // posts message 2 or 4.
                                                registerUnEnrollOnServer(registerEnrollDTO);


                                            } else {
                                                ApplicationUtil.showAlertDialog(ApplicationUtil.getHomeInstance(), ApplicationUtil.getHomeInstance().getString(R.string.talbevel_offline)).show();
                                            }
                                        } catch (Exception e) {
                                            // Any exception while the request is being set up
                                            // dismisses the dialog if it is already showing, so it
                                            // does not stay on screen.
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                            ApplicationUtil.showAlertDialog(ApplicationUtil.getHomeInstance(), ApplicationUtil.getHomeInstance().getString(R.string.talbevel_alert_other)).show();
                                            ApplicationUtil.loggerInfo(e);
                                        }
                                    }
                                });
                            } else {
                                // hide unSubscribe btn and subscribed
                                unSubscribeBtn.setVisibility(View.GONE);
                                subscribed.setVisibility(View.GONE);

                                // enroll Button code here.
                                eventEnrollBtn.setVisibility(View.VISIBLE);
                                eventEnrollBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // The analytics event is sent before the connectivity
                                            // check, so it is recorded even when the device is
                                            // offline.
                                            sendAnalyticEventDataFireBase("Event Details  ", previousFragment, "", "", "action_performed");
                                            if (ApplicationUtil.checkInternetConn(context)) {

                                                // The dialog stays up until workerSucceed or
                                                // workerFailed posts message 1 or 3.
                                                progressDialog = new TalbevelProgressDialog(context).show(context, "", ApplicationUtil.getLabelString(R.string.talbevel_enroll_while_msg, new String[]{"conferencesession"}, 1, true));

                                                RegisterEnrollDTO registerEnrollDTO = new RegisterEnrollDTO();
                                                registerEnrollDTO.setFirstName(ApplicationUtil.userId);
                                                registerEnrollDTO.setLastName(courseList.get(0).getCourseId());
                                                registerEnrollOnServer(registerEnrollDTO);

                                            } else {
                                                ApplicationUtil.showAlertDialog(context, getString(R.string.talbevel_offline)).show();
                                            }
                                        } catch (Exception e) {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            ApplicationUtil.showAlertDialog(context, context.getString(R.string.talbevel_alert_other)).show();
                                        }
                                    }
                                });

                            }

                            // Speaker rows come from loadEventDetail, with one row per teacher id
                            // that the user table marks as a teacher. With no rows, both the list
                            // and its heading are hidden.
                            if (speakerDTOArrayList != null && speakerDTOArrayList.size() > 0) {
                                speakerhead.setVisibility(View.VISIBLE);
                                speakerRecycler.setVisibility(View.VISIBLE);
                                ParticipantAdapter participantAdapter = new ParticipantAdapter(context, speakerDTOArrayList, previousFragment,courseId);
                                speakerRecycler.setAdapter(participantAdapter);
                            } else {
                                speakerRecycler.setVisibility(View.GONE);
                                speakerhead.setVisibility(View.GONE);
                            }

                            // The moderator list has at most one row, which is built only when the
                            // course has a moderator name.
                            if (moderatorDTOArrayList != null && moderatorDTOArrayList.size() > 0) {
                                moderatorhead.setVisibility(View.VISIBLE);
                                moderatorRecycler.setVisibility(View.VISIBLE);
                                ParticipantAdapter participantAdapter = new ParticipantAdapter(context, moderatorDTOArrayList, previousFragment,courseId);
                                moderatorRecycler.setAdapter(participantAdapter);
                            } else {
                                moderatorRecycler.setVisibility(View.GONE);
                                moderatorhead.setVisibility(View.GONE);
                            }
                            if (courseList.get(0).getImage_url() != null && !courseList.get(0).getImage_url().isEmpty() && !courseList.get(0).getImage_url().equalsIgnoreCase("null")) {
                                try {
                                    String profileImagePath = File.separator + DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "sponsor" + File.separator + ApplicationUtil.getFileNameWithExt(courseList.get(0).getImage_url());
                                    File img = new File(profileImagePath);
                                    if (img.exists())
                                        bitmapImg = ApplicationUtil.getProfileBitmap(img);
                                } catch (Exception e1) {
                                    ApplicationUtil.loggerInfo(e1);
                                    e1.printStackTrace();
                                    //Image not found on local path so show default
                                    image.setImageResource(R.drawable.talbevel_not_found_image_sponsor);
                                }

                                // A missing file leaves bitmapImg as it was. After a first load
                                // that is null, and the default sponsor image is shown.
                                if (bitmapImg != null) {
                                    image.setImageBitmap(bitmapImg);
                                } else {
                                    //no local image so show default
                                    image.setImageResource(R.drawable.talbevel_not_found_image_sponsor);
                                }
                            } else {
                                //No image url so show default
                                image.setImageResource(R.drawable.talbevel_not_found_image_sponsor);
                            }
                        }
                        break;
                    case 1:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // After a successful enroll, an alert is shown and a sync is started. The
                        // screen then reloads from the database so the buttons follow the new
                        // subscribed flag.
                        String enrollAlert = ApplicationUtil.getHomeInstance().getString(R.string.talbevel_course_enroll_successfully);
                        ApplicationUtil.showAlertDialog(ApplicationUtil.getHomeInstance(), enrollAlert).show();
                        startSyncForEnrollment();
                        initDataLocal();
                        break;
                    case 2:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The confirmation text puts the course full name into the
                        // unenroll_confirm format string.
                        String unenrollAlert = String.format(ApplicationUtil.getHomeInstance().getResources().getString(R.string.unenroll_confirm), courseList.get(0).getCourseFullName());
                        ApplicationUtil.showAlertDialog(ApplicationUtil.getHomeInstance(), unenrollAlert).show();
                        startSyncForEnrollment();
                        initDataLocal();
                        break;
                    case 3:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // After a failed enroll, the screen reloads so the button state follows
                        // the database, and then a failure alert is shown.
                        initDataLocal();
                        ApplicationUtil.showAlertDialog(ApplicationUtil.getHomeInstance(), ApplicationUtil.getLabelString(R.string.talbevel_alert_other, new String[]{"conferencesession"}, 1, true)).show();
                        break;
                    case 4:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // After a failed unenroll, the same reload happens and the unenroll-failed
                        // alert is shown.
                        initDataLocal();
                        ApplicationUtil.showAlertDialog(ApplicationUtil.getHomeInstance(), ApplicationUtil.getLabelString(R.string.talbevel_unenroll_failed, new String[]{"conferencesession"}, 1, true)).show();
                        break;
                      default:
                        break;
                }
                // Returning false means the message is not marked as consumed, so the plain
                // Handler's empty handleMessage also runs.
                return false;
            }
        });

    }

    /**
     * The single entry point for reloading. It is called from onCreateView and from handler cases
     * 1 to 4.
     */
    private void initDataLocal() {
        loadEventDetail();
    }

    private void downloadLogo() throws Exception {
        Thread photoThread = new Thread("LoadUni") {
            public void run() {

            }
        };
        photoThread.start();
    }

    /**
     * Reads the course and user tables on a new thread so that the main thread is not blocked. All
     * results are handed to the UI through message 0.
     */
    private void loadEventDetail() {
        new Thread(new Runnable() {
            public ArrayList<ParticipantListDTO> speakerDetaillist;

            @Override
            public void run() {
                try {
                    CoursesEntity courseEntity = new CoursesEntity(context);
                    // If this read fails, courseList keeps its earlier value: null on the first
                    // load, or the previous list on a reload.
                    courseList = courseEntity.getCoursesDetail(context, courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (speakerDTOArrayList != null)
                        speakerDTOArrayList.clear();
                    // A fresh list is built on each load. The adapter from an earlier render keeps
                    // the list it was given until case 0 sets a new adapter.
                    speakerDTOArrayList = new ArrayList<>();
                    List<String> teacherName = null;
                    List<String> teacherId = null;

                    String teacherDetail = null;
                    String teacherIdDetail = null;
                    if ((courseList.get(0).getTeacher() != null) && (!courseList.get(0).getTeacher().equalsIgnoreCase("")))
                        teacherDetail = courseList.get(0).getTeacher();

                    if ((courseList.get(0).getCourseTeacherId() != null) && (!courseList.get(0).getCourseTeacherId().equalsIgnoreCase("")))
                        teacherIdDetail = courseList.get(0).getCourseTeacherId();

                    // Teacher names and ids are comma-separated strings, split with any spaces
                    // around the commas. For example, "Ann , Bob,Cy" gives ["Ann", "Bob", "Cy"].
                    // Names and ids are paired by position.
                    if (teacherDetail != null)
                        teacherName = Arrays.asList(teacherDetail.split("\\s*,\\s*"));

                    if (teacherIdDetail != null)
                        teacherId = Arrays.asList(teacherIdDetail.split("\\s*,\\s*"));

                        UserEntity userEntity = new UserEntity(context);
                        if (teacherId != null) {
                            int i = 0;
                            // Only ids that the user table marks as teachers become rows, and i
                            // counts the rows added so far. With ids "7,9,12" and names
                            // "Ann,Bob,Cy", where 9 is not a teacher, the rows are [7,url,Ann] and
                            // [12,url,Cy]. The name is chosen by index, not by i.
                            for (int index = 0; index < teacherId.size(); index++) {

                                boolean isTeacher = userEntity.getIsTeacher(teacherId.get(index));

                                if (isTeacher) {
                                    ArrayList<String> dataList = new ArrayList<>();
                                    if (teacherId.get(index) != null) {
                                        dataList.add(0, teacherId.get(index));

                                        try {
                                            String imgurl = userEntity.getImageUrl(teacherId.get(index));
                                            // An empty url is stored as "" so that position 1 is
                                            // filled and the name lands at position 2.
                                            if (imgurl != null && !imgurl.isEmpty()) {
                                                dataList.add(1, imgurl);
                                            } else {
                                                dataList.add(1, "");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // When there are fewer names than ids, the row gets "" as its
                                    // name.
                                    if ((teacherName != null) && index < teacherName.size() && (teacherName.get(index)) != null) {
                                        dataList.add(2, teacherName.get(index));

                                    } else {
                                        dataList.add("");
                                    }


                                    speakerDTOArrayList.add(i, dataList);
                                    i++;
                                }
                            }
                        }

                        if (moderatorDTOArrayList != null)
                            moderatorDTOArrayList.clear();
                        moderatorDTOArrayList = new ArrayList<>();
                        // The moderator row follows the same [id, url, name] layout as the speaker
                        // rows. It is added only when the moderator name is present.
                        ArrayList<String> dataList = new ArrayList<>();
                        if ((courseList.get(0).getModeratorName() != null) && (!courseList.get(0).getModeratorName().equalsIgnoreCase(""))) {
                            try {
                                dataList.add(0,courseList.get(0).getModeratorId());
                                String imgurl = new UserEntity(context).getImageUrl(courseList.get(0).getModeratorId());
                                if (imgurl != null && !imgurl.isEmpty()) {
                                    dataList.add(1, imgurl);
                                } else {
                                    dataList.add(1, "");
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                            if(courseList.get(0).getModeratorName()!=null) {
                                dataList.add(2, courseList.get(0).getModeratorName());
                            }
                            else{
                                dataList.add("");
                            }


                            moderatorDTOArrayList.add(0, dataList);
                        }


                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

                // Sent after both try blocks, whether or not they failed, so the screen is always
                // told that a load finished. Case 0 guards against an empty list.
                courseListHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * method for enroll into the course
     *
     * @param registerEnrollDTO
     */

    private void registerEnrollOnServer(final RegisterEnrollDTO registerEnrollDTO) {

        printLog.log("registerEnrollDTO enroll detail ---->", "" + registerEnrollDTO);

        Thread courseThread = new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                try {


                    INetworkService service = null;
                    // Course enroll service
                    SyncManager.getInstance();
                    // If createService returns null, the setup steps are skipped, but the event is
                    // still fired below.
                    service = SyncManager.createService(EnrollEventService.class);
                    if (service != null) {
                        service.setEntityDTO(registerEnrollDTO);
                        service.setContext(getActivity());
                        service.setModuleType("register_enroll");
                        service.setInput();
                    }
                    // Registering syncevent
                    SyncEventManager.getInstance().fireEventStartNetworkService(service);
                } catch (Exception e) {
                    e.printStackTrace();
                    printLog.log("register enroll failed exception", e.toString());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        courseThread.start();
    }

    /**
     * Mirrors registerEnrollOnServer but uses UnEnrollEventSyncService, whose result is reported
     * under CONFERENCE_UN_SUBCRIBE_EVENT. Both paths use the "register_enroll" module type.
     */
    private void registerUnEnrollOnServer(final RegisterEnrollDTO registerEnrollDTO) {

        printLog.log("registerEnrollDTO enroll detail ---->", "" + registerEnrollDTO);

        Thread courseThread = new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                try {


                    INetworkService service = null;
                    // Course unenroll service
                    SyncManager.getInstance();
                    service = SyncManager.createService(UnEnrollEventSyncService.class);
                    if (service != null) {
                        service.setEntityDTO(registerEnrollDTO);
                        service.setContext(getActivity());
                        service.setModuleType("register_enroll");
                        service.setInput();
                    }
                    // Registering syncevent
                    SyncEventManager.getInstance().fireEventStartNetworkService(service);
                } catch (Exception e) {
                    e.printStackTrace();
                    printLog.log("register enroll failed exception", e.toString());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        courseThread.start();
    }

    /**
     * Called after a successful enroll or unenroll. It sets the global sync flags and, if
     * BGNotificationService is not already running, starts it with a Messenger to the home
     * screen's sync strip handler. When the service is running, only the manual and regular sync
     * flags are set.
     */
    public void startSyncForEnrollment() {
        ApplicationConstantBase.START_SYNC_FLAG = true;
        Bundle bundle = new Bundle();
        bundle.putString("Login", "login");
        bundle.putBoolean("FIRST_LOGIN", true);
        ApplicationUtil.DOWNLOADING_DIRECTORY = getActivity().getResources().getString(R.string.talbevel_downloading);
        ApplicationUtil.DOWNLOADING_DIRECTORY = getActivity().getResources().getString(R.string.talbevel_supplementary);
        ApplicationConstantBase.COURSE_SYNC_FLAG = true;
        ApplicationConstantBase.COURSE_FINDER_DONE = false;
        ApplicationConstantBase.SYNC_FLAG = false;
        // The service is found by its fully qualified class name, so this string must change if
        // BGNotificationService is renamed or moved.
        boolean gotcha = isMyServiceRunning("com.talbevel.app.background.BGNotificationService");
        if (gotcha) {
            ApplicationConstantBase.START_SYNC_FLAG = true;
            ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
            ApplicationConstantBase.isRegularSyc = true;
            Handler SyncStripHandler = new Handler();
            Messenger messengerIncoming = new Messenger(SyncStripHandler);
        } else {
            ApplicationConstantBase.START_SYNC_FLAG = true;
            ApplicationConstantBase.isRegularSyc = true;
            ApplicationConstant.SYNC_TEMP_FLAG = true;
            // The Messenger wraps the home screen's SyncStripHandler, so the service's progress
            // messages go to that strip and not to this screen.
            SyncStripHandler stripHandlerTemp = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
            Messenger messengerIncoming = new Messenger(stripHandlerTemp);
            startSyncForEnrollmentNew(messengerIncoming, true);
        }
    }

    /**
     * Starts or restarts BGNotificationService on a separate thread. When flag is true, the
     * service is started with the internetON and messenger extras. When it is false, the service
     * is stopped and then started again with the same intent. This class only calls it with true.
     */
    public void startSyncForEnrollmentNew(final Messenger mMessengerIncoming, final boolean flag) {
        Thread utcThread = new Thread("Thread1") {
            public void run() {
                try {
                    if (flag) {
                        Intent msgIntent = new Intent(getActivity(), BGNotificationService.class);
                        msgIntent.putExtra("internetON", true);
                        msgIntent.putExtra("SYNC_STRIP_MESSANGER", mMessengerIncoming);
                        getActivity().startService(msgIntent);
                    } else {
                        Intent msgIntent = new Intent(getActivity(), BGNotificationService.class);
                        msgIntent.putExtra("SYNC_STRIP_MESSANGER", mMessengerIncoming);
                        getActivity().stopService(msgIntent);
                        msgIntent.putExtra("internetON", true);
                        ApplicationConstant.SYNC_TEMP_FLAG = true;
                        getActivity().startService(msgIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        };
        utcThread.start();
    }

    /**
     * Checks the running services for one whose class name equals seviceName. On newer Android
     * versions getRunningServices returns only the calling app's own services, which still
     * includes this app's BGNotificationService.
     */
    private boolean isMyServiceRunning(String seviceName) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (seviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the subscriber and the receiver are registered
        // once per resumed period. The null check covers a pause that comes before any resume.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host activity which screen is showing. The id and flag are passed as they
        // stand.
        getSelected.getSelectedFragmentName(158, false);
        // The broadcast manager must be taken before registering, because onPause unregisters
        // through the same instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        UiHelper.registerFilteredReceiver("com.course.screenload.conf", localBroadcastManager, broadcastReceiver);
        sendAnalyticEventDataFireBase("UnSubscribed Session Detail", previousFragment, "Unsubscribed session", "", "view_screen");

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
        // Only subscribe and unsubscribe workers are handled, and results from other workers are
        // ignored. Posting a message instead of touching views here keeps the UI work on the main
        // thread, whatever thread calls this.
        if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT) ||
                service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {

            if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT)) {
                courseListHandler.sendEmptyMessage(3);
            } else if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {
                courseListHandler.sendEmptyMessage(4);
            } else if (service.getWorkerServiceName().equalsIgnoreCase("local_melimucourse_get_topic_resources_List")) {

            }
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        // A successful subscribe posts 1 and a successful unsubscribe posts 2. Both lead to an
        // alert, a sync start and a reload in courseListHandler.
        if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT) ||
                service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {
            if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT)) {
                courseListHandler.sendEmptyMessage(1);
            } else if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {
                courseListHandler.sendEmptyMessage(2);
            } else if (service.getWorkerServiceName().equalsIgnoreCase("local_melimucourse_get_topic_resources_List")) {

            }
        }
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean status) {

    }
    /**
     * Created once with the screen, so onResume and onPause register and unregister the same
     * instance. It acts only on the "com.course.screenload.conf" action.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals("com.course.screenload.conf")) {

            }
        }
    };

}
