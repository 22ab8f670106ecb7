/*
 * Builds a help screen from a fixed list of help entries in a RecyclerView, plus a WebView (set to
 * GONE here) that loads either a home help page picked from app flags or a FAQ page from internal
 * storage or the bundled assets. The WebView client shows a progress dialog while a page loads and
 * sends mailto links to an email chooser. It lets the two FAQ URLs on the service host load in
 * place and posts every other URL to the openBrowser handler, which asks before starting a
 * browser. Page script can call showDialog through the AndroidJS bridge to open a dialog of FAQ
 * rows read from the database on a background thread. onAttach must run before onCreateView and
 * onResume, because it sets the context, host callback, toolbar and toggle they use.
 */
package com.talbevel.app.uilib;

import app.ui.list.CourseFeeAdapter;
import app.ui.list.CustomToggleListener;
import app.ui.list.HelpAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.animation.SimpleWebView;
import com.talbevel.app.bean.HelpDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

public class HelpDescription extends TalbevelModuleSearchImplActivity {
    /**
     * Cleared and refilled in each onCreateView, and handed to HelpAdapter as the same list
     * object, so the adapter sees exactly these entries.
     */
    ArrayList<HelpDTO> arrayList = new ArrayList<>();
    /**
     * The nested "parameters" bundle given to newInstance, read back from the arguments in
     * onCreate.
     */
    Bundle bundle;
    private Context context;
    /**
     * The screen key from newInstance. "FROM_HELP" in any case selects the home help page and
     * header, and any other value selects the FAQ page. It must be non-null by onCreateView and
     * onResume, which call equalsIgnoreCase on it.
     */
    String fromScreenName;
    /**
     * The host activity cast in onAttach, so a host that does not implement GetSelected throws
     * ClassCastException there.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private CustomToggleListener myCustomToggleListener;
    /**
     * Created in onCreateView with the calling thread's Looper, the main thread, so the
     * confirmation dialog is built on the main thread even though ClientWebView posts to it.
     */
    Handler openBrowser;
    /**
     * Shared by page start and finish. Non-null means a dialog is up, so overlapping loads create
     * at most one, and finishing a load dismisses it and nulls it for the next load.
     */
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    SimpleAlphaAnimatedTextView topHeaderText;

    /**
     * Keeps navigation inside the WebView only for the two FAQ pages and routes mail and external
     * links elsewhere.
     */
    public class ClientWebView extends WebViewClient {
        private ClientWebView() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A redirect or a second load that starts before the first finishes finds the dialog
            // already set, so no second dialog stacks up.
            if (HelpDescription.this.progressDialog == null) {
                HelpDescription.this.progressDialog = ProgressDialog.show(HelpDescription.this.context, "", HelpDescription.this.context.getString(R.string.PROGRESS_MSG), false, false);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Nulling after dismiss lets the next onPageStarted show a fresh dialog. A finish with
            // no dialog showing does nothing.
            if (HelpDescription.this.progressDialog != null && HelpDescription.this.progressDialog.isShowing()) {
                HelpDescription.this.progressDialog.dismiss();
                HelpDescription.this.progressDialog = null;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL that starts with "mailto" opens the same fixed-recipient chooser; the link's
            // own address and fields are not read.
            if (url.startsWith("mailto")) {
                HelpDescription.this.openMailBox();
                return true;
            } else if (new StringBuilder().append(ApplicationConstantBase.SERVICE_URL).append("/faqs_student.php?referrer=mobiletab").toString().equals(url) || new StringBuilder().append(ApplicationConstantBase.SERVICE_URL).append("/faqs_teacher.php?referrer=mobiletab").toString().equals(url)) {
                return false;
            } else {
                // Every other URL, http links included, is consumed here and never loaded in the
                // WebView.
                return thirdPartyUrl(url);
            }
        }

        /**
         * Packs the URL under "THIRD_URL", the key the openBrowser callback reads, and always
         * returns true so the WebView drops the navigation.
         */
        public boolean thirdPartyUrl(String url) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("THIRD_URL", url);
            msg.setData(bundle);
            HelpDescription.this.openBrowser.sendMessage(msg);
            return true;
        }
    }

    /**
     * Exposed to page script under the name "AndroidJS" in onCreateView, so a page calls
     * AndroidJS.showDialog().
     */
    public class JavaSCriptForFaq {
        private JavaSCriptForFaq() {
        }

