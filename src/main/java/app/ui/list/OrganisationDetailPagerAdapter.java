/*
 * Pages an organisation's details into three tabs (category, about and info), each created from
 * the shared bundle. It also subscribes to sync events, but handles only a worker success for the
 * organisation category service. That response is split into organisation and category lists and
 * posted to handler in a Message. pageTitles, bundle and handler must be set before the pager or
 * the sync code calls in.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talbevel.app.bean.OrganisationCategoryDTO;
import com.talbevel.app.interfaces.NotifyOrganisationCategoryCourse;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.ui.TalbevelOragnisationDetailInfoFragment;
import com.talbevel.app.ui.TalbevelOrganisationDetailAboutFragment;
import com.talbevel.app.ui.TalbevelOrganisationDetailCategoryFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class OrganisationDetailPagerAdapter extends FragmentStatePagerAdapter implements NotifyOrganisationCategoryCourse,
        ISyncNetworkSubscriber, ISyncSubscriber, ISyncWorkerSubscriber {

    /**
     * The page count is this array's length, and getItem builds fragments only for positions 0 to
     * 2.
     */
    public CharSequence[] pageTitles;

    public Handler handler;
    public Bundle bundle;

    public OrganisationDetailPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The same bundle is passed to the factory of each page.
        Bundle args = bundle;
        switch (position) {
            case 0:
                new TalbevelOrganisationDetailCategoryFragment();
                fragment = TalbevelOrganisationDetailCategoryFragment.newInstance(TalbevelOrganisationDetailCategoryFragment.class.getName(), args);
                break;
            case 1:
                new TalbevelOrganisationDetailAboutFragment();
                fragment = TalbevelOrganisationDetailAboutFragment.newInstance(TalbevelOrganisationDetailAboutFragment.class.getName(), args);
                break;
            case 2:
                new TalbevelOragnisationDetailInfoFragment();
                fragment = TalbevelOragnisationDetailInfoFragment.newInstance(TalbevelOragnisationDetailInfoFragment.class.getName(), args);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public void networkFailed(INetworkService iNetworkService) {

    }

    @Override
    public void networkSucceed(ISyncWorkerService iNetworkService) {

    }

    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    @Override
    public void setSyncScheduleTime(long l) {

    }

    @Override
    public void startNetworkHit(INetworkService iNetworkService) {

    }

    @Override
    public void startWorker(ISyncWorkerService worker, boolean userInterupted) {

    }

    @Override
    public void syncInteruppted(boolean isFirstTime, Context context, String message) {

    }

    @Override
    public void syncStarted(boolean isFirstTime, Context context) {

    }

    @Override
    public void syncSucceed(boolean isFirstTime, Context context, String message) {

    }

    @Override
    public void workerFailed(ISyncWorkerService iNetworkService) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService worker) {
        // Worker names are compared ignoring case, and results from other workers are dropped.
        if (worker.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_list_organization_category")) {
            // The response is cast to OrganisationCategoryDTO; a null response sends nothing.
            OrganisationCategoryDTO organisationCategoryDTO = (OrganisationCategoryDTO) worker.getWorkerReponse();
            if (organisationCategoryDTO != null) {
                Bundle dataBundle = new Bundle();
                // The keys "organisationList" and "organistaionCategoryList", spelled exactly as
                // here, are the ones any reader of the message has to use.
                dataBundle.putSerializable("organisationList", organisationCategoryDTO.getOrganisationListBeanArrayList());
                dataBundle.putSerializable("organistaionCategoryList", organisationCategoryDTO.getOrganisationCategoryBeen());
                Message msg = new Message();
                msg.setData(dataBundle);
                // handler must be non-null here. The message is handled on the thread of the
                // handler's looper, so the receiver can only update views if that looper is the
                // main one.
                handler.sendMessage(msg);
            }

        }
    }

}
