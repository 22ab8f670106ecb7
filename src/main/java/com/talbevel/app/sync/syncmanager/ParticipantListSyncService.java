/*
 * Downloads a course's participant list from the web service in chunks and stores it in the local
 * participant table. createRequestParams builds the request from moduleParams and the chunk
 * counters, both as a parameter map and as a full URL. run calls syncParticipantChunks, which
 * keeps fetching and parsing chunks while clientReceived is below pageLimit. Each verified chunk
 * is saved, background downloads start for missing profile images, and the newest enrol date is
 * recorded in checksum_users. saveParticipants updates rows whose server id is already stored and
 * inserts the rest inside one transaction, merging role and course lists when asked, and run turns
 * the boolean result into a SyncEventManager event.
 */
package com.talbevel.app.sync.syncmanager;

import app.sync.FileDownloadTask2;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.bean.ParticipantListArrayDTO;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

import util.HashUtil;

import app.parser.ResponseParser;

public class ParticipantListSyncService extends PageModuleBaseActivity implements Runnable {

	/**
	 * Set by createRequestParams and read again when a chunk is saved, for its isNew flag, so
	 * createRequestParams has to run before syncParticipantChunks reaches a save.
	 */
	public ModuleParameterDTO moduleParams;
	/**
	 * Holds the most recent raw server reply; it is replaced on every pass of the chunk loop and
	 * handed to the parser.
	 */
	public HTTPResponseDTO httpResponse = null;

	/**
	 * Instantiates a new participant list sync service.
	 */
	public ParticipantListSyncService() {
		super();

		// The entity name and service name are assigned before initializeLogger is called.
		this.entityClassName = "ParticipantListSyncService";
		this.serviceName = ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL;

		/** init logger for the class */
		initializeLogger();
	}

	@Override
	public final void createRequestParams(){
		// Builds the same request twice, as a parameter map passed to setInputParameters and as a
		// complete query URL in serviceURL; nothing is set when the course id is null or "-1".
		moduleParams = (ModuleParameterDTO)getEntityDTO();
		if(moduleParams.getCourseId()!=null && !moduleParams.getCourseId().equals("-1")){
			HashMap<String, String> inputParams = new HashMap<>();
			inputParams.put("wsfunction", ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL);
			inputParams.put("courseid", moduleParams.getCourseId());
			// pageTag is sent as lastenroldate and clientReceived as clientreceived, so each
			// request tells the server how far the previous chunks got.
			inputParams.put("lastenroldate", pageTag);
			inputParams.put("wsmelimuserviceversion", "v2");
			inputParams.put("clientreceived", clientReceived + "");
			inputParams.put("localdevicetoken", lgnDTO.getLocalDeviceToken() + "");

			StringBuilder sbServiceURL = new StringBuilder();

			// The timestamp parameter is filled from the login's time zone value, turned into a
			// string by appending it to an empty builder.
			sbServiceURL.append(lgnDTO.getTimeZone()).append("");
			inputParams.put("timestamp", sbServiceURL.toString());

			sbServiceURL = new StringBuilder();
			// The URL repeats every map entry plus the access token and the JSON format flag, so a
			// new parameter must be added in both places to keep them in step.
			sbServiceURL.append(ApplicationConstantBase.SERVICE_URL).append("/webservice/rest/server.php?wsfunction=")
					.append(ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL)
					.append("&wstoken=").append(ApplicationUtil.accessToken)
					.append("&courseid=").append(moduleParams.getCourseId())
					.append("&lastenroldate=").append(pageTag)
					.append("&clientreceived=").append(clientReceived)
					.append("&timestamp=").append(lgnDTO.getTimeZone())
					.append("&localdevicetoken=").append(lgnDTO.getLocalDeviceToken())
					.append("&moodlewsrestformat=json&wsmelimuserviceversion=v2");

			serviceURL = HashUtil.normalize(" ",sbServiceURL.toString());
			setInputParameters(inputParams);
		}

	}

	@Override
	public final Object getServiceResponse() {
		// Returns null; the parsed chunks are handled inside syncParticipantChunks and are not
		// returned from here.
		return null;
	}

