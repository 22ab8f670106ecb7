/*
 * Shows the chat rooms for the course chosen in the right navigation drawer as a list, or an
 * empty-state message with a navigation button when there are none. It is a fragment. onResume
 * picks the course from the arguments bundle or from the remembered drawer selection, then calls
 * loadChatParticipantList. That method reads rooms on a background thread and messages
 * progressHandler, whose main-thread callback calls createchatRoomListView. Drawer clicks and the
 * refresh broadcast rerun the same load. The loader thread and click handlers write
 * chatRoomDbList, freepaidcount, listSelectedPostion, courseID and selectedCourseId, and the view
 * builder later reads them. Tapping a row opens the chat fragment with a bundle describing that
 * room.
 */
package com.talbevel.app.uilib;

import compat.ColorResolver;
import app.ui.list.CourseRadioAdapter;
import app.ui.list.CustomToggleListener;
import logging.ErrorLogger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.entities.UserChatEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;

/**
 * <b>Description:-  </b>  This class contains UI and code functionality of Chat room List .
 */

public class TalbevelChatRoomListActivity extends TalbevelModuleSearchImplActivity {
    /**
     * The host context cast in onAttach; onResume reports this screen to it through both
     * getSelectedFragmentName overloads.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Filled in onCreate from the "fragmentname" argument that newInstance stores.
     */
    String identityForFragment;
    String courseName;
    /**
     * The course list inside the right drawer's NavigationView, looked up again on every onResume.
     */
    ListView listView;
    CustomToggleListener myCustomToggleListener;
    DrawerLayout contentDrawerLayout;
    DrawerLayout drawer;
    Context context;
    /**
     * Rows of the drawer's CourseRadioAdapter; each row is a list of strings whose index 1 holds
     * the course id that every selection lookup compares against.
     */
    ArrayList<ArrayList<String>> newArrayListArrayList;
    /**
     * Caller parameters unpacked from the "parameters" argument; drawer clicks write the selected
     * course back into it so a later onResume can restore it.
     */
    Bundle bundle;
    RecyclerView listViewChat;
    /**
     * Together with listViewChat, a null value makes createchatRoomListView do nothing, so the
     * view must be inflated before any load finishes.
     */
    CustomAnimatedTextView liststatustxt;
    ProgressDialog progressDialog;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the delayed redirect runnable; onPause cancels it and sets it to null.
     */
    Handler navigationalHandler;
    LinearLayout blankchatLayout;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private Handler progressHandler;
    private Handler errorHandler;
    /**
     * String form of the chosen course: "-1" when onResume falls back to all rooms, and the
     * clicked courseID after a drawer click; the broadcast receiver reloads with it.
     */
    private String selectedCourseId = "";
    private String selectedCourseName = "";
    private Handler manageHandler;
    private CustomAnimatedTextView noChatESP;
    private LinearLayout noChatESPLayout;
    private CustomAnimatedTextView addingActivitesESP;
    private TextView assignTextView;
    private CustomAnimatedTextView noChatCourse;
    private CustomAnimatedLinearLayout noCourseMainLayout;
    private CustomAnimatedTextView noChatCreateCourse;
    private CustomAnimatedTextView noChatSecondLine;
    private CustomAnimatedButton navigateToScreen;
    /**
     * Replaced wholesale by the loader thread and read by createchatRoomListView once
     * progressHandler receives its message.
     */
    private ArrayList<ChatRoomDto> chatRoomDbList = new ArrayList<>();
    private int REQUEST_CODE = 1001;
    /**
     * Free and paid course counts; the loader sets it only while listSelectedPostion is 0 and
     * BUILD_CONFIG is 1, and only the position-0 student empty state reads it.
     */
    private CourseListDTO freepaidcount;
    /**
     * Index of the checked drawer row; 0 is the first row and is the only position for which
     * counts are loaded.
     */
    private int listSelectedPostion = 0;
    /**
     * Numeric id parsed from the clicked drawer row; each click resets it to 0 before parsing.
     */
    private int courseID = 0;
    /**
     * Course id string of the drawer selection; onResume restores it from the bundle, and clicks
     * update both this field and the bundle.
     */
    private String rightNavigationDrawerSelectedItem = null;
    /**
     * Static, so it is shared by all instances; it holds the row layout of the last room opened
     * and is cleared in onDestroy.
     */
    private static View clickedViewId;
    private static int clickedViewPosition = -1;

