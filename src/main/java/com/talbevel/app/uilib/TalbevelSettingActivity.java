/*
 * Drives a settings screen hosted as a fragment. It shows a header with the signed-in user's name,
 * profile picture and app version, and a list of rows for sync, profile, password, preferences,
 * support, user tour and logout; which rows appear depends on the office login flag and on whether
 * the parent app is running. onViewCreated builds the UI and the menu strings and creates the
 * main-thread handler. It then calls startWorking, which attaches the adapter, starts a worker
 * thread that reads the last sync time and posts to that handler, and finally registers the local
 * broadcast receiver and observes sync progress. The isSyncStarted flag and the lastSync text are
 * shared between the sync callbacks and the adapter, which reads them whenever the list is
 * redrawn. Row taps are remapped from list position to a fixed action number, so one switch serves
 * every menu layout.
 */
package com.talbevel.app.uilib;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.SendDBSyncLogsToServerService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomDialogInterface;
import com.talbevel.app.util.ExtensionsKt;
import com.talbevel.app.util.LocaleHelper;
import com.talbevel.app.util.SyncStripHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the sync and worker subscriber callbacks so SyncEventManager can notify this screen.
 * The sync subscription lives only from onResume to onPause. The worker subscription is added when
 * a sync succeeds or is interrupted, and again when SendLogsToServer goes online.
 */
