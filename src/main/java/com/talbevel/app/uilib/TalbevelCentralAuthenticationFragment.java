/*
 * Lets the user identify themselves to a central server by a phone-style username, an email
 * address or an enrollment number, and on success stores the returned university settings and
 * moves on to registration or login. The radio group picks the field name, keyboard type, error
 * text and numeric login mode; authenticateUser validates the input and fires a network service
 * through SyncEventManager, whose worker callbacks report back to this screen. A success first
 * writes the login mode and user value to the configuration table on a background thread, then a
 * main-thread handler saves preferences and static constants and shows a dialog whose OK button
 * navigates away. Failures go through a second handler that only shows an error dialog. The screen
 * hides the toolbar and goes fullscreen from onResume until onStop, and is subscribed to sync
 * events over that span.
 */
package com.talbevel.app.uilib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.handler.BundleFactory;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.CentralUserDTO;
import com.talbevel.app.bean.UniversityDetailMainDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.UserCentralSeverAuthenticationService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

/**
 * Implements both subscriber interfaces so the event manager can hand the central-user service
 * result back to this screen; only workerSucceed and workerFailed do work, and the other callbacks
 * are empty.
 */
public class TalbevelCentralAuthenticationFragment extends TalbevelModuleSearchImplActivity implements ISyncSubscriber, ISyncWorkerSubscriber {

    /**
     * Set in onAttach, before onCreateView runs, and used for resources, dialogs and preferences
     * throughout.
     */
    private Context context;
    private View view;
    private CustomEditText valueInputTextEdit;
    private RadioGroup selectValue;
    private CustomAlphaAnimatedButton userAuthenticateButton;
    /**
     * selectedField and modeOfAuthentication always change together in the radio listener; these
     * defaults match the username option, so with no radio change the phone-number validation path
     * applies.
     */
    private String selectedField = "username";
    private int modeOfAuthentication = 3;
    private TalbevelProgressDialog progressDialog;
    /**
     * Holds the outgoing request until workerSucceed replaces it with the service response, whose
     * fields the success handler and setSharedPreference then read.
     */
    private UniversityDetailMainDTO centralUserDTO;
    /**
     * Both handlers are built in onCreateView on the main thread, so their callbacks run there
     * even when messages come from the updateConfig thread or from worker callbacks.
     */
    private Handler centralServerHandler,centralServerErrorHandler;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;//callback variable
    /**
     * Text shown by the validation alerts; reset by each radio choice and overwritten by
     * validatePhone.
     */
    private String errorMessage = "";

