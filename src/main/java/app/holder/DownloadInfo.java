package app.holder;

import com.ralronia.aegis.core.spec.DownloadSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The licence request of one download, read from its spec: the media id, the folder, the licence
 * parameters as the spec holds them and the track ids chosen for download. A missing spec throws
 * NullPointerException and bad download options JSONException.
 */
public final class DownloadInfo {
    public final String mediaId;
    public final String location;
    public final String license;
    public final String licenseTokenParams;
    public final JSONArray trackIds;
    public final boolean offline;

    public DownloadInfo(DownloadSpec spec, String mediaId, boolean offline) throws JSONException {
        this.mediaId = mediaId;
        this.location = spec.find("dss.loc");
        this.license = spec.find("dss.lic");
        this.licenseTokenParams = spec.find("dss.lictokenparams");
        this.trackIds = new JSONObject(spec.find("dss.dlopts")).getJSONArray("tids");
        this.offline = offline;
    }
}
