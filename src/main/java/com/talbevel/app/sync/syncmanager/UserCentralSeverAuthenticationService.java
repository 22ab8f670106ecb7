/*
 * Checks the university account against the central server and loads the university's details,
 * menu and labels, as a sync worker driven by SyncEventManager events. When run finds no stored
 * response it fetches one into pendingUpload; when pendingUpload is set, it parses the university
 * detail and starts a json_parser service for the menu JSON. internalNetworkSucceed handles the
 * menu response, then starts a second service for the label JSON. On the label response it either
 * downloads the university's images and saves the details, or reports success straight away. The
 * menu and label paths, universityDetail and pendingAssetDownloads are shared state across these
 * callbacks, so the menu response must be handled before the label request is issued.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import app.sync.DownloadTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LabelDTO;
import com.talbevel.app.bean.MenuDTO;
import com.talbevel.app.bean.UniversityDetailMainDTO;
import com.talbevel.app.entities.UniversityEntity;
import com.talbevel.app.interfaces.OnTaskCompleted;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import app.parser.ResponseParser;

/**
 * Acts as a Runnable sync worker, receives download callbacks through OnTaskCompleted, and
 * receives internal json_parser service events through ISyncInternalNetworkSubscriber.
 */
public class UserCentralSeverAuthenticationService extends SyncBaseActivity
        implements Runnable, OnTaskCompleted, ISyncInternalNetworkSubscriber {

    /**
     * Set in loadUniversityDetail, and later matched against each service URL to tell whether a
     * response is the menu or the label one.
     */
    public  String labelJsonPath,menuJsonPath;
    /**
     * Raw HTTPResponseDTO results of the menu and label requests, kept after they are parsed.
     */
    public Object menuResponse,labelResponse;
    /**
     * Holds the central server response between runs; a non-null value makes run parse it instead
     * of fetching again.
     */
    public String pendingUpload = null;


    /**
     * Filled by the parser and then enriched with menus and labels; it is also the object reported
     * as serviceResponse.
     */
    public UniversityDetailMainDTO universityDetail;

    /**
     * Counts the download callbacks still expected before success is fired. With application key 2
     * it starts at 2, so the first callback lowers it to 1 and returns, and the second lowers it
     * to 0 and reports success.
     */
    private int pendingAssetDownloads;

    public UserCentralSeverAuthenticationService() {
        entityClassName = "UserCentralSeverAuthenticationService";
        serviceName = "https://stagecentral.example/check_central_user.php";
        // Registering here means every internal network event reaches this worker until one of the
        // paths below removes the subscription.
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
        initializeLogger();
        setIsPrior(true);
    }

    /**
     * @return Object Gets the Service Response Object.
     */
    @Override
    public Object getServiceResponse() {
        return serviceResponse;
    }

    /**
     * Updates the network worker progress for the current file download status.
     *
     * @param arg0 the current network service object.
     * @param arg1 the file download status flag.
     */
    @Override
    public void updateFileProgress(INetworkService arg0, boolean arg1) {

    }

    /**
     * Chooses a server URL from SERVICE_URL or, if that is empty, from the "server_url" preference
     * (default empty), and builds serviceURL from CENTRAL_SERVER_URL and the university short
     * code.
     */
    @Override
    public void createRequestParams() {
        try {

            String serverUrl;
            if(!ApplicationConstantBase.SERVICE_URL.isEmpty()){
                serverUrl = ApplicationConstantBase.SERVICE_URL;
            } else {
                SharedPreferences prefs = context.getSharedPreferences("central_activtaed", Context.MODE_PRIVATE);
                MLog.warn("We have the shared preference here on resume"+prefs);
                serverUrl = prefs.getString("server_url", "");
            }


            // The entity DTO must be a UniversityDetailMainDTO, or the cast throws and is only
            // logged by the catch below.
            universityDetail = (UniversityDetailMainDTO)getEntityDTO();

            // The multipart entity is created in browser-compatible mode and no parts are added to
            // it here.
            setMultipartRequestParameter(new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE));

            MLog.warn("Encoded service url while central service"+URLEncoder.encode(serverUrl,"utf-8"));
            serviceURL  = ApplicationConstantBase.CENTRAL_SERVER_URL+"/get_universities.php?pw=PASSWORD_PLACEHOLDER&university_shortname="+ApplicationConstantBase.UNIVERSITY_SHORT_CODE;

        } catch (Exception exp) {
            ApplicationUtil.loggerInfo(exp);
        }
    }


    public void downloadUniversityAssets(){
        // widget.png reports no completion (DownloadTask skips its callback), so it is not counted.
        pendingAssetDownloads = ApplicationUtil.checkApplicationDifferenceKey(context)==2 ? 2 : 1;
        // Only the first density entry is used; it becomes the local file name for the logo
        // download.
        String deviceDensity=ApplicationUtil.getPhoneDensityUrl().get(0);
        DownloadTask downloadTask = new DownloadTask(context, deviceDensity,this, 1);
        // This worker is passed as the completion callback. onTaskCompleted then reports the
        // result once all downloads have completed.
        downloadTask.execute(ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL+"/"+universityDetail.getUserDTO().getUniversityShortname()+"/"+universityDetail.getUserDTO().getUniversitylogourl().getUniversityLogo().getHdpi());
        DownloadTask downloadTaskws = new DownloadTask(context,"widget.png",this,1);
        downloadTaskws.execute(ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL+"/"+universityDetail.getUserDTO().getUniversityShortname()+"/"+universityDetail.getUserDTO().getUni_widget());

        // Key 2 adds a conference image taken from the university's own base URL, which is why the
        // counter above starts at 2 in that case.
        if(ApplicationUtil.checkApplicationDifferenceKey(context)==2)
        {
            DownloadTask downloadTaskwk = new DownloadTask(context,"conference.png",this,1);
            downloadTaskwk.execute(universityDetail.getUserDTO().getUniversityBaseurl()+"/"+universityDetail.getUserDTO().getUniversitylogourl().getUniversityLogo().getHdpi());
        }
    }


    /**
     * Parses the university details and requests the menu json for the current application type.
     *
     * @param p_excObj the object to parse.
     */
    public void loadUniversityDetail(Object p_excObj) {
        // Student paths are the default; they stay in place if no network service can be created.
        try {
            universityDetail = ResponseParser.getInstance().parseUniversityDetail(context,p_excObj);

            menuJsonPath = "/local/mobile_files/json/student_menu.json";
            labelJsonPath = "/local/mobile_files/json/student_label.json";

            INetworkService networkService = SyncManager
                    .createService(GetCommonJsonService.class);

            if (networkService != null) {

                // Key 2 selects the community files and key 3 the parent menu; for other keys the
                // package check picks the teacher or the student menu. All keys except 2 use the
                // student label file.
                if(ApplicationUtil.checkApplicationDifferenceKey(context)==2)
                {
                    menuJsonPath = "/local/mobile_files/json/community_menu.json";
                    labelJsonPath = "/local/mobile_files/json/community_label.json";
                }else  if(ApplicationUtil.checkApplicationDifferenceKey(context)==3){
                    menuJsonPath = "/local/mobile_files/json/parent_menu.json";
                    labelJsonPath = "/local/mobile_files/json/student_label.json";
                }else {
                    if(ApplicationUtil.checkApplicationPackage(context)){
                        menuJsonPath = "/local/mobile_files/json/teacher_menu.json";
                        labelJsonPath = "/local/mobile_files/json/student_label.json";
                    }else{
                        menuJsonPath = "/local/mobile_files/json/student_menu.json";
                        labelJsonPath = "/local/mobile_files/json/student_label.json";
                    }
                }

                // The entity ID carries the JSON path and the course ID carries the university's
                // folder on the device server, built from its short name.
                networkService.setEntityID(menuJsonPath);
                networkService.setCourseID(ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL+"/"+universityDetail.getUserDTO().getUniversityShortname());
                networkService.setModuleType("centralusercheck");
                networkService.setContext(context);
                networkService.setInput();
            }
            // Starting the service goes through SyncEventManager, which calls
            // startInternalNetworkHit on subscribers such as this one.
            SyncEventManager.getInstance().fireEventStartInternalNetworkService(networkService);


        } catch (Exception exception) {
            // The failure details are recorded before rethrowing, so the catch in run can report
            // them.
            exceptionMessage = exception;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
            // The caller's catch in run() reports the failure.
            throw exception;
        }
    }


    /**
     * This method is called by the network subscriber back on an internal event.
     *
     * @param subject The subject object that the subscriber is monitoring.
     */
    @Override
    public void internalNetworkSucceed(INetworkService subject) {

        // Only json_parser services are handled; events from other services that reach this
        // subscriber are ignored.
        if (subject.getServiceName() != null && subject.getServiceName().equals("json_parser")) {

            // A response counts as the menu one when its URL contains menuJsonPath; otherwise it
            // is checked against labelJsonPath.
            if(subject.getServiceURL().contains(menuJsonPath)){
                menuResponse=subject.getServiceResponse();

                UniversityDetailMainDTO parsedDetail = null;
                String menuJson = ((HTTPResponseDTO) menuResponse).getServiceResponse();
                Gson gson = new Gson();
                try {
                    MenuDTO menus = gson.fromJson(menuJson, MenuDTO.class);
                    universityDetail.getUserDTO().setMenus(menus);
                    parsedDetail = universityDetail;
                } catch (Exception e) {
                    // fall back to the menu bundled with the application
                    try {
                        InputStream stream;
                        // The bundled menu follows the application key: 1 uses the teacher or
                        // student menu by package, 3 parent, 4 kid, 5 teacher, and any other key
                        // the student menu.
                        if(ApplicationUtil.checkApplicationDifferenceKey(context)==1){
                            if(ApplicationUtil.checkApplicationPackage(context)){
                                stream = context.getResources().openRawResource(R.raw.teacher_menu);
                            }else{
                                stream = context.getResources().openRawResource(R.raw.menu_student);
                            }
                        }else if(ApplicationUtil.checkApplicationDifferenceKey(context)==3){
                            stream = context.getResources().openRawResource(R.raw.parent_menu);
                        }else if(ApplicationUtil.checkApplicationDifferenceKey(context)==4){
                            stream = context.getResources().openRawResource(R.raw.student_menu_kid);
                        }else if(ApplicationUtil.checkApplicationDifferenceKey(context)==5){
                            stream = context.getResources().openRawResource(R.raw.teacher_menu);
                        }else {
                            stream = context.getResources().openRawResource(R.raw.menu_student);
                        }
                        // The whole raw resource is read into one buffer sized by available(), and
                        // then decoded as UTF-8 JSON.
                        byte[] buffer = new byte[stream.available()];
                        stream.read(buffer);
                        stream.close();
                        String localMenuJson = new String(buffer, "UTF-8");
                        MenuDTO menus = gson.fromJson(localMenuJson, MenuDTO.class);
                        universityDetail.getUserDTO().setMenus(menus);
                        Log.e("getModuleMenusFromLocal", localMenuJson);
                        parsedDetail = universityDetail;
                    } catch (IOException ioException) {
                        Log.e("getModuleMenusFromLocal", ioException.getMessage());
                        ioException.printStackTrace();
                        // If even the bundled menu cannot be read, the worker unsubscribes and
                        // reports failure, and the label request is never started.
                        exceptionMessage = ioException;
                        networkFailedMessage = subject.getServiceName() + subject.getServiceURL();
                        SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                        SyncEventManager.getInstance().fireEventNetworkFailed(this);
                        return;
                    }
                }
                universityDetail=parsedDetail;

                // The label request is issued only after the menus are set, which keeps the
                // menu-then-label order the label branch relies on.
                INetworkService networkService = AppHelpers.createService(GetCommonJsonService.class);

                if (networkService != null) {
                    networkService.setEntityID(labelJsonPath);
                    networkService.setCourseID(ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL+"/"+universityDetail.getUserDTO().getUniversityShortname());
                    networkService.setModuleType("centralusercheck");
                    networkService.setContext(context);
                    networkService.setInput();
                }

                SyncEventManager.getInstance().fireEventStartInternalNetworkService(networkService);
            }else if(subject.getServiceURL().contains(labelJsonPath)){
                // The label response is the last internal event this worker needs, so it
                // unsubscribes before processing it.
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);

                labelResponse=subject.getServiceResponse();

                String labelJson = ((HTTPResponseDTO) labelResponse).getServiceResponse();
                Gson gson = new Gson();
                StringHelper.debugLog("What is null here 4", labelJson, "Some");
                LabelDTO labels = gson.fromJson(labelJson, LabelDTO.class);
                universityDetail.getUserDTO().setLabelData(labels);
                Log.d("Some", "What is null here 2" + context + labels + labels.getLabelData());
                // The parsed labels are also stored in ModuleLabelSingleton with the context, in
                // addition to the user DTO.
                ModuleLabelSingleton.setModuleLabel(labels, context);


                try{
                    // SITE_URL_IS_HTTPS is a global flag that is true whenever the base URL
                    // contains "https", ignoring case.
                    if(ApplicationUtil.containsIgnoreCase(universityDetail.getUserDTO().getUniversityBaseurl(),"https")){
                        ApplicationConstantBase.SITE_URL_IS_HTTPS=true;

                    }else{
                        ApplicationConstantBase.SITE_URL_IS_HTTPS=false;

                    }


                    // current_modified_time holds the locally stored time and last_modified_time
                    // the server's. With no stored row the local time is 0, so any positive server
                    // time counts as newer. If the lookup throws, both stay 0 and no refresh
                    // happens.
                    int current_modified_time = 0;
                    int last_modified_time = 0;
                    try {
                        String last_timer = ApplicationUtil.getInstance().getColumnFormTable(context, "user_unversity_detail", new String[] { "modified_time" }, null);
                        if(last_timer!=null){
                            current_modified_time = Integer.parseInt(last_timer);
                        }else {
                            current_modified_time = 0;
                        }
                        last_modified_time = universityDetail.getUserDTO().getModified_time();
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }


                    // A refresh needs status "success" and a strictly newer server time; for
                    // example, stored 100 and server 150 refresh, while equal times report success
                    // without saving.
                    if(universityDetail.getStatus().trim().equals("success") && (current_modified_time < last_modified_time)){
                        String id= ApplicationUtil.getInstance().getColumnFormTable(context, "user_unversity_detail", new String[] { "server_id" }, "");
                        if(id!=null){
                            // The details are saved only when the stored server_id matches the new
                            // university ID, ignoring case, or when no ID is stored. A different
                            // university's ID reports success without downloading or saving.
                            if(id.equalsIgnoreCase(universityDetail.getUserDTO().getUniversityId())){
                                // Success is not fired here; it comes from onTaskCompleted once
                                // the counted downloads report back.
                                downloadUniversityAssets();
                                try {
                                    UniversityEntity universityEntity=new UniversityEntity(context);
                                    universityEntity.saveUniDetails(universityDetail.getUserDTO());
                                }catch (Exception ex){
                                    // A save error is only logged, so the download callbacks still
                                    // report success.
                                    ApplicationUtil.loggerInfo(ex);
                                }
                            } else {
                                serviceResponse=universityDetail;
                                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                            }
                        }else {
                            downloadUniversityAssets();
                            try {
                                UniversityEntity universityEntity=new UniversityEntity(context);
                                universityEntity.saveUniDetails(universityDetail.getUserDTO());
                            }catch (Exception ex){
                                ApplicationUtil.loggerInfo(ex);
                            }
                        }
                    }else {
                        // Nothing changed on the server side, so the parsed detail is returned at
                        // once without downloads.
                        serviceResponse=universityDetail;
                        SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                    }
                }
                catch (Exception e){
                    // Any error in the refresh decision reports the worker as failed, with the
                    // service name and URL as the message.
                    ApplicationUtil.loggerInfo(e);
                    exceptionMessage = e;
                    networkFailedMessage = serviceName + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                }
            }
        }
    }



    /**
     * Called before an internal network service is started.
     *
     * @param subject The subject object that the subscriber is monitoring.
     */
    @Override
    public void startInternalNetworkHit(INetworkService subject) {
        // Each json_parser service started through SyncEventManager is run here via AppHelpers.
        if (subject.getServiceName() != null && subject.getServiceName().equals("json_parser")) {
            AppHelpers.executeService(subject);
        }
    }

    /**
     * Called when an internal network service fails; reports this worker as failed.
     *
     * @param subject The subject object that the subscriber is monitoring.
     */
    @Override
    public void internalNetworkFailed(INetworkService subject) {
        try {
            // Both the menu and the label failure unsubscribe the worker and report it as failed.
            if (subject.getServiceName() != null && subject.getServiceName().equals("json_parser")) {
                networkFailedMessage = subject.getServiceName() + subject.getServiceURL();
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                if (subject.getServiceURL().equalsIgnoreCase(menuJsonPath)) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                }
            }
        }catch (Exception ex){
            // An exception here, for example from a null service URL, still reports failure, but
            // the subscription is kept.
            networkFailedMessage = subject.getServiceName() + subject.getServiceURL();
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }




    @Override
    public void onMultipleFileDownloadComplete() {

    }


    @Override
    public void onTaskCompleted(boolean result, String downloadFileLocation,
                                String mimeType, boolean fileExist) {
        // Runs for each download that reports back to this worker; success is reported once,
        // after the last asset completes. An asset only changes the look, so one that failed to
        // download does not fail the organisation's check.
        if (--pendingAssetDownloads > 0) {
            return;
        }
        // Reached when the counter drops to 0 or below, so any further callbacks fire success
        // again.
        serviceResponse = universityDetail;
        SyncEventManager.getInstance().fireEventWorkerSucceed(this);
    }

    @Override
    public void run() {
        try {
            // The first pass stores the server response and fires network success, so a later run
            // call takes this parse branch.
            if (pendingUpload != null) {
                loadUniversityDetail(pendingUpload);

            }else{

                // A null response means the central server check failed, and it is reported as
                // such.
                pendingUpload = getUploadONServer();
                if (pendingUpload == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        }catch (Exception exception) {
            // This also catches exceptions rethrown by loadUniversityDetail, after that method has
            // unsubscribed the worker.
            exceptionMessage = exception;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