	/**
	 * Sync participant chunks.
	 * 
	 * return true, if successful
	 */
	public final boolean syncParticipantChunks(){

		try {

			// This branch covers a request with no parameters, which is what createRequestParams
			// leaves when the course id is null or "-1"; the worker is reported as succeeded
			// without contacting the server.
			if (getInputParameters() == null || getInputParameters().equals("")) {
				/** notify the sync flow about this worker */
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);

			}else{
				boolean saved = false;
				// clientReceived counts the records received so far and pageLimit holds the
				// server's total; the loop runs only while fewer records than the total have
				// arrived.
				while (clientReceived < pageLimit) {

					/** get response for http */
					httpResponse = getResponseFromServer();

					// A null response only records the failure message; the token and connection
					// check and the parser below still run.
					if (httpResponse == null) {
						/** set network response message */
						networkFailedMessage = ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL + serviceURL;
					} else {
						networkSuccessMessage = ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL + serviceURL;
					}

					// A missing access token or lost connection ends the sync with false, which
					// run turns into a network-failed event.
					if (ApplicationUtil.accessToken == null || ApplicationUtil.accessToken.equals("") || !ApplicationUtil.checkInternetConn(context)){
						return false;
					}

					ParticipantListArrayDTO[] temp = ResponseParser.getInstance().parseParticipantList(httpResponse);

					if(temp!=null && temp.length>0){

						// A chunk is accepted only when its status is "success" and its trimmed
						// local checksum equals the server checksum as sent.
						if(temp[0].getStatus().trim().equals("success") && temp[0].getServerDataLocalChecksum()!=null && temp[0].getServerDataLocalChecksum().trim().equals(temp[0].getServerChecksum()) ) {

							// Example: with a total of 250 and a first chunk of 100 records,
							// pageLimit becomes 250 and clientReceived moves from 0 to 100, so
							// more chunks are needed.
							pageLimit = temp[0].getTotalcount();
							clientReceived = clientReceived + temp[0].getData().size();
							if (pageLimit > 0) {
								// When checkApplicationDifferenceKey returns 2 the chunk is
								// written by this class's saveParticipants; any other value hands
								// it to DBAdapter's saveParticipants.
								if (ApplicationUtil.checkApplicationDifferenceKey(context) == 2) {
									saved = saveParticipants(temp[0], context, moduleParams.isNew());
								}else {
									saved = DBAdapter.getInstance(context).saveParticipants(temp[0], context, moduleParams.isNew());
								}

								// Images are fetched only after the chunk is saved, so a failed
								// save starts no downloads.
								if(saved) {
									ArrayList<ParticipantListDTO> list = new ArrayList<ParticipantListDTO>();
									list = temp[0].getData();

									for (int i = 0; i < list.size(); i++) {

										// Only participants with an image URL that is not blank
										// and not the text "null" get a download.
										if (list.get(i).getImageArr()!=null && !list.get(i).getImageArr().trim().isEmpty() && !list.get(i).getImageArr().equalsIgnoreCase("null")) {
											String pathFolder = DBAdapter.storagePath+ File.separator +ApplicationConstant.FOLDER_NAME+File.separator+"participant";
											File mediaFolder = new File(pathFolder);

											if (!mediaFolder.exists()) {
												// mkdir creates only the last folder of the path, so
												// the storage folder and FOLDER_NAME folder have to
												// exist for this to succeed.
												mediaFolder.mkdir();
											}else{
												DebugLog.log("output", "participant image file already created");
											}


											// The local name is the participant id followed by the
											// file name taken from the image URL, so each
											// participant keeps a separate file.
											String fileLocation = list.get(i).getParticipantId()+ApplicationUtil.getFileNameWithExt(list.get(i).getImageArr());

											File preFetchedFile = new File(mediaFolder, fileLocation);

											// An image already on disk is not downloaded again, so
											// repeated syncs reuse earlier downloads.
											if (!preFetchedFile.exists()) {
												String serverUrl = list.get(i).getImageArr();

												FileDownloadTask2 fileDownloadTask = new FileDownloadTask2(0);
												// Kind 0 downloads in the background, without a progress
												// dialog, into the "participant" folder.
												fileDownloadTask.url = serverUrl;
												// No listener is set, so this loop does not wait for
												// or react to the download's result.
												fileDownloadTask.listener = null;
												fileDownloadTask.fileName = list.get(i).getParticipantId()+ApplicationUtil.getFileNameWithExt(list.get(i).getImageArr());
												// Three null strings are passed as the task's
												// arguments; the URL and file name travel in the
												// task's fields.
												ArrayList<String> params = new ArrayList<String>();
												params.add(null);
												params.add(null);
												params.add(null);

												/** start file download worker thread */
												fileDownloadTask.execute(params.toArray(new String[]{}));

											} else {
												DebugLog.log("output", "participant image file already created");
											}
										}
									}

								}



								// The enrol-date record is written only for a saved chunk, so a
								// failed save leaves the stored date unchanged and ends the sync
								// with false.
								if (saved) {
									/** store the latest enrol date as checksum for the next request */
									String latestDate = temp[0].getMaxenroldateofcurrentchunkdata();
									ContentValues contentValue = new ContentValues();
									contentValue.put("service_name", ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL);
									contentValue.put("user_id", ApplicationUtil.userId);
									contentValue.put("checksum_value", latestDate);
									contentValue.put("status", "1");
									// The lookup selects by service name only; when no row exists
									// a new one is inserted, otherwise the existing row is updated
									// with the same where clause.
									ArrayList<ArrayList<String>> arr = ApplicationUtil.getInstance().uploadListFromDB("checksum_users", new String[]{"checksum_value"}, "service_name = '" + context.getString(R.string.GET_PARTICIPANT_LIST_DETAIL) + "'", context);
									if (arr == null || arr.isEmpty()) {
										ApplicationUtil.getInstance().saveCourseInDB("checksum_users", null, contentValue, context);
										DebugLog.log("course content sync ", "participant response details  checksum is in save course---->" + temp[0].getServerDataLocalChecksum());
									} else {
										ApplicationUtil.getInstance().updateDataInDB("checksum_users", contentValue, context, "service_name = '" + context.getString(R.string.GET_PARTICIPANT_LIST_DETAIL) + "'", null);
										DebugLog.log("course content sync ", "participant response details  checksum is in update course---->" + temp[0].getServerDataLocalChecksum());
									}

								}else{
									return false;
								}


								/* stop once all records are received */
								if((pageLimit==clientReceived || pageLimit==-1) || (clientReceived>pageLimit)){
									break;
								}else{
									/** request the next chunk */
									setInput();
									// The nested call runs its own loop over the same counters and
									// fields; its result is not used here, and when it returns
									// this loop's condition is checked again against the advanced
									// clientReceived.
									syncParticipantChunks();
								}



							}else{
								// A total of zero means the course has no participants, which
								// counts as a successful sync.
								DebugLog.log("participant content sync ", "participant list  have Blank Value");
								return true;
							}

						}else{
							// A failed status or checksum with a nonzero total ends the sync with
							// false.
							if(temp[0]==null || temp[0].getTotalcount()!=0){
								return false;
							}
							// A failed check with a zero total is treated as an empty list:
							// pageLimit is set to -1, the value the stop check treats as finished,
							// and the sync succeeds.
							pageLimit=-1;
							return true;

						}


					}else{
						// A null or empty parse result also ends the sync as a success.
						DebugLog.log("course content sync ", "participant response details list is empty--------");
						return true;
					}

				}

				// Reached when the loop condition fails, including on entry; if clientReceived
				// already equals or exceeds pageLimit before any request, saved is still false and
				// so is the result.
				return saved;
			}

		}catch (Exception e) {
			/** save network failed message */
			exceptionMessage = e;
			// Any exception, including one thrown by saveParticipants, is kept in exceptionMessage
			// and the sync returns false.
			networkFailedMessage = ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL + serviceURL;

		}
		return false;
	}

	/**
	 * Inserts new participants and updates the existing ones in the database.
	 * @param list
	 *
	 * @param context
	 * @param isForFullSessionList
	 * @return
	 */
	public final synchronized boolean saveParticipants(ParticipantListArrayDTO list, Context context, boolean isForFullSessionList) {

		SQLiteStatement slNewCall = null;
		SQLiteStatement slUpdateCall = null;

		// The three lists filled below run in parallel: index i in each refers to the same stored
		// participant row.
		ArrayList<ParticipantListDTO> participantServerdetail = new ArrayList<ParticipantListDTO>();

		ArrayList<String> serverParticipantIDs = new ArrayList<String>();
		ArrayList<String> serverParticipantCourseIDs = new ArrayList<String>();
		ArrayList<String> serverParticipantRoles = new ArrayList<String>();

		try {

			participantServerdetail = list.getData();

			/** check data is present */
			if(participantServerdetail==null){
				// A chunk without a data list saves nothing and returns false, which makes the
				// sync stop with false.
				return false;
			}


			if (logger == null) {

				// The logger is created on first use if it was not set before, since it is needed
				// for the closing log line.
				logger = Logger.getLogger(ApplicationUtil.class);
			}

			String str = "";

//read ids from database
			str = toSqlInList(participantServerdetail);

			// Each returned row lists server id, course ids and role in the order of the requested
			// columns, which the loop below reads by index 0, 1 and 2.
			final ArrayList<ArrayList<String>> participantIds = ApplicationUtil.getInstance().uploadListFromDB("participant", new String[]{"participant_server_id", "course_server_id", "role"}, "participant_server_id IN (" + str + ")", context);

			for (int i = 0; i < participantIds.size(); i++) {
				ArrayList<String> row = participantIds.get(i);
				String server_id = row.get(0);
				String course_id = row.get(1);
				String role = row.get(2);
				serverParticipantIDs.add(server_id);
				serverParticipantCourseIDs.add(course_id);
				serverParticipantRoles.add(role);

			}

			/** compile sql statement */
			DBAdapter.database.beginTransactionNonExclusive();

			// Both statements are compiled once after the non-exclusive transaction begins and are
			// reused for every row; a value that is null, empty or the text "null" leaves its slot
			// unbound, which SQLite treats as NULL, so an update then clears that column.
			slNewCall = DBAdapter.database.compileStatement("INSERT INTO participant ( first_name, last_name, email, phone1, phone2, city, country, course_server_id, role, participant_server_id,facebook_url,twitter_url,linkedin_url,user_detatil,photo_url,interest, organizer_name, designation ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?)");
			// The update binds facebook_url to designation at slots 10 to 17 and the row id at 18,
			// while the insert uses slot 10 for the id and 11 to 18 for those fields, so the slot
			// numbers differ between the two branches.
			slUpdateCall = DBAdapter.database.compileStatement("UPDATE participant SET first_name = ?, last_name=?, email=?,phone1=?, phone2=?, city=?, country=?, course_server_id=?, role=?,facebook_url=?,twitter_url=?,linkedin_url=?,user_detatil=?,photo_url=?,interest=?, organizer_name=?, designation=? where participant_server_id= ?");

			for (int incCource = 0; incCource < participantServerdetail.size(); incCource++) {

				String courseIds = "";
                String role = "";


				// A participant whose server id is among the stored ids is updated; indexOf gives
				// the first matching row, and its role and course ids are used for merging.
				if (serverParticipantIDs.contains(participantServerdetail.get(incCource).getParticipantId())) {
					int index = serverParticipantIDs.indexOf(participantServerdetail.get(incCource).getParticipantId());

					String courseRole = serverParticipantRoles.get(index);

					String courseID = serverParticipantCourseIDs.get(index);

					// With isForFullSessionList the stored role gets the incoming role appended
					// unless it is already listed,
					// e.g. "student" and "teacher" give "student,teacher". Course ids are merged
					// the same way. Without the flag, both fields are replaced by the incoming
					// values.
					if(isForFullSessionList) {
						role = containsItem(courseRole, participantServerdetail.get(incCource).getRole()) ? courseRole : courseRole + "," + participantServerdetail.get(incCource).getRole();
						String[] participantCousre = participantServerdetail.get(incCource).getCourseId().split(",");
						// Example: stored course ids "3,5" and incoming "5,7": "5" is already
						// listed, so courseIds becomes "3,5"; "7" is not, so it becomes "3,5,7". A
						// stored null with incoming "4" gives just "4".
						for (String cousreId : participantCousre) {
							if (!containsItem(courseID, cousreId)) {
								if (courseIds == null || courseIds.equals("")) {
									courseIds = courseID == null ? cousreId : courseID + "," + cousreId;
								} else {
									courseIds = courseIds + "," + cousreId;
								}
							}else{
                                if ((courseIds == null ||courseIds.equals("")) ){
                                	courseIds = courseID;
                                }else {

                                    System.out.println("new courseID--- " + courseIds);
                                }
                            }
                        }
                    }else{

                        // The incoming course ids and role overwrite the stored ones.
                        courseIds = participantServerdetail.get(incCource).getCourseId();
                        role = participantServerdetail.get(incCource).getRole();
                    }


                    if (participantServerdetail.get(incCource).getFirstName() != null && ! participantServerdetail.get(incCource).getFirstName().isEmpty() && !participantServerdetail.get(incCource).getFirstName().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(1, participantServerdetail.get(incCource).getFirstName().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getLastName() != null && ! participantServerdetail.get(incCource).getLastName().isEmpty() && !participantServerdetail.get(incCource).getLastName().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(2, participantServerdetail.get(incCource).getLastName().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getEmail() != null && ! participantServerdetail.get(incCource).getEmail().isEmpty() && !participantServerdetail.get(incCource).getEmail().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(3, participantServerdetail.get(incCource).getEmail().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getPhone1() != null && ! participantServerdetail.get(incCource).getPhone1().isEmpty() && !participantServerdetail.get(incCource).getPhone1().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(4, participantServerdetail.get(incCource).getPhone1().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getPhone2() != null && ! participantServerdetail.get(incCource).getPhone2().isEmpty() && !participantServerdetail.get(incCource).getPhone2().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(5, participantServerdetail.get(incCource).getPhone2().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getCity() != null && ! participantServerdetail.get(incCource).getCity().isEmpty() && !participantServerdetail.get(incCource).getCity().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(6, participantServerdetail.get(incCource).getCity().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getCountry() != null && ! participantServerdetail.get(incCource).getCountry().isEmpty() && !participantServerdetail.get(incCource).getCountry().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(7, participantServerdetail.get(incCource).getCountry().trim() + "");
                    }

                    // Slots 8 and 9 take the merged or replaced values computed above, not the raw
                    // incoming fields.
                    if (courseIds != null && !courseIds.isEmpty() &&  !courseIds.equalsIgnoreCase("null")) {
						slUpdateCall.bindString(8,  courseIds + "");
                    }

                    if (role != null && !role.isEmpty() && !role.equalsIgnoreCase("null")) {
						slUpdateCall.bindString(9, role + "");
                    }

                    if (participantServerdetail.get(incCource).getFacebookUrl() != null && ! participantServerdetail.get(incCource).getFacebookUrl().isEmpty() && !participantServerdetail.get(incCource).getFacebookUrl().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(10, participantServerdetail.get(incCource).getFacebookUrl()+"");
                    }

					if (participantServerdetail.get(incCource).getTwitterUrl() != null && ! participantServerdetail.get(incCource).getTwitterUrl().isEmpty() && !participantServerdetail.get(incCource).getTwitterUrl().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(11, participantServerdetail.get(incCource).getTwitterUrl()+"");
                    }

					if (participantServerdetail.get(incCource).getLinkedinUrl() != null && ! participantServerdetail.get(incCource).getLinkedinUrl().isEmpty() && !participantServerdetail.get(incCource).getLinkedinUrl().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(12, participantServerdetail.get(incCource).getLinkedinUrl()+"");
                    }

					if (participantServerdetail.get(incCource).getUserDetail() != null && ! participantServerdetail.get(incCource).getUserDetail().isEmpty() && !participantServerdetail.get(incCource).getUserDetail().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(13, participantServerdetail.get(incCource).getUserDetail()+"");
                    }

					if (participantServerdetail.get(incCource).getImageArr() != null && ! participantServerdetail.get(incCource).getImageArr().trim().isEmpty() && !participantServerdetail.get(incCource).getImageArr().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(14, participantServerdetail.get(incCource).getImageArr()+"");
                    }

					if (participantServerdetail.get(incCource).getInterest() != null && ! participantServerdetail.get(incCource).getInterest().trim().isEmpty() && !participantServerdetail.get(incCource).getInterest().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(15, participantServerdetail.get(incCource).getInterest()+"");
                    }

					if (participantServerdetail.get(incCource).getOrganisation() != null && ! participantServerdetail.get(incCource).getOrganisation().trim().isEmpty() && !participantServerdetail.get(incCource).getOrganisation().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(16, participantServerdetail.get(incCource).getOrganisation()+"");
                    }

					if (participantServerdetail.get(incCource).getDesignation() != null && ! participantServerdetail.get(incCource).getDesignation().trim().isEmpty() && !participantServerdetail.get(incCource).getDesignation().equalsIgnoreCase("null")) {
						slUpdateCall.bindString(17, participantServerdetail.get(incCource).getDesignation()+"");
                    }

					// id of the row to update
					if (participantServerdetail.get(incCource).getParticipantId() != null) {
						slUpdateCall.bindString(18, participantServerdetail.get(incCource).getParticipantId()+"");
					}

					// clearBindings after each execute keeps a value from one participant from
					// carrying over into the next row's unbound slots.
					slUpdateCall.execute();
					// reset binding value
					slUpdateCall.clearBindings();

				} else {

                    if (participantServerdetail.get(incCource).getFirstName() != null && ! participantServerdetail.get(incCource).getFirstName().isEmpty() && !participantServerdetail.get(incCource).getFirstName().equalsIgnoreCase("null")) {
						slNewCall.bindString(1, participantServerdetail.get(incCource).getFirstName().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getLastName() != null && ! participantServerdetail.get(incCource).getLastName().isEmpty() && !participantServerdetail.get(incCource).getLastName().equalsIgnoreCase("null")) {
						slNewCall.bindString(2, participantServerdetail.get(incCource).getLastName().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getEmail() != null && ! participantServerdetail.get(incCource).getEmail().isEmpty() && !participantServerdetail.get(incCource).getEmail().equalsIgnoreCase("null")) {
						slNewCall.bindString(3, participantServerdetail.get(incCource).getEmail().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getPhone1() != null && ! participantServerdetail.get(incCource).getPhone1().isEmpty() && !participantServerdetail.get(incCource).getPhone1().equalsIgnoreCase("null")) {
						slNewCall.bindString(4, participantServerdetail.get(incCource).getPhone1().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getPhone2() != null && ! participantServerdetail.get(incCource).getPhone2().isEmpty() && !participantServerdetail.get(incCource).getPhone2().equalsIgnoreCase("null")) {
						slNewCall.bindString(5, participantServerdetail.get(incCource).getPhone2().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getCity() != null && ! participantServerdetail.get(incCource).getCity().isEmpty() && !participantServerdetail.get(incCource).getCity().equalsIgnoreCase("null")) {
						slNewCall.bindString(6, participantServerdetail.get(incCource).getCity().trim() + "");
                    }

                    if (participantServerdetail.get(incCource).getCountry() != null && ! participantServerdetail.get(incCource).getCountry().isEmpty() && !participantServerdetail.get(incCource).getCountry().equalsIgnoreCase("null")) {
						slNewCall.bindString(7, participantServerdetail.get(incCource).getCountry().trim() + "");
                    }

                    // New rows take the incoming course ids and role as sent, since there is
                    // nothing stored to merge with.
                    if (participantServerdetail.get(incCource).getCourseId() != null && ! participantServerdetail.get(incCource).getCourseId().isEmpty() &&  !participantServerdetail.get(incCource).getCourseId().equalsIgnoreCase("null")) {
						slNewCall.bindString(8,  participantServerdetail.get(incCource).getCourseId() + "");
                    }

                    if (participantServerdetail.get(incCource).getRole() != null && ! participantServerdetail.get(incCource).getRole().isEmpty() && !participantServerdetail.get(incCource).getRole().equalsIgnoreCase("null")) {
						slNewCall.bindString(9, participantServerdetail.get(incCource).getRole() + "");
                    }

                    if (participantServerdetail.get(incCource).getParticipantId() != null && ! participantServerdetail.get(incCource).getParticipantId().isEmpty() && !participantServerdetail.get(incCource).getParticipantId().equalsIgnoreCase("null")) {
						slNewCall.bindString(10, participantServerdetail.get(incCource).getParticipantId()+"");
                    }

                    if (participantServerdetail.get(incCource).getFacebookUrl() != null && ! participantServerdetail.get(incCource).getFacebookUrl().isEmpty() && !participantServerdetail.get(incCource).getFacebookUrl().equalsIgnoreCase("null")) {
						slNewCall.bindString(11, participantServerdetail.get(incCource).getFacebookUrl()+"");
                    }
                    if (participantServerdetail.get(incCource).getTwitterUrl() != null && ! participantServerdetail.get(incCource).getTwitterUrl().isEmpty() && !participantServerdetail.get(incCource).getTwitterUrl().equalsIgnoreCase("null")) {
						slNewCall.bindString(12, participantServerdetail.get(incCource).getTwitterUrl()+"");
                    }
                    if (participantServerdetail.get(incCource).getLinkedinUrl() != null && ! participantServerdetail.get(incCource).getLinkedinUrl().isEmpty() && !participantServerdetail.get(incCource).getLinkedinUrl().equalsIgnoreCase("null")) {
						slNewCall.bindString(13, participantServerdetail.get(incCource).getLinkedinUrl()+"");
                    }
                    if (participantServerdetail.get(incCource).getUserDetail() != null && ! participantServerdetail.get(incCource).getUserDetail().isEmpty() && !participantServerdetail.get(incCource).getUserDetail().equalsIgnoreCase("null")) {
						slNewCall.bindString(14, participantServerdetail.get(incCource).getUserDetail()+"");
                    }

					if (participantServerdetail.get(incCource).getImageArr() != null && ! participantServerdetail.get(incCource).getImageArr().trim().isEmpty() && !participantServerdetail.get(incCource).getImageArr().equalsIgnoreCase("null")) {
						slNewCall.bindString(15, participantServerdetail.get(incCource).getImageArr()+"");
                    }

					if (participantServerdetail.get(incCource).getInterest() != null && ! participantServerdetail.get(incCource).getInterest().trim().isEmpty() && !participantServerdetail.get(incCource).getInterest().equalsIgnoreCase("null")) {
						slNewCall.bindString(16, participantServerdetail.get(incCource).getInterest()+"");
                    }

					if (participantServerdetail.get(incCource).getOrganisation() != null && ! participantServerdetail.get(incCource).getOrganisation().trim().isEmpty() && !participantServerdetail.get(incCource).getOrganisation().equalsIgnoreCase("null")) {
						slNewCall.bindString(17, participantServerdetail.get(incCource).getOrganisation()+"");
                    }

					if (participantServerdetail.get(incCource).getDesignation() != null && ! participantServerdetail.get(incCource).getDesignation().trim().isEmpty() && !participantServerdetail.get(incCource).getDesignation().equalsIgnoreCase("null")) {
						slNewCall.bindString(18, participantServerdetail.get(incCource).getDesignation()+"");
                    }

					// Clearing the insert bindings matters for the same reason as in the update
					// branch: skipped slots have to stay NULL for the next row.
					slNewCall.execute();
					// reset binding value
					slNewCall.clearBindings();
				}

			}

			// Marking the transaction successful before endTransaction in the finally block
			// commits all updates and inserts together; if an exception is thrown first,
			// endTransaction rolls them all back.
			DBAdapter.database.setTransactionSuccessful();
			ApplicationUtil.getInstance().uploadListFromDB("participant", new String[]{"participant_server_id", "course_server_id", "role"}, "participant_server_id IN (" + str + ")", context);

			// Logs how many participants this call processed and the time it finished.
			logger.info("participant going to end--> " + participantServerdetail.size() + " time is===> " + ApplicationUtil.getDate());

		} catch (Exception e) {
			// The exception is passed on to the caller, so syncParticipantChunks records it and
			// returns false, while the finally block still ends the transaction and closes both
			// statements.
			throw e;
		} finally {

			DBAdapter.database.endTransaction();
			if (slNewCall != null) {
				slNewCall.close();
			}
			if (slUpdateCall != null) {
				slUpdateCall.close();
			}

		}

		/** return true */
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// A true result reports the worker as succeeded and a false one as a network failure; run
		// has no other outcome.
		if (syncParticipantChunks()) {

			logger.info("participant list to download starts process command called");
			/** send worker thread completion event to application */
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		} else {
			logger.info("participant list to download starts process command failed called");
			/** send failure event to the application */
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

	}

	@Override
	public final void setEntityID(String entityID) {
		// Stores the given id in entityId without checking it.
		entityId = entityID;

	}

	/**
	 * Example: ids "7" and "O'Neil" give "'7', 'O''Neil'", because sqlEscapeString wraps each id
	 * in single quotes and doubles any quote inside; a null participant or id becomes NULL, which
	 * matches no row in an IN list.
	 */
	private static String toSqlInList(ArrayList<ParticipantListDTO> participants) {
		StringBuilder sb = new StringBuilder();
		for (ParticipantListDTO participant : participants) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			String id = participant == null ? null : participant.getParticipantId();
			sb.append(id == null ? "NULL" : DatabaseUtils.sqlEscapeString(id));
		}
		return sb.toString();
	}

	/**
	 * Returns true when the comma separated list holds the given item as a whole entry.
	 */
	private static boolean containsItem(String csv, String item) {
		if (csv == null || item == null) {
			return false;
		}
		// Entries are compared after trimming both sides, so "3, 5" holds "5", but "12,3" does not
		// hold "1" because only whole entries match.
		for (String part : csv.split(",")) {
			if (part.trim().equals(item.trim())) {
				return true;
			}
		}
		return false;
	}




}
