/*
 * Handles the confirm click of an attachment dialog and then sends a message through the fragment.
 * When messageType is 4 the given fileName is sent unchanged. Otherwise a "path|name" string is
 * split, and the source image is compressed into the sent media folder on a new thread under a
 * timestamped name. That new name is what gets sent.
 */
package com.talbevel.app.ui

import android.content.DialogInterface
import app.helpers.AppUtils
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ConfirmationDialogAttachmentListener(
    private val messageType: Int,
    private val fileName: String,
    private val fragment: TalbevelMessageCommentFragment
) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int) {
        var fileNameMessage: String?
        if (messageType == 4) {
            fileNameMessage = fileName
        } else {
            fileNameMessage = ""
            // An empty string, or one without a pipe, leaves fileNameMessage empty, copies nothing
            // and still sends. Example: "/pics/a.jpg|a.jpg" at Unix time 1000 gives "1000_a.jpg".
            if (!fileName.equals("", ignoreCase = true) && fileName.contains("|")) {
                // Only the first two parts are used: index 0 is the source path and index 1 the
                // display name; any further pipe-separated parts are ignored.
                val fileNameArray = fileName.split("\\|".toRegex())
                val comeFileLoc = File(fileNameArray[0])
                fileNameMessage = ApplicationUtil.getCurrentUnixTime().toString() + "_" + fileNameArray[1]
                // destFileLoc is the folder and destFileUrl the target file inside it; both use
                // the same base path so the file lands in that folder.
                val destFileLoc = File("${DBAdapter.basePath}${File.separator}${ApplicationConstant.FOLDER_NAME}${File.separator}media${File.separator}sent")
                val destFileUrl = File("${DBAdapter.basePath}${File.separator}${ApplicationConstant.FOLDER_NAME}${File.separator}media${File.separator}sent${File.separator}$fileNameMessage")
                // Copy the attachment into the sent media folder in the background
                val t = Thread {
                    try {
                        // The folder must exist before FileOutputStream opens the target,
                        // otherwise the open throws FileNotFoundException; a failed mkdirs is only
                        // logged.
                        if (!destFileLoc.exists()) {
                            fragment.printLog.log("TalbevelMessageCommentFragment", "Directory Does not Exits... Creating")
                            val result = destFileLoc.mkdirs()
                            if (result) {
                                fragment.printLog.log("TalbevelMessageCommentFragment", "Multiple directories are created!")
                            } else {
                                fragment.printLog.log("TalbevelMessageCommentFragment", "Failed to create multiple directories!")
                            }
                        } else {
                            fragment.printLog.log("TalbevelMessageCommentFragment", "Directory Exits")
                        }
                        AppUtils.compressBitmapToStream(comeFileLoc.absolutePath, FileOutputStream(destFileUrl))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: Exception){
                        ApplicationUtil.loggerInfo(e)
                    }
                }
                t.start()
            }
        }
        // This runs right after t.start() without waiting for the copy, so the message is sent
        // with the new name while the file may still be written.
        fragment.sendMessage(fileNameMessage, messageType)
    }
}
