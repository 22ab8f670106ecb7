/*
 * Sets up a fragment whose bottom bar switches between a local and an online conference list.
 * onAttach stores the host and the shared toolbar, and onCreateView inflates the bar and hands
 * this object to the binding as its handler. onResume needs both: it sets the toolbar header,
 * hides the search button, relabels the items and then loads a list. The online item's list
 * fragment receives a bundle whose "online" flag is true. The local one receives no arguments and
 * so stays in its offline mode.
 */
package com.talbevel.app.ui;

import app.ui.list.StringHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.ConferenceViewNavigatorBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

/**
 * Bottom navigation with two items, each replacing R.id.container with a new
 * TalbevelConferenceListFragment. The selected item is remembered across pause and resume.
 */
public class TalbevelConferenceListNavigator extends TalbevelModuleSearchImplActivity {

    private ConferenceViewNavigatorBinding bottomBinding;

    /**
     * Zero until the first onPause stores the bar's selected item id. loadFirstFragment tests for
     * zero to tell a first visit from a return.
     */
    private int lastSelectedFragment = 0;

    private Toolbar toolbar;
    private Context context;

    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    private SimpleAlphaAnimatedTextView topHeaderText;


    private CustomAnimatedImageButton searchIcon;

    /**
     * Holds the list loaded on the first visit; lists loaded from the bar are not stored here.
     */
    private TalbevelConferenceListFragment firstFragment;

    public TalbevelConferenceListNavigator() {
        // Required empty public constructor
    }

    /**
     * Reselecting the saved id does not call loadFragment. Showing a new list then depends on the
     * listener that the layout binds to the bar.
     */
    private void loadFirstFragment()
    {

        if (lastSelectedFragment == 0) {
            firstFragment  =  new TalbevelConferenceListFragment();
            loadFragment(firstFragment);
        } else {

            bottomBinding.navigation.setSelectedItemId(lastSelectedFragment);


        }
    }

    /**
     * Uses replace, so R.id.container holds one list at a time. The transaction is committed and
     * runs later, not at once.
     */
    private boolean loadFragment(Fragment fragment) {

        if (fragment != null) {

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();

            return true;
        }

        return false;
    }
    public static TalbevelConferenceListNavigator newInstance(String fragmentname, Bundle parameters) {
        TalbevelConferenceListNavigator fragment = new TalbevelConferenceListNavigator();

        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentname);
        args.putBundle("parameters", parameters);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both titles come from getLabelString with "conferences" substituted. An exception, such as
     * one from a missing item, is logged and the menu's own titles remain.
     */
    private void setMenuItemTitle()
    {
        try {
            bottomBinding.navigation.getMenu().findItem(R.id.menu_local).setTitle(ApplicationUtil.getLabelString(R.string.local,new String[]{"conferences"},1));
            bottomBinding.navigation.getMenu().findItem(R.id.menu_online).setTitle(ApplicationUtil.getLabelString(R.string.online,new String[]{"conferences"},1));

        }catch (Exception e){
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Throws ClassCastException unless the host context implements GetSelected.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

        toolbar = ApplicationUtil.getInstance().getToolBar();;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("fragmentname");
            getArguments().getBundle("parameters");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because onPause, setMenuItemTitle and loadFirstFragment reach the
        // navigation view through it.
        bottomBinding = DataBindingUtil.inflate(inflater, R.layout.conference_view_navigator, container, false);
        bottomBinding.setHandler(this);
        TalbevelSessionScreenNavigator.BottomNavigationViewHelper.removeShiftMode(bottomBinding.navigation);
        return bottomBinding.getRoot();
    }

    /**
     * The first branch's bundle has no "parameters" key, so the list fragment reads "online"
     * directly from its own arguments. An unlisted id leaves fragment null, and the method returns
     * false.
     */
    public boolean onNavigationClick(MenuItem item) {
        Fragment fragment = null;
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.menu_online:
                 bundle = StringHelper.newBoolBundle("online",true);
                fragment = new TalbevelConferenceListFragment();
                fragment.setArguments(bundle);
                break;
            case R.id.menu_local:
                fragment = new TalbevelConferenceListFragment();
                break;
        }
        return loadFragment(fragment);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Captured here so that loadFirstFragment reselects the same item when the screen resumes.
        lastSelectedFragment = bottomBinding.navigation.getSelectedItemId();

    }

    @Override
    public void onResume() {
        super.onResume();


        // toolbar comes from onAttach, which precedes onResume in the fragment lifecycle.
        topHeaderText = toolbar.findViewById(R.id.headerTextTv);
        topHeaderText.setVisibility(View.VISIBLE);
        topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessions"));

        searchIcon = (CustomAnimatedImageButton) toolbar.findViewById(R.id.searchMenuButton);
        searchIcon.setVisibility(View.GONE);

        setMenuItemTitle();

        loadFirstFragment();

    }



}
