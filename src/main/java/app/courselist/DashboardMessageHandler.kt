/*
 * Turns Handler messages into DashboardViewModel notifications. The branch is picked by the
 * callbackId fixed at construction, not by the message. Callback 1 also builds courseNames from
 * the first column of each course row.
 */
package app.courselist

import android.os.Handler
import android.os.Message

class DashboardMessageHandler(val owner: DashboardViewModel, val callbackId: Int): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return when(callbackId) {
            0 -> {
                owner.notifyUpdate("timetable")
                // Returning false lets the Handler's own handleMessage run after this callback.
                false
            }
            1 -> {
                if (msg.what == 0) {
                    if (owner.courseRows.size > 0) {
                        val size = owner.courseRows.size
                        for (j in 0 until size) {
                            // This appends to whatever courseNames already holds, and every row
                            // but the last gets ", " after it. Rows named A and B add "A, B".
                            owner.courseNames += if (j == owner.courseRows.size - 1) {
                                val info = owner.courseRows[j] as ArrayList<Any?>
                                info[0]
                            } else {
                                val info = owner.courseRows[j] as ArrayList<Any?>
                                info[0].toString() + ", "
                            }
                        }
                        owner.notifyUpdate("courselist")
                        owner.notifyUpdate("progressData")
                    } else {
                        owner.courseNames = ""
                    }
                } else {
                    // Any what other than 0 only sends the userFullName notification.
                    owner.notifyUpdate("userFullName")
                }
                false
            }
            else -> {
                owner.notifyUpdate("lastread")
                false
            }
        }
    }
}
