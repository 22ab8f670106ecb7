/*
 * Hosts a two-item bottom navigation whose items each swap a new CommunityListFragment into
 * R.id.container through the child fragment manager. The online item gives its fragment a bundle
 * with "online" set to true, while the local item gives it no arguments. onAttach takes the shared
 * toolbar from the ApplicationUtil singleton, and onCreateView inflates the bar and passes this
 * object to the binding as its handler. onResume needs both: it sets the toolbar header, hides the
 * search button, relabels the items and loads a list. The item id read in onPause is the only
 * selection state kept between visits.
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
import com.talbevel.app.ui.databinding.CommunityViewNavigatorBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

public class TalbevelCommunityListNavigator extends TalbevelModuleSearchImplActivity{

    private CommunityViewNavigatorBinding bottomBinding;

    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    /**
     * Zero means onPause has not yet recorded a selection; otherwise this holds a menu item id.
     */
    private int lastSelectedFragment = 0;

    private Toolbar toolbar;
    private Context context;

    private SimpleAlphaAnimatedTextView topHeaderText;


    private CustomAnimatedImageButton searchIcon;

    public TalbevelCommunityListNavigator() {
        // Required empty public constructor
    }

    /**
     * On the first resume the local list is loaded straight away and the bar's selection is left
     * alone. Later resumes reselect the saved id and leave loading the list to whatever listener
     * the layout binds to the bar, so loadFragment is not called on that path.
     */
    private void loadFirstSelectedFragment()
    {

        if (lastSelectedFragment == 0) {
            loadFragment(new CommunityListFragment());
        } else {

            bottomBinding.navigation.setSelectedItemId(lastSelectedFragment);


        }
    }

    /**
     * Replacing rather than adding keeps one list in R.id.container. The method returns false only
     * for a null fragment, which onNavigationClick passes for an id it does not handle.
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
    public static TalbevelCommunityListNavigator newInstance(String fragmentname, Bundle parameters) {
        TalbevelCommunityListNavigator fragment = new TalbevelCommunityListNavigator();

        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentname);
        args.putBundle("parameters", parameters);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each title comes from ApplicationUtil.getLabelString with "communities" as the substituted
     * word. Any exception, such as a missing menu item, is logged and the titles from the menu
     * resource stay.
     */
    private void setMenuItemTitle()
    {
        try {
            bottomBinding.navigation.getMenu().findItem(R.id.menu_community_local).setTitle(ApplicationUtil.getLabelString(R.string.local,new String[]{"communities"},1));
            bottomBinding.navigation.getMenu().findItem(R.id.menu_community_online).setTitle(ApplicationUtil.getLabelString(R.string.online,new String[]{"communities"},1));

        }catch (Exception e){
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // The cast throws ClassCastException if the host context does not implement GetSelected,
        // so this fragment can only be attached to such a host.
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
        // The binding is kept in a field because onPause, setMenuItemTitle and
        // loadFirstSelectedFragment all reach the navigation view through it.
        bottomBinding = DataBindingUtil.inflate(inflater, R.layout.community_view_navigator, container, false);
        bottomBinding.setHandler(this);
        TalbevelSessionScreenNavigator.BottomNavigationViewHelper.removeShiftMode(bottomBinding.navigation);
        return bottomBinding.getRoot();
    }

    /**
     * An id other than the two menu items leaves fragment null, so nothing is replaced and false
     * is returned.
     */
    public boolean onNavigationClick(MenuItem item) {
        Fragment fragment = null;
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.menu_community_online:
                bundle = StringHelper.newBoolBundle("online",true);
                fragment = new CommunityListFragment();
                fragment.setArguments(bundle);
                break;
            case R.id.menu_community_local:
                fragment = new CommunityListFragment();
                break;
        }
        return loadFragment(fragment);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Read while the view still exists, so that returning to this screen reselects the same
        // item in loadFirstSelectedFragment.
        lastSelectedFragment = bottomBinding.navigation.getSelectedItemId();

    }

    @Override
    public void onResume() {
        super.onResume();


        // toolbar was set in onAttach, which runs before onResume in the fragment lifecycle.
        topHeaderText = toolbar.findViewById(R.id.headerTextTv);
        topHeaderText.setVisibility(View.VISIBLE);
        topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessions"));

        searchIcon = (CustomAnimatedImageButton) toolbar.findViewById(R.id.searchMenuButton);
        searchIcon.setVisibility(View.GONE);

        setMenuItemTitle();

        loadFirstSelectedFragment();

    }



}
