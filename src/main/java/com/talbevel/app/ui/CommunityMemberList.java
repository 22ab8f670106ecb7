/*
 * Lists a community's members and filters them from a search box. onCreate reads the "cserverid"
 * parameter. onCreateView empties the static UniversityState cache, builds a UniversityState with
 * an empty observable member list and a visibility field set to GONE, starts a CommunityLoadTask
 * on it, binds it and then calls observeViewModel. observeViewModel sets that visibility from the
 * list's current contents, registers a callback that rebinds the state on every list change, and
 * hooks up the search view so each query filters the current list through a ListFilter. onResume
 * leaves the search view expanded but without focus.
 */
package com.talbevel.app.ui;

import tasks.CommunityLoadTask;

import app.ui.list.CustomToggleListener;
import app.ui.list.MemberListAdapter;
import app.ui.list.ListFilter;
import app.courselist.UniversityState;
import app.session.Member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.drawerlayout.widget.DrawerLayout;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.CommunityMemberlistBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.DividerItemDecoration;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class CommunityMemberList extends TalbevelModuleSearchImplActivity {

    protected CommunityMemberlistBinding recyclerActivityBinding;
    /**
     * Shared by the binding, the list callbacks and the search listener; it is null until
     * onCreateView runs, and getViewModel returns it as it stands.
     */
    private UniversityState vm;
    private ObservableArrayList<Member> memberList;
    public String communityserverid;
    DrawerLayout contentDrawerLayout;
    Toolbar toolbar;
    ListView listView;
    Context context;
    CustomToggleListener myCustomToggleListener;
    String courseName;
    DrawerLayout drawer;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private Logger MLog;

    /**
     * Returns null when called before the fragment's onCreateView has run.
     */
    public static UniversityState getViewModel(CommunityMemberList list) {
        return list.vm;
    }

    /**
     * Uses the same "fragmentname" and "parameters" keys that onCreate reads back.
     */
    public static CommunityMemberList newInstance(String fragmentName, Bundle bundle) {
        CommunityMemberList communityMemberList = new CommunityMemberList();
        Bundle arguments = new Bundle();
        arguments.putString("fragmentname", fragmentName);
        arguments.putBundle("parameters", bundle);
        communityMemberList.setArguments(arguments);
        return communityMemberList;
    }

    @Override
    public void dismissDialogHelp(View touchView,String viewUniqueName, View viewToFocus) {
        // When either value is null, nothing happens. For the two participant layouts, closing the
        // help taps the focused view; any other name goes to the parent's handling.
        if(viewToFocus != null && viewUniqueName != null) {
            if (viewUniqueName.equalsIgnoreCase("ParticipantLayout") || viewUniqueName.equalsIgnoreCase("ParticipantMessageLayout")) {
                viewToFocus.performClick();
            } else{
                super.dismissDialogHelp(touchView, viewUniqueName, viewToFocus);
            }
        }
    }

    /**
     * Visibility is decided from the list as it is at call time: VISIBLE when it has entries, GONE
     * when it is null or empty. Called straight after onCreateView with its new empty list, it
     * returns GONE and sets selected to GONE.
     */
    public int observeViewModel(UniversityState viewModel) {
        // Update the list when the data changes
        int visibility;
        ObservableField<Integer> state = viewModel.selected;
        ArrayList<Member> temp = viewModel.list;
        if (temp != null && !temp.isEmpty()) {
            visibility = View.VISIBLE;
            state.set(View.VISIBLE);
        } else {
            visibility = View.GONE;
            state.set(View.GONE);
        }
        // Every kind of list change rebinds the fragment's vm field, not the viewModel argument;
        // the two are the same object when onCreateView makes the call.
        ObservableList.OnListChangedCallback<ObservableList<Member>> listCallback = new ObservableList.OnListChangedCallback<ObservableList<Member>>() {
            @Override
            public void onChanged(ObservableList<Member> sender) {
                printLog.log("item changed", "member list");
                recyclerActivityBinding.setUserList(vm);
            }

            @Override
            public void onItemRangeChanged(ObservableList<Member> sender, int positionStart, int itemCount) {
                printLog.log("item range changed", "member list");
                recyclerActivityBinding.setUserList(vm);
            }

            @Override
            public void onItemRangeInserted(ObservableList<Member> sender, int positionStart, int itemCount) {
                printLog.log("item inserted", "member list");
                // Any insertion sets selected to GONE before rebinding, whatever the list's size
                // afterwards.
                viewModel.selected.set(View.GONE);
                recyclerActivityBinding.setUserList(vm);
            }

            @Override
            public void onItemRangeMoved(ObservableList<Member> sender, int fromPosition, int toPosition, int itemCount) {
                printLog.log("item ranged moved changed", "member list");
                recyclerActivityBinding.setUserList(vm);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<Member> sender, int positionStart, int itemCount) {
                printLog.log("item range removed changed", "member list");
                recyclerActivityBinding.setUserList(vm);
            }
        };
        viewModel.list.addOnListChangedCallback(listCallback);
        // Returning false from both methods leaves the SearchView to its default handling. Each
        // text change builds a new adapter and filter over viewModel.list, so each query runs
        // against the whole current list.
        recyclerActivityBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                printLog.log("search log == ", " on query change called == " + s + " size== " + viewModel.list.size());
                MemberListAdapter test = new MemberListAdapter(viewModel.list);
                ListFilter filter = new ListFilter(test, 1);
                filter.filter(s);
                return false;
            }
        });
        return visibility;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity context) {
        // The host must implement GetSelected or the cast throws ClassCastException; the other
        // references come from the ApplicationUtil singleton.
        super.onAttach(context);
        this.context = context;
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
        // fragmnetName and bundle are set only when arguments exist; otherwise communityserverid
        // also stays null.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle =  getArguments().getBundle("parameters");
            if (bundle != null) {
                // The key's value is read as a string. Without the
                // key, communityserverid stays null.
                if (bundle.containsKey("cserverid")) {
                    communityserverid = bundle.getString("cserverid");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentClassName = CommunityMemberList.class.getName();
        ((CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.floating_bookmarkbtn)).setVisibility(View.GONE);
        ((SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_subtitle)).setText(context.getResources().getString(R.string.study_group_el));
        // Keeps this instance, including vm, when the host activity is recreated.
        setRetainInstance(true);
        // The drawer is fetched again in case onAttach received null; the findViewById call below
        // needs it.
        if (contentDrawerLayout == null) {
            contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        }
        NavigationView navigationView = contentDrawerLayout.findViewById(R.id.main_drawer_navigation_view);
        listView = navigationView.findViewById(R.id.melimuno);
        // Every time the view is created, the static cache is replaced with an empty list, so
        // entries left by an earlier screen are dropped.
        UniversityState.cache = new ArrayList<>();
        recyclerActivityBinding = DataBindingUtil.inflate(inflater, R.layout
                .activity_community_memberlist, container, false);
        // The list starts empty and selected starts at GONE before the task is started on this
        // same object.
        UniversityState vm = new UniversityState();
        vm.list = new ObservableArrayList<>();
        vm.selected = new ObservableField<>(View.GONE);
        new CommunityLoadTask(vm, 5).execute();
        this.vm = vm;
        recyclerActivityBinding.recyclerUser.addItemDecoration(new DividerItemDecoration(context,
                1));
        // The state is bound before observeViewModel runs, so its callbacks and search listener
        // work with a binding that already shows vm.
        recyclerActivityBinding.setUserList(this.vm);
        observeViewModel(this.vm);

        return recyclerActivityBinding.getRoot();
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
        // Checks the toolbar search switcher and logs the pause; onStop logs in the same way.
        checkToolbarSearchViewSwitcher();
        printLog.log("search on pause called " , "frgament");
    }

    @Override
    public void onResume() {
        // getSelected comes from onAttach, so it must have run. The search view is expanded and
        // then loses focus, leaving the box open without focus.
        super.onResume();
        MLog = Logger.getLogger(TalbevelParticipantListActivity.class);
        MLog.info("message participant list called");
        sendAnalyticsData("Participant List");
        getSelected.getSelectedFragmentName(10, false);
        sendAnalyticEventDataFireBase("community member List", "", "community_member", "Member List", "view_screen");
        recyclerActivityBinding.searchView.onActionViewExpanded();
        recyclerActivityBinding.searchView.clearFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Clears the selected course in the shared singleton before the parent's onStop.
        ApplicationUtil.getInstance().setCourseSelected(null);
        setRetainInstance(true);
        printLog.log("search on stop called " , "frgament");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns the same class name that onCreateView stores in currentClassName.
     */
    @Override
    public String toString() {
        return CommunityMemberList.class.getName();
    }

}
