/*
 * Keeps a local "country_data" table of country names and dialing codes in step with a server list
 * and a built-in list. The background fetch reads countryList.php, parses it with ResponseParser
 * and hands the result to saveCountryData, which matches rows by server_id, updates or inserts
 * them, and broadcasts "com.app.countryDataUpdated" so listeners can reload. getCountryList
 * fetches the same URL but only returns the Gson-parsed array, saving nothing. The static arrays
 * seed the table by country code when UserEntity reports a first login, and getCountryDataFromDb
 * turns the stored rows into display labels and "+code" strings.
 */
package com.talbevel.app.util;

import app.sync.TlsSocketFactory2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import app.parser.ResponseParser;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.talbevel.app.bean.CountryDataDTO;
import com.talbevel.app.bean.CoyuntryDataWithTermsandConditions;
import com.talbevel.app.entities.UserEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONException;

public class CountryDataUtil {

    /**
     * Parallel to countryCodeListDb: index i here pairs with index i there, e.g. "India" with
     * "91"; saveCountryFormFileToDb walks both by this array's length, so the two must keep the
     * same length and order.
     */
    public static String countryNameListDb[] = {"Egypt","Burundi","India","Kenya", "Rwanda","Tanzania","Uganda","United States","South Sudan"};
    /**
     * Codes are stored without the "+" sign; getCountryDataFromDb adds it when reading back.
     */
    public static String countryCodeListDb[] = {"20","257","91","254", "250","255","256","1","211"};

     /**
      * Only reorders the arguments for the synchronized merge in saveCountryData, which also sends
      * the update broadcast.
      */
     public static void saveCountryList(Context context , ArrayList<CountryDataDTO> countryDataPackArray){
         saveCountryData(countryDataPackArray , context);
     }

