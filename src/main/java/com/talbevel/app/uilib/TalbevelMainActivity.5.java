package com.talbevel.app.uilib;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Login screen logic: restores the last user, checks card storage and the app version, and records
 * the login.
 */
public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity
        implements
        View.OnClickListener, ISyncWorkerSubscriber
{

    public static boolean FromLoginFlag = false;
    public static Boolean registerUserFlag = Boolean.FALSE;
    private String EXTERNAL_SDCARD_PATH;
    protected Dialog dialog;
    boolean is_first;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private String lastLoginUserName = "";
    private String lastloginType = "";
    private String sqliteFile = "";
    private String dbFileName = "talbevelDB";
    private String previousFragment;
    private ProgressDialog progressDialog;
    private int latestVer;
    private Context context;
    private CustomEditText studentcodeText;
    private Spinner zipCodeSpin;
    private CustomEditText unameTxt, emailTxt;
    LoginDTO lgnDTO = new LoginDTO();
    private int countryPosition = 0;
    List<String> list2 = new ArrayList<String>();
    private boolean isLogin = false;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so the fields here survive recreation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The drawer stays disabled while this screen is attached.
        ApplicationUtil.getInstance().setDrawerEnableDisable(false);
        // The host must implement GetSelected, or attaching throws ClassCastException.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public boolean onBackPressedFragment() {
        // Any open dialog is cancelled before leaving.
        if (dialog != null) {
            dialog.cancel();
        }

        // Arriving from either sign-up screen pops back to that entry inclusively and sets
        // FROM_LOGIN_SIGN_UP. Any other origin resets it to false.
        if (previousFragment != null
                && (previousFragment
                .equalsIgnoreCase("TalbevelLoginSignUpFragment") ||
                previousFragment.equalsIgnoreCase("TalbevelLoginSignUpTeacherActivity"))) {
            final FragmentManager fm = ApplicationUtil.getFragmentManager();
            fm.S(-1,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE, previousFragment);
            ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
        } else {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }

        return super.onBackPressedFragment();
    }

    @Override
    public void onClick(final View v) {
        // Any click clears the sign-up flag first.
        if (ApplicationUtil.FROM_LOGIN_SIGN_UP) {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }
        if (v.getId() == R.id.forgotpassword) {

            Bundle bundle = new Bundle();
            // The forgot-password screen gets the current country position under "countryValue".
            bundle.putInt("countryValue", countryPosition);
            ApplicationUtil.openClass(
                    TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class
                            .getName(), bundle),
                    (AppCompatActivity) getActivity());

             printLog.log("login screen", "forget password clickk-->");
        } else if (v.getId() == R.id.zipcodeTxt) {

            // to create and open spinner dropdown
            zipCodeSpin.performClick();
             printLog.log("login screen", "zipcodeTxt clickk-->");

        } else if (v.getId() == R.id.login_gobtn)
        {
            // Set before LoginToUser so the flag is already true while the login runs.
            isLogin = true;
             printLog.log("login screen", "loginBtn clickk-->");
            LoginToUser();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            fragmnetName = getArguments().getString(
                    "fragmentname");
            bundle = getArguments().getBundle(
                    "parameters");

            // previousFragment changes only when a "parameters" bundle is passed: a missing key
            // sets it to null, and a missing bundle keeps the old value.
            if (bundle != null) {
                if (bundle
                        .containsKey("previousFragment")) {
                    previousFragment = bundle
                            .getString("previousFragment");

                } else {
                    previousFragment = null;
                }

            }
        }


    }

    // checks whether the sqlite file exists in the given folder of the selected sd card
    public boolean checkDatabaseFileExist(String moodleFolderName) {

        // Builds "<card>/talbevelDB/<folder>/<sqliteFile>". Only a regular file counts, so a
        // directory at that path gives false.
        StringBuilder dbPath = new StringBuilder();
        dbPath.append(EXTERNAL_SDCARD_PATH);
        dbPath.append("/");
        dbPath.append(dbFileName);
        dbPath.append("/");
        dbPath.append(moodleFolderName);
        dbPath.append("/");
        dbPath.append(sqliteFile);

        final File file = new File(dbPath.toString());
        if (file.isFile() && file.exists())
            return true;
        else
            return false;

    }


    public void checkIsDefault() {
        printLog.log("login screen ","TalbevelMain Activity Talbevel laucher set go to home screen");
        createMoodleViews();
        // Dismissed right after the views are built, whatever the version check below decides.
        if(progressDialog != null)
            progressDialog.dismiss();
        try {

            int latestVersion =0;
            try{
                PackageInfo pInfo;
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                latestVersion = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
            // If the package lookup fails, latestVersion stays 0, so this branch then runs only
            // when latestVer is 0 or less.
            if(latestVersion >= latestVer)
            {
                // A non-empty token marks a finished login. Otherwise all three sync flags are
                // cleared and the foreground state with id 1212 is stopped.
                if(ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals(""))
                {
                    FromLoginFlag = true;
                }
                else
                {
                    printLog.log("login screen ","inside else token is blank stop all services");
                    ApplicationConstantBase.COURSE_SYNC_FLAG = false;
                    ApplicationConstantBase.FILE_SYNC_FLAG = false;
                    ApplicationConstantBase.IMAGE_SYNC_FLAG = false;

                    stopForegroundCompat(1212);
                }
            }
            else
            {
                printLog.log("login screen ","apk login resume else");
            }


        }
        catch(Exception e)
        {
            ApplicationUtil.loggerInfo(e);
            printLog.log("login screen ","catch exception in dashboard onresume");
        }

    }

    public void checkIsFirst(boolean custome) {
        try {
            context.getSharedPreferences(
                    ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                    Context.MODE_PRIVATE);

            // When all four hold, IS_FIRST and registerUserFlag are left as they were. Otherwise
            // IS_FIRST becomes "yes" or "no" from is_first.
            if (is_first
                    && ApplicationUtil.checkInternetConn(context)
                    && registerUserFlag.equals(false)
                    && custome) {

            } else {
                if (is_first) {
                    ApplicationUtil.IS_FIRST = "yes";
                    registerUserFlag = false;
                } else {
                    ApplicationUtil.IS_FIRST = "no";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    public void checklastLoginUsername() {
        if (lastLoginUserName.contains("-")) {
            // the part before "-" is the spinner entry, the part after it the user name
            String[] arr = lastLoginUserName.split("-");

            int index = list2.indexOf(arr[0].trim());

            zipCodeSpin.setSelection(index);
            unameTxt.setText(arr[1]);
        } else if (!lastLoginUserName.contains("-") && lastLoginUserName.equals("0")) {
            lastLoginUserName = "";
        } else {
            // Login type "2" restores into the student code field. The email field is used when
            // EMAIL_LOGIN is 0 or the type is "1". A stored "0" is never shown.
            if (lastloginType.equalsIgnoreCase("2") && !lastLoginUserName.equals("0")) {
                studentcodeText.setText(lastLoginUserName);
            } else {
                if (ApplicationConstantBase.EMAIL_LOGIN == 0 || lastloginType.equalsIgnoreCase("1")) {
                    if(!lastLoginUserName.equals("0"))
                        emailTxt.setText(lastLoginUserName);
                }
            }
        }
    }

    /**
     * Records a user_loggedin event on a separate thread named "Thread1". Failures are only
     * logged.
     */
    public void getDeviceAllLogInLoginScreen() {
        new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    long time = ApplicationUtil.getCurrentUnixTime();
                    // Read when the thread runs, so it reflects the user id at that moment, not at
                    // the call.
                    String userId = ApplicationUtil.userId;
                    ApplicationUtil.getDevicesavedAllLogsinDB(TalbevelMainActivity.contextOf(TalbevelMainActivity.this), time,
                            userId, userId, "\\core\\event\\user_loggedin", "view",
                            userId);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }
            }

        }.start();
    }

    public boolean getExternalStoragePath() {
        printLog.log("login screen ","getExternalStoragePath called");
        File rootPath;
        boolean isExternalAvailable;
        String rootA = Environment.getExternalStorageDirectory().toString();
        // rootString is the storage path cut just after the slash nthOccurrence finds. Its entries
        // are scanned below for the card directory.
        int rootIndex = ApplicationUtil.nthOccurrence(rootA, '/', 1);
        String rootString = rootA.substring(0, rootIndex + 1);
        rootPath = new File(rootString);
        boolean isRemovable = android.os.Environment.isExternalStorageRemovable();
        if (rootPath.isDirectory()) {

            String[] filesList = rootPath.list();
            // The last matching entry wins. With non-removable primary storage, names containing
            // "ex" are taken; with removable storage, "sdcard0". If nothing matches,
            // EXTERNAL_SDCARD_PATH keeps its earlier value.
            for (int i = 0; i < filesList.length; i++) {
                if (!isRemovable) {
                    if (filesList[i].contains("ex")) {
                        EXTERNAL_SDCARD_PATH = rootString + filesList[i];
                    }
                } else {
                    if (filesList[i].contains("sdcard0")) {
                        EXTERNAL_SDCARD_PATH = rootString + filesList[i];
                    }
                }

            }
        }
        isExternalAvailable = ApplicationUtil
                .checkSdCardMounted(EXTERNAL_SDCARD_PATH);
        boolean isExternalExist = new File(EXTERNAL_SDCARD_PATH
                + (File.separator) + ApplicationConstant.FOLDER_NAME).exists();
        printLog.log("login screen ","update Utility----externalExist-" + isExternalExist
                + "-externalCardMounted-" + isExternalAvailable);

        // check for database in sqlcard
        File file1 = new File(new StringBuilder()
                .append(EXTERNAL_SDCARD_PATH).append(File.separator)
                .append(ApplicationConstant.FOLDER_NAME).append(File.separator)
                .append("Users.csv").toString());

        boolean isDbExist = new File(EXTERNAL_SDCARD_PATH + File.separator
                + ApplicationConstant.FOLDER_NAME + File.separator
                + ApplicationConstant.DB_NAME).exists();

        boolean isCsvExist = file1.exists();
        printLog.log("login screen ","update Utility----externalDBExist-" + isDbExist
                + "-externalCSVExist-" + isCsvExist);
        // Needs the app folder to exist, the card to be mounted, and either the database file or
        // Users.csv to be present.
        if (isExternalExist && isExternalAvailable && (isDbExist || isCsvExist))
            return true;
        else
            return false;
    }

    public String getIMEIOfSDCARDDb(String folderName) {

        String backupOldDbFilePath = DBAdapter.dbFilePath;
        StringBuilder dbPath = new StringBuilder();
        dbPath.append(EXTERNAL_SDCARD_PATH);
        dbPath.append("/");
        dbPath.append(dbFileName);
        dbPath.append("/");
        dbPath.append(folderName);
        dbPath.append("/");
        // Points the shared static database path at the card folder so the query below reads that
        // copy, e.g. "<card>/talbevelDB/<folder>/". The saved path is put back right after the
        // query, so other callers see the original value again once this returns.
        DBAdapter.dbFilePath = dbPath.toString();
        String[] columnNames = {"value"};
        String whereClause = "key= \'device_id\'";
        String imeiNo = ApplicationUtil.getInstance().getColumnFormTableUtility(context, "configuration", columnNames, whereClause);
        DBAdapter.dbFilePath = backupOldDbFilePath;

        return imeiNo;
    }

    /**
     * Returns true only when userId is among the stored ids. A null or empty id list, an unknown
     * id, or any exception gives false.
     */
    public boolean isUserUpdated(String userId) {
        UserEntity userEntity = new UserEntity();
        try {

            boolean userFlag = false;
            ArrayList<String> ary_userid = new ArrayList<>();

            ary_userid = userEntity.getUserIdsFromDB();

            if (ary_userid != null && !ary_userid.isEmpty()) {
                if (ary_userid.contains(userId)) {
                    userFlag = true;
                    // user has updated
                    printLog.log("login screen ","update last login in coursefinder high frequency---> "
                            + lgnDTO.getUname() + " ApplicationUtil.userName---> "
                            + ApplicationUtil.userName + " server name---> "
                            + lgnDTO.getUname());

                    ContentValues values = new ContentValues();
                    values.put("value",
                            lgnDTO.getUname());
                    // The logged-in name is stored as last_logout_username.
                    // central_server_login_user gets the email for type "1", the name for "3" or
                    // "0", and nothing for other types.
                    userEntity.updateConfigurationDataInDB(values,
                            "last_logout_username");
                    if (ApplicationUtil.CENTRAL_LOGIN_TYPE
                            .equalsIgnoreCase("1")) {
                        ContentValues values2 = new ContentValues();
                        values2.put("value",
                                lgnDTO.getEmail());
                        userEntity.updateConfigurationDataInDB(values2,
                                "central_server_login_user");
                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE
                            .equalsIgnoreCase("3")
                            || ApplicationUtil.CENTRAL_LOGIN_TYPE
                            .equalsIgnoreCase("0")) {
                        ContentValues values2 = new ContentValues();
                        values2.put("value",
                                lgnDTO.getUname());
                        userEntity.updateConfigurationDataInDB(values2,
                                "central_server_login_user");
                    }

                    // quotes are doubled so the name cannot break out of the SQL literal
                    String query = "update user set user_name='"
                            + String.valueOf(lgnDTO.getUname()).replace("'", "''") + "'";
                    // The update has no WHERE clause, so every row of the user table gets this
                    // name.
                    ApplicationUtil.getInstance()
                            .updateQuery(query, context);
                    // With EMAIL_LOGIN 1 the session name is the user name; any other value uses
                    // the email.
                    if (ApplicationConstantBase.EMAIL_LOGIN == 1)

                        ApplicationUtil.userName = lgnDTO.getUname();

                    else

                        ApplicationUtil.userName = lgnDTO.getEmail();

                    ApplicationConstantBase.updatedUserName = lgnDTO.getUname();

                } else {
                    userFlag = false;
                    // new user
                }
            }
            return userFlag;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

}
