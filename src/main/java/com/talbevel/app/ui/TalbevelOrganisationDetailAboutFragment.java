/*
 * Shows an organisation's About summary by listening for results from the organisation category
 * sync worker and turning them into view updates. onCreateView inflates the layout, subscribes to
 * SyncEventManager and builds two Handlers. workerSucceed, filtered by worker name, posts either
 * the organisation list to fetchDatahandler or an empty message to fetchNoDataHandler. The
 * handlers then change the views on the thread that created them. The clientRecieved counter is
 * shared by workerSucceed and the no-data handler. onPause resets it and drops the subscription,
 * and onResume restores the subscription.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.OrganisationCategoryDTO;
import com.talbevel.app.bean.OrganisationListBean;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.OrganisationCategoryListSycServcie;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

import java.util.ArrayList;

/**
 * Fragment for displaying the tab of Organisation About
 */
public class TalbevelOrganisationDetailAboutFragment extends TalbevelModuleSearchImplActivity implements ISyncNetworkSubscriber, ISyncWorkerSubscriber {
    private Context context;
    private Handler fetchNoDataHandler;
    private Handler fetchDatahandler;
    private CustomAnimatedTextView organisationDetailTextView;
    private CustomAnimatedTextView noAboutAvailable;
    private WebView aboutWebView;
    /**
     * Running total of the counts reported by worker results since the last pause; the no-data
     * handler shows its message only while this is still 0.
     */
    private int clientRecieved = 0;


    /**
     * The organisation passed in the parameters
     */
    private OrganisationListBean organisationListBean;

    /**
     * Creates a new instance of this fragment
     *
     * @param fragmentName name of the fragment
     * @param bundle       parameters of the fragment
     * @return the new fragment
     */
    public static TalbevelOrganisationDetailAboutFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelOrganisationDetailAboutFragment organisationDetailAboutFragment = new TalbevelOrganisationDetailAboutFragment();
        // The caller's bundle is nested under "parameters" so onCreate can take it back out of the
        // arguments.
        Bundle arguments = new Bundle();
        arguments.putString("fragmentname", fragmentName);
        arguments.putBundle("parameters", bundle);
        organisationDetailAboutFragment.setArguments(arguments);
        return organisationDetailAboutFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the handlers can look up the no-about string resource when they update the
        // views.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("fragmentname");
            // The nested parameters go into bundle, which onCreateView reads for the organisation
            // stored under "organisation_detail".
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enrol_fragment_detail_about, container, false);

        // Subscribed here and again in onResume, and removed in onPause, so results reach
        // workerSucceed only while the fragment is resumed.
        SyncEventManager.getInstance().addWorkerSubscriber(this);

        organisationDetailTextView = (CustomAnimatedTextView) view.findViewById(R.id.about_organisation_detail_int);
        aboutWebView = (WebView) view.findViewById(R.id.client_detail_about_webview);
        noAboutAvailable = (CustomAnimatedTextView) view.findViewById(R.id.about_organisation_detail_no_data_int);

        if (null != bundle && bundle.containsKey("organisation_detail")) {
            organisationListBean = (OrganisationListBean) bundle.getSerializable("organisation_detail");
        }

        // Handler(Callback) binds to the Looper of the thread running onCreateView, so messages
        // posted from workerSucceed are handled on that thread's queue, where the text views are
        // touched.
        fetchDatahandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (null != msg) {
                    Bundle bundle = msg.getData();
                    ArrayList<OrganisationListBean> serviceResultList = (ArrayList<OrganisationListBean>) bundle.getSerializable("organisationList");

                    // Only the first organisation's summary is used, and only when it is non-null
                    // and non-empty; it is rendered as HTML into the detail text view.
                    if (serviceResultList != null && serviceResultList.size() > 0) {
                        if (serviceResultList.get(0).getSummary() != null && !serviceResultList.get(0).getSummary().equalsIgnoreCase(""))
                            organisationDetailTextView.setText(Html.fromHtml(serviceResultList.get(0).getSummary()));
                    }

                    // The detail view is shown for any message that arrives, even when the list is
                    // empty and the text is left as it was.
                    noAboutAvailable.setVisibility(View.GONE);
                    organisationDetailTextView.setVisibility(View.VISIBLE);

                } else {
                    noAboutAvailable.setVisibility(View.VISIBLE);
                    organisationDetailTextView.setVisibility(View.GONE);
                    noAboutAvailable.setText(context.getResources().getString(R.string.no_about_organisation));
                }
                return false;
            }
        });

        fetchNoDataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // A no-data result after earlier results leaves the current summary in place: e.g.
                // a reported 20 followed by -1 keeps the text, while -1 on its own shows the
                // no-about message.
                if (clientRecieved == 0) {
                    noAboutAvailable.setVisibility(View.VISIBLE);
                    organisationDetailTextView.setVisibility(View.GONE);
                    noAboutAvailable.setText(context.getResources().getString(R.string.no_about_organisation));
                }

                return false;
            }

        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this reset, the first no-data result following a resume is judged as if nothing
        // had been received.
        clientRecieved = 0;
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration, because onCreateView has already
        // subscribed before the first onResume runs.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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

            // A clientReceived of -1 on the service marks a result without data.
            if (newService.clientReceived == -1) {
                fetchNoDataHandler.sendEmptyMessage(0);
            } else {

                // The response is cast to OrganisationCategoryDTO, and its organisation list
                // reaches the handler in a Bundle under "organisationList", the key
                // fetchDatahandler reads.
                OrganisationCategoryDTO result = (OrganisationCategoryDTO) workerService.getWorkerReponse();
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("organisationList", result.getOrganisationListBeanArrayList());
                msg.setData(bundle);
                fetchDatahandler.sendMessage(msg);

                // The counter grows after the message is posted: e.g. reports of 20 and then 15
                // take it from 0 to 20 and then to 35.
                int count = (int) ((OrganisationCategoryListSycServcie) workerService).clientReceived;
                clientRecieved = clientRecieved + count;
            }

        }
    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {

    }

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean success) {

    }


}