    /**
     * Does nothing when there is no connection; otherwise it returns at once and the fetch, parse
     * and save run on a new thread, so callers learn of new data only through the broadcast.
     */
    public static void checkNewCountryOnServer(final Context context) {
        if (ApplicationUtil.checkInternetConn(context)) {

            Thread t = new Thread(new Runnable() {

                // Kept as fields of the Runnable so the finally block can still reach whichever
                // connection was opened.
                HttpsURLConnection connectionHTTPS = null;
                HttpURLConnection connection = null;
                String response = null;

                int responseCode = 0;

                InputStream inputStream = null;
                // Starts empty and collects the whole response body before parsing.
                String result = "";

                @Override
                public void run() {
                    try {

                        String urlString = "";
                        urlString = ApplicationConstantBase.SERVICE_URL + "/countryList.php";
                        URL url = new URL(urlString);

                            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            // The same SITE_URL_IS_HTTPS flag later picks which connection's
                            // stream is read and which is disconnected, so all three choices stay
                            // in step.
                            if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                                // If url is HTTPS
                                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                                trustStore.load(null, null);

                                SSLSocketFactory sf = new TlsSocketFactory2(trustStore);

                                sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);


                                javax.net.ssl.SSLSocketFactory sslSocketFactory = (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();

                                connectionHTTPS = (HttpsURLConnection) url.openConnection();
                                connectionHTTPS.setSSLSocketFactory(sslSocketFactory);
                                connectionHTTPS.setUseCaches(false);
                                connectionHTTPS.setDoInput(true);
                                connectionHTTPS.setDoOutput(false);

                                // Asks the server to close the connection after this one response,
                                // matching the disconnect in finally.
                                connectionHTTPS.setRequestProperty("Connection", "Close");

                                connectionHTTPS.connect();
                                responseCode = connectionHTTPS.getResponseCode();
                                response = connectionHTTPS.getResponseMessage();

                            } else {
                                connection = null;
                                connection = (HttpURLConnection) url.openConnection();
                                connection.setUseCaches(false);
                                connection.setDoInput(true);
                                connection.setDoOutput(false);

                                connection.setRequestProperty("Connection", "Close");

                                connection.connect();
                                responseCode = connection.getResponseCode();
                                response = connection.getResponseMessage();
                            }
                            if (response != null) {
                                // Only 200, 301, 302, 303 and 304 lead to reading the body; any
                                // other code ends the run without saving or broadcasting.
                                if (responseCode != 0 && (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)) {

                                    if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                                        inputStream = connectionHTTPS.getInputStream();
                                    } else {
                                        inputStream = connection.getInputStream();
                                    }
                                    if (inputStream != null) {
                                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                                        String line = "";
                                        // Lines are joined without separators, so line breaks in
                                        // the body are dropped before parsing.
                                        while ((line = bufferedReader.readLine()) != null)
                                            result = result + line;
                                    }
                                    inputStream.close();
                                    // A malformed body surfaces here as JSONException, which skips
                                    // the save below.
                                    ArrayList<CountryDataDTO> countryList = ResponseParser.getInstance().parseCountries(result);
                                    saveCountryList( context , countryList);
                                }
                            }
                    } catch (ClientProtocolException e) {
                        // Every failure is only logged: nothing is saved and no broadcast is sent,
                        // so the table keeps its previous rows.
                        ApplicationUtil.loggerInfo(e);
                    } catch (IOException e) {
                        ApplicationUtil.loggerInfo(e);
                    } catch (JSONException e) {
                        ApplicationUtil.loggerInfo(e);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    } finally {
                        // Re-reads the flag to choose the connection to close; the null checks
                        // cover a failure before the connection was opened.
                        if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                            if (connectionHTTPS != null) {
                                connectionHTTPS.disconnect();
                            }
                        } else {
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }
                }
            });
            t.start();

        }
    }

    /**
     * Reads every row (null selection) and returns two parallel lists: index 0 holds labels such
     * as "+91 India", index 1 holds codes such as "+91". When the query gives null or no rows the
     * outer list is empty, not two empty lists, so callers must check its size before get(0).
     */
    public static ArrayList<ArrayList<String>> getCountryDataFromDb(Context context){
        ArrayList<ArrayList<String>> countryDataArray = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> countryIdData = ApplicationUtil.getInstance().uploadListFromDBCountryList("country_data" , new String []{"country_full_name,country_code"} ,  null  ,context);

            if (countryIdData != null && countryIdData.size() > 0) {
                ArrayList<String> arrayListCountryFullName = new ArrayList<String>();
                ArrayList<String> arrayListCountryFullCode = new ArrayList<String>();
                for(int i = 0;i<countryIdData.size();i++){
                    // Element 0 of each row is the full name and element 1 the code, following the
                    // requested column order; a row ["Kenya","254"] gives "+254 Kenya" and "+254".
                    arrayListCountryFullName.add("+" +countryIdData.get(i).get(1)+" "+countryIdData.get(i).get(0));
                    arrayListCountryFullCode.add("+" +countryIdData.get(i).get(1));
                }
                countryDataArray.add(arrayListCountryFullName);
                countryDataArray.add(arrayListCountryFullCode);
        }
        return countryDataArray;
    }



    /**
     * Runs the request on the calling thread and returns the parsed array without touching the
     * database; it returns null when the request or parsing throws, and also when the body is
     * empty, since Gson yields null for empty input.
     */
    public static CoyuntryDataWithTermsandConditions[] getCountryList() {

        ArrayList<CountryDataDTO> countryDataPackArray = new ArrayList<CountryDataDTO>();

        String urlString = ApplicationConstantBase.SERVICE_URL + "/countryList.php";

        CoyuntryDataWithTermsandConditions countryDataDtoArray[]=null;
        try{
            String responseMsg= "";

            responseMsg= OkHttpNetworkCallProvider.okHttpGetRequest(urlString);

            Gson gson = new Gson();
            countryDataDtoArray = gson.fromJson(responseMsg , CoyuntryDataWithTermsandConditions[].class);

        }catch(Exception e){
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        return countryDataDtoArray;
    }

    /**
     * Being synchronized on the class, it never runs at the same time as saveCountryFormFileToDb.
     * It first collects all stored server_id values, then updates the row of each incoming item
     * whose id is already stored and inserts the rest.
     */
    private synchronized static void saveCountryData(ArrayList<CountryDataDTO> countryListData, Context context) {
        ArrayList<String> countries = new ArrayList<String>();

        ArrayList<ArrayList<String>> arrayList = ApplicationUtil.getInstance().uploadListFromDB("country_data", new String[]{"server_id"}, null, context);
        if (arrayList != null && !arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                countries.add(arrayList.get(i).get(0));
            }

        }

        for (int i = 0; i < countryListData.size(); i++) {

            ContentValues cv = new ContentValues();
            cv.put("server_id", countryListData.get(i).getServerID());
            cv.put("country_short_name", countryListData.get(i).getCountryShortName());
            cv.put("country_full_name", countryListData.get(i).getCountryFullName());
            cv.put("country_code", countryListData.get(i).getCountryCode());
            // Each matched id is removed, so after the loop countries holds only stored ids that
            // no incoming item matched.
            if (countries.contains(countryListData.get(i).getServerID())) {
                // The id is quoted with sqlEscapeString before it is placed in the where clause.
                ApplicationUtil.getInstance().updateDataInDB("country_data", cv, context, "server_id =" + DatabaseUtils.sqlEscapeString(String.valueOf(countryListData.get(i).getServerID())), null);
                countries.remove(countryListData.get(i).getServerID());
            } else {
                ApplicationUtil.getInstance().saveCourseInDB("country_data", null, cv, context);
            }

        }
        // Runs only when the server sent at least one country and some stored ids went unmatched;
        // it deletes rows with a null server_id, such as rows from saveCountryFormFileToDb, which
        // never sets that column.
        if (!countryListData.isEmpty() && !countries.isEmpty()) {
            ApplicationUtil.getInstance().deleteRowInTable("country_data", "where server_id IS NULL", context);
        }
        // Sent after every merge, even when the incoming list was empty.
        Intent intent = new Intent("com.app.countryDataUpdated");
        intent.setAction("com.app.countryDataUpdated");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Creates the table first so the lookups below have a table to query. Each built-in entry is
     * keyed by country_code: an existing row with that code gets the name and code overwritten,
     * otherwise a new row without server_id is inserted; e.g. "1" updates the row whose
     * country_code is '1'.
     */
    public synchronized static void saveCountryFormFileToDb(Context context){
        ApplicationUtil.createCountryTableIfNotExist(context);
        for(int i = 0;i<countryNameListDb.length;i++){
            ContentValues cv = new ContentValues();
            cv.put("country_full_name", countryNameListDb[i]);
            cv.put("country_code", countryCodeListDb[i]);
            // The lookup only checks whether any row has this code; the column read back is not
            // used.
            ArrayList<ArrayList<String>> arrayList = ApplicationUtil.getInstance().uploadListFromDB("country_data", new String[]{"country_code"}, "country_code ='" + countryCodeListDb[i] + "'", context);
            if (arrayList != null && arrayList.size() > 0) {
                ApplicationUtil.getInstance().updateDataInDB("country_data", cv, context, "country_code ='" + countryCodeListDb[i] + "'", null);
            } else{
                ApplicationUtil.getInstance().saveCourseInDB("country_data", null, cv, context);
            }
        }
    }

    /**
     * Seeds the built-in list on a new thread, and only when anyUserFirstLogin returns true; any
     * exception, including one from the seeding, is logged and the thread ends.
     */
    public static void setCountryListINDB(final Context context){
        Thread countryThread = null;
        countryThread = new Thread() {
            public void run() {
                // A fresh UserEntity is made on each run just to ask about a first login.
                UserEntity userEntity = new UserEntity();
                try {
                    if (userEntity.anyUserFirstLogin()) {
                        CountryDataUtil.saveCountryFormFileToDb(context);
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        };
        countryThread.start();
    }
}