        /**
         * The page's script calls this on the web view's own thread, so the dialog is built on the
         * main thread.
         */
        @JavascriptInterface
        public void showDialog() {
            HelpDescription.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HelpDescription.this.showDialogForEarning();
                }
            });
        }
    }

    /**
     * For example, newInstance("FROM_HELP", null) stores "fragmentname"="FROM_HELP" and a null
     * "parameters" bundle, and onCreate reads these back into fromScreenName and bundle.
     */
    public static HelpDescription newInstance(String fragmentName, Bundle parameters) {
        HelpDescription fragment = new HelpDescription();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends a SEND intent of type text/plain with a fixed one-entry recipient array and an empty
     * subject through a chooser with an empty title, so the user picks the mail app.
     */
    private void openMailBox() {
        String[] recipients = new String[]{"support@mail.example"};
        Intent email = new Intent("android.intent.action.SEND");
        email.setType("text/plain");
        email.putExtra("android.intent.extra.EMAIL", recipients);
        email.putExtra("android.intent.extra.SUBJECT", "");
        startActivity(Intent.createChooser(email, ""));
    }

    /**
     * Caches what onCreateView and onResume need. The toolbar and toggle come from the
     * ApplicationUtil singleton, not from the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        this.toolbar = ApplicationUtil.getInstance().getToolBar();
        this.myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
    }

    @Override
    public boolean onBackPressedFragment() {
        if (!(ApplicationUtil.userId == null || ApplicationUtil.userId.equalsIgnoreCase("") || !ApplicationUtil.userId.equalsIgnoreCase("1"))) {
        }
        return super.onBackPressedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and onCreateView then fails on fromScreenName,
        // so instances are expected to come from newInstance.
        if (getArguments() != null) {
            this.bundle = getArguments().getBundle("parameters");
            this.fromScreenName = getArguments().getString("fragmentname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.talbevel_helpdescription, container, false);
        // The view is made again when the screen comes back from the back stack, so the entries
        // are filled anew.
        this.arrayList.clear();
        // Twelve entries in display order. The strings "1. Content", "2. Live Class" and "3.
        // Collaboration" sit on the first entry of each group, and the other entries leave that
        // argument empty.
        this.arrayList.add(new HelpDTO("", "event_list", "Menu", "You can open drawer by clicking on it or sliding the screen from left to right.", ""));
        this.arrayList.add(new HelpDTO("", "setting_chip", "Settings", "Here you can find various options useful for application like Sync and Logout", "The drawer is divided mainly into three sections Content , Live Classes and Collaboration."));
        this.arrayList.add(new HelpDTO("1. Content", "course_dash", "My Courses", "Get information on all that is happening in your courses, how much you have completed.", ""));
        this.arrayList.add(new HelpDTO("", "assignment_and_quiz_chip", "Assignments & Quizzes", "Know about your assignments and quizzes, which are ongoing, upcoming and closed.", ""));
        this.arrayList.add(new HelpDTO("", "book_dash", "Bookmarks", "Get list of all the topic or block that you save as bookmark.", ""));
        this.arrayList.add(new HelpDTO("2. Live Class", "live_class_chip", "Live Classes", "Know about the Live Classes available in your enrolled courses (ongoing/upcoming/finished), which you can  join.", ""));
        this.arrayList.add(new HelpDTO("", "my_recording_chip", "My Recordings", "Know about the recording of live classes available in your enrolled courses.", ""));
        this.arrayList.add(new HelpDTO("3. Collaboration", "message_dash", "Messages And Alerts", "Find out who all messaged you and are looking for a communication with you. You can start new conversation with your peers.", ""));
        this.arrayList.add(new HelpDTO("", "forum_dash", "Forums", "Attend discussions and interactions with your peers and know what they are talking about.", ""));
        this.arrayList.add(new HelpDTO("", "event_dash", "Calendars", "Checkout all the events that are going to take place related to your course, quiz, and assignments in current moths and in coming month. You can also create your personal events.", ""));
        this.arrayList.add(new HelpDTO("", "survey_dash", "Surveys", "Check out what is happening in your course and university.", ""));
        this.arrayList.add(new HelpDTO("", "attendance_chip", "Attendances", "you can give your attendance by showing Attendance Code to teacher.", ""));
        SimpleWebView mWebView = (SimpleWebView) view.findViewById(R.id.webView_help);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // An orientation of 1 is LinearLayoutManager.VERTICAL, and false means the list is not
        // reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        HelpAdapter helpAdapter = new HelpAdapter();
        new ArrayList<>();
        helpAdapter.helpItems = this.arrayList;
        helpAdapter.context = this.context;
        mRecyclerView.setAdapter(helpAdapter);
        mWebView.setVisibility(View.GONE);
        // JavaScript is enabled so the loaded page can reach the AndroidJS bridge added next.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JavaSCriptForFaq(), "AndroidJS");
        // Set before any loadUrl below, so the first page load already shows the progress dialog.
        mWebView.setWebViewClient(new ClientWebView());
        // The first matching branch picks the page. A teacher package goes by the course-creator
        // flag, then difference key 4 goes by the live-class flag, then EMAIL_LOGIN 0, then the
        // two service hosts, then the live-class flag. For example, with a non-teacher package,
        // key 2, EMAIL_LOGIN 1, an unlisted host and LIVE_CLASS_CONFIG false, the
        // home_help_withoutMlive page loads.
        if (this.fromScreenName.equalsIgnoreCase("FROM_HELP")) {
            if (ApplicationUtil.checkApplicationPackage(this.context)) {
                if (ApplicationConstantBase.IS_COURSE_CREATOR) {
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_notcoursecreator));
                } else {
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.homeTeacher_HelpUrl));
                }
            } else if (ApplicationUtil.checkApplicationDifferenceKey(this.context) == 4) {
                if (ApplicationConstantBase.LIVE_CLASS_CONFIG) {
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_help_kid));
                } else {
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_help_withoutMlive_kid));
                }
            } else if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
                mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_help_withoutEnrollment));
            } else if (ApplicationConstantBase.SERVICE_URL.contains("portal-a.example")) {
                if (ApplicationConstantBase.LIVE_CLASS_CONFIG) {
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_help));
                } else {
                    // These two host branches name the no-live-class page by file name instead of
                    // by string resource.
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + "home_help_nomlive.html");
                }
            } else if (ApplicationConstantBase.SERVICE_URL.contains("portal-b.example")) {
                if (ApplicationConstantBase.LIVE_CLASS_CONFIG) {
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_help));
                } else {
                    mWebView.loadUrl(ApplicationConstantBase.assetsurl + "home_help_nomlive.html");
                }
            } else if (ApplicationConstantBase.LIVE_CLASS_CONFIG) {
                mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_help));
            } else {
                mWebView.loadUrl(ApplicationConstantBase.assetsurl + this.context.getString(R.string.home_help_withoutMlive));
            }
        } else {
            // Prefer a downloaded FAQ page, else the bundled asset
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(ApplicationUtil.getInternalStoragePath());
            String separator = File.separator;
            pathBuilder.append(separator);
            // The path is built from the internal storage root, FOLDER_NAME and "content", joined
            // by the platform separator, and ends in faq.php.
            bg.devlabs.fullscreenvideoview.AppHelpers.appendFour(pathBuilder, ApplicationConstant.FOLDER_NAME, separator, "content", separator);
            String faqPath = pathBuilder.append("faq.php").toString();
            if (bg.devlabs.fullscreenvideoview.AppHelpers.fileExists(faqPath)) {
                mWebView.loadUrl("file:///" + faqPath);
            } else {
                // The asset name comes from a string resource: the teacher FAQ file for the
                // teacher package, and the student file otherwise.
                mWebView.loadUrl("file:///android_asset/" + (ApplicationUtil.checkApplicationPackage(getActivity()) ? ApplicationUtil.getApplicatioContext().getResources().getString(R.string.faq_html_teacher) : ApplicationUtil.getApplicatioContext().getResources().getString(R.string.faq_html_student)));
            }
        }
        // Asks before opening an external link in the browser
        this.openBrowser = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The same "THIRD_URL" key that thirdPartyUrl writes.
                final String url = msg.getData().getString("THIRD_URL");
                AlertDialog.Builder builder = new AlertDialog.Builder(HelpDescription.this.getActivity());
                builder.setPositiveButton(HelpDescription.this.getString(R.string.yes_btn_heading),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The flags are set before the launch, so they are already true even
                            // if startActivity throws and lands in the catch below.
                            ApplicationConstant.WEB_BROSER_OPENED = true;
                            ApplicationConstantBase.setHomeButtonPressed(true);
                            ApplicationConstant.THIRD_PART_INVOKE = true;
                            dialog.dismiss();
                            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            // NEW_TASK starts the viewer as its own task instead of on this
                            // activity's stack.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            HelpDescription.this.getActivity().startActivity(i);
                        } catch (Exception e) {
                            // For example, a URL no installed app can view throws
                            // ActivityNotFoundException here. It is only logged, and the dialog is
                            // already dismissed.
                            ApplicationUtil.loggerInfo(e);
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel_string,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog mExitAppDialog = builder.create();
                String signupBrowserExitDialog = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.signup_browser_exit_dialog);
                // The message is set after create(), before the dialog is shown.
                mExitAppDialog.setMessage(signupBrowserExitDialog);
                mExitAppDialog.show();
                // Returning false lets Handler.handleMessage run as well, and for a plain Handler
                // that does nothing.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host under code 46 on every resume, so the host's selection
        // is restored after returning from another screen.
        this.getSelected.getSelectedFragmentName(46, false);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.login_header).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.all_header).setVisibility(View.VISIBLE);
        // The drawer indicator shows when userId is null or is neither "" nor "1". For example,
        // "42" enables the drawer toggle, while "1" or "" removes the navigation icon.
        if (ApplicationUtil.userId == null || (!ApplicationUtil.userId.equalsIgnoreCase("") && !ApplicationUtil.userId.equalsIgnoreCase("1"))) {
            this.myCustomToggleListener.setDrawerIndicatorEnabled(true);
            this.myCustomToggleListener.syncState();
        } else {
            this.toolbar.setNavigationIcon(null);
        }
        ((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain)).setVisibility(View.GONE);
        // Looked up again on each resume because the toolbar is shared and other screens change
        // its header. Both branches below check for null.
        this.topHeaderText = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        // The help branch sets only the text, and the FAQ branch also forces the header visible.
        if (this.fromScreenName.equalsIgnoreCase("FROM_HELP")) {
            if (this.topHeaderText != null) {
                this.topHeaderText.setText(getResources().getString(R.string.home_header));
            }
        } else if (this.topHeaderText != null) {
            this.topHeaderText.setVisibility(View.VISIBLE);
            this.topHeaderText.setText(getResources().getString(R.string.nav_item_faq));
        }
        sendAnalyticEventDataFireBase("Help", "", "", "", "view_screen");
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

    /**
     * Runs on the main thread, which the bridge ensures by posting here. It builds and shows the
     * dialog at once and fills its list later, once the database read on a worker thread finishes.
     * Only the non-teacher app replaces the title, so the teacher app keeps the title from the
     * layout.
     */
    public void showDialogForEarning() {
        MLog.info("=========== Inside showDialogForEarning   ==========");
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_for_faq_info, null);
        RecyclerView coursInfoRecyclerView = (RecyclerView) view.findViewById(R.id.earning_details_faq);
        CustomAnimatedTextView dialogTitle = (CustomAnimatedTextView) view.findViewById(R.id.title_dialog);
        if (!ApplicationUtil.checkApplicationPackage(this.context)) {
            dialogTitle.setText(this.context.getString(R.string.heading_faq_dialog_student));
        }
        final CustomAnimatedImageButton dialog_close_button = (CustomAnimatedImageButton) view.findViewById(R.id.close_button_ok);
        final CustomAnimatedButton dialog_ok_button = (CustomAnimatedButton) view.findViewById(R.id.okButton_faq);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.generateLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        coursInfoRecyclerView.setLayoutManager(layoutManager);
        // Each row is separated by the FAQ divider drawable.
        coursInfoRecyclerView.addItemDecoration(new ListDivider(this.context.getResources().getDrawable(R.drawable.devider_faq_list)));
        // The database read runs off the main thread. If it or the lookups after it throw,
        // including after the fragment has detached and getActivity returns null, the exception is
        // only logged and the list stays empty.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    DBAdapter.getInstance(HelpDescription.this.getActivity());
                    ArrayList faqInfoList = DBAdapter.getFaqInfoList();
                    FragmentActivity activity = HelpDescription.this.getActivity();
                    boolean teacherApp = ApplicationUtil.checkApplicationPackage(HelpDescription.this.getActivity());
                    CourseFeeAdapter courseFeeAdapter = new CourseFeeAdapter();
                    courseFeeAdapter.context = activity;
                    courseFeeAdapter.items = faqInfoList;
                    // Earnings are shown only in the teacher app, as decided by the package check.
                    courseFeeAdapter.showEarnings = teacherApp;
                    // The list is shown by now, so its adapter is set on the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is set on the main thread because the RecyclerView is
                            // already attached to the showing dialog.
                            coursInfoRecyclerView.setAdapter(courseFeeAdapter);
                        }
                    });
                } catch (Exception ex) {
                    ApplicationUtil.loggerInfo(ex);
                }
            }
        }.start();
        try {
            // The dialog may be showing before the worker thread sets the adapter, so the list can
            // appear empty for a moment.
            Dialog dailog = new Dialog(this.context, R.style.DialogFaqTheme);
            dailog.setContentView(view);
            dailog.show();
            // Both the close and OK buttons only dismiss the dialog; neither one triggers any
            // other action.
            dialog_close_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dailog.dismiss();
                }
            });
            dialog_ok_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dailog.dismiss();
                }
            });
        } catch (Exception e) {
            // Failures while building or showing the dialog, such as a context that can no longer
            // show windows, are logged, and no dialog appears.
            ApplicationUtil.loggerInfo(e);
        }
    }
}
