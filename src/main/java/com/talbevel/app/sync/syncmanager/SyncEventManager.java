/*
 * Central publish-subscribe hub for sync. One lazily created instance keeps four copy-on-write
 * lists of sync, network, worker and internal network subscribers. Each fire method walks one list
 * and calls a single callback on every subscriber in registration order. The instance also carries
 * a public syncState, which onSyncCompleted sets. reset rebuilds this hub together with the log,
 * notification, service-caller and SyncManager singletons. Except in fireEventSyncInterrupted, an
 * exception thrown by one subscriber ends the loop, so the subscribers after it miss that event.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Context;
import android.util.Log;

import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.SyncManagerUtil;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.ErrorLogger;

import app.sync2.SyncNotificationManager;

import org.apache.log4j.Logger;

/*******************************************************************************
 * Sync Event Manager.
 ******************************************************************************/
public class SyncEventManager {

	/**
	 * Volatile, so a thread that sees a non-null value in getInstance's unlocked check also sees
	 * the fully constructed object.
	 */
	public static volatile SyncEventManager instance;
	/**
	 * Guards both creation in getInstance and replacement in reset, so those two cannot
	 * interleave.
	 */
	public static final Object lock = new Object();

	/*
	 * Subscriber List.
	 */
	public CopyOnWriteArrayList syncSubscribers = null;
	/**
	 * Iterators of these lists walk a snapshot taken when iterator() is called. A subscriber added
	 * or removed during a fire loop therefore affects only later events, and concurrent changes
	 * never throw ConcurrentModificationException.
	 */
	public CopyOnWriteArrayList networkSubscribers = null;
	public CopyOnWriteArrayList workerSubscribers = null;
	public CopyOnWriteArrayList internalNetworkSubscribers = null;
	public final Logger logger;
	public final ErrorLogger printLog;

	/********************************
	 * 
	 * States for Sync.
	 * 
	 ********************************/
	public enum SyncState {

		SYNC_STARTED, SYNC_INPROGRESS, SYNC_INTERUPPTED, SYNC_COMPLETED, SYNC_STOPPED, SYNC_FAILED
	}

	/**
	 * Starts at SYNC_COMPLETED. In this class only onSyncCompleted writes it, and the fresh
	 * instance built by reset starts at SYNC_COMPLETED again.
	 */
	public SyncState syncState = SyncState.SYNC_COMPLETED;

	/**
	 * Private, so instances come only from getInstance or reset; all four subscriber lists start
	 * empty.
	 */
	private SyncEventManager() {
		// Initialize Lists
		syncSubscribers = new CopyOnWriteArrayList<>();
		networkSubscribers = new CopyOnWriteArrayList<>();
		workerSubscribers = new CopyOnWriteArrayList<>();
		new CopyOnWriteArrayList<>();
		internalNetworkSubscribers = new CopyOnWriteArrayList<>();
		ErrorLogger errorLogger = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
		printLog = errorLogger;
		logger = Logger.getLogger(ApplicationUtil.class);
		logger.info("sync event manager instance created ");
		Log.d("SingleTonEventManager", "instance created");
	}

	/**
	 * Receive the SyncEventManager instance
	 */
	public static SyncEventManager getInstance() {
		// Double-checked locking: the unlocked test skips synchronisation once the instance
		// exists, and the second test inside the lock stops two racing threads from each building
		// one.
		if (instance == null)
			synchronized (lock) {
				Log.d("SyncEventManager", "inside synchonized returned");
				if (instance == null) {
					instance = new SyncEventManager();
				}
				// Returns while still holding the lock, so the log on the next lines runs only
				// when the first check already found an instance.
				return instance;
			}
		Log.d("SyncEventManager", "Previous instance returned");
		return instance;

	}

	/**
	 * Marks the sync as finished and empties the shared list of services still running.
	 */
	public static void onSyncCompleted() {
		// getInstance creates the instance here if none exists yet, so this never hits a null.
		getInstance().syncState = SyncState.SYNC_COMPLETED;
		SyncNetworkBaseActivity.clearService();
	}

