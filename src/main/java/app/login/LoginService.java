/*
 * Logs a user in against a remote web service over HTTP POST and builds a LoginDTO from the token
 * and profile that come back. loginByType chooses the path: "fet" checks the credentials at an
 * external endpoint and then calls loginOffice365, and any other type sets both alternate-login
 * flags and calls loginStandard. Both login paths first get a token through loginFromUrl and
 * postForm. They then call fetchUserInfo through postWebService with a device token hashed from a
 * timestamp and that token, and copy the profile into the token DTO and into static fields of
 * ApplicationUtil. When the app key is 2 they finish with loadUniversityDetails. The HTTP helpers
 * read the whole body into one string and pass checked failures upward through rethrowUnchecked.
 */
package app.login;

import app.parser.ResponseParser;

import android.content.Context;
import android.os.Build;

import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.UniversityDetailMainDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UniversityEntity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Has no instance fields, so an instance only gives access to the login methods. Results are
 * shared through the static fields here and the static fields of ApplicationUtil that the login
 * paths assign.
 */
public final class LoginService
        implements LoginApi
{
    public static Logger log = Logger.getLogger(LoginService.class);

    /**
     * Set by postWebService before each request so its catch block can log which endpoint failed;
     * empty until the first call.
     */
    public static String webServiceUrl = "";


    /**
     * Posts hashMap as a form body to the URL paramString and returns the response body. Keys go
     * in as they are, and values are URL-encoded as UTF-8, so {"a":"x y"} is sent as "a=x+y". Pair
     * order follows HashMap iteration and is not fixed. A null map sends an empty body through
     * encodeParams(null), which is how loginOffice365 sends its query-only requests.
     */
    public static String postForm(String paramString, HashMap<String, String> hashMap)       {
        try {
            final OkHttpClient client = DBAdapter.getHttpClient();
            // Only the part before '?' is logged, so a query string holding credentials does not
            // reach the log; String.valueOf turns a null URL into "null" here instead of throwing.
            log.warn("login URL-------->" + String.valueOf(paramString).split("\\?")[0]);
            String str1 = "";
            String str6 = "";
            if (hashMap != null) {
                final StringBuilder encodedQueryBuilder = new StringBuilder();
                Iterator<String> iteratorKeys = hashMap.keySet().iterator();
                while (iteratorKeys.hasNext()) {
                    final String key = iteratorKeys.next();

                    String encodedValue = null;
                    // Null and empty values both become "", and the branch below then emits "key="
                    // with nothing after the equals sign.
                    final String value = ((hashMap.get(key) == null) || (hashMap.get(key).equals(""))) ? "" : hashMap.get(key);
                    try {
                        if (value == null || value.equals("")) {
                            encodedValue = "";
                        } else {
                            encodedValue = URLEncoder.encode(value, "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this handler is
                        // not reached in practice.
                        e.printStackTrace();
                    }
                    // The separator goes only between pairs, so the body never starts with '&'.
                    if (encodedQueryBuilder.length() > 0) {
                        encodedQueryBuilder.append("&");
                    }
                    encodedQueryBuilder.append(key).append("=").append(encodedValue);
                }
                str6 = encodedQueryBuilder.toString();
            } else {
                str6 = LoginService.encodeParams(null);
            }
            // Any query string in paramString stays on the URL and the form body is sent alongside
            // it.
            final okhttp3.Request request = new okhttp3.Request.Builder().url(paramString).method("POST", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), str6)).build();
            okhttp3.Response response = client.newCall(request).execute();
            try {
            InputStream inputStream = response.body().byteStream();
            if (inputStream != null) {
                String str = "";
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                // readLine drops line terminators, so a body of "a\nb" comes back as "ab". An
                // empty body leaves str1 as "".
                while (true) {
                    str1 = bufferedReader.readLine();
                    if (str1 == null) {
                        break;
                    }
                    str = str + str1;
                }
                str1 = str;
            }
            inputStream.close();
            log.warn("site info before status response========" + str1.length());
            return str1;
            } finally {
                // Closing in finally releases the connection even when reading or logging throws.
                response.close();
            }
        } catch (Throwable localThrowable) {
            // Rethrows the original exception, such as an IOException, with its type unchanged.
            // The throw keyword only tells the compiler this path ends, and loginFromUrl catches
            // it as Exception.
            throw rethrowUnchecked(localThrowable);
        }
    }


    /**
     * Posts the user-info request through postWebService and parses the reply with parseUserToken.
     * Returns null when the body is empty, and a LoginDTO whose only field set is status "fail"
     * when an HttpException, IOException, ParserConfigurationException or SAXException escapes.
     * Other runtime exceptions reach the caller.
     */
    public static LoginDTO fetchUserInfo(ArrayList <NameValuePair> arrayList) {
        LoginDTO loginDTO = null;
        try {
            // postWebService throws these checked exceptions without declaring them
            if (false) {
                throw (HttpException) null;
            }
            if (false) {
                throw (ParserConfigurationException) null;
            }
            if (false) {
                throw (SAXException) null;
            }
            String inputStream = postWebService(arrayList);
            log.warn("site info inputStream.. inputStream.." + inputStream.length());
            // An empty body skips parsing and leaves loginDTO null, which the callers test for
            // before reading its status.
            if (!inputStream.equals("")) {
                loginDTO = ResponseParser.getInstance().parseUserToken(inputStream);
                log.warn("server device id---> " + loginDTO.getDeviceId());
            }
            return loginDTO;
        }
        catch (HttpException localHttpException) {
            localHttpException.printStackTrace();
            ApplicationUtil.loggerInfo(localHttpException);
            loginDTO = new LoginDTO();
            loginDTO.setStatus("fail");
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            ApplicationUtil.loggerInfo(localIOException);
            loginDTO = new LoginDTO();
            loginDTO.setStatus("fail");
        } catch (ParserConfigurationException localParserConfigurationException) {
            localParserConfigurationException.printStackTrace();
            ApplicationUtil.loggerInfo(localParserConfigurationException);
            loginDTO = new LoginDTO();
            loginDTO.setStatus("fail");
        } catch (SAXException localSAXException) {
            localSAXException.printStackTrace();
            ApplicationUtil.loggerInfo(localSAXException);
            loginDTO = new LoginDTO();
            loginDTO.setStatus("fail");
        }
        return loginDTO;
    }

    /**
     * Posts the URL-encoded pairs to SERVICE_URL plus the fixed service path and returns the body
     * with line breaks dropped. A new client is built on each call with a 60-second connect
     * timeout. Read and write timeouts keep OkHttp's defaults, unlike postForm, which takes its
     * client from DBAdapter.
     */
    public static String postWebService(ArrayList <NameValuePair> paramArrayList) {
        try {
            String str1 = "";
            if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("")) {
                // Throwing null raises a NullPointerException, so an unset SERVICE_URL fails here
                // before any request; the outer catch rethrows it unchanged.
                throw null;
            }
            String SERVICE_URL = ApplicationConstantBase.SERVICE_URL;
            String str2 = SERVICE_URL + "/local/talbevel_app/service.php";
            log.warn("WebServiceImpl " + str2);
            webServiceUrl = str2;
            try {
                final OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(60000, TimeUnit.MILLISECONDS)
                        .build();

                // encodeParams encodes both names and values, and runs before the call, so a null
                // name or value fails here before anything is sent.
                final okhttp3.Request request = new okhttp3.Request.Builder().url(str2).method("POST", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), encodeParams(paramArrayList))).build();
                okhttp3.Response response = client.newCall(request).execute();
                try {
                InputStream inputStream = response.body().byteStream();
                String checkSumHeader = response.header("checksum");
                if (inputStream != null) {
                    String str = "";
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    while (true) {
                        str1 = bufferedReader.readLine();
                        if (str1 == null) {
                            break;
                        }
                        str = str + str1;
                    }
                    str1 = str;
                }
                inputStream.close();
                return str1;
                } finally {
                    response.close();
                }
            } catch (Exception e) {
                // Logs the endpoint and rethrows the same exception; the outer catch then passes
                // it on without wrapping.
                LoginService.log.error("WebServiceImpl" + webServiceUrl);
                throw e;
            }
        } catch (Throwable localThrowable) {
            throw rethrowUnchecked(localThrowable);
        }
    }

    /**
     * Posts through postForm and parses the reply with parseLogin. Any Exception, from an unknown
     * host to a parse error, is logged and turns into null, and both login paths read null as the
     * "Please try again." case. The LoginDTO created first is replaced on success and discarded on
     * failure.
     */
    public static LoginDTO loginFromUrl(String paramString, HashMap<String, String> hashMap) {
        LoginDTO loginDTO = new LoginDTO();
        try {
            String postResponse = postForm(paramString, hashMap);
            loginDTO = ResponseParser.getInstance().parseLogin(postResponse);
            return loginDTO;
        } catch (Exception localException) {
            // Logs the URL without its query, since loginOffice365 puts credentials in the query.
            log.error(String.valueOf(paramString).split("\\?")[0]);
            System.out.println("Unknown host exception---> ");
            localException.printStackTrace();
            ApplicationUtil.loggerInfo(localException);
            return null;
        }
    }

    /**
     * The device's OS version, build, model, brand, maker, kernel and baseband as a JSON object,
     * sent as met_info with a login.
     */
    public static String getDeviceInfo() {
        // Keys end up in HashMap order, so the field order in the returned JSON string can vary
        // between runs while the content stays the same.
        Map<String, String> map = new HashMap<>();

        String builderAndroidOSVersion = Build.VERSION.RELEASE;
        map.put("android_OS", builderAndroidOSVersion);

        String builderBuildVersion = Build.DISPLAY;
        map.put("build_version", builderBuildVersion);

        String builderDeviceModel = Build.MODEL;
        map.put("device_model", builderDeviceModel);

        String builderDeviceBrand = Build.BRAND;
        map.put("device_brand", builderDeviceBrand);

        String builderDeviceManufacturer = Build.MANUFACTURER;
        map.put("device_manufacturer", builderDeviceManufacturer);

        // The kernel version comes from the JVM property os.version, as Build has no field for it.
        String builderDeviceKernel = System.getProperty("os.version");
        map.put("device_kernel", builderDeviceKernel);

        String builderDeviceBasebandVersion = Build.getRadioVersion();
        map.put("device_baseband_version", builderDeviceBasebandVersion);

        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * Returns the IMEI from ApplicationUtil, or "" when it is blank after trimming. A non-blank
     * value is returned untrimmed, so " 123 " comes back with its spaces.
     */
    public static String getImei(Context context) {
        String str = ApplicationUtil.fetchDeviceIMEI(context);
        if (!str.trim().equals("")) {
            return str;
        }
        return "";
    }

    /**
     * Joins the pairs in list order as name=value with '&', encoding both parts as UTF-8, so
     * [("wsfunction","a b"),("x","1")] gives "wsfunction=a+b&x=1". A null list gives "". A null
     * name or value makes URLEncoder throw NullPointerException, which reaches the caller through
     * rethrowUnchecked.
     */
    public static String encodeParams(ArrayList<NameValuePair> paramArrayList) {
        StringBuilder localStringBuilder;
        try {
            if (paramArrayList != null) {
                localStringBuilder = new StringBuilder();
                // Marks the first pair so '&' is written only between pairs.
                boolean bool = true;
                Iterator localIterator = paramArrayList.iterator();
                while (localIterator.hasNext()) {
                    NameValuePair localNameValuePair = (NameValuePair) localIterator.next();
                    if (bool) {
                        bool = false;
                    } else {
                        localStringBuilder.append("&");
                    }
                    String str1 = localNameValuePair.getName();
                    String str2 = localNameValuePair.getValue();
                    localStringBuilder.append(URLEncoder.encode(str1, "UTF-8"));
                    localStringBuilder.append("=");
                    localStringBuilder.append(URLEncoder.encode(str2, "UTF-8"));
                }
                return localStringBuilder.toString();
            }
            return "";
        }
        catch (Throwable localThrowable) {
            throw rethrowUnchecked(localThrowable);
        }
    }

    /**
     * Posts an empty form to the conference-detail endpoint, parses the reply and saves its user
     * part through UniversityEntity. Returns paramLoginDTO unchanged when the parsed status trims
     * to "success", so " success " also passes. Otherwise it returns null, and any exception
     * during the request or parse also gives null.
     */
    public static LoginDTO loadUniversityDetails(LoginDTO paramLoginDTO) {
        LoginDTO localLoginDTO1 = null;
        String str = ApplicationConstantBase.SERVICE_URL + ApplicationConstantBase.CONFERENCE_ALL_DETAIL;
        log.warn("login URL-------->" + str);
        UniversityDetailMainDTO universityDetailMainDTO = new UniversityDetailMainDTO();
        try {
            final OkHttpClient client = DBAdapter.getHttpClient();
            final okhttp3.Request request = new okhttp3.Request.Builder().url(str).method("POST", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), LoginService.encodeParams(null))).build();
            okhttp3.Response response = client.newCall(request).execute();
            InputStream inputStream = response.body().byteStream();
            String checkSumHeader = response.header("checksum");
            String str2 = "";
            try {
            // Lines are joined with no separator, as in the other readers here.
            if (inputStream != null) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    str2 = str2 + line;
                }
            }
            inputStream.close();
            } finally {
                response.close();
            }

            // parseUniversityDetail takes an Object, so the body string is passed through an
            // Object variable.
            Object tempObject = str2;
            universityDetailMainDTO = ResponseParser.getInstance().parseUniversityDetail(ApplicationUtil.getApplicatioContext(), tempObject);
            try {
                UniversityEntity universityDB = new UniversityEntity(null);
                universityDB.saveUniDetails(universityDetailMainDTO.getUserDTO());
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }

            log.warn("site info before status response========" + str2);
        } catch (Exception e) {
            log.error(str);
            System.out.println("Unknown host exception---> ");
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            universityDetailMainDTO = null;
        }
        if ((universityDetailMainDTO != null) && (universityDetailMainDTO.getStatus().trim().equals("success")))
            localLoginDTO1 = paramLoginDTO;
        return localLoginDTO1;
    }


    /**
     * Token login: sends the username, password and device details to token.php, then fetches the
     * profile with the returned token. Returns the token DTO filled with profile fields on
     * success. A failed token call or failed profile call gives a DTO with status "fail" and a
     * message. When the app key is 2, the result can become null through loadUniversityDetails.
     */
    public LoginDTO loginStandard(LoginDTO paramLoginDTO, Context paramContext) {
        String str1 = paramLoginDTO.getPassword();
        String str2 = paramLoginDTO.getUname();


        // This one timestamp is sent as last_login, hashed into ws_device_token and sent as
        // ws_device_timestamp, so all three must come from the same reading.
        String str3 = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        // met_info carries the JSON from getDeviceInfo, which postForm URL-encodes like every
        // other value.
        String str4 = getDeviceInfo();

        HashMap localHashMap2 = new HashMap();
        localHashMap2.put("username", str2);
        localHashMap2.put("password", str1);
        localHashMap2.put("service", "talbevel_app");
        localHashMap2.put("uid", "0");
        localHashMap2.put("appname", ApplicationConstant.APP_NAME);
        localHashMap2.put("deviceid", ApplicationUtil.firebaseDeviceId);

        localHashMap2.put("app_version", ApplicationConstantBase.APPLICATION_VERSION);
        localHashMap2.put("last_login", str3);
        localHashMap2.put("device_model", Build.MODEL);
        localHashMap2.put("platform", "android");
        localHashMap2.put("met_info", str4);
        String str6 = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/token.php";

        LoginDTO user = loginFromUrl(str6, localHashMap2);

        if (user != null) {
            // A non-null DTO whose status is anything but "success" is a rejected login, and its
            // own serviceResponseMsg becomes the message.
            if (user.getStatus().equals("success")) {

                ArrayList localArrayList2 = new ArrayList();
                // The token is stored globally before the profile call, so it stays set even when
                // that call fails.
                ApplicationUtil.accessToken = user.getToken();
                localArrayList2.add(new NameValuePair("wsfunction", "local_talbevel_app_get_user_info"));
                // The hash input is the timestamp, the token and a fixed salt joined with no
                // separators. For example, a timestamp of 100 and the token "abc" hash "100abc"
                // followed by the salt.
                localArrayList2.add(new NameValuePair("ws_device_token", ApplicationUtil.convertPassMd5(str3 + user.getToken() + "DEVICE_TOKEN_SALT_PLACEHOLDER")));
                localArrayList2.add(new NameValuePair("wstoken", user.getToken()));
                localArrayList2.add(new NameValuePair("ws_device_timestamp", str3));
                localArrayList2.add(new NameValuePair("app_name", ApplicationConstant.APP_NAME));

                user.getToken();
                LoginDTO localLoginDTO4 = fetchUserInfo(localArrayList2);
                if ((localLoginDTO4 != null) && (localLoginDTO4.getStatus().equals("success"))) {
                    ApplicationUtil.userId = localLoginDTO4.getUserid();
                    ApplicationUtil.fname = localLoginDTO4.getFname();
                    ApplicationUtil.lname = localLoginDTO4.getLname();
                    user.setAgree(localLoginDTO4.getAgree());
                    user.setUserid(localLoginDTO4.getUserid());
                    user.setFname(localLoginDTO4.getFname());
                    user.setLname(localLoginDTO4.getLname());
                    user.setUname(localLoginDTO4.getUname());
                    user.setEmail(localLoginDTO4.getEmail());
                    user.setPhone1(localLoginDTO4.getPhone1());
                    user.setPhone2(localLoginDTO4.getPhone2());
                    user.setCity(localLoginDTO4.getCity());
                    user.setCountry(localLoginDTO4.getCountry());
                    user.setImageURL(localLoginDTO4.getImageURL());
                    user.setAnalytic(localLoginDTO4.getAnalytic());
                    user.setGcmToken(localLoginDTO4.getGcmToken());
                    user.setCurrency(localLoginDTO4.getCurrency());
                    user.setForcePassword(localLoginDTO4.getForcePassword());
                    user.setOtpEnable(localLoginDTO4.getOtpEnable());
                    user.setPackageFilter(localLoginDTO4.getPackageFilter());
                    user.setGroups(localLoginDTO4.getGroups());
                    ApplicationUtil.ANALYTIC_DATA = localLoginDTO4.getAnalytic();
                    // The role is set locally from the app key: 3 gives "parent" and any other key
                    // gives STUDENTROLE. loginOffice365 copies the role from the server instead.
                    if (ApplicationUtil.checkApplicationDifferenceKey(paramContext) == 3)
                        user.setRole("parent");
                    else
                        user.setRole(ApplicationConstant.STUDENTROLE);
                    user.setDeviceSafeFlag(localLoginDTO4.getDeviceSafeFlag());
                    user.setSecurityMobileNo(localLoginDTO4.getSecurityMobileNo());
                    user.setSecurityPasswd(localLoginDTO4.getSecurityPasswd());
                    System.out.println("device imei in login serivce-------> " + localLoginDTO4.getDeviceId());
                    getImei(paramContext);
                    // The server's device IDs are copied only when this device reports a non-blank
                    // IMEI. Otherwise the user keeps whatever device ID parseLogin already set,
                    // and that value is logged.
                    if (!getImei(paramContext).equals("")) {
                        user.setDeviceId(localLoginDTO4.getDeviceId());
                        user.setDeviceid2(localLoginDTO4.getDeviceid2());
                    } else {
                        log.warn("IMEI is already set for this tablet" + user.getDeviceId());
                    }
                    user.setApkAvailableVersion(localLoginDTO4.getApkAvailableVersion());
                    user.setEnrolledCourses(localLoginDTO4.getEnrolledCourses());

                    user.setCompanyDetails(localLoginDTO4.getCompanyDetails());
                    user.setActivePlugins(localLoginDTO4.getActivePlugins());
                    user.setOrganizationRole(localLoginDTO4.getOrganizationRole());
                    // matchCourseCreator runs only when the server returned an organization role.
                    if (localLoginDTO4.getOrganizationRole() != null) {
                        ApplicationUtil.matchCourseCreator(localLoginDTO4.getOrganizationRole(), localLoginDTO4.getOrganizationId());
                    }

                } else {
                    // The message comes from the token DTO's serviceResponseMsg, because the
                    // profile DTO may be null here.
                    log.warn("site info web-service failed- -- ");
                    user.setStatus("fail");
                    user.setMessage(user.getServiceResponseMsg());
                }

                // Runs whether or not the profile call succeeded. With key 2, a university-detail
                // failure replaces user with null, and a success returns user with its current
                // status, which can still be "fail".
                if (ApplicationUtil.checkApplicationDifferenceKey(paramContext) == 2)
                    user = loadUniversityDetails(user);
            } else {
                log.warn("site info web-service failed else- -- ");
                user.setStatus("fail");
                user.setMessage(user.getServiceResponseMsg());
            }

        } else {
            log.warn("site info web-service failed last else- -- ");
            // Null from loginFromUrl means the token request or its parse threw, so a fresh
            // failure DTO with a generic message is returned.
            user = new LoginDTO();
            user.setStatus("fail");
            user.setMessage("Please try again.");
        }
        return user;
    }


    /**
     * "fet" first checks the credentials at an external endpoint. On a JSON status of "success" it
     * parses that reply, clears both alternate-login flags, stores the email globally and
     * continues in loginOffice365, where ALTERNATE_LOGIN false selects the uid and email branch.
     * Any other type sets both flags true and runs loginStandard. The flags stay true, so a later
     * loginOffice365 call takes the direct-login branch.
     */
    public LoginDTO loginByType(LoginDTO localLoginDTO1, Context paramContext, String logintype)
            throws UnsupportedEncodingException, JSONException {
        if (logintype.equals("fet")) {
            String str1 = localLoginDTO1.getPassword();
            String str2 = localLoginDTO1.getUname();
            HashMap localHashMap1 = new HashMap();
            localHashMap1.put("username", str2);
            localHashMap1.put("password", str1);
            String str3 = "https://www.partner-site.example/wp-json/login-apis/login-call";
            String str = LoginService.postForm(str3, localHashMap1);
            // A body that is not JSON throws the declared JSONException, and a network failure in
            // postForm reaches the caller unchecked.
            JSONObject localJSONObject = new JSONObject(str);
            LoginDTO localLoginDTO2 = new LoginDTO();
            // get throws JSONException when "status" is missing. The equals call compares an
            // Object with a String, so only the string "success" matches.
            if (localJSONObject.get("status").equals("success")) {
                localLoginDTO2 = ResponseParser.getInstance().parseLogin(str);
                // Clearing the password is safe for the hand-off: the branch of loginOffice365
                // taken next sends a generated password string, not this field.
                localLoginDTO2.setPassword("");
                ApplicationUtil.ALTERNATE_LOGIN = false;
                ApplicationUtil.ALTERNATE_LOGIN_OFFICE = false;
                ApplicationUtil.microsoftUserName = localLoginDTO2.getEmail();
                localLoginDTO2 = loginOffice365(localLoginDTO2, paramContext);
            } else {
                localLoginDTO2.setStatus("fail");
                localLoginDTO2.setServiceResponseMsg(paramContext.getString(R.string.mel_invalid_login));
            }
            return localLoginDTO2;

        } else {
            ApplicationUtil.ALTERNATE_LOGIN = true;
            ApplicationUtil.ALTERNATE_LOGIN_OFFICE = true;
            return loginStandard(localLoginDTO1, paramContext);
        }

    }

    /**
     * Puts every login parameter in the URL query and posts an empty body through loginFromUrl.
     * The query follows token_o365.php when ALTERNATE_LOGIN is false, and token_directlogin.php
     * when it is true. After a successful token call it fetches the profile like loginStandard,
     * sending app_name "parent" for app key 3. The role is copied from the server here.
     */
    public LoginDTO loginOffice365(LoginDTO localLoginDTO1, Context paramContext)
            throws UnsupportedEncodingException {
        String str1 = getImei(paramContext);
        String str2 = URLEncoder.encode(localLoginDTO1.getPassword(), "utf-8");
        String str3 = URLEncoder.encode(localLoginDTO1.getUname(), "utf-8");
        // str4 is read once for last_login and the device-token hash. Each later
        // getCurrentUnixTime call reads the clock again, so the timestamp parameter can differ
        // from str4 by a second.
        String str4 = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        String str5 = getDeviceInfo();
        String str6 = null;
        if (!ApplicationUtil.ALTERNATE_LOGIN) {

            // The password parameter is derived from a security code joined with the current time,
            // not from the user's password.
            String str8 = "SECURITY_CODE_PLACEHOLDER" + ApplicationUtil.getCurrentUnixTime();
            String str9 = ApplicationUtil.getActualString(str8);

            // Values from the DTO, the model and met_info are encoded one by one. uid, deviceid,
            // appname and app_version go in unencoded, so they must already be URL-safe.
            String str10 = "uid="

                    + localLoginDTO1.getUserid() + "&username=" + URLEncoder.encode(String.valueOf(localLoginDTO1.getEmail()), "utf-8") + "&password=" + str9 + "&service=talbevel_app&timestamp=" + ApplicationUtil.getCurrentUnixTime() + "&deviceid=" + str1 + "&appname=" + ApplicationConstant.APP_NAME + "&platform=android&securitycode=SECURITY_CODE_PLACEHOLDER&app_version=" + ApplicationConstantBase.APPLICATION_VERSION + "&last_login=" + str4 + "&device_model=" + URLEncoder.encode(String.valueOf(Build.MODEL), "utf-8") + "&met_info=" + URLEncoder.encode(str5, "utf-8");

            str6 = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/token_o365.php" + "?" + str10;
            log.warn("login token-------------- 5");

        } else {

            String str7 = "SECURITY_CODE_PLACEHOLDER" + ApplicationUtil.getCurrentUnixTime();
            // str1 held the IMEI until here. It is read into the imei parameter and then
            // overwritten with the whole query string.
            str1 = "username=" + str3 + "&password=" + ApplicationUtil.getActualString(str7) + "&service=melimutab&timestamp=" + ApplicationUtil.getCurrentUnixTime() + "&imei=" + str1 + "&appname=" + ApplicationConstant.APP_NAME + "&securitycode=SECURITY_CODE_PLACEHOLDER&studentcode=" + URLEncoder.encode(String.valueOf(localLoginDTO1.getKidcode()), "utf-8");
            str6 = ApplicationConstantBase.SERVICE_URL + "/login/token_directlogin.php" + "?" + str1;
        }

        // A null map makes postForm send an empty body, so all data travels in the URL; postForm
        // logs only the part before '?'.
        LoginDTO localLoginDTO4 = loginFromUrl(str6, null);

            if (localLoginDTO4 != null) {
                if (localLoginDTO4.getStatus().equals("success")) {

                    ArrayList localArrayList2 = new ArrayList();
                    localArrayList2.add(new NameValuePair("wsfunction", "local_talbevel_app_get_user_info"));
                    localArrayList2.add(new NameValuePair("wstoken", localLoginDTO4.getToken()));
                    localArrayList2.add(new NameValuePair("ws_device_token", ApplicationUtil.convertPassMd5(str4 + localLoginDTO4.getToken() + "DEVICE_TOKEN_SALT_PLACEHOLDER")));
                    localArrayList2.add(new NameValuePair("ws_device_timestamp", str4));
                    int appindex = ApplicationUtil.checkApplicationDifferenceKey(paramContext);
                    // App key 3 sends app_name "parent", and every other key sends APP_NAME.
                    if (appindex == 3) {
                        localArrayList2.add(new NameValuePair("app_name", "parent"));
                    } else {
                        localArrayList2.add(new NameValuePair("app_name", ApplicationConstant.APP_NAME));
                    }

                    localLoginDTO4.getToken();
                    LoginDTO localLoginDTO5 = fetchUserInfo(localArrayList2);
                    if ((localLoginDTO5 != null) && (localLoginDTO5.getStatus().equals("success"))) {
                        ApplicationUtil.userId = localLoginDTO5.getUserid();
                        ApplicationUtil.fname = localLoginDTO5.getFname();
                        ApplicationUtil.lname = localLoginDTO5.getLname();
                        localLoginDTO4.setUserid(localLoginDTO5.getUserid());
                        localLoginDTO4.setFname(localLoginDTO5.getFname());
                        localLoginDTO4.setAgree(localLoginDTO5.getAgree());
                        localLoginDTO4.setLname(localLoginDTO5.getLname());
                        localLoginDTO4.setUname(localLoginDTO5.getUname());
                        localLoginDTO4.setEmail(localLoginDTO5.getEmail());
                        localLoginDTO4.setPhone1(localLoginDTO5.getPhone1());
                        localLoginDTO4.setPhone2(localLoginDTO5.getPhone2());
                        localLoginDTO4.setCity(localLoginDTO5.getCity());
                        localLoginDTO4.setCountry(localLoginDTO5.getCountry());
                        localLoginDTO4.setImageURL(localLoginDTO5.getImageURL());
                        localLoginDTO4.setAnalytic(localLoginDTO5.getAnalytic());
                        localLoginDTO4.setGcmToken(localLoginDTO5.getGcmToken());
                        localLoginDTO4.setCurrency(localLoginDTO5.getCurrency());
                        ApplicationUtil.ANALYTIC_DATA = localLoginDTO5.getAnalytic();
                        localLoginDTO4.setDeviceSafeFlag(localLoginDTO5.getDeviceSafeFlag());
                        localLoginDTO4.setSecurityMobileNo(localLoginDTO5.getSecurityMobileNo());
                        localLoginDTO4.setSecurityPasswd(localLoginDTO5.getSecurityPasswd());
                        System.out.println("device imei in login serivce-------> " + localLoginDTO5.getDeviceId());
                        getImei(paramContext);
                        // Same IMEI rule as in loginStandard: the server's device IDs are copied
                        // only when this device reports a non-blank IMEI.
                        if (!getImei(paramContext).equals("")) {
                            localLoginDTO4.setDeviceId(localLoginDTO5.getDeviceId());
                            localLoginDTO4.setDeviceid2(localLoginDTO5.getDeviceid2());
                        } else {
                            log.warn("IMEI is already set for this tablet" + localLoginDTO4.getDeviceId());
                        }
                        localLoginDTO4.setApkAvailableVersion(localLoginDTO5.getApkAvailableVersion());
                        localLoginDTO4.setEnrolledCourses(localLoginDTO5.getEnrolledCourses());
                        localLoginDTO4.setRole(localLoginDTO5.getRole());
                        localLoginDTO4.setCompanyDetails(localLoginDTO5.getCompanyDetails());
                        localLoginDTO4.setActivePlugins(localLoginDTO5.getActivePlugins());
                        localLoginDTO4.setOrganizationRole(localLoginDTO5.getOrganizationRole());
                        if (localLoginDTO5.getOrganizationRole() != null) {
                            ApplicationUtil.matchCourseCreator(localLoginDTO5.getOrganizationRole(), localLoginDTO5.getOrganizationId());
                        }

                    } else {
                        log.warn("site info web-service failed- -- ");
                        localLoginDTO4.setStatus("fail");
                        localLoginDTO4.setMessage(localLoginDTO4.getServiceResponseMsg());
                    }
                    // As in loginStandard, this runs after a failed profile call too, and can
                    // replace the DTO with null.
                    if (ApplicationUtil.checkApplicationDifferenceKey(paramContext) == 2)
                        localLoginDTO4 = loadUniversityDetails(localLoginDTO4);
                } else {
                    log.warn("site info web-service failed else- -- ");
                    localLoginDTO4.setStatus("fail");
                    localLoginDTO4.setMessage(localLoginDTO4.getServiceResponseMsg());
                }
            } else {
                log.warn("site info web-service failed last else- -- ");
                localLoginDTO4 = new LoginDTO();
                localLoginDTO4.setStatus("fail");
                localLoginDTO4.setMessage("Please try again.");
            }

        return localLoginDTO4;
    }



    /**
     * Reports the device-prepared status for paramLoginDTO's user, with paramString sent as
     * modifiedtime. The reply is only printed and nothing is returned. Failures of the four caught
     * checked types are logged. A runtime exception, such as one from a null value in
     * encodeParams, reaches the caller.
     */
    public void sendDevicePreparedStatus(String paramString, LoginDTO paramLoginDTO) {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new NameValuePair("wsfunction", ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS));
        localArrayList.add(new NameValuePair("userid", paramLoginDTO.getUserid()));
        localArrayList.add(new NameValuePair("modifiedtime", paramString));
        localArrayList.add(new NameValuePair("device_prepared_final_status", paramLoginDTO.getDevicePreaparedStatus()));
        localArrayList.add(new NameValuePair("localdevicetoken", paramLoginDTO.getLocalDeviceToken()));
        // Concatenating with "" turns the timestamp into its string form, and a null becomes
        // "null".
        localArrayList.add(new NameValuePair("timestamp", paramLoginDTO.getTimeStamp() + ""));
        try {
            // postWebService throws these checked exceptions without declaring them
            if (false) {
                throw (HttpException) null;
            }
            if (false) {
                throw (ParserConfigurationException) null;
            }
            if (false) {
                throw (SAXException) null;
            }
            String rootFolder = ApplicationUtil.ABSOLUTE_APP_FOLDER;
            String str = postWebService(localArrayList);
            System.out.println("inputStream.." + str);
            if (str.equals("")) ;
        } catch (HttpException localHttpException) {
            localHttpException.printStackTrace();
            ApplicationUtil.loggerInfo(localHttpException);
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            ApplicationUtil.loggerInfo(localIOException);
        } catch (ParserConfigurationException localParserConfigurationException) {
            localParserConfigurationException.printStackTrace();
            ApplicationUtil.loggerInfo(localParserConfigurationException);
        } catch (SAXException localSAXException) {
            localSAXException.printStackTrace();
            ApplicationUtil.loggerInfo(localSAXException);
        }
    }

    // Rethrows any throwable without the compiler requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable leaves with its
        // original type. The declared RuntimeException return lets callers write throw
        // rethrowUnchecked(e), and the method never actually returns.
        throw (T) thrown;
    }
}
