/*
 * A WorkManager job that copies the app's folder from shared storage into the same-named folder
 * under the app's private files directory on Android 10 (API Q) and later; on older versions it
 * only creates the target folder and succeeds. It first publishes a progress message, then builds
 * both paths and runs the copy inline on the worker thread, so the copyFailed flag set by any copy
 * error is known before doWork chooses success or failure. The copy walks two levels itself:
 * top-level files, and the entries of each top-level folder, whose own subfolders are copied whole
 * with FileUtils.copyDirectory.
 */
package com.talbevel.app.util;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talbevel.app.util.browse.CopyFileServiceLocalToSdCard;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class TalbevelMoveSharedDataToAppSpecific extends Worker {

    /**
     * Key under which the progress text is published through setProgressAsync.
     */
    private String RESULT = "Result";
    /**
     * Set only by the copy's catch block and read when doWork returns.
     */
    private boolean copyFailed;
    Logger MLog = Logger.getLogger(CopyFileServiceLocalToSdCard.class);
    public TalbevelMoveSharedDataToAppSpecific(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        try {
            String sharedStoragePath;
            String storagePath;

            {
                // Progress is published before any file work, so observers of this work see a
                // status while the copy runs.
                Map<String, String> data = new HashMap<>();
                data.put(RESULT, "Please wait while we update your application!");
                setProgressAsync(new Data(data));
            }
            // Source is the app folder on shared storage; the target, the same name under
            // getFilesDir(), is created up front so it exists even when nothing is copied.
            sharedStoragePath = ApplicationUtil.getSharedStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME;
            File tempFile = new File(sharedStoragePath);

            storagePath = (getApplicationContext().getFilesDir() + File.separator + ApplicationConstant.FOLDER_NAME);
            File internalstorageFile = new File(storagePath);

            if (!internalstorageFile.exists()) {
                internalstorageFile.mkdirs();
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {



                final String finalSharedStoragePath1 = sharedStoragePath;
                final File finalInternalstorageFile1 = internalstorageFile;
                final File finalTempFile = tempFile;
                final String finalStoragePath = storagePath;

                // Copy the shared storage folder into app-specific storage, one directory level deep
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!finalInternalstorageFile1.exists()) {
                                finalInternalstorageFile1.mkdirs();
                            }
                            // Nothing is copied when the shared folder is missing. If list()
                            // returns null, the loop throws and the run is marked failed.
                            if (finalTempFile.exists() && finalInternalstorageFile1.exists()) {
                                MLog.warn("CopyFIleService tempFile.exists()&&!toFile.exists()" + finalTempFile.exists() + finalInternalstorageFile1.exists());
                                String[] fileNames = finalTempFile.list();
                                if(!finalInternalstorageFile1.exists()) {
                                    boolean r = finalInternalstorageFile1.mkdirs();
                                    MLog.warn("CopyFIleService toFile.mkdirs();" + r);
                                }

                                for (int i = 0; i < fileNames.length; i++){
                                    File curFile = new File(finalSharedStoragePath1+File.separator+fileNames[i]);
                                    MLog.warn("CopyFIleService top loop "+i+curFile.getName());
                                    // For a top-level folder the matching target folder is made
                                    // first, then each entry is copied: subfolders whole with
                                    // copyDirectory and files one by one, so
                                    // shared/<folder>/docs/a.txt lands in
                                    // files/<folder>/docs/a.txt.
                                    if (curFile.isDirectory()) {
                                        (new File(finalStoragePath, curFile.getName())).mkdirs();

                                        String [] flist = curFile.list();
                                        MLog.warn("CopyFIleService isDirectory first "+flist.length);
                                        if(!curFile.exists()) {
                                            curFile.mkdirs();
                                        }

                                        for (int j = 0; j < flist.length; j++) {
                                            File innerFile = new File(curFile.getPath(),flist[j]);
                                            MLog.warn("CopyFIleService innerFile "+innerFile.getName());
                                            {

                                                if(innerFile.isDirectory()) {
                                                    FileUtils.copyDirectory(innerFile, new File(finalStoragePath+File.separator+curFile.getName(), innerFile.getName()));
                                                    MLog.warn("CopyFIleService copy Directory ");
                                                }else{

                                                    File file =  new File(finalStoragePath + File.separator+curFile.getName(), innerFile.getName());
                                                    FileUtils.copyFile(innerFile, file);
                                                    MLog.warn("CopyFIleService copy File ");
                                                }
                                            }
                                        }
                                    } else {
                                        // A top-level file goes straight into the target folder;
                                        // FileUtils.copyFile overwrites an existing target file.
                                        File file =  new File(finalStoragePath + File.separator + curFile.getName());
                                        FileUtils.copyFile(curFile, file);
                                    }
                                    Math.ceil((100 / fileNames.length) * i);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from listing or copying ends the loop, so later
                            // entries are skipped, and marks the run failed; files copied before
                            // it stay in place.
                            copyFailed = true;
                            try {
                                Message msg = new Message();
                                msg.what = 1;
                            }catch (Exception excep){
                                MLog.warn("exception ",excep);
                            }

                            MLog.warn(e);
                        }finally {
                            try {
                                Message msg = new Message();
                                msg.what = 1;
                            }catch (Exception e){

                            }
                        }
                    }
                }.run();
            }


        } catch (Exception e) {
            // Setup failures are logged and reported as a failed run.
            ApplicationUtil.loggerInfo (e);
            return Result.failure();
        }
        // Success is returned when the copy ran without error, and also below API Q, where no copy
        // runs.
        return copyFailed ? Result.failure() : Result.success();
    }
}