public class TalbevelSettingActivity extends TalbevelModuleSearchImplActivity implements
        ISyncWorkerSubscriber, DialogInterface.OnClickListener, ISyncSubscriber {

    CustomDialogInterface languagedialogimp;
    private String pakageName = "";
    /**
     * Newest build number, read from the available_build preference by checkData. Zero means no
     * build is known; the sync row shows a badge of 1 only when this exceeds the installed
     * version.
     */
    protected int availableVersion;
    /**
     * Set by checkData to whether a positive available build coincides with a stored
     * latestapk_version above zero.
     */
    private boolean is_force = false;
    CustomAnimatedTextView connectiontext;
    private ListView settingList;
    TextView lasttime, status;
    TextView studentName;
    private String fragmnetName;
    private View view;
    private LocalBroadcastManager localBroadcastManager;
    private SharedPreferences prefs;
    private Context context;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private int tutorial_on;
    BroadcastReceiver settingreciever;
    boolean tutorial_on_img = false;
    /**
     * Icons indexed by list position. There are ten entries, more than the at most eight rows
     * getSettingMenus builds, so every row index has an icon.
     */
    private final Integer[] imageidChip = {R.drawable.sync_parent, R.drawable.sync_parent, R.drawable.edit_profile, R.drawable.change_password
            , R.drawable.language_parent, R.drawable.language_parent, R.drawable.support_parent, R.drawable.support_parent, R.drawable.version_parent,   R.drawable.logout_chip};
    private SettingMenuAdapter adapter;
    private String[] settingMenus;
    /**
     * Raw last_sync_time value from user_setting, written on the worker thread; the string 0 means
     * no sync has happened yet.
     */
    private String userSYCNLastTime;
    private String[] langArray ;
    private Integer[] languageImageArray ;
    CircleImageView kidsImage;
    public Handler syncLogHanlder;
    private boolean isListCreated = false;
    private final SyncManager syncManager = SyncManager.getInstance();
    /**
     * True while a sync runs, as last reported by the sync progress stream; while it is set, the
     * adapter shows the progress label on the sync row.
     */
    public boolean isSyncStarted=false;
    Dialog languageDialog;
    /**
     * Index of the persisted language, read in onCreate; the language list highlights the row with
     * this index.
     */
    private int languagePosition;
    private CustomAnimatedImageButton searchIcon;

    /**
     * The name goes under fragmentname, which onCreate reads back, and params goes under
     * parameters.
     */
    public static TalbevelSettingActivity newInstance(String name, Bundle params) {
        TalbevelSettingActivity fragment = new TalbevelSettingActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", name);
        args.putBundle("parameters", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        // The context is saved here because onCreate, initUiObject and getSettingMenus all use it
        // before the view exists.
        super.onAttach(activity);
        context = activity;
        // The host must implement GetSelected; any other host makes this cast throw
        // ClassCastException during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments throw inside this try, leaving fragmnetName null. The saved language
        // is applied through LocaleHelper before the view is inflated, and its saved position is
        // read with 0 as the default.
        try {

            fragmnetName = getArguments().getString("fragmentname");
            LocaleHelper.onAttach(context, LocaleHelper.getLanguage(context));
            languagePosition = LocaleHelper.getPersistedDataPosition(context, 0);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in view, which initUiObject and setTheme search, so both must run after
        // this method.
        view = inflater.inflate(R.layout.talbevel_setting_parent_layout, container, false);
        return view;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            isSyncStarted = action.equals("com.refresh.syncstarted");
            if (action.equals("com.refresh.syncstarted") || action.equals("com.refresh.syncdone"))
                adapter.notifyDataSetChanged();
        }
    };

    /**
     * The sync subscription is removed here. The receiver registered in initHandlerAndReceiver is
     * removed in onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        SyncEventManager.getInstance().removeSyncSubscriber(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initHandlerAndReceiver, which runs from onViewCreated, so
        // each created view registers and unregisters the receiver once.
        localBroadcastManager.unregisterReceiver(settingreciever);
    }

    @Override
    public void onResume() {
        super.onResume();
        showHideToolbarWithDrawerBackBtn(true, false);

        // Redraws the connection indicator each time the screen returns, because onStop hid it.
        checkInternetAvailableInApplication();

        // Added here and removed in onPause, so sync callbacks arrive only while the screen is in
        // the foreground.
        SyncEventManager.getInstance().addSyncSubscriber(this);
        // Reports screen number 27 to the host; the same number is passed to Home on the next
        // line.
        getSelected.getSelectedFragmentName(27,false);
        ((Home) getActivity()).getCurrentMenuId(27); // shows the bottom bar, which the dashboard hid as it paused

        sendAnalyticEventDataFireBase("App Setting",
                "", "Setting","",
                "view_screen");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the toolbar views this screen borrows from the host toolbar; onResume shows them
        // again.
        refereshIcon.setVisibility(View.GONE);
        connectiontext.setVisibility(View.GONE);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initUiObject builds settingMenus and finds the toolbar views,
        // initListener creates the handler that the background fetch in startWorking posts to, and
        // startWorking needs both.
        initUiObject();
        initListener();
        setTheme();
        startWorking();
    }

    public void initUiObject() {
        // These preferences are read later by checkData and by the adapter's app count badge.
        prefs = getActivity().getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
        kidsImage = view.findViewById(R.id.kidsImage);
        studentName = view.findViewById(R.id.parentName);
        settingList = view.findViewById(R.id.settingList);

        TextView txtversion = view.findViewById(R.id.tvAppVersion);
        ApplicationUtil.getCurrentIntsallVersion(context);
        txtversion.setText(context.getResources().getString(R.string.version) + "- " + ApplicationUtil.MYVersionName);

        // The signed-in user's name; a failed read leaves the name empty.
        try {
            ParticipantListDTO userInfo = new UserEntity(context).getUserInfo();
            studentName.setText(userInfo.getFirstName() + " " + userInfo.getLastName());
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // The toolbar views, including connectiontext and refereshIcon, are looked up only when
        // the base class supplies a toolbar.
        if (toolbar != null)
            initToolbar();

        // The parent app keys the picture by the parent's user id, and any other build by the user
        // id. With no file on disk, the bundled default picture is used instead.
        String imagePath = ApplicationUtil.getUserFolderPath(ApplicationUtil.isParentApp() ? ApplicationUtil.userIdParent : ApplicationUtil.userId);
        File imageFile = new File(imagePath);
        Bitmap thumbnail = null;

        if (imageFile.exists()) {
            thumbnail = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        } else {
            thumbnail =
                    BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.user_default);
        }

        // decodeFile returns null for a file it cannot decode; in that case the image view keeps
        // whatever its layout shows.
        if (thumbnail != null) {
            Glide.with(context)
                    .load(thumbnail)
                    .into(kidsImage);
        }
        // Built here, after onAttach has set context, and consumed by startWorking when the
        // adapter is created.
        settingMenus = getSettingMenus();
    }

    private void initToolbar() {
        connectiontext = toolbar.findViewById(R.id.setttext);
        searchIcon = toolbar.findViewById(R.id.searchbtnmain);
        refereshIcon = toolbar.findViewById(R.id.setting_header);

        // The connection text and icon are shown and the search button is hidden, since this
        // screen offers no search.
        connectiontext.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        refereshIcon.setVisibility(View.VISIBLE);
        setTitle(R.string.settingheadertxt);
        refereshIcon.setOnClickListener(this::onToolbarSettingsClick);
    }

    void onToolbarSettingsClick(View v) {
        // Raises the THIRD_PART_INVOKE flag before the system settings screen opens from the
        // toolbar icon.
        ApplicationConstant.THIRD_PART_INVOKE = true;
        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
    }

    private void initListener() {
        // This Handler constructor binds to the calling thread's looper. Because it runs from
        // onViewCreated on the main thread, handleInitMessage runs on the main thread even when
        // the message comes from a worker thread.
        syncStatusHanlder = new Handler(this::handleInitMessage);
    }
    private Handler syncStatusHanlder;

    private void syncApplicationFunction(View convertView, int position) {
        if (isSyncStarted) {
            if (ApplicationUtil.isParentApp())
                ApplicationUtil.openTeacherStudentNavigationFragment(context, "SyncDetailFragment", null);
            else
                ApplicationUtil.openClass(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(), null), (AppCompatActivity) getActivity());
        } else {
            if (ApplicationUtil.checkInternetConn(requireContext())) {
                startSyncService(true);
            }
            else {
                ExtensionsKt.showToast(requireContext(), R.string.settings_dialog_msg);
            }
        }

    }

    /**
     * Registered in initHandlerAndReceiver for three local actions. com.sync.refresh reloads the
     * last sync time on a worker thread; the two network actions redraw the connection indicator.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                if (intent.getAction().equals("com.sync.refresh")) {

                    isFromBroadCast = true;

                    fetchLastSyncTime();


                } else
                    checkInternetAvailableInApplication();

            } catch (Exception e) {

                ApplicationUtil.loggerInfo(e);
            }
        }
    }

    /**
     * Maps a tapped position to a fixed action number matching the parent office layout, so one
     * switch serves every menu. Non-parent office rows are 0 settings, 1 sync, 2 edit profile, 3
     * password, 4 preferences, 5 user tour and 6 logout; only logout shifts, from 6 to 7. Without
     * office, edit profile and password are absent, so 2 becomes 4, 3 becomes 5, and 4 becomes 6
     * and then 7. The parent app lists support before the user tour, so 5 and 6 swap.
     */
    public void setTopicMenuItemClickHandlerParent(int position, View convertView) {
        //this condition is to avoid error while handling position base on list item
        if (!ApplicationUtil.isParentApp()) {
            // Defaults to true when the flag was never saved. getSettingMenus reads the same key
            // with the same default, so the list and this mapping agree.
            boolean isOffice = context.getSharedPreferences("loginCheck", Context.MODE_PRIVATE).getBoolean(ApplicationConstantBase.OFFICE, true);
            if (!isOffice) {
                if (position > 1)
                    position = position + 2;
            }
            if (position > 5)
                position = position + 1;
        } else if (position == 5 || position == 6) {
            position = position == 5 ? 6 : 5;
        }

        // While a forced password change is pending, every action except 4 preferences, 5 user
        // guide and 7 logout opens the change password screen instead; tapping sync, for example,
        // lands on change password.
        if (isForcePasswordEnable && position != 7 && position != 4 && position != 5) {
            ApplicationUtil.replaceFragmentWithBackstack(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(), null));
        } else {
            // Action 0 is the heading row and has no case, so tapping it does nothing.
            switch (position) {
                case 2:
                    // The profile edit screens get an empty Login value and FIRST_LOGIN set to
                    // false, marking a normal edit from settings.
                    Bundle params = new Bundle();
                    params.putString("Login", "");
                    params.putBoolean("FIRST_LOGIN", false);
                    if (ApplicationUtil.isParentApp())
                        ApplicationUtil.replaceFragmentWithBackstack(TalbevelParentProfileEdit.newInstance(TalbevelParentProfileEdit.class.getName(),
                                params));
                    else
                        ApplicationUtil.replaceFragmentWithBackstack(TalbevelProfileEdit.newInstance(TalbevelProfileEdit.class.getName(), params));
                    break;

                case 3:

                    ApplicationUtil.replaceFragmentWithBackstack(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(), null));

                    break;

                case 4:

                    ApplicationUtil.replaceFragmentWithBackstack(TalbevelAppearanceFragment.newInstance(TalbevelAppearanceFragment.class.getName(), null));

                    break;

                case 5://User Guide Details
                    ApplicationUtil.replaceFragmentWithBackstack(TalbevelUserGuideFragment.newInstance(TalbevelUserGuideFragment.class.getName(), null));

                    break;

                case 6://Support
                    openSupportAlert(context);

                    break;

                case 7:

                    sendAnalyticEventDataFireBase("App Setting", "", "Setting", "Logout", "action_performed");
                    // Logout goes through the attendance check, which may replace the logout alert
                    // with a waiting message.
                    getSharedPrefrenceForAttendance();

                    break;

                case 1://Sync

                    // An ended subscription shows the subscription dialog instead of opening the
                    // sync summary, and no analytics event is sent.
                    if (isUserSubscriptionEnded) {
                        openUserSubscriptionDialog();
                    } else {
                        ApplicationUtil.openClassFinish(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(), null), (AppCompatActivity) requireActivity());

                        sendAnalyticEventDataFireBase("App Setting", "", "Setting", "Sync", "action_performed");
                    }

                    break;

            }
        }
    }

    /**
     * Allows logout only after the attendance window has passed. With no saved timestamp, the
     * logout alert shows at once; a stored value of zero or less shows nothing at all. Otherwise
     * the elapsed time since the mark is compared with commonAttendanceTime. With a mark at 1000,
     * now at 1300 and a limit of 600, 300 have elapsed, so the remaining 300 is split, and its
     * second and third components are shown in the waiting message.
     */
    private void getSharedPrefrenceForAttendance() {

        SharedPreferences attendancePrefs = context.getSharedPreferences("attendance_logout_check", Context.MODE_PRIVATE);
        long lastAttendanceTime;
        if (attendancePrefs.contains("attendance_mark_timestamp")) {
            lastAttendanceTime = attendancePrefs.getLong("attendance_mark_timestamp", 0);
            if (lastAttendanceTime > 0) {
                long timeLogin = ApplicationUtil.getCurrentUnixTime() - lastAttendanceTime;
                int commonAttendanceDiff = ApplicationConstantBase.commonAttendanceTime;
                if (timeLogin > commonAttendanceDiff) {
                    showLogoutAlert();
                } else {
                    long remTime = commonAttendanceDiff - (ApplicationUtil.getCurrentUnixTime() - lastAttendanceTime);
                    int[] attendanceTime = ApplicationUtil.splitToComponentTimes(remTime);
                    String msgString = String.format(context.getString(R.string.attendance_logout_check), attendanceTime[1] + ":" + attendanceTime[2]);
                    ApplicationUtil.showAlertDialog(context, msgString);
                }
            }
        } else {
            showLogoutAlert();
        }
    }

    /**
     * Fills the shared static EMAIL_MESSAGE and EMAIL_SUBJECT fields before building the intent,
     * so later readers of those fields see the values chosen here. The message depends on
     * EMAIL_LOGIN and the university short code. With EMAIL_LOGIN equal to 1, the bbt and default
     * variants insert the user name and the full name.
     */
    public void openMailClientApplication() {
        if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
            if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("bbt"))
                ApplicationConstantBase.EMAIL_MESSAGE = ApplicationUtil.getStringFormat(context, R.string.email_msg_bbt, new String[]{ApplicationUtil.userName, ApplicationUtil.fname + " " + ApplicationUtil.lname});
            else if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("chipedge"))
                ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.email_msg_chipedge);
            else
                ApplicationConstantBase.EMAIL_MESSAGE = ApplicationUtil.getStringFormat(context, R.string.email_msg_buc, new String[]{ApplicationUtil.userName, ApplicationUtil.fname + " " + ApplicationUtil.lname});
        } else {
            ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.email_msg);
        }
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("bbt"))
            ApplicationConstantBase.EMAIL_SUBJECT = context.getString(R.string.bbt_email_subject);
        else if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("chipedge"))
            ApplicationConstantBase.EMAIL_SUBJECT = context.getString(R.string.chipedge_email_subject);
        else
            ApplicationConstantBase.EMAIL_SUBJECT = context.getString(R.string.email_subject);
        // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any app that
        // accepts the address, subject and body.
        Intent myEmailIntent = new Intent(Intent.ACTION_SEND);
        myEmailIntent.setType("text/plain");
        myEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ApplicationConstantBase.TO_EMAIL_ID});
        myEmailIntent.putExtra(Intent.EXTRA_SUBJECT, ApplicationConstantBase.EMAIL_SUBJECT);
        myEmailIntent.putExtra(Intent.EXTRA_TEXT, ApplicationConstantBase.EMAIL_MESSAGE);
        //Start Email Activity
        startActivity(Intent.createChooser(myEmailIntent, ""));
    }

    /**
     * Support Alert - For open support dialog and send email.
     *
     * @param context context used to build the dialog
     */
    public void openSupportAlert(Context context) {
        sendAnalyticEventDataFireBase("Setting screen",fragmnetName,"User Support",
                "Add","User support click");
        String msgString;
        // BUILD_CONFIG 1 picks the teacher or the student support number depending on the
        // installed package; every other build shows a message naming the support address.
        if (ApplicationConstantBase.BUILD_CONFIG == 1)//ESP Folder
        {
            if (ApplicationUtil.checkApplicationPackage(context))
                msgString = ApplicationUtil.getStringFormat(context, R.string.support_esp, new String[]{getString(R.string.support_esp_teacher_number), getString(R.string.support_esp_email)});
            else
                msgString = ApplicationUtil.getStringFormat(context, R.string.support_esp, new String[]{getString(R.string.support_esp_student_number), getString(R.string.support_esp_email)});
        } else
            msgString = ApplicationUtil.getStringFormat(context, R.string.support_selection_message, new String[]{ApplicationConstantBase.TO_EMAIL_ID});
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so it closes only through its OK button, which also
        // opens the mail chooser.
        builder.setCancelable(false);
        builder.setMessage(msgString);
        builder.setPositiveButton(R.string.oktext,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openMailClientApplication();
                    }
                });
        final AlertDialog alertDialog = builder.create();
        // The button exists only once the dialog is shown, so its colour is set in the show
        // listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(secondaryThemeColor);
            }
        });
        alertDialog.show();
    }

    private void runUpdateFileImageFailedCount() {
        try {
            UserEntity userEntity = new UserEntity();
            System.out.println("update status parent4" + ApplicationUtil.userId);
            // Resets the stored sync status to 0, then the file and image failure counters, in
            // that order; any exception is logged and the remaining writes are skipped.
            userEntity.updateSYNCStatusInDB("0");
            userEntity.updateFileFailedCountDB();
            userEntity.updateImageFailedCountDB();
        } catch (Exception e) {
            printLog.logException(e);
        }
    }

    /**
     * Starts a new thread on each call, so the database writes stay off the caller's thread.
     */
    public void updateFileImageFailedCount() {
        Thread uploadThread = new Thread(this::runUpdateFileImageFailedCount);
        uploadThread.start();
    }

    /**
     * Runs on the worker thread started by fetchLastSyncTime. It reads last_sync_time from
     * user_setting for the current user; with several rows, the loop leaves the last row's value.
     * Message 0 is sent even after an error, so the main-thread handler still refreshes the list
     * with whatever lastSync holds.
     */
    private void runFetchLastSyncTime() {
        try {
            String constraint = "user_id='" + ApplicationUtil.userId + "'";
            String[] columnName = {"last_sync_time"};
            ArrayList<ArrayList<String>> dbelemnt = applicationUtil.uploadListFromDB("user_setting", columnName, constraint, getActivity());
            if (dbelemnt != null && !dbelemnt.isEmpty()) {
                int resultSize;
                for (resultSize = 0; resultSize < dbelemnt.size(); resultSize++) {
                    userSYCNLastTime = dbelemnt.get(resultSize).get(0);
                }
            }
            // worded as the sync summary words it; a time of 0 (no sync yet) shows none
            if (userSYCNLastTime != null && !userSYCNLastTime.equals("0")) {
                // lastSync is written here on the worker thread and read by the adapter on the
                // main thread after the message below.
                lastSync = context.getString(R.string.last_synced) + " " + ApplicationUtil.getAgoTime(userSYCNLastTime, context);
            }
        } catch (Exception e) {
            printLog.logException(e);
        }
        syncStatusHanlder.sendEmptyMessage(0);
    }

    private void initHandlerAndReceiver() {

        // Uses the application-wide LocalBroadcastManager, so the receiver does not depend on this
        // fragment's context; onDestroyView removes it.
        localBroadcastManager = LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext());
        settingreciever = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.net.check.broadcast");
        filter.addAction("com.net.broadcast.disconnected");
        filter.addAction("com.sync.refresh");
        localBroadcastManager.registerReceiver(settingreciever, filter);

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is added again for the next view. String.valueOf turns a null action into the text null,
        // which handleSyncAction ignores.
        syncManager.progressLiveData.observe(getViewLifecycleOwner(), action -> handleSyncAction(String.valueOf(action)));
    }

    /** A sync that starts or ends redraws the menu, whose sync row shows the running state. */
    void handleSyncAction(String action) {
        if (action.equals("com.refresh.syncstarted") || action.equals("com.refresh.syncdone")) {
            isSyncStarted = action.equals("com.refresh.syncstarted");
            adapter.notifyDataSetChanged();
        }
    }


    private String lastSync;
    /**
     * Draws each menu row from the web titles and the imageId icons by position. It inflates a
     * fresh row on every call and reads the fragment's isSyncStarted, lastSync, availableVersion
     * and prefs, so notifyDataSetChanged is how state changes reach the screen.
     */
    public class SettingMenuAdapter extends ArrayAdapter<String> {
        private String[] web;
        private final Integer[] imageId;
        private final Activity context;

        public SettingMenuAdapter(Activity context,
                                  String[] web, Integer[] imageId) {
            super(context, R.layout.setting_screen_row, web);
            this.context = context;
            this.web = web;
            this.imageId = imageId;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            LayoutInflater inflater = context.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.setting_screen_row_parent, parent, false);
            TextView txtTitle = rowView.findViewById(R.id.txt);
            ImageView imageView = rowView.findViewById(R.id.img);
            LinearLayout arrow_layout = rowView.findViewById(R.id.arrow_layout);

            // Icons take the configured theme colour when one is set, and the green colour
            // resource otherwise.
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty())
                imageView.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            else
                imageView.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));


            txtTitle.setText(web[position]);
            imageView.setImageResource(imageId[position]);

                // lasttime and status are fragment fields, so after a redraw they point at the
                // views of the last row inflated.
                lasttime = rowView.findViewById(R.id.sync_lasttime);
                status = rowView.findViewById(R.id.sync_status);
                // Row 1 is the sync row. Its state text changes only while the device reports
                // internet; offline, the row keeps its layout's default text.
                if(position==1) {
                if (ApplicationUtil.checkInternetStatus(requireContext(), 0)) {
                    if (isSyncStarted) {
                        imageView.setImageResource(R.drawable.sync_chip);
                        status.setVisibility(View.VISIBLE);
                        status.setText(R.string.syncprogress);
                        lasttime.setVisibility(View.GONE);

                    } else {
                        imageView.setImageResource(imageId[position]);
                        status.setVisibility(View.GONE);
                        lasttime.setVisibility(View.VISIBLE);
                        lasttime.setText(lastSync);
                    }
                }
            }

            CustomAnimatedTextView textbadge=rowView.findViewById(R.id.textbadge);
            // INVISIBLE keeps the badge's space in the row; the checks for rows 5 and 1 below may
            // reveal it.
            textbadge.setVisibility(View.INVISIBLE);
            // Row 5 shows the saved dashboard app count as soon as the preference exists, even
            // when that count is 0.
            if (position == 5)//App list Count
            {
                if (prefs.contains("dashboard_app_count")) {
                    int appCount = prefs.getInt("dashboard_app_count", 0);
                    textbadge.setVisibility(View.VISIBLE);
                    textbadge.setText(String.valueOf(appCount));
                    printLog.log("home activity ", "app  list is from setting home preference is-->" + appCount);

                }
            }

            if(position==1)
            {
                // For example, an available build of 15 against an installed 14 shows a badge of
                // 1; an available build of 0 means none is known and shows nothing.
                int currentVersion = ApplicationUtil.getCurrentIntsallVersion(context);
                if( availableVersion!=0) {
                    if (availableVersion > currentVersion) {
                        textbadge.setVisibility(View.VISIBLE);
                        textbadge.setText("1");
                    }
                }
            }

            // Row 0 is styled as a heading, with the subheading colour and no arrow, matching the
            // click switch, which has no case for it.
            if (position == 0) {
                txtTitle.setTextColor(context.getResources().getColor(R.color.mel_dark_light_subheading_text_color));
                arrow_layout.setVisibility(View.GONE);
            }

            return rowView;
        }

        /**
         * Replaces the title array that getView reads and redraws; updateViews uses it after a
         * language change.
         */
        public void setMenuList(String[] list) {
            this.web = list;
            notifyDataSetChanged();
        }

        /**
         * Ignores the argument and always keeps automatic notification on.
         */
        @Override
        public void setNotifyOnChange(boolean notifyOnChange) {
            super.setNotifyOnChange(true);
        }
    }

    private void setApplicationData() {
        pakageName = ApplicationUtil.context.getPackageName();
        // Resolves the tutorial_on drawable by name in the running package; getIdentifier returns
        // 0 when no such drawable exists.
        tutorial_on = ApplicationUtil.context.getResources().getIdentifier(pakageName + ":drawable/tutorial_on", null, null);

        checkData();
    }

    /**
     * Reads the stored and the available build numbers. A missing key leaves oldVersion at 0 and
     * availableVersion unchanged. is_force becomes true only when the available build is positive
     * and the stored version is above 0, for example 12 and 10. With no stored version it becomes
     * false, and a negative available build leaves it as it was.
     */
    private void checkData() {
        try {
            int oldVersion = 0;
            if (prefs.contains("latestapk_version")) {
                oldVersion = prefs.getInt("latestapk_version", 0);
            }
            if (prefs.contains("available_build")) {
                availableVersion = prefs.getInt("available_build", 0);
            }
            if (availableVersion != 0) {
                if (availableVersion > 0) {
                    is_force = (oldVersion > 0);
                }

            }

        } catch (Exception e) {
            printLog.logException(e);
        }
    }

    /**
     * Main-thread end of the last sync time fetch: it reloads the build numbers and redraws the
     * list, so the sync row picks up lastSync and the update badge. Returning false lets the
     * Handler also call its own handleMessage, which does nothing for a plain Handler.
     */
    boolean handleInitMessage(Message msg) {

        try {
            setApplicationData();
            setSettingListClickHandler();

        } catch (Exception e) {
            printLog.logException(e);

        }
        return false;
    }

    private void restartTutorialFunction(View rowView) {
        ImageView imgTutorial = (CustomAnimatedImageViewLayout) ((RelativeLayout) ((TableRow) ((TableLayout) rowView).getChildAt(0)).getChildAt(0)).getChildAt(0);

        if (!tutorial_on_img)
        {
            if (Build.VERSION.SDK_INT> Build.VERSION_CODES.M)
                Toast.makeText(getActivity(), context.getString(R.string.tutorial_disabled), Toast.LENGTH_SHORT).show();
            else {
                tutorial_on_img = true;
                imgTutorial.setImageResource(tutorial_on);
                Toast.makeText(getActivity(), context.getString(R.string.tutorial_restarted), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Change Theme : Applies the secondary theme colour to the header background.
     */
    private void setTheme() {
        FrameLayout topTabBg = view.findViewById(R.id.cornerBg);
        Drawable img = topTabBg.getBackground();
        // SRC_IN keeps the drawable's shape and replaces its colours with the secondary theme
        // colour.
        img.setColorFilter(secondaryThemeColor, PorterDuff.Mode.SRC_IN);
    }

    private boolean isFromBroadCast = false;




    /**
     * Attaches the adapter and the tap handler, starts the background fetch, then registers the
     * receiver and the sync observer. The adapter must exist before the observer or the handler
     * can call notifyDataSetChanged on it.
     */
    private void startWorking() {

        adapter = new SettingMenuAdapter(getActivity(), settingMenus, imageidChip);
        settingList.setAdapter(adapter);

        // Taps pass the raw list position; setTopicMenuItemClickHandlerParent remaps it to an
        // action number.
        settingList.setOnItemClickListener((a,v,i,l)->setTopicMenuItemClickHandlerParent(i,v));

        fetchLastSyncTime();
        initHandlerAndReceiver();
    }

    private void fetchLastSyncTime() {
        // Each call starts a new thread. A refresh broadcast that arrives during a fetch runs two
        // fetches side by side, each posting its own message.
        Thread fetchLastSyncTimeThread = new Thread(this::runFetchLastSyncTime);
        fetchLastSyncTimeThread.start();
    }

    /**
     * Builds the titles in display order: settings heading and sync, edit profile and password
     * only for office logins, preferences, support only in the parent app, then user tour and
     * logout. A non-office student therefore gets five rows and an office parent gets eight.
     */
    private String[] getSettingMenus() {
        boolean isOffice = context.getSharedPreferences("loginCheck", Context.MODE_PRIVATE).getBoolean(ApplicationConstantBase.OFFICE, true);
        ArrayList<String> tempSettingsList = new ArrayList<>();
        tempSettingsList.add(context.getResources().getString(R.string.mel_account_settings));//device settings
        tempSettingsList.add(context.getResources().getString(R.string.sync));//Sync
        if (isOffice) {
            tempSettingsList.add(context.getResources().getString(R.string.editprofile_name));
            tempSettingsList.add(context.getResources().getString(R.string.changepasswordheading));
        }
        tempSettingsList.add(context.getString(R.string.mel_preferenc_txt));
        if (ApplicationUtil.isParentApp())
            tempSettingsList.add(context.getResources().getString(R.string.txtSupport));//Support
        tempSettingsList.add(context.getString(R.string.mel_user_tour));

        tempSettingsList.add(context.getResources().getString(R.string.logout));
        String[] results = new String[tempSettingsList.size()];
        results = tempSettingsList.toArray(results);
        return results;
    }

    public void setSettingListClickHandler() {
        // Does nothing until startWorking has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the chosen language and its position through LocaleHelper, refreshes the host's
     * module labels and closes the language dialog if one is open. It then rebuilds the menu
     * titles so they appear in the new language. The title uses the context returned by setLocale,
     * so it reads the new resources.
     */
    private void updateViews(String languageToLoad, int position) {
        Context context = LocaleHelper.setLocale(getActivity(), languageToLoad, position);
        ApplicationUtil.getHomeInstance().setApplicationLevelModuleLabel();
        if (languageDialog != null) {
            languageDialog.dismiss();
        }

        settingMenus = getSettingMenus();
        adapter.setMenuList(settingMenus);
        setTitle(context.getResources().getString(R.string.settingheadertxt));
        checkInternetAvailableInApplication();

    }


    /**
     * Language rows: position 0 selects en and position 1 selects ar; any other position only
     * marks the row selected.
     */
    private void runGetViewClick(int position, View convertView) {
        convertView.setSelected(true);
        if (position == 0) {
            updateViews("en",position);
        } else if (position == 1) {
            updateViews("ar",position);

        }

    }

    /**
     * Shows both indicator views and picks their icon and text from the current internet status;
     * called on resume and after a language change.
     */
    private void checkInternetAvailableInApplication() {
        refereshIcon.setVisibility(View.VISIBLE);
        connectiontext.setVisibility(View.VISIBLE);
        if (ApplicationUtil.checkInternetStatus(requireContext(), 0)) {
            refereshIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.internet));
            connectiontext.setText(context.getResources().getString(R.string.connectedtxt));
        } else {
            refereshIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_internet));
            connectiontext.setText(context.getResources().getString(R.string.noconnectedtxt));
        }
    }

    // startSyncService : Sets the sync flags and (re)starts the background sync service.
    private void startSyncService(boolean isStopSyncIfRunning) {
        try {
            ApplicationConstantBase.START_SYNC_FLAG = true;
            ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
            ApplicationConstantBase.isRegularSyc = true;
            ApplicationConstant.SYNC_TEMP_FLAG = true;
            ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD = true;
            ApplicationConstantBase.COURSE_SYNC_FLAG = true;
            ApplicationConstantBase.COURSE_FINDER_DONE = false;
            ApplicationConstantBase.SYNC_FLAG = false;
            ApplicationConstant.MEMBER_SITE_INFO_COMPLETE = false;

            SyncStripHandler handler = SyncStripHandler.getSyncStripHandler((Home) requireActivity());
            Messenger messenger = new Messenger(handler);
            Intent startIntent = new Intent(requireActivity(), BGNotificationService.class);

            startIntent.putExtra("SYNC_STRIP_MESSANGER", messenger);

            if (isStopSyncIfRunning) {
                requireActivity().stopService(startIntent);
            }
            requireActivity().startService(startIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startApplicationSyncService(View convertView, int position) {
        sendAnalyticEventDataFireBase("App Setting",
                "", "Setting","Sync Started",
               "action_performed");
        if (position == 0) {
            lasttime = convertView.findViewById(R.id.sync_lasttime);
            lasttime.setVisibility(View.GONE);
            status = convertView.findViewById(R.id.sync_status);
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.syncprogress);
        }
        ApplicationConstantBase.SYNC_FLAG = true;

        SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList().clear();
        if (isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
            startSyncService(true);
            updateFileImageFailedCount();
        } else {
            startSyncService(false);
        }
        int resourceSyncID = getResources().getIdentifier(pakageName + ":drawable/sync_chip", null, null);
        CustomAnimatedImageViewLayout imgSync = (CustomAnimatedImageViewLayout) ((RelativeLayout) ((TableRow) ((TableLayout) convertView).getChildAt(0)).getChildAt(0)).getChildAt(0);
        imgSync.setImageDrawable(getResources().getDrawable(resourceSyncID));
        imgSync.setOnClickListener(this::onSyncButtonClick);
        ExtensionsKt.showToast(requireContext(), context.getString(R.string.sync_start));


    }

    void onSyncButtonClick(View v) {
        Log.w("sync btn", "manual sync starts ApplicationConstant.MANUAL_SYNC_FLAG---> " + ApplicationConstantBase.MANUAL_SYNC_FLAG);
        ApplicationUtil.openClass(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(), null), (AppCompatActivity) getActivity());
    }

    private boolean isMyServiceRunning(String serviceName) {
        Activity homeAvtivity = getActivity();
        ActivityManager manager = (ActivityManager) homeAvtivity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void syncStarted(boolean isInternetConnected, Context context) {

    }

    @Override
    public void syncSucceed(boolean succeeded, Context context, String message) {
        // A finished sync re-registers this screen for worker events, which workerSucceed and
        // workerFailed handle.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    @Override
    public void syncInteruppted(boolean succeeded, Context context, String message) {

        // An interrupted sync re-registers this screen for worker events in the same way as a
        // successful one.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    public long getSyncScheduleTime() {
        return 0;
    }

    @Override
    public void setSyncScheduleTime(long delayTime) {

    }
    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    // following methods are worker sync

    @Override
    public void startWorker(ISyncWorkerService networkService, boolean isInternetConnected) {

    }

    /**
     * Only the log upload worker matters here. Its success signals syncLogHanlder and broadcasts
     * com.refresh.profilePic through the local broadcast manager; every other worker is ignored.
     */
    @Override
    public void workerSucceed(ISyncWorkerService networkService) {
        String syncWorkerName = networkService.getWorkerServiceName();
        if (syncWorkerName.equals(ApplicationConstantBase.SEND_SYNC_LOG)) {
            syncLogHanlder.sendEmptyMessage(0);
            Intent intent = new Intent("com.refresh.profilePic");
            intent.setAction("com.refresh.profilePic");
            localBroadcastManager.sendBroadcast(intent);

        }

    }

    @Override
    public void workerFailed(ISyncWorkerService networkService) {
        // A failed log upload signals the same handler as a successful one, but sends no
        // broadcast.
        String syncWorkerName = networkService.getWorkerServiceName();
        if (syncWorkerName.equals(ApplicationConstantBase.SEND_SYNC_LOG)) {
            syncLogHanlder.sendEmptyMessage(0);
        }
    }

    /**
     * On a new thread, reads the current user's sync_log rows whose success_status is not 0 into
     * listsyncDBElemnt. When online, it subscribes this screen as a worker subscriber before
     * firing SendDBSyncLogsToServerService, so the result comes back through workerSucceed or
     * workerFailed. Offline, the rows are read but nothing is sent.
     */
    public void SendLogsToServer() {

        Thread dbSyncLogThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String constraint = "user_id = '" + ApplicationUtil.userId + "'" + " and " + "success_status" + " != 0";
                    String[] columnName = {"module_id", "module_name", "service_name", "user_id", "exception_detail", "timestamp", "sync_failure_due_to_token", "id"};
                    listsyncDBElemnt = ApplicationUtil.getInstance().uploadListFromDB("sync_log", columnName, constraint, getActivity());
                    if (ApplicationUtil.checkInternetConn(getActivity())) {
                        SyncEventManager.getInstance().addWorkerSubscriber(TalbevelSettingActivity.this);
                        INetworkService syncService = syncManager.createService(SendDBSyncLogsToServerService.class);
                        if (syncService != null) {
                            syncService.setContext(getActivity());
                            syncService.setInput();
                        }

                        SyncEventManager.getInstance().fireEventStartNetworkService(syncService);
                    }
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
        });
        dbSyncLogThread.start();

    }

    public void relaunch() {
        // Starts Home as the root of a fresh task, then ends the whole process with exit code 0,
        // so the app comes back up in a new process.
        Intent mStartActivity = new Intent(context, Home.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mStartActivity);
        Runtime.getRuntime().exit(0);
        getActivity().finish();
    }

    private void navigateToPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName()));
        startActivity(intent);
    }

    private void updateTalbevelFunction() {

        try {

            TalbevelParseApkQueriesXML.finalTagArrayList = new ArrayList<>();
            TalbevelParseApkQueriesXML.finalQueryArrayList = new ArrayList<>();

            try {
                if (ApplicationUtil.checkApplicationPackage(getActivity()))
                    Class.forName("com.talbevel.teacher.ui.TalbevelUpdateApk");
                Bundle fragmentData = new Bundle();
                fragmentData.putString("fromActivity", "btnUpdate");
                ApplicationUtil.openTeacherStudentNavigationFragmentFinish(getActivity(), "TalbevelUpdateApk", fragmentData);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            printLog.logException(e);
            Toast.makeText(getContext(), "Update error!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Toolbar connection icon, assigned in initToolbar; its background shows the internet state
     * and its click opens the system settings.
     */
    CustomAnimatedImageButton refereshIcon;
    /**
     * Failed sync log rows filled by SendLogsToServer, one inner list per row in the column order
     * given there.
     */
    protected ArrayList<ArrayList<String>> listsyncDBElemnt;
    SimpleAlphaAnimatedTextView topHeaderText;

    /**
     * Builds the language picker rows from langArray and languageImageArray, highlighting the
     * saved language; tapping a row switches the app language through runGetViewClick.
     */
    public class LazyAdapter extends BaseAdapter {
        public int listCounter = 0;
        Dialog attachmentDialoglocal;

        public LazyAdapter(TalbevelSettingActivity activity, Dialog attachmentDialoglocal) {
            this.attachmentDialoglocal = attachmentDialoglocal;
        }

        @Override
        public int getCount() {
            return langArray.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        @SuppressLint("NewApi")
        public View getView(int position, View convertView, ViewGroup parent) {
            MLog.info("=========== Inside LazyAdapter getView  Start   ==========");
            // Counts getView calls over the adapter's life; every call inflates a new row.
            listCounter++;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.talbevel_lang_row, null);
            ViewHolder holder = new ViewHolder();
            holder.main_lay = rowView.findViewById(R.id.main_lay);
            holder.lang = rowView.findViewById(R.id.lang);
            holder.lang_image = rowView.findViewById(R.id.lang_image);
            holder.lang_image.setImageResource(languageImageArray[position]);
            holder.lang.setText(langArray[position]);
            // Only the saved language's row gets a background colour; the others keep the layout's
            // default.
            if (languagePosition == position) {
                holder.main_lay.setBackgroundColor(getResources().getColor(R.color.mel_dark_light_background_color));
            }
            holder.main_lay.setOnClickListener(v -> runGetViewClick(position, v));
            rowView.setTag(holder);
            MLog.info("=========== Inside LazyAdapter getView  End   ==========");
            return rowView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            TextView lang;
            ImageView lang_image;
            LinearLayout main_lay;
        }
    }


}
