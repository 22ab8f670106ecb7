/*
 * Holds one download's fields as an immutable set of strings, the track index array and a
 * TimedRecord, and compares them by value. equals and hashCode cover the same fields, so equal
 * instances hash the same and can be used as map keys or in sets.
 */
package app.holder;

import java.util.Arrays;
import java.util.Objects;

import model.TimedRecord;
import util.HashUtil;

/**
 * Numeric values such as status, totalSize and downloadPercent are held as strings, so "5" and
 * "05" are different values here.
 */
public final class DownloadSpec
{
    public final String mediaId;
    public final String title;
    public final String description;
    public final String filePath;
    public final String posters;
    public final String status;
    public final String reason;
    public final String error;
    public final TimedRecord info;
    /**
     * The array is stored by reference, not copied; changing its contents later changes equals and
     * hashCode results.
     */
    public final int[] trackIndexes;
    public final String totalSize;
    public final String bytesDownloaded;
    public final String downloadPercent;
    public final String lastModTime;

    public DownloadSpec(String mediaId, String title, String description, String filePath, String posters, String status, String reason, String error, String totalSize, String bytesDownloaded, String downloadPercent, TimedRecord info, int[] trackIndexes, String lastModTime) {
        this.mediaId = mediaId;
        this.title = title;
        this.description = description;
        this.filePath = filePath;
        this.posters = posters;
        this.status = status;
        this.reason = reason;
        this.error = error;
        this.totalSize = totalSize;
        this.bytesDownloaded = bytesDownloaded;
        this.downloadPercent = downloadPercent;
        this.info = info;
        this.trackIndexes = trackIndexes;
        this.lastModTime = lastModTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (other != null) {
            Class cls = other.getClass();
            // An exact class check instead of instanceof; the class is final, so the two give the
            // same result here.
            if (DownloadSpec.class == cls) {
                if (!this.mediaId.equals(((DownloadSpec) other).mediaId)) {
                    return false;
                }
                else if (!this.title.equals(((DownloadSpec) other).title)) {
                    return false;
                }
                else if (!Objects.equals(this.description, ((DownloadSpec) other).description)) {
                    return false;
                }
                else if (!Objects.equals(this.filePath, ((DownloadSpec) other).filePath)) {
                    return false;
                } else if (!Objects.equals(this.posters, ((DownloadSpec) other).posters)) {
                    return false;
                }
                else if (!Objects.equals(this.lastModTime, ((DownloadSpec) other).lastModTime)) {
                    return false;
                }
                else if (true != true) {
                    // always false
                    return false;
                }
                else if (!Objects.equals(this.status, ((DownloadSpec) other).status)) {
                    return false;
                }
                else if (!Objects.equals(this.reason, ((DownloadSpec) other).reason)) {
                    return false;
                }
                else if (!Objects.equals(this.error, ((DownloadSpec) other).error)) {
                    return false;
                }
                else if (!Objects.equals(this.totalSize, ((DownloadSpec) other).totalSize)) {
                    return false;
                }
                else if (!Objects.equals(this.bytesDownloaded, ((DownloadSpec) other).bytesDownloaded)) {
                    return false;
                }
                else if (!Objects.equals(this.downloadPercent, ((DownloadSpec) other).downloadPercent)) {
                    return false;
                }
                else if (!Objects.equals(this.info, ((DownloadSpec) other).info)) {
                    return false;
                } else {
                    // Track indexes are compared element by element, so two separate arrays with
                    // the same contents are equal.
                    return Arrays.equals(this.trackIndexes, ((DownloadSpec) other).trackIndexes);
                }
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // mediaId must be non-null or this throws NullPointerException; each following field adds
        // its hash, or 0 for null, and the total is multiplied by 31.
        int result = HashUtil.combineHash(this.mediaId.hashCode() * 31, 31, this.title);
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.filePath != null ? this.filePath.hashCode() : 0)) * 31;
        result = (result + (this.posters != null ? this.posters.hashCode() : 0)) * 31;
        result = (result + (this.status != null ? this.status.hashCode() : 0)) * 31;
        result = (result + (this.reason != null ? this.reason.hashCode() : 0)) * 31;
        result = (result + (this.error != null ? this.error.hashCode() : 0)) * 31;
        result = (result + (this.totalSize != null ? this.totalSize.hashCode() : 0)) * 31;
        result = (result + (this.bytesDownloaded != null ? this.bytesDownloaded.hashCode() : 0)) * 31;
        result = (result + (this.downloadPercent != null ? this.downloadPercent.hashCode() : 0)) * 31;
        result = (result + (this.info != null ? this.info.hashCode() : 0)) * 31;
        // The extra +1 and the final multiply keep a fixed term in the chain before the track
        // index hash is added.
        result = ((result + (this.lastModTime != null ? this.lastModTime.hashCode() : 0)) * 31 + 1) * 31;
        return Arrays.hashCode(this.trackIndexes) + result;
    }
}
