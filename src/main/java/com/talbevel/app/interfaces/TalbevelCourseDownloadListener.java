package com.talbevel.app.interfaces;

/**
 * A course, or one file of it, has been downloaded for offline use.
 */
public interface TalbevelCourseDownloadListener {

    void onCourseDownloaded(String courseId);

    void onFileDownloaded(String id);
}
