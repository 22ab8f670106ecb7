/*
 * Runs the update screen. It starts a central-server user check. It then asks the sync server
 * whether a newer package exists, downloads it with resume support and opens the system installer
 * on a copy of the file. When the screen is entered after a failed update, it instead resumes a
 * database step. Network and database work runs on plain threads that report back to the main
 * thread through the Handler fields built in onCreateView, and those handlers change views,
 * dialogs, tables and shared preferences. Interrupting a running sync goes through
 * SyncEventManager, whose syncInteruppted and worker callbacks re-enter this fragment between the
 * subscriptions made in onCreateView and their removal in onStop. Flags such as isUpdateRunning
 * and downloadApkHandlerCalled keep one install request from starting several downloads, and
 * download progress is broadcast on com.updateapk.progress.
 */
package com.talbevel.app.ui;

import app.ui.list.CustomToggleListener;

import android.accounts.NetworkErrorException;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAlphaAnimatedButtonTap;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.UpdateApkResDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.error.FileAlreadyExistException;
import com.talbevel.app.interfaces.ResumeDownloadTaskListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.CentralServerUserCheckService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelMainActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParseApkQueriesXML;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import app.download3.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Behaves as a fragment (it uses getActivity, setArguments and fragment lifecycle callbacks). It
 * implements ISyncSubscriber and ISyncWorkerSubscriber so SyncEventManager can call
 * syncInteruppted, workerSucceed and workerFailed once onCreateView has subscribed it.
 */
public class TalbevelUpdateApk extends TalbevelModuleSearchImplActivity implements ISyncSubscriber, ISyncWorkerSubscriber {

    /**
     * Arguments captured in onCreate; onCreateView and initData look for the fromFailUpdate and
     * frombackground keys at its top level, and it stays null when no arguments were set.
     */
    Bundle bundle;
    String fragmentName;

    /**
     * Target version as text from the server; it names the per-version download folder and is
     * parsed with Integer.parseInt wherever it is compared with apkVersionCode, so an empty string
     * makes those comparisons skip the install flow.
     */
    protected String version = "";
    /**
     * Per-version folder made by downloadApkFromServer, for example <update folder>/42/ for
     * version "42".
     */
    protected File versionFile;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Guard that lets downloadApkHandler start one download per install request; errorDownload
     * (for errors other than FileAlreadyExistException), onResume, onStop and onDestroy set it
     * back to false.
     */
    private  boolean downloadApkHandlerCalled=false;
    private CustomAnimatedImageButton helpbtnValueUpdated;
    /**
     * Installed version code, filled by checkApkUpdateOnServer; while it is still 0,
     * syncInteruppted does not start a download.
     */
    private int apkVersionCode = 0;
    private boolean dbExceptionFlag = false;
    /**
     * Set by revertDatabaseHanlder from the stored latestapk_version; any value above zero counts
     * as forced.
     */
    private boolean is_force = false;
    private CustomAnimatedTextView whatsnewtxt;
    /**
     * True when the last server answer had forceInstall "yes"; onClickDoneButton then opens
     * displayForceAlert, which offers no Later choice, instead of displayAlert.
     */
    private boolean isForcedUpdate = false;
    private RelativeLayout newFeatureRelative;
    private CustomAnimatedTextView newFeatureTxt;

    /**
     * Download parameters from the last newer-version answer; StopAllServices and syncInteruppted
     * copy them into the Bundle that downloadApkHandler reads.
     */
    private String forceInstall;
    private String apkPath;
    private String apkSize;
    private String whatsNewFeatureStr;
    /**
     * Created by createWakeLocks and acquired only by wakeDevice; onResume releases it when held.
     */
    private PowerManager.WakeLock fullWakeLock;

    private CustomAnimatedTextView txtDownloadedSize;
    private CustomAnimatedTextView txtTotalSize;
    /**
     * Build name read back from the user_setting table by initData; setData prefers it over
     * currentVersionNameFromServer.
     */
    private String currentVersionName = null;

    /**
     * Full-screen translucent dialog shown while the central check runs; the net-check broadcast,
     * contentHandler, the OK button of the central error dialog, onPause and the back key all
     * dismiss it.
     */
    private Dialog nagDialog;
    private Dialog dialogFile;
    /**
     * Request code sent with the installer intent from loadApkHandler.
     */
    private static final int APK_INSTALL_REQUEST = 1338;

    /**
     * Stops the back key from stacking several "update required" alerts over the checking dialog;
     * the alert's OK button clears it again.
     */
    private boolean isDialogShown = false;

    private CustomAnimatedTextView availableVersionTxt;
    private ProgressBar progressBar = null;
    private Toolbar toolbar;
    private CustomAnimatedTextView yourVersionTxt;
    /**
     * Lets refreshProgressHandler skip its toast on its first run; checkApkUpdateOnServer and
     * onClickDoneButton clear it once a newer version is in play.
     */
    private boolean isFirstTym = true;
    private View view;
    private AlertDialog alertbox;
    /**
     * Wait dialog for the download itself; progressDialogService below is the separate checking
     * dialog that StopAllServices opens.
     */
    private TalbevelProgressDialog progressDialog = null;
    /**
     * Every Handler below is built in onCreateView on the main thread, so background threads post
     * to them to get back onto the UI thread; a post before onCreateView has run would find the
     * field still null.
     */
    private Handler progressHandler = null;
    private Handler downloadApkHandler = null;
    private Handler loadApkHandler = null;

    private Handler contentHandler = null;
    private Handler revertDatabaseHanlder = null;
    private Handler refreshProgressHandler = null;
    private String totalSize;
    private Handler errorhandler;
    private Handler serverErrorHanlder;
    private String queryXmlPath;
    private Handler dialogHandler;
    private Handler centralServerErrorHandler;
    private Handler launchLoginHandler;

    private ProgressBar updateProgressBar;

    private CustomAnimatedTextView msgLayout;

    private CustomAlphaAnimatedButtonTap retryBTN;
    private CustomAnimatedImageViewLayout statusImage;
    private LinearLayout alertMessageLinearLayout;

    /**
     * Download currently built by downloadApkFromServer; onStop and onDestroy cancel it through
     * onCancelled.
     */
    private DownloadTask task;
    private DrawerLayout leftDrawerLayout;
    private DrawerLayout rightDrawerLayout;
    private CustomToggleListener leftNavigationDrawerToggleListener;

    private PowerManager.WakeLock partialWakeLock;
    private Context context;

    /**
     * Set only by a newer-version answer; the Done button uses its nullness to decide between
     * going straight to onClickDoneButton and asking the server first.
     */
    private String currentVersionNameFromServer = null;
    /**
     * True from the moment an install prompt opens; the large-file confirmation checks it so a
     * second prompt cannot open over the first.
     */
    private boolean flagDiasplayAlert = false;
    private TalbevelProgressDialog progressDialogService;

