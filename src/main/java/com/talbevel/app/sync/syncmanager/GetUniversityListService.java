/*
 * Fetches the list of universities from the central server and keeps the chosen one in the
 * "central_activtaed" preferences. createRequestParams picks the query string from the application
 * difference key and the configured short code, and must run before run, which parses the reply,
 * saves the list unless the short code is one of two excluded ones, stores the result in
 * serviceResponse and fires a worker event. The static helpers share that preferences file and a
 * fixed logo file name: saveUniversityList treats the first list entry as selected,
 * saveSelectedUniversity also stores its server address, support email, colour and submission
 * mode, and getSavedUniversity reads the selection back.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.UniversityArrayListDTO;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Web service call that fetches the university list from the central server.
 */
public class GetUniversityListService extends SyncBaseActivity implements Runnable {
    public GetUniversityListService() {
        this.entityClassName = "GetCommunityListService";
        this.serviceName = "/get_universities.php?pw=PASSWORD_PLACEHOLDER";
        this.isUIThread = true;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> newParams = new HashMap<String, String>();
        newParams.put("wsfunction", "/get_universities.php?pw=PASSWORD_PLACEHOLDER");
        newParams.put("client_received", "");

        // Only key values 3, 4 and 5 can add the university_shortname parameter, and the key is
        // looked up again for each comparison; with key 4 and short code "abc" the URL ends in
        // "&application=m3&university_shortname=abc", while key 2 gets the plain "&application=m3"
        // form.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3 || ApplicationUtil.checkApplicationDifferenceKey(context) == 4
                || ApplicationUtil.checkApplicationDifferenceKey(context) == 5) {
            // These application types may be bound to a single university short code.
            if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("maple") ||
                    ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("automation")) {
                // The two short codes checked here get the same URL as the general branch below,
                // without university_shortname.
                this.serviceURL = StringHelper.concat(new StringBuilder(), ApplicationConstantBase.CENTRAL_SERVER_URL,
                        "/get_universities.php?pw=PASSWORD_PLACEHOLDER&application=m3");
            } else {
                this.serviceURL = ApplicationConstantBase.CENTRAL_SERVER_URL
                        + "/get_universities.php?pw=PASSWORD_PLACEHOLDER&application=m3&university_shortname="
                        + ApplicationConstantBase.UNIVERSITY_SHORT_CODE;
            }
        } else {
            this.serviceURL = StringHelper.concat(new StringBuilder(), ApplicationConstantBase.CENTRAL_SERVER_URL,
                    "/get_universities.php?pw=PASSWORD_PLACEHOLDER&application=m3");
        }
        this.setInputParameters(newParams);
    }

    @Override
    public final Object getServiceResponse() {
        return this.serviceResponse;
    }

    @Override
    public final void run() {
        try {
            HTTPResponseDTO cachedResponse = null;

            cachedResponse = getResponseFromServer();

            if (cachedResponse != null) {
                this.networkSuccessMessage = "/get_universities.php?pw=PASSWORD_PLACEHOLDER" + this.serviceURL;
                ResponseParser parser = ResponseParser.getInstance();
                // The parsed result becomes serviceResponse for every short code; only the saving
                // below depends on the code.
                UniversityArrayListDTO universityListCallBackDTO = parser.parseCommunityDetail(cachedResponse);

                if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("maple")
                        || ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("automation")) {
                } else {
                    //Save University data in preference
                    saveUniversityList(context, universityListCallBackDTO.getListDto());
                }

                this.serviceResponse = universityListCallBackDTO;
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerSucceed(this);
            } else {
                this.networkFailedMessage = "/get_universities.php?pw=PASSWORD_PLACEHOLDER" + this.serviceURL;
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerFailed(this);
            }
        } catch (Exception e) {
            this.exceptionMessage = e;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventWorkerFailed(this);

            StringBuilder fileFailed = new StringBuilder();
            fileFailed.append("/get_universities.php?pw=PASSWORD_PLACEHOLDER" + this.serviceURL);
            this.networkFailedMessage = fileFailed.toString();
        }
    }

    /**
     * @param context
     * @param list    to save University login data
     */
    public static void saveUniversityList(Context context, ArrayList list) {

        //Set Logo Image.
        UniversityDTO dto = (UniversityDTO) list.get(0);
        //File name
        String fileName = "central_university.png";
        // The first entry becomes the selected university; its logo address is
        // CENTRAL_SERVER_DEVICE_URL, the short name, a slash and the logo path, so short name
        // "abc" and logo "logo.png" give the device URL followed by "abc/logo.png".
        String imageURL = ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL + dto.getUniversityShortname() + "/" +
                dto.getUniversityLogoUrl();
        String filePath = ApplicationUtil.getUniversityFolderPath();
        ApplicationUtil.decodeImgToFile(imageURL, filePath, fileName);//Store image in the university folder.


        SharedPreferences pref = context.getSharedPreferences("central_activtaed", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        //Save List
        Gson gson = new Gson();
        // The whole list and its first entry are serialised separately, so selected_university
        // holds the same data as the list's first element; server_url and the other keys written
        // by saveSelectedUniversity are left as they were.
        String listResponse = gson.toJson(list);

        //Save object
        Gson object = new Gson();
        String objectResponse1 = object.toJson(dto);


        //Store university service response
        editor.putString("university_service_response", listResponse);

        //Store selected university model
        editor.putString("selected_university", objectResponse1);

        editor.apply();
    }

    /**
     * Nothing here catches exceptions: a null colour object makes getUniversityColors throw before
     * apply, so none of the keys from this call are stored, though the logo step has already run.
     */
    public static void saveSelectedUniversity(Context context, UniversityDTO dto) {
        //Set Logo Image.

        //File name
        String fileName = "central_university.png";
        String imageURL = ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL + dto.getUniversityShortname() + "/" +
                dto.getUniversityLogoUrl();
        String filePath = ApplicationUtil.getUniversityFolderPath();
        // Passes the same file name and folder as saveUniversityList does.
        ApplicationUtil.decodeImgToFile(imageURL, filePath, fileName);//Store image in the university folder.


        SharedPreferences pref = context.getSharedPreferences("central_activtaed", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        //Save object
        Gson object = new Gson();
        String objectResponse1 = object.toJson(dto);

        //Store selected university model
        editor.putString("selected_university", objectResponse1);
        editor.putString("server_url", dto.getUniversityBaseurl());
        editor.putString("support_email", dto.getUniversitySupportemail());
        editor.putString("theme_color", dto.getUniversityColor().getUniversityColors());
        editor.putString("submissionMode", dto.getModSubmissionType());

        editor.apply();
    }

    /**
     * With nothing saved, the empty default makes Gson return null, and that null replaces the
     * fresh DTO, so callers can get null; only a parse exception leaves the empty UniversityDTO to
     * be returned.
     */
    public static UniversityDTO getSavedUniversity(Context context) {
        UniversityDTO dto = new UniversityDTO();
        try {
            SharedPreferences pref = context.getSharedPreferences("central_activtaed", context.MODE_PRIVATE);
            String object = pref.getString("selected_university", "");
            Gson gson = new Gson();
            dto = gson.fromJson(object, UniversityDTO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dto;
    }

}
