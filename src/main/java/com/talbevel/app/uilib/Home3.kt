/*
 * Handles Home messages: what 0 leads to the first stored chat room, and any other value goes to
 * the landing screen. The room's chatTime is compared with the current Unix time. A past time
 * opens TalbevelChatFragment at once; otherwise a dialog names the opening date, and its OK button
 * opens the same room through onChatRoomConfirmed. Both paths build the same argument bundle from
 * the first entry of the chat room list, so an empty list throws.
 */
package com.talbevel.app.uilib

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AlertDialog
import com.talbevel.app.bean.ChatRoomDto
import com.talbevel.app.util.ApplicationUtil

/**
 * Opens the first chat room, or asks first when the chat room is not available yet.
 */
internal class Home3(private val home: Home) : Handler.Callback {

    fun onChatRoomConfirmed(di: DialogInterface, i: Int) {
        val bundle = Bundle()
        // Builds the same arguments as the direct path in handleMessage. The dialog interface and
        // button index are not used.
        bundle.putString("courserIdString", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).courseId)
        bundle.putString("courseName", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).courseName)
        bundle.putString("chatId", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).chatRoomId)
        bundle.putString("chatRoomname", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).chatName)
        bundle.putString("screenUIFor", "userChat")
        bundle.putString("msgtime", "")
        bundle.putBoolean("adminActiveFlag", false)
        bundle.putString("chatRoomReadStatus", "read")
        ApplicationUtil.openTeacherStudentNavigationFragment(Home.getActivityContext(home), "TalbevelChatFragment", bundle)
    }

    override fun handleMessage(message: Message): Boolean {
        if (message.what == 0) {
            // chatTime is a string parsed to Long, so a non-numeric value throws
            // NumberFormatException here.
            val result = (Home.getChatRoomDbList(home)[0] as ChatRoomDto).chatTime.toLong()
            val date = ApplicationUtil.getDateFromTime(result)

            // Only a time strictly earlier than now opens directly. For example, chatTime 100 with
            // a current time of 200 opens, while equal times show the dialog.
            if (result < ApplicationUtil.getCurrentUnixTime()) {
                val bundle = Bundle()
                bundle.putString("courserIdString", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).courseId)
                bundle.putString("courseName", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).courseName)
                bundle.putString("chatId", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).chatRoomId)
                bundle.putString("chatRoomname", (Home.getChatRoomDbList(home)[0] as ChatRoomDto).chatName)
                bundle.putString("screenUIFor", "userChat")
                bundle.putString("msgtime", "")
                bundle.putBoolean("adminActiveFlag", false)
                bundle.putString("chatRoomReadStatus", "read")
                ApplicationUtil.openTeacherStudentNavigationFragment(Home.getActivityContext(home), "TalbevelChatFragment", bundle)
            } else {
                AlertDialog.Builder(Home.getActivityContext(home))
                        .setTitle("")
                        .setMessage("This Chatroom is unavailable and will open on $date.\nStill want to send a message, click Ok")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { di, i -> onChatRoomConfirmed(di, i) }
                        .create()
                        .show()
            }
        } else {
           Home.invokeNavigateLandingScreen(home)
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false
    }


}
