package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.util.ApplicationConstantBase;

/**
 * removes the user from a conference event (RegisterEnrollDTO course id): the enrolment's request and
 * reply handling under the un-subscribe function.
 */
public class UnEnrollEventSyncService extends EnrollEventService {

	public UnEnrollEventSyncService() {
		entityClassName = "UnEnrollEventSyncService";
		serviceName = ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT;
	}
}
