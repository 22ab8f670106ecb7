/*
 * Lists communities in a recycler view bound to a CommunityViewModel, with an online mode read
 * from the arguments. The first onResume creates the model in online or offline mode and registers
 * a callback that rebinds the layout on every change to the model's items. It also posts the
 * adding of a CommunityFilterScreen to the right drawer, with this object as its listener; later
 * resumes only rebind the kept model, since the instance is retained. In online mode the scroll
 * listener's onLoadMore starts a BackgroundTask while page is below totalPages. Submitting a
 * search narrows the items by name, and onApplyFilter turns the chosen interest ids into the
 * model's filter clause and starts a CommunityLoadTask.
 */
package com.talbevel.app.ui;

import tasks.CommunityLoadTask;

import app.ui.list.CustomToggleListener;
import app.ui.list.StringHelper;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.courselist.CommunityViewModel;

import com.google.android.material.textfield.BackgroundTask;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.ui.databinding.TalbevelCommunityListBinding;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.EndlessRecyclerOnScrollListener;
import com.talbevel.app.util.ModuleLabelSingleton;

import compat.DividerDrawableLoader;
import bg.devlabs.fullscreenvideoview.AppHelpers;

import java.util.ArrayList;

/**
 * Community List class.
 */
public class CommunityListFragment extends TalbevelModuleSearchImplActivity implements CommunityFilterScreen.OnCommunityFilterApplyClicked {

    private TalbevelCommunityListBinding mBinding;
    private CommunityViewModel communityViewModel;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private DrawerLayout contentDrawerLayout, drawer;
    private Handler handleTransact;
    private Context context;
    /**
     * Read from the arguments in onCreate and false when absent; it decides the model's mode,
     * whether scroll paging is attached and whether the search box is shown.
     */
    private boolean online = false;
    /**
     * The host activity, cast in onAttach; onResume reports to it through getSelectedFragmentName.
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private CustomToggleListener myCustomToggleListener;
    /**
     * The communities loaded so far, which a search filters by name.
     */
    private final ArrayList<CommunityDetailDTO> loadedCommunities = new ArrayList<>();

    /**
     * Creates a new instance of the Community List Fragment.
     *
     * @param fragmentName - Name of Fragment
     * @param bundle       - Data Bundle
     * @return = Instance of Community List Fragment
     */
    public static CommunityListFragment newInstance(String fragmentName, Bundle bundle) {
        CommunityListFragment communityListFragment = new CommunityListFragment();
        // Stored under "fragmentname" and "parameters", the keys onCreate reads back.
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        communityListFragment.setArguments(args);
        return communityListFragment;
    }

    /**
     * OnCreate Lifecycle Method of Community List Fragment
     *
     * @param savedInstanceState - By default
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            // Without a "parameters" bundle the arguments themselves are used, so "online" may
            // also be given at their top level.
            if (bundle == null) {
                bundle = getArguments();
            }
            if (bundle != null) {
                online = bundle.getBoolean("online");
            }
        }
    }

    /**
     * OnCreateView Lifecycle Method of Community List Fragment
     *
     * @param inflater           - By default
     * @param container          - By default
     * @param savedInstanceState - By default
     * @return - Root view of the Community List layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.talbevel_community_list,
                container,
                false);

        setUpView();
        return mBinding.getRoot();
    }

    /**
     * OnActivityCreated Lifecycle Method of Community List Fragment
     *
     * @param savedInstanceState - By default
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps communityViewModel and loadedCommunities across activity
        // re-creation, which is what lets later resumes skip building the model.
        setRetainInstance(true);
    }

    /**
     * onStart Lifecycle Method of Community List Fragment
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onResume Lifecycle Method of Community List Fragment
     */
    @Override
    public void onResume() {
        // Each resume sets the toolbar title from the "communities" module label and logs a
        // screen-view event; the view model is made only on the first resume.
        super.onResume();
        ((SimpleAlphaAnimatedTextView) AppHelpers.findToolbarView(R.id.abbr))
                .setText(
                        (CharSequence) ModuleLabelSingleton
                                .getModuleLabelHashMap().get("communities")
                );
        sendAnalyticEventDataFireBase("Community List ", "Left Menu", "", "", "view_screen");
        // The model is null only before the first resume, and the retained instance keeps it when
        // the view is made again, so this tells a first resume from a later one.
        boolean firstResume = communityViewModel == null;
        if (online) {
            // Online and offline report different values to the host, and the model is built with
            // the matching mode flag.
            getSelected.getSelectedFragmentName(178, false);
            if (firstResume) {
                communityViewModel = new CommunityViewModel(true);
            }
        } else {
            // Offline, the status text and the search box are hidden, and addListners attached no
            // scroll paging.
            mBinding.liststatus.setVisibility(View.GONE);
            getSelected.getSelectedFragmentName(175, false);
            if (firstResume) {
                communityViewModel = new CommunityViewModel(false);
            }
            mBinding.mSearch.setVisibility(View.GONE);
        }


        // On the first resume only, the view model is built and observed, and the filter
        // screen is added to the right drawer.
        if (firstResume) {
            observeViewModel(communityViewModel);
            pupulateRightDrawerFilterScreen();
        } else {
            // A view made again (Back to this screen) is bound to the kept view model.
            mBinding.setCommunityViewModel(communityViewModel);
        }
    }

