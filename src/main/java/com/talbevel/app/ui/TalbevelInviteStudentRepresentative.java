/*
 * Invite-student screen: a fragment that hides the shared toolbar's search button, sets its title,
 * and fills a ViewPager from RegisterSearchPagerAdapter with two tabs, register-and-enroll and
 * search-and-enroll. onAttach must run before onCreateView, since it caches the toolbar and the
 * GetSelected host used later. The bundle handed to the adapter comes from the "parameters"
 * argument, or from ApplicationUtil's shared bundle when that is missing. Each tab gets a custom
 * view built from the adapter's titles and icons.
 */
package com.talbevel.app.ui;

import app.ui.list.RegisterSearchPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

public class TalbevelInviteStudentRepresentative extends TalbevelModuleSearchImplActivity {

    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";

    private Bundle bundle;

    private Context context;

    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    private ViewPager inviteStudentViewPager;

    private String mParam1;

    private String mParam2;

    TabLayout slidingTabsStudent;

    private Toolbar toolbar;

    public static TalbevelInviteStudentRepresentative newInstance(String param1, Bundle param2) {
        TalbevelInviteStudentRepresentative fragment = new TalbevelInviteStudentRepresentative();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TalbevelInviteStudentRepresentative() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        // Cached at attach time, so onCreateView edits whichever toolbar ApplicationUtil held at
        // that moment.
        this.toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("fragmentname");
            this.bundle = getArguments().getBundle("parameters");
        }
        // Falls back to the shared bundle when there were no arguments or they carried no
        // "parameters" entry; the result may still be null, and the adapter then gets null.
        if (this.bundle == null) {
            this.bundle = ApplicationUtil.getInstance().getBundleInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talbevel_invite_student_fragment, container, false);
        this.inviteStudentViewPager = (ViewPager) view.findViewById(R.id.inviteStudentViewPager);
        this.slidingTabsStudent = (TabLayout) view.findViewById(R.id.slidingTabsStudent);
        ((CustomAnimatedImageButton) this.toolbar.findViewById(R.id.actionToolBarSearch)).setVisibility(View.GONE);
        ((SimpleAlphaAnimatedTextView) this.toolbar.findViewById(R.id.actionToolBarTitle)).setText(String.format(ImageLoader.getAppString(R.string.text_invite_student), ModuleLabelSingleton.getModuleLabelHashMap().get("student")));
        RegisterSearchPagerAdapter adapter = new RegisterSearchPagerAdapter(getChildFragmentManager());
        // Titles and icons are index-aligned; the loop below reads both at index i for every tab,
        // so each array needs at least as many entries as the adapter reports tabs.
        adapter.tabTitles = new String[]{"Register & Enroll Student", "Search & Enroll Student"};
        adapter.tabIcons = new int[]{R.drawable.ic_invite_email, R.drawable.ic_invite_share};
        adapter.context = getContext();
        adapter.bundle = this.bundle;
        this.inviteStudentViewPager.setAdapter(adapter);
        // A zero-height indicator hides the selection underline, leaving the custom tab views to
        // show the tabs.
        this.slidingTabsStudent.setSelectedTabIndicatorHeight(0);
        // Creates the tabs from the adapter, so it must come before the loop, which relies on
        // getTabCount and getTabAt.
        this.slidingTabsStudent.setupWithViewPager(this.inviteStudentViewPager);
        for (int i = 0; i < this.slidingTabsStudent.getTabCount(); i++) {
            TabLayout.Tab tab = this.slidingTabsStudent.getTabAt(i);
            // Inflated without a parent, so the layout's root parameters are not applied until
            // setCustomView attaches it.
            View tabView = LayoutInflater.from(adapter.context).inflate(R.layout.slidingtab_custom, (ViewGroup) null);
            ((CustomAnimatedTextView) tabView.findViewById(R.id.tabTitle)).setText(adapter.tabTitles[i]);
            ((CustomAnimatedImageViewLayout) tabView.findViewById(R.id.tabImage)).setImageResource(adapter.tabIcons[i]);
            // Attach the custom view to the tab (this refreshes the tab's view)
            tab.setCustomView(tabView);
        }
        return view;
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host receives code 76 and an analytics view event each time
        // the screen comes back.
        this.getSelected.getSelectedFragmentName(76, false);
        sendAnalyticEventDataFireBase("Invite Student", "", "View Module", "course", "view_screen");
    }
}
