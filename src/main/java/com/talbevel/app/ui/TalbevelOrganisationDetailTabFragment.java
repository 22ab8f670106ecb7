/*
 * Builds an organisation detail screen with a header (name and image) above a ViewPager of three
 * titled pages supplied by OrganisationDetailPagerAdapter, and ties the pager to a
 * SlidingTabLayout. Its parameter bundle comes from the fragment arguments or, failing that, from
 * ApplicationUtil. The fragment and the adapter are registered with SyncEventManager as worker
 * subscribers while the screen is visible and removed again in onPause. When the worker named
 * talbevel_enrol_list_organization_category succeeds, its organisation list is packed into a
 * Message for fetchDatahandler, which writes the first organisation's name and image into the
 * header. onResume also sets up the toolbar, drawer and two course buttons according to
 * ApplicationUtil.userId.
 */
package com.talbevel.app.ui;

import app.ui.list.MessageHandlerCallback;
import app.ui.list.OrganisationDetailPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.OrganisationCategoryDTO;
import com.talbevel.app.bean.OrganisationListBean;
import com.talbevel.app.customui.SlidingTabLayout;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.OrganisationCategoryListSycServcie;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Of the network and worker callbacks from the two subscriber interfaces, only workerSucceed has a
 * body; the others are left empty.
 */
public class TalbevelOrganisationDetailTabFragment extends TalbevelModuleSearchImplActivity implements ISyncNetworkSubscriber, ISyncWorkerSubscriber {

    ViewPager organisationDetailViewpager;
    SlidingTabLayout organisationDetailSlidingTab;
    /**
     * Host context cast in onAttach; onResume calls it to report the selected screen.
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private CustomAnimatedTextView organisationTabOrganisationName;
    private OrganisationListBean organisationListBean;
    private OrganisationDetailPagerAdapter organisationDetailTabAdapter;
    /**
     * Saved in onAttach and read later by onCreateView, both click listeners and the static
     * contextOf helper.
     */
    private Context context;
    private CustomAnimatedImageViewLayout organisationTabImageView;
    private String organisationServerId;
    private CustomAnimatedButton organisationDetailClosedButton, organisationDetailProfesionalButton;
    /**
     * Resolved in onCreate and passed unchanged to the pager adapter, so the pages see the same
     * parameters as this fragment.
     */
    private Bundle bundle;
    private SimpleAlphaAnimatedTextView topHeaderText;

    private DrawerLayout leftDrawer;
    private Toolbar toolbar;
    TalbevelOrganisationDetailCategoryFragment talbevelOrganisationDetailCategoryFragment = new TalbevelOrganisationDetailCategoryFragment();
    /**
     * Created in onResume; workerSucceed posts the organisation list to it.
     */
    private Handler fetchDatahandler;


