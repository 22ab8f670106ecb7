/*
 * Base for network service tasks: it gathers login data and request parameters, posts them to the
 * server and returns an HTTPResponseDTO, and it also has helpers for a multipart upload and a
 * stylesheet download. Callers first set the context, module type, sync mode and other inputs
 * through the setters, then call setInput. setInput fills a LoginDTO and the static server URL,
 * and then a subclass's createRequestParams builds the form parameters. getResponseFromServer or
 * getResponseFromURL then picks a URL and a timeout value and calls sendPostRequest, which posts
 * the parameters form-encoded over OkHttp and retries on failure. A static, lazily created list of
 * service names lives on the class and so is shared by every instance.
 */
package com.talbevel.app.sync.syncmanager;

import app.sync.TlsSocketFactory2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.log4j.Logger;

public abstract class SyncNetworkBaseActivity implements INetworkService
{

    private static final String TAG = SyncNetworkBaseActivity.class.getSimpleName();
    /**
     * Log4j logger for the URL, response and exception lines that the request methods write.
     */
    Logger mLog = Logger.getLogger(SyncNetworkBaseActivity.class.getName());

    /**
     * Must be set through setContext before setInput, sendLocalEvent or downloadFileFromServer,
     * because all three use it.
     */
    protected Context context;

    /**
     * Request body for getUploadONServer, which also takes its Content-Type header from it; it
     * must be set before that call.
     */
    protected MultipartEntity requestMultipartEntity;

    protected Object entityDTO;
    protected String entityClassName;
    protected LoginDTO lgnDTO;
    /**
     * Form fields set through setInputParameters and encoded by sendPostRequest as the POST body;
     * they must not be null when a request is sent.
     */
    protected Map<String, String> requestParameter;
    protected Exception exceptionMessage;
    protected String moduleType;
    protected String networkSuccessMessage;
    protected String networkFailedMessage;
    protected String workerSuccessMessage;
    protected String workerFailedMessage;
    protected boolean isPrior;
    protected String courseId;
    protected String entityId;
    /**
     * Static, so every instance shares it; getTotalServiceNameList creates it lazily,
     * setTotalServiceNameList replaces it and clearService empties it.
     */
    public static CopyOnWriteArrayList<String> totalServiceNameList;
    protected Object serviceResponse;
    protected boolean isUIThread;
    protected boolean isMultipart;
    protected String serviceName;
    protected String serviceURL;
    protected String dataString;
    protected String enteredDataString;
    protected String pushDataString;
    protected String entityTime;
    /**
     * Private; the value "member" makes setServiceAuthParams use member credentials in the parent
     * app.
     */
    private String syncMode;
    protected boolean isFromPush=false;

