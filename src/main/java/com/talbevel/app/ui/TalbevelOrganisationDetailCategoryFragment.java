/*
 * Shows an organisation's categories in a paged grid that loads further pages as the user scrolls.
 * onCreateView resolves the organisation id and builds the grid. onResume subscribes to
 * SyncEventManager, creates four Handlers and requests the first page. workerSucceed uses the
 * running clientRecieved counter to send each category result to the first-page, load-more or
 * no-data handler, and workerFailed leads to an alert. The handlers and the load-more listener
 * share the category list, the adapter and the counter. onPause resets the counter, so each resume
 * starts again from the first page.
 */
package com.talbevel.app.ui;

import app.ui.list.GridScrollListener;
import app.ui.list.OrganisationCategoryAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.OrganisationCategoryBean;
import com.talbevel.app.bean.OrganisationCategoryDTO;
import com.talbevel.app.bean.OrganisationListBean;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.OrganisationCategoryListSycServcie;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fragment for displaying the tab of Organisation Category
 */
public class TalbevelOrganisationDetailCategoryFragment extends TalbevelModuleSearchImplActivity implements ISyncNetworkSubscriber, ISyncWorkerSubscriber {
    private Context context;
    private Handler serviceFailedExceptionHandler, fetchNoDataHandler, fetchMoreDataHandler, fetchDatahandler;
    private CustomAnimatedTextView noCategoryAvailable;
    private RecyclerView organisationCategoryRecyclerview;
    private Bundle bundle;
    private TalbevelProgressDialog progressDialog;
    private View view;
    /**
     * Running total of the counts reported by successful results; 0 means no page has arrived
     * since the last resume, and the value is also the offset sent with the next request.
     */
    private int clientRecieved = 0;

    /**
     * Organisations passed in the parameters; only the first entry's id is used.
     */
    private ArrayList<OrganisationListBean> organisationListBeanArrayList;
    private ArrayList<OrganisationCategoryBean> organisationCategoryBeanArrayList;
    private ArrayList<OrganisationListBean> organisationCategoryDTOArrayList;
    private OrganisationCategoryAdapter organisationDetailCategoryAdapter;
    /**
     * Organisation id sent as the entity id of each category request; while it is null, onResume
     * makes no request.
     */
    private String organisationCategoryID = null;


