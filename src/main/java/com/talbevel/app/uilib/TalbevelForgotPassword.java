/*
 * Implements a fragment screen where the user asks for a password reset by username or by email.
 * On creation it reads the stored password column on a worker thread and posts to
 * progressLycenceForgetPwdHandler, whose callback shows a licence dialog when that value equals a
 * fixed marker. onViewCreated binds views, applies theme colours, wires listeners and creates
 * progressHandler, then showUi picks the parent or non-parent layout. Submitting validates the
 * field chosen by SelectedOption; changePasswordFromServer then calls the sync server on a worker
 * thread, stores the outcome in passwordChangeStatus and posts to progressHandler, whose callback
 * shows the result dialog. onResume and onStop hide and restore the toolbar and system bars.
 */
package com.talbevel.app.uilib;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import app.handler.BundleFactory;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.PasswordArrayDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import compat.DividerDrawableLoader;

import java.util.ArrayList;

/**
 * Fields such as darkLightModeTextColor, secondaryThemeColor, printLog, fragmnetName and bundle
 * are not declared here, so they come from the superclass.
 */
public class TalbevelForgotPassword extends TalbevelModuleSearchImplActivity {
    private Context context;
    private EditText emailOrUsername;
    private Button doneBtnLinear;
    private RadioButton email;
    private RadioButton userName;
    private CustomAnimatedRelativeLayout cancelBtnLinear;
    /**
     * Set to 0 for username or 1 for email only by the button listeners in the key-4 branch of
     * initListeners, and read only by forgetPasswordParentFunction; it starts at 0.
     */
    private int selectedValue;
    /**
     * Both handlers are built on the main thread without an explicit Looper, so their callbacks
     * run on that thread even though worker threads send the messages.
     */
    private Handler progressLycenceForgetPwdHandler, progressHandler;
    private TalbevelProgressDialog progressDialog;
    private CustomAlphaAnimatedTextView CancelBtnTxt;
    private ScrollView rootLayout;
    /**
     * Written on the worker thread in changeUserPassword just before progressHandler is messaged,
     * and read in passwordChangeResult when that message arrives.
     */
    private boolean passwordChangeStatus = false;
    private EditText numberTv;
    /**
     * Drives which input field forgetPasswordFunction validates and which server code, "u" or "e",
     * changePasswordFromServer sends; it starts as "username" to match the initial button styling
     * in setTheme.
     */
    private String SelectedOption = "username";
    private Toolbar currentToolbar;
    private RadioGroup selectValue;
    private LinearLayout llUserEmailLayout;
    private AppCompatImageView acivImageIcon;
    private TextView tvHeading;
    private Button emailIdButton, userNameIdButton;
    private CustomAnimatedTextView topInstruction, userValueParent;
    private View viewId, vHLine;
    /**
     * Assigned in onAttach by casting the host context, so the hosting activity must implement
     * this interface.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    /**
     * Reads the stored password value off the main thread and reports through
     * progressLycenceForgetPwdHandler whether it matches the licence-failure marker; the result is
     * handled by licenseCheckResult.
     */
    private void checkAuthentication() {
        sendAnalyticEventDataFireBase("Forgot Password", "", "Forgot Password", "Add", "action_performed");
        Thread thread1 = new Thread("Thread1") {
            @Override
            public void run() {
                final Message myMessage = Message.obtain();
                final Bundle myBundle = new Bundle();
                try {
                    // Queries the password column of the user table with no selection, so every
                    // stored row is returned.
                    final ArrayList<ArrayList<String>> psswordVAL = ApplicationUtil.getInstance().uploadListFromDB("user", new String[]{"password"}, null, context);
                    String licenseValue;
                    if (psswordVAL != null && psswordVAL.size() > 0) {
                        licenseValue = "";
                        // Each pass overwrites licenseValue, so only the last row counts; rows
                        // [["a"],["b"]] leave "b".
                        for (int i = 0; i < psswordVAL.size(); i++) {
                            licenseValue = psswordVAL.get(i).get(0);
                        }
                    } else {
                        licenseValue = "";
                    }
                    // A stored password equal to this marker means the licence check failed
                    boolean lic = false;
                    // A null or empty value never matches, so lic stays false and no dialog is
                    // shown.
                    if ((licenseValue != null && !licenseValue.equals("")) && licenseValue.equals("#talbeVel@LicenseFail!6t3u")) {
                        lic = true;
                    }
                    myBundle.putBoolean("isAuthenticationFail", lic);
                    myMessage.setData(myBundle);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                    myBundle.putBoolean("isAuthenticationFail", false);
                }
                // Sent in both the success and the exception path; if the exception came before
                // setData, the message carries no data and licenseCheckResult reads the flag as
                // false.
                progressLycenceForgetPwdHandler.sendMessage(myMessage);
            }
        };
        thread1.start();
    }

