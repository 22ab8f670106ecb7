/*
 * Lets a signed-in user change their password. Three fields are checked locally, and the old entry
 * is compared with the decrypted password stored in the local "user" table. If it matches, a
 * ChangePasswordServerService request is fired through SyncEventManager. The fragment listens for
 * sync worker events only while resumed. When the worker named PASSWORD_CHANGE succeeds or fails,
 * a Bundle flag is posted to a Handler, which dismisses the shared progress dialog and shows the
 * outcome. On success the local force-password setting is cleared before the message is posted.
 */
package com.talbevel.app.uilib;

import crypto.CryptoHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.ChangePasswordServerService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomPasswordEditText;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <html>
 * UI screen for change password .</html>
 */
public class TalbevelChangePassword extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber, ISyncSubscriber {

    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;//getSelected use for setting the fragment name from the nevigation drawer
    private CustomAnimatedLinearLayout llPasswordLayout;
    private CustomAnimatedTextView CancelBtnTxt;
    private CustomAlphaAnimatedTextView doneBtnTxt;
    private CustomAlphaAnimatedLinearLayout doneButton;
    private CustomAnimatedTextView tvDesc;
    private LinearLayout llLogo;
    private ImageView passowrdLogo;
    /**
     * Shared by onDoneClicked (creates it), handleChangeResult (dismisses it) and onStop (cancels
     * and nulls it), so a dialog left open by a pending request is closed when the screen stops.
     */
    private TalbevelProgressDialog progressDialog;
    /**
     * Set in onAttach and used for resources, database access and the Home cast, so those calls
     * need the fragment to be attached first.
     */
    private Context context;

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean isExternal) {
    }

    View view;
    CustomPasswordEditText mConfirmNewPasswordEditText,mNewPasswordEditText;
    CustomEditText mOldPasswordEditText;
    ImageView lockOne,lockTwo,lockThree;

    /**
     * Handler to process result of server communication.
     */
    Handler changePasswordhandler;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The host activity must implement GetSelected, otherwise the cast throws ClassCastException
     * during attach.
     */
    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
    }

    /**
     * Reports the inherited force-password flag, which updatePasswordStatusInDb sets to false once
     * the server confirms the change.
     */
    @Override
    public boolean onBackPressedFragment() {
     return isForcePasswordEnable;
    }

    /**
     * Reads the keys written by newInstance; without arguments both inherited fields keep their
     * previous values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.talbevel_change_password, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * initUi must run before initListeners and setTheme, because both dereference views it looks
     * up, such as doneButton and CancelBtnTxt.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.changepasswordheading);
        initUi(view);
        initListeners();
        setTheme();
    }

    /**
     * An interrupted or finished sync registers this fragment as a worker subscriber again, so
     * password worker results keep arriving.
     */
    @Override
    public void syncInteruppted(boolean status, Context serviceContext, String message) {
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    @Override
    public void syncStarted(boolean status, Context serviceContext) {
    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast. For example, old
     * "a", new "Pass1@xy" and confirm "Pass1@xz" fail at the mismatch check. Values are trimmed
     * here, but passwordValidation compares the untrimmed text.
     */
    private boolean blankFieldValidation() {
        String oldPassword = mOldPasswordEditText.getText() != null ? mOldPasswordEditText.getText().toString().trim()
                : "";
        String newPassword = mNewPasswordEditText.getText() != null ? mNewPasswordEditText.getText().toString().trim()
                : "";
        String confirmPassword = mConfirmNewPasswordEditText.getText() != null ?
                mConfirmNewPasswordEditText.getText().toString().trim() : "";

        if (oldPassword.equals("")) {
            showToast(context.getResources().getString(R.string.oldpswdblankalert));

            return false;
        } else if (newPassword.equals("")) {
            showToast(context.getResources().getString(R.string.newpswblankalert));
            return false;
        } else if (confirmPassword.equals("")) {
            showToast(context.getResources().getString(R.string.confirmpswblankalert));
            return false;
        } else if (!newPassword.equals(confirmPassword)) {
            showToast(context.getResources().getString(R.string.password_not_match));
            return false;
        } else if (newPassword.equals(oldPassword)) {
            showToast(context.getResources().getString(R.string.old_new_password_same));
            return false;
        } else if (!isPasswordValid(newPassword)) {
            showToast(context.getResources().getString(R.string.std_password));
            return false;
        } else {
            // Only when every local rule passes does control reach the stored-password check and
            // the network request.
            return passwordValidation(mNewPasswordEditText, mConfirmNewPasswordEditText, mOldPasswordEditText, context);
        }
    }

    /**
     * Sets the button click listeners and the change password result handler.
     */
    private void initListeners() {

        CancelBtnTxt.setOnClickListener(this::onCancelClicked);
        doneButton.setOnClickListener(this::onDoneClicked);
        // The Handler is built on the thread running onViewCreated, so messages sent from worker
        // callbacks are handled on that thread's looper, where dialogs and toasts can be shown.
        changePasswordhandler = new Handler(this::handleChangeResult);

    }

    /**
     * Initializing all the UI components (views) defined in XML.
     * @param view
     */
    private void initUi(final View view) {
        llLogo = view.findViewById(R.id.llLogo);
        passowrdLogo = view.findViewById(R.id.layout_top);
        tvDesc = view.findViewById(R.id.tvDesc);
        mNewPasswordEditText = view.findViewById(R.id.newtextvalue);
        mOldPasswordEditText = view.findViewById(R.id.oldtextvalue);
        mConfirmNewPasswordEditText = view.findViewById(R.id.confirmtextvalue);
        llPasswordLayout = view.findViewById(R.id.llPasswordLayout);
        lockOne = view.findViewById(R.id.lock_one);
        lockTwo = view.findViewById(R.id.lock_two);
        lockThree = view.findViewById(R.id.lock_three);
        doneButton = view.findViewById(R.id.DoneBtnLinear);
        doneButton.setClickable(true);
        // A single university code swaps the top image for a dedicated splash drawable; staff
        // builds later replace it again via showUniversityLogo.
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("lxl"))
            passowrdLogo.setImageResource(R.drawable.lxl_splash);

        // The description string is a format pattern whose placeholder is filled with the app
        // name.
        tvDesc.setText(String.format(requireContext().getString(R.string.change_password_desc), requireContext().getString(R.string.app_name)));

        doneBtnTxt = view.findViewById(R.id.donetext);
        doneBtnTxt.setText(R.string.donebtntxt);
        doneBtnTxt.setTextColor(darkLightModeTextColor);

        CancelBtnTxt = view.findViewById(R.id.canceltext);
        // The cancel text is hidden, so onCancelClicked only runs if something makes it visible
        // again.
        CancelBtnTxt.setVisibility(View.GONE);
        CancelBtnTxt.setText(R.string.cancelbtntxt);

        //FOR STAFF APP
        if(!ApplicationUtil.isParentApp()) {
            // Only non-parent builds load the university logo and apply the header color and
            // password-panel background.
            showUniversityLogo();
            llLogo.setBackgroundColor(ContextCompat.getColor(context, R.color.mel_dark_light_header_color));
            llPasswordLayout.setBackgroundResource(R.drawable.backgound_changepassword);
        }
    }


    /**
     * Needs at least 8 characters, plus a digit, a lowercase letter, an uppercase letter, one of
     * @#$%^&+= and no whitespace. The {4,} bound in the pattern never limits anything after the
     * length check.
     */
    private Boolean isPasswordValid(String password) {
        if (password.length() < 8) {
            return false;
        } else {
            /*
             * regular expression string
             * */
            Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{4,}$");
            Matcher matcher = pattern.matcher(password);
            if (!matcher.matches()) {
                // The exclamation mark is accepted as the special character through a second
                // pattern without the symbol requirement. For example, "Abcdef1!" fails the first
                // pattern, contains "!" and passes the second, so it returns true.
                if (password.contains("!") && password.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{4,}$")) {
                    return true;
                }
            }
            return matcher.matches();
        }
    }

    /**
     * Leaves the screen by popping the Home activity's fragment back stack.
     */
    private void onCancelClicked(View v) {
        ((Home) context).getSupportFragmentManager().popBackStack();
    }

    /**
     * The network request itself is started inside blankFieldValidation via passwordValidation;
     * this method only wraps it with the dialog and analytics.
     */
    private void onDoneClicked(View v) {

        if (ApplicationUtil.checkInternetStatus(context, 0)) {

            // display the dialog
            TalbevelProgressDialog dialog = new TalbevelProgressDialog(context);
            // The progress dialog is shown before validation, so every validation failure must
            // dismiss it here, while a successful start leaves it open for handleChangeResult.
            progressDialog = dialog.show(context, "", context.getApplicationContext()
                    .getResources().getString(R.string.PROGRESS_MSG));

            // The analytics action event is sent only when validation passed and the request was
            // fired.
            if (blankFieldValidation()) {
                sendAnalyticEventDataFireBase("Talbevel Change Password", "",
                        "Password Change", "",
                        "action_performed");

            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } else {
            displayErrorMsg(getString(R.string.NOT_INTERNET_CONN));
        }

        // attempt to write the event to db
        long unixTime = ApplicationUtil.getCurrentUnixTime();

        // The password-update event is written to the local log table on every tap, whether or not
        // the device was online or validation passed.
        ApplicationUtil.getDevicesavedAllLogsinDB(context, unixTime, ApplicationUtil.userId, ApplicationUtil.userId, "\\core\\event\\user_password_updated", "view", ApplicationUtil.userId);
    }


    /**
     * Only the positive button pops the back stack; the success dialog is not cancelable, so this
     * is the way out.
     */
    void onPasswordChangedOk(DialogInterface dialog, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            ((Home) context).getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * A missing message, missing data or missing "changestatus" key all count as failure.
     * Returning false lets the Handler's own handleMessage also run, and a plain Handler's does
     * nothing.
     */
    boolean handleChangeResult(Message msg) {
        MLog.info("change password handler called");
        boolean changeStatus = false;
        if (msg != null && msg.getData() != null && msg.getData().containsKey("changestatus")) {
            changeStatus = msg.getData().getBoolean("changestatus");
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (changeStatus) {
            DialogInterface.OnClickListener listener = this::onPasswordChangedOk;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DarkLightThemeAlert);
            builder.setMessage(context.getResources().getString(R.string.passwordchangedmessage));
            builder.setPositiveButton(context.getString(R.string.ok_string), listener);
            builder.setCancelable(false);
            builder.show();
        } else {
            String json = context.getString(R.string.passwordchangedmessagefail);
            showToast(json);
        }
        return false;
    }

    /**
     * Stores the name and nested parameters under the keys onCreate reads back.
     */
    public static TalbevelChangePassword newInstance(String text, Bundle bundel) {
        TalbevelChangePassword fragment = new TalbevelChangePassword();
        Bundle args = new Bundle();
        args.putString("fragmentname", text);
        args.putBundle("parameters", bundel);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void syncSucceed(boolean status, Context serviceContext, String message) {
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    /**
     * Worker events for other services are ignored by comparing the worker name with
     * PASSWORD_CHANGE.
     */
    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.PASSWORD_CHANGE)) {
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putBoolean("changestatus", false);
            msg.setData(data);
            changePasswordhandler.sendMessage(msg);
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.PASSWORD_CHANGE)) {
            // The database flag and isForcePasswordEnable are cleared before the result message is
            // queued, so the force-password state is already off when the success dialog appears.
            updatePasswordStatusInDb();
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putBoolean("changestatus", true);
            msg.setData(data);
            changePasswordhandler.sendMessage(msg);
        }
    }

    /**
     * A zero schedule time is returned, and the setters below keep no value.
     */
    public long getSyncScheduleTime() {
        return 0;
    }

    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    @Override
    public void setSyncScheduleTime(long time) {

    }

    /**
     * The saved password is looked up by server id. If several rows come back, the last one that
     * decrypts wins; a decrypt failure keeps the earlier value, which starts as "".
     */
    private boolean passwordValidation(EditText newpassword, EditText confirmedpassword, EditText oldPassword, Context serviceContext) {
        ArrayList<ArrayList<String>> passwordDataString = null;
        String savedPassword = "";
        // The parent user id is used only when the difference key is 3, a parent user name is set
        // and the parent id is not "1"; otherwise the current userId is used.
        if ((ApplicationUtil.checkApplicationDifferenceKey(serviceContext) == 3) && (!ApplicationUtil.userNameParent.isEmpty()) && (!"1".equals(ApplicationUtil.userIdParent))) {
            passwordDataString = ApplicationUtil.getInstance().uploadListFromDB("user", new String[]{"password"}, "user_server_id" + "=='" + ApplicationUtil.userIdParent + "'", serviceContext);
        } else {
            passwordDataString = ApplicationUtil.getInstance().uploadListFromDB("user", new String[]{"password"}, "user_server_id" + "=='" + ApplicationUtil.userId + "'", serviceContext);
        }
        if (passwordDataString != null && passwordDataString.size() > 0) {
            for (int i = 0; i < passwordDataString.size(); i++) {
                String password = passwordDataString.get(i).get(0);
                try {
                    savedPassword = CryptoHelper.decrypt(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MLog.info("change password first saved old password loaded");
            }
        }
        // A mismatch here clears both new-password fields before the toast, so the user must
        // retype them.
        if (newpassword.getText().toString().equals(confirmedpassword.getText().toString())) {
            // Comparison uses the untrimmed old-password text against the decrypted value, so
            // surrounding spaces make it fail.
            if (oldPassword.getText().toString().equals(savedPassword)) {
                MLog.info("change password field is matched");
                try {
                    INetworkService pass_change = SyncManager.getInstance().createService(ChangePasswordServerService.class);

                    if (pass_change != null) {
                        EntityIdArrDTO object = new EntityIdArrDTO();
                        // The request carries trimmed old and new passwords, unlike the local
                        // comparison above.
                        object.setOldPassword(oldPassword.getText().toString().trim());
                        object.setNewPassword(newpassword.getText().toString().trim());
                        pass_change.setEntityDTO(object);
                        pass_change.setContext(serviceContext);

                        // Key 3 marks the request as a parent module request; other keys send no
                        // module type.
                        if(ApplicationUtil.checkApplicationDifferenceKey(serviceContext) == 3) {
                            pass_change.setModuleType("parent");
                        }

                        pass_change.setInput();
                    }
                    // Fires even when createService returned null. The result comes back
                    // asynchronously through workerSucceed or workerFailed.
                    SyncEventManager.getInstance().fireEventStartNetworkService(pass_change);
                } catch (Exception ez) {

                    ez.printStackTrace();
                    ApplicationUtil.loggerInfo(ez);

                }
                // True means a request was started, or an exception was logged while starting one,
                // so onDoneClicked keeps the progress dialog open.
                return true;
            } else {
                showToast(requireContext().getString(R.string.incoorectoldpasswordmessage));
            }

        } else {
            MLog.info("change password field is not  matched");
            newpassword.setText("");
            confirmedpassword.setText("");
            showToast(serviceContext.getString(R.string.psswrdmismatchmsg));
        }
        return false;
    }


    /**
     * The lock icon is tinted with -1 in dark mode and with the secondary theme color otherwise.
     * The done button background is then filtered with SRC_IN so only its shape takes the color.
     */
    private void setTheme() {
        if (isAppInDarkMode) {
            ApplicationUtil.getThemeColorIcon(requireContext(), R.drawable.login_pass, -1);
        } else {
            ApplicationUtil.getThemeColorIcon(requireContext(), R.drawable.login_pass, secondaryThemeColor);
        }
        doneButton.getBackground().setColorFilter(darkLightModeWhiteAndPrimaryColor, PorterDuff.Mode.SRC_IN);
        doneBtnTxt.setTextColor(darkLightModeTextColor);
    }

    private void setToolbar(){
        toolbar = ApplicationUtil.getInstance().getToolBar();
        TextView header = toolbar.findViewById(R.id.topHeaderText);
        header.setText(R.string.changepasswordheading);
    }

    private void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * university.png is chosen when the theme-color query returns a list, otherwise
     * central_university.png. If the chosen file does not exist, the central file is tried.
     * Caching is disabled in memory and on disk, so a replaced file on disk is shown on the next
     * load, and the bundled drawable is the error fallback.
     */
    private void showUniversityLogo() {
        UserEntity userEntity = new UserEntity(requireActivity());
        List<String> list = userEntity.getThemeColorFromDB();
        String currentPhotoPath = ApplicationUtil.getUniversityFolderPath() + File.separator;
        File image;

        if (list != null)
            image = new File(currentPhotoPath + "university.png");
        else
            image = new File(currentPhotoPath + "central_university.png");

        if (!image.exists()) {
            image = new File(currentPhotoPath + "central_university.png");
        }
        Glide.with(this).load(image).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).
                error(R.drawable.universitylogo).into(passowrdLogo);
    }

    /**
     * Writes "0" to forcepassword for the current userId. Errors are logged, but the in-memory
     * flag has already been cleared by then.
     */
    private void updatePasswordStatusInDb() {
        try {
            ContentValues values = new ContentValues();
            values.put("forcepassword", "0");
            isForcePasswordEnable = false;
            UserEntity userEntity = new UserEntity(context);
            userEntity.updateUserSettingDataInDB(values, ApplicationUtil.userId);
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }
    }

    /**
     * Hides the toolbar and applies system UI flags; because isImmersiveAvailable always returns
     * true, the second value is always used.
     */
    public void setFullscreen(Activity activity) {
        toolbar.setVisibility(View.GONE);
        int newUiOptions = 1028;
        if (isImmersiveAvailable()) {
            newUiOptions = 5894;
        }
        bg.devlabs.fullscreenvideoview.AppHelpers.setSystemUiVisibility(activity, newUiOptions);
    }

    /**
     * With isImmersiveAvailable always true, two values are applied in turn and the last call
     * leaves the flags at 0.
     */
    public void exitFullscreen(Activity activity) {
        toolbar.setVisibility(View.VISIBLE);
        if (isImmersiveAvailable()) {
            bg.devlabs.fullscreenvideoview.AppHelpers.setSystemUiVisibility(activity, 256);
        }
        bg.devlabs.fullscreenvideoview.AppHelpers.setSystemUiVisibility(activity, 0);
    }

    public static boolean isImmersiveAvailable() {
        return true;
    }

    /**
     * Unsubscribing here means worker results arriving while paused are not delivered to this
     * fragment, so the progress dialog stays until onStop cancels it.
     */
    @Override
    public void onPause() {
        super.onPause();
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().removeSyncSubscriber(this);
    }

    /**
     * Subscriptions are re-added on every resume, then the host is told which screen is showing
     * and a screen-view analytics event is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        SyncEventManager.getInstance().addSyncSubscriber(this);
        getSelected.getSelectedFragmentName(86, false);
        sendAnalyticEventDataFireBase("Talbevel Change Password", "",
                "Password Change", "",
                "view_screen");
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * The dialog is cancelled and nulled so a later handleChangeResult does not dismiss a stale
     * dialog; exitFullscreen then restores the toolbar and system UI.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        Activity activity = getActivity();
        exitFullscreen(activity);

    }
}