    /**
     * Stores text under "fragmentname" and the caller's bundle under "parameters"; onCreate reads
     * back only "parameters", so a null caller bundle makes it fall back to
     * ApplicationUtil.getBundleInfo().
     */
    public static TalbevelOrganisationDetailTabFragment newInstance(String text, Bundle bundle) {
        TalbevelOrganisationDetailTabFragment f = new TalbevelOrganisationDetailTabFragment();
        Bundle b = new Bundle();
        b.putString("fragmentname", text);
        b.putBundle("parameters", bundle);
        f.setArguments(b);
        return f;
    }


    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        this.context = context1;
        // Toolbar and drawer are taken from the ApplicationUtil singleton at attach time, and
        // onResume changes both.
        toolbar = ApplicationUtil.getInstance().getToolBar();
        // Throws ClassCastException if the host does not implement GetSelected.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context1;
        leftDrawer = ApplicationUtil.getInstance().getDrawer();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");
        }

        // Fallback for when there were no arguments or no "parameters" entry; bundle stays null if
        // ApplicationUtil has none either.
        if (bundle == null) {
            if (ApplicationUtil.getInstance().getBundleInfo() != null) {
                bundle = ApplicationUtil.getInstance().getBundleInfo();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_organisation_detail_tab, container, false);

        // organisationServerId stays null when there is no bundle or the key is absent.
        if (bundle != null) {
            if (bundle.containsKey("organisation_server_id")) {
                organisationServerId = bundle.getString("organisation_server_id");
            }
        }

        organisationTabOrganisationName = (CustomAnimatedTextView) v.findViewById(R.id.organisation_tab_organisation_name);
        organisationTabImageView = (CustomAnimatedImageViewLayout) v.findViewById(R.id.organisation_tab_image_view);
        organisationDetailViewpager = (ViewPager) v.findViewById(R.id.organisation_detail_viewpager);
        organisationDetailSlidingTab = (SlidingTabLayout) v.findViewById(R.id.organisation_detail_sliding_tab);
        organisationDetailClosedButton = (CustomAnimatedButton) v.findViewById(R.id.organisation_detail_closed_button);
        organisationDetailProfesionalButton = (CustomAnimatedButton) v.findViewById(R.id.organisation_detail_profesional_button);

        // Titles are in the order program, about, review and are handed to the adapter as its page
        // titles.
        CharSequence titles[] = {context.getResources().getString(R.string.organisation_detail_program), context.getResources().getString(R.string.organisation_detail_about), context.getResources().getString(R.string.organisation_detail_review)};
        FragmentManager childFragmentManager = getChildFragmentManager();
        organisationDetailTabAdapter = new OrganisationDetailPagerAdapter(childFragmentManager);
        // The adapter fields are assigned before setAdapter so they are already set when the pager
        // first queries the adapter.
        organisationDetailTabAdapter.bundle = bundle;
        organisationDetailTabAdapter.pageTitles = titles;
        // The adapter gets its own Handler, built with a MessageHandlerCallback that wraps the
        // adapter itself.
        organisationDetailTabAdapter.handler = new Handler(new MessageHandlerCallback(organisationDetailTabAdapter, 2));
        organisationDetailViewpager.setAdapter(organisationDetailTabAdapter);

        organisationDetailSlidingTab.setDistributeEvenly(true);

        // Both colours come from R.color.tab_selector_indicator whatever the position, so every
        // tab's indicator and divider look the same.
        organisationDetailSlidingTab.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tab_selector_indicator);
            }

            @Override
            public int getDividerColor(int position) {
                return getResources().getColor(R.color.tab_selector_indicator);
            }
        });

        // The adapter receives worker events from here on. It is removed in onPause and added
        // again in onResume.
        SyncEventManager.getInstance().addWorkerSubscriber(organisationDetailTabAdapter);
        // Called after setAdapter so the tab strip is bound to a pager that already has its
        // adapter and titles.
        organisationDetailSlidingTab.setViewPager(organisationDetailViewpager);



        return v;
    }

    @Override
    public boolean onBackPressedFragment() {
        return false;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void networkSucceed(ISyncWorkerService syncWorkerService) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService syncWorkerService) {
        // The name is compared ignoring case; results from any other worker are ignored here.
        if (syncWorkerService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_list_organization_category")) {
            OrganisationCategoryDTO organisationCategoryDTO = (OrganisationCategoryDTO) syncWorkerService.getWorkerReponse();
            // With a null response no message is sent and this fragment stays subscribed.
            if (organisationCategoryDTO != null) {
                Message msg = new Message();
                Bundle b = new Bundle();
                ArrayList<OrganisationListBean> organisationListBeanList = organisationCategoryDTO.getOrganisationListBeanArrayList();
                b.putSerializable("organisationList", organisationListBeanList);
                msg.setData(b);
                // Unsubscribes after the first delivery, so later successes of the same worker
                // reach the header only after onResume subscribes again.
                SyncEventManager.getInstance().removeWorkerSubscriber(this);
                // fetchDatahandler was built in onResume, so it belongs to that thread's Looper
                // and the header is updated there even if the worker reports from another thread.
                fetchDatahandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService syncWorkerService) {

    }

    @Override
    public void startWorker(ISyncWorkerService syncWorkerService, boolean isSynFailed) {

    }

    @Override
    public void startNetworkHit(INetworkService iNetworkService) {

    }

    @Override
    public void networkFailed(INetworkService iNetworkService) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the additions in onResume so neither object receives worker events while the
        // screen is paused.
        SyncEventManager.getInstance().removeWorkerSubscriber(organisationDetailTabAdapter);
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getSelected.getSelectedFragmentName(107, false);
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        SyncEventManager.getInstance().addWorkerSubscriber(organisationDetailTabAdapter);


        // Only an empty userId or one equal to "1" locks the drawer closed and removes the toolbar
        // navigation icon.
        if (ApplicationUtil.userId != null) {
            if (ApplicationUtil.userId.equalsIgnoreCase("") || ApplicationUtil.userId.equalsIgnoreCase("1")) {
                leftDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                toolbar.setNavigationIcon(null);
            }
        }

        // The exact complement of the test above, with null included: for userId "42" or null both
        // buttons are hidden and the drawer is left alone, while for "" or "1" the drawer is
        // locked and the buttons stay visible.
        if (ApplicationUtil.userId == null || (!ApplicationUtil.userId.equalsIgnoreCase("") && !ApplicationUtil.userId.equalsIgnoreCase("1"))) {
            organisationDetailProfesionalButton.setVisibility(View.GONE);
            organisationDetailClosedButton.setVisibility(View.GONE);
        }

        // The toolbar views are looked up on every resume: the menu button gives way to the back
        // button, the cancel button is hidden and the header text is shown.
        View toolBarImageButton = toolbar.findViewById(R.id.menu_navigation_button);
        toolBarImageButton.setVisibility(View.GONE);
        View toolBarNavigationBackButton = toolbar.findViewById(R.id.menu_navigation_back_button);
        toolBarNavigationBackButton.setVisibility(View.VISIBLE);

        CustomAnimatedImageButton cancelButton = (CustomAnimatedImageButton) toolbar.findViewById(R.id.menu_cancel_button);
        cancelButton.setVisibility(View.GONE);

        topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.top_header_text);
        topHeaderText.setVisibility(View.VISIBLE);
        topHeaderText.setText(context.getResources().getString(R.string.organisation_detail_program_tab));

        // The listeners are assigned again on each resume, replacing the ones set before.
        organisationDetailClosedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: a known user with a non-empty access token opens the course
                // list; otherwise, with a connection, FROM_LOGIN_SIGN_UP is set and the
                // login/sign-up screen opens with an empty bundle; with no connection a network
                // alert is shown.
                if (ApplicationUtil.isUserExist && !ApplicationUtil.accessToken.equalsIgnoreCase("")) {
                    ApplicationUtil.openClass(TalbevelCourseListActivity.newInstance("TalbevelProCourseListFragment", null), (AppCompatActivity) getActivity());
                } else if (ApplicationUtil.checkInternetConn(context)) {
                    ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
                    Bundle bundle = new Bundle();
                    ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelLoginSignUpFragment", bundle);
                } else {
                    ApplicationUtil.showAlertDialog(getActivity(), getString(R.string.network_status)).show();
                }
            }
        });

        organisationDetailProfesionalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle;
                bundle = new Bundle();
                // The key is read from a string resource, and its value "ProfessionalCourseList"
                // goes to the opened fragment as its redirect module.
                bundle.putString(context.getResources().getString(R.string.key_redirect_module), "ProfessionalCourseList");
                // contextOf returns the context saved in onAttach, which is cast to
                // AppCompatActivity as the host for openClass.
                ApplicationUtil.openClass(TalbevelProCourseListFragment.newInstance(TalbevelProCourseListFragment.class.getName(), bundle), (AppCompatActivity) contextOf(TalbevelOrganisationDetailTabFragment.this));
            }
        });

        // A new handler is built on each resume and replaces the previous one, so a message sent
        // by workerSucceed goes to the newest one.
        fetchDatahandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    Bundle b = msg.getData();
                    ArrayList<OrganisationListBean> organisationListBeanList = (ArrayList<OrganisationListBean>) b.getSerializable("organisationList");
                    // A missing or empty list leaves the header as it was; only the first
                    // organisation in the list is shown.
                    if (organisationListBeanList != null && organisationListBeanList.size() > 0) {
                        organisationNameViewOf(TalbevelOrganisationDetailTabFragment.this).setText(organisationListBeanList.get(0).getOrganizationName());
                        // The image is loaded only when its path is neither null nor empty, so an
                        // organisation without a path keeps whatever image the view already holds.
                        if (organisationListBeanList.get(0).getImagepath() != null && !organisationListBeanList.get(0).getImagepath().equalsIgnoreCase("")) {
                            // Picasso resizes to 120 px wide and the height_width_124 dimension
                            // high, and centerInside scales the image to fit within those bounds
                            // without cropping.
                            Picasso.get().load(organisationListBeanList.get(0).getImagepath()).resize(120, contextOf(TalbevelOrganisationDetailTabFragment.this).getResources().getDimensionPixelOffset(R.dimen.height_width_124)).centerInside().into(imageViewOf(TalbevelOrganisationDetailTabFragment.this));
                        }
                    }
                }
                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    /**
     * These static helpers let the anonymous handler callback and click listener reach the
     * fragment's views and context through the instance they are given.
     */
    public static CustomAnimatedTextView organisationNameViewOf(TalbevelOrganisationDetailTabFragment talbevelOrganisationDetailTabFragment) {
        return talbevelOrganisationDetailTabFragment.organisationTabOrganisationName;
    }

    public static CustomAnimatedImageViewLayout imageViewOf(TalbevelOrganisationDetailTabFragment talbevelOrganisationDetailTabFragment) {
        return talbevelOrganisationDetailTabFragment.organisationTabImageView;
    }

    public static Context contextOf(TalbevelOrganisationDetailTabFragment talbevelOrganisationDetailTabFragment) {
        return talbevelOrganisationDetailTabFragment.context;
    }

    /**
     * Creates the service through AppHelpers.createService, resets clientReceived to 0, sets the
     * entity id and context and calls setInput, then asks SyncEventManager to start it as a
     * network service.
     */
    private void getCategoryList(String entityId) {
        OrganisationCategoryListSycServcie organisationCategoryListSycServcie = (OrganisationCategoryListSycServcie) AppHelpers.createService(OrganisationCategoryListSycServcie.class);
        if (organisationCategoryListSycServcie != null) {
            organisationCategoryListSycServcie.clientReceived = 0L;
            organisationCategoryListSycServcie.setEntityID(entityId);
            organisationCategoryListSycServcie.setContext(context);
            organisationCategoryListSycServcie.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(organisationCategoryListSycServcie);
    }


}
