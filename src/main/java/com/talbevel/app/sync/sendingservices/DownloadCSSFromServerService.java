/*
 * Downloads the device block stylesheet and records its modification time, falling back to a
 * bundled copy when the download does not succeed. createRequestParams only chooses the URL: a
 * central-server path built from the university short name, or a theme path under the service URL.
 * No input parameters are set, so run always calls downloadFileFromServer when no response is
 * stored. When the response text is "success", handleResponse saves its time-modified value under
 * block_css_timestamp in the configuration table. Any other response text, or an exception in run,
 * leads to copyCssToLocal supplying the bundled file.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.entities.UniversityEntity;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;

public class DownloadCSSFromServerService
extends SyncBaseActivity
implements Runnable {
    public HTTPResponseDTO response = null;

    public DownloadCSSFromServerService() {
        this.entityClassName = "DownloadCSSFromServerService";
        this.serviceName = ApplicationConstantBase.GET_CSS_DOWNLOAD;
        this.initializeLogger();
        this.setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {
        int appVersion = ApplicationUtil.checkApplicationDifferenceKey(this.context);
        // Only a key value of 3 selects the central-server URL; every other value uses the theme
        // path on the service URL.
        if (appVersion == 3) {
            try {
                UniversityEntity uniEntity = new UniversityEntity(this.context);
                String universityName = uniEntity.getUniversityKeyValue(ApplicationConstantBase.SERVICE_URL, "university_shortname");
                this.serviceURL = ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL + universityName + "/local/mobile_files/css/style_block.css";
            }
            catch (Exception e) {
                // The failure is only printed, so serviceURL keeps whatever value it already held.
                e.printStackTrace();
            }
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
            urlBuilder.append("/theme/afterburner/talbevel_custom/css/device/style_block.css");
            this.serviceURL = urlBuilder.toString();
        }
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    public final void copyCssToLocal() {
        String destinationPath = "data/data/" + this.context.getPackageName() + "/css";
        File file = new File(destinationPath + "/style_block.css");
        // The copy happens only when the file is missing, so a stylesheet already in place is
        // never overwritten. The result of the copy is only logged.
        if (!file.exists() && ApplicationUtil.copyFileFromOneLocationToOther("css", destinationPath, this.context)) {
            this.printLog.log("Copy From Source to destination ", "Successfull");
        }
    }

    public final void handleResponse() {
        try {
            if (this.response != null) {
                ContentValues contentValues;
                HTTPResponseDTO httpResponseDTO = this.response;
                String responseStr = httpResponseDTO.getServiceResponse();
                // A null response text would throw here and be reported as a worker failure by the
                // catch.
                if (responseStr.equals("success")) {
                    contentValues = new ContentValues();
                    // The response's modification time is stored as a Long in the value column of
                    // the configuration row.
                    contentValues.put("value", Long.valueOf(httpResponseDTO.getTimeModified()));
                    ApplicationUtil.getInstance().updateDataInDB("configuration", contentValues, this.context, "key = 'block_css_timestamp'", null);
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    this.copyCssToLocal();
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            }
        }
        catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final void run() {
        try {
            if (this.response != null) {
                this.handleResponse();
            } else {
                this.response = this.downloadFileFromServer();
                if (this.response == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        }
        catch (Exception e) {
            // The bundled stylesheet is put in place before the network failure is reported, so a
            // copy exists even when the download threw.
            this.copyCssToLocal();
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