    /**
     * onPause Lifecycle Method of Community List Fragment
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * onStop Lifecycle Method of Community List Fragment
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * OnDestroy Lifecycle Method of Community List Fragment
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onAttach Lifecycle Method of Community List Fragment
     *
     * @param context - Current Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement GetSelected, or this cast throws a ClassCastException.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        this.myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        this.toolbar = ApplicationUtil.getInstance().getToolBar();
        this.drawer = ApplicationUtil.getInstance().getDrawer();
    }

    /**
     * onDetach Lifecycle Method of Community List Fragment
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void setUpView() {

        // Fixed size tells the RecyclerView that changes to its items do not change its own size.
        mBinding.listcommunity.setHasFixedSize(true);
        mBinding.listcommunity.addItemDecoration(new ListDivider(DividerDrawableLoader.getDrawable(ApplicationUtil.getApplicatioContext(), R.drawable.underline)));
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.listcommunity.setLayoutManager(mLayoutManager);
        mBinding.liststatus.setText(ApplicationUtil.getLabelString(R.string.searchable_liststatus, new String[]{"community"}, 1));
        mBinding.setIsLoading(true);
        // An exception while attaching listeners is only logged, so the view is still returned,
        // possibly without the scroll or search listeners.
        try {
            addListners();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

    }

    private void addListners() throws Exception {

        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                CommunityViewModel courseListViewModel = getCommunityViewModel(CommunityListFragment.this);
                // A page is requested only while page is below totalPages. Example: at page 2 of 5
                // a load starts and the progress bar shows; at page 5 of 5 nothing is loaded.
                if (courseListViewModel.page < courseListViewModel.totalPages) {
                    new Thread(new BackgroundTask(courseListViewModel, 13)).start();
                    // The progress bar is hidden again by onItemRangeInserted in observeViewModel
                    // when rows are inserted into the items.
                    getBinding(CommunityListFragment.this).loadMoreProgress.setVisibility(View.VISIBLE);
                }
                // The listener's loading flag is cleared on each call, whether or not a page was
                // requested.
                getScrollListener(CommunityListFragment.this).setLoading(false);
            }
        };
        // Only online mode pages; offline the listener is built but never attached.
        if (online) {
            mBinding.listcommunity.addOnScrollListener(mScrollListener);
        }

        mBinding.mSearch.setQueryHint(ApplicationUtil.getLabelString(R.string.label_search_hint, new String[]{"community"}, 1));
        mBinding.mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                CommunityViewModel courseListViewModel = getCommunityViewModel(CommunityListFragment.this);
                // The search looks through every community the model has loaded (those shown now
                // join the ones an earlier search set aside) and lists those whose name holds the
                // query.
                for (CommunityDetailDTO community : courseListViewModel.items)
                    if (!loadedCommunities.contains(community))
                        loadedCommunities.add(community);
                // Membership uses contains, so the DTO's equals decides duplicates. The clear and
                // each add go through the observable items list, whose callbacks rebind the
                // layout. Example: with "Hikers" and "Book Club" loaded, the query "hik" leaves
                // only "Hikers", and an empty query brings back every community with a non-null
                // name.
                courseListViewModel.items.clear();
                for (CommunityDetailDTO community : loadedCommunities)
                    if (community.getFullname() != null && community.getFullname().toLowerCase().contains(query.toLowerCase()))
                        courseListViewModel.items.add(community);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A cleared search box lists all the communities again, once a resume has made the
                // model.
                if (newText.isEmpty() && getCommunityViewModel(CommunityListFragment.this) != null)
                    onQueryTextSubmit(newText);
                return false;
            }
        });
    }

    /**
     * Called once, on the first resume. Besides rebinding, an insertion also hides the load-more
     * progress bar shown by onLoadMore.
     */
    private void observeViewModel(CommunityViewModel communityViewModel) {
        // Rebind the view model whenever the community list changes
        communityViewModel.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                printLog.log("item changed", "Community list");
                getBinding(CommunityListFragment.this).setCommunityViewModel(getCommunityViewModel(CommunityListFragment.this));
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                printLog.log("item range changed", "Community list");
                getBinding(CommunityListFragment.this).setCommunityViewModel(getCommunityViewModel(CommunityListFragment.this));
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                printLog.log("item inserted", "Community list");
                getBinding(CommunityListFragment.this).setCommunityViewModel(getCommunityViewModel(CommunityListFragment.this));
                getBinding(CommunityListFragment.this).loadMoreProgress.setVisibility(View.GONE);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                printLog.log("item ranged moved changed", "Community list");
                getBinding(CommunityListFragment.this).setCommunityViewModel(getCommunityViewModel(CommunityListFragment.this));
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                printLog.log("item range removed changed", "Community list");
                getBinding(CommunityListFragment.this).setCommunityViewModel(getCommunityViewModel(CommunityListFragment.this));
            }
        });


    }

    /**
     * Static accessors let the anonymous listeners reach these fields; the model is null before
     * the first resume.
     */
    public static CommunityViewModel getCommunityViewModel(CommunityListFragment communityListFragment) {
        return communityListFragment.communityViewModel;
    }

    public static TalbevelCommunityListBinding getBinding(CommunityListFragment communityListFragment) {
        return communityListFragment.mBinding;
    }

    public static EndlessRecyclerOnScrollListener getScrollListener(CommunityListFragment communityListFragment) {
        return communityListFragment.mScrollListener;
    }


    /**
     * The transaction is queued as a Handler message rather than run inline, so it is committed on
     * a later pass of the main looper, after onResume has returned.
     */
    private void pupulateRightDrawerFilterScreen() {

        handleTransact = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {

                    // Uses the parent fragment's manager, so this screen needs a parent; any
                    // exception here, including a missing parent, is logged and no filter screen
                    // is added.
                    FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Passing this sets CommunityFilterScreen's static listener, so its apply
                    // button calls onApplyFilter here; the same arguments bundle is handed on.
                    ft.add(R.id.rightcontent, CommunityFilterScreen.newInstance(CommunityFilterScreen.class.getName(), bundle, CommunityListFragment.this), null);
                    ft.commit();

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                return false;
            }
        });

        handleTransact.sendEmptyMessage(0);
    }

    @Override
    public void onApplyFilter(String query) {
        // The current items are cleared before the clause is built, and the task is then started
        // with the model holding the new clause.
        CommunityViewModel courseListViewModel = this.communityViewModel;
        courseListViewModel.items.clear();
        // Builds a where clause from the comma-separated interest ids
        if (!"".equals(query)) {
            courseListViewModel.filterClause = "where ca.interest=";
            // Each id is trimmed and quoted by sqlEscapeString, which also doubles any single
            // quote inside it. appendTwoToBuilder is given the clause so far and " or
            // ca.interest=" before each later id. Example: if the helper joins its two strings in
            // order, "4, 7" becomes where ca.interest='4' or ca.interest='7'.
            String[] interests = query.split(",");
            for (int i = 0; i < interests.length; i++) {
                if (i > 0) {
                    courseListViewModel.filterClause = StringHelper.appendTwoToBuilder(new StringBuilder(), courseListViewModel.filterClause, " or ca.interest=");
                }
                courseListViewModel.filterClause += DatabaseUtils.sqlEscapeString(interests[i].trim());
            }

        } else {
            // An empty query, as sent before the filter screen's adapter exists, leaves the model
            // with an empty clause.
            courseListViewModel.filterClause = "";
        }
        // Started for both an empty and a built clause, with the model that now holds it.
        new CommunityLoadTask(courseListViewModel, 3).execute();

    }
}
