package com.talbevel.app.uilib;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talbevel.app.bean.AddKidDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.ParentAddChildService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

/**
 * The parent's "add a kid" screen: the kid's security code (add_child_popup's form) is sent to the
 * server (ParentAddChildService). Added, a congratulation dialog leads to the dashboard; a code not
 * found or a kid already added is told in an alert; close goes back.
 */
public class TalbevelAddKidFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {

    private Context context;
    private EditText securityCode;
    private AddKidDTO addKidDTO;
    private TalbevelProgressDialog progressDialog;
    private final Handler addKidHandler = new Handler(Looper.getMainLooper(), new SearchMessageCallback(this, 0));

    public static TalbevelAddKidFragment newInstance(String fragmentName, Bundle parameters) {
        TalbevelAddKidFragment fragment = new TalbevelAddKidFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_child_popup, container, false);
        securityCode = view.findViewById(R.id.securityCode);
        Button addKid = view.findViewById(R.id.addKidsDialog);
        addKid.setOnClickListener(new AddKidClickListener(this, 0));
        view.findViewById(R.id.closeDialog).setOnClickListener(new AddKidClickListener(this, 1));
        return view;
    }

    @Override
    public void onDestroy() {
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        super.onDestroy();
    }

    /** Sends the code; an empty code sends nothing. */
    public static void onAddKidSaveClick(TalbevelAddKidFragment fragment, View view) {
        String code = fragment.securityCode.getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new TalbevelProgressDialog(fragment.context);
        }
        fragment.progressDialog.show(fragment.context, "", fragment.context.getString(R.string.add_child_progress));
        fragment.addKidDTO = new AddKidDTO();
        fragment.addKidDTO.setSecurityCode(code);
        SyncEventManager.getInstance().addWorkerSubscriber(fragment);
        INetworkService service = SyncManager.getInstance().createService(ParentAddChildService.class);
        if (service != null) {
            service.setEntityDTO(fragment.addKidDTO);
            service.setModuleType("add_child");
            service.setContext(fragment.context);
            service.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(service);
    }

    public static void onAddKidCancelClick(TalbevelAddKidFragment fragment, View view) {
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }

    /** The congratulation dialog's button: closes it and opens the dashboard. */
    public static void onAddKidDialogClick(AlertDialog dialog, View view) {
        Context context = dialog.getContext();
        dialog.dismiss();
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelDashBoardNavigator", null);
    }

    /** what 0: the server answered (status 1 added, 2 code not found, 3 already added); 1: it failed. */
    public static boolean handleAddKidMessage(TalbevelAddKidFragment fragment, Message message) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        Context context = fragment.context;
        if (context == null || !fragment.isAdded()) {
            return false;
        }
        if (message.what == 0) {
            int status = fragment.addKidDTO.getStatus();
            if (status == 1) {
                fragment.securityCode.setText("");
                View popup = LayoutInflater.from(context).inflate(R.layout.congratulation_popup, null);
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(popup).create();
                dialog.show();
                popup.findViewById(R.id.goToDashboard).setOnClickListener(new AddKidDialogClickListener(dialog, 0));
            } else if (status == 2) {
                ApplicationUtil.showAlertDialog(context, context.getString(R.string.code_not_found)).show();
            } else if (status == 3) {
                ApplicationUtil.showAlertDialog(context, context.getString(R.string.child_already_added)).show();
            }
        } else {
            ApplicationUtil.showAlertDialog(context, fragment.addKidDTO.getMessage()).show();
        }
        return true;
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean start) {
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equals("local_talbevel_app_addremove_role")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            addKidHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equals("local_talbevel_app_addremove_role")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            addKidHandler.sendEmptyMessage(1);
        }
    }
}
