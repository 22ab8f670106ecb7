/*
 * Runs on the thread that created it and turns integer codes sent by the background sync service
 * into a full-width, indefinite Snackbar strip on the Home activity. Codes 2 to 6 show a warning
 * strip with a Sync Now action, which starts BGNotificationService and hands it a Messenger for
 * replies. Code 1 shows a progress strip with an indeterminate bar, and codes 7, 8 and 11 remove
 * the strip. Tapping the progress strip opens device settings when offline; otherwise a worker
 * thread reads user settings from the database and posts the result to a second Handler, which
 * opens profile edit, terms, sync summary or login. The strip is kept in a static field shared by
 * every instance, and selectedFragment must be called with the current screen's id, since some ids
 * hide, silence or rebuild the strip.
 */
package com.talbevel.app.util;



import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.GetUniversityListService;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelSyncSummary;
import com.talbevel.app.uilib.R;

import org.apache.log4j.Logger;


/**
 * This class Handler handles all messages received from APP background service
 * Different events are (when sync is in progress, or after a certain time period like
 * 7.30 hours and other messages are)  send through these handler messages to display important 
 * Messages or handle Run time issues
 */
public class SyncStripHandler extends Handler {

    /**
     * Home activity showing the sync strip
     */
    private Home mActivity;
    /**
     * selected fragment
     */
    int selectedFragmentGlobal = 0;
    /**
     * Logger
     */
    private Logger MLog;
    /**
     * Snackbar action and text views
     */
    TextView actionView, textViewText;
    /**
     * close
     */
    CustomAnimatedImageViewLayout closeStrip;
    /**
     * Drawer
     */
    CoordinatorLayout drawer_layout;
    /**
     * Shared instance handed out by getSyncStripHandler; StartSyncService wraps this instance, not
     * necessarily this, in the Messenger it gives the service.
     */
    private static SyncStripHandler localInstance = null;
    /**
     * Receives the result of the email and terms and condition check
     */
    private Handler checkEmailAgreementDoneHandler;
    /**
     * email
     */
    private int isEmailIdConfirmed = 0;
    /**
     * Terms and condition
     */
    private int isTermsAndconditionAccepted = 0;
    /**
     * update
     */
    private String is_Update_Done;
    /**
     * Sync progress
     */
    private boolean isSyncProgress;

	/**
	 * Constructor
	 * @param activity activity
	 */
    public SyncStripHandler(Home activity) {
        this.mActivity = activity;
        // The logger must exist before any other method runs, since nearly every path logs through
        // MLog.
        initializeLogger();
    }

    /**
     * Returns the shared handler, creating a new one when there is none yet
     * or when it belongs to another activity
     */
    public static SyncStripHandler getSyncStripHandler(Home home) {
        // First call creates the shared handler lazily for the given activity.
        if (localInstance == null) {
            localInstance = new SyncStripHandler(home);
            return localInstance;
        }
        // A different Home, compared by hashCode (for example a recreated activity), gets a fresh
        // handler; if the stored activity is null, the old instance is kept and returned.
        if (localInstance.mActivity != null && localInstance.mActivity.hashCode() != home.hashCode()) {
            localInstance = new SyncStripHandler(home);
            return localInstance;
        }
        return localInstance;
    }

	/**
	 * Starts the BG Sync service
	 */
    private void StartSyncService() {
        // Starts the service only when none of the four sync flags is set; otherwise it only logs.
        if (!ApplicationConstantBase.COURSE_SYNC_FLAG && !ApplicationConstantBase.FILE_SYNC_FLAG && !ApplicationConstantBase.IMAGE_SYNC_FLAG && !ApplicationConstantBase.SYNC_FLAG) {
            // If the service is already running it is stopped and then started again with the new
            // intent; otherwise it is started from the application context. Both branches set the
            // same three flags first.
            if (ApplicationUtil.isMyServiceRunning(mActivity.getBaseContext(), "com.talbevel.app.background.BGNotificationService")) {
                ApplicationConstantBase.START_SYNC_FLAG = true;
                ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                ApplicationConstantBase.isRegularSyc = true;
                // The Messenger lets the service send its codes back to handleMessage on the
                // shared instance.
                Messenger messenger = new Messenger(localInstance);
                final Intent appBGintent = new Intent(ApplicationUtil.getApplicatioContext(), BGNotificationService.class);
                appBGintent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                mActivity.stopService(appBGintent);
                mActivity.startService(appBGintent);
                MLog.warn("Sync Started from Sunc strip Sync Now Button");
            } else {
                ApplicationConstantBase.START_SYNC_FLAG = true;
                ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                ApplicationConstantBase.isRegularSyc = true;
                final Intent appBGintent = new Intent(ApplicationUtil.getApplicatioContext(), BGNotificationService.class);
                Messenger messenger = new Messenger(localInstance);
                appBGintent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                ApplicationUtil.getApplicatioContext().startService(appBGintent);
                MLog.warn("Sync Started from Sunc strip Sync Now Button");
            }
        } else {
            MLog.warn("Sync already running and user is able to view sync button");
        }
    }

