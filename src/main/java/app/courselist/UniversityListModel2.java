/*
 * Loads the university list for login and reports each outcome to java.util.Observable observers.
 * When the device is online, loadUniversities starts a thread that subscribes this object to
 * SyncEventManager and fires the university service. Results return through workerSucceed or
 * workerFailed, each matched by service name. On success the list is refilled, and entries without
 * a short name borrow branding from a chosen default entry. Observers are notified on success with
 * data, on failure, and at once when offline.
 */
package app.courselist;

import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.GetUniversityListService;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.bean.UniversityArrayListDTO;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

public final class UniversityListModel2 extends Observable implements ISyncWorkerSubscriber {
    /**
     * Must be set before loadUniversities, which uses it for the connectivity check and the
     * service.
     */
    public Context context;
    /**
     * Must be non-null before a success callback arrives; otherwise clear() throws and the catch
     * only logs it.
     */
    public ObservableArrayList universityList;
    public ObservableField<String> userName;
    public ObservableField<String> pasword;
	public UniversityArrayListDTO universityResponse;
    public ObservableField universityName;
	public ObservableField universityStatus;

	public final void loadUniversities() {
		if(ApplicationUtil.checkInternetConn(this.context)) {
			// Gives each load a fresh response holder whose received count starts at 0.
			this.universityResponse = new UniversityArrayListDTO();
			this.universityResponse.setClient_recieved(0);
			new Thread(() -> {
				SyncEventManager.getInstance().addWorkerSubscriber(this);
				INetworkService service = SyncServiceCaller.createService(GetUniversityListService.class);
				if (service != null) {
					service.setContext(context);
					service.setModuleType("central_login");
					service.setInput();
				}
				SyncEventManager.getInstance().fireEventStartNetworkService(service);
			}).start();
		} else {
			// With no connection, observers are notified at once while universityList is left
			// unchanged.
			setChanged();
        	notifyObservers();		
		}
	}

	@Override
	public final void workerFailed(ISyncWorkerService service) {
		if(service.getWorkerServiceName().equalsIgnoreCase("/get_universities.php?pw=PASSWORD_PLACEHOLDER")) {
			setChanged();
        	notifyObservers();
			// Notifying before unregistering lets observers react even if unregistering throws.
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
		}
	}

	@Override
	public final void workerSucceed(ISyncWorkerService svc) {
		// Local alias for the bound list that the success path fills.
		ObservableArrayList universities = this.universityList;

		try {
			if(svc.getWorkerServiceName().equalsIgnoreCase("/get_universities.php?pw=PASSWORD_PLACEHOLDER")) {
				UniversityArrayListDTO dto = (UniversityArrayListDTO)svc.getWorkerReponse();
				ArrayList<UniversityDTO> list = dto.getListDto();
				if(list != null && !list.isEmpty()) {

					// The list is cleared only when the reply has entries, so an empty reply keeps
					// the old list.
					universities.clear();
					Iterator<UniversityDTO> iterator = list.iterator();
					UniversityDTO defaultUniversity;
					// find the entry whose values serve as defaults for entries without a short name
					label67:
					do {
						// Stops at the first match; for entries [a, sampleuni, sampleuni] the one
						// at index 1 becomes the default.
						while(true) {
							if(!iterator.hasNext()) {
								defaultUniversity = null;
								break label67;
							}
							defaultUniversity = iterator.next();
							if("sampleuni".equals(defaultUniversity.getUniversityShortname())) {
								break label67;
							}
						}
					} while(true);

					// With no match, entries without a short name keep their own color and logos.
					if(defaultUniversity != null) { 
						Iterator<UniversityDTO> universityIterator = list.iterator();
						while(universityIterator.hasNext()) {
							UniversityDTO university = universityIterator.next();
							// Only entries with a null short name are filled; the default entry
							// itself has a short name, so it is never changed.
							if(university.getUniversityShortname() == null) {
								university.setUniversityColor(defaultUniversity.getUniversityColor());
								university.setUniversityLogoUrl(defaultUniversity.getUniversityLogoUrl());
								university.setUniversityWidgetLogo(defaultUniversity.getUniversityWidgetLogo());
							}
						}

					}
					// Appends the same DTO objects, including the ones updated above.
					universities.addAll(list);	
					// Without setChanged, notifyObservers would skip every observer.
					setChanged();
					notifyObservers();	
				}
			// Runs for empty replies too; an exception thrown before this line leaves this object
			// registered.
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
			}		
		} catch(Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}

	@Override
	public final void startWorker(ISyncWorkerService service, boolean start) {

	}	
}
