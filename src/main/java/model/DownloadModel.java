package model;

import com.ixuea.android.downloader.domain.DownloadInfo;

import java.util.List;

/**
 * One course in the download queue: the course, its queued file downloads and the total size of
 * its files.
 */
public class DownloadModel {

    public String courseId;
    public String courseName;
    public String imageUrl;
    public List<DownloadInfo> downloadInfos;
    public long resourceSize;
}