    /**
     * Packs the screen name under "fragmentname" and the caller's bundle under "parameters" in the
     * fragment arguments.
     */
    public static TalbevelCentralAuthenticationFragment newInstance(String fragmentName, Bundle dataBundle) {
        TalbevelCentralAuthenticationFragment fragment = new TalbevelCentralAuthenticationFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", dataBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The navigation drawer is disabled while this screen is attached.
        ApplicationUtil.getInstance().setDrawerEnableDisable(false);
        // The host activity must implement GetSelected, otherwise this cast throws
        // ClassCastException on attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        initContext(context);
        checkInternet(context);
        MLog.info("oncreate called acme central server authentication screen");
        view = inflater.inflate(ResourceIds.layout.talbevel_central_auth_page, container,
                false);
        userAuthenticateButton = view.findViewById(ResourceIds.id.centralGo);
        userAuthenticateButton.setText(ResourceIds.string.gotext);
        selectValue = view.findViewById(ResourceIds.id.valueselect);
        valueInputTextEdit = view.findViewById(ResourceIds.id.valueInput);
        // Initial error text matches the default username mode chosen by the field initialisers.
        errorMessage = context.getResources().getString(ResourceIds.string.username_auth_error);
        // The search button lives on the shared toolbar, so it is hidden here rather than in this
        // screen's layout.
        CustomAnimatedImageButton searchImgBtn = ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.searchbtnmain);
        searchImgBtn.setVisibility(View.GONE);
        RadioButton enrollment = view.findViewById(ResourceIds.id.enroll_number);
        /*checking for the open application */
        if(ApplicationUtil.checkApplicationPackage(context)) {
            enrollment.setVisibility(View.GONE);
        }
        else {
            enrollment.setVisibility(View.VISIBLE);
        }

        ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.login_header).setVisibility(View.VISIBLE);
        ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.all_header).setVisibility(View.GONE);
        // Identifies the chosen option by comparing its label with string resources rather than by
        // view id, so labels must equal those resources exactly; a label matching none of them
        // leaves the previous field, mode and error text in place.
        selectValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int radioID = selectValue.getCheckedRadioButtonId();
                RadioButton radioBtn = selectValue.findViewById(radioID);
                MLog.info("Authenticate central server" + radioBtn.getText());
                if (radioBtn.getText().toString().equals(context.getResources().getString(ResourceIds.string.username_auth))) {
                    MLog.info("username selected");
                    valueInputTextEdit.setHint(context.getResources().getString(ResourceIds.string.username_auth_hint));
                    // A phone keyboard is used because validatePhone expects a "+"-prefixed phone
                    // number in this mode.
                    valueInputTextEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    valueInputTextEdit.setText("");
                    selectedField = "username";
                    modeOfAuthentication = 3;
                    errorMessage = context.getResources().getString(ResourceIds.string.username_auth_error);
                }
                if (radioBtn.getText().toString().equals(context.getResources().getString(ResourceIds.string.email_select))) {
                    MLog.info("email selected");
                    valueInputTextEdit.setHint(context.getResources().getString(ResourceIds.string.email_select_hint));
                    selectedField = "email";
                    valueInputTextEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    valueInputTextEdit.setText("");
                    errorMessage = context.getResources().getString(ResourceIds.string.email_select_error);
                    modeOfAuthentication = 1;
                }
                // Enrollment numbers get no format check: validatePhone returns true for
                // "enrollmentnumber", so any non-empty text is sent.
                if (radioBtn.getText().toString().equals(context.getResources().getString(ResourceIds.string.enroll_number))) {
                    MLog.info("username selected");
                    valueInputTextEdit.setHint(context.getResources().getString(ResourceIds.string.enroll_number_hint));
                    valueInputTextEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    selectedField = "enrollmentnumber";
                    valueInputTextEdit.setText("");
                    modeOfAuthentication = 2;
                    errorMessage = context.getResources().getString(ResourceIds.string.enroll_number_error);
                }
                // Moves focus to the field after each switch so the user can type straight away.
                valueInputTextEdit.setFocusable(true);
                valueInputTextEdit.requestFocus();
            }
        });

        valueInputTextEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean returnBool = false;
                // Only the IME send action starts authentication and is consumed; other actions
                // fall through to default handling.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    authenticateUser();
                    returnBool = true;
                }
                return returnBool;
            }
        });
        valueInputTextEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hardware Enter on key-down also starts authentication; returning false lets the
                // key event continue to the view.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    authenticateUser();
                }
                return false;
            }
        });

        userAuthenticateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticateUser();
            }
        });

        // this will trigger once the request is success
        centralServerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // Reached only after updateConfig has finished its database writes; saves the
                // server settings with submission mode "1" before telling the user.
                dismissLoader();
                /*set the config in shared preference here */
                setSharedPreference(centralUserDTO.getUserDTO().getUniversityBaseurl(),centralUserDTO.getUserDTO().getUniversitySupportEmail(),"1");
                // The success text is a format string filled with the university's full name from
                // the response.
                String successmessage = String.format(getResources().getString(ResourceIds.string.central_user_success), centralUserDTO.getUserDTO().getUniversityFullname());
                // Passing false makes the dialog's OK button navigate on to registration or login.
                showDialog(context,successmessage,false);
                return false;
            }
        });

        /*handler for getting the failure response of central error */
        centralServerErrorHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // what 3 means the user was not found and gets its own message; 0, 2 and any other
                // value show the generic error. Passing true makes OK just close the dialog.
                dismissLoader();
                if(message.what == 0) {
                    showDialog(context,getResources().getString(ResourceIds.string.central_user_error).toString(),true);
                }else if (message.what == 3) {
                    showDialog(context,getResources().getString(ResourceIds.string.central_user_notexits).toString(),true);
                }else {
                    showDialog(context,getResources().getString(ResourceIds.string.central_user_error).toString(),true);
                }
                return false;
            }
        });

        checkInternet(context);
        return view;
    }

    /**
     * Checks run in order: connectivity, non-empty input, format; only then is the loader shown,
     * the request built, this screen subscribed and the service fired. Any exception dismisses the
     * loader and shows a generic error.
     */
    private void authenticateUser() {
        try {
            if (ApplicationUtil.checkInternetConn(context)) {
                // Empty input shows the current errorMessage for the selected mode.
                if (!valueInputTextEdit.getText().toString().equals("")) {
                    if (validatePhone(selectedField, valueInputTextEdit.getText().toString())) {
                        progressDialog = new TalbevelProgressDialog(context).show(context, "", ApplicationUtil.getApplicatioContext().getResources().getString(ResourceIds.string.university_fetch));
                        // A fresh request object each attempt, replacing any earlier response held
                        // in the field.
                        centralUserDTO = new UniversityDetailMainDTO();
                        CentralUserDTO user = new CentralUserDTO();
                        centralUserDTO.setUserDTO(user);
                        centralUserDTO.getUserDTO().setWhichField(selectedField);
                        centralUserDTO.getUserDTO().setCheckUser(valueInputTextEdit.getText().toString());
                        // network service call
                        SyncEventManager.getInstance().addWorkerSubscriber(this);
                        SyncEventManager.getInstance().addSyncSubscriber(this);
                        INetworkService service = SyncManager.getInstance().createService(UserCentralSeverAuthenticationService.class);
                        if (service != null) {
                            service.setContext(context);
                            service.setEntityDTO(centralUserDTO);
                            service.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(service);
                    } else {
                        ApplicationUtil.showAlertDialog(context,errorMessage).show();
                    }
                }else {
                    ApplicationUtil.showAlertDialog(context,errorMessage).show();
                }
            } else {
                ApplicationUtil.showAlertDialog(context,getString(ResourceIds.string.settings_dialog_msg)).show();
            }
        } catch (Exception e) {
            dismissLoader();
            ApplicationUtil.showAlertDialog(context,getString(ResourceIds.string.unknown_error)).show();
            ApplicationUtil.loggerInfo(e);
        }
    }

//     setting the general common shared preference for the app
    private void setSharedPreference(String universityUrl,String supprtedEmail,String submissionMode) {
        // Values go to the "central_activtaed" preferences file with apply, which writes
        // asynchronously; the static constants below are set directly so the rest of the app sees
        // the new server without re-reading preferences.
        SharedPreferences preference =
                this.context.getSharedPreferences("central_activtaed", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefedit = preference.edit();
        prefedit.putString("server_url", universityUrl);
        prefedit.putString("support_email",supprtedEmail);
        prefedit.putString("theme_color",centralUserDTO.getUserDTO().getUniversityColors().getUniversityColors());
        prefedit.putString("submissionMode",submissionMode);
        prefedit.apply();
        MLog.warn("university url on Auth"+ universityUrl);
        // SERVICE_URL is replaced only when the returned base URL is non-empty; the email, theme
        // colour and submission mode constants are overwritten unconditionally.
        if (!centralUserDTO.getUserDTO().getUniversityBaseurl().isEmpty()){
            ApplicationConstantBase.SERVICE_URL = centralUserDTO.getUserDTO().getUniversityBaseurl();
        }
        ApplicationConstantBase.TO_EMAIL_ID = supprtedEmail;
        ApplicationConstantBase.APPLICATION_COLOR_THEME = centralUserDTO.getUserDTO().getUniversityColors().getUniversityColors().trim();
        ApplicationConstantBase.SUBMISSION_MODE = submissionMode;

        if (ApplicationUtil.containsIgnoreCase(centralUserDTO.getUserDTO().getUniversityBaseurl(),"https")) {
            ApplicationConstantBase.SITE_URL_IS_HTTPS = true;
        } else
            ApplicationConstantBase.SITE_URL_IS_HTTPS = false;
    }

/*
 * After the service call the configuration table is updated with the
 * central server login type and the matching user value.
 */
    private void updateConfig(CentralUserDTO userName) {
        // Database writes run off the main thread; the success message is posted only after all
        // writes, and an exception is logged with no message sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    // Reads the mode at the time the thread runs, so it reflects the current radio
                    // selection.
                    values.put("value", modeOfAuthentication);
                    UserEntity user = new UserEntity();
                    user.updateConfigurationDataInDB(values, "central_server_login_type");// 1- email,2- enrollment,3- username
                    // Stores whichever response field matches the mode; a mode outside 1 to 3
                    // writes only the login type.
                    if (modeOfAuthentication == 1) {
                        ContentValues value = new ContentValues();
                        value.put("value", userName.getEmail());
                        user.updateConfigurationDataInDB(value, "central_server_login_user");
                    } else if (modeOfAuthentication == 2) {
                        ContentValues value = new ContentValues();
                        value.put("value", userName.getEnrollmentnumber());
                        user.updateConfigurationDataInDB(value, "central_server_login_user");
                    } else if (modeOfAuthentication == 3) {
                        ContentValues value = new ContentValues();
                        value.put("value", userName.getUsername());
                        user.updateConfigurationDataInDB(value, "central_server_login_user");
                    }
                    centralServerHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e); // write the logs into the
                    // exception table
                }
            }
        }).start();
    }


    /**
     * Username mode requires a leading "+" and a match of the platform phone pattern, e.g.
     * "+123456789" passes and "123456789" fails; email mode uses the platform email pattern; any
     * other field name returns true. The format error text is set whether or not the check passes.
     */
    private boolean validatePhone(String name, String phoneNumber) {
        boolean returnType = true;
        if (name.equalsIgnoreCase("username")) {
            if (!(phoneNumber.startsWith("+") && Patterns.PHONE.matcher(phoneNumber).matches())) {
                returnType = false;
            }
            errorMessage = context.getResources().getString(ResourceIds.string.phoneFormatError);
        } else if (name.equalsIgnoreCase("email")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(phoneNumber).matches()) {
                returnType = false;
            }
            errorMessage = context.getResources().getString(ResourceIds.string.emailFormatError);
        }

        return returnType;
    }

    /**
     * Clearing the field after dismissing makes repeated calls, as from the exception path,
     * harmless.
     */
    public void dismissLoader() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a fixed screen number to the host through the callback stored in onAttach.
        getSelected.getSelectedFragmentName(157,false);
        // Subscription happens on every resume and is undone in onStop, so events arrive only
        // while the screen is started.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        SyncEventManager.getInstance().addSyncSubscriber(this);
        setFullscreen(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing here stops results that arrive after the screen has stopped from reaching
        // this instance.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().removeSyncSubscriber(this);
        //return back to normal screen
        exitFullscreen(getActivity());
    }
    /**
     * Undoes setFullscreen: shows the shared toolbar again and returns the system bars to their
     * stable or visible state.
     */
    public void exitFullscreen(Activity activity) {
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.VISIBLE);
        if (isImmersiveAvailable()) {
            AppHelpers.setSystemUiVisibility(activity,View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            AppHelpers.setSystemUiVisibility(activity,View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
    /**
     * Hides the shared toolbar and the system bars; the immersive sticky flag lets bars reappear
     * briefly on swipe and then hide again.
     */
    public void setFullscreen(Activity activity) {
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.GONE);
        if (isImmersiveAvailable()) {
            AppHelpers.setSystemUiVisibility(activity,View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppHelpers.setSystemUiVisibility(activity,View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
    /**
     * Returns true, so the immersive branches in both fullscreen methods are the ones taken.
     */
    public static boolean isImmersiveAvailable() {
        return true;
    }

    /**
     * type false marks the success dialog, whose OK button navigates; true marks an error dialog,
     * whose OK only closes it. The dialog cannot be cancelled, so OK is the only way out, and the
     * message is parsed as HTML.
     */
    public void showDialog(Context context, String message, boolean type) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View layoutv = li.inflate(ResourceIds.layout.open_attendance_alert_message, null);
        CustomAnimatedTextView msgtxt = layoutv.findViewById(ResourceIds.id.message_txt);
        CustomAnimatedButton attendBtn = layoutv.findViewById(ResourceIds.id.attendBtn);
        CustomAnimatedButton callservice = layoutv.findViewById(ResourceIds.id.callservice);
        msgtxt.setText(Html.fromHtml(message));
        alertDialogBuilder.setView(layoutv);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(context.getString(ResourceIds.string.ok_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!type) {
                    // The next screen receives "registationMode" set to "fromUtill";
                    // checkApplicationPackage decides between replacing fragment_container with
                    // the main fragment and opening the login screen fragment.
                    Bundle bundle = BundleFactory.newStringBundle("registationMode", "fromUtill");
                    if(ApplicationUtil.checkApplicationPackage(context)) {
                        FragmentManager fragmentManager = ApplicationUtil.getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(ResourceIds.id.fragment_container, TalbevelMainActivity.newInstance("REgistation", bundle), null);
                        transaction.commit();
                    }
                    else
                         ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelLoginScreenFragment",bundle);
                }
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // AlertDialog creates its buttons only when shown, so the OK button colour is set in the
        // show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(ResourceIds.color.green_text));
            }
        });
        alertDialog.show();
    }

    /**
     * Sync scheduling and sync lifecycle callbacks below are required by the interfaces and do
     * nothing on this screen.
     */
    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    public long getSyncScheduleTime() {
        return 0;
    }

    @Override
    public void setSyncScheduleTime(long syncScheduleTime) {

    }


    @Override
    public void syncStarted(boolean isSwipe, Context context) {

    }

    @Override
    public void syncInteruppted(boolean isSwipe, Context context, String stopMessage) {

    }

    @Override
    public void syncSucceed(boolean isSwipe, Context context, String timeStamp) {

    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean b) {

    }

    /**
     * Ignores failures from other workers by comparing the service name; for the central-user
     * service it unsubscribes and posts what 0, which shows the generic error.
     */
    @Override
    public void workerFailed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equals("https://central.example/check_central_user.php")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            SyncEventManager.getInstance().removeSyncSubscriber(this);
          MLog.warn("getting the failure response from open central check user service");
            try {
                centralServerErrorHandler.sendEmptyMessage(0);
            }catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);    // write the logs into the table
                centralServerErrorHandler.sendEmptyMessage(0);
            }
        }

    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        // Only the central-user service's result is handled; other workers' successes are ignored.
        if (service.getWorkerServiceName().equals("https://central.example/check_central_user.php")) {
            // The response replaces the request in centralUserDTO, which the success handler and
            // setSharedPreference read later.
            centralUserDTO = (UniversityDetailMainDTO) (((UserCentralSeverAuthenticationService)service).getServiceResponse());
            try {
                // Status "success" after trimming leads to updateConfig; otherwise a user status
                // of 3 posts what 3 (not found) and anything else posts what 2 (generic error). An
                // exception here, such as a missing field, posts what 0.
                if(centralUserDTO.getStatus().trim().equals("success")) {
                    updateConfig(centralUserDTO.getUserDTO());
                }else {
                    if(centralUserDTO.getUserDTO().getStatus() == 3) {
                        centralServerErrorHandler.sendEmptyMessage(3);
                    }else {
                        centralServerErrorHandler.sendEmptyMessage(2);
                    }
                }
            } catch (Exception e) {
                MLog.warn("central service with exception "+e);
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);    // write the logs into the table
                centralServerErrorHandler.sendEmptyMessage(0);
            }
        }
    }
}