    /**
     * Creates a new instance of this fragment
     *
     * @param fragmentName name of the fragment
     * @param bundle       parameters of the fragment
     * @return the new fragment
     */
    public static TalbevelOrganisationDetailCategoryFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelOrganisationDetailCategoryFragment organisationDetailCategoryListFragment = new TalbevelOrganisationDetailCategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putString("fragmentname", fragmentName);
        arguments.putBundle("parameters", bundle);
        organisationDetailCategoryListFragment.setArguments(arguments);
        return organisationDetailCategoryListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            getArguments().getString("fragmentname");
            // Only the nested parameters bundle is kept, for onCreateView to read.
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.enrol_fragment_detail_category, container, false);

        if (bundle != null) {
            if (bundle.containsKey("organisationList"))
                organisationListBeanArrayList = (ArrayList<OrganisationListBean>) bundle.getSerializable("organisationList");

            if (bundle.containsKey("organisation_server_id")) {
                organisationCategoryID = bundle.getString("organisation_server_id");
            }
        }

        // An id on the first passed organisation overrides "organisation_server_id". When the list
        // is present it must have at least one entry, because get(0) is read without a size check.
        if (organisationListBeanArrayList != null && organisationListBeanArrayList.get(0).getOrganizationId() != null)
            organisationCategoryID = organisationListBeanArrayList.get(0).getOrganizationId();


        organisationCategoryRecyclerview = (RecyclerView) view.findViewById(R.id.organisation_detail_category_recyclerview);
        noCategoryAvailable = (CustomAnimatedTextView) view.findViewById(R.id.category_organisation_detail_no_data_int);
        organisationCategoryRecyclerview.setHasFixedSize(true);
        GridLayoutManager layoutManager = null;
        // Wider screens get two columns: e.g. 360 dp gives 2, while exactly 320 dp gives 1.
        if (getResources().getConfiguration().screenWidthDp > 320) {
            layoutManager = new GridLayoutManager(context, 2);
        } else {
            layoutManager = new GridLayoutManager(context, 1);
        }
        organisationCategoryRecyclerview.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing and dismissing the dialog keep results and the dialog from outliving the
        // paused fragment. Resetting the counter makes the next onResume request again from offset
        // 0 with a fresh dialog.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        clientRecieved = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        SyncEventManager.getInstance().addWorkerSubscriber(this);

        // The handlers are recreated on every resume and bound to the main thread's Looper, so
        // results that workerSucceed posts update the grid on this thread.
        fetchDatahandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }

                if (null != msg) {
                    Bundle bundle = msg.getData();
                    ArrayList<OrganisationCategoryBean> moreServiceResultList = (ArrayList<OrganisationCategoryBean>) bundle.getSerializable("organisationList");


                    // Each delivered first-page list replaces the current one, and load-more pages
                    // are added to this same list.
                    if (moreServiceResultList != null) {
                        organisationCategoryBeanArrayList = new ArrayList<OrganisationCategoryBean>();
                        organisationCategoryBeanArrayList = moreServiceResultList;
                    }

                    // An absent or empty list leaves the grid as it is, and no adapter is created.
                    if (organisationCategoryBeanArrayList != null && organisationCategoryBeanArrayList.size() > 0) {
                        OrganisationCategoryAdapter categoryAdapter = new OrganisationCategoryAdapter();
                        // The adapter is given the threshold, the context and the shared list
                        // itself, so the adds and removes made here change the adapter's items
                        // directly.
                        categoryAdapter.visibleThreshold = 20;
                        categoryAdapter.context = context;
                        categoryAdapter.items = organisationCategoryBeanArrayList;
                        // Load more entries while scrolling a grid
                        if (organisationCategoryRecyclerview.getLayoutManager() instanceof GridLayoutManager) {
                            GridLayoutManager gridLayoutManager = (GridLayoutManager) organisationCategoryRecyclerview.getLayoutManager();
                            // Clearing first leaves only one GridScrollListener, tied to the
                            // newest adapter, each time a first page is delivered.
                            organisationCategoryRecyclerview.clearOnScrollListeners();
                            organisationCategoryRecyclerview.addOnScrollListener(new GridScrollListener(categoryAdapter, gridLayoutManager, 0));
                        }
                        organisationDetailCategoryAdapter = categoryAdapter;

                        organisationCategoryRecyclerview.setAdapter(organisationDetailCategoryAdapter);

                        // e.g. 20 items against a counter of 20 installs the load-more listener,
                        // while 15 items against 20 do not, so no further page is requested.
                        if (organisationCategoryBeanArrayList.size() >= clientRecieved) {
                            organisationDetailCategoryAdapter.loadMoreListener = new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    // A null entry is appended as the loading row, and the next
                                    // page is requested with the counter as its offset. The
                                    // load-more and no-data handlers remove this last entry again.
                                    organisationCategoryBeanArrayList.add(null);
                                    organisationDetailCategoryAdapter.notifyItemInserted(organisationCategoryBeanArrayList.size() - 1);
                                    getOrganisationCategoryList(clientRecieved);

                                }
                            };
                        }

                    }


                }
                return false;
            }
        });

        fetchMoreDataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }

                if (null != msg) {
                    Bundle bundle = msg.getData();
                    ArrayList<OrganisationCategoryBean> serviceResultList = (ArrayList<OrganisationCategoryBean>) bundle.getSerializable("organisationList");
                    if (serviceResultList != null) {

                        // Drops the null loading row before appending the page. For example, 20
                        // items plus the row make 21, which drop to 20 with notifyItemRemoved(20).
                        // Then 15 new items make 35, notified as a range from 20 of 15.
                        organisationCategoryBeanArrayList.remove(organisationCategoryBeanArrayList.size() - 1);
                        organisationDetailCategoryAdapter.notifyItemRemoved(organisationCategoryBeanArrayList.size());

                        organisationCategoryBeanArrayList.addAll(serviceResultList);
                        organisationDetailCategoryAdapter.notifyItemRangeInserted(organisationCategoryBeanArrayList.size() - serviceResultList.size(), serviceResultList.size());
                        organisationDetailCategoryAdapter.loading = false;
                    }
                }

                return false;
            }
        });

        fetchNoDataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }

                // With nothing received since the last resume, the empty message replaces the
                // grid. Otherwise a -1 result ends paging: only the loading row is removed and the
                // grid stays.
                if (clientRecieved == 0) {
                    noCategoryAvailable.setVisibility(View.VISIBLE);
                    organisationCategoryRecyclerview.setVisibility(View.GONE);
                } else {
                    noCategoryAvailable.setVisibility(View.GONE);
                    organisationCategoryRecyclerview.setVisibility(View.VISIBLE);

                    organisationCategoryBeanArrayList.remove(organisationCategoryBeanArrayList.size() - 1);
                    organisationDetailCategoryAdapter.notifyItemRemoved(organisationCategoryBeanArrayList.size());
                    //Let the adapter know that data is no longer loading
                    organisationDetailCategoryAdapter.loading = false;

                }
                return false;
            }

        });

        serviceFailedExceptionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }

                // Any failure of the category worker is shown as a generic service failure alert
                // after the dialog is dismissed.
                ApplicationUtil.showAlertDialog(context, getResources().getString(R.string.service_failure_exception)).show();

                return false;
            }
        });

        // Without an organisation id no request is made, and the grid stays empty.
        if (organisationCategoryID != null) {
            getOrganisationCategoryList(clientRecieved);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getOrganisationCategoryList(int clientReceived) {
        // The progress dialog appears only for the first page (offset 0); later pages rely on the
        // loading row instead.
        if (clientReceived == 0)
            progressDialog = new TalbevelProgressDialog(context).show(context, "", getResources().getString(R.string.loading_organisationList));
        INetworkService networkService = bg.devlabs.fullscreenvideoview.AppHelpers.createService(OrganisationCategoryListSycServcie.class);
        if (null != networkService) {
            // The service's own name is appended to its total service name list before the request
            // is configured.
            CopyOnWriteArrayList<String> totalServiceList = networkService.getTotalServiceNameList();
            totalServiceList.add(networkService.getServiceName());
            networkService.setTotalServiceNameList(totalServiceList);

            ((OrganisationCategoryListSycServcie) networkService).clientReceived = clientReceived;
            // Offset, module type, context and organisation id are set before setInput, and the
            // configured service is then handed to SyncEventManager to start.
            networkService.setModuleType("organisationCategoryList");
            networkService.setContext(context);
            networkService.setEntityID(organisationCategoryID);
            networkService.setInput();

        }
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }

    @Override
    public void networkSucceed(ISyncWorkerService networkService) {

    }

    @Override
    public void networkFailed(INetworkService networkService) {

    }

    @Override
    public void startNetworkHit(INetworkService networkService) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        // Only results of the organisation category worker are handled; results with other worker
        // names are ignored.
        if (workerService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_list_organization_category")) {
            OrganisationCategoryListSycServcie newService = (OrganisationCategoryListSycServcie) workerService;

            if (newService.clientReceived == -1) {
                fetchNoDataHandler.sendEmptyMessage(0);
            } else {

                OrganisationCategoryDTO result = (OrganisationCategoryDTO) workerService.getWorkerReponse();
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("organisationList", result.getOrganisationCategoryBeen());
                // The organisation id is refreshed from the first organisation in the response, so
                // later load-more requests use it; that list must have at least one entry.
                organisationCategoryID = result.getOrganisationListBeanArrayList().get(0).getOrganizationId();
                msg.setData(bundle);

                // The counter is checked before it grows: e.g. a first response reporting 20 goes
                // to fetchDatahandler and raises the counter to 20, and a next one reporting 15
                // goes to fetchMoreDataHandler and raises it to 35.
                if (clientRecieved == 0)
                    fetchDatahandler.sendMessage(msg);
                else
                    fetchMoreDataHandler.sendMessage(msg);

                int count = (int) ((OrganisationCategoryListSycServcie) workerService).clientReceived;
                clientRecieved = clientRecieved + count;

            }


        }
    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        // Only a failed category worker raises the alert, and it goes through the handler so the
        // dialog is built on the main thread.
        if (workerService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_list_organization_category")) {

            serviceFailedExceptionHandler.sendEmptyMessage(0);

        }


    }

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean success) {

    }

}
