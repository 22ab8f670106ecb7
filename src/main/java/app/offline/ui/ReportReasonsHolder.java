/*
 * Gives implementers the shared ReportReasons instance as an interface constant.
 */
package app.offline.ui;

public interface ReportReasonsHolder {
    ReportReasons reportReasons = ReportReasons.INSTANCE;
}
