package com.talbevel.app.uilib;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import cipher.PasswordCipher;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.SendCentralServerInfoService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;
import java.util.List;
import webservice.WebServerImpl;

/***********************************************************************************
 * <h1>MainActivity</h1> The user has to pass the login credentials.<br/>
 * When user pass the login credential then it check whether the user is valid user or not. and check for login user is first login
 * in device or not.
 \***********************************************************************************/
public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, ISyncWorkerSubscriber {

    private CustomEditText unameTxt, passTxt, emailTxt;
    private String userRole = "", lastloginType = "";
    private CustomEditText studentcodeText;

    private Spinner zipCodeSpin;

    private Context context;
    LoginDTO lgnDTO = new LoginDTO();

    private Handler errorhandler;

    private String currentdeviceimeinumber;
    private String validusername;
    List<String> list = new ArrayList<String>();
    List<String> list2 = new ArrayList<String>();

    private ProgressDialog progressDialog;
    boolean is_first;

    private Handler loginexchandler;

    String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

    /***********************************************************************************
     * <h1>LoginToUser</h1> The user pass the login credential and check the login for valid user by <br/>
     * a. if valid device imei number <br/>
     * b. password is correct or not. Known users are checked against the local database, first logins against the server.<br/>
     \***********************************************************************************/
    public void LoginToUser() {
        try {
            if (ApplicationUtil.getInstance().getNotificationUpdateInstance() != null)
                ApplicationUtil.getInstance().getNotificationUpdateInstance().cancel(121212134);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        ApplicationConstantBase.APK_NOTIFICATION_FLAG = false;
        if (!ApplicationUtil.checkInternetConn(context)) {
            checkInternet(context);
        }

        String userNameVal = "";

        if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
            if (lastloginType.equalsIgnoreCase("3") || lastloginType.equalsIgnoreCase("") || lastloginType.equalsIgnoreCase("0")) {
                String zipcodestr = "";
                if (list2.size() > 0)
                    zipcodestr = list2.get(zipCodeSpin.getSelectedItemPosition());
                userNameVal = new StringBuilder(zipcodestr).append("-").append(unameTxt.getText().toString()).toString();
                if (userNameVal.replace(" ", "").length() < 1) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.toastOne_mainActivity)).show();
                    return;
                }
            } else if (lastloginType.equalsIgnoreCase("1")) {
                if (emailTxt != null && emailTxt.getText() != null) {
                    userNameVal = emailTxt.getText().toString();
                }
                if (userNameVal.replace(" ", "").length() < 1) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.email_error_talbevel_main)).show();
                    return;
                }
                if (!userNameVal.trim().matches(EMAIL_REGEX)) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.mail_valid_error)).show();
                    return;
                }
            } else if (lastloginType.equalsIgnoreCase("2")) {
                if (studentcodeText != null && studentcodeText.getText() != null) {
                    userNameVal = studentcodeText.getText().toString();
                }
                if (userNameVal != null && userNameVal.equalsIgnoreCase("")) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.toasthree_mainActivity)).show();
                    return;
                }
            }
        } else {
            if (emailTxt != null && emailTxt.getText() != null) {
                userNameVal = emailTxt.getText().toString();
            }
            if (userNameVal.replace(" ", "").length() < 1) {
                ApplicationUtil.showAlertDialog(context, getString(R.string.email_error_talbevel_main)).show();
                return;
            }
            if (!userNameVal.trim().matches(EMAIL_REGEX)) {
                ApplicationUtil.showAlertDialog(context, getString(R.string.mail_valid_error)).show();
                return;
            }
        }

        if (passTxt.getText().toString().replace(" ", "").length() < 1 && unameTxt.getText().toString().equals(validusername)
                && !unameTxt.getText().toString().isEmpty()) {
            ApplicationUtil.showAlertDialog(context, getString(R.string.toastTwo_mainActivity)).show();
            return;
        }

        if (passTxt.getText().toString().replace(" ", "").length() < 1
                && unameTxt.getText().toString().replace(" ", "").length() < 1) {
            if (ApplicationConstantBase.EMAIL_LOGIN == 1)
                ApplicationUtil.showAlertDialog(context, getString(R.string.toastbothblank_mainActivity)).show();
            else
                ApplicationUtil.showAlertDialog(context, getString(R.string.toastbothblank_mainActivity_email_login)).show();
            return;
        }

        // get device iemi number
        currentdeviceimeinumber = ApplicationUtil.fetchDeviceIMEI(context);

        printLog.log("login screen ", "current imei number===" + currentdeviceimeinumber
                + " userNameVal is--> " + userNameVal);

        String encodepaswd = "";

        try {
            encodepaswd = PasswordCipher.encrypt(passTxt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        // the user name goes into raw SQL selections, so its quotes are escaped
        final String sqlUserName = userNameVal.replace("'", "''");

        SharedPreferences sharedpreferences = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // if login is by student code
        ArrayList<ArrayList<String>> list1 = null;
        String isStudentUserId = "";
        if (lastloginType.equalsIgnoreCase("2")) {
            list1 = ApplicationUtil.getInstance().uploadListFromDB("user_setting",
                    new String[]{"user_id"},
                    new StringBuilder("enrollment_number = '").append(sqlUserName).append("'").toString(), context);

            if (list1 != null && list1.size() > 0) {
                ArrayList<String> list2 = list1.get(0);
                isStudentUserId = list2.get(0);
            }
        }
        ArrayList<ArrayList<String>> result = ApplicationUtil.getInstance()
                .uploadListFromDB(
                        "user",
                        null,
                        new StringBuilder("(password ='").append(encodepaswd)
                                .append("'and (user_name= '").append(sqlUserName)
                                .append("' or email='").append(sqlUserName)
                                .append("' or user_server_id = '").append(isStudentUserId).append("'))").toString(),
                        context);

        String userNmae = "";
        String databasePassword = "";
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {

                ArrayList<String> list = result.get(i);
                ApplicationUtil.userId = list.get(1);
                ApplicationUtil.fname = list.get(2);
                ApplicationUtil.lname = list.get(3);
                if (lastloginType.equalsIgnoreCase("2"))
                    ApplicationUtil.userName = userNameVal;
                else
                    ApplicationUtil.userName = list.get(4);
                ApplicationUtil.password = list.get(5);
                ApplicationUtil.accessToken = list.get(1);
                editor.putString(ApplicationConstantBase.LOGIN_TOKEN, ApplicationUtil.accessToken).apply();

                editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                databasePassword = list.get(5);
                userNmae = list.get(4);
                userRole = list.get(20);
                editor.commit();
            }
        } else {
            printLog.log("login screen ", "check if user has changed the password---> " + userNameVal);
            ArrayList<ArrayList<String>> query = ApplicationUtil.getInstance()
                    .uploadListFromDB(
                            "user",
                            null,
                            new StringBuilder("user_name= '").append(sqlUserName).append("' or email='")
                                    .append(sqlUserName).append("'").toString(),
                            context);

            if (query != null && query.size() > 0) {
                for (int i = 0; i < query.size(); i++) {

                    ArrayList<String> list = query.get(i);

                    ApplicationUtil.userId = list.get(1);
                    ApplicationUtil.fname = list.get(2);
                    ApplicationUtil.lname = list.get(3);
                    ApplicationUtil.userName = list.get(4);
                    ApplicationUtil.password = list.get(5);

                    editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                    databasePassword = list.get(5);
                    userNmae = list.get(4);
                    userRole = list.get(20);
                }
            }
        }
        printLog.log("login screen ", "login user id is---> " + ApplicationUtil.userId + " ApplicationUtil.userName is--> "
                + ApplicationUtil.userName);

        checkIsFirst(false);

        try {
            // the license failure marker is kept as it is, any other stored password is decrypted
            if (databasePassword == null || !databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
                if (databasePassword != null && !databasePassword.equals("")) {
                    databasePassword = PasswordCipher.decrypt(databasePassword);
                } else {
                    printLog.log("login ", "dbPassword is-->  " + databasePassword + " databasePassword is--> ");
                    databasePassword = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            databasePassword = "";
        }

        if (databasePassword.equals("#talbeVel@changed!6t3u")) {
            ApplicationUtil.showAlertDialog(context, getActivity().getResources().getString(R.string.imeiwarning)).show();
        }
        if (databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
            ApplicationUtil.showAlertDialog(context, getActivity().getResources().getString(R.string.licensewarning)).show();
        }
        printLog.log("login screen ", "login is_first is--> " + is_first + " dbUsername is--> " + userNmae);

        if (!is_first && databasePassword.length() > 0 && !databasePassword.equals("#talbeVel@changed!6t3u")
                && !databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            final String userNameVal1 = userNameVal;

            new Thread("Thread1") {
                @Override
                public void run() {
                    if (getUserRole(TalbevelMainActivity.this) != null && !getUserRole(TalbevelMainActivity.this).equals("")
                            && getUserRole(TalbevelMainActivity.this).equals(ApplicationConstant.STUDENTROLE)) {

                        SharedPreferences sharedpreferences = getAppContext(TalbevelMainActivity.this).getSharedPreferences(
                                ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        printLog.log("login screen ", "inside match device imei");
                        String encodepaswd = "";

                        try {
                            encodepaswd = PasswordCipher.encrypt(getPassTxt(TalbevelMainActivity.this).getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                        }
                        // login by studentcode
                        ArrayList<ArrayList<String>> data = null;
                        String isStudentUserId = "";

                        if (getLastLoginType(TalbevelMainActivity.this).equalsIgnoreCase("2")) {
                            data = ApplicationUtil.getInstance().uploadListFromDB(
                                    "user_setting",
                                    new String[]{"user_id"},
                                    "enrollment_number = '" + sqlUserName + "'",
                                    getAppContext(TalbevelMainActivity.this));

                            if (data != null && data.size() > 0) {
                                ArrayList<String> list2 = data.get(0);
                                isStudentUserId = list2.get(0);
                            }
                        }

                        ArrayList<ArrayList<String>> result1 = ApplicationUtil.getInstance()
                                .uploadListFromDB(
                                        "user",
                                        null,
                                        new StringBuilder("(password='").append(encodepaswd)
                                                .append("'and (user_name= '").append(sqlUserName)
                                                .append("' or email='").append(sqlUserName)
                                                .append("' or user_server_id ='").append(isStudentUserId)
                                                .append("'))")
                                                .toString(),
                                        getAppContext(TalbevelMainActivity.this));

                        if (result1 != null && result1.size() > 0) {

                            for (int i = 0; i < result1.size(); i++) {

                                ArrayList<String> list = result1.get(i);
                                ApplicationUtil.userId = list.get(1);
                                ApplicationUtil.fname = list.get(2);
                                ApplicationUtil.lname = list.get(3);
                                ApplicationUtil.userName = list.get(4);
                                setUserEmail(TalbevelMainActivity.this, list.get(7));

                                editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                                editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                                editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                                editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                                editor.putBoolean(ApplicationConstantBase.AGREEMENT_DONE_SET, true).apply();
                                editor.putBoolean(ApplicationConstantBase.EMAIL_SET, true).apply();

                                String passwrd = list.get(5);

                                try {
                                    ApplicationUtil.password = PasswordCipher.decrypt(passwrd);
                                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }
                                printLog.log("login screen ", "first login [pasword is decrpted here");
                            }
                            final UserEntity user = new UserEntity();
                            try {
                                ApplicationUtil.accessToken = user.getUserSettings("token", ApplicationUtil.userId);
                                editor.putString(ApplicationConstantBase.LOGIN_TOKEN, ApplicationUtil.accessToken).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                            }

                            if (ApplicationUtil.accessToken != null
                                    && ApplicationUtil.accessToken.trim().length() > 0) {
                                try {
                                    ApplicationUtil.ANALYTIC_DATA = user.getUserSettings("get_analytic",
                                            ApplicationUtil.userId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }

                                try {
                                    setUpdateDone(TalbevelMainActivity.this,
                                            user.getConfigurationInfo("build_update_status"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }

                                InputMethodManager imm = (InputMethodManager) getAppContext(TalbevelMainActivity.this)
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getUnameTxt(TalbevelMainActivity.this).getWindowToken(), 0);

                                try {
                                    UserEntity user1 = new UserEntity();
                                    ApplicationUtil.CENTRAL_LOGIN_TYPE = user1
                                            .getConfigurationInfo("central_server_login_type");

                                    if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
                                        ContentValues cv = new ContentValues();

                                        cv.put("value", getUserEmail(TalbevelMainActivity.this));
                                        user1.updateConfigurationDataInDB(cv, "central_server_login_user");
                                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {
                                        // nothing is stored for this login type
                                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3")
                                            || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
                                        ContentValues cv = new ContentValues();
                                        cv.put("value", ApplicationUtil.userName);
                                        user1.updateConfigurationDataInDB(cv, "central_server_login_user");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }
                                if (ApplicationUtil.isAppOnForeground()) {
                                    getLoginSuccessHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                }
                            }

                        } else {

                            if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                                lgnDTO.setUname(userNameVal1.trim());
                                lgnDTO.setUserid(ApplicationUtil.userId);
                                lgnDTO.setPassword(getPassTxt(TalbevelMainActivity.this).getText().toString());
                                lgnDTO.setCentralServerLoginType(getLastLoginType(TalbevelMainActivity.this));

                                triggerUserLoginValidation(TalbevelMainActivity.this, userNameVal1.trim());

                            } else {
                                printLog.log("login screen ", "worng credentials--------->");
                                getErrorHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                            }
                        }
                    } else {
                        getRoleMismatchHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                        printLog.log("login screen ", "role mismatch fot this login");
                    }
                }
            }.start();

        } else if (!is_first && databasePassword.length() > 0
                && databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            try {
                lgnDTO.setUname(userNameVal.trim());
                lgnDTO.setUserid(ApplicationUtil.userId);
                lgnDTO.setPassword(passTxt.getText().toString());
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {

                                INetworkService services = SyncManager.getInstance().createService(
                                        SendCentralServerInfoService.class);
                                if (services != null) {
                                    EntityIdArrDTO dto = new EntityIdArrDTO();
                                    dto.setFromLogin(true);
                                    services.setEntityDTO(dto);
                                    services.setModuleType("central");
                                    services.setContext(getAppContext(TalbevelMainActivity.this));
                                    services.setInput();
                                }
                                SyncEventManager.getInstance().fireEventStartNetworkService(services);

                            } else {
                                Looper.prepare();
                                ApplicationUtil.showAlertDialog(getAppContext(TalbevelMainActivity.this),
                                        ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                                if (getProgressDialog(TalbevelMainActivity.this) != null) {
                                    getProgressDialog(TalbevelMainActivity.this).dismiss();
                                }

                                Looper.loop();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                            getLoginExcHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                            bg.devlabs.fullscreenvideoview.s_2.s("error from screen.....", e, printLog, "login screen ");
                        }
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);

                loginexchandler.sendEmptyMessage(0);
                bg.devlabs.fullscreenvideoview.s_2.s("error from screen.....", e, printLog, "login screen ");
            }

        } else if (databasePassword.length() > 1 && databasePassword.equals("#talbeVel@changed!6t3u") && !is_first
                && userNmae.trim().length() > 1) {
            printLog.log("login screen ", "use device imei is changed");

            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            try {
                lgnDTO.setUname(userNameVal.trim());
                lgnDTO.setUserid(ApplicationUtil.userId);

                lgnDTO.setPassword(passTxt.getText().toString());
                final String userNameVal1 = userNameVal;

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                                triggerUserLoginValidation(TalbevelMainActivity.this, userNameVal1.trim());
                            } else {
                                Looper.prepare();
                                ApplicationUtil.showAlertDialog(getAppContext(TalbevelMainActivity.this),
                                        ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                                if (getProgressDialog(TalbevelMainActivity.this) != null) {
                                    getProgressDialog(TalbevelMainActivity.this).dismiss();
                                }

                                Looper.loop();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                            getLoginExcHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                            bg.devlabs.fullscreenvideoview.s_2.s("error from screen.....", e, printLog, "login screen ");
                        }
                    }
                }).start();

            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
                loginexchandler.sendEmptyMessage(0);
                bg.devlabs.fullscreenvideoview.s_2.s("error from screen.....", e, printLog, "login screen ");
            }
        } else if (databasePassword.length() < 1 && !is_first
                && userNmae.trim().length() > 1) {
            printLog.log(
                    "login screen ",
                    "password changed or IMei changed database password length is less then 1"
                            + userNameVal.trim());
            progressDialog = ProgressDialog
                    .show(context, "", getString(R.string.SERVICE_CALL_MSG));
            lgnDTO.setUname(userNameVal.trim());
            lgnDTO.setUserid(ApplicationUtil.userId);

            lgnDTO.setPassword(passTxt.getText().toString());
            final String userNameVal1 = userNameVal;

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                            if (ApplicationUtil.getInstance().getWebServer() != null) {
                                triggerUserLoginValidation(TalbevelMainActivity.this, userNameVal1.trim());
                            }
                        } else {
                            Looper.prepare();
                            ApplicationUtil.showAlertDialog(getAppContext(TalbevelMainActivity.this),
                                    ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                            if (getProgressDialog(TalbevelMainActivity.this) != null) {
                                getProgressDialog(TalbevelMainActivity.this).dismiss();
                            }

                            Looper.loop();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);

                        getLoginExcHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                        bg.devlabs.fullscreenvideoview.s_2.s("error from screen.....", e, printLog, "login screen ");
                    }
                }
            }).start();

        } else {
            // first login on this device: the credentials are validated by the server

            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            try {
                printLog.log("login screen ", "net connectivity " + ApplicationUtil.checkInternetConn(context));

                if (lgnDTO == null) {
                    lgnDTO = new LoginDTO();
                }
                lgnDTO.setUname(userNameVal);
                lgnDTO.setUserid("0");

                lgnDTO.setPassword(passTxt.getText().toString());
                lgnDTO.setCentralServerLoginType(lastloginType);

                if (ApplicationUtil.checkInternetConn(context)) {

                    final String userNameVal1 = userNameVal;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                                    MLog.warn("after delete files as its is first login");

                                    if (lgnDTO.getCentralServerLoginType() == null
                                            && lgnDTO.getCentralServerLoginType()
                                            .equalsIgnoreCase("")
                                            && getLastLoginType(TalbevelMainActivity.this) != null)
                                        lgnDTO.setCentralServerLoginType(getLastLoginType(TalbevelMainActivity.this));

                                    lgnDTO = ((WebServerImpl) ApplicationUtil.getInstance().getWebServer())
                                            .loginStandard(lgnDTO, getAppContext(TalbevelMainActivity.this));
                                    String status = lgnDTO.getStatus();
                                    SharedPreferences sharedpreferences = getAppContext(TalbevelMainActivity.this)
                                            .getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                                                    Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();

                                    MLog.warn("after login response as its is first login");
                                    MLog.warn("login screen response ------>" + status);
                                    if (status.equals("success")) {
                                        MLog.warn("after helpline response as its is first login");

                                        printLog.log("login screen ",
                                                "login success------ deviceId----> "
                                                        + lgnDTO.getDeviceId()
                                                        + "currentdeviceimeinumber third is--->"
                                                        + getCurrentDeviceImeiNumber(TalbevelMainActivity.this));

                                        if (lgnDTO.getRole() != null
                                                && lgnDTO.getRole().equals(ApplicationConstant.STUDENTROLE)) {

                                            if ((getCurrentDeviceImeiNumber(TalbevelMainActivity.this) == null
                                                    || getCurrentDeviceImeiNumber(TalbevelMainActivity.this).trim().equals(""))
                                                    && (ApplicationConstantBase.BUILD_CONFIG == 1
                                                    || ApplicationConstantBase.EMAIL_LOGIN == 0))
                                                setCurrentDeviceImeiNumber(TalbevelMainActivity.this, lgnDTO.getDeviceId());

                                            if (ApplicationConstantBase.EMAIL_LOGIN != 1
                                                    && !getCurrentDeviceImeiNumber(TalbevelMainActivity.this).equals(
                                                    lgnDTO.getDeviceId())
                                                    && !getCurrentDeviceImeiNumber(TalbevelMainActivity.this).equals(
                                                    lgnDTO.getDeviceid2())) {

                                                getImeiErrorHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                                printLog.log("login screen ", "imei mismatch fot this login");
                                            } else {
                                                if (!getCurrentDeviceImeiNumber(TalbevelMainActivity.this).equals(
                                                        lgnDTO.getDeviceId())
                                                        && getCurrentDeviceImeiNumber(TalbevelMainActivity.this)
                                                        .equals(lgnDTO.getDeviceid2()))
                                                    lgnDTO.setDeviceId(getCurrentDeviceImeiNumber(TalbevelMainActivity.this));

                                                ApplicationUtil.userName = userNameVal1;

                                                ApplicationUtil.password = getPassTxt(TalbevelMainActivity.this).getText()
                                                        .toString();

                                                editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                        ApplicationUtil.userName).commit();
                                                editor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                                                        ApplicationUtil.password).commit();

                                                String encodepaswd;
                                                UserEntity user;
                                                user = new UserEntity();

                                                if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {

                                                    ContentValues cv = new ContentValues();
                                                    cv.put("value", lgnDTO.getEmail());

                                                    user.updateConfigurationDataInDB(cv, "central_server_login_user");

                                                } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {
                                                    // nothing is stored for this login type
                                                } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3")
                                                        || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
                                                    ContentValues cv = new ContentValues();
                                                    cv.put("value", lgnDTO.getUname());

                                                    user.updateConfigurationDataInDB(cv, "central_server_login_user");
                                                }

                                                if (isUserUpdated(lgnDTO.getUserid())) {

                                                    if (lgnDTO.getToken() != null
                                                            && !lgnDTO.getToken().equals("")) {

                                                        editor.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                                                lgnDTO.getToken()).commit();
                                                    }

                                                    if (ApplicationUtil.password != null
                                                            && !ApplicationUtil.password.trim().equals("")) {
                                                        encodepaswd = PasswordCipher.encrypt(ApplicationUtil.password);
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted not blank");
                                                    } else {
                                                        encodepaswd = PasswordCipher.encrypt("");
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted blank");
                                                    }

                                                    ContentValues contentValues = new ContentValues();

                                                    contentValues.put("user_server_id", lgnDTO.getUserid());
                                                    contentValues.put("first_name", lgnDTO.getFname());
                                                    Log.d("modelKidsModel", " (first_name3) -- "
                                                            + lgnDTO.getFname());
                                                    contentValues.put("last_name", lgnDTO.getLname());
                                                    contentValues.put("user_name", lgnDTO.getUname());
                                                    contentValues.put("password", encodepaswd);
                                                    contentValues.put("email", lgnDTO.getEmail());

                                                    contentValues.put("phone1", lgnDTO.getPhone1());
                                                    contentValues.put("phone2", lgnDTO.getPhone2());
                                                    contentValues.put("city", lgnDTO.getCity());
                                                    contentValues.put("country", lgnDTO.getCountry());
                                                    contentValues.put("role", lgnDTO.getRole());
                                                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                                                        contentValues.put("walletBalance",
                                                                Long.valueOf(lgnDTO.getCurrentBalance()));
                                                        contentValues.put("currency", lgnDTO.getCurrency());
                                                    }

                                                    printLog.log("login screen ",
                                                            "username form server    " + lgnDTO.getUname());

                                                    long id = ApplicationUtil.getInstance().saveCourseInDB("user", null,
                                                            contentValues, getAppContext(TalbevelMainActivity.this));

                                                    MLog.warn("login result count after save is " + id);
                                                    if (ApplicationUtil.isAppOnForeground()) {
                                                        getLoginSuccessHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                                    }

                                                } else {
                                                    printLog.log("login screen ",
                                                            "user email 2 " + lgnDTO.getEmail());

                                                    if (ApplicationUtil.password != null
                                                            && !ApplicationUtil.password.trim().equals("")) {
                                                        encodepaswd = PasswordCipher.encrypt(ApplicationUtil.password);
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted not blank");
                                                    } else {
                                                        encodepaswd = PasswordCipher.encrypt("");
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted blank");
                                                    }

                                                    String fname = lgnDTO.getFname();
                                                    if (fname != null && !fname.equals(""))
                                                        fname = fname.replace("'", "''");

                                                    String lname = lgnDTO.getLname();
                                                    if (lname != null && !lname.equals(""))
                                                        lname = lname.replace("'", "''");

                                                    editor.putString(ApplicationConstantBase.LOGIN_USERID,
                                                            lgnDTO.getUserid()).commit();
                                                    editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, fname).commit();
                                                    editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, lname).commit();
                                                    if (ApplicationConstantBase.EMAIL_LOGIN == 1)
                                                        editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                                lgnDTO.getUname()).commit();
                                                    else
                                                        editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                                lgnDTO.getEmail()).commit();

                                                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                                                            ApplicationUtil.password).commit();
                                                    MLog.warn("before save login response as its is first login");
                                                    // Save user details in db
                                                    ContentValues contentValues = new ContentValues();
                                                    contentValues.put("user_server_id", lgnDTO.getUserid());
                                                    contentValues.put("first_name", fname);
                                                    Log.d("modelKidsModel", " (first_name4) -- " + fname);

                                                    contentValues.put("last_name", lname);

                                                    contentValues.put("user_name", lgnDTO.getUname());
                                                    contentValues.put("password", encodepaswd);
                                                    contentValues.put("email", lgnDTO.getEmail());
                                                    contentValues.put("phone1", lgnDTO.getPhone1());
                                                    contentValues.put("phone2", lgnDTO.getPhone2());
                                                    contentValues.put("city", lgnDTO.getCity());
                                                    contentValues.put("country", lgnDTO.getCountry());
                                                    contentValues.put("role", lgnDTO.getRole());
                                                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                                                        contentValues.put("walletBalance",
                                                                Long.valueOf(lgnDTO.getCurrentBalance()));
                                                        contentValues.put("currency", lgnDTO.getCurrency());
                                                    }

                                                    printLog.log("login screen ",
                                                            "username form server    " + lgnDTO.getUname());

                                                    long id = ApplicationUtil.getInstance().saveCourseInDB("user", null,
                                                            contentValues, getAppContext(TalbevelMainActivity.this));

                                                    MLog.warn("login result count after save is " + id);

                                                    user = new UserEntity();

                                                    ContentValues cv = new ContentValues();

                                                    cv.put("is_first", "no");
                                                    cv.put("gcm_token", lgnDTO.getGcmToken());
                                                    cv.put("available_build", lgnDTO.getApkAvailableVersion());
                                                    cv.put("device_safe_flag", lgnDTO.getDeviceSafeFlag());
                                                    cv.put("token", lgnDTO.getToken());
                                                    cv.put("enrolled_courses", lgnDTO.getEnrolledCourses());

                                                    user.updateUserSettingDataInDB(cv, ApplicationUtil.userId);

                                                    user.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());

                                                    SharedPreferences sharedPreferences = getAppContext(TalbevelMainActivity.this)
                                                            .getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                                                                    Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor versionEditor = sharedPreferences
                                                            .edit();

                                                    if (lgnDTO.getApkAvailableVersion() != null)
                                                        versionEditor.putInt("available_build",
                                                                Integer.parseInt(lgnDTO.getApkAvailableVersion()));
                                                    versionEditor.putBoolean("REGISTER_USER_FLAG", true);

                                                    versionEditor.apply();

                                                    printLog.log("login screen ",
                                                            "device imei number from sever is----> "
                                                                    + lgnDTO.getDeviceId());

                                                    String query = "update configuration set value='"
                                                            + String.valueOf(lgnDTO.getDeviceId()).replace("'", "''")
                                                            + "' where key='device_id'";
                                                    ApplicationUtil.getInstance().updateQuery(query,
                                                            getAppContext(TalbevelMainActivity.this));

                                                    printLog.log(
                                                            "login screen ",
                                                            "updated apk a build available on server is----> "
                                                                    + lgnDTO.getApkAvailableVersion());
                                                    UserEntity user1 = new UserEntity();
                                                    ApplicationUtil.ANALYTIC_DATA = user1.getUserSettings("get_analytic",
                                                            ApplicationUtil.userId);

                                                    String query1 = "update configuration set value='"
                                                            + String.valueOf(lgnDTO.getSecurityMobileNo()).replace("'", "''")
                                                            + "' where key='security_mobile_no'";
                                                    ApplicationUtil.getInstance().updateQuery(query1,
                                                            getAppContext(TalbevelMainActivity.this));
                                                    String query2 = "update configuration set value='"
                                                            + String.valueOf(lgnDTO.getSecurityPasswd()).replace("'", "''")
                                                            + "' where key='security_password'";
                                                    ApplicationUtil.getInstance().updateQuery(query2,
                                                            getAppContext(TalbevelMainActivity.this));

                                                    ApplicationUtil.IS_FIRST = "yes";

                                                    InputMethodManager imm = (InputMethodManager) getAppContext(TalbevelMainActivity.this)
                                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(
                                                            getUnameTxt(TalbevelMainActivity.this).getWindowToken(), 0);

                                                    printLog.log("login screen ",
                                                            "update user access token in success deviceID match");

                                                    if (lgnDTO.getToken() != null
                                                            && !lgnDTO.getToken().equals("")) {

                                                        ApplicationUtil.accessToken = lgnDTO.getToken();
                                                        editor.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                                                lgnDTO.getToken()).commit();
                                                    }

                                                    MLog.warn("after save login response as its is first login");

                                                    if (ApplicationUtil.isAppOnForeground())
                                                        getLoginSuccessHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                                }
                                            }
                                        } else {
                                            getRoleMismatchHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                            printLog.log("login screen ", "role mismatch fot this login");
                                        }
                                    } else {
                                        setErrorMsg(TalbevelMainActivity.this, lgnDTO.getServiceResponseMsg());
                                        getLoginFailureHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                        printLog.log("login screen ", "Login faild");
                                        printLog.log("login screen ", "worng credentials--------->");
                                    }
                                } else {
                                    Looper.prepare();
                                    ApplicationUtil.showAlertDialog(getAppContext(TalbevelMainActivity.this),
                                            ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                                    if (getProgressDialog(TalbevelMainActivity.this) != null) {
                                        getProgressDialog(TalbevelMainActivity.this).dismiss();
                                    }

                                    Looper.loop();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                                getLoginExcHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                bg.devlabs.fullscreenvideoview.s_2.s("error from screen.....", e, printLog, "login screen ");
                            }
                        }
                    }).start();
                } else {
                    // Internet Fail
                    ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                errorhandler.sendEmptyMessage(0);
                ApplicationUtil.loggerInfo(e);
            }
        }
        getDeviceAllLogInLoginScreen();
    }
}