    private ImageView imageViewLogo = null;
    private CustomAlphaAnimatedButton DoneBtnLinear2;
    private SimpleAlphaAnimatedTextView topHeaderText;
    /**
     * Mirrors whether the arguments carry fromFailUpdate; it decides whether onCreateView starts
     * the central check or resumes a failed update.
     */
    private boolean isFromUpdateFail = false;
    private CustomToggleListener rightNavigationDrawerToggleListener;
    /**
     * Static, so every instance shares it. It is true from StopAllServices showing its dialog
     * until the download ends, the installer opens or the fragment stops. The resume-download
     * broadcast restarts StopAllServices only while it is true.
     */
    public static boolean isUpdateRunning = false;
    /**
     * Counts presses of the retry button in the failed-update banner; setData allows two attempts
     * before giving up.
     */
    private int retryCounter = 0;
    /**
     * One receiver for three actions. onResume registers it once per action, and the single
     * unregisterReceiver call in onStop removes all three registrations, because unregistering a
     * receiver drops every filter it was registered with.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                // Connectivity is back; while an install is in progress, StopAllServices sends the
                // download message again, and downloadApkHandlerCalled decides whether that really
                // starts a new download.
                if (intent.getAction().equals("com.app.resumedownload")) {
                    MLog.info("apk download Internet is back--" +isUpdateRunning );
                    if (isUpdateRunning) {
                        StopAllServices();
                    }
                }

                // A separate network-check broadcast only closes the nag dialog and leaves the
                // check it covered running.
                if (intent.getAction().equals("com.net.check.broadcast") && nagDialog != null) {
                    nagDialog.dismiss();
                }

                // Outcome of an update run, read from the isSuccess extra; startApp shows it and
                // leaves the screen after its delay. A missing extras Bundle throws here and ends
                // in the catch below, which only logs.
                if (intent.getAction().equals("com.net.updateStatus")) {
                    MLog.warn("apk update status intent received now checking status ");
                    if (intent.getExtras().getBoolean("isSuccess")) {
                        startApp(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.update_succeeded), true);
                    } else {
                        startApp(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.update_failed), false);
                    }
                }
            } catch (Exception e) {
               ApplicationUtil.loggerInfo(e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads <path>/encrypted through a CipherInputStream and writes the plain bytes to
     * <path>/decrypted, replacing any earlier file. It undoes encrypt only when both use the same
     * key bytes and the same transformation string.
     */
    public static void decrypt(String path, String fileType) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException{
        FileInputStream fds=new FileInputStream(path + "/encrypted");
        FileOutputStream fos=new FileOutputStream(path + "/decrypted");
        SecretKeySpec sks=new SecretKeySpec("PLACEHOLDER_KEY!".getBytes(), "AES");
        // The bare "AES" transformation leaves mode and padding to the provider's default, so
        // encrypt and decrypt agree only when they run under the same provider.
        Cipher cipher=Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, sks);
        CipherInputStream cis=new CipherInputStream(fds, cipher);
        int b;
        byte[] d=new byte[8];
        // read returns -1 at the end of the stream and may return fewer than eight bytes on the
        // last block, so only the b bytes actually read are written.
        while((b=cis.read(d))!=-1){
            fos.write(d, 0, b);
        }
        fos.flush();
        fos.close();
        cis.close();

    }

    /**
     * Shows the in-progress look of the banner and runs TalbevelReLaunch.updateDBExecuteQueries on
     * a background thread. The screen moves on only when a com.net.updateStatus broadcast reaches
     * broadcastReceiver, which calls startApp.
     */
    private void executeUpdateProcess() {
        // Uses views that setData binds; both callers are inside setData, after the binding.
        updateProgressBar.setVisibility(View.VISIBLE);
        statusImage.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.ic_update_success));
        msgLayout.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
        alertMessageLinearLayout.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.update_success_background));
        TalbevelReLaunch reLaunchObj = new TalbevelReLaunch();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    MLog.warn("apk update was failed earlier so resuming it");
                    // Skipped, with only a log line, when
                    // ApplicationConstantBase.IS_UPDATE_RUNNING is already set or the device is
                    // offline, so a double tap or a press without a connection does not start the
                    // database step twice.
                    if (!ApplicationConstantBase.IS_UPDATE_RUNNING && ApplicationUtil.checkInternetConn(context)) {
                        reLaunchObj.updateDBExecuteQueries(context);
                    } else {
                        MLog.warn("apk update is already running or internet is not there on update apk screen so pls wait. " +
                                "running status === " + ApplicationConstantBase.IS_UPDATE_RUNNING + "internet == " + ApplicationUtil.checkInternetConn(context));
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs after a successful central user check. On a background thread it reads
     * folder_delete_flag from the configuration table and chooses between a download-link dialog
     * and the ordinary version check. Database errors are only logged, and then neither path runs.
     */
    private void fetchUserStatusInDB() {

        new Thread("Thread1") {
            public void run() {
                try {

                    UserEntity userEntity = new UserEntity();
                    String folder_flag_delete = userEntity.getConfigurationInfo("folder_delete_flag");

                    MLog.warn("apk user folder delete flag is ==== " + folder_flag_delete);
                    // A missing row counts the same as "1". For example, null or "1" leads to
                    // dialogHandler with the central URL and university name, while "0" leads to
                    // contentHandler and then checkApkUpdateOnServer(false).
                    if (folder_flag_delete == null || folder_flag_delete.equals("1")) {
                        String apkURL = userEntity.getConfigurationInfo("central_apk_url");
                        String universityName = userEntity.getConfigurationInfo("university_name");

                        Bundle data = new Bundle();
                        data.putString("apkurl", apkURL);
                        data.putString("universityname", universityName);
                        // The Bundle carries both strings to the main thread, where dialogHandler
                        // builds the dialog; views cannot be touched from this thread.
                        Message msg = new Message();
                        msg.setData(data);
                        dialogHandler.sendMessage(msg);

                    } else {
                        MLog.info("apk User folder is not deleted it needs to be deleted so please show dialog and delete updateapk");
                        contentHandler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }.start();

    }

    /**
     * Starts the central user check when online. With no user id stored, it goes to login through
     * launchLoginHandler instead. Offline, it fills the screen from local data with initData and
     * shows a no-internet alert.
     */
    private void hitCentralServer() {
        if (ApplicationUtil.checkInternetConn(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        UserEntity userEntity = new UserEntity();
                        String userId = userEntity.getUserIdFromDB();
                        if (userId == null || userId.equals("")) {
                            launchLoginHandler.sendEmptyMessage(0);
                        } else {
                            // The result comes back through workerSucceed or workerFailed, which
                            // react only to a worker whose name equals
                            // ApplicationConstantBase.CENTRAL_SERVER_USER_CHECK.
                            INetworkService networkService = SyncManager.getInstance().createService(CentralServerUserCheckService.class);
                            if (networkService != null) {
                                networkService.setModuleType("centralusercheck");
                                networkService.setContext(context);
                                networkService.setInput();

                            }
                            SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                        }
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                }
            }).start();
        } else {
            initData();
            ApplicationUtil.showAlertDialog(context, ApplicationUtil.getApplicatioContext().getString(R.string.update_no_internet)).show();
        }
    }


    /**
     * Compares the exact class name of each running service reported by ActivityManager;
     * Integer.MAX_VALUE asks for the whole list, and an empty list gives false.
     */
    private boolean isMyServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pops the top back-stack entry of the shared fragment manager; popBackStack is asynchronous,
     * so the screen changes on a later main-thread pass.
     */
    private void launchLogin() {
        FragmentManager fm = ApplicationUtil.getFragmentManager();
        fm.popBackStack();

    }

    /**
     * Factory that passes values through setArguments so they survive re-creation of the fragment.
     * The name goes under fragmentname and the caller's bundle is nested under parameters;
     * onCreate keeps the whole arguments bundle, and the fromFailUpdate lookups read its top
     * level.
     */
    public static TalbevelUpdateApk newInstance(String fragmentName, Bundle param1) {
        TalbevelUpdateApk fragment = new TalbevelUpdateApk();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds, without starting, a DownloadTask that writes through a temporary
     * <outputName>.download file in outputDir toward <outputName>, with the listener below driving
     * the UI. totalSize is the byte count as text, so a non-numeric or null value throws
     * NumberFormatException. Callers that catch only MalformedURLException let that exception pass
     * up.
     */
    private DownloadTask resumeDownloadTask(String url, String outputName, String outputDir, String totalSize) throws MalformedURLException {
        DownloadTask downloadTask = null;
        File outputFile = null;
        // Every callback sets view properties directly, which Android permits only on the main
        // thread, so DownloadTask has to invoke the listener there.
        ResumeDownloadTaskListener listener = new ResumeDownloadTaskListener() {

            @Override
            public void updateProcess(DownloadTask downloadTask) {
                Intent apk_download_progressbar_intent = new Intent("com.updateapk.progress");
                // Sends the task's progressPercent as an int; the end of a download is signalled
                // separately with -1.
                apk_download_progressbar_intent.putExtra("progress", (int) downloadTask.progressPercent);
                context.sendBroadcast(apk_download_progressbar_intent);
                // The shown size counts bytes kept from an earlier attempt. With startOffset at 2
                // MB already on disk and downloadedBytes at 1 MB fetched now, the label reads
                // about 3 MB out of totalSize.
                txtDownloadedSize.setText(ApplicationUtil.getFileSize(downloadTask.downloadedBytes + downloadTask.startOffset) + "");
                txtTotalSize.setText(" /" + ApplicationUtil.getFileSize(downloadTask.totalSize));
                progressBar.setProgress((int) downloadTask.progressPercent);
                DoneBtnLinear2.setEnabled(false);
                MLog.info("Update Process===" + (downloadTask.downloadedBytes + downloadTask.startOffset));
            }

            @Override
            public void preDownload(DownloadTask downloadTask) {
                // Old dialogs are closed first so that only one wait indicator is on screen when
                // the download begins.
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (progressDialogService != null) {
                        progressDialogService.dismiss();
                    }
                    // When a file of exactly the expected size already exists, no bytes need
                    // fetching, so a wait dialog replaces the progress bar; otherwise the size
                    // labels appear, starting at the resumed offset.
                    if (checkFileExist()) {
                        progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.please_wait_loading));
                        progressDialog.setCancelable(false);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        txtDownloadedSize.setVisibility(View.VISIBLE);
                        txtTotalSize.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        txtDownloadedSize.setText(ApplicationUtil.getFileSize(downloadTask.downloadedBytes + downloadTask.startOffset) + "");
                        txtTotalSize.setText(" /" + ApplicationUtil.getFileSize(downloadTask.totalSize));

                    }
                    // Done stays disabled until finishDownload or errorDownload re-enables it, so
                    // a second tap cannot start another install request mid-download.
                    DoneBtnLinear2.setEnabled(false);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while preparing the UI clears isUpdateRunning and broadcasts the
                    // progress action without any progress extra.
                    isUpdateRunning = false;
                    Intent progressintent = new Intent("com.updateapk.progress");
                    context.sendBroadcast(progressintent);
                }
            }

            @Override
            public void finishDownload(DownloadTask downloadTask) {
                // The download is complete, so progress views are hidden and loadApkHandler copies
                // the file and opens the installer; -1 then tells progress listeners the download
                // has ended.
                progressBar.setVisibility(View.GONE);
                txtDownloadedSize.setVisibility(View.GONE);
                txtTotalSize.setVisibility(View.GONE);
                DoneBtnLinear2.setEnabled(true);
                loadApkHandler.sendEmptyMessage(0);
                Intent progressintent = new Intent("com.updateapk.progress")
                .putExtra("progress", -1);
                context.sendBroadcast(progressintent);
            }

            @Override
            public void errorDownload(DownloadTask downloadTask, Throwable error) {

                // FileAlreadyExistException means the file is already complete, so the install
                // step runs just as after a finished download, and none of the failure handling
                // below applies to it.
                if(error !=null){
                    if(error instanceof FileAlreadyExistException){
                        loadApkHandler.sendEmptyMessage(0);
                    }

                }
                if(error !=null){
                    // A network error shows a toast and broadcasts -1, and like every other
                    // failure except FileAlreadyExistException it then also reaches errorhandler.
                    if (error instanceof NetworkErrorException) {
                        Toast.makeText(context, R.string.update_installed, Toast.LENGTH_LONG).show();
                        Intent progressintent = new Intent("com.updateapk.progress").putExtra("progress", -1);
                        context.sendBroadcast(progressintent);
                    }

                    if(!(error instanceof FileAlreadyExistException)) {
                        errorhandler.sendEmptyMessage(0);
                    }
                }


                // Clearing downloadApkHandlerCalled lets the next install request start a fresh
                // download; after FileAlreadyExistException the flag stays set.
                if (error != null && !(error instanceof FileAlreadyExistException)) {
                    Toast.makeText(context, context.getString(R.string.update_error_prefix) + error.getMessage(), Toast.LENGTH_LONG).show();
                    downloadApkHandlerCalled=false;
                }
                // Runs for every error, including null: progress views are hidden, isUpdateRunning
                // is cleared and Done is enabled again.
                progressBar.setVisibility(View.GONE);
                txtDownloadedSize.setVisibility(View.GONE);
                txtTotalSize.setVisibility(View.GONE);
                isUpdateRunning = false;
                if(progressDialog != null) {
                    progressDialog.dismiss();
                }

                DoneBtnLinear2.setEnabled(true);

                // Every error path ends with a -1 broadcast. Together with the
                // NetworkErrorException branch and errorhandler, one failure can send -1 up to
                // three times.
                Intent progressintent = new Intent("com.updateapk.progress").putExtra("progress", -1);
                context.sendBroadcast(progressintent);
            }
        };

        // The task keeps the hosting activity as its context; the URL check below runs before any
        // file is touched.
        FragmentActivity activity = getActivity();
        downloadTask = new DownloadTask();
        downloadTask.totalSize = 0L;
        downloadTask.url = url;
        // Validates the address; throws MalformedURLException for a bad one
        new URL(url);
        downloadTask.listener = listener;

        // Example: outputDir <update folder>/42/ and outputName <prefix>42 give the final file
        // <update folder>/42/<prefix>42 and the temporary file <update
        // folder>/42/<prefix>42.download.
        outputFile = new File(outputDir, outputName);
        downloadTask.outputFile = outputFile;

        File tmpFile = new File(outputDir, outputName + ".download");
        downloadTask.tempFile = tmpFile;

        downloadTask.context = activity;
        downloadTask.totalSize = Long.parseLong(totalSize);
        return downloadTask;
    }

    /**
     * Ends the update screen. It clears IS_UPDATE_RUNNING, colours the banner for success or
     * failure, hides the spinner and, five seconds later, replaces the content frame. It uses
     * views that setData binds, and both callers reach it on the main thread, to whose looper new
     * Handler() attaches the delayed step.
     */
    private void startApp(String message, boolean isSuccess) {
        ApplicationConstantBase.IS_UPDATE_RUNNING = false;
        retryBTN.setVisibility(View.INVISIBLE);
        if (isSuccess) {
            msgLayout.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
            statusImage.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.ic_update_success));
            alertMessageLinearLayout.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.update_success_background));
        } else {
            msgLayout.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.update_error_text));
            statusImage.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.ic_update_failed));
            alertMessageLinearLayout.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.update_error_background));
        }
        msgLayout.setText(message);
        updateProgressBar.setVisibility(View.INVISIBLE);
        new android.os.Handler().postDelayed(() -> {
            try {

                SharedPreferences prefs = context.getSharedPreferences(
                        ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
                String loginFromShared = prefs.getString(
                        ApplicationConstantBase.LOGIN_TOKEN, "");
                // An empty LOGIN_TOKEN, including a missing key through the "" default, counts as
                // logged out and leads to the login screen; any token leads to the course list.
                if (loginFromShared.equalsIgnoreCase("")) {
                    FragmentManager fm = ApplicationUtil.getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment fragment = TalbevelMainActivity.newInstance(TalbevelMainActivity.class.getName(), null);
                    ft.replace(R.id.content_frame, fragment);
                    ft.commit();

                } else {
                    FragmentManager fm = ApplicationUtil.getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment fragment = TalbevelCourseListFragment.newInstance(TalbevelCourseListFragment.class.getName(), null);
                    ft.replace(R.id.content_frame, fragment);
                    ft.commit();

                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
                e.printStackTrace();
            }
        }, 5000);


    }

    /**
     * Prepares to install. It shows a non-cancelable checking dialog, then on a background thread
     * either asks SyncEventManager to interrupt a running course, file or image sync or, when none
     * runs, posts the download parameters to downloadApkHandler. In the interrupt case the
     * download starts later from syncInteruppted; with a sync running but no access token, nothing
     * is posted.
     */
    public void StopAllServices() {
        // Set before anything else so the install-status monitoring flag is on even if showing the
        // dialog fails.
        ApplicationConstantBase.apkinstallStatusMonitor = true;

        // A repeat call while the dialog is up keeps that dialog and leaves isUpdateRunning alone,
        // but still runs the thread below.
        if (progressDialogService != null && progressDialogService.isShowing()) {
            System.out.println("apk stop services progress dialog is already displayed");
        } else {
            progressDialogService = new TalbevelProgressDialog(context).show(getActivity(), "", getString(R.string.update_checking));
            progressDialogService.setCancelable(false);
            isUpdateRunning = true;
            // The listener gets both key-down and key-up events for one press; isDialogShown stops
            // the second event from opening a duplicate alert. Returning false leaves the key
            // unconsumed, and setCancelable(false) keeps back from closing the checking dialog.
            progressDialogService.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isDialogShown) {
                        MLog.info("Please wait update process is running");
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setCancelable(false).setMessage(R.string.update_required_message)
                                .setNeutralButton(R.string.update_ok, (dialog1, which) -> {
                                    dialog1.cancel();
                                    isDialogShown = false;
                                });
                        alertDialogBuilder.show();
                        isDialogShown = true;

                    }

                }
                return false;
            });
        }
        new Thread(() -> {
            SyncEventManager mSyncEventManager = SyncEventManager.getInstance();
            // Each of the three sync flags counts; any one set means a sync must be interrupted
            // before the download may begin.
            if (ApplicationConstantBase.COURSE_SYNC_FLAG || ApplicationConstantBase.FILE_SYNC_FLAG || ApplicationConstantBase.IMAGE_SYNC_FLAG) {
                MLog.warn("apk sync is running so interupt event is called");
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                    mSyncEventManager.fireEventSyncInterrupted(context, SyncManager.getInstance().syncId, false);
                }
            } else {
                MLog.warn("sync is not running so please go ahead apk installation === " + downloadApkHandlerCalled);
                // obtainMessage takes a pooled Message; because the handler belongs to the main
                // thread, the download starts there, not on this worker thread.
                Message msg = downloadApkHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("ver", version);
                data.putString("apkPath", apkPath);
                data.putString("forceInstall", forceInstall);
                data.putString("apksize", apkSize);
                msg.setData(data);
                downloadApkHandler.sendMessage(msg);
            }

        }).start();

    }

    /**
     * Asks the sync server, on a background thread, whether a version newer than the installed
     * code exists. A newer answer is stored in fields, in the user_setting and configuration
     * tables and in APP_SHARED_PREFS_INFO, then progressHandler gets what 1 when flagIsUpdate is
     * true, so it continues into onClickDoneButton, or 0 to refresh only. An up-to-date device
     * goes to refreshProgressHandler, a missing answer, path or version to errorhandler, and any
     * exception to serverErrorHanlder. Offline, only updateAlreadyExist runs.
     */
    public void checkApkUpdateOnServer(boolean flagIsUpdate) {
        MLog.info("update apk checkApkUpdateOnServer called");
        if (ApplicationUtil.checkInternetConn(context)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    String tabVersionId = "0";
                    UpdateApkResDTO apkResPonse = new UpdateApkResDTO();
                    try {

                        try {

                            MLog.info("update apk inside check update called");
                            // The query lists are static and shared, so they are emptied before a
                            // new answer can fill them.
                            TalbevelParseApkQueriesXML.versionIdArrayList = new ArrayList<>();
                            TalbevelParseApkQueriesXML.finalQueryArrayList = new ArrayList<>();
                            apkVersionCode = ApplicationUtil.getCurrentIntsallVersion(context);
                            UserEntity userEntity = new UserEntity();
                            String userId = userEntity.getUserIdFromDB();
                            String accessToke = userEntity.getUserSettings("token", userId);
                            LoginDTO randomDTO = new LoginDTO();
                            randomDTO.setUserid(userId);
                            // The request carries a timestamp and a device token computed from it,
                            // alongside the user id and stored access token.
                            long randomNumber = ApplicationUtil.getCurrentUnixTime();
                            randomDTO.setTimeStamp(randomNumber);
                            String localToken = ApplicationUtil.getDeviceLocalToken(randomNumber, context);
                            randomDTO.setLocalDeviceToken(localToken);
                            apkResPonse = ApplicationUtil.getInstance().getSyncServer().checkApkUpdate(userId, apkVersionCode, accessToke, randomDTO, context,
                                    ApplicationConstant.APP_NAME);

                            if (apkResPonse != null) {
                                if (apkResPonse.getApkPath() != null) {
                                    if (apkResPonse.getVersion() != null
                                            && !apkResPonse.getVersion().equals("")) {
                                        // Numeric comparison: installed 40 and server "42" count
                                        // as newer, while "40" or "39" go to
                                        // refreshProgressHandler. A non-numeric version throws and
                                        // ends in serverErrorHanlder.
                                        if (apkVersionCode < Integer
                                                .parseInt(apkResPonse.getVersion())) {
                                            isFirstTym = false;
                                            version = apkResPonse.getVersion();
                                            Looper.prepare();
                                            // getForceInstall() has to be non-null here, or the
                                            // exception lands in serverErrorHanlder. The forced
                                            // branch stores the version as latestapk_version and
                                            // in tabVersionId; the optional branch stores "0" and
                                            // leaves tabVersionId at "0". revertDatabaseHanlder
                                            // later reads that value to set APK_FORCE_FLAG.
                                            if (apkResPonse.getForceInstall().equals("yes")) {
                                                ContentValues userValues = new ContentValues();
                                                userValues.put("latestapk_version", apkResPonse.getVersion());
                                                userValues.put("available_build_name", apkResPonse.getVersionName());
                                                tabVersionId = apkResPonse.getVersion();
                                                UserEntity userSettings = new UserEntity();
                                                userSettings.updateUserSettingDataInDB(userValues, ApplicationUtil.userId);

                                                ContentValues configurationValues = new ContentValues();
                                                configurationValues.put("value", apkResPonse.getApkTotalSize());
                                                userSettings.updateConfigurationDataInDB(configurationValues, "apk_total_size");

                                                isForcedUpdate = true;
                                                version = apkResPonse.getVersion();
                                                apkPath = apkResPonse.getApkPath();
                                                forceInstall = apkResPonse.getForceInstall();
                                                apkSize = apkResPonse.getApkTotalSize();
                                                currentVersionName = apkResPonse.getVersionName();
                                                whatsNewFeatureStr = apkResPonse.getWhatsNewFeature();
                                                totalSize = apkResPonse.getApkTotalSize();
                                                queryXmlPath = apkResPonse.getQueryXmlPath();
                                                currentVersionNameFromServer = apkResPonse.getVersionName();
                                            } else {
                                                UserEntity userSettings = new UserEntity();
                                                ContentValues userValues = new ContentValues();
                                                userValues.put("available_build_name", apkResPonse.getVersionName());
                                                userValues.put("latestapk_version", "0");
                                                userSettings.updateUserSettingDataInDB(userValues, ApplicationUtil.userId);

                                                ContentValues configurationValues = new ContentValues();
                                                configurationValues.put("value", apkResPonse.getApkTotalSize());
                                                userSettings.updateConfigurationDataInDB(configurationValues, "apk_total_size");

                                                isForcedUpdate = false;
                                                version = apkResPonse.getVersion();
                                                apkPath = apkResPonse.getApkPath();
                                                forceInstall = apkResPonse.getForceInstall();
                                                apkSize = apkResPonse.getApkTotalSize();
                                                currentVersionName = apkResPonse.getVersionName();
                                                whatsNewFeatureStr = apkResPonse.getWhatsNewFeature();

                                                totalSize = apkResPonse.getApkTotalSize();
                                                queryXmlPath = apkResPonse.getQueryXmlPath();
                                                currentVersionNameFromServer = apkResPonse.getVersionName();

                                            }

                                            // available_build is written for both kinds of update,
                                            // unlike latestapk_version.
                                            ContentValues userValues = new ContentValues();
                                            userValues.put("available_build", apkResPonse.getVersion());
                                            UserEntity userSettings = new UserEntity();
                                            userSettings.updateUserSettingDataInDB(userValues, ApplicationUtil.userId);

                                            // Example: forced version 42 leaves available_build 42
                                            // and latestapk_version 42; optional version 42 leaves
                                            // available_build 42 and latestapk_version 0. If the
                                            // fragment has been detached, getActivity() returns
                                            // null and the exception goes to serverErrorHanlder.
                                            SharedPreferences prefs = getActivity().getSharedPreferences(
                                                    ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = prefs.edit();


                                            MLog.info("apk update version is--> " +version);
                                            if (version != null) {
                                                editor.putInt("available_build", Integer.parseInt(version));
                                            }
                                            editor.commit();
                                            if (tabVersionId != null && !tabVersionId.equals("")) {
                                                editor.putInt("latestapk_version", Integer.parseInt(tabVersionId));
                                            }
                                            editor.commit();

                                            // The read-backs only log whether the commits landed;
                                            // they change nothing.
                                            if (prefs.contains("available_build")) {
                                                MLog.info("apk update available_build is--> " +prefs.getInt("available_build", 0));
                                            } else {
                                                MLog.info("apk update prefs is null");
                                            }


                                            if (prefs.contains("latestapk_version")) {
                                                MLog.info("apk update latestapk_version is--> " +prefs.getInt("latestapk_version", 0));
                                            } else {
                                                MLog.info("apk update latestapk_version prefs is null");
                                            }

                                            // The cleaned flag, whats-new text and query XML path
                                            // go to the configuration table; initData reads
                                            // whats_new_feature back to fill the screen.
                                            ContentValues apkCleanedFagValues = new ContentValues();
                                            apkCleanedFagValues.put("value", apkResPonse.getApkCleanedFlag());
                                            userSettings.updateConfigurationDataInDB(apkCleanedFagValues, "apk_cleaned_flag");

                                            ContentValues whatsNewFeature = new ContentValues();
                                            whatsNewFeature.put("value", apkResPonse.getWhatsNewFeature());
                                            userSettings.updateConfigurationDataInDB(whatsNewFeature, "whats_new_feature");

                                            ContentValues apkQueriesPathFlag = new ContentValues();
                                            apkQueriesPathFlag.put("value", apkResPonse.getQueryXmlPath());
                                            userSettings.updateConfigurationDataInDB(apkQueriesPathFlag, "apk_queries_path");


                                            // what 1 tells progressHandler to continue into
                                            // onClickDoneButton; what 0 only refreshes the screen.
                                            if (flagIsUpdate) {
                                                progressHandler.sendEmptyMessage(1);
                                            } else {
                                                progressHandler.sendEmptyMessage(0);
                                            }

                                        } else {
                                            MLog.info("update apk updated version installed in device");
                                            refreshProgressHandler.sendEmptyMessage(0);
                                        }
                                    } else {
                                        errorhandler.sendEmptyMessage(0);
                                    }

                                } else {
                                    errorhandler.sendEmptyMessage(0);
                                }


                            } else {
                                errorhandler.sendEmptyMessage(0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);

                            serverErrorHanlder.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                        serverErrorHanlder.sendEmptyMessage(0);
                    }
                }

            }).start();

        } else {
            updateAlreadyExist();
        }
    }

    /**
     * Returns true only when <update folder>/<version>/<update_file_prefix><version> exists and
     * its length equals totalSize exactly, for example a 5242880-byte file with totalSize
     * "5242880". It creates the update folder as a side effect. exists() is checked first, so
     * totalSize is parsed only when the file is there, and a null or non-numeric value then throws
     * NumberFormatException.
     */
    public boolean checkFileExist() {
        String filePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.UPDATE_FOLDER_NAME +
                File.separator;
        File dir = new File(filePath);
        if (!dir.exists()){
            dir.mkdirs();
        }

        filePath = filePath + version + File.separator;
        String fileName = ApplicationUtil.getApplicatioContext().getString(R.string.update_file_prefix) + version;
        File outputFile = new File(filePath, fileName);

        if (outputFile.exists() && Long.parseLong(totalSize) == outputFile.length()) {
            Log.v(null, "Output file already exists. Skipping download.");
            return true;
        }
        return false;
    }

    /**
     * Creates but does not acquire two wake locks. The full one, which turns the screen on when
     * acquired, is used by wakeDevice; the partial one is acquired by onPause. onResume releases
     * either one if held, and until this method runs both fields stay null, so those callbacks
     * skip them.
     */
    public void createWakeLocks() {
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        fullWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "Loneworker - FULL WAKE LOCK");

        partialWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "Loneworker - PARTIAL WAKE LOCK");
    }

    /**
     * Prompt for an optional update. Later clears flagDiasplayAlert and enables Done again.
     * Install stops BGNotificationService when it is running and then calls StopAllServices. The
     * flag is set when the prompt opens, so the large-file confirmation cannot open a second
     * prompt meanwhile.
     */
    @Override
    public void displayAlert() {
        MLog.info("apk update display alert is called ");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        flagDiasplayAlert = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.update_install_message));
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.update_later, (dialog, which) -> {
            flagDiasplayAlert = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            DoneBtnLinear2.setEnabled(true);
        });
        builder.setPositiveButton(R.string.update_install, (dialog, which) -> {
            flagDiasplayAlert = true;
            if (isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
                Intent notification = new Intent(context,
                        BGNotificationService.class);
                context.stopService(notification);
            }
            StopAllServices();
        });
        builder.show();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a non-cancelable dialog whose text names the university, with a clickable link to url
     * built by Html.fromHtml; LinkMovementMethod lets a tap on the anchor open it. The dialog has
     * no buttons, so it closes only by dismissal, as onFragmentKeyDown does through alertbox.
     */
    public void displayAlertUser(String url, String universityName) {

        MLog.warn("apk open URL is==== " + url);
        String[] formatArgs = new String[2];
        LayoutInflater factory = LayoutInflater.from(context);
        final View alertDialogView = factory.inflate(R.layout.update_apk_alert_dialog, null);
        AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
        alertBox.setTitle(R.string.update_title);
        alertBox.setCancelable(false);
        alertBox.setView(alertDialogView);

        CustomAnimatedTextView alertMessageBody = (CustomAnimatedTextView) alertDialogView.findViewById(R.id.alertMessageBody);
        alertMessageBody.setMovementMethod(LinkMovementMethod.getInstance());
        // The name is wrapped in quotes and followed by a comma before getStringFormat substitutes
        // it into update_available_message.
        formatArgs[0] = "\"" + universityName + "\",";
        alertMessageBody.setText(ApplicationUtil.getStringFormat(context, R.string.update_available_message, formatArgs));
        CustomAnimatedTextView alertMessageLink = (CustomAnimatedTextView) alertDialogView.findViewById(R.id.alertMessageLink);
        alertMessageLink.setClickable(true);
        alertMessageLink.setMovementMethod(LinkMovementMethod.getInstance());
        formatArgs[1] = "\"" + universityName + "\"";
        alertMessageLink.setText(Html.fromHtml("<a href=\""+url+"\">Download Link</a> "));


        // Kept in a field so onFragmentKeyDown can close it when the user goes back.
        alertbox = alertBox.create();
        alertbox.show();
    }

    /**
     * Shown when the central user check fails. OK also dismisses the nag dialog, which would
     * otherwise keep covering the screen. Nothing appears when the fragment has no context.
     */
    public void displayCentralErrorMsg(String errMsg) {
        if (context != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setMessage(errMsg);
            builder.setTitle(R.string.update_title);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.update_ok, (dialog, which) -> {
                if (nagDialog != null) {
                    nagDialog.dismiss();
                }
            });
            builder.show();
        }
    }


    /**
     * Database error dialog whose OK button posts to revertDatabaseHanlder so APK_FORCE_FLAG is
     * recomputed from the stored latestapk_version. The dialog is built from getActivity() before
     * the context check, so it needs an attached activity.
     */
    public void displayDBErrorMsg(String errMsg) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .create();
        dialog.setTitle(R.string.update_title);

        dialog.setMessage(errMsg);

        dialog.setButton(getResources().getString(R.string.update_ok),
                (dialog1, which) -> revertDatabaseHanlder.sendEmptyMessage(0));

        if (context != null) {
            dialog.show();
        }
    }

    /**
     * Plain message dialog with a single OK button that only closes it. Exceptions such as a
     * missing activity or a window that cannot be shown are logged instead of thrown.
     */
    @Override
    public void displayErrorMsg(String errMsg) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(R.string.update_whats_new);

            dialog.setMessage(errMsg);
            dialog.setButton(getResources().getString(R.string.update_ok),
                    (dialog1, which) -> {
                        // Dismiss alert.
                    });
            dialog.show();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Prompt for a forced update, with only Update now. When BGNotificationService is running, it
     * is stopped and a sync interrupt is fired with true. StopAllServices follows either way and
     * may fire its own interrupt if a sync flag is still set.
     */
    public void displayForceAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.update_confirm_message));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update_now, (dialog, which) -> {
            flagDiasplayAlert = true;
            if (isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
                Intent notification = new Intent(context,
                        BGNotificationService.class);

                context.stopService(notification);
                SyncEventManager mSyncEventManager = SyncEventManager.getInstance();
                mSyncEventManager.fireEventSyncInterrupted(context, SyncManager.getInstance().syncId, true);
            } else {
                Log.d("output", "apk force BGSyncService service is already stop");
            }
            StopAllServices();
        });
        builder.show();

    }

    /**
     * Creates <update folder>/<version>/ if needed and starts a resumable download of apkPath into
     * it under update_file_prefix plus version; version 42 gives <update folder>/42/<prefix>42. A
     * malformed URL goes to errorhandler and nothing starts.
     */
    public void downloadApkFromServer(final String version, final String apkPath, final String apkSize) {

        // setup file path
        String filePath = ApplicationUtil.getInternalStoragePath() +
                File.separator + ApplicationConstant.UPDATE_FOLDER_NAME +
                File.separator;

        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        filePath = filePath + version + File.separator;
        versionFile = new File(filePath);
        if (!versionFile.exists()) {
            versionFile.mkdirs();
        }

        String fileName = context.getResources().getString(R.string.update_file_prefix) + version;

        try {
            task = resumeDownloadTask(apkPath, fileName, filePath, apkSize);
        } catch (MalformedURLException e) {
            ApplicationUtil.loggerInfo(e);
            errorhandler.sendEmptyMessage(0);
            return;
        }
        // execute hands the work to DownloadTask; progress and outcome come back through the
        // listener built in resumeDownloadTask.
        task.execute();

    }

    /**
     * Encrypts <pathString>/<fileType> into <pathString>/encrypted, replacing any earlier file,
     * with the same key bytes and transformation as decrypt so the two are inverses.
     */
    public void encrypt(String pathString, String fileType) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException {

        FileInputStream fis = new FileInputStream(
                pathString + "/" + fileType);
        FileOutputStream fos = new FileOutputStream(pathString + "/encrypted");
        SecretKeySpec sks = new SecretKeySpec("PLACEHOLDER_KEY!".getBytes(),
                "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, sks);
        CipherOutputStream cos = new CipherOutputStream(fos, cipher);
        int b;
        byte[] d = new byte[8];
        while ((b = fis.read(d)) != -1) {
            cos.write(d, 0, b);
        }
        cos.flush();
        // Closing the CipherOutputStream runs the cipher's final step, which writes the last
        // padded block; the encrypted file is complete only after this call.
        cos.close();
        fis.close();
    }

    /**
     * Reloads what the screen shows from local storage and passes the failed-update flags to
     * setData. Both flags default to false. frombackground is read only when fromFailUpdate is
     * present, and getBoolean returns false for a missing key.
     */
    public void initData() {
        boolean isFromUpdateFail=false;
        boolean isFromBackground=false;
        if(bundle!=null && bundle.containsKey("fromFailUpdate")) {
           isFromUpdateFail =bundle.getBoolean("fromFailUpdate");
           isFromBackground =bundle.getBoolean("frombackground");
        }

        ApplicationUtil.getCurrentIntsallVersion(context);

        whatsNewFeatureStr = ApplicationUtil.getInstance().getColumnFormTable(context,
                "configuration", new String[]
                        {"value"},
                " key='whats_new_feature' ");

        // The build name stored by checkApkUpdateOnServer for ApplicationUtil.userId; setData
        // falls back to other names when this is null, empty or the text "null".
        currentVersionName = ApplicationUtil.getInstance().getColumnFormTable(
                context,
                "user_setting",
                new String[]{"available_build_name"},
                " user_id='"
                        + ApplicationUtil.userId + "' ");
        setData(isFromUpdateFail,isFromBackground);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs before onCreate and onCreateView, so context, the shared toolbar and the drawers are
     * ready for them. The host activity must implement GetSelected, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        leftNavigationDrawerToggleListener = ApplicationUtil.getInstance().getToggle();
        rightNavigationDrawerToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        leftDrawerLayout = ApplicationUtil.getInstance().getDrawer();
        rightDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();

    }

    /**
     * Entry to the install flow, used only when the known server version beats the installed code,
     * for example version "42" against apkVersionCode 40. It resets the static query lists and
     * deletes backups, then opens the matching prompt. An unknown or not newer version goes to
     * refreshProgressHandler instead.
     */
    public void onClickDoneButton() {
        if (version != null && !version.equalsIgnoreCase("")
                && apkVersionCode < Integer
                .parseInt(version)) {
            ApplicationConstantBase.APK_NOTIFICATION_FLAG = true;
            isFirstTym = false;
            TalbevelParseApkQueriesXML.finalTagArrayList = new ArrayList<>();
            TalbevelParseApkQueriesXML.finalQueryArrayList = new ArrayList<>();
            TalbevelParseApkQueriesXML.tagArrayList = new ArrayList<>();
            ApplicationUtil.deleteBackUpFiles();
            // Large packages ask first: when getNetworkState returns 2 and isFileGreaterThanMB
            // accepts the size, a confirmation shows the size as formatted by getFileSize before
            // any install prompt.
            if (apkSize != null && ApplicationUtil.isFileGreaterThanMB(Long.parseLong(apkSize)) && ApplicationUtil.getNetworkState(getActivity()) == 2) {
                AlertDialog.Builder alertadd = new AlertDialog.Builder(
                        context);
                alertadd.setCancelable(false);
                if (apkSize != null) {

                    alertadd.setMessage(context
                            .getString(
                                    R.string.update_version_available,
                                    ApplicationUtil
                                            .getFileSize(Long
                                                    .parseLong(apkSize))));
                }
                alertadd.setPositiveButton(R.string.update_install,
                        (dialog, sumthin) -> {
                            // flagDiasplayAlert keeps a prompt that is already open from being
                            // opened again by this confirmation.
                            if (isForcedUpdate) {
                                if (!flagDiasplayAlert) {
                                    displayForceAlert();
                                }
                            } else {
                                if (!flagDiasplayAlert) {
                                    displayAlert();
                                }
                            }

                        });
                alertadd.setNegativeButton(R.string.update_later,
                        (dialog, sumthin) -> dialogFile.cancel());

                dialogFile = alertadd.show();

            } else {
                if (isForcedUpdate) {
                    displayForceAlert();

                } else {
                    displayAlert();
                }

            }
        } else {
            refreshProgressHandler.sendEmptyMessage(0);

        }

    }

    /**
     * Keeps the screen on while this fragment is in use, until onStop clears the flag, and keeps
     * the arguments for later reads. context was set by onAttach, which runs earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getArguments() != null) {
            bundle = this.getArguments();
        }

        initContext(context);

    }

    /**
     * Wires the screen: binds views, subscribes to SyncEventManager, builds every Handler and the
     * Done listener, then starts the central check or shows the failed-update state.
     * hitCentralServer is called only at the end because its thread may post to launchLoginHandler
     * or trigger callbacks at once, and all handlers must already exist by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_update_apk, container, false);
        folderDeleteAlertNotShow = true;
        txtDownloadedSize = (CustomAnimatedTextView) view.findViewById(R.id.txtDownloadedSize);
        txtTotalSize = (CustomAnimatedTextView) view.findViewById(R.id.txtTotalSize);

        newFeatureRelative = (RelativeLayout) view.findViewById(R.id.newFeatureRelative);
        newFeatureTxt = (CustomAnimatedTextView) view.findViewById(R.id.newFeatureTxt);

        availableVersionTxt = (CustomAnimatedTextView) view.findViewById(R.id.availableVersionTxt);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        yourVersionTxt = (CustomAnimatedTextView) view.findViewById(R.id.yourVersionTxt);
        DoneBtnLinear2 = (CustomAlphaAnimatedButton) view.findViewById(R.id.DoneBtnLinear2);
        whatsnewtxt = (CustomAnimatedTextView) view.findViewById(R.id.whatsnewtxt);

        // Removed again in onStop; until then syncInteruppted and the worker callbacks can arrive
        // at any time.
        SyncEventManager.getInstance().addSyncSubscriber(this);
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        ((CustomAnimatedImageButton) toolbar.findViewById(R.id.helpbtnValueUpdated)).setVisibility(View.GONE);
        // topHeaderText belongs to the shared toolbar from onAttach, so the header text stays
        // after this screen is left.
        topHeaderText = toolbar.findViewById(R.id.topHeaderText);
        topHeaderText.setText(R.string.update_header);
        // A failed update shows Continue and other entries show Retry; both start disabled until a
        // handler or updateAlreadyExist enables the button.
        if(bundle!=null && bundle.containsKey("fromFailUpdate")) {
            isFromUpdateFail = true;
            DoneBtnLinear2.setText(R.string.update_continue);
            DoneBtnLinear2.setEnabled(false);
            ApplicationUtil.IsApplicationUpdate = true;

        }else{
            isFromUpdateFail = false;
            DoneBtnLinear2.setText(R.string.update_retry);
            DoneBtnLinear2.setEnabled(false);
        }

        // Reached when the user folder needs no deletion: refreshes the screen, closes the nag
        // dialog and checks the server without continuing into the install prompt.
        contentHandler = new Handler(msg -> {
            MLog.info("user folder delete build differes so need to delete folder display alert to user");
            initData();
            if (nagDialog != null) {
                nagDialog.dismiss();
            }

            checkApkUpdateOnServer(false);

            return false;
        });
        centralServerErrorHandler = new Handler(msg -> {
            MLog.info("apk there is central server error in response code so please show message");
            displayCentralErrorMsg(getResources().getString(R.string.update_server_error));
            return false;
        });
        // Shows the link dialog only while the host activity is not finishing, since showing a
        // dialog on a finishing activity can fail. context has to be an Activity for the cast.
        dialogHandler = new Handler(msg -> {
            MLog.info("user differs from the build so please download the apk in dialog box");
            if (msg != null) {
                String apkUrl = msg.getData().getString("apkurl");
                String universityName = msg.getData().getString("universityname");
                if (!((Activity) context).isFinishing()) {
                    displayAlertUser(apkUrl, universityName);
                } else {
                    MLog.info("apk activity is not running to display the dialog");
                }
            }
            return false;
        });
        // Online, the nag dialog covers the screen during the central check. Offline, only the
        // button state is set here, and hitCentralServer at the end of this method fills the
        // screen and shows the no-internet alert.
        if(!isFromUpdateFail) {
            if (ApplicationUtil.checkInternetConn(context)) {
                nagDialog = new Dialog(context,
                        android.R.style.Theme_Translucent_NoTitleBar);
                nagDialog.setCancelable(false);
                nagDialog.setContentView(R.layout.update_apk_nag_dialog);
                nagDialog.show();

            } else {
                updateAlreadyExist();
            }

        }else{
            MLog.warn("apk update is from false so set values");
            initData();
        }

        // Shared failure path for download and server-answer errors: closes both dialogs, shows
        // and enables Done, sets the button from the version texts and broadcasts -1 to end
        // progress.
        errorhandler = new Handler(msg -> {
            DoneBtnLinear2.setVisibility(View.VISIBLE);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (progressDialogService != null) {
                progressDialogService.dismiss();
            }

            DoneBtnLinear2.setEnabled(true);
            updateAlreadyExist();
            Intent progressintent = new Intent("com.updateapk.progress").putExtra("progress", -1);
            context.sendBroadcast(progressintent);
            return false;
        });


        // Runs after a newer-version answer. initData refreshes the texts first, because
        // updateAlreadyExist, run last, sets Done's state by comparing those texts.
        progressHandler = new Handler(msg -> {
            DoneBtnLinear2.setVisibility(View.VISIBLE);

            initData();
            if (msg.what != 0) {
                onClickDoneButton();
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            DoneBtnLinear2.setEnabled(true);
            updateAlreadyExist();


            return false;
        });

        // The only place a download starts. downloadApkHandlerCalled turns repeated messages from
        // StopAllServices and syncInteruppted into one download until the flag is cleared.
        // Exceptions, such as NumberFormatException from an unreadable size, are logged and leave
        // the flag set.
        downloadApkHandler = new Handler(msg -> {
            MLog.info("apk download progress handler called==== "+downloadApkHandlerCalled);
           if (!downloadApkHandlerCalled){
               downloadApkHandlerCalled=true;
               try {
                   String ver = msg.getData().getString("ver");
                   String apkPath = msg.getData().getString("apkPath");
                   String apkSize = msg.getData().getString("apksize");
                   MLog.info("apk download version is--->"+" " +ver+ " apk path is--->" +" " +apkPath);
                   downloadApkFromServer(ver, apkPath, apkSize);

               } catch (Exception e) {
                   e.printStackTrace();
                   ApplicationUtil.loggerInfo(e);
               }
           }
          return false;
        });


        // Runs when the device already has the server's version. It sets Done to disabled
        // Continue, writes 0 to apk_cleaned_flag, apk_queries_path, latestapk_version and
        // available_build in the tables and preferences, and shows a toast except on its first
        // run.
        refreshProgressHandler = new Handler(msg -> {
            try {
                MLog.info("apk refresh progress handler called");

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                DoneBtnLinear2.setEnabled(false);
                DoneBtnLinear2.setVisibility(View.VISIBLE);
                DoneBtnLinear2.setText(R.string.update_continue);
                DoneBtnLinear2.setBackground(getResources().getDrawable(R.drawable.update_retry_button_background));
                ContentValues userValues = new ContentValues();
                userValues.put("value", "0");
                UserEntity userSettings = new UserEntity();
                userSettings.updateConfigurationDataInDB(userValues, "apk_cleaned_flag");
                ContentValues apkQueriesPathFlag = new ContentValues();
                apkQueriesPathFlag.put("value", "0");
                userSettings.updateConfigurationDataInDB(apkQueriesPathFlag, "apk_queries_path");
                ContentValues userSettingValues = new ContentValues();
                userSettingValues.put("latestapk_version", "0");
                userSettingValues.put("available_build", 0);
                userSettings.updateUserSettingDataInDB(userSettingValues, ApplicationUtil.userId);

                SharedPreferences prefs = getActivity().getSharedPreferences(
                        ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("available_build", 0);
                editor.putInt("latestapk_version", 0);
                editor.commit();
                if (!isFirstTym) {
                    Toast.makeText(context, getString(R.string.update_download_started),
                            Toast.LENGTH_SHORT).show();
                } else {
                    isFirstTym = false;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
            return false;
        });


        // Like errorhandler but also tells the user the download failed; used when the server
        // check itself throws.
        serverErrorHanlder = new Handler(msg -> {
            DoneBtnLinear2.setVisibility(View.VISIBLE);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            DoneBtnLinear2.setEnabled(true);
            updateAlreadyExist();
            displayErrorMsg(ApplicationUtil.getApplicatioContext().getString(R.string.update_download_failed));
            return false;
        });


        // Recomputes APK_FORCE_FLAG from preferences: latestapk_version 42 makes it true, while 0
        // or a missing key makes it false.
        revertDatabaseHanlder = new Handler(msg -> {
            int apkLatestVersion = 0;
            SharedPreferences prefs = getActivity().getSharedPreferences(
                    ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
            if (prefs.contains("latestapk_version")) {
                apkLatestVersion = prefs
                        .getInt("latestapk_version", 0);
            }

            if (apkLatestVersion > 0) {
                ApplicationConstantBase.APK_FORCE_FLAG = true;
                is_force = true;
            } else {
                ApplicationConstantBase.APK_FORCE_FLAG = false;
                is_force = false;
            }

            if (progressDialog != null) {
                progressDialog.dismiss();

            }
            if (!is_force) {
                ApplicationConstantBase.APK_FORCE_FLAG = false;
            }
            return false;
        });

        // Copies the downloaded file to <update folder>/test.apk with renameAPKFile, closes
        // Home.updateContinueDialog if it is showing, and opens the package installer on that
        // copy. The path here must match the target in renameAPKFile. isUpdateRunning is cleared
        // once the installer has been handed the file.
        loadApkHandler = new Handler(msg -> {
            DoneBtnLinear2.setVisibility(View.VISIBLE);
            renameAPKFile(version);
            String apkPath = ApplicationUtil.getInternalStoragePath()
                    +File.separator
                    +ApplicationConstant.UPDATE_FOLDER_NAME
                    +File.separator;
            if (Home.updateContinueDialog != null && Home.updateContinueDialog.isShowing()) {
                Home.updateContinueDialog.dismiss();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            ApplicationConstant.THIRD_PART_INVOKE = true;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setDataAndType(Uri.fromFile(new File(apkPath, "test.apk")),
                    "application/vnd.android.package-archive");
            startActivityForResult(intent, APK_INSTALL_REQUEST);
            isUpdateRunning = false;
            if (progressDialogService != null) {
                progressDialogService.dismiss();
            }
            return false;
        });
        // Done is disabled before any work begins, so a second tap cannot start a parallel check.
        // With a server version already known it goes straight to onClickDoneButton; otherwise it
        // asks the server with flagIsUpdate true. Offline, it stays enabled and shows a toast.
        DoneBtnLinear2.setOnClickListener(v -> {
            boolean isInternet = ApplicationUtil.checkInternetConn(context);
            if (isInternet) {
                if (currentVersionNameFromServer != null) {
                    DoneBtnLinear2.setEnabled(false);
                    onClickDoneButton();
                } else {
                    DoneBtnLinear2.setEnabled(false);
                    checkApkUpdateOnServer(true);
                }
            } else {
                DoneBtnLinear2.setEnabled(true);
                Toast.makeText(getActivity(), ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
            }

        });

        // Used when no user id is stored. It drops LOGIN_CREDENTIAL from the login preferences and
        // replaces the content frame with the main screen.
        launchLoginHandler = new Handler(msg -> {
            SharedPreferences prefs = context
                    .getSharedPreferences(
                            ApplicationConstantBase.LOGIN_SHARED_PREF,
                            Context.MODE_PRIVATE);
            if (prefs.contains("LOGIN_CREDENTIAL"))
                prefs.edit()
                        .remove("LOGIN_CREDENTIAL")
                        .apply();

            FragmentManager fm1 = ApplicationUtil.getFragmentManager();
            FragmentTransaction ft1 = fm1.beginTransaction();
            Fragment fragment1 = TalbevelMainActivity.newInstance(TalbevelMainActivity.class.getName(), null);
            ft1.replace(R.id.content_frame, fragment1);
            ft1.commit();
            return false;
        });

        // Only a normal entry starts the central check; a failed-update entry was already handled
        // by initData above.
        if(!isFromUpdateFail) {
            hitCentralServer();
        }else{
            MLog.warn("apk update bundle contain fromFailUpdate ");
        }
        setHelpURL();
        return view;
    }

    /**
     * Cancels any running download and clears both guards, so a later instance starts from a clean
     * state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.warn("apk ondestroy called");
        isUpdateRunning = false;
        try {
            if (task != null) {
                task.onCancelled();
                downloadApkHandlerCalled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * On back, sets the app-wide THIRD_PART_INVOKE and home-button flags, closes the link dialog
     * and nag dialog if they are showing, then lets the base class decide the return value.
     */
    @Override
    public boolean onFragmentKeyDown() {

        try {
            ApplicationConstant.THIRD_PART_INVOKE = true;
            ApplicationConstantBase.setHomeButtonPressed(true);

            if (alertbox != null) {
                if (alertbox.isShowing()) {
                    alertbox.dismiss();
                }
            }

            if (nagDialog != null) {
                if (nagDialog.isShowing()) {
                    nagDialog.dismiss();
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        return super.onFragmentKeyDown();
    }

    /**
     * Clears IsApplicationUpdate, which onCreateView sets for failed-update entries. It acquires
     * the partial wake lock, when createWakeLocks has made one, so the CPU can keep running while
     * the screen is paused; onResume releases it. It also closes the nag dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        MLog.info("On pause called");
        if (ApplicationUtil.IsApplicationUpdate) {
            ApplicationUtil.IsApplicationUpdate = false;

        }

        if (partialWakeLock != null) {

            partialWakeLock.acquire();
        }

        if (nagDialog != null) {
            nagDialog.dismiss();
        }
    }

    /**
     * Reports this screen to the host through GetSelected, releases any held wake locks, registers
     * broadcastReceiver and clears downloadApkHandlerCalled so a later install request can start a
     * download again.
     */
    @Override
    public void onResume() {
        super.onResume();
        folderDeleteAlertNotShow = true;
        getSelected.getSelectedFragmentName(39, false);
        if (fullWakeLock != null) {
            if (fullWakeLock.isHeld()) {
                fullWakeLock.release();
            }
        }

        if (partialWakeLock != null) {

            if (partialWakeLock.isHeld()) {
                partialWakeLock.release();
            }
        }


        // Each action is registered separately on the same receiver; the single unregisterReceiver
        // in onStop removes all three.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.app.resumedownload"));
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.net.check.broadcast"));
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.net.updateStatus"));
        if(downloadApkHandlerCalled){
            downloadApkHandlerCalled=false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Undoes the setup from onCreate, onCreateView and onResume: receiver, sync subscriptions,
     * keep-screen-on flag and running download. unregisterReceiver throws IllegalArgumentException
     * when the receiver is not registered; here that is only logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (broadcastReceiver != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        } catch (IllegalArgumentException e) {

            ApplicationUtil.loggerInfo(e);

        } catch (Exception e) {

            ApplicationUtil.loggerInfo(e);
        }
        isUpdateRunning = false;
        downloadApkHandlerCalled=false;

        MLog.warn("apk update ondestroy called");
        SyncEventManager.getInstance().removeSyncSubscriber(this);
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            if (task != null) {
                task.onCancelled();
                downloadApkHandlerCalled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Copies <update folder>/<apkName>/TalbevelTab_<apkName> to <update folder>/test.apk in 1 KB
     * chunks, replacing any earlier copy; the source stays in place. A missing source is only
     * logged at the existence check, and an IOException during the copy deletes the partial
     * test.apk.
     */
    public void renameAPKFile(String apkName) {
        String tabletFilePath = ApplicationUtil.getInternalStoragePath()
                + File.separator
                + ApplicationConstant.UPDATE_FOLDER_NAME
                + File.separator;

        String UpdateFolderPath = ApplicationUtil.getInternalStoragePath()
                + File.separator
                + ApplicationConstant.UPDATE_FOLDER_NAME
                + File.separator
                + apkName
                + File.separator
                + "TalbevelTab_" + apkName;
        File tabletFile = new File(UpdateFolderPath);
        if (!tabletFile.exists()) {
            Log.d("output", "apk db backup from file path not exists--------> " + UpdateFolderPath);
        }
        InputStream in = null;
        try {
            in = new FileInputStream(tabletFile);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            ApplicationUtil.loggerInfo(e2);
        }
        String updateDirectory = ApplicationUtil.getInternalStoragePath()
                + File.separator
                + ApplicationConstant.UPDATE_FOLDER_NAME
                + File.separator;
        // mkdir creates only the last folder level, so the storage path above it has to exist
        // already.
        File backUpDirectory = new File(updateDirectory);
        if (!backUpDirectory.exists()) {
            backUpDirectory.mkdir();
        } else {
            Log.d("output", "apk db to directory already created");
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(backUpDirectory, "test.apk"));
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            ApplicationUtil.loggerInfo(e2);
        }
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = in.read(buf)) > 0) {
                try {
                    out.write(buf, 0, len);
                } catch (IOException e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    // Rethrown so the outer catch deletes the partial copy instead of the loop
                    // going on.
                    throw e;
                }

            }
            out.flush();
            out.close();
            in.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            ApplicationUtil.loggerInfo(e1);
            new File(backUpDirectory, "test.apk").delete();
        }
    }


    /**
     * Fills the version texts and the what's-new panel, binds the banner views that
     * executeUpdateProcess and startApp use, and picks one of three banner states from the
     * failed-update flags and the connection.
     */
    public void setData(boolean isFromUpdateFail,boolean isFromBackground) {

        yourVersionTxt.setText("" + ApplicationUtil.MYVersionName);

        // Text that is null, blank or just "0" counts as no news and hides the panel;
        // refreshProgressHandler's zeros elsewhere follow the same "0 means none" convention.
        if (whatsNewFeatureStr != null &&
                !whatsNewFeatureStr.trim().equalsIgnoreCase("") &&
                !whatsNewFeatureStr.trim().equalsIgnoreCase("0")) {


            newFeatureRelative.setVisibility(View.VISIBLE);
            newFeatureTxt.setText(whatsNewFeatureStr);
        } else {
            newFeatureRelative.setVisibility(View.INVISIBLE);

        }
        // Order of preference: the stored build name, then the server's name, then the installed
        // name. For example, a stored "null" with server name "2.4" shows 2.4.
        if (currentVersionName == null || currentVersionName.isEmpty()
                || currentVersionName.equalsIgnoreCase("null")) {
            if (currentVersionNameFromServer == null || currentVersionNameFromServer.isEmpty()) {
                availableVersionTxt.setText("" + ApplicationUtil.MYVersionName);

            } else {
                availableVersionTxt.setText("" + currentVersionNameFromServer);
            }
        } else {
            availableVersionTxt.setText(currentVersionName);
        }

        MLog.info("start apk update cont down time is here--> " +isForcedUpdate+ " version " +version+ "apkPath--->"+ apkPath+ "forceInstall--->" +forceInstall+ "apkSize--->" +apkSize);

        LinearLayout homeAlertMessageLinearLayout = (LinearLayout) view.findViewById(R.id.homeAlertMessageLinearLayout);
        alertMessageLinearLayout = (LinearLayout) view.findViewById(R.id.alertMessageLinearLayout);
        msgLayout = (CustomAnimatedTextView) view.findViewById(R.id.msgLayout);
        retryBTN = (CustomAlphaAnimatedButtonTap) view.findViewById(R.id.retryBTN);
        updateProgressBar = (ProgressBar) view.findViewById(R.id.updateProgressBar);

        statusImage = view.findViewById(R.id.statusImage);
        // Failed update, started in the foreground while offline: red banner with a retry button.
        // Failed update started from the background, or online: the please-wait banner and an
        // immediate executeUpdateProcess. Any other entry leaves the banner untouched.
        if(isFromUpdateFail && !isFromBackground && !ApplicationUtil.checkInternetConn(context)) {
            MLog.warn("apk user is on update screen pls start update process");
            homeAlertMessageLinearLayout.setVisibility(View.VISIBLE);
            msgLayout.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.update_downloading));
            msgLayout.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.update_error_text));
            alertMessageLinearLayout.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.update_error_background));
            updateProgressBar.setVisibility(View.GONE);
            retryBTN.setVisibility(View.VISIBLE);
            retryBTN.setOnClickListener(v -> {
                // Two attempts are allowed, and a press while offline still uses one up. Presses
                // one and two retry when online; press three hides the button and reports failure
                // through startApp.
                if(retryCounter < 2)
                {
                    retryCounter = retryCounter + 1;
                    MLog.warn("apk update failed retry button is clicked by user so resume update process");
                    if (ApplicationUtil.checkInternetConn(context)) {
                        msgLayout.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.update_please_wait));
                        executeUpdateProcess();
                    }
                    else  {
                        MLog.warn("apk user update is not resumed due to internet");
                    }

                } else {
                    retryBTN.setVisibility(View.GONE);
                    MLog.warn("apk update counter retry is already clicked for two times== " +retryCounter);
                    startApp(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.update_failed), false);
                }

            });
        }else  {
            // Runs the database step right away because a connection or a background start lets
            // the update continue without user action.
            if(isFromUpdateFail &&(isFromBackground || ApplicationUtil.checkInternetConn(context))) {
                try {
                    MLog.warn("apk user update was failed now started from background process so please show message");
                    homeAlertMessageLinearLayout.setVisibility(View.VISIBLE);
                    retryBTN.setVisibility(View.INVISIBLE);
                    msgLayout.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.update_please_wait));
                    updateProgressBar.setVisibility(View.VISIBLE);
                    statusImage.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.ic_update_success));
                    msgLayout.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
                    alertMessageLinearLayout.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.update_success_background));
                    MLog.warn("apk update starting the update process from background");

                }catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                executeUpdateProcess();
            }else{
                MLog.warn("apk user is on update screen update was not failed");

            }
        }
    }
    @Override
    public void setHelpURL() {

        helpWebURL = context.getString(R.string.update_help_url);

    }

    /**
     * Sync callback received through the subscription made in onCreateView. It posts the download
     * only when a newer version is known, meaning apkVersionCode is non-zero and below version,
     * and an access token is present. It sends the same four values as StopAllServices.
     */
    @Override
    public void syncInteruppted(boolean interuputFlag, Context context, String syncNo) {
        if (version != null && !version.equalsIgnoreCase("") && apkVersionCode != 0 &&
                apkVersionCode < Integer.parseInt(version)) {
            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                MLog.warn("sync is interrupted so please go ahead apk installation");
                Message msg = downloadApkHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("ver", version);
                data.putString("apkPath", apkPath);
                data.putString("forceInstall", forceInstall);
                data.putString("apksize", apkSize);
                msg.setData(data);
                downloadApkHandler.sendMessage(msg);

            }
        }


    }

    /**
     * Compares the text of the two version labels ignoring case. Equal texts, such as "2.4" and
     * "2.4", give a disabled Continue; different texts give an enabled Open app button. Nothing
     * happens until the views are bound. TargetApi covers setBackground, which arrived in API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateAlreadyExist() {
        if (DoneBtnLinear2 !=null && availableVersionTxt !=null && yourVersionTxt !=null) {
            String availableVersion = availableVersionTxt.getText().toString();
            String newVersion = yourVersionTxt.getText().toString();

            if (availableVersion != null && newVersion != null && availableVersion.equalsIgnoreCase(newVersion)) {
                DoneBtnLinear2.setEnabled(false);
                DoneBtnLinear2.setVisibility(View.VISIBLE);
                DoneBtnLinear2.setText(R.string.update_continue);
                DoneBtnLinear2.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.update_retry_button_background));
                whatsnewtxt.setText(R.string.update_whats_new_text);
            } else {
                DoneBtnLinear2.setEnabled(true);
                DoneBtnLinear2.setVisibility(View.VISIBLE);
                DoneBtnLinear2.setText(R.string.update_open_app);
                DoneBtnLinear2.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.update_done_button_background));
                whatsnewtxt.setText(R.string.update_whats_new_title);
            }
        }
    }


    /**
     * Needs createWakeLocks first, since fullWakeLock stays null until then; the window flag lets
     * the screen show past a non-secure keyguard.
     */
    public void wakeDevice() {
        fullWakeLock.acquire();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }


    /**
     * Only a failed central user check reaches the error dialog; other workers are ignored.
     */
    @Override
    public void workerFailed(ISyncWorkerService worker) {
        if (worker != null && worker.getWorkerServiceName().equals(ApplicationConstantBase.CENTRAL_SERVER_USER_CHECK)) {
            centralServerErrorHandler.sendEmptyMessage(0);
        }
    }

    /**
     * A successful central user check continues with the folder-flag lookup in
     * fetchUserStatusInDB.
     */
    @Override
    public void workerSucceed(ISyncWorkerService worker) {
        if (worker != null && worker.getWorkerServiceName().equals(ApplicationConstantBase.CENTRAL_SERVER_USER_CHECK)) {
            fetchUserStatusInDB();
        }
    }

    //// Stub methods
    @Override
    public void startWorker(ISyncWorkerService worker, boolean flagResponse) {

    }

    /**
     * Sync start and success need no reaction here; only an interrupt moves the install flow
     * forward.
     */
    @Override
    public void syncStarted(boolean interuputFlag, Context context) {

    }

    @Override
    public void syncSucceed(boolean interuputFlag, Context context, String syncNo) {

    }

    public long getSyncScheduleTime() {
        return 0;
    }

    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    @Override
    public void setSyncScheduleTime(long syncScheduleTime) {

    }
}
