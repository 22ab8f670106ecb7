/*
 * Holds a download's spec as an ordered list of key/value string pairs that can travel through a
 * Parcel. fromResponse reads the JSON request data of a media3 Download and passes its dlspec
 * string to fromJson. fromJson copies eight required dss fields and a filtered dss.pos map into
 * the list. find looks up a value by key, and the pairs are written to and read from a Parcel as a
 * count followed by key and value strings in list order.
 */
package com.ralronia.aegis.core.spec;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.dispatch3.AegisUtils;
import app.holder.DownloadDatabase;
import app.holder.KeyValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.media3.exoplayer.offline.Download;

import org.json.JSONException;
import org.json.JSONObject;

import text.charmatch.CharsetUtils;

public final class DownloadSpec implements Parcelable {

    public static final Parcelable.Creator<DownloadSpec> CREATOR = new Parcelable.Creator<DownloadSpec>() {
        @Override
        public DownloadSpec createFromParcel(Parcel source) {
            return new DownloadSpec(source);
        }

        @Override
        public DownloadSpec[] newArray(int size) {
            return new DownloadSpec[size];
        }
    };

    public final List<KeyValue> entries;

    public DownloadSpec(ArrayList<KeyValue> entries) {
        this.entries = entries;
    }

    /**
     * Failures in the first two steps are only logged and leave a null value for the next step. A
     * failure inside fromJson is reported to the download database with the spec string, and null
     * is returned.
     */
    public static DownloadSpec fromResponse(Download response, Context appContext) {
        JSONObject spec = null;
        try {
            spec = new JSONObject(new String(response.request.data, CharsetUtils.DEFAULT_CHARSET));
        } catch (JSONException | NullPointerException e) {
            Log.w("DownloadSpec", Log.getStackTraceString(e));
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }

        String dlSpec = null;

        try {
            if (spec != null) {
                dlSpec = spec.getString("dlspec");
            }
        } catch (JSONException | NullPointerException e) {
            Log.w("DownloadSpec", Log.getStackTraceString(e));
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }

        try {
            return fromJson(dlSpec);
        } catch (JSONException | NullPointerException e) {
            Log.getStackTraceString(e);
            char[] hexDigits = AegisUtils.HEX_DIGITS;
            DownloadDatabase.getInstance(appContext).reportError(e, dlSpec, true);
            return null;
        }
    }

    /**
     * If any of the eight required keys or dss.pos is missing, getString throws JSONException.
     */
    public static DownloadSpec fromJson(String dlSpec) throws JSONException {
        JSONObject specJson = new JSONObject(dlSpec);
        String downloadId = specJson.getString("dss.mid");
        String manifestUrl = specJson.getString("dss.loc");
        String techStr = specJson.getString("dss.type");
        String encryptedMetaStr = specJson.getString("dss.meta");
        String manifestUserAgent = specJson.getString("dss.manf");
        String encryptedAcquireLicenseParamsStr = specJson.getString("dss.lic");
        String encryptedTokenParams = specJson.getString("dss.lictokenparams");
        String encryptedDownloadOptions = specJson.getString("dss.dlopts");
        ArrayList<KeyValue> dlspecElements = new ArrayList<>();
        JSONObject purgeArray = new JSONObject();
        dlspecElements.add(new KeyValue("dss.mid", downloadId));
        dlspecElements.add(new KeyValue("dss.loc", manifestUrl));
        dlspecElements.add(new KeyValue("dss.type", techStr));
        dlspecElements.add(new KeyValue("dss.meta", encryptedMetaStr));
        dlspecElements.add(new KeyValue("dss.manf", manifestUserAgent));
        dlspecElements.add(new KeyValue("dss.lic", encryptedAcquireLicenseParamsStr));
        dlspecElements.add(new KeyValue("dss.lictokenparams", encryptedTokenParams));
        dlspecElements.add(new KeyValue("dss.dlopts", encryptedDownloadOptions));

        // dss.pos holds a JSON string whose keys carry a number after an underscore. Each entry
        // with a non-negative number and a non-empty media id is rewritten under h_ plus that
        // number, so keys x_3 and x_-1 with ids m1 and m2 become just h_3 with m1. Keys such as
        // a_3 and b_3 land on the same h_3, and the later one in iteration order wins. A key with
        // no underscore or a non-numeric suffix throws a runtime exception rather than
        // JSONException.
        JSONObject positionArray = new JSONObject(specJson.getString("dss.pos"));
        Iterator<String> keys = positionArray.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            int playbackPosition = Integer.parseInt(key.split("_")[1]);
            String mediaId = positionArray.getString(key);
            if (playbackPosition >= 0 && !AegisUtils.isNullOrEmpty(mediaId)) {
                purgeArray.put("h_" + playbackPosition, mediaId);
            }
        }

        String purgeArrayString = purgeArray.toString();
        dlspecElements.add(new KeyValue("dss.pos", purgeArrayString));
        return new DownloadSpec(dlspecElements);
    }

    /**
     * Linear search in list order; the first match wins if a key repeats, and null is returned
     * when no key matches.
     */
    public final String find(String key) {
        Iterator<KeyValue> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            KeyValue entry = iterator.next();
            if (entry.key.equals(key)) {
                return entry.value;
            }
        }

        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List<KeyValue> entries = this.entries;
        // The count goes first so the Parcel constructor knows how many pairs to read back.
        parcel.writeInt(entries.size());
        Iterator<KeyValue> iterator = entries.iterator();

        while (iterator.hasNext()) {
            KeyValue entry = iterator.next();
            parcel.writeString(entry.key);
            parcel.writeString(entry.value);
        }

    }

    /**
     * Reads the pairs back in the order writeToParcel wrote them, into a new ArrayList.
     */
    public DownloadSpec(Parcel parcel) {
        int count = parcel.readInt();
        this.entries = new ArrayList<>();

        for (int i = 0; i < count; ++i) {
            String key = parcel.readString();
            String value = parcel.readString();
            this.entries.add(new KeyValue(key, value));
        }

    }

    @Override
    public final int describeContents() {
        return 0;
    }

}
