/*
 * Deletes local copies of message attachments for a list of message entities, using the owner's
 * messages folder and logger. Mode 0 removes received files, named from each entity's downloaded
 * file name after a "receive" prefix; any other mode removes sent files, named from the uploaded
 * file name after a "sent" prefix. Each step is logged, and each item runs in its own try block,
 * so one failure does not stop the rest.
 */
package app.sync;

import com.talbevel.app.background.DeleteFileFromTalbevel;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFileTask implements Runnable {

    public final DeleteFileFromTalbevel owner;
    /**
     * Raw list whose elements are cast to MessagesAdapaterEntity; when null or empty, nothing is
     * deleted or logged.
     */
    public final ArrayList files;
    public final int mode;

    public DeleteFileTask(DeleteFileFromTalbevel owner, ArrayList files, int mode) {

        this.mode = mode;
        this.owner = owner;
        this.files = files;

    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (files != null && files.size() > 0) {

                    owner.appLogger.log("received file not null", String.valueOf(files.size()));

                    for (int i = 0; i < files.size(); i++) {
                        try {

                            // The prefix is appended with no separator, so a folder path "/m/" and
                            // the name "a.pdf" give "/m/receivea.pdf".
                            File receivedFile = new File(owner.messagesFolderPath + "receive" + ((MessagesAdapaterEntity) files.get(i)).getDownloadedFileName());

                            owner.appLogger.log("received file to delete", receivedFile.toString());

                            if (receivedFile.exists()) {
                                owner.appLogger.log("received file exist and ready to delete", receivedFile.toString());
                                receivedFile.delete();

                                owner.appLogger.log("recieved file deleted", receivedFile.toString());
                            } else {
                                owner.appLogger.log("received file does not exist", receivedFile.toString());
                            }

                        } catch (Exception e) {
                            // Catches per item, including a ClassCastException from an element of
                            // another type, then moves on to the next file.
                            ApplicationUtil.loggerInfo(e);
                        }
                    }

                }
                break;

            default:
                if (files != null && files.size() > 0) {

                    owner.appLogger.log("sendFile file not null", String.valueOf(files.size()));

                    for (int i = 0; i < files.size(); i++) {
                        try {
                            //create file instance for sent to delete
                            File sentFileToDelete = new File(owner.messagesFolderPath + "sent" + ((MessagesAdapaterEntity) files.get(i)).getUploadedFileName());

                            owner.appLogger.log("send file to delete", sentFileToDelete.toString());

                            if (sentFileToDelete.exists()) {
                                owner.appLogger.log("send file exits and ready to delete", sentFileToDelete.toString());

                                sentFileToDelete.delete();
                                owner.appLogger.log("send file deleted", sentFileToDelete.toString());
                            } else {
                                owner.appLogger.log("send file does not exist", sentFileToDelete.toString());
                            }

                        } catch (Exception e) {
                            ApplicationUtil.loggerInfo(e);
                        }
                    }
                }
                break;
        }

    }

}
