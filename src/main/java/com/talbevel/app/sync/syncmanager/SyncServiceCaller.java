/*
 * Builds sync network services by reflection, fills each with the inputs its sync needs and hands
 * it to the sync event manager. Every start method follows the same order: createService, then
 * setters for context, push origin and service-specific fields, then setInput, then dispatch. A
 * service that could not be created comes back as null, skips configuration and is dropped by
 * dispatch without an event. The single instance holds the event manager that all dispatches use.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Context;

import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.IPageNetworkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point for creating the sync network services and handing them to the
 * sync event manager
 */
public class SyncServiceCaller {

	/**
	 * Fetched once in the constructor from the SyncEventManager singleton; every dispatch fires
	 * through it.
	 */
	public final SyncEventManager eventManager;

	/**
	 * Created lazily by getInstance and reused on every later call.
	 */
	public static SyncServiceCaller instance = null;

	private SyncServiceCaller() {
		eventManager = SyncEventManager.getInstance();
	}

	/**
	 * @return Returns the single instance of this class
	 */
	public static SyncServiceCaller getInstance() {
		if (instance == null) {
			instance = new SyncServiceCaller();
		}
		return instance;
	}

	/**
	 * @param serviceClass
	 *            Service class for which instance is to be created
	 * @return A instance of given service Class, or null if it could not be
	 *         created
	 */
	public static INetworkService createService(final Class serviceClass) {
		try {
			// newInstance needs an accessible no-argument constructor. Any exception here or in
			// the name-list steps is caught and turned into a null result.
			final INetworkService networkservice = (INetworkService) serviceClass.newInstance();

			final CopyOnWriteArrayList<String> nameList = networkservice
					.getTotalServiceNameList();

			// The service's own name is appended to its name list and the list is set back, so the
			// service is listed there from creation on.
			nameList.add(networkservice.getServiceName());

			networkservice.setTotalServiceNameList(nameList);

			return networkservice;
		} catch (final Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	public final void startTopicPagesSync(final Context context, final boolean fromPush) {
		final INetworkService service = createService(TopicPagesSyncService.class);
		// Configuration is skipped when creation failed; dispatch then ignores the null.
		if (service != null) {
			service.setContext(context);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startCourseSync(final Context context, final String entityID, final boolean fromPush) {
		final INetworkService service = createService(CourseSyncService.class);
		if (service != null) {
			service.setEntityID(entityID);
			service.setFromPush(fromPush);
			service.setContext(context);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startMapleActivitySync(final Context context, final String courseId, final String moduleId, final boolean fromPush) {

		// Maple activity sync identifies its target by a map, with the course under courseId and
		// the module under cmId, and runs in member sync mode.
		final Map<String, Object> entityDTO = new HashMap<String, Object>();
		entityDTO.put("courseId", courseId);
		entityDTO.put("cmId", moduleId);


		final INetworkService service = createService(MapleActivitySyncService.class);
		if (service != null) {
			service.setSyncMode("member");
			service.setFromPush(fromPush);
			service.setEntityDTO(entityDTO);
			service.setContext(context);
			service.setInput();
		}
		dispatch(service);
	}


	/**
	 * Syncs Video activity as per App's Sync Protocol
	 *
	 * @param courseId Fetch video data from specific course
	 * @param videoId video identifier
	 */

	public final void startVideoActivitySync(final Context context, final String courseId, final String videoId, final boolean fromPush) {

		// Same map shape as the Maple activity sync, with the video id as cmId; no sync mode is
		// set here.
		final Map<String, Object> entityDTO = new HashMap<String, Object>();
		entityDTO.put("courseId", courseId);
		entityDTO.put("cmId", videoId);


		final INetworkService service = createService(GetVideoActivitySyncService.class);
		if (service != null) {
			service.setContext(context);
			service.setEntityDTO(entityDTO);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}


	public final void startLiveSessionRecordSync(final Context context, final String sessionId, final boolean fromPush) {
		final INetworkService service = createService(GetUserLiveSessionRecordService.class);
		if (service != null) {
			// The session id travels as the service's entity ID.
			service.setEntityID(sessionId);
			service.setContext(context);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startLiveClassSync(final Context context, final boolean fromPush) {
		final INetworkService service = createService(TalbevelLiveClassSyncService.class);
		if (service != null) {
			// Module-wide syncs such as this one name their module type and take no entity ID.
			service.setModuleType("live_classes");
			service.setContext(context);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startScormSync(final Context context, final boolean fromPush) {
		final INetworkService service = createService(ScormSyncService.class);
		if (service != null) {
			service.setModuleType("scorm");
			service.setContext(context);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	/**
	 * Participants of one course, or of all the user's courses for an empty course id (their ids
	 * comma-separated, as SyncManager.syncFailedModules sends them; "-1" when there is none).
	 */
	public final void startParticipantSync(final Context context, final String courseId, final boolean fromPush) {
		// The created service is cast to the paging interface because its page state is reset
		// below.
		final IPageNetworkService service = (IPageNetworkService) createService(ParticipantListSyncService.class);
		if (service != null) {
			final ModuleParameterDTO dto = new ModuleParameterDTO();
			String courseIds = courseId;
			// A null or empty id means every course. The first column of each participant row is
			// joined with commas, so rows starting 12 and 15 give "12,15", and no rows give "-1".
			if (courseIds == null || courseIds.isEmpty()) {
				final StringBuilder all = new StringBuilder();
				for (final ArrayList<String> course : new CoursesEntity(context).getCourseParticipant()) {
					all.append(all.length() > 0 ? "," : "").append(course.get(0));
				}
				courseIds = all.length() > 0 ? all.toString() : "-1";
			}
			dto.setCourseId(courseIds);
			// The time value and page tag both start at "0", and the received count and page limit
			// are reset before setInput is called.
			dto.setTimeValue("0");
			dto.setIsNew(true);
			service.setModuleType("participantlist");
			service.setEntityDTO(dto);
			service.resetClientReceived();
			service.resetPageLimit();
			service.setPageTag("0");
			service.setContext(context);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startForumSync(final Context context, final boolean fromPush) {
		// The three forum syncs differ only in service class and module type: forum,
		// forumdiscussion and forumpost.
		final INetworkService service = createService(ForumListSyncService.class);
		if (service != null) {
			service.setModuleType("forum");
			service.setFromPush(fromPush);
			service.setContext(context);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startForumDiscussionSync(final Context context, final boolean fromPush) {
		final INetworkService service = createService(ForumDiscussionListSyncService.class);
		if (service != null) {
			service.setModuleType("forumdiscussion");
			service.setFromPush(fromPush);
			service.setContext(context);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startForumPostSync(final Context context, final boolean fromPush) {
		final INetworkService service = createService(ForumDiscussionPostListSyncService.class);
		if (service != null) {
			service.setModuleType("forumpost");
			service.setFromPush(fromPush);
			service.setContext(context);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startMapleTopicSync(final Context context, final String course_id, final boolean fromPush) {
		final INetworkService service = createService(MapleTopicSyncService.class);
		if (service != null) {
			service.setModuleType("topic");
			// The course id is passed as the entity ID for topic sync.
			service.setEntityID(course_id);
			service.setFromPush(fromPush);
			service.setContext(context);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startTopicResourceSync(final Context context, final String courseId, final String resourceId, final boolean fromPush) {
		final INetworkService service = createService(TopicResourceListSyncService.class);
		if (service != null) {
			service.setModuleType("resource");
			// Here the resource is the entity ID, and the course goes through its own setter.
			service.setEntityID(resourceId);
			service.setCourseID(courseId);
			service.setFromPush(fromPush);
			service.setContext(context);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startAssignmentSync(final Context context, final String modulename, final String topic_course_id, final boolean fromPush) {

		// The module name argument fills cmId, beside the topic course id under courseId.
		final Map<String, Object> entityDTO = new HashMap<String, Object>();
		entityDTO.put("courseId", topic_course_id);
		entityDTO.put("cmId", modulename);

		final INetworkService service = createService(AssignmentSyncService.class);
		if (service != null) {
			service.setSyncMode("member");
			service.setModuleType("assignment");
			service.setContext(context);
			service.setEntityDTO(entityDTO);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startAssignmentMarksSync(final Context context, final boolean fromPush) {
		// Marks sync sets only member mode, context and push origin; it names no entity.
		final INetworkService service = createService(AssignmentMarksSyncService.class);
		if (service != null) {
			service.setSyncMode("member");
			service.setContext(context);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startAssignmentGradeDataSync(final Context context, final String assignmentId, final boolean fromPush) {
		final INetworkService service = createService(AssignmentGradeDataSyncService.class);
		if (service != null) {
			service.setSyncMode("member");
			// The assignment id is passed as the entity ID.
			service.setEntityID(assignmentId);
			service.setContext(context);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	public final void startMessageInboxSync(final Context context, final String pageNo, final boolean fromPush) {
		final INetworkService service = createService(MessageInboxListSyncService.class);
		if (service != null) {
			// The page number is passed as the entity ID, with an entity time of "0".
			service.setEntityTime("0");
			service.setContext(context);
			service.setEntityID(pageNo);
			service.setFromPush(fromPush);
			service.setInput();
		}
		dispatch(service);
	}

	/**
	 * Null services from failed creation are skipped silently; any other service is announced to
	 * the event manager as a network service to start.
	 */
	public final void dispatch(final INetworkService nwService) {
		if (nwService != null) {
			eventManager.fireEventStartNetworkService(nwService);
		}
	}

}