	/**
	 * 
	 * Reset the Eventmanager instance
	 * 
	 */
	public static synchronized void reset() {
		synchronized (lock) {
			// When no instance exists nothing is built here; the first later getInstance call
			// creates one.
			if (instance != null) {
				// Drops the old instance's worker, internal network and network subscribers, so
				// code still holding the old reference no longer dispatches to them.
				instance.clearSubscriberLists();
				instance = null;
				instance = new SyncEventManager();
			}
		}
		// The other sync singletons are reset even when no event manager existed, and this happens
		// outside the lock.
		LogManager.clearInstance();
		SyncNotificationManager.resetInstance();
		SyncServiceCaller.instance = null;
		// SyncManager is recreated right after its reset, so reset leaves a fresh SyncManager in
		// place.
		SyncManager.resetInstance();

		// since we are resetting lets just recreate
		SyncManager.getInstance();
	}

	/********************************
	 * 
	 * Network Event Manager Functions.
	 * 
	 ********************************/
	/**
	 * Add Internal Network Event Subscriber
	 */
	public final void addInternalNetworkSubscriber(
			ISyncInternalNetworkSubscriber syncSubscriber) {
		logger.warn("internal network subscriber list == "
				+ internalNetworkSubscribers);
		// Duplicates are judged by contains, that is by equals, unlike the worker and sync lists,
		// which match by class name.
		if (!internalNetworkSubscribers.contains(syncSubscriber)) {
			this.internalNetworkSubscribers.add(syncSubscriber);
		}
	}

	/**
	 * Add Worker Event Subscriber
	 */
	public final void addWorkerSubscriber(ISyncWorkerSubscriber syncSubscriber) {
		logger.info("worker subscriber list == "
				+ workerSubscribers);
		// if this subscriber is not registered then add it to subscriber list
		int foundIndex = indexOfWorkerSubscriber(syncSubscriber);
		// Adds only when no registered subscriber has the same class name, so a second instance of
		// an already registered class is ignored.
		if (foundIndex == -1)
			this.workerSubscribers.add(syncSubscriber);

	}

