package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.SessionViewNavigatorBinding;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import app.ui.list.StringHelper;

/**
 * A conference's sessions under a bottom navigation with two items, online (live) and local
 * sessions, each showing a SessionFormatCourse in fragment_container. The first load shows the
 * sessions the caller's parameters ask for ("live"); the selected item is remembered across pause
 * and resume.
 */
public class TalbevelSessionScreenNavigator extends TalbevelModuleSearchImplActivity {

    private SessionViewNavigatorBinding bottomBinding;
    /** 0 means nothing saved yet, since resource ids are never 0. */
    private int lastSelectedFragment = 0;
    private Toolbar toolbar;
    private Bundle parameters;

    public TalbevelSessionScreenNavigator() {
        // Required empty public constructor
    }

    public static TalbevelSessionScreenNavigator newInstance(String fragmentname, Bundle parameters) {
        TalbevelSessionScreenNavigator fragment = new TalbevelSessionScreenNavigator();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentname);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            parameters = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bottomBinding = DataBindingUtil.inflate(inflater, R.layout.session_view_navigator, container, false);
        Menu menu = bottomBinding.navigation.getMenu();
        if (menu.size() == 0) {
            menu.add(Menu.NONE, R.id.menu_online, 0, ApplicationUtil.getLabelString(R.string.online, new String[]{"conferences"}, 1));
            menu.add(Menu.NONE, R.id.menu_local, 1, ApplicationUtil.getLabelString(R.string.local, new String[]{"conferences"}, 1));
        }
        bottomBinding.setHandler(this);
        BottomNavigationViewHelper.removeShiftMode(bottomBinding.navigation);
        return bottomBinding.getRoot();
    }

    /** Shows the online or the local sessions; an unknown item replaces nothing and returns false. */
    public boolean onNavigationClick(MenuItem item) {
        Fragment fragment = null;
        if (item.getItemId() == R.id.menu_online) {
            fragment = SessionFormatCourse.newInstance("Session List", StringHelper.newBoolBundle("live", true));
        } else if (item.getItemId() == R.id.menu_local) {
            fragment = SessionFormatCourse.newInstance("Session List", StringHelper.newBoolBundle("live", false));
        }
        return loadFragment(fragment);
    }

    private boolean loadFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        lastSelectedFragment = bottomBinding.navigation.getSelectedItemId();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (toolbar != null) {
            SimpleAlphaAnimatedTextView topHeaderText = toolbar.findViewById(R.id.headerTextTv);
            if (topHeaderText != null) {
                topHeaderText.setVisibility(View.VISIBLE);
                topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessions"));
            }
        }
        if (lastSelectedFragment == 0) {
            boolean live = parameters != null && parameters.getBoolean("live");
            bottomBinding.navigation.getMenu().findItem(live ? R.id.menu_online : R.id.menu_local).setChecked(true);
            loadFragment(SessionFormatCourse.newInstance("Session List", parameters));
        } else {
            bottomBinding.navigation.setSelectedItemId(lastSelectedFragment);
        }
    }

    /** Bottom bars of the conference and community screens show every item's label, unshifted. */
    public static class BottomNavigationViewHelper {
        public static void removeShiftMode(BottomNavigationView view) {
            view.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        }
    }
}
