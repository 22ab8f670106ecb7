/*
 * Hosts a bottom navigation bar for one community and swaps a child fragment in its frame.
 * onCreate unpacks the community fields from the nested "parameters" argument bundle. onCreateView
 * inflates the bound layout with this object as handler, and onNavigationClick builds the fragment
 * for the tapped item. onResume sets the toolbar title and the bar labels from
 * ModuleLabelSingleton, then either shows the community detail or reselects the item remembered in
 * onPause. Data flows one way: each child gets copies of these fields as arguments.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.CommunityDetailNavigatorBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

/**
 * This class handles the bottom navigation bar and its operations.
 */
public class CommunityDetailNavigator extends TalbevelModuleSearchImplActivity {

    /**
     * The context object.
     */
    private Context context;
    /**
     * The last selected fragment.
     */
    private int lastSelectedFragment = 0;
    /**
     * Created in onCreateView; onPause, onResume and the navigation helpers all dereference it, so
     * they rely on the view existing.
     */
    private CommunityDetailNavigatorBinding bottomBinding;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private CustomAnimatedImageButton searchIcon;
    private Toolbar toolbar;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private String imagePath;
    private String communityName;
    private int memberCount;
    private int discussionCount;
    private int articlesCount;
    private int eventCount;
    private int isEnrolled;
    private String communityDesc;
    /**
     * Read from the "communityId" key and passed as "sessionId" to the discussion, article and
     * event lists.
     */
    private String courseId;

    /**
     * Load first fragment selected.
     */
    private void loadFirstFragmentSelected() {
        // 0 means no tab has been remembered yet, so the detail fragment is loaded. Its fields go
        // straight into its arguments, which CommunityDetailFragment.onCreate falls back to
        // because there is no "parameters" entry.
        if (lastSelectedFragment == 0) {
            Fragment aFragment = new CommunityDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imageurl", imagePath);
            bundle.putString("communityname", communityName);
            bundle.putInt("cmembercount", memberCount);
            bundle.putInt("cdiscussioncount", discussionCount);
            bundle.putInt("carticles", articlesCount);
            bundle.putInt("cevent", eventCount);
            bundle.putInt("isenrolled", isEnrolled);
            bundle.putString("cdescription", communityDesc);
            aFragment.setArguments(bundle);
            loadFragment(aFragment);
        } else {
            // Reselects the tab saved in onPause instead of loading a fragment directly.
            bottomBinding.navigation.setSelectedItemId(lastSelectedFragment);
        }
    }

    /**
     * Load fragment.
     *
     * @param pfragment the pfragment
     * @return boolean
     */
    private boolean loadFragment(Fragment pfragment) {
        // Uses the child fragment manager, so children live inside this fragment; replace removes
        // whatever was in the frame. commit is scheduled rather than run at once. A null fragment,
        // from an unmatched menu id, is reported as false.
        if (pfragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ftransaction = fragmentManager.beginTransaction();
            ftransaction.replace(R.id.Navigator_FrameLayout, pfragment).commit();
            return true;
        }
        return false;
    }

    /**
     * Same argument layout as the detail fragment's factory: the caller's name under
     * "fragmentname" and its data nested under "parameters".
     */
    public static CommunityDetailNavigator newInstance(String pCalledClassName, Bundle pBundle) {
        CommunityDetailNavigator freadTextExtractor = new CommunityDetailNavigator();
        Bundle args = new Bundle();
        args.putString("fragmentname", pCalledClassName);
        args.putBundle("parameters", pBundle);
        freadTextExtractor.setArguments(args);
        return freadTextExtractor;
    }

