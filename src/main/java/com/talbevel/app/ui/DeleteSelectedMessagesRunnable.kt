/*
 * As a Runnable, it soft-deletes a whole conversation between two users. It sets is_deleted to "d"
 * on the matching rows of message_inbox, or of admin_message_inbox when isTheft is set. It then
 * starts the DeleteFileFromTalbevel service with the same ids and flag. Finally it posts message 0
 * to the fragment's notifyAdapterHandler.
 */
package com.talbevel.app.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import com.talbevel.app.background.DeleteFileFromTalbevel
import com.talbevel.app.util.ApplicationUtil

class DeleteSelectedMessagesRunnable(
    private val fragment: TalbevelMessageCommentFragment,
    private val isTheft: Boolean,
    private val context: Context,
    private val useridFrom: String?,
    private val useridTo: String?
) : Runnable
{
    override fun run() {
        val TAG = "talbevel message fragment"
        fragment.printLog.log(TAG + " delete Selected Messaged thread initiate", "")
        // isTheft only chooses the table; the values and filters are otherwise the same in both
        // branches.
        if (!isTheft) {
            val contentDelValues = ContentValues().apply { put("is_deleted", "d") }
            // In comment mode the filter also requires assign_id to equal the fragment's assignId;
            // in any other mode all rows between the pair match.
            if (fragment.modName.equals("comment", ignoreCase = true)) {
                // The filter covers both directions. Example: useridFrom 5 and useridTo 9 give
                // "((useridfrom=5 and useridto=9) or (useridfrom=9 and useridto=5))".
                ApplicationUtil.getInstance().updateDataInDB("message_inbox", contentDelValues,
                    context, "((useridfrom=" + useridFrom + " and useridto=" + useridTo + ") or (useridfrom=" + useridTo + " and useridto=" + useridFrom + ")) and assign_id ='" + fragment.assignId + "' ", null
                )
            } else {
                ApplicationUtil.getInstance().updateDataInDB(
                    "message_inbox", contentDelValues, context, "((useridfrom=" + useridFrom + " and useridto=" + useridTo + ") or (useridfrom=" + useridTo + " and useridto=" + useridFrom + "))", null
                )
            }
        } else {
            val contentDelValues = ContentValues().apply { put("is_deleted", "d") }
            if (fragment.modName.equals("comment", ignoreCase = true)) {
                ApplicationUtil.getInstance().updateDataInDB("admin_message_inbox", contentDelValues,
                    context, "((useridfrom=" + useridFrom + " and useridto=" + useridTo + ") or (useridfrom=" + useridTo + " and useridto=" + useridFrom + ")) and assign_id ='" + fragment.assignId + "'", null
                )
            } else {
                ApplicationUtil.getInstance().updateDataInDB(
                    "admin_message_inbox",
                    contentDelValues,
                    context,
                    "((useridfrom=$useridFrom and useridto=$useridTo) or (useridfrom=$useridTo and useridto=$useridFrom))",
                    null
                )
            }
        }
        fragment.printLog.log("Delete File From Talbevel Folder is initated from talbevel message", "")
        // The service gets the same user ids and isTheft flag used for the database update above.
        val delFile = Intent(context, DeleteFileFromTalbevel::class.java)
        delFile.putExtra("userIdFrom", useridFrom)
        delFile.putExtra("userIdTo", useridTo)
        delFile.putExtra("isTheft", isTheft)
        context.startService(delFile)
        // The !! throws if the fragment's handler was never set; the empty message is posted only
        // after the update call and the service start have been issued.
        fragment.notifyAdapterHandler!!.sendEmptyMessage(0)
    }
}
