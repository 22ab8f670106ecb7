/*
 * Sends the signed-in user's profile to the server and then marks the local user row as synced.
 * createRequestParams reads profile columns from the local "user" table into a LoginDTO and builds
 * a hashed device token from the current Unix time and access token. It fills both the input
 * parameter map and a query-string URL, and records the chosen user id in userServerId. run
 * fetches the response, parses it into loginResult and passes it to saveUserInfoLocally, whose
 * where clause uses the userServerId set by createRequestParams. It then reports success or
 * failure through SyncEventManager.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncNetworkBaseActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class UpdateUserInfoSyncService extends SyncNetworkBaseActivity implements Runnable, INetworkService {

    /**
     * Parsed server reply from the last successful run. It stays null until then and is what
     * getServiceResponse returns.
     */
    public LoginDTO loginResult = null;
    public final ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
    /**
     * User id that was sent in the request. saveUserInfoLocally reuses it to find the row to
     * update, so it is empty until createRequestParams has run.
     */
    public String userServerId = "";

    public UpdateUserInfoSyncService() {
        entityClassName = "UpdateUserInfoSyncService";
        serviceName = "local_talbevel_app_update_user_profile";
        setIsPrior(true);

    }

    @Override
    public final void createRequestParams() {

        String userNameRequest;
        LoginDTO userDTO = new LoginDTO();
        // a parent account sends the parent's profile unless the parent id is "1"
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3 &&
                !ApplicationUtil.userNameParent.isEmpty() && !"1".equals(ApplicationUtil.userIdParent)) {
            userNameRequest = ApplicationUtil.userIdParent;
        } else {
            userNameRequest = ApplicationUtil.userId;
        }
        // The id is quoted straight into the where clause by string concatenation.
        String queryString="user_server_id='"+userNameRequest+"'";
        // The loop below reads values by position, so indexes 0 to 9 must keep the order of this
        // column array.
        ArrayList<ArrayList<String>> userUiList = ApplicationUtil.getInstance().
                uploadListFromDB("user",new String[]{"city","first_name","last_name","email",
                        "country","user_server_id","user_modified_time","phone1","phone2","image"},
                        queryString,context);
        if (userUiList != null && userUiList.size() > 0) {
            // Each matching row overwrites the same DTO, so with several rows the last one wins.
            // With no rows the DTO keeps its defaults.
            for (int i = 0; i < userUiList.size(); i++) {
                ArrayList<String> userList = userUiList.get(i);
                userDTO.setCity(userList.get(0));   //city
                userDTO.setFname(userList.get(1));  //first_name
                userDTO.setLname(userList.get(2));  //last_name
                userDTO.setEmail(userList.get(3));  //email
                // A country stored as the literal text "null" becomes an empty string.
                if(userList.get(4).equals("null")){
                    userDTO.setCountry("");
                }else{
                    userDTO.setCountry(userList.get(4)); //country
                }
                userDTO.setUserid(userList.get(5)); //user_server_id
                // Integer.parseInt throws NumberFormatException if user_modified_time is not a
                // whole number, and this method has no catch.
                int modifiedTime = Integer.parseInt(userList.get(6));    //user_modified_time
                String time=String.valueOf(++modifiedTime);
                // When EMAIL_LOGIN is 0, a non-empty phone without "+91" is prefixed with "+91-",
                // so "12345" becomes "+91-12345". Null, empty or already-prefixed values pass
                // unchanged.
                if(ApplicationConstantBase.EMAIL_LOGIN==0) {
                    if (userList.get(7) != null && !userList.get(7).equals("")
                            && !userList.get(7).contains("+91")) {
                        userDTO.setPhone1("+91-" + userList.get(7));
                    } else
                        userDTO.setPhone1(userList.get(7));
                }else{
                    userDTO.setPhone1(userList.get(7));
                }
                userDTO.setPhone2(userList.get(8)); //phone2
                // A null image column is sent as "0".
                if(userList.get(9)!=null)
                    userDTO.setImageURL(userList.get(9)); //imageUrl
                else
                    userDTO.setImageURL("0"); //imageUrl
            }
        }
        // The same Unix-time string is used as the device timestamp, as timemodified and inside
        // both token hashes.
        long timeStamp= ApplicationUtil.getCurrentUnixTime();
        String imei = String.valueOf(timeStamp);
        HashMap<String, String> paramasUpdate = new HashMap<>();
        String wstoken=ApplicationUtil.accessToken;

        // putTwoAndNewBuilder receives the map and the wstoken and wsfunction pairs. The builder
        // it returns is extended with the timestamp, the access token and the salt, and
        // convertPassMd5 hashes that text into ws_device_token.
        String tokenLocal = ApplicationUtil.convertPassMd5(AppHelpers.putTwoAndNewBuilder("wstoken", ApplicationUtil.accessToken, "wsfunction",
                "local_talbevel_app_update_user_profile", paramasUpdate).append(imei).append(wstoken)
                .append("<APP_TOKEN_SALT>").toString());
        paramasUpdate.put("ws_device_token", tokenLocal);
        paramasUpdate.put("ws_device_timestamp", imei);
        paramasUpdate.put("userid", userDTO.getUserid());
        paramasUpdate.put("firstName", userDTO.getFname());
        paramasUpdate.put("lastName", userDTO.getLname());
        paramasUpdate.put("phoneNumber", userDTO.getPhone1());
        paramasUpdate.put("city", userDTO.getCity());
        // Country is always sent empty, whatever value was read above.
        paramasUpdate.put("country", "");
        paramasUpdate.put("email", userDTO.getEmail());
        paramasUpdate.put("timemodified", imei);
        paramasUpdate.put("itemid", userDTO.getImageURL());
        this.userServerId = userDTO.getUserid();
        // This URL repeats the request fields as query parameters. Its device token is the hash of
        // timestamp, access token and salt only, and it sends itemid as 0.
        String finalUrl = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?" + "wstoken"
                + "=" + lgnDTO.getToken() + "&" + "wsfunction" + "="
                + "local_talbevel_app_update_user_profile"+"&"+ "ws_device_token"+"="+ ApplicationUtil.convertPassMd5((imei + wstoken + "<APP_TOKEN_SALT>"))+
                "&" + "ws_device_timestamp" + "=" + imei + "&" + "userid"+"="+userDTO.getUserid()+"&" +"firstName"+"="+userDTO.getFname()+"&"+
                "lastName"+"="+userDTO.getLname()+"&"+"phoneNumber"+"="+userDTO.getPhone1()+"&"+
                "city"+"="+userDTO.getCity()+"&"+"country"+"=&"+"email"+"="+userDTO.getEmail()+"&"+
                "itemid"+"=0"+"&"+"timemodified"+"="+imei;

        // serviceURL is also appended to the success and failure messages set in run.
        this.serviceURL = " " + finalUrl;

        setInputParameters(paramasUpdate);
    }


    /**
     * saving user info
     *
     * @param loginDto
     */
    public final void saveUserInfoLocally(LoginDTO loginDto) {

        ContentValues container = new ContentValues();
        // Clears server_update_flag and resets image to "0" for the user row.
        container.put("server_update_flag", 0);
        container.put("image","0");
        // checkApplicationPackage runs only when approval is 1, the difference key is not 3 and
        // the bundle check is neither 2 nor 3. Its result is not used.
        if (loginDto.getProfileupdateapproval() == 1) {
            if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {
                if (ApplicationUtil.checkApplicationBundle(context) != 3&&ApplicationUtil.checkApplicationBundle(context)!=2) {
                    ApplicationUtil.checkApplicationPackage(context);
                }
            }
        }
        String query = "user_server_id='" + userServerId + "'";
        applicationUtil.updateUserProfile("user", container, context, query, null);
    }


    @Override
    public final Object getServiceResponse() {
        return this.loginResult;
    }

    @Override
    public final void run() {

        try {

            HTTPResponseDTO responseFromServer = getResponseFromServer();

            if (responseFromServer != null) {

                networkSuccessMessage = "local_talbevel_app_update_user_profile" + serviceURL;
                loginResult = null;
                // If the parser returns null, getProfileupdateapproval in saveUserInfoLocally
                // throws and the catch below reports failure.
                loginResult = ResponseParser.getInstance().parseProfileUpdate(responseFromServer);

                saveUserInfoLocally(loginResult);
                // Success is fired only after the local row has been updated.
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);

            } else {

                networkFailedMessage = "local_talbevel_app_update_user_profile" + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);

            }
        } catch (Exception e) {

            // Any exception from fetching, parsing or saving is recorded and reported as a network
            // failure.
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = "local_talbevel_app_update_user_profile" + serviceURL;

        }

    }

    @Override
    public final void setEntityID(String schoolForumId) {
        // Stores the given id in entityId.
        this.entityId = schoolForumId;
    }

    @Override
    public final void setModuleType(String type) {
        super.setModuleType(type);
    }


}
