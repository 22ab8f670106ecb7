package com.talbevel.app.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.talbevel.app.bean.AssignmentGradeFileDto;
import com.talbevel.app.entities.TeacherGradeEntity;
import com.talbevel.app.interfaces.OnTaskCompleted;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.List;

/**
 * Downloads the submitted files of an assignment (assignment_grade_files rows of type
 * 'submission') into the assignment folder, where the detail screen looks for them, skipping files
 * that are already there; then tells the screen through onMultipleFileDownloadComplete.
 */
public class DownLoadMultipleFile extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final OnTaskCompleted listener;
    private final String assignmentId;
    private final String modName;

    public DownLoadMultipleFile(Context context, OnTaskCompleted listener, String assignmentId, String modName) {
        this.context = context;
        this.listener = listener;
        this.assignmentId = assignmentId;
        this.modName = modName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<AssignmentGradeFileDto> files = new TeacherGradeEntity(context).getGradeFiles(assignmentId, ApplicationUtil.userId, modName);
        String folder = ApplicationUtil.getTalbevelAssignmentFolderPath();
        for (AssignmentGradeFileDto file : files) {
            String name = file.getFile_name();
            if (name != null && !new File(folder, name).exists()) {
                ApplicationUtil.decodeImgToFile(file.getFile_url(), folder, name);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onMultipleFileDownloadComplete();
    }
}