    /**
     * Must run before any submit, since changeUserPassword posts through progressHandler; the
     * listeners wired just before it only fire on later user action.
     */
    private void initHandlers() {
        progressHandler = new Handler(msg -> passwordChangeResult(msg));
    }

    /**
     * Depends on the views found in initView, so onViewCreated calls it after initView and
     * setTheme.
     */
    private void initListeners(View view) {
        CustomAnimatedLinearLayout userNameLinear = view.findViewById(ResourceIds.id.usernamelinear);
        // The username/email button pair is wired only when this key equals 4; otherwise the radio
        // group below is the way to choose.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            userNameIdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the username field and hides the email field, then restyles the pair
                    // so the chosen button is filled and the other is outlined.
                    selectedValue = 0;
                    userNameLinear.setVisibility(View.VISIBLE);
                    userValueParent.setVisibility(View.GONE);
                    emailOrUsername.setVisibility(View.GONE);
                    viewId.setVisibility(View.GONE);
                    numberTv.setFocusable(true);
                    numberTv.requestFocus();
                    SelectedOption = "username";
                    userNameIdButton.setBackground(changeColor(ResourceIds.drawable.card_background_blue, darkLightModeWhiteAndPrimaryColor));
                    userNameIdButton.setTextColor(darkLightModeTextColor);
                    emailIdButton.setBackground(changeStrokeColor(ResourceIds.drawable.edittext_background1, darkLightModeWhiteAndPrimaryColor));
                    emailIdButton.setTextColor(darkLightModeWhiteAndPrimaryColor);
                }
            });

            emailIdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the username handler: reveals the email field, moves focus to it
                    // and swaps the filled and outlined styles.
                    selectedValue = 1;
                    printLog.log("login screen ", "forget password radio selected value----Email:");
                    userValueParent.setVisibility(View.VISIBLE);
                    emailOrUsername.setVisibility(View.VISIBLE);
                    userNameLinear.setVisibility(View.GONE);
                    emailOrUsername.setFocusable(true);
                    emailOrUsername.requestFocus();
                    SelectedOption = "email";
                    emailIdButton.setBackground(changeColor(ResourceIds.drawable.card_background_blue, darkLightModeWhiteAndPrimaryColor));
                    emailIdButton.setTextColor(darkLightModeTextColor);
                    userNameIdButton.setBackground(changeStrokeColor(ResourceIds.drawable.edittext_background1, darkLightModeWhiteAndPrimaryColor));
                    userNameIdButton.setTextColor(darkLightModeWhiteAndPrimaryColor);
                }
            });
        }
        // Matches the checked button by its label text against the string resources, not by view
        // id, so the radio labels must equal those strings.
        selectValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioId = selectValue.getCheckedRadioButtonId();
                RadioButton radioSelected = selectValue.findViewById(radioId);
                // Username chosen: hides the email input and its divider and moves focus to
                // numberTv.
                if (radioSelected.getText().toString().equals(context.getResources().getString(ResourceIds.string.username))) {
                    userNameLinear.setVisibility(View.VISIBLE);
                    userValueParent.setVisibility(View.GONE);
                    emailOrUsername.setVisibility(View.GONE);
                    viewId.setVisibility(View.GONE);
                    numberTv.setFocusable(true);
                    SelectedOption = "username";
                    numberTv.requestFocus();
                }
                // Email chosen: shows the email input and moves focus to it.
                if (radioSelected.getText().toString().equals(context.getResources().getString(ResourceIds.string.email))) {
                    userValueParent.setVisibility(View.VISIBLE);
                    emailOrUsername.setVisibility(View.VISIBLE);
                    userNameLinear.setVisibility(View.GONE);
                    emailOrUsername.setFocusable(true);
                    SelectedOption = "email";
                    emailOrUsername.requestFocus();
                }
            }
        });
        // Registered after the radio listener so that performClick on the email button fires it
        // and SelectedOption becomes "email" when username login is disabled.
        if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
            userName.setVisibility(View.GONE);
            userNameLinear.setVisibility(View.GONE);
            email.performClick();
            email.setSelected(true);
            topInstruction.setText(getString(ResourceIds.string.forgotpasswordmessageemail));
        } else {
            // With username login enabled, both options stay visible and the generic instruction
            // text is used.
            userName.setVisibility(View.VISIBLE);
            topInstruction.setText(getString(ResourceIds.string.forgotpasswordmessage));
        }
        doneBtnLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPasswordFunction();
            }
        });

        // Cancel leaves the screen by popping the parent fragment manager's back stack.
        cancelBtnLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        // Enter on the username field hides the keyboard and submits; the check on ACTION_DOWN
        // keeps one key press to one submit, and returning false lets default key handling
        // continue.
        numberTv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(numberTv.getWindowToken(), 0);
                    }
                    forgetPasswordFunction();
                }
                return false;
            }
        });
    }

    /**
     * Finds every view this screen uses; currentToolbar comes from the ApplicationUtil singleton
     * and is later hidden and restored by setFullscreen and exitFullscreen.
     */
    private void initView(View view) {
        currentToolbar = ApplicationUtil.getInstance().getToolBar();
        rootLayout = view.findViewById(ResourceIds.id.rootLayout);
        doneBtnLinear = view.findViewById(ResourceIds.id.DoneBtnLinear);
        emailIdButton = view.findViewById(ResourceIds.id.emailIdButton);
        acivImageIcon = view.findViewById(ResourceIds.id.acivImageIcon);
        tvHeading = view.findViewById(ResourceIds.id.tvHeading);
        userNameIdButton = view.findViewById(ResourceIds.id.userNameIdButton);
        emailOrUsername = view.findViewById(ResourceIds.id.userValue);
        userValueParent = view.findViewById(ResourceIds.id.userValueParent);
        viewId = view.findViewById(ResourceIds.id.viewId);
        vHLine = view.findViewById(ResourceIds.id.vHLine);
        cancelBtnLinear = view.findViewById(ResourceIds.id.CancelBtnLinear);
        CancelBtnTxt = view.findViewById(ResourceIds.id.greybtntxt);
        userName = view.findViewById(ResourceIds.id.username);
        email = view.findViewById(ResourceIds.id.email);
        CancelBtnTxt.setText(ResourceIds.string.cancelbtntxt);
        llUserEmailLayout = view.findViewById(ResourceIds.id.llUserLayout);
        selectValue = view.findViewById(ResourceIds.id.valueselect);
        selectValue.setVisibility(View.VISIBLE);
        topInstruction = view.findViewById(ResourceIds.id.topinstruction);
        numberTv = view.findViewById(ResourceIds.id.numberTxt);
    }

    /**
     * Runs on the main thread when changeUserPassword posts to progressHandler; the message
     * content is ignored and the outcome comes from passwordChangeStatus.
     */
    boolean passwordChangeResult(Message msg) {
        if (passwordChangeStatus) {
            // On success a non-cancelable dialog appears whose OK button opens the login fragment
            // through ApplicationUtil.
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(getString(ResourceIds.string.PASSWORD_CHANGE_MESSAGE));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(context.getResources().getString(ResourceIds.string.oktext), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelLoginScreenFragment", null);
                }
            });
            alertDialogBuilder.create().show();
        } else {
            // The failure text depends on EMAIL_LOGIN: 1 selects the general error message, any
            // other value the email-specific one.
            if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                ApplicationUtil.showAlertDialog(context, getString(ResourceIds.string.PASSWORD_CHANGE_MESSAGE_ERROR)).show();
            } else
                ApplicationUtil.showAlertDialog(context, getString(ResourceIds.string.PASSWORD_ERROR_EMAIL)).show();
        }

        // The progress dialog is dismissed only after the result dialog is shown; returning false
        // lets the Handler fall through to its default handleMessage.
        if (progressDialog != null)
            progressDialog.dismiss();
        return false;
    }

    /**
     * Main-thread callback for checkAuthentication; it dismisses any progress dialog, then shows
     * the licence dialog only when the worker reported a match.
     */
    boolean licenseCheckResult(Message msg) {

        if (progressDialog != null)
            progressDialog.dismiss();
        final boolean isAuthenticationFail = msg.getData().getBoolean("isAuthenticationFail");
        if (isAuthenticationFail)
            showLicenseFaildialog();
        return false;
    }

    /**
     * Stores the name and the nested bundle under "fragmentname" and "parameters", the keys
     * onCreate reads back.
     */
    public static TalbevelForgotPassword newInstance(String name, Bundle savedInstanceState) {
        TalbevelForgotPassword talbevelForgotPassword = new TalbevelForgotPassword();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentname", name);
        bundle.putBundle("parameters", savedInstanceState);
        talbevelForgotPassword.setArguments(bundle);
        return talbevelForgotPassword;
    }

    /**
     * Casts the loaded drawable to GradientDrawable, so resourceId must refer to a shape drawable
     * or the cast throws; the fill colour is then replaced.
     */
    private Drawable changeColor(int resourceId, int color) {
        GradientDrawable shape = (GradientDrawable) DividerDrawableLoader.getDrawable(context, resourceId);
        shape.setColor(color);
        return shape;
    }

    /**
     * Same cast as changeColor, but only the outline changes: a 3-pixel stroke in the given
     * colour.
     */
    private Drawable changeStrokeColor(int resourceId, int color) {
        GradientDrawable shape = (GradientDrawable) DividerDrawableLoader.getDrawable(context, resourceId);
        shape.setStroke(3, color);
        return shape;
    }

    /**
     * Colours the radio buttons, divider and inputs, and styles the button pair with username
     * filled and email outlined, matching the default SelectedOption.
     */
    private void setTheme() {
        userName.getBackground().setColorFilter(darkLightModeTextColor, PorterDuff.Mode.SRC_IN);
        email.getBackground().setColorFilter(darkLightModeTextColor, PorterDuff.Mode.SRC_IN);
        selectValue.setBackground(changeStrokeColor(ResourceIds.drawable.talbevel_radio_selector_round_stroke_background, secondaryThemeColor));
        vHLine.getBackground().setColorFilter(darkLightModeWhiteAndPrimaryColor, PorterDuff.Mode.SRC_IN);
        numberTv.setBackground(changeStrokeColor(ResourceIds.drawable.talbevel_radio_selector_round_stroke_background, darkLightModeWhiteAndPrimaryColor));

        userNameIdButton.setBackground(changeColor(ResourceIds.drawable.card_background_blue, darkLightModeWhiteAndPrimaryColor));
        userNameIdButton.setTextColor(darkLightModeTextColor);
        emailIdButton.setBackground(changeStrokeColor(ResourceIds.drawable.edittext_background1, darkLightModeWhiteAndPrimaryColor));
        emailIdButton.setTextColor(darkLightModeWhiteAndPrimaryColor);
        // Parent builds tint the done button with the secondary theme colour; other builds use the
        // primary colour and set a matching text colour.
        if (ApplicationUtil.isParentApp())
            doneBtnLinear.getBackground().setColorFilter(secondaryThemeColor, PorterDuff.Mode.SRC_IN);
        else {
            doneBtnLinear.getBackground().setColorFilter(darkLightModeWhiteAndPrimaryColor, PorterDuff.Mode.SRC_IN);
            doneBtnLinear.setTextColor(darkLightModeTextColor);
        }
    }

    /**
     * Non-cancelable, so the user must tap OK; the empty listener only lets the dialog close.
     */
    private void showLicenseFaildialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(getString(ResourceIds.string.licensemodulefail));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(ResourceIds.string.oktext, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Parent builds show the radio group and hide the button-pair layout and divider; other builds
     * do the reverse and swap the heading and icon.
     */
    private void showUi() {
        if (ApplicationUtil.isParentApp()) {
            vHLine.setVisibility(View.GONE);
            tvHeading.setText(getString(ResourceIds.string.forgotpasswordmsg));
            selectValue.setVisibility(View.VISIBLE);
            llUserEmailLayout.setVisibility(View.GONE);
            acivImageIcon.setImageResource(ResourceIds.drawable.forget_password);
        } else {
            vHLine.setVisibility(View.VISIBLE);
            tvHeading.setText(getString(ResourceIds.string.troubled_logging_in));
            selectValue.setVisibility(View.GONE);
            llUserEmailLayout.setVisibility(View.VISIBLE);
            acivImageIcon.setImageResource(ResourceIds.drawable.lock_icon);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the host context for dialogs, resources and system services used throughout.
        super.onAttach(context);
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
        progressLycenceForgetPwdHandler = new Handler(msg -> licenseCheckResult(msg));
        checkAuthentication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(ResourceIds.layout.talbevel_forgot_password, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host on every resume, then hides the toolbar and system bars.
        getSelected.getSelectedFragmentName(47, false);
        setFullscreen(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the toolbar and system bars when the screen stops, reversing onResume.
        exitFullscreen(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views must be bound before theming, listeners and showUi touch them, and
        // initListeners may trigger the radio listener through performClick.
        initView(view);
        setTheme();
        initListeners(view);
        initHandlers();
        showUi();
    }

    /**
     * Returns true unconditionally, so setFullscreen and exitFullscreen always take their
     * immersive branches.
     */
    public static boolean isImmersiveAvailable() {
        return true;
    }

    /**
     * Requires initView to have set currentToolbar; onResume runs after onViewCreated, so that
     * holds.
     */
    public void setFullscreen(Activity activity) {
        currentToolbar.setVisibility(View.GONE);
        if (isImmersiveAvailable()) {
            // Hides both the navigation and status bars with sticky immersive mode, so a swipe
            // only shows them briefly, while the layout flags keep content laid out full size.
            AppHelpers.setSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppHelpers.setSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Applies LAYOUT_STABLE and then 0, so the final state has all system UI flags cleared.
     */
    public void exitFullscreen(Activity activity) {
        currentToolbar.setVisibility(View.VISIBLE);
        if (isImmersiveAvailable()) {
            AppHelpers.setSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        AppHelpers.setSystemUiVisibility(activity, 0);
    }

    /**
     * Shows the progress dialog on the calling thread, then does the network work on a new thread;
     * the server code comes from SelectedOption, "e" for email and "u" for username.
     */
    public void changePasswordFromServer(String type, String keyWord, CustomAnimatedRelativeLayout cancelBtnLinear) {
        progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(ResourceIds.string.PROGRESS_MSG));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the connection check fails, only the progress dialog is closed and no
                // result message is posted.
                if (ApplicationUtil.checkInternetStatus(context, 0)) {
                    try {
                        final PasswordArrayDTO dto = new PasswordArrayDTO();
                        try {
                            final LoginDTO loginDTO = new LoginDTO();
                            loginDTO.setUserid(ApplicationUtil.userId);
                            // The timestamp and user id go into loginDTO, which is handed to
                            // changeUserPassword together with the empty keyWordToSend.
                            final long timeStamp = ApplicationUtil.getCurrentUnixTime();
                            loginDTO.setTimeStamp(timeStamp);
                            if (SelectedOption.equals("email")) {
                                String emailTypeBYServiceProvider = "e";
                                changeUserPassword(emailTypeBYServiceProvider, keyWord, dto, "", timeStamp, loginDTO);
                            } else if (SelectedOption.equals("username")) {
                                String emailTypeBYServiceProvider = "u";
                                changeUserPassword(emailTypeBYServiceProvider, keyWord, dto, "", timeStamp, loginDTO);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                        }
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread: the keyword is lowercased, so "User1" is sent as "user1", and
     * only a status of "1" counts as success.
     */
    public void changeUserPassword(String emailTypeBYServiceProvider, String keyWord, PasswordArrayDTO dto, String keyWordToSend, long timestamp, LoginDTO loginDTO) {
        try {
            dto = ApplicationUtil.getInstance().getSyncServer().forgetPassword(context, emailTypeBYServiceProvider, keyWord.toLowerCase());
            // A null status throws here and falls into the catch, which records the same failure
            // result.
            if (dto != null && dto.getStatus().equals("1"))
                passwordChangeStatus = true;
            else
                passwordChangeStatus = false;
            // Posted on both the success and the failure path, so passwordChangeResult always runs
            // and dismisses the progress dialog.
            progressHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            passwordChangeStatus = false;
            progressHandler.sendEmptyMessage(0);
        }
    }

    public void forgetPasswordFunction() {
        selectValue.getCheckedRadioButtonId();
        // Input is rejected when the field for the selected option is empty.
        if ((SelectedOption.equals("email") ? BundleFactory.getTextLength(emailOrUsername) : BundleFactory.getTextLength(numberTv)) <= 0) {
            // EMAIL_LOGIN again picks the empty-input message: 1 selects the general text, any
            // other value the email-specific one.
            if (ApplicationConstantBase.EMAIL_LOGIN == 1)
                ApplicationUtil.showAlertDialog(context, getString(ResourceIds.string.FORGET_PWD_EMPTY_ERROR)).show();
            else
                ApplicationUtil.showAlertDialog(context, getString(ResourceIds.string.FORGET_PWD_EMPTY_ERROR_email)).show();
        } else if (ApplicationUtil.checkInternetStatus(context, 0)) {
            if (SelectedOption.equals("username")) {
                String username = numberTv.getText().toString();
                changePasswordFromServer(SelectedOption, username, cancelBtnLinear);
            }
            if (SelectedOption.equals("email")) {
                String email = emailOrUsername.getText().toString().trim();
                changePasswordFromServer(SelectedOption, email, cancelBtnLinear);
            }
        } else {
            // Without a connection the user sees the fixed connection message and no request is
            // made.
            ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
        }
    }

    /**
     * Rejects input only when both fields are empty, then chooses the field by selectedValue
     * instead of SelectedOption.
     */
    public void forgetPasswordParentFunction() {
        printLog.log("login screen ", "forget password enterd value is--->" + emailOrUsername + "number length is-->" + numberTv.toString().trim().length()
                + "entered value is-->" + numberTv.toString().trim());

        if (BundleFactory.getTextLength(emailOrUsername) <= 0
                && BundleFactory.getTextLength(numberTv) <= 0) {
            printLog.log("login screen ", "forget password enterd value is blank--->" + emailOrUsername);
            if (ApplicationConstantBase.EMAIL_LOGIN == 1)
                ApplicationUtil.showAlertDialog(context, getString(ResourceIds.string.FORGET_PWD_EMPTY_ERROR)).show();
            else
                ApplicationUtil.showAlertDialog(context, getString(ResourceIds.string.FORGET_PWD_EMPTY_ERROR_email)).show();
        } else if (ApplicationUtil.checkInternetConn(context)) {
            // selectedValue 0 reads the username field and passes "u"; 1 reads and trims the email
            // field and passes "e".
            if (selectedValue == 0) {
                String username = numberTv.getText().toString();
                changePasswordFromServer("u", username, cancelBtnLinear);
            }
            if (selectedValue == 1) {
                String email = emailOrUsername.getText().toString().trim();
                changePasswordFromServer("e", email, cancelBtnLinear);

            }
        } else {
            ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
        }
    }
}
