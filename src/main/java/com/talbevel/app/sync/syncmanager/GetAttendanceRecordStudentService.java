/*
 * Downloads one student's attendance records for a course, page by page, saving each page as it
 * arrives. createRequestParams reads the stored last timestamp, then builds the parameter map, the
 * request URL and a log copy of that URL with tokens masked; getEntityId supplies the course id.
 * downloadAttendancePages loops while the inherited counter clientReceived is below pageLimit.
 * Each page sets pageLimit from the server's total count, adds the page's record count to
 * clientReceived, and calls setInput before the next pass. run turns the boolean result into a
 * worker succeeded or network failed event.
 */
package com.talbevel.app.sync.syncmanager;

import android.util.Log;

import com.talbevel.app.bean.AttendanceArrayListSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

public class GetAttendanceRecordStudentService extends PageModuleBaseActivity implements Runnable
{
	public HTTPResponseDTO response=null;
	
	/**
	 * Starts as "0"; it is replaced by the stored configuration value and falls back to "0" if
	 * that value is null.
	 */
	public String lastTimestamp ="0";
	
	public GetAttendanceRecordStudentService() {
		super();
		entityClassName = "GetAttendanceRecordStudentService";
		serviceName = "local_melimucourse_student_course_attendance_service";
		initializeLogger();
		isUIThread=true;
	}