    /**
     * Runs on the main thread through progressHandler. A non-empty list gets a fresh adapter; an
     * empty one gets an empty state chosen by build config, package check and creator flag; any
     * other case shows a plain no-records text.
     */
    public void createchatRoomListView() {

        if (liststatustxt == null || listViewChat == null) {

        } else {
            if (chatRoomDbList == null || chatRoomDbList.size() == 0) {
                listViewChat.setVisibility(View.GONE);
                blankchatLayout.setVisibility(View.VISIBLE);
                // Course-creator case: BUILD_CONFIG 1, the package check passes, and
                // IS_COURSE_CREATOR is set.
                if (ApplicationConstantBase.BUILD_CONFIG == 1 && ApplicationUtil.checkApplicationPackage(context) &&
                        ApplicationConstantBase.IS_COURSE_CREATOR) {
                    noCourseMainLayout.setVisibility(View.VISIBLE);
                    try {
                        // The drawer has courses, so the message depends on publishing state and
                        // on which course is selected.
                        if (newArrayListArrayList != null && newArrayListArrayList.size() > 0) {
                            noChatESP.setVisibility(View.VISIBLE);
                            noChatESPLayout.setVisibility(View.VISIBLE);
                            noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_course_chat_esp));
                            // Nothing published yet: after 4000 ms the runnable opens the course
                            // list. Callbacks on any earlier handler are removed first, so only
                            // the newest delayed redirect from this screen remains.
                            if (!ApplicationConstantBase.ESP_AT_LEAST_ONE_PUBLISH) {
                                noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.chat_no_publish));

                                if (navigationalHandler != null) {
                                    navigationalHandler.removeCallbacks(runnable);
                                }
                                navigationalHandler = new Handler();
                                navigationalHandler.postDelayed(runnable, 4000);
                            } else {
                                // The course list is offered only when selectedCourseId is "1",
                                // "-1" (the default all courses) or "0" (the drawer's "All") and
                                // courseID is -1, 0 or 1. Any other selection offers the topic list
                                // of the selected course.
                                if ((courseID == -1 || courseID == 0 || courseID == 1) && (selectedCourseId.equals("1") || selectedCourseId.equals("-1") || selectedCourseId.equals("0"))) {
                                    noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.chat_published));
                                    if (ApplicationConstantBase.IS_COURSE_CREATOR) {
                                        noChatCreateCourse.setVisibility(View.VISIBLE);
                                    }
                                    noChatCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.go_to_course));
                                    // Sets the reference-link flag before opening the course list,
                                    // as the delayed runnable also does.
                                    noChatCreateCourse.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
                                            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                        }
                                    });
                                } else {

                                    noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.on_course_selection_chat));

                                    if (ApplicationConstantBase.IS_COURSE_CREATOR) {
                                        noChatCreateCourse.setVisibility(View.VISIBLE);
                                    }

                                    noChatCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.goto_course_topic));
                                    // Carries selectedCourseId and this screen's name as the
                                    // previous fragment, so the topic list opens for that course
                                    // and can navigate back here.
                                    noChatCreateCourse.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
                                            bundle.putString("courserIdString", String.valueOf(selectedCourseId));
                                            bundle.putString("activityType", "");
                                            bundle.putString("fromActivty", "course");
                                            bundle.putString(context.getResources().getString(R.string.previous_fragment), "TalbevelChatRoomListActivity");
                                            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelTopicListActivity", "TalbevelChatRoomListActivity", bundle);
                                        }
                                    });
                                }
                            }

                        } else {
                            // The creator has no courses at all, so the button leads to the
                            // course-type selection screen instead.
                            if (ApplicationConstantBase.IS_COURSE_CREATOR) {
                                noChatCreateCourse.setVisibility(View.VISIBLE);
                            }
                            noChatCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.click_to_create));
                            noChatESP.setVisibility(View.VISIBLE);
                            noChatESPLayout.setVisibility(View.VISIBLE);
                            noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_course_chat_esp));

                            noChatCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSelectCourseTypeTabFragment", null);
                                }
                            });
                        }
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                } else if (ApplicationConstantBase.BUILD_CONFIG == 1 && !ApplicationUtil.checkApplicationPackage(context)) {
                    noCourseMainLayout.setVisibility(View.VISIBLE);
                    try {
                        if (newArrayListArrayList != null && newArrayListArrayList.size() > 0) {
                            // On the first drawer row the counts decide the message. For example,
                            // free 3 and paid 0 takes the first branch; free 2 and paid 1 the
                            // second; free 0 and paid 2 shows only text. With both counts 0, no
                            // branch matches and the message views keep their earlier state.
                            if (listSelectedPostion == 0) {
                                if (freepaidcount.getFreeCourseCount() > 0 && freepaidcount.getPaidCourseCount() == 0) {
                                    if (ApplicationConstantBase.IS_COURSE_CREATOR) {
                                        noChatCreateCourse.setVisibility(View.VISIBLE);
                                    }
                                    navigateToScreen.setVisibility(View.GONE);
                                    noChatCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.go_to_course));
                                    noChatESP.setVisibility(View.VISIBLE);
                                    noChatESPLayout.setVisibility(View.VISIBLE);
                                    noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_chat_esp_student_all));
                                    noChatCreateCourse.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                        }
                                    });
                                } else if (freepaidcount.getFreeCourseCount() > 0 && freepaidcount.getPaidCourseCount() > 0) {
                                    noChatCreateCourse.setVisibility(View.VISIBLE);
                                    navigateToScreen.setVisibility(View.GONE);
                                    noChatCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.go_to_course));
                                    noChatESP.setVisibility(View.VISIBLE);
                                    noChatESPLayout.setVisibility(View.VISIBLE);
                                    noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaidfree_chat_esp_student));
                                    noChatCreateCourse.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                        }
                                    });
                                } else if (freepaidcount.getFreeCourseCount() == 0 && freepaidcount.getPaidCourseCount() > 0) {
                                    noChatCreateCourse.setVisibility(View.GONE);
                                    navigateToScreen.setVisibility(View.GONE);
                                    noChatESP.setVisibility(View.VISIBLE);
                                    noChatESPLayout.setVisibility(View.VISIBLE);
                                    noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursefree_chat_esp_student));
                                }

                            } else {
                                // A specific course is selected, so the database is asked whether
                                // courseID is a paid course rather than using the counts.
                                if (DBAdapter.getInstance(context).hasPaidCourse(String.valueOf(courseID))) {
                                    noChatCreateCourse.setVisibility(View.VISIBLE);
                                    navigateToScreen.setVisibility(View.GONE);
                                    noChatCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.go_to_course));
                                    noChatESP.setVisibility(View.VISIBLE);
                                    noChatESPLayout.setVisibility(View.VISIBLE);
                                    noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_chat_esp_student));
                                    noChatCreateCourse.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                        }
                                    });
                                } else {
                                    noChatCreateCourse.setVisibility(View.GONE);
                                    navigateToScreen.setVisibility(View.GONE);
                                    noChatESP.setVisibility(View.VISIBLE);
                                    noChatESPLayout.setVisibility(View.VISIBLE);
                                    noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursefree_chat_esp_student));
                                }
                            }


                        } else {
                            // The student has no courses, so the enrollment button leads to the
                            // search/payment screen and the create button stays hidden.
                            noChatCreateCourse.setVisibility(View.GONE);
                            navigateToScreen.setVisibility(View.VISIBLE);
                            navigateToScreen.setText(ApplicationUtil.getApplicatioContext().getString(R.string.enrollment_button));
                            noChatESP.setVisibility(View.VISIBLE);
                            noChatESPLayout.setVisibility(View.VISIBLE);
                            noChatESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_course_chat_esp_student));
                            navigateToScreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelThankyouCourseSearchPayment", null);
                                }
                            });
                        }
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }

                } else {
                    // Any other build configuration shows only the no-records string in
                    // liststatustxt.
                    blankchatLayout.setVisibility(View.VISIBLE);
                    liststatustxt.setText(context.getResources().getString(R.string.NO_RECORDS_chatRoom));
                }
            } else {
                // A new layout manager and adapter are made on every refresh. The divider is added
                // only when none exists, so repeated refreshes do not stack dividers.
                blankchatLayout.setVisibility(View.GONE);
                printLog.log("activity list class", "updateSpinHandler started");
                mLayoutManager = new LinearLayoutManager(getActivity());
                listViewChat.setLayoutManager(mLayoutManager);
                if (listViewChat.getItemDecorationCount() == 0) {
                    listViewChat.addItemDecoration(new ListDivider(context));
                }
                RecycleAdapter adapter = new RecycleAdapter(getActivity(), chatRoomDbList);
                listViewChat.setVisibility(View.VISIBLE);
                listViewChat.setAdapter(adapter);
            }
        }
    }

    /**
     * These static accessors let the loader threads, handlers and listeners reach private fields
     * by passing the instance explicitly.
     */
    public static TextView getAssignTextView(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.assignTextView;
    }

    public static int getCourseID(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.courseID;
    }

    public static Handler getErrorHandler(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.errorHandler;
    }

    public static int getListSelectedPostion(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.listSelectedPostion;
    }

    public static Handler getManageHandler(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.manageHandler;
    }

    public static Handler getProgressHandler(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.progressHandler;
    }

    public static String getRightNavigationDrawerSelectedItem(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.rightNavigationDrawerSelectedItem;
    }

    public static String getSelectedCourseId(TalbevelChatRoomListActivity talbevelChatRoomListActivity) {
        return talbevelChatRoomListActivity.selectedCourseId;
    }

    public static void setAssignTextView(TalbevelChatRoomListActivity talbevelChatRoomListActivity, TextView textView) {
        talbevelChatRoomListActivity.assignTextView = textView;
    }

    /**
     * Replaces the list reference directly; the caller's list becomes the one the next view build
     * shows.
     */
    public static void setChatRoomDbList(TalbevelChatRoomListActivity talbevelChatRoomListActivity, ArrayList arrayList) {
        talbevelChatRoomListActivity.chatRoomDbList = arrayList;
    }

    public static void setCourseID(TalbevelChatRoomListActivity talbevelChatRoomListActivity, int i) {
        talbevelChatRoomListActivity.courseID = i;
    }

    public static void setFreepaidcount(TalbevelChatRoomListActivity talbevelChatRoomListActivity, CourseListDTO courseListDTO) {
        talbevelChatRoomListActivity.freepaidcount = courseListDTO;
    }

    public static void setListSelectedPostion(TalbevelChatRoomListActivity talbevelChatRoomListActivity, int i) {
        talbevelChatRoomListActivity.listSelectedPostion = i;
    }

    public static void setRightNavigationDrawerSelectedItem(TalbevelChatRoomListActivity talbevelChatRoomListActivity, String str) {
        talbevelChatRoomListActivity.rightNavigationDrawerSelectedItem = str;
    }

    public static void setSelectedCourseId(TalbevelChatRoomListActivity talbevelChatRoomListActivity, String str) {
        talbevelChatRoomListActivity.selectedCourseId = str;
    }

    /**
     * Records the row layout of the room being opened; onDestroy clears it.
     */
    public static void setClickedViewId(LinearLayout mainChatList) {
        clickedViewId = mainChatList;
    }

    public static void setClickedViewPosition(int position) {
        clickedViewPosition = position;
    }

    /**
     * Packs the transaction name under "fragmentname" and the caller's bundle under "parameters";
     * onCreate unpacks both keys.
     */
    public static TalbevelChatRoomListActivity newInstance(String transationIdentity, Bundle bundle) {
        TalbevelChatRoomListActivity fragmentInstance = new TalbevelChatRoomListActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", transationIdentity);
        args.putBundle("parameters", bundle);
        fragmentInstance.setArguments(args);

        return fragmentInstance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps its fields, such as the selection and the loaded list, across
        // configuration changes instead of being recreated.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement GetSelected, otherwise this cast throws ClassCastException
        // during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // The drawers and toggle come from the ApplicationUtil singleton; onResume needs
        // contentDrawerLayout to find the course list.
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is kept as context for handlers, threads, dialogs and resource
        // lookups.
        context = getActivity();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.talbevel_participant_list, container, false);
        // The header and search button belong to the shared toolbar from ApplicationUtil, not to
        // this fragment's layout.
        topHeaderText = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);

        CustomAnimatedImageButton searchMain = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
        searchMain.setVisibility(View.VISIBLE);
        listViewChat =  view.findViewById(R.id.listparticipant);

        liststatustxt = view.findViewById(R.id.liststatus);
        noChatESP = view.findViewById(R.id.txfailedupdatemsg);
        addingActivitesESP = view.findViewById(R.id.secondLineWithImage);

        // noChatCourse and noChatCreateCourse both bind R.id.click_here, so they are the same
        // view; addingActivitesESP and noChatSecondLine likewise share R.id.secondLineWithImage.
        noChatCourse = view.findViewById(R.id.click_here);
        noChatESPLayout = view.findViewById(R.id.alert_message_linner_layout);
        blankchatLayout = view.findViewById(R.id.blanklayout);
        noCourseMainLayout = view.findViewById(R.id.mainParent);
        noChatCreateCourse = view.findViewById(R.id.click_here);
        noChatSecondLine = view.findViewById(R.id.secondLineWithImage);
        navigateToScreen = view.findViewById(R.id.navigateToScreen);

        // Optional empty-state controls start hidden; createchatRoomListView shows the ones each
        // case needs.
        noChatCreateCourse.setVisibility(View.GONE);
        noChatSecondLine.setVisibility(View.GONE);
        addingActivitesESP.setVisibility(View.GONE);

        setHelpURL();

        // Created on the main thread, so messages sent from loader threads run these callbacks on
        // the main thread, where views and dialogs may be touched.
        progressHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                printLog.log(" chat room list ", "render list progress handler called--");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                createchatRoomListView();
                return false;
            }
        });

        // On load failure the dialog is only dismissed; the list on screen is not rebuilt.
        errorHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                printLog.log(" chat room list ", "render list progress error handler called--");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                return false;
            }
        });

        // After the notification update, looks up the action view of the nav_assignload menu item,
        // stores it as assignTextView, and clears its text. Failures are logged.
        manageHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                try {
                    setAssignTextView(TalbevelChatRoomListActivity.this, ((TextView) ApplicationUtil.getMainNavigationView().getMenu().findItem(R.id.nav_assignload).getActionView()));
                    getAssignTextView(TalbevelChatRoomListActivity.this).setText("");
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static row reference keeps the destroyed fragment's views from staying
        // reachable.
        clickedViewId = null;

        try {
            // Runs the unread-count query synchronously on the main thread, and any exception is
            // logged.
            UserChatEntity userChatEntity = new UserChatEntity(context);
            userChatEntity.getUnreadCharCount(context);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {

        printLog.log("course finder high ", "post send successfully now update serverid and status local database");

        // Cancels the pending redirect so it cannot fire after leaving the screen. Setting the
        // handler to null makes the next empty-state build create a new one.
        if (navigationalHandler != null) {
            printLog.log("navigationalHandler !=null ", "Check if on pause called");
            navigationalHandler.removeCallbacksAndMessages(null);
            navigationalHandler.removeCallbacks(runnable);
            navigationalHandler = null;

        } else {
            printLog.log("navigationalHandler =null ", "Check if on pause called");
        }
        super.onPause();

        checkToolbarSearchViewSwitcher();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view with courseName and courseID as they stand before this resume selects
        // a course.
        sendAnalyticEventDataFireBase("Chatroom List", "", courseName, courseID + "", "view_screen");
        listView = (ListView) ((NavigationView) contentDrawerLayout.findViewById(R.id.nav_view_right)).findViewById(R.id.course_list_view);
        topHeaderText.setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("chatroom"));
        getSelected.getSelectedFragmentName(12, false);
        getSelected.getSelectedFragmentName(12, this);

        // The cast requires the drawer list's adapter to be a CourseRadioAdapter; its items list
        // is used directly.
        newArrayListArrayList = ((CourseRadioAdapter) listView.getAdapter()).items;
        updateNewNotification();
        // Selection precedence is a block-chat origin, then an explicit "courserIdString", then
        // the remembered drawer item, and finally the "-1" default. For example,
        // {"courserIdString":"57"} with "57" in row 3 gives position 3, selectedCourseId "57" and
        // one load.
        if (bundle != null) {
            if (bundle.containsKey(context.getResources().getString(R.string.right_navigation_drawer_selected_item))) {
                rightNavigationDrawerSelectedItem = bundle.getString(context.getResources().getString(R.string.right_navigation_drawer_selected_item));
            }

            // If "fromScreen" is present but not "block_chat", none of the later branches runs and
            // nothing is loaded on this resume.
            if (bundle.containsKey("fromScreen") && bundle.getString("fromScreen") != null) {
                // Loads only the rooms of the given topic and block, records the course in the
                // singleton and finds its drawer row. The loop has no break, so the last matching
                // row wins; selectedCourseId is left unchanged.
                if (bundle.getString("fromScreen").equals("block_chat")) {
                    loadChatParticipantList(bundle.getString("courseId"), bundle.getString("topicId"), bundle.getString("blockId"), context);
                    ApplicationUtil.getInstance().setCourseSelected(bundle.getString("courseId"));
                    for (int i = 0; i < newArrayListArrayList.size(); i++) {
                        String courId = newArrayListArrayList.get(i).get(1);
                        if (courId.equals(ApplicationUtil.getInstance().getCourseSelected())) {
                            listSelectedPostion = i;
                        }
                    }
                }
            } else if (bundle.containsKey("courserIdString")) {
                for (int i = 0; i < newArrayListArrayList.size(); i++) {
                    String courId = newArrayListArrayList.get(i).get(1);
                    if (courId.equals(bundle.get("courserIdString"))) {
                        listSelectedPostion = i;
                        selectedCourseId = newArrayListArrayList.get(i).get(1);
                        loadChatParticipantList(newArrayListArrayList.get(i).get(1), null, null, context);
                        break;
                    }

                }
            } else if (rightNavigationDrawerSelectedItem != null) {
                // There is no break here, so every row matching the remembered id starts a load,
                // and each load dismisses the previous dialog. If no row matches, nothing loads
                // and the position stays as it was.
                for (int i = 0; i < newArrayListArrayList.size(); i++) {
                    String courId = newArrayListArrayList.get(i).get(1);
                    if (courId.equals(rightNavigationDrawerSelectedItem)) {

                        listSelectedPostion = i;
                        selectedCourseId = newArrayListArrayList.get(i).get(1);
                        loadChatParticipantList(newArrayListArrayList.get(i).get(1), null, null, context);
                    }
                }
            } else {
                // No selection information, so the first row is checked and rooms are loaded for
                // course "-1".
                listSelectedPostion = 0;
                selectedCourseId = "-1";
                loadChatParticipantList("-1", null, null, context);
            }
        } else {
            if (rightNavigationDrawerSelectedItem != null) {
                for (int i = 0; i < newArrayListArrayList.size(); i++) {
                    String courId = newArrayListArrayList.get(i).get(1);
                    if (courId.equals(rightNavigationDrawerSelectedItem)) {
                        listSelectedPostion = i;
                        selectedCourseId = newArrayListArrayList.get(i).get(1);
                        loadChatParticipantList(newArrayListArrayList.get(i).get(1), null, null, context);
                    }
                }
            } else {
                listSelectedPostion = 0;
                selectedCourseId = "-1";
                loadChatParticipantList("-1", null, null, context);
            }
        }

        // Checks the row chosen above so the drawer shows the current course.
        listView.setItemChecked(listSelectedPostion, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // courseID is reset first, so a click whose view is not a CheckedTextView row
                // selects course "0". For example, a row whose index 1 is "12" sets courseID 12,
                // selectedCourseId "12" and reloads for "12".
                courseID = 0;
                CheckedTextView checkedTextView = (CheckedTextView) view;
                // getChildAt covers only the rows currently laid out, so indexes past them return
                // null and are skipped; this resets every visible row to black before the clicked
                // one turns green.
                for (int i = 0; i < listView.getCount(); i++) {
                    CheckedTextView textView = (CheckedTextView) listView.getChildAt(i);
                    if (textView != null) {
                        textView.setTextColor(ColorResolver.getColor(context, R.color.black));
                    }
                }
                listView.invalidate();

                if (checkedTextView != null) {
                    checkedTextView.setTextColor(ColorResolver.getColor(context, R.color.color_green));
                    ArrayList items = (ArrayList) parent.getItemAtPosition(position);
                    courseID = Integer.parseInt((String) items.get(1));
                }

                listSelectedPostion = position;
                contentDrawerLayout.closeDrawers();
                selectedCourseId = String.valueOf(getCourseID(TalbevelChatRoomListActivity.this));
                rightNavigationDrawerSelectedItem = String.valueOf(getCourseID(TalbevelChatRoomListActivity.this));
                // Writing the choice into the arguments bundle lets the next onResume restore it
                // through the remembered-item branch.
                if (bundle != null) {
                    bundle.putString(context.getResources().getString(R.string.right_navigation_drawer_selected_item), getRightNavigationDrawerSelectedItem(TalbevelChatRoomListActivity.this));
                }
                loadChatParticipantList(String.valueOf(getCourseID(TalbevelChatRoomListActivity.this)), null, null, context);


            }
        });
        try {
            // Registered on every resume and removed in onStop, so a refresh broadcast reloads the
            // list only while the screen is started.
            getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.broadcasttest.refreshparticipant"));
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        printLog.log("navigationalHandler ", "Check if on on stop called");

        super.onStop();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setHelpURL() {
        // The base class's helpWebURL is set from a string resource; onCreateView calls this
        // before the handlers are created.
        helpWebURL = getActivity().getString(R.string.participantListHelpUrl);

    }

    /**
     * Binds ChatRoomDto rows to the chat-room layout. It keeps the list reference it is given, so
     * it shows whatever list createchatRoomListView passed.
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

        ArrayList<ChatRoomDto> chatRoomDtoArrayList;
        Activity activity;

        private String timeTxt;

        public RecycleAdapter(Activity activity, ArrayList<ChatRoomDto> chatRoomDtoArrayListParam) {
            this.activity = activity;

            this.chatRoomDtoArrayList = chatRoomDtoArrayListParam;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return chatRoomDtoArrayList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Replaces "<br />" in the message with a space so the preview reads as one line. When
            // the message is null, a recycled row keeps its earlier text.
            if (chatRoomDtoArrayList.get(position).getMessage() != null) {
                SpannableStringBuilder builderInner = new SpannableStringBuilder();
                builderInner.append(chatRoomDtoArrayList.get(position).getMessage());
                String strTemp = builderInner.toString().replace("<br />", " ");
                holder.chatDescription.setText(strTemp);
                holder.chatDescription.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Unread rooms get a green name and arrow. Other rooms get back the defaults captured
            // in the ViewHolder, which matters because rows are recycled.
            String readStatus = chatRoomDtoArrayList.get(position).getChatReadStatus();
            if (readStatus != null && readStatus.equalsIgnoreCase("unread")) {
                holder.chatRoomname.setTextColor(getResources().getColor(R.color.color_green));
                holder.chatArrow.setBackground(getResources().getDrawable(R.drawable.next_arrow_green));
            } else {
                holder.chatRoomname.setTextColor(holder.defaultNameColors);
                holder.chatArrow.setBackground(holder.defaultArrowBackground);
            }
            // The row's view id becomes its position, which the click listener reads back; for
            // example, the fifth row has id 4.
            holder.mainChatList.setId(position);
            holder.chatRoomname.setText(chatRoomDtoArrayList.get(position).getChatName());

            // The adapter's timeTxt and a fixed false admin flag are captured for the chat bundle.
            String msgtime = timeTxt;
            final Boolean adminActiveFlag = false;
            holder.mainChatList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // the row's view id holds its position in the list
                    int id = v.getId();
                    // The chat time is parsed as a long and compared with
                    // ApplicationUtil.getCurrentUnixTime. An earlier time opens the chat at once;
                    // otherwise a dialog shows the opening date, and OK opens it anyway.
                    long messageTimeMillis = Long.parseLong(chatRoomDtoArrayList.get(id).getChatTime());

                    String availebaleDateTxt = ApplicationUtil.getDateFromTime(messageTimeMillis);


                    if (messageTimeMillis < ApplicationUtil.getCurrentUnixTime()) {
                        setClickedViewId(holder.mainChatList);
                        setClickedViewPosition(id);
                        Bundle bundle = new Bundle();
                        bundle.putString("courserIdString", chatRoomDtoArrayList.get(id).getCourseId());
                        bundle.putString("courseName", chatRoomDtoArrayList.get(id).getCourseName());
                        bundle.putString("chatId", chatRoomDtoArrayList.get(id).getChatRoomId());
                        bundle.putString("chatRoomname", chatRoomDtoArrayList.get(id).getChatName());
                        bundle.putString("screenUIFor", "userChat");
                        bundle.putString("msgtime", msgtime);
                        bundle.putBoolean("adminActiveFlag", adminActiveFlag);
                        bundle.putString("chatRoomReadStatus", "read");

                        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelChatFragment", bundle);
                    } else {
                        // Cancel closes the dialog with no action; OK builds the same bundle as
                        // the immediate path.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle("");
                        String alert_msg = "This Chatroom is unavailable and will open on " + availebaleDateTxt + ".\nStill want to send a message, click Ok";

                        alertDialog.setMessage(alert_msg)
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {


                                        setClickedViewId(holder.mainChatList);
                                        setClickedViewPosition(id);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("courserIdString", chatRoomDtoArrayList.get(id).getCourseId());
                                        bundle.putString("courseName", chatRoomDtoArrayList.get(id).getCourseName());
                                        bundle.putString("chatId", chatRoomDtoArrayList.get(id).getChatRoomId());
                                        bundle.putString("chatRoomname", chatRoomDtoArrayList.get(id).getChatName());
                                        bundle.putString("screenUIFor", "userChat");
                                        bundle.putString("msgtime", msgtime);
                                        bundle.putBoolean("adminActiveFlag", adminActiveFlag);
                                        bundle.putString("chatRoomReadStatus", "read");
                                        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelChatFragment", bundle);
                                    }
                                }).create().show();

                    }

                }
            });


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View contactView = inflater.inflate(R.layout.talbevel_chat_room, parent, false);
            ViewHolder viewHolder = new ViewHolder(contactView);

            return viewHolder;
        }

        /**
         * Caches the row views and the name's default colors and arrow background, so
         * onBindViewHolder can undo the unread styling.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {


            CustomAnimatedTextView chatDescription, chatRoomname;

            LinearLayout mainChatList;

            CustomAnimatedImageButton chatArrow;

            ColorStateList defaultNameColors;

            Drawable defaultArrowBackground;

            public ViewHolder(View itemView) {
                super(itemView);
                chatArrow = itemView.findViewById(R.id.chatArrow);
                mainChatList = itemView.findViewById(R.id.mainListRow);
                chatDescription = itemView.findViewById(R.id.messagestr);
                chatRoomname = itemView.findViewById(R.id.chatroomname);
                defaultNameColors = chatRoomname.getTextColors();
                defaultArrowBackground = chatArrow.getBackground();


            }
        }
    }

    /**
     * Dismisses any earlier progress dialog, shows a new one, then reads rooms on a new thread. A
     * non-null topicID selects the block-specific list; otherwise all rooms for the course passed
     * to UserChatEntity are read. The result is reported to progressHandler on success or to
     * errorHandler on failure.
     */
    public void loadChatParticipantList(final String courserIdString, final String topicID, final String blockId, final Context context) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.PROGRESS_MSG));

        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    chatRoomDbList = new ArrayList<>();
                    UserChatEntity userChatEntity = new UserChatEntity(courserIdString, context);
                    // The position is read when the thread runs, so counts are refreshed only when
                    // the first drawer row is selected at that moment.
                    if (getListSelectedPostion(TalbevelChatRoomListActivity.this) == 0) {
                        CoursesEntity coursesEntity = new CoursesEntity(context);
                        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                            setFreepaidcount(TalbevelChatRoomListActivity.this, coursesEntity.getFreeAndPadidCourseCount(ApplicationUtil.userId));
                        }
                    }
                    if (topicID != null) {
                        chatRoomDbList = userChatEntity.getBlockChatRoomList(courserIdString, topicID, blockId);
                    } else {
                        chatRoomDbList = userChatEntity.getAllChatRoomList();
                    }
                    getProgressHandler(TalbevelChatRoomListActivity.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                    getErrorHandler(TalbevelChatRoomListActivity.this).sendEmptyMessage(0);
                }
            }
        });
        t.start();

    }

    private void updateNewNotification() {
        // On a background thread, calls updateNotficationModule for "chat" and "chatpost", then
        // asks manageHandler to clear the menu text on the main thread. Failures are logged and
        // skip that step.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    NotificationEntity nt = new NotificationEntity(context);
                    nt.updateNotficationModule("chat");
                    nt.updateNotficationModule("chatpost");
                    getManageHandler(TalbevelChatRoomListActivity.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }

        });

        t.start();
    }


    /**
     * On the refresh action, reloads rooms for the current selectedCourseId using the receiver's
     * context for the progress dialog.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.broadcasttest.refreshparticipant")) {
                loadChatParticipantList(getSelectedCourseId(TalbevelChatRoomListActivity.this), null, null, context);
            }
        }
    };


    /**
     * Posted 4000 ms after the no-published-course message. It sets the reference-link flag and
     * opens the course list with a bundle that asks it to show the chat popup message.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
            Bundle mFromChatBundle = new Bundle();
            mFromChatBundle.putBoolean("showPopUp", true);
            mFromChatBundle.putString("fromLinkActivity", "fromChat");
            mFromChatBundle.putString("popUpMessage", ApplicationUtil.getApplicatioContext().getString(R.string.from_chat_course_popup));
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", mFromChatBundle);
        }
    };

}
