package com.talbevel.app.uilib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ActivityModuleDTO;
import com.talbevel.app.bean.ApplicationMenuDTO;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.MapleTopicDTO;
import com.talbevel.app.bean.MenuSectionItems;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.entities.UserChatEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.SignUpVerificationService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.SyncStripHandler;
import com.talbevel.app.util.TalbevelInternalScreenNavigation;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.CourseRadioAdapter;
import app.ui.list.CustomToggleListener;

import logging.ErrorLogger;

import org.apache.log4j.Logger;

/**
 * The single host activity of the app. Every screen is a Fragment shown in R.id.fragment_container;
 * Home holds the tool bar, the two drawers, the bottom navigation and the no-internet strip, hands
 * them to ApplicationUtil for the screens, decides the landing screen and routes the extras that
 * notifications and the splash screen send it ("fragmentname", "FROM_CALENDAR", ...).
 */
public class Home extends AppCompatActivity implements TalbevelDirectionHelpImplActivity.GetSelected, ModuleActivity.BackHandlerInterface {
    /** Theme colours of the selected university; screens read them for buttons and dialogs. */
    public static int colorPrimary = Color.parseColor("#1565C0");
    public static int colorSecondary = Color.parseColor("#FF8F00");
    /** The "update available" dialog, dismissed by the update screen. */
    public static Dialog updateContinueDialog;

    public NavigationView navigationView;
    public View noInternetConnectionLayout;
    public TextView floatingTextCounter;
    public ViewSwitcher viewSwitcher;
    public Fragment selectedFragment;
    public int visibleFragment2;
    public ArrayList<ArrayList<String>> listCourses = new ArrayList<>();
    public boolean rightNavigationCourseFetchStarted;
    private CourseRadioAdapter courseFilterAdapter;
    public Logger MLog = Logger.getLogger(Home.class);
    public ErrorLogger printLog;
    /** Sync progress that SyncManager posts ("com.refresh.syncstarted", "com.refresh.syncdone"). */
    public final MutableLiveData<String> syncProgressLiveData = new MutableLiveData<>();

