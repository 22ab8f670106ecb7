/*
 * Starts one TalbevelLiveClassListSyncService per enrolled course and reports success once every
 * course has answered. The constructor subscribes to internal network events. run builds
 * handledFlags to match enrollmentCourses row by row and asks SyncEventManager to start each
 * child, which comes back through startInternalNetworkHit to be executed. Each child's success or
 * failure callback marks its course, and when every flag is set the service unsubscribes and fires
 * worker succeed. A failed child still counts as handled, while a failed database save or an
 * unmatched course fires worker failed.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.TalbevelCourseLiveClassDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;

import java.util.ArrayList;

public class TalbevelLiveClassSyncService extends SyncBaseActivity implements
		Runnable, ISyncInternalNetworkSubscriber {
	/**
	 * Index i is true once the course in enrollmentCourses row i has answered.
	 */
	public boolean[] handledFlags;
	/**
	 * Each row is an ArrayList<String> whose index 0 holds the course id sent to the child
	 * service.
	 */
	public ArrayList enrollmentCourses;

	public TalbevelLiveClassSyncService() {
		entityClassName = "TalbevelLiveClassSyncService";
		serviceName = "local_talbevel_app_get_live_classes_list";
		SyncEventManager syncEventManmager = SyncEventManager.getInstance();
		// Subscribed in the constructor, so the handlers below check the service name to ignore
		// other services' events.
		syncEventManmager.addInternalNetworkSubscriber(this);
		initializeLogger();
	}

	/**
	 * This service sends no request of its own, so there are no parameters to build.
	 */
	@Override
	public final void createRequestParams() {

	}

	/**
	 * Linear search on column 0 that flags the first matching row and returns its index, or -1
	 * with nothing flagged; with duplicate ids only the first row is ever flagged.
	 */
	public final int markEntryDone(String entryid) {
		int index = -1;
		for (int i = 0; i < enrollmentCourses.size(); i++) {
			ArrayList<String> arrayList = (ArrayList<String>) enrollmentCourses
					.get(i);
			String id = arrayList.get(0);
			if (id.equals(entryid)) {
				index = i;
				handledFlags[i] = true;
				break;
			}

		}
		return index;
	}


	@Override
	public final Object getServiceResponse() {
		return null;
	}

	@Override
	public final void updateFileProgress(INetworkService networkService, boolean percentage) {

	}

	@Override
	public final void internalNetworkFailed(INetworkService networkService) {
		try {
			if (networkService.getServiceName() != null
					&& networkService.getServiceName().equals(
							"local_talbevel_app_get_live_classes_list")) {
				networkFailedMessage = networkService.getServiceName()
						+ networkService.getServiceURL();

				// A failed child counts as handled, so for three courses where two succeed and one
				// fails, worker succeed still fires.
				markEntryDone(networkService.getEntityId());//marking the response received
				boolean hasallcompleted = true;
				for (int i = 0; i < handledFlags.length; i++) {
					if (!handledFlags[i]) {
						hasallcompleted = false;
						break;
					}
				}
				if (hasallcompleted) {
					SyncEventManager syncEventManmager = SyncEventManager
							.getInstance();
					syncEventManmager.removeInternalNetworkSubscriber(this);
					syncEventManmager.fireEventWorkerSucceed(this);
				}

			}
		}catch (Exception ex){
			networkFailedMessage = networkService.getServiceName()
					+ networkService.getServiceURL();
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public final void internalNetworkSucceed(INetworkService networkService) {
		if (networkService.getServiceName() != null
				&& networkService.getServiceName().equals(
						"local_talbevel_app_get_live_classes_list")) {
			TalbevelCourseLiveClassDto talbevelAssignmentResponse = (TalbevelCourseLiveClassDto) networkService
					.getServiceResponse();
			// A status other than success neither marks the course nor fires an event, so
			// completion is not reached from this reply.
			if (talbevelAssignmentResponse.getStatus() != null
					&& talbevelAssignmentResponse.getStatus().equals("success")) {
				try {
					SyncEventManager syncEventManmager = SyncEventManager.getInstance();
					DBAdapter dbAdapter = DBAdapter.getInstance(this.context);
					
					boolean dbinserted=false;
					getEntityId();

					dbinserted = dbAdapter.saveLiveClassList(talbevelAssignmentResponse, this.context);
					// Matched by the course id in the response body, not by the child's entity id.
					int index=markEntryDone(talbevelAssignmentResponse.getTraining_courseId());
					if(dbinserted){

						// -1 means the response's course matched no enrolled row, which is
						// reported as worker failed.
						if(index==-1){
							MLog.warn("assignment list response detail received index is -1 so marking it failed");
							syncEventManmager.removeInternalNetworkSubscriber(this);
							syncEventManmager.fireEventWorkerFailed(TalbevelLiveClassSyncService.this);
						}
						boolean hasallcompleted = true;
						for (int i = 0; i < handledFlags.length; i++) {
							if (!handledFlags[i]) {
								hasallcompleted = false;
								break;
							}
						}
						if (hasallcompleted) {
							syncEventManmager.removeInternalNetworkSubscriber(this);
							syncEventManmager.fireEventWorkerSucceed(TalbevelLiveClassSyncService.this);
						}
					}
					else{
						// A false result from saveLiveClassList unsubscribes and fires worker
						// failed.
						MLog.warn("assignment list response detail received index is -1 so marking it failed");
						syncEventManmager.removeInternalNetworkSubscriber(this);
						syncEventManmager.fireEventWorkerFailed(TalbevelLiveClassSyncService.this);
					}

				} catch (Exception e) {
					// Exceptions here are only printed and fire no event.
					e.printStackTrace();
				}

			}
		}

	}

	@Override
	public final void startInternalNetworkHit(INetworkService networkService) {
		if (networkService.getServiceName() != null
				&& networkService.getServiceName().equals(
						"local_talbevel_app_get_live_classes_list")) {
			// Only children with this service name are executed here, outside the caller's thread
			// of control.
			AppHelpers.executeService(networkService);
		}
	}

	@Override
	public final void setEntityID(String entityId) {
		this.entityId=entityId;
	}

	@Override
	public final void run() {
		enrollmentCourses = (new CoursesEntity(context).getCourseAsPerEnrollment());
		if (enrollmentCourses != null && !enrollmentCourses.isEmpty()) {
			handledFlags = new boolean[enrollmentCourses.size()];
			for (int i = 0; i < enrollmentCourses.size(); i++) {
				ArrayList<String> arrayList = (ArrayList<String>) enrollmentCourses
						.get(i);
				String serviceid = arrayList.get(0);
				handledFlags[i] = false;
				// setInput is called last, after the module type, entity id and context are set on
				// the child.
				INetworkService ns = AppHelpers.createService(TalbevelLiveClassListSyncService.class);
				if (ns != null) {
					ns.setModuleType("live_classes");
					ns.setEntityID(serviceid);
					ns.setContext(context);
					ns.setInput();
				}
				SyncEventManager syncEventmanager = SyncEventManager
						.getInstance();
				syncEventmanager.fireEventStartInternalNetworkService(ns);
			} }else {
				// With no enrolled courses, nothing is started, and the service unsubscribes and
				// reports success at once.
				SyncEventManager syncEventmanager = SyncEventManager.getInstance();
				syncEventmanager.removeInternalNetworkSubscriber(this);
				syncEventmanager.fireEventWorkerSucceed(this);
			}
	 }
}
