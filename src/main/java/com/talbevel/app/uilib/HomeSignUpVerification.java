package com.talbevel.app.uilib;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.talbevel.app.R;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SignUpSetPasswordService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.json.JSONObject;

/**
 * The outcome of the e-mail verification link, shown over the login screen as the sign-up screens
 * show theirs (a dialog): a verified sign-up then chooses its password, which
 * SignUpSetPasswordService sends with the user id that the verification answered.
 */
public class HomeSignUpVerification implements ISyncWorkerSubscriber {
    private final Home home;

    public HomeSignUpVerification(Home home) {
        this.home = home;
    }

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean isResponseSave) {
    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        if (ApplicationConstantBase.SIGN_UP_VERIFICATION_SERVICE.equals(workerService.getWorkerServiceName())) {
            try {
                String userId = new JSONObject(workerService.getWorkerReponse().toString()).getString("user_id");
                home.runOnUiThread(() -> askPassword(userId));
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        } else if (ApplicationConstantBase.SIGN_UP_SET_PASSWORD_SERVICE.equals(workerService.getWorkerServiceName())) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            home.runOnUiThread(() -> show(home.getString(R.string.passwordchangedmessage)));
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        if (ApplicationConstantBase.SIGN_UP_VERIFICATION_SERVICE.equals(workerService.getWorkerServiceName())) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            home.runOnUiThread(() -> show("This verification link is not valid."));
        } else if (ApplicationConstantBase.SIGN_UP_SET_PASSWORD_SERVICE.equals(workerService.getWorkerServiceName())) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            home.runOnUiThread(() -> show(home.getString(R.string.passwordchangedmessagefail)));
        }
    }

    private void show(String message) {
        new AlertDialog.Builder(home).setMessage(message).setPositiveButton(R.string.ok_label, null).create().show();
    }

    /** The two password fields; OK sends them when both are filled in alike, else says what is wrong. */
    private void askPassword(String userId) {
        LinearLayout fields = new LinearLayout(home);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText password = passwordField(fields, home.getString(R.string.std_password));
        EditText confirm = passwordField(fields, "Confirm password");
        AlertDialog dialog = new AlertDialog.Builder(home).setTitle("Your e-mail address is verified")
                .setMessage("Choose the password of your account.").setView(fields)
                .setPositiveButton(R.string.ok_label, null).setCancelable(false).create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (password.getText().toString().trim().isEmpty()) {
                password.setError(home.getString(R.string.newpswblankalert));
            } else if (!password.getText().toString().equals(confirm.getText().toString())) {
                confirm.setError(home.getString(R.string.password_not_match));
            } else {
                dialog.dismiss();
                INetworkService setPassword = SyncManager.createService(SignUpSetPasswordService.class);
                setPassword.setEntityDTO(new String[]{userId, password.getText().toString(), confirm.getText().toString()});
                setPassword.setContext(home);
                setPassword.setModuleType("signUpSetPassWord");
                setPassword.setInput();
                SyncEventManager.getInstance().fireEventStartNetworkService(setPassword);
            }
        }));
        dialog.show();
    }

    private EditText passwordField(LinearLayout fields, String hint) {
        EditText field = new EditText(home);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fields.addView(field);
        return field;
    }
}
