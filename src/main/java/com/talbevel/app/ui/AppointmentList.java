/*
 * Shows an appointment list bound to an AppListData view model. newInstance packs a name and a
 * parameter bundle as arguments. onCreate reads them back, including an optional community server
 * id. onAttach keeps the host as a GetSelected callback and collects shared toolbar and drawer
 * views from ApplicationUtil. onCreateView sets the toolbar, looks up the navigation list, creates
 * the model with two empty lists, starts a CommunityLoadTask on it, binds it and registers a
 * callback that rebinds whenever items changes.
 */
package com.talbevel.app.ui;

import tasks.CommunityLoadTask;

import app.ui.list.CustomToggleListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.drawerlayout.widget.DrawerLayout;

import app.courselist.AppListData;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.AppointmentListBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

public class AppointmentList extends TalbevelModuleSearchImplActivity {

    private Logger MLog;
    Toolbar toolbar;
    Context context;
    /**
     * Public field. It stays null unless the parameters bundle carries a cserverid entry.
     */
    public String communityserverid;
    CustomToggleListener myCustomToggleListener;
    DrawerLayout drawer, contentDrawerLayout;
    ListView listView;
    protected AppointmentListBinding recyclerActivityBinding;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private AppListData vm;
    String courseName;


    /**
     * The two argument keys must match the ones read in onCreate.
     */
    public static AppointmentList newInstance(String fragmentName, Bundle param) {

        AppointmentList conference_fragment = new AppointmentList();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", param);
        conference_fragment.setArguments(args);

        return conference_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        this.context = context;
        // Throws ClassCastException unless the host implements GetSelected, which onResume depends
        // on.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public boolean onBackPressedFragment() {
        return super.onBackPressedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, nothing below runs and communityserverid stays null.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            Bundle b = getArguments().getBundle("parameters");
            this.bundle = b;

            // A missing parameters bundle also leaves communityserverid null.
            if (b != null) {
                // The key's value is read as a string. Without the key, communityserverid stays
                // null.
                if (b.containsKey("cserverid")) {
                    communityserverid = b.getString("cserverid");
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {


        // Stores CommunityMemberList's class name. toString returns the same string.
        currentClassName = CommunityMemberList.class.getName();


        CustomAnimatedImageButton btnHelp = (CustomAnimatedImageButton) bg.devlabs.fullscreenvideoview.AppHelpers.findToolbarView(R.id.help_btn);
        // The toolbar help button is hidden on this screen.
        btnHelp.setVisibility(View.GONE);

        SimpleAlphaAnimatedTextView tv = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_title);
        tv.setText(context.getResources().getString(R.string.appointment));
        this.setRetainInstance(true);
        if (contentDrawerLayout == null)
            contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        // Each lookup depends on the one before it. A null drawer or navigation view makes the
        // next call throw.
        NavigationView nView = (NavigationView) contentDrawerLayout.findViewById(R.id.navigationconView);
        listView = nView.findViewById(R.id.list);

        recyclerActivityBinding = DataBindingUtil.inflate(inflater, R.layout.appointment_list, parent, false);

        // Both lists start empty before the task receives the model. Only items gets a change
        // callback below, so a change to appointments alone does not cause a rebind.
        AppListData viewModel = new AppListData();
        viewModel.appointments = new ObservableArrayList<>();
        viewModel.items = new ObservableArrayList<>();
        new CommunityLoadTask(viewModel, 2).execute();

        vm = viewModel;
        // Binds vm to the layout's appList variable, identified by BR.appList, before the change
        // callback exists.
        recyclerActivityBinding.setAppList(vm);

        observeViewModel(vm);
        return recyclerActivityBinding.getRoot();
    }

    /**
     * Registers one callback on items that logs each change kind and rebinds vm. There is no
     * empty-state handling here. The return value is always 0.
     */
    public int observeViewModel(AppListData viewModel) {
        ObservableList.OnListChangedCallback cbb = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList observable) {
                printLog.log("item changed", "member list");
                (recyclerActivityBinding).setAppList(vm);
            }


            @Override
            public void onItemRangeChanged(ObservableList sender, int i, int j) {
                printLog.log("item range changed", "member list");
                recyclerActivityBinding.setAppList(vm);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int i, int j) {
                printLog.log("item inserted", "member list");
                recyclerActivityBinding.setAppList(vm);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int from, int to, int itemCount) {
                printLog.log("item ranged moved changed", "member list");
                recyclerActivityBinding.setAppList(vm);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int i, int j) {
                printLog.log("item range removed changed", "member list");
                recyclerActivityBinding.setAppList(vm);
            }
        };
        // The callback listens on the same items list that was handed to the load task.
        viewModel.items.addOnListChangedCallback(cbb);
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here has no progress dialog to dismiss.
        checkToolbarSearchViewSwitcher();
        printLog.log("search on pause called ", "frgament");
    }

    @Override
    public void onResume() {

        super.onResume();
        // A fresh logger is obtained on each resume before it is used.
        MLog = Logger.getLogger(TalbevelParticipantListActivity.class);


        MLog.info("message appointment list called");

        sendAnalyticsData("Appointment List");

        // Reports the values 10 and false to the host, the same pair ActivityWallList sends.
        getSelected.getSelectedFragmentName(10, false);
        sendAnalyticEventDataFireBase("conference appointment List", "", "appointment", "Appointment List", "view_screen");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Clears the shared selected course in ApplicationUtil before the superclass stop runs.
        ApplicationUtil.getInstance().setCourseSelected(null);
        this.setRetainInstance(true);
        printLog.log("search on stop called ", "frgament");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public String toString() {
        // Matches the string stored in currentClassName in onCreateView.
        return CommunityMemberList.class.getName();
    }

    @Override
    public void dismissDialogHelp(View view, String msg, View view_msg) {

    }
}