    /**
     * Method setMenuItemTitle
     */
    private void setMenuItemTitle() {
        // Each title comes from the module label map. Any exception, for example a missing menu
        // item, is logged and stops the remaining titles from being set.
        try{
            bottomBinding.navigation.getMenu().findItem(R.id.navigation_community).setTitle(ModuleLabelSingleton.getModuleLabelHashMap().get("community"));
            bottomBinding.navigation.getMenu().findItem(R.id.navigation_message).setTitle(ModuleLabelSingleton.getModuleLabelHashMap().get("conferenceparticipants"));
            bottomBinding.navigation.getMenu().findItem(R.id.navigation_forum).setTitle(ModuleLabelSingleton.getModuleLabelHashMap().get("discussions"));
            bottomBinding.navigation.getMenu().findItem(R.id.navigation_articles).setTitle(ModuleLabelSingleton.getModuleLabelHashMap().get("communityarticlevideos"));
            bottomBinding.navigation.getMenu().findItem(R.id.navigation_events).setTitle(ModuleLabelSingleton.getModuleLabelHashMap().get("communityevents"));
        }catch (Exception e){
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Method hit on activity attache.
     */
    @Override
    public void onAttach(Context pContext) {
        super.onAttach(pContext);
        context = pContext;
        // The host must implement GetSelected, or this cast throws ClassCastException on attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    /**
     * Reads the community details from the arguments.
     * @param savedInstanceState the savedinstance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the detail fragment, there is no fallback to the raw arguments, so without a
        // "parameters" bundle all fields stay null or 0.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
        if (bundle != null) {
            imagePath = bundle.getString("imageurl");
            communityName = bundle.getString("communityname");
            memberCount = bundle.getInt("cmembercount", 0);
            discussionCount = bundle.getInt("cdiscussioncount", 0);
            articlesCount = bundle.getInt("carticles", 0);
            eventCount = bundle.getInt("cevent", 0);
            isEnrolled = bundle.getInt("isenrolled", 0);
            communityDesc = bundle.getString("cdescription");
            courseId = bundle.getString("communityId");
        }
    }

    /**
     * Method hits on create view .
     * @param inflater the inflator
     * @param container Viewgroup container
     * @param savedInstanceState the savedInstance
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bottomBinding = (CommunityDetailNavigatorBinding) DataBindingUtil.inflate(inflater, R.layout.community_detail_navigator, container, false);
        bottomBinding.setHandler(this);
        // Applies the shared helper from TalbevelSessionScreenNavigator to the bar before the view
        // is returned.
        TalbevelSessionScreenNavigator.BottomNavigationViewHelper.removeShiftMode(bottomBinding.navigation);
        return bottomBinding.getRoot();
    }

    /**
     * Returns whether a fragment was loaded, or false for an id that matches no case. The
     * community case builds the same bundle as loadFirstFragmentSelected, the member list gets no
     * arguments, and the three listing tabs differ only in whichListToDisplay.
     */
    public boolean onNavigationClick(MenuItem item) {
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.navigation_community:
                fragment = new CommunityDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("imageurl", imagePath);
                bundle.putString("communityname", communityName);
                bundle.putInt("cmembercount", memberCount);
                bundle.putInt("cdiscussioncount", discussionCount);
                bundle.putInt("carticles", articlesCount);
                bundle.putInt("cevent", eventCount);
                bundle.putInt("isenrolled", isEnrolled);
                bundle.putString("cdescription", communityDesc);
                fragment.setArguments(bundle);
                break;

            case R.id.navigation_message:
                fragment = new CommunityMemberList();
                break;

            case R.id.navigation_forum:
                Bundle bundle1 = new Bundle();
                bundle1.putString("sessionId", courseId);
                bundle1.putString("whichListToDisplay", "discussion");
                fragment = new CommomActvityListingFragment();
                fragment.setArguments(bundle1);
                break;

            case R.id.navigation_articles:
                Bundle bundle2 = new Bundle();
                bundle2.putString("sessionId", courseId);
                bundle2.putString("whichListToDisplay", "article");
                fragment = new CommomActvityListingFragment();
                fragment.setArguments(bundle2);
                break;

            case R.id.navigation_events:

                Bundle bundle3 = new Bundle();
                bundle3.putString("sessionId", courseId);
                bundle3.putString("whichListToDisplay", "event");
                fragment = new CommomActvityListingFragment();
                fragment.setArguments(bundle3);
                break;
        }
        return loadFragment(fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remembers the current tab so the next onResume restores it instead of reloading the
        // detail screen.
        lastSelectedFragment = bottomBinding.navigation.getSelectedItemId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the "conferencesessions" label as the toolbar title and hides the search icon. The
        // bar labels are set before the first child is loaded.
        topHeaderText = toolbar.findViewById(R.id.top_title);
        topHeaderText.setVisibility(View.VISIBLE);
        topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessions"));
        searchIcon = (CustomAnimatedImageButton) toolbar.findViewById(R.id.searchicon);
        searchIcon.setVisibility(View.GONE);
        setMenuItemTitle();

        loadFirstFragmentSelected();
    }

}