    /**
     * Verifies in background whether email and terms and condition are done or not
     */
    private void checkEmailAgreementDone() {
        // The database reads run off the calling thread; the result comes back through
        // checkEmailAgreementDoneHandler, which displaySnackForSyncSummary assigns before it
        // attaches the listeners that lead here.
        Thread checkEmailAgreementThread = new Thread(this::checkEmailAgreementFromDb);
        checkEmailAgreementThread.start();
    }

    /**
     * This function is used to get user details from database and check email
     * and terms and condition agreement done or
     * not...
     */
    private void checkEmailAgreementFromDb() {
        try {
            UserEntity entity = new UserEntity();
            String userServerId = entity.getUserData("user_server_id");

            // The update status is read before the user check; it is later used by
            // handleEmailAgreementMessage to add isFromUpdate. These fields are written on the
            // worker thread and read after the message arrives.
            is_Update_Done = entity.getConfigurationInfo("build_update_status");

            // A null or empty server id sends code 1, which leads to the login screens; otherwise
            // code 0 is sent after the flags are set.
            if (userServerId != null && !userServerId.equals("")) {
                // Integer.parseInt throws on a null or non-numeric value, which drops into the
                // catch block below.
                int isEmailConfirm = Integer.parseInt(entity.getConfigurationInfo("is_email_id_confirmed"));
                int isTermsAndconditionAccept = Integer.parseInt(entity.getConfigurationInfo("is_terms_and_condition_accepted"));
                // Only the terms value picks the outcome. A value of 0 leaves terms unaccepted,
                // which leads to the terms screen. Any other value marks both as done, which leads
                // to sync summary.
                if (isTermsAndconditionAccept == 0) {
                    isEmailIdConfirmed = 1;
                    isTermsAndconditionAccepted = 0;
                } else {
                    isEmailIdConfirmed = 1;
                    isTermsAndconditionAccepted = 1;
                }
                checkEmailAgreementDoneHandler.sendEmptyMessage(0);
            } else {
                /*
                 * If User Server Id is empty.. Then back end login must happen
                 */
                checkEmailAgreementDoneHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            // On any failure both flags are treated as done and code 0 is sent, so the user goes
            // on to the sync summary.
            isEmailIdConfirmed = 1;
            isTermsAndconditionAccepted = 1;
            checkEmailAgreementDoneHandler.sendEmptyMessage(0);
        }

    }

    /*
     * This method creates the animated progress bar shown when sync is in progress
     */
    private ProgressBar createProgressBar() {
        ProgressBar mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.white)));
        mProgressBar.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Fixed height of 30 px; the top margin goes from 0 to -12, pulling the bar up over the
        // strip's top edge.
        params.height = 30;
        params.gravity = Gravity.TOP; // keep align top
        params.topMargin -= 12;
        mProgressBar.setLayoutParams(params);
        return mProgressBar;
    }

    /*
     * Create SnackBar UI
     */
    private Snackbar createSnackBarUI(String msg, boolean isSwipeRequired) {
        // The strip is anchored to the colSnack coordinator and made with empty text; callers set
        // the text on its text view.
        CoordinatorLayout coordinatorLayout = mActivity.findViewById(R.id.colSnack);
        // indefinite duration
        Snackbar snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_INDEFINITE);

        // The progress strip passes false, so swipe-to-dismiss is turned off; the warning strip
        // passes true and can be swiped away.
        if (!isSwipeRequired) {
            snackbar.setBehavior(new BaseTransientBottomBar.Behavior() {
                @Override
                public boolean canSwipeDismissView(View view) {
                    return false;
                }
            });
        }

        // Minimum width is set to the screen width in pixels so the strip spans the full display.
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        snackbar.getView().setMinimumWidth(width);

        return snackbar;
    }

    /**
     * Currently shown sync strip
     */
    static Snackbar snackbar;

    /**
     * Opens the settings when there is no internet connection
     */
    private void onInternetSettingsClick(View v) {
        // Only acts when there is no connection; when online, tapping the warning text does
        // nothing.
        if (!ApplicationUtil.checkInternetConn(ApplicationUtil.getApplicatioContext())) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            mActivity.startActivity(intent);
        }
    }

    /**
     * sets click for sync Now button
     */
    private void onSyncNowClick(View v) {
        // The strip is dismissed even when StartSyncService only logs because a sync flag is
        // already set. The static reference is not cleared here; showSyncSnackWhenSyncInProgress
        // later checks isShown.
        StartSyncService();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        MLog.warn("Sync started from Sync Strip sync button clicked");
    }

    private void onSyncSummaryStripClick(View view) {
        // Offline opens settings in a new task; online starts the background user check.
        if (!ApplicationUtil.checkInternetConn(mActivity)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } else {
            checkEmailAgreementDone();
        }
    }

    /**
     * Handles the result of the email and terms and condition check
     */

    public boolean handleEmailAgreementMessage(Message msg) {

        // Code 0 means a server id exists. The bundle always carries Login and adds isFromUpdate
        // only when the stored status is exactly "1".
        if (msg.what == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("Login", "login");
            if (is_Update_Done != null && !is_Update_Done.equals("") && is_Update_Done.equals("1")) {
                bundle.putString("isFromUpdate", "true");
            }
            // The profile edit screen is chosen by the application difference key: 4 gives the
            // kids screen, 3 gives the parent screen, and any other value gives the default
            // screen.
            if (isEmailIdConfirmed == 0) {
                ApplicationUtil.isProfleEditFirstTime = true;
                if (ApplicationUtil.checkApplicationDifferenceKey(mActivity) == 4) {
                    ApplicationUtil.openClassFinish(mActivity, "TalbevelKidsProfileEdit", bundle);
                } else if (ApplicationUtil.checkApplicationDifferenceKey(mActivity) == 3) {
                    ApplicationUtil.openClassFinish(mActivity, "TalbevelParentProfileEdit", bundle);
                } else {
                    ApplicationUtil.openClassFinish(mActivity, "TalbevelProfileEdit", bundle);
                }
            } else {
                // Terms not accepted leads to the terms screen; otherwise the sync summary opens
                // and the strip is dismissed.
                if (isEmailIdConfirmed == 1 && isTermsAndconditionAccepted == 0) {
                    ApplicationUtil.openClassFinish(mActivity, "TalbevelTermsAndConditionsFragment", bundle);
                } else {
                    ApplicationUtil.openClass(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(), null), mActivity);
                    MLog.warn("Sync started going to sync summary");
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                }
            }
        } else {
            // Code 1 acts only when the difference key is 4. The login screen is then chosen by
            // bundle value 2 or 4, then by the listed university short codes, and otherwise the
            // kid login is used. Other keys do nothing.
            if (ApplicationUtil.checkApplicationDifferenceKey(mActivity) == 4) {
                if (ApplicationUtil.checkApplicationBundle(mActivity) == 2) {
                    ApplicationUtil.openTeacherStudentNavigationFragment(mActivity, "TalbevelLoginScreenFragment", null);
                } else if (ApplicationUtil.checkApplicationBundle(mActivity) == 4) {
                    ApplicationUtil.openTeacherStudentNavigationFragment(mActivity, "TalbevelGroupLoginFragment", null);
                } else if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("cis") || ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("adl") || ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("cphrm") || ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("chipedge")) {
                    ApplicationUtil.openTeacherStudentNavigationFragment(mActivity, "TalbevelGroupLoginFragment", null);
                } else {
                    ApplicationUtil.openTeacherStudentNavigationFragment(mActivity, "TalbevelKidLoginScreenFragment", null);
                    // if user is not logged in then to go to login page
                }
            }
        }
        // Returning false tells the Handler the callback did not consume the message, so the plain
        // Handler's own handleMessage also runs.
        return false;
    }

    /**
     * sets click for sync summary action
     */
    private void onRetryEmailAgreementClick(View v) {
        checkEmailAgreementDone();
    }

    /**
     * Shows Sync progress snackbar and also adds actionListeners
     */
    private void showSyncProgressSnackbar() {
        String msgTxt = mActivity.getString(R.string.sync_from_strip);

        // No progress strip is shown on fragment 40 or in the parent app.
        if (selectedFragmentGlobal != 40 && !ApplicationUtil.isParentApp()) {
            displaySnackForSyncSummary(msgTxt, 0, 0);
        }
    }

    /**
     * If sync is in progress but snackbar is not visible then it shows
     * snackbar.
     */

    private void showSyncSnackWhenSyncInProgress() {
        // Only acts during a sync. A stored strip that is no longer shown is dismissed and dropped
        // so a fresh one is built; a visible strip is left as it is.
        if (isSyncProgress) {
            if (snackbar != null) {
                boolean isCurrent = snackbar.isShown();
                if (!isCurrent) {
                    snackbar.dismiss();
                    snackbar = null;
                }
            }
            if (snackbar == null) {
                showSyncProgressSnackbar();
            }
        }
    }

    /**
     * displays a sync reminder message with warning background and a Sync Now action
     *
     * @param string message
     * @param sync_complete unused
     * @param dataTransferConstant unused
     */
    public void displaySnackBarWithBottomMargin(String string, int sync_complete, int dataTransferConstant) {
        GetUniversityListService.getSavedUniversity(mActivity.getBaseContext());
        // Swipe is allowed here. The new strip replaces the static reference.
        snackbar = createSnackBarUI(string, true);

        TextView textViewText = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textViewText.setText(string);
        // White text of up to two lines on the warning background; tapping the text opens settings
        // only when offline.
        textViewText.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
        textViewText.setPadding(40, 0, 20, 0);
        textViewText.setMaxLines(2);
        Drawable myDrawable = ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.warning_background);
        snackbar.getView().setBackground(myDrawable);
        textViewText.setOnClickListener(this::onInternetSettingsClick);


        // The action is shown as a Sync Now button of fixed 100 px height, pulled 20 px left and
        // kept 50 px from the right edge.
        TextView actionTextViewText = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
        actionTextViewText.setVisibility(View.VISIBLE);
        actionTextViewText.setText(mActivity.getString(R.string.sync_now));
        actionTextViewText.setBackground(AppCompatResources.getDrawable(mActivity, R.drawable.rounded_background_with_grey_stroke));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100);
        layoutParams.leftMargin = -20;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 50;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        actionTextViewText.setLayoutParams(layoutParams);
        actionTextViewText.setPadding(20, 0, 20, 0);
        actionTextViewText.setOnClickListener(this::onSyncNowClick);
        if (snackbar != null) {
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
            // Margins are shifted from their current values. For example, margins of 0 become left
            // -20, right -20 and bottom -2, and the -10 side padding widens the strip past the
            // coordinator edges.
            params.setMargins(params.leftMargin - 20, params.topMargin, params.rightMargin - 20, params.bottomMargin - 2);
            ((Snackbar.SnackbarLayout) snackbar.getView()).setPadding(-10, 0, -10, 0);
            snackbar.getView().setLayoutParams(params);
            snackbar.show();
        }
    }

    /**
     * displays Sync progress Message with a progress bar
     *
     * @param string message
     * @param sync_complete unused
     * @param dataTransferConstant unused
     */
    public void displaySnackForSyncSummary(String string, int sync_complete, int dataTransferConstant) {
        // Any current strip is dismissed first so only one is on screen.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        snackbar = createSnackBarUI(string, false);
        textViewText = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);

        textViewText.setText(string);
        textViewText.setTextColor(mActivity.getResources().getColor(R.color.white));
        // The progress message is limited to one line; tapping it goes to onSyncSummaryStripClick.
        textViewText.setMaxLines(1);
        Drawable myDrawable = AppCompatResources.getDrawable(mActivity.getApplicationContext(), R.drawable.warning_background);
        snackbar.getView().setBackground(myDrawable);
        textViewText.setOnClickListener(this::onSyncSummaryStripClick);

        actionView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
        // The summary action is hidden, so the text tap is the way into the email and terms check.
        actionView.setVisibility(View.GONE);
        actionView.setText(mActivity.getString(R.string.syncsummaryheading));

        // On fragment 38 the text changes and the strip is built but not shown. Later,
        // selectedFragment with another id finds it not shown, so showSyncSnackWhenSyncInProgress
        // rebuilds and shows it.
        if (selectedFragmentGlobal == 38) {
            textViewText.setText(mActivity.getString(R.string.sync_from_strip_sync_pro));
            actionView.setVisibility(View.GONE);
        }
        // Created without a Looper, so it binds to the current thread's looper, normally the main
        // thread, since handleMessage calls this method.
        checkEmailAgreementDoneHandler = new Handler(this::handleEmailAgreementMessage);
        actionView.setOnClickListener(this::onRetryEmailAgreementClick);
        // The bar is added on top of the strip's own text and action views.
        ProgressBar progress_Bar = createProgressBar();
        ((Snackbar.SnackbarLayout) snackbar.getView()).addView(progress_Bar);
        ((Snackbar.SnackbarLayout) snackbar.getView()).setPadding(-10, 0, -10, 0);
        if (selectedFragmentGlobal != 38) {
            snackbar.show();
        }
    }

    /**
     * Method which will process msgs received from AppBGService through Local
     * handler
     *
     * @param msg Message object received from service
     */

    @Override
    public void handleMessage(final Message msg) {
        // Messages are ignored when there is no activity to draw on.
        if (mActivity == null) {
            return;
        }
        try {
            // Code 1 marks sync in progress. Codes 2 to 6 show the warning strip with different
            // texts. Codes 7 and 8 end the sync state and remove the strip, and code 11 removes
            // the strip without changing the sync state.
            switch (msg.what) {
                case 1:
                    MLog.warn(" Sync Strip Handler Sync is in Progress");
                    isSyncProgress = true;
                    showSyncProgressSnackbar();
                    break;

                case 2:
                    String msgEightHours = mActivity.getResources().getString(R.string.sync_due_for_more_than_eight_hour);
                    displaySnackBarWithBottomMargin(msgEightHours, 0, 2);
                    MLog.warn("Msg after 8 hrs event fired to Sync Strip Handler");
                    break;

                case 3:
                    String sync_due_thirty_min_with_internet = mActivity.getResources().getString(R.string.sync_due_thirty_min_with_internet);
                    displaySnackBarWithBottomMargin(sync_due_thirty_min_with_internet, 0, 2);
                    MLog.warn("Msg after 7.30 hrs event fired when internet is there to Sync Strip Handler");
                    break;

                case 4:
                    String msgSevenHours = mActivity.getResources().getString(R.string.sync_due_thirty_min_without_internet);
                    displaySnackBarWithBottomMargin(msgSevenHours, 0, 2);
                    MLog.warn("Msg after 7.30 hrs event fired when internet is not there to Sync Strip Handler");
                    break;

                case 5:
                    String msgEight = mActivity.getResources().getString(R.string.sync_due_for_more_than_eight_hour_with_internet);
                    displaySnackBarWithBottomMargin(msgEight, 0, 2);
                    MLog.warn("Msg after 8hrs  fired when internet is there to Sync Strip Handler");
                    break;

                case 6:
                    String msgOfflineActivity = mActivity.getResources().getString(R.string.sync_from_strip_offline_activity);
                    displaySnackBarWithBottomMargin(msgOfflineActivity, 0, 2);
                    MLog.warn("Sync Handlers for offline Activity msg");
                    break;

                case 7:
                    isSyncProgress = false;
                    if (snackbar != null) {
                        snackbar.dismiss();
                        snackbar = null;
                    }
                    MLog.warn("Sync Succeed event fired to Sync Strip Handler");
                    break;

                case 8:
                    isSyncProgress = false;
                    if (snackbar != null) {
                        snackbar.dismiss();
                        snackbar = null;
                    }

                    MLog.warn("Sync running event fired to Sync Strip Handler");
                    break;
                case 11:
                    if (snackbar != null) {
                        snackbar.dismiss();
                        snackbar = null;
                    } else {
                        snackbar = null;
                    }
                    break;

                default:
                    MLog.warn("Wrong msg");
                    break;
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed so a failing message does not break the looper.
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * This method is used to initialize logger
     */
    public void initializeLogger() {
        // A Log4j logger named after this class.
        MLog = Logger.getLogger(SyncStripHandler.class);
    }

    /**
     * method which used to pass the fragment id
     **/
    public void selectedFragment(int fragmentId) {
        // The id is stored first because showSyncProgressSnackbar and displaySnackForSyncSummary
        // read it.
        selectedFragmentGlobal = fragmentId;
        // These screens drop the strip. For example, with id 44 during a sync, the strip is
        // dismissed and nulled, and the call below rebuilds and shows it because 44 is not 40.
        // With id 40 the strip stays hidden.
        if (fragmentId == 40 || fragmentId == 44 || fragmentId == 28 || fragmentId == 21 || fragmentId == 47 || fragmentId == 7 || fragmentId == 157) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            snackbar = null;
        }

        showSyncSnackWhenSyncInProgress();
        // Resets the message on the text view of the last progress strip built, except on fragment
        // 38, which keeps its own text.
        if (actionView != null && textViewText != null) {
            if (selectedFragmentGlobal != 38) {
                textViewText.setText(mActivity.getString(R.string.sync_from_strip));
            }
        }

    }

}