    private BottomNavigationView bottomNavigationView;
    private Toolbar toolbar;
    private final ArrayList<Object> chatRoomDbList = new ArrayList<>();
    private Home13 broadcastReceiver;
    private Handler landingHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        printLog = new ErrorLogger();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        CustomToggleListener toggle = new CustomToggleListener(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // the back arrow that the tool bar shows while a screen locks the drawer
        androidx.appcompat.graphics.drawable.DrawerArrowDrawable backArrow = new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(toolbar.getContext());
        backArrow.setProgress(1f);
        toggle.setHomeAsUpIndicator(backArrow);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(item -> invokeLeftNavItemSelected(this, item));
        loadLeftMenu();
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnItemSelectedListener(item -> invokeBottomNavItemSelected(this, item));
        // a tab tapped again opens its screen when another shows (one reached from it, or from the drawer)
        bottomNavigationView.setOnItemReselectedListener(item -> {
            androidx.fragment.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (shown == null || !shown.getClass().getSimpleName().equals(bottomTabScreen(item.getItemId()))) {
                invokeBottomNavItemSelected(this, item);
            }
        });
        // hidden on the login screen (full screen); the screens of a logged-in user show it, and a
        // Home made again (a night mode chosen) shows it as the one before it did
        bottomNavigationView.setVisibility(savedInstanceState == null ? View.GONE : savedInstanceState.getInt("bottom_bar"));
        noInternetConnectionLayout = findViewById(R.id.no_internet_layout);
        floatingTextCounter = findViewById(R.id.floating_text_counter);
        viewSwitcher = findViewById(R.id.view_switcher);
        // the screens write their titles into different title views of the tool bar: the one written
        // last shows alone, and a screen that comes in starts from none
        ViewGroup titles = findViewById(R.id.all_header);
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (titles.getChildAt(i) instanceof SimpleAlphaAnimatedTextView) {
                TextView title = (TextView) titles.getChildAt(i);
                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        if (text.length() > 0) {
                            clearToolbarTitles(title);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable text) {
                    }
                });
            }
        }
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                if (f.getId() == R.id.fragment_container) {
                    clearToolbarTitles(null);
                    // the bottom bar's items take taps again; a screen of one of them disables its own (activeBottomMenu)
                    for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
                        bottomNavigationView.getMenu().getItem(i).setEnabled(true);
                    }
                }
                // no user is logged in on the login screen (at start, after a logout): the drawer stays
                // locked until a login unlocks it (setDrawerEnableDisable(true)), the bottom bar hidden
                if (f instanceof com.talbevel.app.ui.TalbevelLoginScreenFragment) {
                    ApplicationUtil.getInstance().setDrawerEnableDisable(false);
                    bottomNavigationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFragmentPaused(FragmentManager fm, Fragment f) {
                // the topic content screen's menu button shows while that screen does (its onResume)
                findViewById(R.id.settingsId).setVisibility(View.GONE);
            }
        }, false);
        findViewById(R.id.searchbtnmain).setOnClickListener(new HomeClickListener(this, 1));
        findViewById(R.id.search_action_image_button_home).setOnClickListener(new HomeClickListener(this, 2));
        // the topic content screen's menu (its items: Notes, Read aloud, ...) opens in the right
        // drawer in place of the course filter, which comes back when the drawer closes
        findViewById(R.id.settingsId).setOnClickListener(view -> showTopicContentMenu(drawer, true));
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                showTopicContentMenu(drawer, false);
            }
        });

        ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
        applicationUtil.setActivityContext(this);
        applicationUtil.setToolBar(toolbar);
        applicationUtil.setDrawer(drawer);
        applicationUtil.setContentDrawer(drawer);
        applicationUtil.setToggle(toggle);
        applicationUtil.setContentToggle(toggle);
        applicationUtil.setFab(findViewById(R.id.fab));
        applicationUtil.setViewSwitcher(viewSwitcher);
        applicationUtil.setAppBarLayout((AppBarLayout) findViewById(R.id.app_bar));
        applicationUtil.setBottomNavbar(bottomNavigationView);
        applicationUtil.setMainNavigationView(navigationView);
        // the right drawer's filter, in which the professional course list shows its categories
        applicationUtil.setAppNavigationView(findViewById(R.id.navigationView));
        ApplicationUtil.homeInstance = this;
        // the screens show their dialogs through ApplicationUtil.context, as on the splash screen
        ApplicationUtil.context = this;
        // the sync manager subscribes to the network events that run every service, and sends its
        // progress to Home (it takes Home's live data when made while Home is the context)
        com.talbevel.app.sync.syncmanager.SyncManager.getInstance();

        callInitThemeColor();
        registerHomeReceiver();
        courseFilterAdapter = new CourseRadioAdapter(this, listCourses);
        showCourseFilter(findViewById(R.id.nav_view_right));
        new GetCourseData(0).execute();
        landingHandler = new Handler(Looper.getMainLooper(), new Home3(this));
        if (savedInstanceState == null) {
            try {
                chatRoomDbList.addAll(new UserChatEntity("-1", this).getAllChatRoomList());
            } catch (Exception e) {
                printLog.logException(e);
            }
            if (getIntent().getBooleanExtra("show_sync_progress", false)) {
                // the terms or the onboarding after a first login: the first sync starts, shown on the sync strip
                ApplicationConstantBase.START_SYNC_FLAG = true;
                ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                startService(new Intent(this, com.talbevel.app.background.BGNotificationService.class)
                        .putExtra("SYNC_STRIP_MESSANGER", new android.os.Messenger(SyncStripHandler.getSyncStripHandler(this))));
            }
            if (!routeIntent(getIntent())) {
                landingHandler.sendEmptyMessage(1); // the landing screen; Home3's chat room flow is its callers'
            }
        }
    }

    /**
     * Empties the tool bar's title views but the one given; with none given (a new screen), also
     * hides the screens' tool bar links (mark attendance's "My attendance").
     */
    private void clearToolbarTitles(TextView except) {
        ViewGroup titles = findViewById(R.id.all_header);
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (titles.getChildAt(i) instanceof SimpleAlphaAnimatedTextView && titles.getChildAt(i) != except) {
                ((TextView) titles.getChildAt(i)).setText("");
            } else if (titles.getChildAt(i) instanceof CustomAlphaAnimatedTextView && except == null) {
                titles.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void showTopicContentMenu(DrawerLayout drawer, boolean show) {
        View rightDrawer = findViewById(R.id.nav_view_right);
        rightDrawer.findViewById(R.id.navigationView).setVisibility(show ? View.GONE : View.VISIBLE);
        rightDrawer.findViewById(R.id.nav_view_topics_content_right_drawer).setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            drawer.openDrawer(GravityCompat.END);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the login screen moves on after a first login only while Home is in front
        ApplicationConstantBase.IS_ACTIVITY_RESUMED = true;
    }

    @Override
    protected void onPause() {
        ApplicationConstantBase.IS_ACTIVITY_RESUMED = false;
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        routeIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("bottom_bar", bottomNavigationView.getVisibility());
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (ApplicationUtil.homeInstance == this) {
            ApplicationUtil.homeInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        // A screen that used the press itself stays: it set DISABLE_BACK_PRESS, cleared
        // BACK_PRESS_FROM_EXTERNAL_PAGE (a web page asks whether to leave), moved to another screen
        // or opened a dialog, or answers isBackTrue false once (a panel minimised, a selection cleared).
        // Any other leaves, whatever onBackPressedFragment returns.
        if (current instanceof ModuleActivity) {
            ModuleActivity screen = (ModuleActivity) current;
            int entries = manager.getBackStackEntryCount();
            List<Fragment> before = new ArrayList<>(manager.getFragments());
            ApplicationUtil.DISABLE_BACK_PRESS = false;
            ApplicationConstant.BACK_PRESS_FROM_EXTERNAL_PAGE = true;
            screen.onBackPressedFragment();
            boolean usedOnce = !screen.isBackTrue() && screen.isBackTrue();
            manager.executePendingTransactions();
            boolean used = ApplicationUtil.DISABLE_BACK_PRESS || !ApplicationConstant.BACK_PRESS_FROM_EXTERNAL_PAGE || usedOnce || entries != manager.getBackStackEntryCount()
                    || current != manager.findFragmentById(R.id.fragment_container);
            for (Fragment shown : manager.getFragments()) {
                used |= shown instanceof androidx.fragment.app.DialogFragment && !before.contains(shown);
            }
            ApplicationUtil.DISABLE_BACK_PRESS = false;
            if (used) {
                return;
            }
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Opens the screen that an intent names: sync summary and settings from notifications, a
     * notification's course or activity, the calendar link. Returns false when it names none.
     */
    private boolean routeIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return false;
        }
        String fragmentName = intent.getStringExtra("fragmentname");
        if (intent.getBundleExtra("FROM_CALENDAR") != null) {
            ApplicationUtil.openTeacherStudentNavigationFragment(this, "EventListFragment", intent.getBundleExtra("FROM_CALENDAR"));
            return true;
        }
        if ("TALBEVEL_VERIFIY".equals(fragmentName)) {
            // the e-mail verification link that the splash screen hands on: its two codes go to the
            // server, the login screen follows as usual, and the outcome shows over it
            Uri link = Uri.parse(intent.getStringExtra("TALBEVEL_VERIFIY"));
            SyncEventManager.getInstance().addWorkerSubscriber(new HomeSignUpVerification(this));
            INetworkService verification = SyncManager.createService(SignUpVerificationService.class);
            verification.setEntityDTO(new String[]{link.getQueryParameter("verify1"), link.getQueryParameter("verify2")});
            verification.setContext(this);
            verification.setInput();
            SyncEventManager.getInstance().fireEventStartNetworkService(verification);
            return false;
        }
        if (fragmentName == null || ApplicationUtil.userId == null || ApplicationUtil.userId.isEmpty()) {
            return false;
        }
        switch (fragmentName) {
            case "talbevel_syncsummary":
                ApplicationUtil.openTeacherStudentNavigationFragment(this, "TalbevelSyncSummary", null);
                return true;
            case "setting_fragment":
                // the update notification flags the update: its screen opens
                ApplicationUtil.openTeacherStudentNavigationFragment(this, intent.getBooleanExtra("apkNotificationFlag", false)
                        ? "TalbevelUpdateApk" : "TalbevelSettingActivity", null);
                return true;
            case "coursedetail":
                navigateToCourseDetailFragment(intent.getStringExtra("course_id"), true);
                return true;
            case "notification":
                int cmid = intent.getIntExtra("cmid", 0);
                if (cmid != 0) {
                    navigateToActivity(String.valueOf(cmid), true);
                } else {
                    ApplicationUtil.openTeacherStudentNavigationFragment(this, "TalbevelNotificationFragment", intent.getExtras());
                }
                return true;
            default:
                return false;
        }
    }

    private void registerHomeReceiver() {
        broadcastReceiver = new Home13(this);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"com.net.check.broadcast", "com.net.broadcast.disconnected", "com.refresh.syncdone",
                "com.refresh.syncstarted", "com.refresh.profilePic", "com.loadcourse", "com.refreshuser_info",
                "com.message_update.notification", "com.refresh.university", "com.leftmenu.org", "com.refresh.menu"}) {
            filter.addAction(action);
        }
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // the menu service announces a new menu in the app only
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("com.refresh.menu"));
    }

    // ---- landing

    /**
     * No user yet: the login screen of this build; a user who has not accepted the terms: the
     * terms screen; otherwise the dashboard.
     */
    private static String termsAccepted(UserEntity entity) {
        try {
            return entity.getConfigurationInfo("is_terms_and_condition_accepted");
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return null;
        }
    }

    public static void invokeNavigateLandingScreen(Home home) {
        UserEntity entity = new UserEntity(home);
        // a refused licence leaves its marker as the stored password: that user is logged out, as the login screens read it
        if (!entity.checkIfUserExists() || !ApplicationUtil.getInstance().selectListFromQuery(home, "SELECT id FROM user WHERE user_server_id = ? AND password = ?",
                new String[]{ApplicationUtil.userId, "#talbeVel@LicenseFail!6t3u"}).isEmpty()) {
            String loginScreen = ApplicationUtil.checkApplicationBundle(home) == 4 ? "TalbevelGroupLoginFragment" : "TalbevelLoginScreenFragment";
            ApplicationUtil.openTeacherStudentNavigationFragment(home, loginScreen, null);
        } else if ("0".equals(termsAccepted(entity))) {
            Bundle bundle = new Bundle();
            bundle.putString("Login", "login");
            ApplicationUtil.openClassFinish(home, "TalbevelTermsAndConditionsFragment", bundle);
        } else {
            TalbevelInternalScreenNavigation.Companion.navigateToDashboardScreen(home, null);
        }
    }

    public static ArrayList<Object> getChatRoomDbList(Home home) {
        return home.chatRoomDbList;
    }

    public static Context getActivityContext(Home home) {
        return home;
    }

    public static SharedPreferences getPrefs(Home home) {
        return home.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, MODE_PRIVATE);
    }

    // ---- GetSelected: screens report which one is showing

    @Override
    public void getSelectedFragmentName(int num, TalbevelDirectionHelpImplActivity onBack) {
        visibleFragment2 = num;
        selectedFragment = onBack;
        SyncStripHandler.getSyncStripHandler(this).selectedFragment(num);
    }

    @Override
    public void getSelectedFragmentName(int num, boolean onBack) {
        visibleFragment2 = num;
        SyncStripHandler.getSyncStripHandler(this).selectedFragment(num);
    }

    @Override
    public void initializeIshowCaseListener(TalbevelDirectionHelpImplActivity listener) {
        selectedFragment = listener;
    }

    @Override
    public void refreshOrganisationLogo(String grpLogoUrl, String organization) {
        invokeSetUniversityLogo(grpLogoUrl);
    }

    @Override
    public void setSelectedFragment(ModuleActivity selected) {
        selectedFragment = selected;
    }

    public String getSelectedFragmentName() {
        return selectedFragment == null ? "" : selectedFragment.getClass().getSimpleName();
    }

    // ---- navigation that screens ask of Home

    /** Marks the bottom navigation item of the screen that is showing; Menu.NONE clears it. */
    public void getCurrentMenuId(int menuId) {
        visibleFragment2 = menuId;
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public static boolean invokeBottomNavItemSelected(Home home, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actionHome) {
            TalbevelInternalScreenNavigation.Companion.navigateToDashboardScreen(home, null);
        } else if (id == R.id.pie_chart_layout) {
            invokeUserProfileInfoClick(home, null);
        } else if (bottomTabScreen(id) != null) {
            ApplicationUtil.openTeacherStudentNavigationFragment(home, bottomTabScreen(id), null);
        } else {
            return false;
        }
        return true;
    }

    /** The screen that a tab of the bottom bar opens, by its name; null for none. */
    private static String bottomTabScreen(int id) {
        return id == R.id.actionHome ? "MapleDashboardScreen" : id == R.id.actionMyCourses ? "TalbevelCourseListFragment"
                : id == R.id.actionMyBookmark ? "BookMarkedListFragment" : id == R.id.actionSetting ? "TalbevelSettingActivity"
                : id == R.id.pie_chart_layout ? "MapleUserInfoFragment" : null;
    }

    /**
     * Opens a course's topics: the course is read from the database by id, as the course lists
     * hand it on.
     */
    public void navigateToCourseDetailFragment(String courseId, boolean fromNotification) {
        ArrayList<CourseListDTO> courses = new ArrayList<>(new CoursesEntity(this).getMetaDataCourseList(this, courseId));
        if (courses.isEmpty()) {
            ApplicationUtil.openTeacherStudentNavigationFragment(this, "TalbevelCourseListFragment", null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("course_list", courses);
        bundle.putString("courseType", courses.get(0).getCourseFormatType());
        bundle.putString("course_description", courses.get(0).getCourseSummary());
        bundle.putString("course_role", courses.get(0).getUserRole());
        ApplicationUtil.openTeacherStudentNavigationFragment(this, "MapleTopicListingFragment", bundle);
    }

    /**
     * value is an activity's course module id (a single-activity course's format meta data is its
     * one activity's); it opens in its topic's activity list.
     */
    public void navigateToActivity(String value, boolean byCmid) {
        Bundle bundle = new Bundle();
        try {
            ActivityModuleDTO activity = new TopicEntity(this).getActivityDetailFromDb(value);
            bundle.putString("course_id", String.valueOf(activity.getCourseid()));
            bundle.putInt("topic_id", activity.getSection());
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        ApplicationUtil.openTeacherStudentNavigationFragment(this, "MapleActivityListingFragment", bundle);
    }

    /** Opens a topic (a search result) in its tabs, as the topic list does. */
    public void navigateTopicScreen(MapleTopicDTO topicModel) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_name", topicModel.getName());
        bundle.putInt("topic_id", topicModel.getTopicid());
        bundle.putString("topic_desc", topicModel.getSummary());
        bundle.putString("course_id", topicModel.getCourseid());
        bundle.putString("topic_activity_count", topicModel.getActivityCount());
        bundle.putString("course_name", topicModel.getCourseName());
        ApplicationUtil.openTeacherStudentNavigationFragment(this, "MapleTopicTabbedFragment", bundle);
    }

    public void navigateToSupportDetail(String raiseComplainId) {
        Bundle bundle = new Bundle();
        bundle.putString("support_complain_id", raiseComplainId);
        ApplicationUtil.openTeacherStudentNavigationFragment(this, "SupportDetailsFragment", bundle);
    }

    /** A greeting dialog is about to show: the drawers close so that it is seen whole. */
    public void greetingUI() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
    }

    // ---- profile, theme and menus (the broadcasts of Home13 land here)

    public void setViewField(View header) {
        invokeLoadUserProfile();
    }

    /** Shows the user's picture in the tool bar. */
    public void invokeLoadUserProfile() {
        android.widget.ImageView picture = toolbar.findViewById(R.id.kidsUserImage);
        try {
            String photoUrl = new UserEntity(this).getUserData("photo_url");
            if (picture != null && photoUrl != null && !photoUrl.isEmpty()) {
                com.bumptech.glide.Glide.with(this).load(photoUrl).into(picture);
            }
        } catch (Exception e) {
            printLog.logException(e);
        }
    }

    /** Theme colours: those stored for the user, else the defaults. */
    public void callInitThemeColor() {
        try {
            List<String> themeColor = new UserEntity(this).getThemeColorFromDB();
            if (themeColor != null) {
                colorPrimary = Color.parseColor(themeColor.get(0));
                colorSecondary = Color.parseColor(themeColor.get(1));
            }
        } catch (Exception e) {
            printLog.logException(e);
        }
    }

    public void setToolBarColor(int color) {
        toolbar.setBackgroundColor(color == 0 ? colorPrimary : color);
    }

    public void applyUniversityTheme() {
        bottomNavigationView.setItemIconTintList(android.content.res.ColorStateList.valueOf(colorPrimary));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorPrimary));
        }
    }

    public void invokeSetUniversityLogo(String localPath) {
        View logo = toolbar.findViewById(R.id.new_tool_bar_logo);
        if (logo instanceof android.widget.ImageView && localPath != null) {
            ((android.widget.ImageView) logo).setImageURI(android.net.Uri.fromFile(new java.io.File(localPath)));
        }
    }

    public void invokeLoadApplicationMenus() {
        runOnUiThread(() -> {
            setApplicationLevelModuleLabel();
            loadLeftMenu();
        });
    }

    /**
     * Fills the left drawer from the stored menu: a group per section, titled with its module label,
     * and an item per menu item, whose id is its menu id and whose action view is its counter.
     */
    public void loadLeftMenu() {
        Menu menu = navigationView.getMenu();
        menu.clear();
        try {
            ArrayList<ApplicationMenuDTO> sections = new UserEntity(this).getModuleMenus(this);
            for (int group = 0; group < sections.size(); group++) {
                SubMenu section = menu.addSubMenu(group, Menu.NONE, group, ModuleLabelSingleton.getModuleLabelHashMap().get(sections.get(group).getMenuSection().getLabelKey()));
                for (MenuSectionItems item : sections.get(group).getMenuItems()) {
                    section.add(group, item.getMenu_id(), Menu.NONE, ModuleLabelSingleton.getModuleLabelHashMap().get(item.getLabelKey())).setActionView(new TextView(this));
                }
            }
        } catch (Exception e) {
            printLog.logException(e);
        }
        // the counters that screens read and clear (chat 21, forum 22, messages 23, quiz 26, ...)
        // where the menu has no item of that id
        for (int counter : new int[]{21, 22, 23, 26, R.id.nav_assignload, R.id.nav_action_surveys}) {
            if (menu.findItem(counter) == null) {
                menu.add(Menu.NONE, counter, Menu.NONE, "").setActionView(new TextView(this)).setVisible(false);
            }
        }
    }

    /** A tap on a left drawer item (its id the menu id) opens the item's screen and closes the drawer. */
    public static boolean invokeLeftNavItemSelected(Home home, MenuItem item) {
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case 1:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelCourseListFragment", null);
                break;
            case 2:
            case 4:
            case 22:
            case 26:
                // the learner's forums: a forum opens its discussions (TalbevelForumDetailFragment)
                bundle.putStringArrayList("activity_type", new ArrayList<>(java.util.Collections.singletonList(item.getItemId() == 2 ? "assign"
                        : item.getItemId() == 4 ? "recording" : item.getItemId() == 22 ? "forum" : "quiz")));
                ApplicationUtil.replaceFragmentWithBackstack(TalbevelAllActivitiesFragment.newInstance(TalbevelAllActivitiesFragment.class.getName(), bundle));
                break;
            case 3:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelLiveClassesFragment", null);
                break;
            case 5:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "BookMarkedListFragment", null);
                break;
            case 8:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "AnnouncementListFragment", null);
                break;
            case 9:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelSupportFragment", bundle);
                break;
            case 10:
                ApplicationUtil.replaceFragmentWithBackstack(TalbevelUserGuideFragment.newInstance(TalbevelUserGuideFragment.class.getName(), null));
                break;
            case 11:
                ApplicationUtil.openClass(TalbevelAllCourseListFragment.newInstance(TalbevelAllCourseListFragment.class.getName(), null), home);
                break;
            case 12:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelCourseDownloadFragment", null);
                break;
            case 13:
                ApplicationUtil.openClass(TalbevelEventCalender.newInstance(TalbevelEventCalender.class.getName(), null), home);
                break;
            case 14:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelMyAttendance", null);
                break;
            case 15:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelMarkAttendance", null);
                break;
            case 16:
                ApplicationUtil.openClass(CommonAttendanceSystem.newInstance(CommonAttendanceSystem.class.getName(), null), home);
                break;
            case 17:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "ActivityWallList", null);
                break;
            case 18:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelConferenceListNavigator", null);
                break;
            case 19:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelCommunityListNavigator", null);
                break;
            case 20:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelOrganizationListFragment", null);
                break;
            case 21:
                ApplicationUtil.openClass(TalbevelChatRoomListActivity.newInstance(TalbevelChatRoomListActivity.class.getName(), null), home);
                break;
            case 23:
                ApplicationUtil.replaceFragmentWithBackstack(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), null));
                break;
            case 24:
                ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelSportFragmentList", null);
                break;
            case 25:
                ApplicationUtil.openClass(TalbevelSettingActivity.newInstance(TalbevelSettingActivity.class.getName(), null), home);
                break;
            default:
                return false;
        }
        ApplicationUtil.getInstance().getToggle().hideDrawer();
        return true;
    }

    /** Relabels the bottom navigation from the module labels the server configured. */
    public void setApplicationLevelModuleLabel() {
        updateApplicationLevelModuleLabel(this);
    }

    public static void updateApplicationLevelModuleLabel(Home home) {
        MenuItem courses = home.bottomNavigationView.getMenu().findItem(R.id.actionMyCourses);
        if (courses != null) {
            courses.setTitle(ApplicationUtil.getLabelString(R.string.courses, new String[]{"course"}, 1));
        }
    }

    /** Loads the enrolled courses for the right drawer. */
    public class GetCourseData extends AsyncTask<Void, Void, ArrayList<ArrayList<String>>> {
        /** mode: the caller's request kind; every kind loads the same list. */
        public GetCourseData(int mode) {
            rightNavigationCourseFetchStarted = true;
        }

        @Override
        protected ArrayList<ArrayList<String>> doInBackground(Void... voids) {
            return ApplicationUtil.getInstance().selectListFromQuery(Home.this,
                    "SELECT full_name, course_server_id FROM course ORDER BY full_name", null);
        }

        /** The rows (shown name, course id) the screens' course filters read, "All" (id 0) first. */
        @Override
        protected void onPostExecute(ArrayList<ArrayList<String>> result) {
            listCourses.clear();
            listCourses.add(new ArrayList<>(java.util.Arrays.asList("All", "0")));
            if (result != null) {
                listCourses.addAll(result);
            }
            courseFilterAdapter.notifyDataSetChanged();
            rightNavigationCourseFetchStarted = false;
        }
    }

    /** Gives every course list of the right drawer (each screen looks up its own) the course filter rows. */
    private void showCourseFilter(View view) {
        if (view instanceof ListView && view.getId() == R.id.course_list_view) {
            ((ListView) view).setAdapter(courseFilterAdapter);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showCourseFilter(((ViewGroup) view).getChildAt(i));
        }
    }

    // ---- posted work, handler messages and clicks (HomeRunnable, HomeMessageCallback, HomeClickListener)

    public static void invokeShowDialogAction(Home home) {
        if (updateContinueDialog != null && !updateContinueDialog.isShowing()) {
            updateContinueDialog.show();
        }
    }

    public static void invokeLoadCourseList(Home home) {
        home.new GetCourseData(0).execute();
    }

    public static void invokeRefreshCourses(Home home) {
        home.sendBroadcast(new Intent("com.loadcourse").setPackage(home.getPackageName()));
    }

    public static void triggerCheckAddBadgeCount(Home home) {
        int count = getPrefs(home).getInt("notification_counter", 0);
        home.floatingTextCounter.setText(String.valueOf(count));
        home.floatingTextCounter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public static void triggerLoadUserProfile(Home home) {
        home.invokeLoadUserProfile();
    }

    public static void invokeCheckEmailAgreementDone(Home home) {
        home.landingHandler.sendEmptyMessage(1);
    }

    public static boolean invokeSetHandlersMessage(Home home, Message message) {
        home.runOnUiThread(new HomeRunnable(home, message.what));
        return true;
    }

    public static boolean handleMenuBadgeMessage(Home home, Message message) {
        triggerCheckAddBadgeCount(home);
        return true;
    }

    public static boolean handleSetHandlersMessage2(Home home, Message message) {
        home.noInternetConnectionLayout.setVisibility(message.what == 0 ? View.GONE : View.VISIBLE);
        return true;
    }

    public static boolean handleChatRoomMessage(Home home, Message message) {
        return new Home3(home).handleMessage(message);
    }

    public static boolean handleSetHandlersMessage(Home home, Message message) {
        home.invokeLoadUserProfile();
        return true;
    }

    public static boolean handleDefaultMessage(Home home, Message message) {
        return false;
    }

    public static void invokeCourseTypeFilterClick(Home home, View view) {
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelCourseListFragment", null);
    }

    /** A screen's search button (searchbtnmain): the tool bar shows the search view's own field. */
    public static void handleSearchViewClick(Home home, View view) {
        home.showSearchField(false).setIconified(false);
    }

    /** The global search's button (search_action_image_button_home): the tool bar shows its box. */
    public static void invokeSearchViewClick(Home home, View view) {
        home.showSearchField(true);
    }

    /** The tool bar's second face (the search view); globalBox: with the global search's box and close. */
    private SearchView showSearchField(boolean globalBox) {
        if (viewSwitcher.getDisplayedChild() == 0) {
            viewSwitcher.showNext();
        }
        SearchView field = findViewById(R.id.searchView);
        field.findViewById(R.id.tie_search).setVisibility(globalBox ? View.VISIBLE : View.GONE);
        field.findViewById(R.id.iv_close).setVisibility(globalBox ? View.VISIBLE : View.GONE);
        return field;
    }

    public static void onSearchViewClicked(Home home, View view) {
        handleSearchViewClick(home, view);
    }

    /** The profile of the logged-in user, as the dashboard opens it. */
    public static void invokeUserProfileInfoClick(Home home, View view) {
        SharedPreferences login = home.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString("user_token", login.getString(ApplicationConstantBase.LOGIN_TOKEN, ""));
        bundle.putString("user_Id", login.getString(ApplicationConstantBase.LOGIN_USERID, ""));
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "MapleUserInfoFragment", bundle);
    }

    /** A dashboard view with no click of its own opens the dashboard. */
    public static void handleClick(View view) {
        Home home = ApplicationUtil.getHomeInstance();
        if (home != null) {
            TalbevelInternalScreenNavigation.Companion.navigateToDashboardScreen(home, null);
        }
    }

    public static void onHomeDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** Logout confirmed: the screen that shows runs the app's logout. */
    public static void onLogoutAlertConfirmed(Home home, AlertDialog.Builder builder, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (home.selectedFragment instanceof ModuleActivity) {
            ((ModuleActivity) home.selectedFragment).logoutApp();
        }
    }

    public static void onChatRoomDialogShow(Home home, AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPrimary);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorPrimary);
    }
}
