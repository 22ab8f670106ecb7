/*
 * Shows the email address and contact number of the first organisation in a list, or a "no
 * records" message when there is none. The list first comes from the "organisationList" entry of
 * the arguments. Later updates arrive through SyncEventManager, which calls workerSucceed when the
 * worker named "talbevel_enrol_list_organization_category" finishes. workerSucceed does not touch
 * views itself. It posts either to fetchDatahandler, which shows the list's first entry, or to
 * fetchNoDataHandler, which shows the empty state. Both handlers run on the main thread. The
 * subscription is added in onCreateView and onResume and removed in onPause.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.OrganisationCategoryDTO;
import com.talbevel.app.bean.OrganisationListBean;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.OrganisationCategoryListSycServcie;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

import java.util.ArrayList;

public class TalbevelOragnisationDetailInfoFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {
    private Context context;
    private CustomAnimatedTextView oranisationEmailAddress;
    private CustomAnimatedTextView organisationContactNumber;
    private CustomAnimatedTextView noInfoAvailable;
    private LinearLayout organisationEmailLayout;
    private LinearLayout organisationContactLayout;
    private OrganisationListBean organisationListBean;
    private ArrayList<OrganisationListBean> organisationListBeanArrayList;
    private Bundle bundle;
    private Handler fetchDatahandler;
    /**
     * Running total of clientReceived from successful category workers; onPause sets it back to 0.
     */
    private int clientRecieved = 0;
    private Handler fetchNoDataHandler;

    /**
     * The static getters take the fragment explicitly so the anonymous Handler callbacks can reach
     * its private views through the outer instance.
     */
    public static Context getFragmentContext(TalbevelOragnisationDetailInfoFragment talbevelL11OrganisationDetailInfoFragment) {
        return talbevelL11OrganisationDetailInfoFragment.context;
    }

    public static CustomAnimatedTextView getNoInfoAvailable(TalbevelOragnisationDetailInfoFragment talbevelL11OrganisationDetailInfoFragment) {
        return talbevelL11OrganisationDetailInfoFragment.noInfoAvailable;
    }

    public static CustomAnimatedTextView getOranisationEmailAddress(TalbevelOragnisationDetailInfoFragment talbevelL11OrganisationDetailInfoFragment) {
        return talbevelL11OrganisationDetailInfoFragment.oranisationEmailAddress;
    }

    public static LinearLayout getOrganisationContactLayout(TalbevelOragnisationDetailInfoFragment talbevelL11OrganisationDetailInfoFragment) {
        return talbevelL11OrganisationDetailInfoFragment.organisationContactLayout;
    }

    public static CustomAnimatedTextView getOrganisationContactNumber(TalbevelOragnisationDetailInfoFragment talbevelL11OrganisationDetailInfoFragment) {
        return talbevelL11OrganisationDetailInfoFragment.organisationContactNumber;
    }

    public static LinearLayout getOrganisationEmailLayout(TalbevelOragnisationDetailInfoFragment talbevelL11OrganisationDetailInfoFragment) {
        return talbevelL11OrganisationDetailInfoFragment.organisationEmailLayout;
    }

    /**
     * Stores the page name under "fragmentname" and the caller's bundle under "parameters", which
     * onCreate reads back.
     */
    public static TalbevelOragnisationDetailInfoFragment newInstance(String str, Bundle bundle) {
        TalbevelOragnisationDetailInfoFragment talbevelL11OrganisationDetailInfoFragment = new TalbevelOragnisationDetailInfoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("fragmentname", str);
        bundle2.putBundle("parameters", bundle);
        talbevelL11OrganisationDetailInfoFragment.setArguments(bundle2);
        return talbevelL11OrganisationDetailInfoFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "parameters" bundle, the whole argument bundle is used instead, so an
        // "organisationList" placed directly in the arguments is still found. The "fragmentname"
        // value is read but not kept.
        if (getArguments() != null) {
            getArguments().getString("fragmentname");
            this.bundle = getArguments().getBundle("parameters");
            if (this.bundle == null) {
                this.bundle = getArguments();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View inflate = inflater.inflate(R.layout.fragment_talbevel_oragnisation_detail_info, container, false);
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        if (this.bundle != null) {
            if (this.bundle.containsKey("organisationList")) {
                // Unchecked cast; the stored value must be an ArrayList of OrganisationListBean,
                // or later casts of its elements throw ClassCastException.
                this.organisationListBeanArrayList = (ArrayList) this.bundle.getSerializable("organisationList");
            }
        }
        this.oranisationEmailAddress = (CustomAnimatedTextView) inflate.findViewById(R.id.oranisation_email_address);
        this.organisationContactNumber =  (CustomAnimatedTextView) inflate.findViewById(R.id.organisation_contact_number);
        this.noInfoAvailable =  (CustomAnimatedTextView) inflate.findViewById(R.id.no_info_available);
        this.organisationEmailLayout = (LinearLayout) inflate.findViewById(R.id.organisation_email_layout);
        this.organisationContactLayout = (LinearLayout) inflate.findViewById(R.id.organisation_contact_layout);

        // Bound to the main thread's looper because it is created in onCreateView. A null message
        // or an empty or missing list changes nothing, so the views keep their current state.
        this.fetchDatahandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message != null) {
                    ArrayList arrayList = (ArrayList) message.getData().getSerializable("organisationList");
                    if (arrayList != null && arrayList.size() > 0) {
                        getNoInfoAvailable(TalbevelOragnisationDetailInfoFragment.this).setVisibility(View.GONE);
                        getOrganisationContactLayout(TalbevelOragnisationDetailInfoFragment.this).setVisibility(View.VISIBLE);
                        getOrganisationEmailLayout(TalbevelOragnisationDetailInfoFragment.this).setVisibility(View.VISIBLE);
                        // Only the first organisation is shown. An email or contact that is null
                        // or empty leaves the text view as it was, although both layouts are still
                        // made visible.
                        if (((OrganisationListBean) arrayList.get(0)).getOrganizationEmail() != null && !((OrganisationListBean) arrayList.get(0)).getOrganizationEmail().equalsIgnoreCase("")) {
                            getOranisationEmailAddress(TalbevelOragnisationDetailInfoFragment.this).setText(((OrganisationListBean) arrayList.get(0)).getOrganizationEmail());
                        }
                        if (((OrganisationListBean) arrayList.get(0)).getOrganizationContact() != null && !((OrganisationListBean) arrayList.get(0)).getOrganizationContact().equalsIgnoreCase("")) {
                            getOrganisationContactNumber(TalbevelOragnisationDetailInfoFragment.this).setText(((OrganisationListBean) arrayList.get(0)).getOrganizationContact());
                        }
                    }
                }
                return false;
            }
        });

        // Shows the empty state regardless of message content; workerSucceed sends it an empty
        // message.
        this.fetchNoDataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                getNoInfoAvailable(TalbevelOragnisationDetailInfoFragment.this).setVisibility(View.VISIBLE);
                getOrganisationContactLayout(TalbevelOragnisationDetailInfoFragment.this).setVisibility(View.GONE);
                getOrganisationEmailLayout(TalbevelOragnisationDetailInfoFragment.this).setVisibility(View.GONE);
                getNoInfoAvailable(TalbevelOragnisationDetailInfoFragment.this).setText(getFragmentContext(TalbevelOragnisationDetailInfoFragment.this).getResources().getString(R.string.no_records_found));
                return false;
            }
        });

        // Runs when the argument list is non-null and has at least one entry. Unlike the handler,
        // this fill checks each value only for null, so an empty string is shown as blank text.
        if (!(this.organisationListBeanArrayList == null || this.organisationListBeanArrayList.size() <= 0)) {
            if (this.organisationListBeanArrayList.get(0).getOrganizationEmail() != null) {
                this.oranisationEmailAddress.setText(this.organisationListBeanArrayList.get(0).getOrganizationEmail());
            }
            if (this.organisationListBeanArrayList.get(0).getOrganizationContact() != null) {
                this.organisationContactNumber.setText(this.organisationListBeanArrayList.get(0).getOrganizationContact());
            }
            this.noInfoAvailable.setVisibility(View.GONE);
            this.organisationContactLayout.setVisibility(View.VISIBLE);
            this.organisationEmailLayout.setVisibility(View.VISIBLE);
        }
        else {
            this.noInfoAvailable.setVisibility(View.VISIBLE);
            this.organisationContactLayout.setVisibility(View.GONE);
            this.organisationEmailLayout.setVisibility(View.GONE);
            this.noInfoAvailable.setText(this.context.getResources().getString(R.string.no_records_found));
        }

        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here stops workerSucceed from posting updates while the fragment is
        // paused, and resetting the counter makes each resume start the total again from 0.
        this.clientRecieved = 0;
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps the registration from onCreateView from being joined by a
        // second one when the fragment first resumes.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

    /**
     * Ignores every worker except the organisation category one, matched by name ignoring case;
     * any worker with that name must be an OrganisationCategoryListSycServcie, or the cast throws.
     */
    @Override
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {
        if (iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_list_organization_category")) {
            OrganisationCategoryListSycServcie organisationCategoryListSycServcie = (OrganisationCategoryListSycServcie) iSyncWorkerService;
            // A clientReceived of -1 means no data: the empty state is posted and the counter is
            // left unchanged.
            if (((OrganisationCategoryListSycServcie) iSyncWorkerService).clientReceived == -1) {
                this.fetchNoDataHandler.sendEmptyMessage(0);
                return;
            }
            OrganisationCategoryDTO organisationCategoryDTO = (OrganisationCategoryDTO) iSyncWorkerService.getWorkerReponse();
            Message obtain = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("organisationList", organisationCategoryDTO.getOrganisationListBeanArrayList());
            obtain.setData(bundle);
            this.fetchDatahandler.sendMessage(obtain);
            // Adds this run's clientReceived to the total after the list has been posted; for
            // example, runs reporting 3 and then 2 leave clientRecieved at 5.
            this.clientRecieved += (int) organisationCategoryListSycServcie.clientReceived;
        }
    }

    /**
     * Failed or starting workers change nothing, so the views keep whatever was last shown.
     */
    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {
    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean z) {
    }
}
