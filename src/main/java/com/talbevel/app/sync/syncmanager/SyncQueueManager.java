/*
 * Routes sync network and worker tasks onto shared thread pools, choosing a thread priority for
 * each task first. Network services go to the UI pool when isUIThread() is true and to the network
 * pool otherwise, while workers go to the worker pool. Each route first rebuilds its pool's
 * executor if it has been shut down or terminated. It then installs a thread factory whose
 * priority follows the task's flags, and only then calls execute. The result callbacks from the
 * subscriber interfaces have empty bodies, so this class only dispatches and never reacts to
 * outcomes.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import app.core.NetworkThreadPool;
import app.core.UiThreadPool;
import app.core.LoggingRejectionHandler;
import app.core.WorkerThreadPool;
import app.core.NamedThreadFactory;
import app.threading.ThreadFactoryBuilder;

/**
 * Class managing the Sync/Async network and worker tasks. It also assigns a
 * thread priority to each task before handing it to a thread pool.
 */
public class SyncQueueManager implements ISyncNetworkSubscriber,
		ISyncWorkerSubscriber, ISyncInternalNetworkSubscriber {


	/**
	 * Created on the first getInstance call and returned on every later call; the constructor is
	 * private, so no other copy is made here.
	 */
	public static SyncQueueManager	instance	= null;

	private SyncQueueManager() {
	}

	// Method to get the instance for this class
	public static SyncQueueManager getInstance() {
		if (instance == null) {
			instance = new SyncQueueManager();
		}
		return instance;
	}


	/**
	 * External and internal network hits take the same route, through executeService.
	 */
	@Override
	public final void startNetworkHit(final INetworkService networkService) {
		executeService(networkService);
	}

	/**
	 * Static, so callers can route a service without the singleton. The UI/network split is
	 * decided by the first isUIThread() call at the top, and within each branch the flags are read
	 * again to choose the priority.
	 */
	public static void executeService(final INetworkService networkService) {
		if (networkService.isUIThread()) {

			final UiThreadPool manager;
			// The UI pool is created lazily under the class lock, so two first callers cannot each
			// create one.
			synchronized (UiThreadPool.class) {
				if (UiThreadPool.instance == null) {
					UiThreadPool.instance = new UiThreadPool();
				}
				manager = UiThreadPool.instance;
			}
			if (manager != null) {

				final boolean priority = networkService.isPrior();
				final boolean uithread = networkService.isUIThread();
				final Logger logger = manager.logger;
				logger.warn(manager.executor
						+ " UI thread pool is ===  Before add Thread UI");

				// Checking and replacing the executor under the pool's lock means concurrent
				// callers that find it shut down replace it once. The second caller sees the new,
				// running executor and leaves it alone.
				synchronized (manager) {
				if (((ThreadPoolExecutor) manager.executor).isShutdown()
						|| ((ThreadPoolExecutor) manager.executor).isTerminated()) {

					Runtime.getRuntime().availableProcessors();

					final int totalSize = (2);
					// Core and maximum are both 2 and the queue is unbounded, so at most two UI
					// tasks run at once and later ones wait in arrival order. The rebuilt executor
					// reuses the pool's own thread factory and rejection handler.
					manager.executor = new ThreadPoolExecutor(2, totalSize, 10L,
							TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
							manager.threadFactory,
							manager.rejectionHandler);
				}
				}

				// The priority ladder is: the UI-thread flag gives MAX_PRIORITY, else isPrior
				// gives NORM_PRIORITY, else MIN_PRIORITY. setThreadFactory affects only threads
				// the executor starts after this call, so threads already in the pool keep their
				// earlier priority.
				if (uithread) {
					final ThreadFactoryBuilder tfb = new ThreadFactoryBuilder();
					tfb.nameFormat = "DemoPool" + "-Thread";
					tfb.daemon = false;
					tfb.setPriority(Thread.MAX_PRIORITY);
					final NamedThreadFactory tf = tfb.build();

					((ThreadPoolExecutor) manager.executor)
							.setThreadFactory(tf);
				} else if (priority) {
					final ThreadFactoryBuilder tfb = new ThreadFactoryBuilder();
					tfb.nameFormat = "DemoPool" + "-Thread";
					tfb.daemon = false;
					tfb.setPriority(Thread.NORM_PRIORITY);
					final NamedThreadFactory tf = tfb.build();

					((ThreadPoolExecutor) manager.executor)
							.setThreadFactory(tf);
				} else {
					final ThreadFactoryBuilder tfb = new ThreadFactoryBuilder();
					tfb.nameFormat = "DemoPool" + "-Thread";
					tfb.daemon = false;
					tfb.setPriority(Thread.MIN_PRIORITY);
					final NamedThreadFactory tf = tfb.build();

					((ThreadPoolExecutor) manager.executor)
							.setThreadFactory(tf);
				}
				((ThreadPoolExecutor) manager.executor)
						.execute(networkService);

				logger.warn(manager.executor
						+ " UI thread pool is ==== After adding thread UI");
			}
		} else {
			// Non-UI services use the network pool singleton from NetworkThreadPool.getInstance().
			final NetworkThreadPool manager = NetworkThreadPool.getInstance();
			if (manager != null) {

				final boolean priority = networkService.isPrior();
				final boolean uithread = networkService.isUIThread();
				final Logger logger = manager.logger;
				logger.warn(manager.executor
						+ " thread pool is ===  Before add Thread");

				synchronized (manager) {
				if (((ThreadPoolExecutor) manager.executor).isShutdown()
						|| ((ThreadPoolExecutor) manager.executor).isTerminated()) {

					Runtime.getRuntime().availableProcessors();

					final int totalSize = 6;
					// Rebuilt with six core and six maximum threads over an unbounded queue, so up
					// to six network tasks run in parallel and the rest queue in order.
					manager.executor = new ThreadPoolExecutor(6, totalSize, 10L,
							TimeUnit.SECONDS,
							new LinkedBlockingQueue<Runnable>(),
							manager.threadFactory,
							manager.rejectionHandler);
				}
				}

				// Same priority ladder as the UI branch; here the first isUIThread() call returned
				// false.
				if (uithread) {
					final ThreadFactoryBuilder tfb = new ThreadFactoryBuilder();
					tfb.nameFormat = "DemoPool" + "-Thread";
					tfb.daemon = false;
					tfb.setPriority(Thread.MAX_PRIORITY);
					final NamedThreadFactory tf = tfb.build();

					((ThreadPoolExecutor) manager.executor)
							.setThreadFactory(tf);
				} else if (priority) {
					final ThreadFactoryBuilder tfb = new ThreadFactoryBuilder();
					tfb.nameFormat = "DemoPool" + "-Thread";
					tfb.daemon = false;
					tfb.setPriority(Thread.NORM_PRIORITY);
					final NamedThreadFactory tf = tfb.build();

					((ThreadPoolExecutor) manager.executor)
							.setThreadFactory(tf);
				} else {
					final ThreadFactoryBuilder tfb = new ThreadFactoryBuilder();
					tfb.nameFormat = "DemoPool" + "-Thread";
					tfb.daemon = false;
					tfb.setPriority(Thread.MIN_PRIORITY);
					final NamedThreadFactory tf = tfb.build();

					((ThreadPoolExecutor) manager.executor)
							.setThreadFactory(tf);
				}
				((ThreadPoolExecutor) manager.executor)
						.execute(networkService);

				logger.warn(manager.executor
						+ " thread pool is ==== After adding thread");
			}
		}
	}

	/**
	 * Internal hits get no separate pool or priority; they share executeService with
	 * startNetworkHit.
	 */
	@Override
	public final void startInternalNetworkHit(
			final INetworkService networkService) {
		executeService(networkService);
	}

	@Override
	public final void startWorker(final ISyncWorkerService workerService,
								  final boolean priority) {
		// Workers always go to the worker pool, which is rebuilt with six threads, like the
		// network pool, when it is found shut down or terminated.
		final WorkerThreadPool manager = WorkerThreadPool.getInstance();
		if (manager != null) {
			synchronized (manager) {
			if (((ThreadPoolExecutor) manager.executor).isShutdown()
					|| ((ThreadPoolExecutor) manager.executor).isTerminated()) {

				Runtime.getRuntime().availableProcessors();

				final int totalSize = 6;
				manager.executor = new ThreadPoolExecutor(6, totalSize, 10L,
						TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
						manager.threadFactory,
						manager.rejectionHandler);
			}
			}

			// Only a priority worker changes the factory, to MAX_PRIORITY; otherwise new threads
			// come from whichever factory the pool last had.
			if (priority) {
				final ThreadFactoryBuilder tfb = new ThreadFactoryBuilder();
				tfb.nameFormat = "DemoPool" + "-Thread";
				tfb.daemon = false;
				tfb.setPriority(Thread.MAX_PRIORITY);
				final NamedThreadFactory tf = tfb.build();

				((ThreadPoolExecutor) manager.executor).setThreadFactory(tf);
			}

			((ThreadPoolExecutor) manager.executor).execute(workerService);
		}
	}

	/**
	 * The result callbacks below have empty bodies, so progress, success and failure are not acted
	 * on by this class.
	 */
	@Override
	public final void updateFileProgress(
			final INetworkService networkService, final boolean finish) {
	}

	@Override
	public final void networkSucceed(final ISyncWorkerService workerService) {
	}

	@Override
	public final synchronized void internalNetworkSucceed(
			final INetworkService networkService) {
	}

	@Override
	public final void networkFailed(final INetworkService networkService) {
	}

	@Override
	public final void internalNetworkFailed(
			final INetworkService internalNwService) {
	}

	@Override
	public final void workerSucceed(final ISyncWorkerService workerService) {
	}

	@Override
	public final void workerFailed(final ISyncWorkerService workerService) {
	}

}
