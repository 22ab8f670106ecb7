/*
 * Shows a screen of wall items driven by a bound list view model. newInstance stores a name and a
 * parameter bundle as arguments, and onCreate reads them back. onAttach keeps the host as a
 * GetSelected callback and fetches the shared toolbar, drawers and toggle from ApplicationUtil.
 * onCreateView builds a WallList whose items start empty, starts a CommunityLoadTask on it, binds
 * it and registers a list callback that rebinds on each change. onResume sends analytics and
 * reports the screen to the host, and onStop clears the shared selected course.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.courselist.WallList;
import app.session.WallItem;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.ActivityNotificationBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.DividerItemDecoration;
import com.talbevel.app.util.TalbevelProgressDialog;

import org.apache.log4j.Logger;

public class ActivityWallList extends TalbevelModuleSearchImplActivity {
    /**
     * Replaced with a fresh logger on every onResume before it is used.
     */
    private Logger MLog;
    Toolbar toolbar;
    Context context;
    CustomToggleListener myCustomToggleListener;
    DrawerLayout drawer, contentDrawerLayout;
    private ActivityNotificationBinding recyclerActivityBinding;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private WallList vm;
    private ObservableArrayList<WallItem> wallList;
    String courseName;
    TalbevelProgressDialog progressDialog;

    /**
     * The two argument keys must match the ones read in onCreate. If param is null, onCreate
     * stores a null bundle.
     */
    public static ActivityWallList newInstance(String fragmentName, Bundle param) {

        ActivityWallList conference_fragment = new ActivityWallList();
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
        // Throws ClassCastException unless the host implements GetSelected. onResume calls through
        // this reference.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // These views come from the ApplicationUtil singleton, so they are whatever the host
        // registered there before this screen attached.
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

        // With no arguments, fragmnetName and bundle keep their previous values.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");

        }
    }


    @Override
    public void dismissDialogHelp(final View view, String msg, final View view_msg) {


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {


        currentClassName = ActivityWallList.class.getName();

        // The toolbar help button is hidden on this screen.
        CustomAnimatedImageButton btnHelp = (CustomAnimatedImageButton) bg.devlabs.fullscreenvideoview.AppHelpers.findToolbarView(R.id.help_btn);
        btnHelp.setVisibility(View.GONE);

        SimpleAlphaAnimatedTextView tv = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_title);
        // Uses the context saved in onAttach, which the fragment lifecycle calls before
        // onCreateView.
        tv.setText(context.getResources().getString(R.string.activity_notification));

        // A retained instance is kept, not re-created, across configuration changes, so fields
        // such as vm survive them.
        this.setRetainInstance(true);
        // Looks the content drawer up again if none was registered at attach time. The
        // findViewById call below throws if it is still null.
        if (contentDrawerLayout == null)
            contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        NavigationView nView = (NavigationView) contentDrawerLayout.findViewById(R.id.navigationconView);
        recyclerActivityBinding = DataBindingUtil.inflate(inflater, R.layout.activity_notification, parent, false);

        WallList viewModel = new WallList();
        // Items, page index and empty visibility are all set before the model is handed to the
        // load task, so none of these fields is null when the task receives it.
        viewModel.items = new ObservableArrayList<>();
        viewModel.pageIndex = 0;
        viewModel.emptyVisibility = new ObservableField<>(View.GONE);
        new CommunityLoadTask(viewModel, 1).execute();

        vm = viewModel;

        recyclerActivityBinding.recyclerUser.addItemDecoration(new DividerItemDecoration(context, 1));
        // Binds vm to the layout's wallList variable, the one identified by BR.wallList.
        recyclerActivityBinding.setWallList(vm);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A vertical linear layout lists the wall items from top to bottom.
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerActivityBinding.recyclerUser.setLayoutManager(layoutManager);

        // Runs after the task has started. The first empty-state value comes from whatever items
        // holds at that moment.
        observeViewModel(vm);
        return recyclerActivityBinding.getRoot();
    }

    /**
     * Sets the empty view's first state and then keeps the binding in step with changes to items.
     */
    private void observeViewModel(WallList viewModel) {
        ObservableList<WallItem> userList = viewModel.items;
        ObservableField<Integer> innerVisible = viewModel.emptyVisibility;
        // First empty-state value: GONE when items exist, VISIBLE when the list is null or empty.
        if (userList != null && !userList.isEmpty())
            innerVisible.set(View.GONE);
        else
            innerVisible.set(View.VISIBLE);
        // Every callback logs the change kind and rebinds vm. Only insertion also changes
        // emptyVisibility.
        ObservableList.OnListChangedCallback cbb = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList observable) {
                printLog.log("item changed", "activity wall list");
                recyclerActivityBinding.setWallList(vm);
            }


            @Override
            public void onItemRangeChanged(ObservableList sender, int i, int j) {
                printLog.log("item range changed", "activity wall list");
                recyclerActivityBinding.setWallList(vm);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int i, int j) {
                printLog.log("item inserted", "activity wall list");
                // Any inserted range hides the empty view. For example, 10 items loaded into the
                // empty list fire this once, with the range starting at 0 and a count of 10.
                viewModel.emptyVisibility.set(View.GONE);
                recyclerActivityBinding.setWallList(vm);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int from, int to, int itemCount) {
                printLog.log("item ranged moved changed", "activity wall list");
                recyclerActivityBinding.setWallList(vm);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int i, int j) {
                printLog.log("item range removed changed", "activity wall list");
                recyclerActivityBinding.setWallList(vm);
            }
        };
        // The callback is attached to the same items list the load task was given, so the task's
        // changes to that list reach it.
        viewModel.items.addOnListChangedCallback(cbb);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the inherited toolbar search check and hides the soft keyboard, after the
        // superclass teardown.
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
        checkToolbarSearchViewSwitcher();
        printLog.log("search on pause called ", "frgament");
        // The dialog is dismissed only when one exists, so no progress dialog stays on screen
        // after pausing.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog = Logger.getLogger(TalbevelParticipantListActivity.class);


        MLog.info("activity wall list called");
        // The screen view is reported twice: through sendAnalyticsData and as a Firebase event.
        sendAnalyticsData("Activity Notification List");

        // Reports the values 10 and false to the host through the GetSelected reference set in
        // onAttach. AppointmentList sends the same pair.
        getSelected.getSelectedFragmentName(10, false);

        sendAnalyticEventDataFireBase("activity wall notification List", "", "activity_notification", "Activity Notification List", "view_screen");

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

}