	@Override
	public void createRequestParams() {
		UserEntity user = new UserEntity();
		try {
			lastTimestamp = user.getConfigurationInfo("lasttimestamp");

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		if (lastTimestamp == null) {
			lastTimestamp = "0";
		}
		HashMap<String, String> composedQuery=new HashMap<String, String>();
		composedQuery.put("wsfunction","local_melimucourse_student_course_attendance_service");
		composedQuery.put("courseid", getEntityId());
		composedQuery.put("userid", lgnDTO.getUserid());
		composedQuery.put("lasttimestamp", lastTimestamp);
		composedQuery.put("localdevicetoken", lgnDTO.getLocalDeviceToken()+"");
		composedQuery.put("timestamp", lgnDTO.getTimeStamp()+"");
		// clientReceived goes into both the map and the URL, so every request carries the count of
		// records received so far.
		composedQuery.put("clientreceived", clientReceived+"");
		
		StringBuilder urlBuilder=new StringBuilder();
		urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
		urlBuilder.append("/webservice/rest/server.php?wsfunction="
				+ "local_melimucourse_student_course_attendance_service"
				+ "&wstoken=" + ApplicationUtil.accessToken + "&courseid="
				+ getEntityId() + "&userid=" + lgnDTO.getUserid()
				+ "&lasttimestamp=" + lastTimestamp + "&clientreceived="
				+ clientReceived);
		urlBuilder.append("&localdevicetoken="+ lgnDTO.getLocalDeviceToken()+"&timestamp=");
		urlBuilder.append(lgnDTO.getTimeStamp());
		urlBuilder.append("&moodlewsrestformat=json");
		serviceURL=urlBuilder.toString();
		// Only spaces are encoded; every other character is passed through as is.
		serviceURL=serviceURL.replace(" ", "%20");
		
		// same URL for logging, with the tokens masked
		StringBuilder urlBuilderforDebug=new StringBuilder();
		urlBuilderforDebug.append(ApplicationConstantBase.SERVICE_URL);
		urlBuilderforDebug.append("/webservice/rest/server.php?wsfunction="
				+ "local_melimucourse_student_course_attendance_service"
				+ "&wstoken=" + "****" + "&courseid="
				+ getEntityId() + "&userid=" + lgnDTO.getUserid()
				+ "&lasttimestamp=" + lastTimestamp + "&clientreceived="
				+ clientReceived);
		urlBuilderforDebug.append("&localdevicetoken="+ "****" +"&timestamp=");
		urlBuilderforDebug.append(lgnDTO.getTimeStamp());
		urlBuilderforDebug.append("&moodlewsrestformat=json");
		
		// Only the masked copy is written to the log.
		Log.e("URL Open Attendance", urlBuilderforDebug.toString());
		
		setInputParameters(composedQuery);
	}

	@Override
	public void run()
	{
		boolean returnStatus=downloadAttendancePages();
		if (returnStatus)
		{
			logger.info("topic blocks to download starts process command called");
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		} else
		{
			logger.info("topic blocks to download starts process command failed called");
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	public boolean downloadAttendancePages() {
		boolean updateStatus=false;
		Map<String, String> inputParams = getInputParameters();
		// No input parameters means nothing to fetch, which counts as success.
		if ((inputParams == null) || (getInputParameters().equals(""))) {
			updateStatus=true;
		}
		else {
			try {
				while (true) {
					// The loop continues only while fewer records have arrived than the last known
					// total.
					if (clientReceived < pageLimit) {

						response = getResponseFromServer();
						// A null response only sets the failure message; the code carries on to
						// the token and connection checks and the parse.
						if (response == null) {
							networkFailedMessage="local_melimucourse_student_course_attendance_service"+ serviceURL;
						} else {
							networkSuccessMessage = "local_melimucourse_student_course_attendance_service" + serviceURL;
						}
						String accessToken = ApplicationUtil.accessToken;
						// Without an access token the loop stops and reports failure.
						if (accessToken == null || accessToken.equals("")) {
							updateStatus = false;
							break;
						}
						else {
							if (ApplicationUtil.checkInternetConn(context)) {
								
								ResponseParser.getInstance().parseAttendanceArray(response);
								AttendanceArrayListSerialized[] listDto = ResponseParser.getInstance().parseAttendanceArray(response);

								if (listDto != null) {
									// Only the first array element supplies the status, the total
									// count and the records.
									if (listDto[0].getStatus().trim().equals("success")) {

										String counter = listDto[0]
												.getTotalcount();
										if (counter != null && !counter.isEmpty()) {
											// Trace with total "45" and pages of 20, 20 and 5:
											// clientReceived goes 0 to 20, then 40, then 45, and
											// equality ends the loop with success. A non-numeric
											// count makes parseInt throw, which the catch below
											// turns into failure.
											pageLimit = Integer.parseInt(counter);

										}
										clientReceived = clientReceived
												+ listDto[0].getListDto()
														.size();

										// save to database
										if (pageLimit > 0) {
											// updateStatus now holds the result of saveAttendance.
											// A failed save stops the loop, unless that page
											// already reached the total, in which case success is
											// set anyway.
											updateStatus = DBAdapter
													.getInstance(context)
													.saveAttendance(listDto[0], context);
											if (pageLimit == clientReceived) {
												updateStatus = true;
												break;
											} else if (pageLimit == clientReceived) {
												updateStatus = true;
												break;
											} else if (clientReceived > pageLimit) {
												updateStatus = true;
												break;
											} else {
												clientReceived = clientReceived;
												pageLimit = pageLimit;
												setInput();
												if (!updateStatus) {
													break;
												}
											}

										} else {
											DebugLog.debug("topic blocks content sync ","topic blocks list  have Blank Value");
											updateStatus = true;
											break;
										}
									} else {
										// A non-success status with total "0" means the student
										// has no attendance: pageLimit becomes -1 and the result
										// is success.
										if(listDto[0].getTotalcount()!=null && listDto[0].getTotalcount().equals("0")) {
											pageLimit=-1;
											updateStatus = true;
											break;
										} else {
											updateStatus = false;
											break;
										}
									}

								}else {
									updateStatus = false;
									break;
								}

							} else {
								updateStatus = false;
								break;
							}
						}

					}
					else {
						break;
					}
				}
			} catch (Exception e) {
				// Any exception from the fetch, parse or save gives failure, with the message set
				// from the service URL.
				exceptionMessage = e;
				networkFailedMessage = "local_melimucourse_student_course_attendance_service" + serviceURL;
				updateStatus = false;
			}
		}
		return updateStatus;
	}
	
	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public LoginDTO getServiceAuthParams() {
		return lgnDTO;
	}

	@Override
	public void setEntityID(String entityID) {
		this.entityId = entityID;
	}
}