    @Override
    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }
    protected String token;
    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public boolean isPrior() {
        return isPrior;
    }

    public void setIsPrior(boolean isPrior) {
        this.isPrior = isPrior;
    }

    public String getCourseID() {
        return courseId;
    }

    @Override
    public void setCourseID(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public String getEntityId() {
        return entityId;
    }

    @Override
    public void setEntityID(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Returns the value stored by setDataString, which is held in enteredDataString.
     */
    public String getDataString() {
        return enteredDataString;
    }

    @Override
    public CopyOnWriteArrayList<String> getTotalServiceNameList() {
        // Locks on the class so that two threads calling this at the same moment cannot each
        // create their own list.
        synchronized (SyncNetworkBaseActivity.class) {
            if (totalServiceNameList == null)
                totalServiceNameList = new CopyOnWriteArrayList<String>();
            return totalServiceNameList;
        }

    }

    @Override
    public void setTotalServiceNameList(CopyOnWriteArrayList<String> list) {
        // A null or empty argument is swapped for a new empty list, so the stored list is not null
        // after this call; a non-empty list is stored as the same reference, not copied.
        totalServiceNameList = getServiceTotalListInstance(list);

    }

    public synchronized CopyOnWriteArrayList<String> getServiceTotalListInstance(CopyOnWriteArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            list = new CopyOnWriteArrayList<String>();
        }
        return list;
    }

    public String getPushDataString() {
        return pushDataString;
    }

    @Override
    public void setPushDataString(String pushDataString) {
        this.pushDataString = pushDataString;
    }

    @Override
    public void setDataString(String enteredDataString) {
        this.enteredDataString = enteredDataString;
    }

    public String getEntityTime() {
        return entityTime;
    }

    @Override
    public void setEntityTime(String entityTime) {
        this.entityTime = entityTime;
    }


    @Override
    public String getModuleType() {
        return moduleType;
    }

    @Override
    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public Exception getException() {
        return exceptionMessage;
    }

    /* (non-Javadoc)
     * @see com.talbevel.app.sync.interfaces.INetworkService#getNetworkSuccessLog()
     */
    @Override
    public String getNetworkSuccessLog() {
        return networkSuccessMessage;
    }

    /* (non-Javadoc)
     * @see com.talbevel.app.sync.interfaces.INetworkService#getNetworkFailedLog()
     */
    @Override
    public String getNetworkFailedLog() {
        return networkFailedMessage;
    }


    public Object getEntityDTO() {
        return entityDTO;
    }

    @Override
    public void setEntityDTO(Object entityDTO) {
        this.entityDTO = entityDTO;
    }

    public Map<String, String> getInputParameters() {
        return requestParameter;
    }

    @Override
    public void setInputParameters(Map<String, String> requestParam) {
        requestParameter = requestParam;
    }

    @Override
    public void setContext(Context con) {
        context = con;
    }

    @Override
    public boolean isUIThread() {
        return isUIThread;
    }

    @Override
    public void setISUIThread(boolean isUIThread) {
        this.isUIThread = isUIThread;
    }

    public boolean isMulitipart() {
        return isMultipart;
    }

    public void setMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
    }

    public MultipartEntity getMultipartRequestParameter() {
        return requestMultipartEntity;

    }

    public void setMultipartRequestParameter(MultipartEntity requestParam) {
        requestMultipartEntity = requestParam;

    }

    public LoginDTO getServiceAuthParams() {
        return lgnDTO;
    }

    /**
     * Builds a new lgnDTO on every call. Preconditions: context is set, and syncMode is set
     * beforehand if member credentials are wanted.
     */
    public void setServiceAuthParams() {
        lgnDTO = new LoginDTO();
        // Member token and user id are used only when the app is the parent app and syncMode
        // equals "member" (case-sensitive); every other case, including a null syncMode, takes the
        // standard token and user id.
        if (ApplicationUtil.isParentApp() && syncMode!=null && syncMode.equals("member")){
            lgnDTO.setToken(ApplicationUtil.accessTokenMember);
            lgnDTO.setUserid(ApplicationUtil.memberUserId);
        }else {
            lgnDTO.setToken(ApplicationUtil.accessToken);
            lgnDTO.setUserid(ApplicationUtil.userId);
        }
        // The time is read once, and that single value is both stored and passed into the device
        // token, so the two fields carry the same timestamp.
        long timestamp = ApplicationUtil.getCurrentUnixTime();
        lgnDTO.setTimeStamp(timestamp);
        String localapptoken = ApplicationUtil.getDeviceLocalToken(timestamp, getContext());
        lgnDTO.setLocalDeviceToken(localapptoken);
        SharedPreferences settings = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                Context.MODE_PRIVATE);
        // Side effect on static state: every URL that getResponseFromServer builds later starts
        // with this server_url preference, and a missing key gives the default passed here.
        ApplicationConstantBase.SERVICE_URL = settings.getString("server_url", "");

    }


    /**
     * setInput calls this after the auth parameters are ready, so implementations can read lgnDTO
     * and the refreshed SERVICE_URL.
     */
    public abstract void createRequestParams();


    /* (non-Javadoc)
     * @see com.talbevel.app.sync.interfaces.INetworkService#setInput()
     */
    @Override
    public void setInput() {
        // Order matters: createRequestParams runs second so that it sees the new LoginDTO and
        // server URL.
        setServiceAuthParams();
        createRequestParams();

    }

    /* (non-Javadoc)
     * @see com.talbevel.app.sync.interfaces.INetworkService#getServiceName()
     */
    @Override
    public String getServiceName() {
        return serviceName;
    }

    /* (non-Javadoc)
     * @see com.talbevel.app.sync.interfaces.INetworkService#getServiceURL()
     */
    @Override
    public String getServiceURL() {
        return serviceURL;
    }

    public HTTPResponseDTO getResponseFromServer() throws Exception {

        // Passes "POST"; sendPostRequest always sends the request as a POST in any case.
        return getResponseFromServer("POST");
    }

    /**
     *
     * This method is responsible for getting response from server and parsing it to HTTPResponseDTO
     *
     */
    public HTTPResponseDTO getResponseFromServer(String type) throws Exception {

        // Loaded by setServiceAuthParams, so setInput should run before this method.
        String site_url = ApplicationConstantBase.SERVICE_URL;

        String service_url = "";

        // The module type picks the endpoint. Example: a null moduleType with serviceName "get_x"
        // gives SERVICE_URL +
        // "/local/talbevel_app/service.php?wsfunction=get_x&moodlewsrestformat=json"; serviceName
        // is appended without encoding.
        if (getModuleType() != null) {
            switch (getModuleType()) {
                case "signup":
                case "faq":
                case "signUpVerifiy":
                case "signUpSetPassWord":
                    service_url = site_url
                            + "/local/talbevel_app/service.php?moodlewsrestformat=json";
                    break;

                case "prelogin":
                    service_url = site_url
                            + "/local/talbevel_app/nologin.php";
                    break;
                // Puts the parent access token into the query string.
                case "parent":
                    service_url = site_url + "/local/talbevel_app/service.php"
                            + "?wstoken=" + ApplicationUtil.accessTokenParent
                            + "&moodlewsrestformat=json";
                    break;
                // Both central cases use serviceURL itself with "?" appended, while central_login
                // below uses serviceURL unchanged.
                case "central":
                case "centralusercheck":
                    service_url = getServiceURL() + "?";
                    break;
                // Here entityId, not one of the access token fields, goes into the wstoken
                // parameter.
                case "member_service":
                    service_url = site_url + "/local/talbevel_app/service.php"
                            + "?wstoken=" + getEntityId()
                            + "&moodlewsrestformat=json";
                    break;
                case "central_login":
                    service_url = getServiceURL();
                    break;
                // Any type not listed, signup_imei_check among them, gets the same wsfunction URL
                // as a null type.
                default:
                    service_url = site_url + "/local/talbevel_app/service.php"
                            + "?wsfunction=" + serviceName
                            + "&moodlewsrestformat=json";
            }
        } else {

            service_url = site_url + "/local/talbevel_app/service.php"
                    + "?wsfunction=" + serviceName
                    + "&moodlewsrestformat=json";
        }

        HTTPResponseDTO httpResponseDTO = new HTTPResponseDTO();

        // The result only decides the timeout number chosen below.
        boolean IS_NETWORK_AVAILABLE = ApplicationUtil
                .checkInternetStatus(getContext(), 0);

        // Worked values: with the network available the value is 60; without it, the value is 30
        // for signup_imei_check (in any letter case) and 300 for everything else.
        int CONNECT_TIMEOUT = 0;
        if (IS_NETWORK_AVAILABLE) {
            CONNECT_TIMEOUT = 60;
        } else {
            if (getModuleType() != null && getModuleType().equalsIgnoreCase("signup_imei_check")) {
                CONNECT_TIMEOUT = 30;
            } else {
                CONNECT_TIMEOUT = 300;
            }
        }

        mLog.warn("service url " + service_url);
        // This is attempt 1; sendPostRequest may retry up to attempt 3.
        httpResponseDTO = sendPostRequest(1,CONNECT_TIMEOUT, service_url);
        return httpResponseDTO;
    }

    public static void clearService(){
        // Empties the shared list in place, so every holder of that reference sees it empty; a
        // list that was never created stays null.
        if(totalServiceNameList != null) totalServiceNameList.clear();
    }

    /**
     * Keys are written as given, and values are URL-encoded as UTF-8, with null or empty values
     * written as empty. Example: {a="x y", b=null} gives "a=x+y&b=", with pairs in the map's
     * iteration order. params must not be null.
     */
    public static String buildQueryString(Map<String, String> params) {
        StringBuilder result = new StringBuilder();
        for (String key : params.keySet()) {
            String value = "";
            try {
                value = ((params.get(key) == null) || (params.get(key).equals("")) ? "" : URLEncoder.encode(params
                        .get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                value = null;
            }
            // The separator goes only between pairs, so there is no leading or trailing '&'.
            if (result.length() > 0)
                result.append("&");
            result.append(key).append("=").append(value);
        }
        return result.toString();
    }

    /**
     * One value URL-encoded for a query that a service builds by hand, as buildQueryString encodes
     * the posted ones. A null value stays null, so appending it still writes "null".
     */
    protected static String encodeParam(String value) {
        try {
            return value == null ? null : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 encoding is unavailable, the value is returned unencoded.
            return value;
        }
    }


    /**
     * Posts getInputParameters form-encoded to service_url through the OkHttpClient from DBAdapter
     * and returns the body text and the checksum header in an HTTPResponseDTO. The status code is
     * not examined, so whatever body arrives becomes the response.
     */
    public final HTTPResponseDTO sendPostRequest(final int requestCount, int DATA_READ_TIMEOUT, final String service_url) throws Exception {
        HTTPResponseDTO httpResponseDTO = new HTTPResponseDTO();
        String responseString = "";
        InputStream inputStream=null;
        OkHttpClient okHttpClient=DBAdapter.getOkHttpClient();
        Response resault = null;
        try {
          RequestBody requestBody=RequestBody.create(buildQueryString(getInputParameters()),MediaType.parse("application/x-www-form-urlencoded"));
          Request.Builder requestBuilder = new Request.Builder().url(service_url).method("POST", requestBody);
          // execute is synchronous and blocks the calling thread until the response arrives or the
          // call fails.
          resault = okHttpClient.newCall(requestBuilder.build()).execute();
          if(resault.body() !=null){
            inputStream= resault.body().byteStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
            String read="";
              // Lines are joined with no separator, so line breaks in the body are dropped.
              while ((read = rd.readLine()) != null) {
                   responseString += read;
              }
            rd.close();
            inputStream.close();
          }
            // Read before the response is closed; it is null when the server sends no checksum
            // header.
            String serverChecksum=resault.header("checksum");
            resault.close();
            mLog.warn("response received of service "+serviceName+ " :-> "+responseString);
            // Server-side exception payloads are only logged here; they are still returned as a
            // normal response for the caller to parse.
            if(responseString.startsWith("{\"exception\":\"moodle_exception\"") || responseString.contains("{\"exception\":\"invalid_parameter_exception")){
                mLog.error("MOODLE_EXCEPTION for service  >>>>>>>"+serviceName);
                mLog.error("MOODLE_EXCEPTION for serviceUrl >>>>>"+serviceURL);
            }
            httpResponseDTO.setServiceResponse(responseString);
            httpResponseDTO.setServerChecksum(serverChecksum);
        } catch (Exception e) {
          // Closing here releases the connection before any retry.
          if (resault != null) resault.close();
          mLog.warn(serviceName + "----------" + e);
          // Retry rule: if attempt 1 fails, attempt 2 runs; if 2 fails, attempt 3 runs; if attempt
          // 3 fails, 3+1 is greater than 3 and the exception is rethrown. That makes at most three
          // attempts, each one a recursive call.
          if (requestCount+1 <= 3) {
           e.printStackTrace();
           ApplicationUtil.loggerInfo(e);
           httpResponseDTO=sendPostRequest(requestCount+1,DATA_READ_TIMEOUT,service_url);
          } else {
                throw e;
          }
        }

        return httpResponseDTO;
    }

    /**
     * Joins all lines without separators and closes the reader, which also closes the given
     * stream. An IOException is printed and the text read so far is returned; an empty stream
     * gives an empty string.
     */
    public static String readStreamToString(InputStream in) {
        StringBuilder builder = new StringBuilder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in));

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     *
     * This method is responsible for sending Http Post request to server from central
     *
     */
    public HTTPResponseDTO getResponseFromURL() throws Exception {
        // Uses serviceURL unchanged and skips the module-type URL rules of getResponseFromServer.
        String service_url = getServiceURL();

        HTTPResponseDTO httpResponseDTO = new HTTPResponseDTO();

        boolean IS_NETWORK_AVAILABLE = ApplicationUtil
                .checkInternetStatus(getContext(), 0);
        // The value is 60 when the network check succeeds and 300 otherwise; there is no signup
        // special case here.
        int CONNECT_TIMEOUT;
        if (IS_NETWORK_AVAILABLE) {
            CONNECT_TIMEOUT = 60;
        } else {
            CONNECT_TIMEOUT = 300;
        }

        httpResponseDTO = sendPostRequest(1,CONNECT_TIMEOUT, service_url);
        return httpResponseDTO;
    }

    public void sendLocalEvent(String eventActionName)
    {
        // Sends an Intent that carries only the action, delivered within this app's process to
        // receivers registered with LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(eventActionName));
    }

    public String getSyncMode() {
        return syncMode;
    }

    @Override
    public void setSyncMode(String syncMode) {
        this.syncMode = syncMode;
    }



   /**
    * Posts the multipart entity to serviceURL and returns the response body text, or null when no
    * stream is available. Preconditions: setMultipartRequestParameter has been called, and the URL
    * scheme matches SITE_URL_IS_HTTPS, because the connection is cast according to that flag and
    * not according to the URL.
    */
   public String getUploadONServer() throws Exception {
        String response = null;
        URL url;
        HttpURLConnection urlConnection = null;
        HttpsURLConnection urlConnectionHttps = null;

        try {
            // Send data
            url = new URL(getServiceURL());

            // load(null, null) initializes an empty KeyStore of the default type, which is passed
            // to TlsSocketFactory2; its SSLContext provides the socket factory set on the
            // connection.
            TlsSocketFactory2 factory= null;
            if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                ks.load(null, null);
                factory = new TlsSocketFactory2(ks);
                urlConnectionHttps = (HttpsURLConnection) url.openConnection();
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            boolean isHttpOK = false;
            if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                urlConnectionHttps.setSSLSocketFactory(factory.getSslContext().getSocketFactory());
                urlConnectionHttps.setRequestMethod("POST");
                urlConnectionHttps.setUseCaches(false);
                urlConnectionHttps.setDoInput(true);
                urlConnectionHttps.setDoOutput(true);
                urlConnectionHttps.setRequestProperty("Connection", "Close");
                urlConnectionHttps.setRequestProperty(
                        "Content-Type", "multipart/form-data");

                // The entity's own content type header, with its boundary, replaces the fixed
                // multipart/form-data value set above.
                urlConnectionHttps.setRequestProperty(
                        getMultipartRequestParameter().getContentType()
                                .getName(), getMultipartRequestParameter()
                                .getContentType().getValue());

                OutputStream os = urlConnectionHttps.getOutputStream();
                // writeTo streams the entity's parts into the request body.
                getMultipartRequestParameter().writeTo(urlConnectionHttps.getOutputStream());
                os.close();
                os = null;

                urlConnectionHttps.connect();
                // Response from server after upload.
                int responseCode = urlConnectionHttps.getResponseCode();
                // A status of 200, 301, 302, 303 or 304 with a non-null message counts as success;
                // any other status, or a null message, leads to the error stream below.
                String responseMessage = urlConnectionHttps.getResponseMessage();
                // status message of response.
                if (responseMessage != null) {
                    // upload successful
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                            responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        isHttpOK = true;
                    }

                }
            } else {
                // The plain HTTP branch repeats the HTTPS steps without a socket factory.
                urlConnection.setRequestMethod("POST");
                urlConnection.setUseCaches(false);
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Connection", "Close");
                urlConnection.setRequestProperty(
                        "Content-Type", "multipart/form-data");

                urlConnection.setRequestProperty(
                        getMultipartRequestParameter().getContentType()
                                .getName(), getMultipartRequestParameter()
                                .getContentType().getValue());

                OutputStream os = urlConnection.getOutputStream();
                getMultipartRequestParameter().writeTo(urlConnection.getOutputStream());
                os.close();
                os = null;

                urlConnection.connect();
                // Response from server after upload.
                int responseCode = urlConnection.getResponseCode();
                String responseMessage = urlConnection.getResponseMessage();
                // status message of response.
                if (responseMessage != null) {
                    // upload successful
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                            responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        isHttpOK = true;
                    }

                }
            }

            InputStream inputStream = null;
            // The body is opened when the status counted as success, otherwise the error body is read.
            if (isHttpOK) {

                if (ApplicationConstantBase.SITE_URL_IS_HTTPS)
                    inputStream = urlConnectionHttps.getInputStream();
                else
                    inputStream = urlConnection.getInputStream();
            } else if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                inputStream = urlConnectionHttps.getErrorStream();
            } else {
                inputStream = urlConnection.getErrorStream();
            }
            // getErrorStream can return null, and in that case the method returns null.
            if (inputStream != null) {
                response = readStreamToString(inputStream);
                inputStream.close();
            }
        } catch (Exception e) {
            // Rethrown unchanged; the finally block still disconnects.
            throw e;
        } finally {
            // Disconnects whichever connection the flag selected.
            if(ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                if (urlConnectionHttps != null)
                    urlConnectionHttps.disconnect();
            } else {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Downloads the stylesheet at serviceURL into internal storage when the server sends a usable
     * Last-Modified header, and reports "success" with that time, or "fail" otherwise.
     */
    public HTTPResponseDTO downloadFileFromServer() throws Exception {

        HTTPResponseDTO httpResponseDTO = new HTTPResponseDTO();
        URL url = new URL(getServiceURL());
        // openConnection does not connect yet, so the timeout set below still applies to the
        // header request.
        URLConnection connection = url.openConnection();
        boolean IS_NETWORK_AVAILABLE = false;
        int READ_TIME_OUT = 0;
        long time_modifed=0;
        boolean isContentAvailable=false;
        boolean isCorrectFilePath=true;
        String cachedInternalFilePath= "";
        InputStream input = null;
        OutputStream output = null;
        OutputStream output2 = null;
        try {

            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);


            // check network connectivity is available and set data read time out
            NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
            // Only Wi-Fi counts: connected or connecting gives 60, anything else 300. If
            // getAllNetworkInfo returns null, the value stays 0, which URLConnection treats as no
            // timeout.
            if (netInfo != null) {
                NetworkInfo wifiNetInfo = conMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State wifiNetworkState = wifiNetInfo != null ? wifiNetInfo.getState() : null;
                if ((wifiNetworkState == NetworkInfo.State.CONNECTED)
                        || (wifiNetworkState == NetworkInfo.State.CONNECTING))
                    // wifi connection available
                    IS_NETWORK_AVAILABLE = true;

                if (IS_NETWORK_AVAILABLE)
                    READ_TIME_OUT = 60;
                else
                    READ_TIME_OUT = 300;
            }


            // Seconds are turned into milliseconds, so 60 becomes 60000. This must happen before
            // getHeaderField, which opens the connection.
            connection.setConnectTimeout(READ_TIME_OUT * 1000);
            String time_Modifed = connection.getHeaderField("Last-Modified");
            if (time_Modifed == null) {
                isContentAvailable = false;
            } else {
                isContentAvailable = true;
                time_modifed = ApplicationUtil.convertDateToMillisForCSS(time_Modifed);
            }
            // A missing header, or a parse result of 0 ms, skips the download and gives "fail".
            if (!(isContentAvailable) || (time_modifed == 0)) {
                isCorrectFilePath = false;
            }
            // The body is fetched through url.openStream, which is a separate request from the
            // header check above.
            if (isCorrectFilePath) {
                // Build URL and connect
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Fixed file name; each successful download overwrites the previous file because
                // this first stream does not open in append mode.
                String fileName = "style_block.css";
                // create a File object for the output file
                String outputFilePathRoot = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator+"content";
                File outputFileRoot = new File(outputFilePathRoot);
                if(!outputFileRoot.exists())
                    outputFileRoot.mkdirs();
                // Now attach the OutputStream to the file object, instead of a String representation
                output = new FileOutputStream(outputFilePathRoot+ File.separator +fileName);
                byte data[] = new byte[1024];
                int bytesRead = 0;

                while ((bytesRead = input.read(data)) != -1) {
                    output.write(data, 0, bytesRead);
                }
                // Set only after the copy finishes; an exception during the copy propagates
                // instead.
                httpResponseDTO.setServiceResponse("success");

                httpResponseDTO.setTimeModified(time_modifed);
                output.flush();
                output.close();//close the output
                context.getPackageName();
                // Same directory as outputFilePathRoot, so output2 targets the same file.
                cachedInternalFilePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator+"content";

                File outputFile = new File(cachedInternalFilePath);
                if(!outputFile.exists())
                    outputFile.mkdirs();
                // append mode keeps the file written above
                output2 = new FileOutputStream(cachedInternalFilePath+ File.separator +fileName, true);

                byte cachedDataInternal[] = new byte[1024];
                bytesRead = 0;

                while ((bytesRead = input.read(cachedDataInternal)) != -1) {
                    output2.write(cachedDataInternal, 0, bytesRead);
                }

                output2.flush();
                output2.close();//close the output

                input.close();
                input.close();

            } else {
                httpResponseDTO.setServiceResponse("fail");
            }

        } catch (Exception e) {
            throw e;
        } finally {
            // closeQuietly skips nulls and ignores close errors, so streams left open by an
            // exception are still released.
            IOUtils.closeQuietly(input, output, output2);
        }
        return httpResponseDTO;
    }

}
