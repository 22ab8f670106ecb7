/*
 * Loads conferences and turns each server entry into a Conference in an observable list for
 * binding. In local mode the constructor starts loadConferences on a new thread; otherwise it
 * hands the load to CommunityLoadTask. loadConferences registers this object with the
 * SyncEventManager singleton and then fires the list service, whose outcome returns through
 * workerSucceed or workerFailed. The list callbacks unregister this object, and subscribe or
 * unsubscribe outcomes wake a thread waiting on the conferenceList monitor.
 */
package app.courselist;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import tasks.CommunityLoadTask;
import app.session.Conference;

import com.talbevel.app.bean.ConferenceDetailDTO;
import com.talbevel.app.bean.ConferenceDetailSerialized;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.GetConferenceListService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class ConferenceListModel implements ISyncWorkerSubscriber {
	/**
	 * Running total of client_recieved across list replies; replies of 10 and then 5 leave it at
	 * 15.
	 */
	public int                      receivedCount = 0;
	/**
	 * Holds Conference items for binding and also serves as the monitor that subscribe and
	 * unsubscribe callbacks notify.
	 */
	public final ObservableArrayList conferenceList;
	/**
	 * Overwritten by each list reply, not summed.
	 */
	public int                      totalCount = 0;
	public ConferenceDetailSerialized conferenceDetail;	
	public final Context context;
	public ConferenceListModel(boolean local) {
		context = ApplicationUtil.getApplicatioContext();
		conferenceList = new ObservableArrayList();		
		if(local){
			conferenceDetail = new ConferenceDetailSerialized();
			conferenceDetail.setClient_recieved(receivedCount);		
			// Both counts are still 0 at this point, so 0 >= 0 holds and the load thread starts.
			if(totalCount >= receivedCount) {	
				// Runs the network setup off the constructing thread.
				new Thread(this::loadConferences).start();
			}
		}else{
		// conferenceDetail is never created on this path, so it stays null.
		new CommunityLoadTask(this, 4).execute();			
		}
	
	}

	/** Asks the server for the conference list; the reply lands in workerSucceed. */
	public final void loadConferences() {
		// Registering before the service is fired lets the reply reach workerSucceed or
		// workerFailed.
		SyncEventManager.getInstance().addWorkerSubscriber(this);
		INetworkService service = SyncServiceCaller.createService(GetConferenceListService.class);
		// If no service is created, the setup is skipped but the start event is still fired with
		// null.
		if (service != null) {
			service.setContext(context);
			service.setInput();
		}
		SyncEventManager.getInstance().fireEventStartNetworkService(service);
	}

	@Override
	public final void startWorker(ISyncWorkerService service, boolean start) {
	}

	@Override
    public final void workerFailed(ISyncWorkerService service) {
		// A failed list load only unregisters this object, so conferenceList keeps its current
		// entries.
		if(service.getWorkerServiceName().equalsIgnoreCase("/stubs/get_conference_list.json")){
			SyncEventManager.getInstance().removeWorkerSubscriber(this);	
		} else if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT) ||  service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)){
							
			if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT)){
				// Wakes one thread waiting on conferenceList; the subscribe and unsubscribe
				// branches do the same thing.
				synchronized (conferenceList) { conferenceList.notify(); }
			} else if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)){
				synchronized (conferenceList) { conferenceList.notify(); }
			}
		}
    }

	@Override
	public final void workerSucceed(ISyncWorkerService service) {
		try {
			if(service.getWorkerServiceName().equalsIgnoreCase("/stubs/get_conference_list.json")){
			// Removed once a list response arrives.
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
			// Only the first element of the response array is read, and a response of any other
			// type throws a ClassCastException that the catch below logs.
			ArrayList<ConferenceDetailDTO> conferenceDetailArray = ((ConferenceDetailSerialized[])service.getWorkerReponse())[0].getListDto();
			receivedCount += ((ConferenceDetailSerialized[])service.getWorkerReponse())[0].getClient_recieved();				
			totalCount = ((ConferenceDetailSerialized[])service.getWorkerReponse())[0].getTotalcount();
			// A null or empty list adds nothing; the subscriber is already removed above.
			if(conferenceDetailArray != null && conferenceDetailArray.size()>0) {
				for (int i = 0; i < conferenceDetailArray.size(); i++) {
					conferenceDetailArray.get(i).getId();				
					String name =  conferenceDetailArray.get(i).getConfrencename();
					String desc =   conferenceDetailArray.get(i).getConfrencedescription();
					String thubmnail =  conferenceDetailArray.get(i).getBanner();
					String startDate =	conferenceDetailArray.get(i).getConfrencestartdate();
					String endDate	=	conferenceDetailArray.get(i).getConfrencenddate();
					// A null location throws here; the catch logs it, skipping the remaining
					// entries.
					String location =	conferenceDetailArray.get(i).getLocationDTO().getAddress();
					// Every conference built here is marked as subscribed, whatever the server
					// sent.
					boolean subscribe = true;
					// Adding to the ObservableArrayList notifies bound list listeners of each
					// insert.
					this.conferenceList.add(new Conference(name, desc, startDate, subscribe, endDate,location));

				}
			}
			} else if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT) ||  service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)){
							
							if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT)){
								synchronized (conferenceList) { conferenceList.notify(); }
							} else if (service.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)){
								synchronized (conferenceList) { conferenceList.notify(); }
							}
			}

		} catch (Exception e) {
			// Entries added before the exception stay in conferenceList.
			ApplicationUtil.loggerInfo(e);
		}
	}
}
