/*
 * Fetches FAQ data for the current user, saves the FAQ page it points to into the app's content
 * folder, and reports the result to the sync event manager. createRequestParams builds the
 * parameter map and the GET URL. run sends the request, parses the reply into an FAQ DTO and, when
 * that DTO carries a URL, calls downloadFaqFile before firing success. A failed request, a parse
 * error or a download error fires fireEventWorkerFailed, and any exception is kept in
 * exceptionMessage.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.FAQArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class FAQSyncService extends SyncBaseActivity implements Runnable {
    public FAQSyncService() {
        this.entityClassName = "FAQSyncService";
        this.serviceName = "local_melimucourse_faqs";
    }

    @Override
    public final void setEntityID(String str) {
        this.entityId = str;
    }

    @Override
    public final void createRequestParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("wsfunction", "local_melimucourse_faqs");
        String str = ApplicationUtil.userId;
        // An empty userId or "1" is sent as uid 0. A null userId falls to the else branch and
        // stays null.
        if (str != null && (str.equalsIgnoreCase("") || ApplicationUtil.userId.equalsIgnoreCase("1"))) {
            str = "0";
        } else {
            str = ApplicationUtil.userId;
        }
        hashMap.put("uid", str);
        hashMap.put("isStudent", ApplicationConstant.APP_NAME);
        printLog.debug("FAQSyncService", "FAQSyncService");
        // The URL carries the same uid and isStudent values as the map, with spaces removed.
        this.serviceURL = HashUtil.removeAll(" ", ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?moodlewsrestformat=json&wsfunction=local_melimucourse_faqs&uid=" + str + "&isStudent=" + ApplicationConstant.APP_NAME);
        setModuleType("faq");
        setInputParameters(hashMap);
    }

    /**
     * Streams the file at the given URL into faq.php in the content folder under
     * DBAdapter.storagePath. The first connection is only connected; the bytes come from a second
     * stream opened on the same URL. Errors are logged and rethrown to run.
     */
    public final void downloadFaqFile(String str) throws IOException {
        try {
            URLConnection openConnection = new URL(str).openConnection();
            openConnection.connect();
            InputStream bufferedInputStream = new BufferedInputStream(new URL(str).openStream(), 8192);
            File file = new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + "faq.php");
            File file2 = new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content");
            if (!file2.exists()) {
                printLog.debug("FAQ FILE PATH", "directory creating");
                // mkdir creates only the last folder level, so the folders above content must
                // already exist.
                file2.mkdir();
            } else {
                printLog.debug("FAQ FILE PATH", "directory already exits");
            }
            printLog.debug("FAQ FILE PATH", "directory path is " + file2);
            if (!file.exists()) {
                printLog.debug("FAQ FILE PATH", "file creating");
                file.createNewFile();
            } else {
                printLog.debug("FAQ FILE PATH", "file already exits");
            }
            printLog.debug("FAQ FILE PATH", "" + file);
            // FileOutputStream truncates an existing faq.php, so each download replaces the
            // previous contents.
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                printLog.debug("FAQ FILE output Stream", "" + fileOutputStream);
                byte[] bArr = new byte[1024];
                // Copies up to 1024 bytes at a time until read returns -1, then flushes and
                // returns. The finally block closes the output and then the input, including on
                // error.
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read != -1) {
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return;
                    }
                }
            } finally {
                try {
                    fileOutputStream.close();
                } finally {
                    bufferedInputStream.close();
                }
            }
        } catch (Exception e) {
            printLog.debug("exception in faq download FAQ ", "faq download FAQ");
            ApplicationUtil.loggerInfo(e);
            // Rethrowing after logging lets run report the worker as failed.
            throw e;
        }
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    @Override
    public final void run() {
        try {
            HTTPResponseDTO responseFromServer = getResponseFromServer();
            if (responseFromServer != null) {
                this.networkSuccessMessage = "local_melimucourse_faqs" + this.serviceURL;
                FAQArrDTO parseFaq = ResponseParser.getInstance().parseFaq(responseFromServer);
                // A null URL skips the download, but the run still reports success.
                if (parseFaq.getUrl() != null) {
                    downloadFaqFile(parseFaq.getUrl());
                } else {
                    MLog.warn("faq return value is null so do not download");
                }
                // serviceResponse is set from the raw reply before the success event fires.
                this.serviceResponse = responseFromServer.getServiceResponse();
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                return;
            }
            this.networkFailedMessage = "local_melimucourse_faqs" + this.serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            this.exceptionMessage = e;
            this.networkFailedMessage = "local_melimucourse_faqs" + this.serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }
}
