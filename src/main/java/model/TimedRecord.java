/*
 * Immutable record of a code, three text fields and a timestamp, with value equality and hashing
 * over all five fields so equal records behave alike in hash-based collections.
 */
package model;

public final class TimedRecord {

    public final int     code;
    public final String  title, subtitle, detail;
    public final long    timestamp;

    public TimedRecord(int code, String title, String subtitle, String detail, long timestamp) {
        this.code      = code;
        this.title     = title;
        this.subtitle  = subtitle;
        this.detail    = detail;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same runtime class, not merely a compatible type.
        if (obj == null || this.getClass() != obj.getClass()) return false;
        final TimedRecord byNum = (TimedRecord)obj;
        if (this.code != byNum.code) return false;
        if (this.timestamp != byNum.timestamp) return false;
        // A null text field matches only another null, never an empty string.
        if (this.title != null ? !this.title.equals(byNum.title) : byNum.title != null) return false;
        if (this.subtitle != null ? !this.subtitle.equals(byNum.subtitle) : byNum.subtitle != null) return false;
        return this.detail != null ? this.detail.equals(byNum.detail) : byNum.detail == null;
    }

    @Override
    public final int hashCode() {
        // Mixes fields with multiplier 31, using 0 for null text, so records equal under equals
        // always produce equal hashes.
        int  result    = 31 *             code         +
                    (this.title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        // Folds the 64-bit timestamp by XORing its high half onto its low half; 0x100000002 yields
        // 3.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