	/*
	 * Returns the indexof worker the subscriber
	 */
	public final int indexOfWorkerSubscriber(
			ISyncWorkerSubscriber newSubscriberObject) {
		// Matches by class name ignoring case, not by identity. For example, with a FooSubscriber
		// at index 2, any FooSubscriber object returns 2. Returns -1 when none matches, including
		// on an empty list.
		for (int i = 0; i < workerSubscribers.size(); i++) {
			ISyncWorkerSubscriber curSubscriberObject = (ISyncWorkerSubscriber) workerSubscribers
					.get(i);
			String curClassName = curSubscriberObject.getClass().getName();
			String newClassName = newSubscriberObject.getClass().getName();
			if (curClassName.equalsIgnoreCase(newClassName)) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * Returns the indexof network the subscriber
	 */
	public final int indexOfNetworkSubscriber(
			ISyncNetworkSubscriber newSubscriberObject) {
		// Same class-name rule as indexOfWorkerSubscriber, applied to networkSubscribers.
		for (int i = 0; i < networkSubscribers.size(); i++) {
			ISyncNetworkSubscriber curSubscriberObject = (ISyncNetworkSubscriber) networkSubscribers
					.get(i);
			String curClassName = curSubscriberObject.getClass().getName();
			String newClassName = newSubscriberObject.getClass().getName();
			if (curClassName.equalsIgnoreCase(newClassName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * remove Worker Event Subscriber
	 */
	public final void removeWorkerSubscriber(ISyncWorkerSubscriber syncSubscriber) {
		try {
			int foundIndex = indexOfWorkerSubscriber(syncSubscriber);
			if (foundIndex > -1) {
				// Removes the entry whose class matches, which can be a different object from the
				// one passed in.
				this.workerSubscribers.remove(indexOfWorkerSubscriber(syncSubscriber));
				logger.warn("unsubscribe class " + syncSubscriber
						+ " from worker unusbscribed listSyncSubs is = "
						+ workerSubscribers);
			}
		} catch (Exception e) {
			// Any exception is logged and swallowed, so the caller never sees a failure from this
			// method.
			ApplicationUtil.loggerInfo(e);
		}
	}

	/**
	 * Start Network Service Event
	 */
	public final void fireEventStartNetworkService(
			INetworkService inetworkService) {
		// Network subscribers receive startNetworkHit before the service is registered with
		// SyncManagerUtil below.
		Iterator syncIterator = networkSubscribers.iterator();
		while (syncIterator.hasNext()) {
			ISyncNetworkSubscriber subscriber = ((ISyncNetworkSubscriber) syncIterator
					.next());
			subscriber.startNetworkHit(inetworkService);
		}
		// Registration runs once per service after the loop, whatever the number of network
		// subscribers.
		SyncManagerUtil syncSyncManagerUtilInstance = SyncManagerUtil
				.getSyncSyncManagerUtilInstance(inetworkService
						.getContext());
		// Each service passed in is registered with the SyncManagerUtil for its own context. Only
		// services whose isPrior returns true are also added to the sending registry.
		syncSyncManagerUtilInstance
				.registerToNetworkService(inetworkService);
		// register prior network request
		if (inetworkService.isPrior())
			syncSyncManagerUtilInstance
					.registerToSyncSendingNetworkService(inetworkService);
	}

	/**
	 * Start Internal Network Service Event
	 */
	public final void fireEventStartInternalNetworkService(
			INetworkService inetworkService) {
		// The whole list is logged once, then each subscriber is logged before its
		// startInternalNetworkHit call.
		Iterator syncIterator = internalNetworkSubscribers.iterator();
		printLog.log("Sync Log == ",
				" fireEventStartInternalNetworkService List "
						+ internalNetworkSubscribers);
		while (syncIterator.hasNext()) {
			inetworkService.getEntityId();
			ISyncInternalNetworkSubscriber subscriber = ((ISyncInternalNetworkSubscriber) syncIterator
					.next());
			printLog.log("Sync Log == ",
					" fireEventStartInternalNetworkService subscriber "
							+ subscriber);
			subscriber.startInternalNetworkHit(inetworkService);
		}
	}

	/**
	 * Event Fired on network service get succeed
	 */
	public final void fireEventNetworkSucceed(ISyncWorkerService iworkerService) {

		// Takes the worker view of the service, while the start and failure network events take
		// the INetworkService view.
		Iterator syncIterator = networkSubscribers.iterator();
		while (syncIterator.hasNext()) {
			ISyncNetworkSubscriber subscriber = ((ISyncNetworkSubscriber) syncIterator
					.next());
			subscriber.networkSucceed(iworkerService);
		}
	}

	/**
	 * Event Fired on internal network service get succeed
	 */
	public final void fireEventInternalNetworkSucceed(
			INetworkService inetworkService) {

		// The service name is read for each subscriber's log line, so it is called once per
		// subscriber.
		Iterator syncIterator = internalNetworkSubscribers.iterator();
		while (syncIterator.hasNext()) {
			ISyncInternalNetworkSubscriber subscriber = ((ISyncInternalNetworkSubscriber) syncIterator
					.next());
			printLog.log("Sync Log == ",
					" fireEventInternalNetworkSucceed subscriber "
							+ subscriber + " inetworkService "
							+ inetworkService.getServiceName());
			subscriber.internalNetworkSucceed(inetworkService);
		}
	}

	/**
	 * Event Fired on network service failed.
	 */
	public final void fireEventNetworkFailed(INetworkService inetworkService) {
		Iterator syncIterator = networkSubscribers.iterator();
		printLog.log("Sync Log == ", " fireEventNetworkFailed List "
				+ networkSubscribers);
		while (syncIterator.hasNext()) {
			ISyncNetworkSubscriber subscriber = ((ISyncNetworkSubscriber) syncIterator
					.next());
			printLog.log("Sync Log == ", " fireEventNetworkFailed List "
					+ subscriber);
			subscriber.networkFailed(inetworkService);
		}
	}

	/**
	 * Event Fired on internal network service get failed
	 */
	public final void fireEventInternalNetworkFailed(
			INetworkService inetworkService) {

		Iterator syncIterator = internalNetworkSubscribers.iterator();
		while (syncIterator.hasNext()) {
			ISyncInternalNetworkSubscriber subscriber = ((ISyncInternalNetworkSubscriber) syncIterator
					.next());
			printLog.log("Sync Log",
					" fireEventInternalNetworkFailed subscriber  =====  "
							+ subscriber);
			subscriber.internalNetworkFailed(inetworkService);
		}
	}

	/**
	 * Event Fired on file download
	 */
	public final void fireEventFileProgressUpdate(
			INetworkService inetworkService, boolean notify) {

		// Progress goes only to the internal network subscribers; notify is passed through
		// unchanged for each of them to act on.
		Iterator syncIterator = internalNetworkSubscribers.iterator();
		while (syncIterator.hasNext()) {
			ISyncInternalNetworkSubscriber subscriber = ((ISyncInternalNetworkSubscriber) syncIterator
					.next());
			subscriber.updateFileProgress(inetworkService, notify);
		}
	}

	/********************************
	 * 
	 * Worker Event Manager Functions.
	 * 
	 ********************************/

	/**
	 * Start Worker Event
	 */
	public final void fireEventStartWorker(ISyncWorkerService iSyncWorkerSvc) {
		Iterator syncIterator = workerSubscribers.iterator();
		while (syncIterator.hasNext()) {
			ISyncWorkerSubscriber subscriber = ((ISyncWorkerSubscriber) syncIterator
					.next());
			// Each worker subscriber receives the service's own isPrior value along with the
			// service.
			subscriber.startWorker(iSyncWorkerSvc, iSyncWorkerSvc.isPrior());
		}
	}

	/**
	 * Event Fired on worker service get succeed
	 */
	public final void fireEventWorkerSucceed(ISyncWorkerService iSyncWorkerSvc) {

		Iterator syncIterator = workerSubscribers.iterator();
		printLog.log("Sync Log", " fireEventWorkerSucceed LIST =====  "
				+ workerSubscribers);
		while (syncIterator.hasNext()) {
			ISyncWorkerSubscriber subscriber = ((ISyncWorkerSubscriber) syncIterator
					.next());
			printLog.log("Sync Log", " fireEventWorkerSucceed subscriber =====  "
					+ subscriber);
			subscriber.workerSucceed(iSyncWorkerSvc);
		}

	}

	/**
	 * Mirrors fireEventWorkerSucceed, calling workerFailed on each worker subscriber in
	 * registration order.
	 */
	public final void fireEventWorkerFailed(ISyncWorkerService iSyncWorkerSvc) {
		Iterator syncIterator = workerSubscribers.iterator();
		while (syncIterator.hasNext()) {
			ISyncWorkerSubscriber subscriber = ((ISyncWorkerSubscriber) syncIterator
					.next());
			printLog.log("Sync Log",
					" fireEventWorkerFailed subscriber  =====  " + subscriber);
			subscriber.workerFailed(iSyncWorkerSvc);
		}
	}

	/********************************
	 * 
	 * sync Event Manager Functions.
	 * 
	 ********************************/

	/**
	 * Add Event Subscriber
	 */
	public final void addSyncSubscriber(ISyncSubscriber syncSubscriber) {
		logger.warn("listsyncsubscriber == " + syncSubscribers);
		// Same class-name check as indexOfWorkerSubscriber, written inline with a break at the
		// first match. For example, registering two objects of one activity class keeps only the
		// first.
		int foundIndex = -1;
		for (int i = 0; i < syncSubscribers.size(); i++) {
			ISyncSubscriber curSubscriberObject = (ISyncSubscriber) syncSubscribers
					.get(i);
			String curClassName = curSubscriberObject.getClass().getName();
			String newClassName = syncSubscriber.getClass().getName();
			if (curClassName.equalsIgnoreCase(newClassName)) {
				foundIndex = i;
				break;
			}
		}
		// if this subscribe is not registered then add it to subscriber list
		if (foundIndex == -1) {
			this.syncSubscribers.add(syncSubscriber);
		}
	}

	/**
	 * remove Sync Event Subscriber
	 */
	public final void removeSyncSubscriber(ISyncSubscriber syncSubscriber) {
		// Removal uses equals while addSyncSubscriber deduplicates by class name, so passing a
		// different object of a registered class removes nothing.
		if (syncSubscribers.contains(syncSubscriber)) {
			this.syncSubscribers.remove(syncSubscriber);
			logger.info("remove class "
					+ syncSubscriber
					+ " from sync unusbscribed listSyncSubs is = "
					+ syncSubscribers);
		}
	}

	/**
	 * remove Internal Network Event Subscriber
	 */
	public final void removeInternalNetworkSubscriber(
			ISyncInternalNetworkSubscriber syncSubscriber) {
		// Removes only an equal object, and logs only when something was actually removed.
		if (internalNetworkSubscribers.contains(syncSubscriber)) {
			this.internalNetworkSubscribers.remove(syncSubscriber);
			logger.warn("unsubscribe internal network remaining subscriber list == "
					+ internalNetworkSubscribers);
		}
	}

	/**
	 * Event fired when sync started.
	 */
	public final void fireEventSyncStarted(
			Context baseActivityContext, boolean manual) {
		// Each subscriber gets syncStarted with the manual flag and the context, and the flag is
		// then logged once per subscriber.
		Iterator syncIterator = syncSubscribers.iterator();
		while (syncIterator.hasNext()) {
			((ISyncSubscriber) syncIterator.next()).syncStarted(manual,
					baseActivityContext);
			printLog.log("Sync", " sync Type " + manual);
			logger.warn("sync started manual " + manual);
		}
	}


	/**
	 * 
	 * Event fired when sync interupted.
	 */
	public final void fireEventSyncInterrupted(
			Context baseActivityContext, String serviceName,
			boolean isPauseRequest) {
		Iterator syncIterator = syncSubscribers.iterator();
		printLog.log("Sync Log == ", " fireEventSyncInterrupted List "
				+ syncSubscribers);
		while (syncIterator.hasNext()) {
			// Each callback has its own try, so one subscriber's exception is logged and the
			// remaining subscribers are still notified.
			try {
				ISyncSubscriber subscriber = ((ISyncSubscriber) syncIterator
						.next());
				printLog.log("Sync Log == ",
						" fireEventSyncInterrupted subscriber " + subscriber);
				subscriber.syncInteruppted(isPauseRequest, baseActivityContext,
						serviceName);
			} catch (Exception e) {
				ApplicationUtil.loggerInfo(e);
			}

		}
	}

	/**
	 * 
	 * Event fired when sync succeeded.
	 */
	public final void fireEventSyncSucceed(
			Context context, String serviceName) {
		Iterator syncIterator = syncSubscribers.iterator();
		printLog.log("Sync Log == ", " fireEventSyncSucceed List "
				+ syncSubscribers);
		while (syncIterator.hasNext()) {
			ISyncSubscriber subscriber = ((ISyncSubscriber) syncIterator
					.next());
			// The status argument passed to syncSucceed is always true.
			subscriber.syncSucceed(true, context, serviceName);
			printLog.log("Sync Log", " sync status =====  "
					+ true
					+ " == subscriber === " + subscriber);
		}

	}

	/**
	 * Set Sync High Priority Alarm
	 */
	public final void fireEventSetSyncHighTimer(Context context) {
		// Lets every sync subscriber schedule its high-priority sync alarm for the given context.
		Iterator syncIterator = syncSubscribers.iterator();
		printLog.log("Sync High Log == ", " fireEventSetSyncHighTimer List "
				+ syncSubscribers);
		while (syncIterator.hasNext()) {
			ISyncSubscriber subscriber = ((ISyncSubscriber) syncIterator
					.next());
			subscriber.setSyncHighScheduleTime(context);
		}
	}

	/** Clear Subscribers List */
	public final void clearSubscriberLists() {
		// syncSubscribers is left untouched, so sync subscribers survive this call. The isEmpty
		// checks only skip clearing lists that are already empty.
		if (!workerSubscribers.isEmpty()) {
			workerSubscribers.clear();
		}
		if (!internalNetworkSubscribers.isEmpty()) {
			internalNetworkSubscribers.clear();
		}
		if (!networkSubscribers.isEmpty()) {
			networkSubscribers.clear();
		}
	}
}
