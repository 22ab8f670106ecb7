/*
 * Shows a paged grid of organisations fetched through the sync layer, plus two navigation buttons
 * whose visibility depends on the stored user id. onResume subscribes to SyncEventManager,
 * rebuilds four main-thread handlers and requests the first page with offset 0. workerSucceed and
 * workerFailed react only to the worker named talbevel_enrol_list_organization and pass results by
 * message to those handlers, which do all the view updates. The first page installs a new
 * OrganisationAdapter that shares organisationListBeanArrayList, and later pages are appended to
 * that same list behind a null placeholder row added by the load-more listener. clientRecieved is
 * the running offset shared by requests and handlers; onPause resets it and unsubscribes.
 */
package com.talbevel.app.ui;

import app.ui.list.GridScrollListener;
import app.ui.list.OrganisationAdapter;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.OrganisationListBean;
import com.talbevel.app.bean.OrganisationListDto;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.OrganisationListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class TalbevelOrganizationListFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {

    private TalbevelProgressDialog progressDialog;
    private Context context;
    private Toolbar toolbar;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private DrawerLayout leftDrawer;
    private CustomAnimatedTextView noOrganisationTextView;

    private RecyclerView organizationListRecyclerView;
    private OrganisationAdapter organisationListAdapter;
    /**
     * The same list object the adapter displays once the first page arrives. It is null before
     * that, or when the first response carries no list, and while a further page is in flight its
     * last entry is a null loading placeholder.
     */
    ArrayList<OrganisationListBean> organisationListBeanArrayList;
    private CustomAnimatedButton organisationListProfesionalButton;
    private CustomAnimatedButton organisationListClosedButton;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Running count of organisations received so far, used as the offset of the next request. A
     * value of 0 means the next result is treated as the first page, and onPause sets it back to
     * 0.
     */
    private int clientRecieved = 0;


    /**
     * Created in each onResume on the main thread, so their callbacks run on the main looper.
     * workerSucceed and workerFailed only post messages to them and leave all view work to them.
     */
    private Handler fetchDatahandler, fetchMoreDataHandler, fetchNoDataHandler, serviceFailedExceptionHandler;


    /**
     * Wraps the name and the caller's bundle under the keys fragmentname and parameters, so they
     * are kept in the fragment arguments across recreation.
     */
    public static TalbevelOrganizationListFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelOrganizationListFragment fragment = new TalbevelOrganizationListFragment();
        Bundle parametersBundle = new Bundle();
        parametersBundle.putString("fragmentname", fragmentName);
        parametersBundle.putBundle("parameters", bundle);
        fragment.setArguments(parametersBundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Toolbar and drawer belong to the host and come from the ApplicationUtil singleton;
        // onResume dereferences both, so they must be set there before this fragment attaches.
        toolbar = ApplicationUtil.getInstance().getToolBar();
        // The host context must implement GetSelected, otherwise this cast throws
        // ClassCastException.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        leftDrawer = ApplicationUtil.getInstance().getDrawer();
    }


    @Override
    public boolean onBackPressedFragment() {
        // Sets the app-wide flag before popping the top back stack entry through the shared
        // fragment manager.
        ApplicationUtil.DISABLE_BACK_PRESS = true;
        ApplicationUtil.getFragmentManager().popBackStack();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String fragmentName = getArguments().getString("fragmentname");
            Bundle bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.organisation_list_fragment, container,
                false);
        organizationListRecyclerView = (RecyclerView) view.findViewById(R.id.organisation_list_recycler_view);
        this.organizationListRecyclerView.setHasFixedSize(true);
        // Uses two columns when the screen is wider than 320dp, else one; for example 360dp gives
        // 2 and 320dp gives 1.
        GridLayoutManager llm = new GridLayoutManager(context, getResources().getConfiguration().screenWidthDp > 320 ? 2 : 1 );
        organizationListRecyclerView.setLayoutManager(llm);

        organisationListProfesionalButton =  view.findViewById(R.id.organisation_list_professional_button);
        organisationListClosedButton =  view.findViewById(R.id.organisation_list_closed_button);
        noOrganisationTextView = view.findViewById(R.id.no_list_organisation_enrolled);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here pairs with the subscription made in onResume. Resetting
        // clientRecieved makes the next onResume reload from the first page, with a progress
        // dialog.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        clientRecieved = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host through the GetSelected callback.
        getSelected.getSelectedFragmentName(106,false);
        // The two checks below are complements except for null. The buttons stay visible only when
        // userId is empty or 1, which is also when the drawer is locked; a null userId hides the
        // buttons and leaves the drawer alone.
        if (ApplicationUtil.userId != null && (ApplicationUtil.userId.equalsIgnoreCase("") || ApplicationUtil.userId.equalsIgnoreCase("1")))
        {
            leftDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toolbar.setNavigationIcon(null);
        }

        if (ApplicationUtil.userId == null || (!ApplicationUtil.userId.equalsIgnoreCase("") && !ApplicationUtil.userId.equalsIgnoreCase("1")))
        {
            this.organisationListProfesionalButton.setVisibility(View.GONE);
            this.organisationListClosedButton.setVisibility(View.GONE);
        }

        // The toolbar is shared with other screens, so each resume resets which of its items are
        // shown and sets the header text.
        toolbar.findViewById(R.id.isvish_search).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imageView17).setVisibility(View.VISIBLE);
        ((CustomAnimatedImageButton) toolbar.findViewById(R.id.title_bar_notifications)).setVisibility(View.GONE);
        topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.top_header_text);
        topHeaderText.setVisibility(View.VISIBLE);
        topHeaderText.setText(context.getResources().getString(R.string.organisation));

        SyncEventManager.getInstance().addWorkerSubscriber(this);


        // Handles the first page. It replaces the adapter, scroll listener and load-more listener
        // each time, so a reload after resume starts from a fresh list.
        fetchDatahandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if(msg != null){
                    ArrayList<OrganisationListBean>  organisationList = ((ArrayList<OrganisationListBean>) msg.getData().getSerializable("organisationList"));
                    // The field ends up as the received list object itself, or null if the bundle
                    // carried none, and that object is then shared with the adapter as items.
                    organisationListBeanArrayList = new ArrayList<>();
                    organisationListBeanArrayList = organisationList;
                    if(organisationList != null && organisationList.size() > 0){
                        RecyclerView recyclerView = getOrganizationListRecyclerView(TalbevelOrganizationListFragment.this);
                        OrganisationAdapter adapter = new OrganisationAdapter();
                        adapter.visibleItemCount = 20; // the page size that the scroll listener compares with
                        adapter.context = getFragmentContext(TalbevelOrganizationListFragment.this);
                        adapter.items = organisationListBeanArrayList;
                        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                            // Clearing first keeps repeated first-page loads from stacking scroll
                            // listeners on the same RecyclerView.
                            recyclerView.clearOnScrollListeners();
                            recyclerView.addOnScrollListener(new GridScrollListener(adapter, layoutManager, 1));
                        }
                        setOrganisationListAdapter(TalbevelOrganizationListFragment.this, adapter);
                        getOrganizationListRecyclerView(TalbevelOrganizationListFragment.this).setAdapter(getOrganisationListAdapter(TalbevelOrganizationListFragment.this));
                        // workerSucceed advances clientRecieved right after posting this message,
                        // so when it runs on the main thread this compares against the updated
                        // offset. For example, a 20-row first page reported as 20 gives 20 >= 20
                        // and enables loading more.
                        if(organisationListBeanArrayList.size() >=  getClientRecieved(TalbevelOrganizationListFragment.this)){
                            getOrganisationListAdapter(TalbevelOrganizationListFragment.this).loadMoreListener = new OnLoadMoreListener() {
                                 @Override
                                 public void onLoadMore() {
                                     // null entry shows the loading row until the next page arrives
                                     organisationListBeanArrayList.add(null);
                                     // The placeholder sits at index size-1, so 20 rows plus the
                                     // placeholder notifies index 20. The next request then starts
                                     // from the current offset.
                                     getOrganisationListAdapter(TalbevelOrganizationListFragment.this).notifyItemInserted(organisationListBeanArrayList.size() - 1);
                                     requestOrganisationList(TalbevelOrganizationListFragment.this, getClientRecieved(TalbevelOrganizationListFragment.this));
                                 }
                             };
                        }
                    }
                }

                return false;
            }
        });


        // Handles a later page: it drops the placeholder added by onLoadMore, appends the rows and
        // notifies the adapter by position.
        fetchMoreDataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if(msg != null){
                    ArrayList<OrganisationListBean>  organisationList = ((ArrayList<OrganisationListBean>) msg.getData().getSerializable("organisationList"));
                    if(organisationList != null){
                        // Assumes the last entry is the placeholder. For example, 20 rows plus the
                        // placeholder become 20 and the removal is notified at index 20; 15 new
                        // rows then make 35 and are notified as the range (20, 15).
                        organisationListBeanArrayList.remove(organisationListBeanArrayList.size() - 1);
                        getOrganisationListAdapter(TalbevelOrganizationListFragment.this).notifyItemRemoved(organisationListBeanArrayList.size());
                        organisationListBeanArrayList.addAll(organisationList);
                        getOrganisationListAdapter(TalbevelOrganizationListFragment.this).notifyItemRangeInserted(organisationListBeanArrayList.size() - organisationList.size(), organisationList.size());
                        // Resets the adapter's loading flag only after the new rows are in place.
                        getOrganisationListAdapter(TalbevelOrganizationListFragment.this).loading = false;
                    }
                }
                return false;
            }
        });

        // Handles a -1 reply, which leaves clientRecieved unchanged.
        fetchNoDataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // With offset 0 the first request found nothing. The empty message shows only if
                // no list was ever loaded, since onPause does not clear
                // organisationListBeanArrayList.
                if(getClientRecieved(TalbevelOrganizationListFragment.this) == 0){
                    if(organisationListBeanArrayList == null){
                        getNoOrganisationTextView(TalbevelOrganizationListFragment.this).setVisibility(View.VISIBLE);
                        getOrganizationListRecyclerView(TalbevelOrganizationListFragment.this).setVisibility(View.GONE);
                    }
                }else{
                    // A non-zero offset means onLoadMore asked for this page, so the trailing
                    // entry is taken as its placeholder and removed.
                    organisationListBeanArrayList.remove(organisationListBeanArrayList.size() - 1);
                    getOrganisationListAdapter(TalbevelOrganizationListFragment.this).notifyItemRemoved(organisationListBeanArrayList.size());
                    getOrganisationListAdapter(TalbevelOrganizationListFragment.this).loading = false;
                }
                return false;
            }
        });


        // Shows the failure alert in every case. It removes the trailing entry only when a later
        // page was pending and that entry is the null placeholder, so loaded rows stay in place.
        serviceFailedExceptionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (getClientRecieved(TalbevelOrganizationListFragment.this) != 0 && organisationListBeanArrayList != null
                        && !organisationListBeanArrayList.isEmpty()
                        && organisationListBeanArrayList.get(organisationListBeanArrayList.size() - 1) == null) {
                    organisationListBeanArrayList.remove(organisationListBeanArrayList.size() - 1);
                    getOrganisationListAdapter(TalbevelOrganizationListFragment.this).notifyItemRemoved(organisationListBeanArrayList.size());
                    getOrganisationListAdapter(TalbevelOrganizationListFragment.this).loading = false;
                }
                ApplicationUtil.showAlertDialog(getFragmentContext(TalbevelOrganizationListFragment.this), getResources().getString(R.string.courses_not_found)).show();
                return false;
            }
        });

        // Opens the professional course list, passing the view mode under a key read from string
        // resources.
        this.organisationListProfesionalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(getFragmentContext(TalbevelOrganizationListFragment.this).getResources().getString(R.string.view),"ProfessionalCourseList");
                TalbevelProCourseListFragment workBookSelectedFragment = TalbevelProCourseListFragment.newInstance(TalbevelProCourseListFragment.class.getName(), bundle);
                ApplicationUtil.openClass(workBookSelectedFragment, (AppCompatActivity) getFragmentContext(TalbevelOrganizationListFragment.this));
            }
        });

        this.organisationListClosedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a known user and a non-empty token, the course list opens directly.
                // Otherwise, when online, FROM_LOGIN_SIGN_UP is set before opening the login and
                // sign-up screen; when offline, only an alert is shown.
                if(ApplicationUtil.isUserExist && !ApplicationUtil.accessToken.equalsIgnoreCase("")){
                    TalbevelCourseListActivity workBookSelectedFragment = TalbevelCourseListActivity.newInstance("TalbevelProCourseListFragment", null);
                    ApplicationUtil.openClass(workBookSelectedFragment,  (AppCompatActivity) getActivity());
                }else {
                    if(ApplicationUtil.checkInternetConn(getFragmentContext(TalbevelOrganizationListFragment.this))){
                        ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
                        Bundle bundle = new Bundle();
                        ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelLoginSignUpFragment", bundle);
                    }else {
                        ApplicationUtil.showAlertDialog(getActivity(), getString(R.string.no_internet) ).show();
                    }
                }
            }
        });

        // The first request uses the offset reset in onPause, or 0 on a fresh fragment, so it
        // shows the progress dialog.
        if (ApplicationUtil.checkInternetConn(context)) {
            getOrganisationList(clientRecieved);
        }
        else {
            ApplicationUtil.showAlertDialog(context, getString(R.string.no_internet) ).show();
        }



    }


    /**
     * Starts one organisation-list request from the given offset. Only offset 0 shows a progress
     * dialog, which each handler dismisses.
     */
    private void getOrganisationList(int clientRecieved){
        if (clientRecieved ==  0){
            progressDialog = new TalbevelProgressDialog(context).show(context, "", "Loading Organisation");
        }
        INetworkService networkService = AppHelpers.createService(OrganisationListSyncService.class);
        if (networkService != null) {
            CopyOnWriteArrayList<String> serviceNameList = networkService.getTotalServiceNameList();
            // Adds this service's name to its running name list before setting its offset, module
            // type, context and input.
            serviceNameList.add(networkService.getServiceName());
            networkService.setTotalServiceNameList(serviceNameList);
            ((OrganisationListSyncService) networkService).clientReceived = clientRecieved;
            networkService.setModuleType("organisationList");
            networkService.setContext(context);
            networkService.setInput();
        }
        // Fires the start event with whatever createService returned; the result comes back
        // through workerSucceed or workerFailed.
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }

    /**
     * These static accessors take the fragment so the anonymous handler and listener callbacks can
     * reach private state through TalbevelOrganizationListFragment.this.
     */
    public static int getClientRecieved(TalbevelOrganizationListFragment fragment) {
        return fragment.clientRecieved;
    }

    public static Context getFragmentContext(TalbevelOrganizationListFragment fragment) {
        return fragment.context;
    }

    public static TalbevelProgressDialog getProgressDialog(TalbevelOrganizationListFragment fragment) {
        return fragment.progressDialog;
    }

    public static CustomAnimatedTextView getNoOrganisationTextView(TalbevelOrganizationListFragment fragment) {
        return fragment.noOrganisationTextView;
    }

    public static RecyclerView getOrganizationListRecyclerView(TalbevelOrganizationListFragment fragment) {
        return fragment.organizationListRecyclerView;
    }

    public static OrganisationAdapter getOrganisationListAdapter(TalbevelOrganizationListFragment fragment) {
        return fragment.organisationListAdapter;
    }

    public static void setOrganisationListAdapter(TalbevelOrganizationListFragment fragment, OrganisationAdapter organisationListAdapter) {
        fragment.organisationListAdapter = organisationListAdapter;
    }

    public static void requestOrganisationList(TalbevelOrganizationListFragment fragment, int clientRecieved) {
        fragment.getOrganisationList(clientRecieved);
    }

    /**
     * Nothing to do when a worker starts; getOrganisationList already shows the progress dialog.
     */
    @Override
    public void startWorker(ISyncWorkerService syncWorkerService, boolean workerStartStatus) {

    }

    @Override
    public void workerFailed(ISyncWorkerService syncService) {
        // Only the organisation-list worker is handled. The message moves the alert and
        // placeholder cleanup onto the handler's main thread.
        if(syncService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_list_organization")) {
            serviceFailedExceptionHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService syncService) {
        if(syncService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_list_organization")){
            OrganisationListSyncService organisationListSyncService =  ((OrganisationListSyncService) syncService);
            // -1 signals that no (more) organisations were returned
            if(organisationListSyncService.clientReceived == -1){
                fetchNoDataHandler.sendEmptyMessage(0);
            }else {
                // The response DTO's list travels to the handler inside a Bundle, as a
                // Serializable under organisationList.
                OrganisationListDto organisationListDto = (OrganisationListDto) syncService.getWorkerReponse() ;
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("organisationList", organisationListDto.getOrganisationListBeen());

                msg.setData(bundle);

                // Offset 0 routes to the first-page handler, and any other value to the append
                // handler.
                if(clientRecieved  == 0){
                    fetchDatahandler.sendMessage(msg);
                }
                else {
                    fetchMoreDataHandler.sendMessage(msg);
                }
                // Advances the offset after posting. For example, offset 20 and a reply reporting
                // 15 make 35, which the next onLoadMore requests from.
                clientRecieved = clientRecieved + (int) organisationListSyncService.clientReceived;
            }

        }
    }


}
