/*
 * Runs a two-person chat screen for messages and comments, backed by a local message table and
 * sync services. Rows are read on worker threads and handed to main-looper handlers, which fill a
 * reversed RecyclerView whose index 0 is the newest row, drawn at the bottom. A send stores the
 * text through MessageWebEntity, keeps the stored bean in msgDTO and adds it to the list. A later
 * "com.screen" broadcast pushes msgDTO to the server as a message or a comment, chosen by modName.
 * Long presses select rows for copying or deleting, the attachment grid opens link pickers or the
 * image chooser, and reply taps page in older rows until the replied row is found.
 */
package com.talbevel.app.ui

import logging.ErrorLogger
import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.util.size
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.IconGridAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talbevel.app.R
import com.talbevel.app.activitywallactivity.AdminMessageActivity
import com.talbevel.app.activitywallactivity.ReceiveMessageActivity
import com.talbevel.app.adapter.MessageModuleAdapter
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout
import com.talbevel.app.animation.CustomAnimatedLinearLayout
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.animation.MessageViewEditText
import com.talbevel.app.background.DeleteFileFromTalbevel
import com.talbevel.app.bean.MessageChatBean
import com.talbevel.app.bean.MessageListDTO
import com.talbevel.app.bean.MessageListDTOSerialize
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.entities.MessageWebEntity
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.interfaces.AdapterItemClickListner
import com.talbevel.app.interfaces.MessagesAdapaterEntity
import com.talbevel.app.interfaces.RemoveChatCheckBoxListener
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.sendingservices.AddMessagePostService
import com.talbevel.app.sync.sendingservices.AddPendingCommentsService
import com.talbevel.app.sync.sendingservices.TalbevelMessageDeleteService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.uilib.BookMarkListActivity
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity
import com.talbevel.app.uilib.TalbevelParticipantListActivity
import com.talbevel.app.uilib.TalbevelUserForumSearch
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.showToast
import java.io.File
import java.util.ArrayList
import app.sync2.ActivityDispatcher
import app.sync2.ActionDispatcher

/**
 * Passes itself to MessageModuleAdapter as the row listener, so the adapter's taps, long presses,
 * image taps and reply taps land in the overrides below. Worker threads and main-looper handlers
 * share state through the plain fields that follow.
 */
class TalbevelMessageCommentFragment :
    TalbevelModuleSearchImplActivity(), RemoveChatCheckBoxListener,
    AdapterItemClickListner {
    /**
     * Text of the last send. A send with different text resets forumPopupFlag, so a dismissed
     * forum suggestion shows again for new wording.
     */
    private var lastSearch = ""
    /**
     * Padded words that searchSimilarForum replaces with one space before the full-text search.
     * The spaces on both sides keep a word that only contains one of them whole; "forest", for
     * example, is not cut.
     */
    private val bufferWords = arrayOf(" for ", " of ", " is ")
    private var attachment: CustomAlphaAnimatedImageViewLayout? = null
    private var sendbtnchild: CustomAlphaAnimatedImageViewLayout? = null
    private var sendbtnid: CustomAnimatedLinearLayout? = null
    private var mContext: Context? = null
    /**
     * Rows shown by the adapter, newest at index 0. loadMessage replaces the list wholesale, sends
     * insert at index 0 and loadReplyMessage appends at the end. The adapter's selected positions
     * index into it when copying or deleting.
     */
    private var messageDtoArrayList: ArrayList<MessagesAdapaterEntity>? = null
    /**
     * Filled by deleteMultipleMsg with the file names of deleted attachment rows that the current
     * user sent. It goes to the file-deleting service together with downloadedFileArrayList.
     */
    private var uploadedFileArrayList: ArrayList<MessagesAdapaterEntity>? = null
    private var downloadedFileArrayList: ArrayList<MessagesAdapaterEntity>? = null
    private var noMessage: CustomAnimatedTextView? = null
    private var popUpViewTopLayout: CustomAnimatedLinearLayout? = null
    /**
     * Titles and icons for the attachment grid. setDynamicTextForAdapter overwrites title entries
     * 1 to 6 with labels, so the array resource needs at least seven items.
     */
    private var attachmentText: Array<String>? = null
    private var attachmentTypedArrayImage: TypedArray? = null
    private var teacherMessageRecyclerView: androidx.recyclerview.widget.RecyclerView? = null
    private var messageModuleAdapter: MessageModuleAdapter? = null
    /**
     * Set by the scroll listener when the last visible row comes within visibleThreshold rows of
     * the end of the list.
     */
    private var loading = false
    /**
     * Page of older rows that loadReplyMessage fetches on a worker thread. Its handler appends the
     * page and then swaps in an empty list.
     */
    private var loadMorelistDTOs: ArrayList<MessagesAdapaterEntity>? = null
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Rows of slack before the end that the scroll listener treats as reached; see the worked case
     * in initRecyclerView.
     */
    private var visibleThreshold = 5
    private var useridFrom: String? = null
    private var useridTo: String? = null
    private var askTeacher // to indicate message for forum & resource teacher
            = false
    private var activityType: String? = null
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    private var searchItemValue: String? = null
    private var senderName: String? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var notifyMoreMessagesAddedHandler: Handler? = null
    private var replyTextViewLayout: LinearLayout? = null
    private var replyTextView: CustomAnimatedTextView? = null
    private var replyToUserName: CustomAnimatedTextView? = null
    private var replyMessageRemoveImageView: ImageView? = null
    /**
     * Server id of the message being answered. While it is non-null, sendOrReplyMessage sends a
     * reply instead of a plain message; both that method and the reply cancel button set it back
     * to null.
     */
    private var replyMessageCommentServerId: String? = null
    /**
     * Read from the adminActiveFlag key. When true, rows come from the theft discussion list,
     * sends skip the forum search and new messages are stored with the admin flag.
     */
    private var fromAdminFlag = false
    var modName: String? = null
    var assignId: String? = null
    var submittedId: String? = null
    var attachmentFileGridView: GridView? = null
    /**
     * Built in deleteAllMessageAndDisplay. Any message posted to it removes every row from the
     * adapter and shows the empty view.
     */
    var notifyAdapterHandler: Handler? = null
    /**
     * Folder of the last image opened by onImageItemClick. It ends in a separator, so the file
     * name can be appended directly.
     */
    var mediaPAth = ""
    /**
     * Index of the row whose sender, text, type and name replyMessage copies into the reply fields
     * of a new message.
     */
    private var replyMessagePosition = 0
    /**
     * Row whose reply link was tapped. findReplyMessage reads that row's replyMessageServerId, and
     * loadReplyMessage runs the lookup again with it after each older page.
     */
    private var replyMessagePositionClicked = 0
    private var messageTxt: MessageViewEditText? = null
    private var notifyAdapterMessageDeletedHandler: Handler? = null
    /**
     * permissions lists the wanted permissions, permissionsToRequest those missing when the
     * request was made, and permissionsRejected those still denied after the result.
     * onRequestPermissionsResult rebuilds the rejected list each time.
     */
    private val permissionsRejected = ArrayList<String>()
    private val permissions = ArrayList<String>()
    private var permissionsToRequest: ArrayList<String>? = null
    /**
     * Request code for the image chooser; onActivityResult handles only this code.
     */
    private val SELECT_IMAGE = 111
    private var userImage: ImageView? = null
    /**
     * Set by findReplyMessage when the replied row is in the list, and reset right after
     * scrolling, so each lookup starts false.
     */
    private var isMessageFound = false
    private var messageSyncHandler: Handler? = null
    private var displayHandler: Handler? = null
    private var uiProgressHandler: Handler? = null
    /**
     * Becomes true once the forum suggestion for lastSearch has been answered with either dialog
     * button. searchSimilarForum then stores the same text instead of showing the dialog again.
     * Example: text X finds forum posts and the user cancels; sending X again stores it as a
     * message.
     */
    private var forumPopupFlag = false
    private var messageNavigationText: TextView? = null
    private var manageHandler: Handler? = null
    /**
     * The message last stored by a send or reply. The broadcast receiver pushes this object to the
     * server, so it needs a store to have happened first.
     */
    private var msgDTO: MessageChatBean? = null
    private var interlinkingReturnValue: SpannableStringBuilder? = null
    private var notifyReplyMessagesAddedHandler: Handler? = null
    private var clipboard: ClipboardManager? = null
    /**
     * Registered in onResume and unregistered in onPause, so it acts only while the screen is
     * resumed. "com.screen" uploads msgDTO: modName comment uses the comment service, modName
     * message uses the message service, and both are matched ignoring case. The display event
     * reloads all rows.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.screen") {
                printLog.log(" list", "message list is now loaded fun called-")
                if (modName.equals("message", ignoreCase = true)) {
                    sendMessageToServer(msgDTO)
                } else if (modName.equals("comment", ignoreCase = true)) {
                    sendCommentToServer(msgDTO)
                }
            }
            if (intent.action == "com.websmithing.broadcasttest.displayevent") {
                loadMessage("0")
            }
        }
    }

    /**
     * Initiate the bundle from activities
     */
    private fun initBundle() {
        // onCreate fills bundle from the parameters bundle, or from the arguments themselves,
        // before onViewCreated calls this. When bundle is null, every field keeps its default.
        if (bundle != null) {
            // Optional keys are read only when present, so their defaults survive. The unchecked
            // keys become null or false when absent.
            if (bundle!!.containsKey("sendername")) senderName =
                bundle!!.getString("sendername")
            useridFrom = bundle!!.getString("userIdFrom")
            useridTo = bundle!!.getString("userIdTo")
            searchItemValue = bundle!!.getString("searchElement")
            fromAdminFlag = bundle!!.getBoolean("adminActiveFlag")
            modName = bundle!!.getString("modname")
            if (bundle!!.containsKey("askteacher")) askTeacher =
                bundle!!.getBoolean("askteacher")
            if (bundle!!.containsKey("activityType")) activityType =
                bundle!!.getString("activityType")
            if (bundle!!.containsKey("assignId")) assignId = bundle!!.getString("assignId")
            if (bundle!!.containsKey("submittedId")) submittedId =
                bundle!!.getString("submittedId")
            MLog.info("open message screen of " + senderName + " message type is " + modName)
        }
    }

    /**
     * Initiate the View Objects
     *
     * @param rootView
     */
    private fun initView(rootView: View) {
        noMessage = rootView.findViewById(R.id.norecord)
        attachment = rootView.findViewById(R.id.attachment)
        sendbtnid = rootView.findViewById(R.id.sendbtnid)
        messageTxt = rootView.findViewById(R.id.TextInput)
        replyTextViewLayout = rootView.findViewById(R.id.reply_message_text_layout)
        replyTextView = rootView.findViewById(R.id.reply_message_text_view)
        replyToUserName = rootView.findViewById(R.id.reply_to_message_username)
        popUpViewTopLayout = rootView.findViewById(R.id.main_popup_layout)
        attachmentFileGridView = rootView.findViewById(R.id.gridview)
        replyMessageRemoveImageView = rootView.findViewById(R.id.reply_message_remove)
        sendbtnchild = rootView.findViewById(R.id.sendbtnchildid)
        // Titles come from the resource array, but setDynamicTextForAdapter replaces six of them
        // before the grid is built.
        attachmentText = requireContext().resources.getStringArray(R.array.student_list_option_title)
        // When the key is 4, the student image array is used and the attach and send buttons get
        // their own drawables. Any other key uses the message image array and keeps the layout's
        // backgrounds.
        if (ApplicationUtil.checkApplicationDifferenceKey(requireContext()) == 4) {
            attachmentTypedArrayImage =
                    requireContext().resources.obtainTypedArray(R.array.student_list_image)
            attachment!!.setBackgroundResource(R.drawable.plus)
            sendbtnchild!!.setBackgroundResource(R.drawable.send_message)
        } else {
            attachmentTypedArrayImage =
                    requireContext().resources.obtainTypedArray(R.array.student_list_image_message)
        }
        setDynamicTextForAdapter(attachmentText!!, attachmentTypedArrayImage!!)
        // Created here because onViewCreated runs before onResume, which registers the receiver
        // with it; onPause also relies on it to unregister.
        localBroadcastManager =
            LocalBroadcastManager.getInstance(activity!!)
        // initListener comes after the views are found because it dereferences them with !! and
        // builds every main-looper handler that the worker threads post to.
        initRecyclerView(rootView)
        initListener()
    }

    /**
     * Set the course name in tool bar and user image
     */
    private fun setToolbar() {
        senderName?.let {
            setTitle(it)
        }

        // The avatar view lives in the toolbar, not in this layout; onPause hides it and onResume
        // shows it again.
        userImage = toolbar.findViewById(R.id.student_toolbar_image)
        userImage?.setOnClickListener { invokeToolbarClick(it) }

        // The avatar file is useridTo plus .PNG in the participants folder. Glide shows the
        // personalicon placeholder until the file loads.
        val userProfileFilePath = ApplicationUtil.getParticipantsFolderPath()+File.separator + useridTo +".PNG"
        val file = File(userProfileFilePath)
        Glide.with(mContext!!).load(file).apply(RequestOptions.fitCenterTransform()).apply(
            RequestOptions().placeholder(
                R.drawable.personalicon
            )
        ).into(userImage!!)
    }

    /**
     * Puts the labels of the attachment options into the grid
     *
     * @param titles - option titles
     * @param images - option images
     */
    private fun setDynamicTextForAdapter(titles: Array<String>, images: TypedArray) {
        // Entries 1 to 6 get labels from the same getLabelString calls that openFragment compares
        // the tapped title with, so a label change here must match there. Other entries keep the
        // resource text, which openFragment compares with resource strings such as galleryID.
        titles[1] = ApplicationUtil.getLabelString(R.string.note, arrayOf("course"), 1)
        titles[2] = ApplicationUtil.getLabelString(R.string.noteModule, arrayOf("topic"), 1)
        titles[3] = ApplicationUtil.getLabelString(R.string.notesheader, arrayOf("topic"), 1)
        titles[4] = ApplicationUtil.getLabelString(R.string.assignment, arrayOf("assignment"), 1)
        titles[5] = ApplicationUtil.getLabelString(R.string.quiz_text, arrayOf("quiz"), 1)
        titles[6] = ApplicationUtil.getLabelString(R.string.forum, arrayOf("forum"), 1)
        val gridAdapter = IconGridAdapter(context, titles, images)
        attachmentFileGridView!!.adapter = gridAdapter
    }

    /**
     * Initialize ListView Listener
     */
    private fun initRecyclerView(rootView: View) {
        teacherMessageRecyclerView = rootView.findViewById(R.id.individual_message_list)
        // The adapter starts with whatever messageDtoArrayList holds now, which is null on first
        // view creation. Rows arrive later through notifyMessageAdapter.
        messageModuleAdapter = MessageModuleAdapter(
            mContext,
            messageDtoArrayList,
            printLog,
            this@TalbevelMessageCommentFragment
        )
        teacherMessageRecyclerView?.setHasFixedSize(true)
        // reverseLayout is true, so index 0 is drawn at the bottom. That is why new rows are
        // inserted at index 0 and why scrolling to position 0 shows the latest message.
        teacherMessageRecyclerView?.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,true)
        teacherMessageRecyclerView?.adapter = messageModuleAdapter
        teacherMessageRecyclerView?.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                lastVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Example: with 20 items, last visible position 16 and threshold 5, 20 <= 21
                // holds, so loading becomes true. With last visible position 10, 20 <= 15 fails
                // and loading stays false.
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    loading = true
                }
            }
        })
    }

    /**
     * This function added to load message from message List
     */
    fun loadMessage(messageTimeCreated: String) {
        // The queries run off the main thread. The result is stored in the field before
        // uiProgressHandler is posted, so loadMsgIntoRecyclerView reads the list only after the
        // thread has written it.
        Thread(object : Runnable {
            override fun run() {
                try {
                    // Admin screens read the theft discussion list with only the two user ids and
                    // the time. Other screens also pass the search text, modName and the
                    // assignment and submission ids.
                    if (!fromAdminFlag) messageDtoArrayList =
                        MessageWebEntity(
                            mContext,
                            printLog
                        ).getParicipantMessageList(
                            useridFrom, useridTo, messageTimeCreated,
                            searchItemValue, modName, assignId, submittedId
                        ) else messageDtoArrayList =
                        MessageWebEntity(context).getParicipantTheftMessageListDiscussion(
                            useridFrom,
                            useridTo,
                            messageTimeCreated
                        )

                    /*
                     Updating message read status method
                     */MessageWebEntity(context).updateMessageReadStatus(
                        useridFrom,
                        useridTo,
                        fromAdminFlag
                    )
                } catch (e: Exception) {
                    // A failing query is logged and the handler is still posted, so the view
                    // refreshes with whatever list the field then holds.
                    ErrorLogger.logException(e)
                }
                // invokeUiProgressMessage does not read the null messageObject; the message only
                // triggers the refresh.
                val bundle = Bundle()
                bundle.putSerializable("messageObject", null)
                val msg = Message()
                msg.data = bundle
                uiProgressHandler!!.sendMessage(msg)
            }
        }).start()
    }

    private fun loadMsgIntoRecyclerView() {
        // A null or empty list hides the RecyclerView and shows the norecord text instead of
        // binding an empty adapter.
        if (messageDtoArrayList != null && messageDtoArrayList!!.isNotEmpty()) {
            teacherMessageRecyclerView!!.visibility = View.VISIBLE
            noMessage!!.visibility = View.GONE
            notifyMessageAdapter(messageDtoArrayList)
        } else {
            teacherMessageRecyclerView!!.visibility = View.GONE
            noMessage!!.visibility = View.VISIBLE
        }
    }

    /**
     * Hands msgDTO unchanged to the comment upload service under module type addcomments. Nothing
     * is sent without an access token and a connection, and msgDTO must be non-null when both are
     * present.
     */
    private fun sendCommentToServer(msgDTO: MessageChatBean?) {
        val valToken = ApplicationUtil.accessToken
        if (valToken != null && valToken.isNotEmpty()) {
            if (ApplicationUtil.checkInternetConn(context)) {
                val syncService : INetworkService? =
                    bg.devlabs.fullscreenvideoview.AppHelpers.createService(AddPendingCommentsService::class.java)
                syncService?.apply {
                    setEntityID(msgDTO!!.id)
                    setModuleType("addcomments")
                    setEntityDTO(msgDTO)
                    setContext(this@TalbevelMessageCommentFragment.context)
                    setInput()
                }

                // The service is started through the event manager rather than directly; a null
                // service is skipped.
                val syncManager: SyncEventManager = SyncEventManager.getInstance()
                syncService?.let {
                    syncManager.fireEventStartNetworkService(it)
                }
            }
        }
    }

    /**
     * Send the message to server
     * in this function message posted via Service
     */
    private fun sendMessageToServer(msgDTO: MessageChatBean?) {
        // The pending count is zeroed before the token and connection checks, so it is reset even
        // when nothing is sent.
        ApplicationConstantBase.msgPendingCount = 0
        val valToken = ApplicationUtil.accessToken
        if (valToken != null && valToken.isNotEmpty()) {
            if (ApplicationUtil.checkInternetConn(context)) {
                // Copies the stored bean into a MessageListDTO with the current user's first name
                // as sender and an empty subject. The bean id is sent as text.
                val msgDTOSer = MessageListDTO()
                msgDTOSer.sendername = ApplicationUtil.fname
                msgDTOSer.fullmessage = msgDTO!!.fullMessage
                msgDTOSer.subject = ""
                msgDTOSer.useridto = msgDTO.messageUserIdTo
                msgDTOSer.useridfrom = msgDTO.messageUserIdFrom
                msgDTOSer.setAskTeacher(msgDTO.askTeacherType)
                msgDTOSer.setAdminMessage(msgDTO.isFromAdminFlag)
                msgDTOSer.messageType = msgDTO.messageType
                val syncManager: SyncManager = SyncManager.getInstance()
                val syncService: INetworkService? =
                    SyncManager.createService(AddMessagePostService::class.java)
                syncService?.apply {
                    setEntityID("" + msgDTO.id)
                    setModuleType("addmessages")
                    setEntityDTO(msgDTOSer)
                    setContext(activity)
                    setInput()
                }

                SyncEventManager.getInstance().fireEventStartNetworkService(syncService)
            }
        }
    }

    /**
     * Set the Raw Data to adapter
     *
     * @param messageDtoArrayList
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyMessageAdapter(messageDtoArrayList: ArrayList<MessagesAdapaterEntity>?) {
        // Replaces the adapter's list and redraws every row; with a null adapter the call does
        // nothing.
        if (messageModuleAdapter != null) {
            messageModuleAdapter!!.messages = messageDtoArrayList
            messageModuleAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * In this function added set the views Listeners for on click and text change
     */
    private fun initListener() {
        // Typing ends any row selection and closes the attachment grid, so the copy and delete
        // menu does not stay up while the user composes.
        messageTxt!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (messageModuleAdapter != null) {
                    if (messageModuleAdapter!!.selectedItems.size > 0) {
                        messageModuleAdapter!!.clearSelection()
                        toolbar.menu.clear()
                    }
                }
                if (attachmentFileGridView!!.visibility == View.VISIBLE) {
                    viewMenu(true)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Every handler here uses the main looper, so the companion functions they call run on the
        // UI thread, where views may be changed, even when a worker thread posts.
        uiProgressHandler = Handler(Looper.getMainLooper(), { msg: Message -> invokeUiProgressMessage(this, msg) })
        sendbtnid!!.setOnClickListener { invokeSendButtonClick(this, it) }
        replyMessageRemoveImageView!!.setOnClickListener { invokeReplyCancelClick(this, it) }
        attachment!!.setOnClickListener { invokeAttachmentButtonClick(this, it) }
        attachmentFileGridView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id -> invokeAttachmentItemClick(this, parent, view, position, id) }
        messageSyncHandler = Handler(Looper.getMainLooper(), { msg: Message -> invokeAddMessageHandler(this, msg) })
        displayHandler = Handler(Looper.getMainLooper()) { msg -> invokeDisplayErrorMessage(this, msg) }
        manageHandler = Handler(Looper.getMainLooper()) { msg: Message? -> invokeSetNavigationText(this, msg) }
    }

    /**
     * Display the alert for forum
     *
     * @param title
     * @param alert
     */
    fun displayC(title: String?, alert: String?) {
        // Asks whether to open matching forum posts. title is the dialog text, and alert is the
        // stripped search text that OK passes on to the forum search; both buttons set
        // forumPopupFlag.
        val builder = AlertDialog.Builder(
            context!!
        )
        builder.setMessage(title)
        builder.setNegativeButton(R.string.cancel) { xdialog, which -> invokeForumPopupDismiss(this, xdialog, which) }
        builder.setPositiveButton(R.string.alert_ok_button) { dialog, which -> invokeCommentOptionDialogClick(alert, this, dialog, which) }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * When new messages added via intent of send message activity than new
     * messages will be added to chat window
     *
     * @param msgDTO
     */
    private fun addMessageIntoRecyclerview(msgDTO: MessageChatBean) {
        // the stored bean holds the Unix time; its row shows the time as the loaded rows do
        msgDTO.messageTimecreated = applicationUtil.getDateTimeFromTimeStamp(msgDTO.timeCreatedInTimeStamp, "hh:mm a")
        // The list is shown first because the empty view may still be up from an earlier empty
        // load.
        teacherMessageRecyclerView!!.visibility = View.VISIBLE
        noMessage!!.visibility = View.GONE
        // The new message's day, in the same format addItemIntoAdapter uses for the newest row,
        // decides whether a date header is needed.
        val currentDate = applicationUtil.getDateTimeFromTimeStamp(
            msgDTO.timeCreatedInTimeStamp,
            "dd MMMM yyyy"
        )
        if (messageDtoArrayList != null && messageDtoArrayList!!.isNotEmpty()) {
            addItemIntoAdapter(msgDTO, currentDate)
            val eventManager: SyncEventManager = SyncEventManager.getInstance()
            // The adapter is subscribed to worker and sync events each time a message is added, in
            // this branch and in the empty-list branch alike.
            eventManager.addWorkerSubscriber(messageModuleAdapter)
            eventManager.addSyncSubscriber(messageModuleAdapter)
        } else {
            // Empty list: a date header bean goes in first and the message goes on top of it at
            // index 0, so the reversed layout draws the header above the message. Trace: add(0,
            // header) gives [header], then add(0, msg) gives [msg, header].
            val msgDate = MessageChatBean()
            msgDate.messageSendReceiveDate = currentDate
            messageDtoArrayList = ArrayList()
            msgDate.timeCreatedInTimeStamp = msgDTO.timeCreatedInTimeStamp
            messageModuleAdapter!!.newMessageAdded = true
            messageDtoArrayList!!.add(0, msgDate)
            messageDtoArrayList!!.add(0, msgDTO)
            notifyMessageAdapter(messageDtoArrayList)
            val eventManager: SyncEventManager = SyncEventManager.getInstance()
            eventManager.addWorkerSubscriber(messageModuleAdapter)
            eventManager.addSyncSubscriber(messageModuleAdapter)
        }
    }

    private fun addItemIntoAdapter(msgDTO: MessageChatBean, currentDate: String) {
        if (messageDtoArrayList != null) {
            // Index 0 holds the newest row, so its day is compared with the new message's day. A
            // different day gives [msg, header, newest, ...] after two inserts at 0; the same day
            // gives [msg, newest, ...].
            val messageDto = messageDtoArrayList!![0]
            val previousDate = applicationUtil.getDateTimeFromTimeStamp(
                messageDto.timeCreatedInTimeStamp,
                "dd MMMM yyyy"
            )
            if (!previousDate.equals(currentDate, ignoreCase = true)) {
                val msgDate = MessageChatBean()
                msgDate.messageSendReceiveDate = currentDate
                msgDate.timeCreatedInTimeStamp = msgDTO.timeCreatedInTimeStamp
                messageModuleAdapter!!.newMessageAdded = true
                messageDtoArrayList!!.add(0, msgDate)
                messageModuleAdapter!!.notifyItemInserted(0)
            }
            messageDtoArrayList!!.add(0, msgDTO)
            messageModuleAdapter!!.newMessageAdded = true
            messageModuleAdapter!!.notifyItemInserted(0)
            // scroll to top of the list
            teacherMessageRecyclerView!!.scrollToPosition(0)
        }
    }

    /**
     * Send the message and added into local database
     *
     * @param newMessage
     * @param messageType
     */
    fun sendMessage(newMessage: String,messageType: Int) {
        // The analytics event carries the message type as text. The save runs on a worker thread
        // because searchSimilarForum and addNewMessageIntoDb query the database.
        sendAnalyticEventDataFireBase("MessageCommentScreen", "", "Add Meesage", messageType.toString()+"", "action_performed")
        Thread {
            if (!fromAdminFlag) {
                // Only a change of text resets forumPopupFlag. Resending the same text after
                // dismissing the forum dialog keeps the flag true, so the message is stored.
                if (newMessage != lastSearch) {
                    forumPopupFlag = false
                    lastSearch = newMessage
                }
                // With askTeacher set, the forum search decides between the suggestion dialog and
                // storing the message. Admin screens always store directly with the admin flag.
                if (askTeacher) {
                    searchSimilarForum(newMessage, messageType)
                } else addNewMessageIntoDb(newMessage, messageType, false)

            } else {
                addNewMessageIntoDb(newMessage, messageType, true)
            }
        }.start()
    }

    private fun launchCameraChooser() {
    }

    /**
     * Launch the Gallery chooser to select the image
     *
     */
    private fun launchImageChooser() {
        // The chooser opens from checkForPermisions once the camera permission is held, or from
        // onRequestPermissionsResult after the user grants it.
        checkForPermisions()
    }

    /**
     * Whether runtime permissions apply on this API level
     */
    private fun canMakeSmores(): Boolean {
        // True above API 22; on older levels hasPermission returns true without checking.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }


    /**
     * As we know get the camera permission
     *
     */
    private fun checkForPermisions() {
        // CAMERA is added only once, because the list is a field kept across calls.
        if (!permissions.contains(Manifest.permission.CAMERA)) permissions.add(Manifest.permission.CAMERA)
        permissionsToRequest = findUnAskedPermissions(permissions)
        // Below API 23 there is no runtime request, so the chooser opens straight away. From API
        // 23 on, it opens only when no permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionsToRequest!!.size > 0) requestPermissions(
                permissionsToRequest!!.toTypedArray(),
                ALL_PERMISSIONS_RESULT
            ) else {
                startActivityForResult(ApplicationUtil.getPickImageChooserIntent(), SELECT_IMAGE)
            }
        } else {
            startActivityForResult(ApplicationUtil.getPickImageChooserIntent(), SELECT_IMAGE)
        }
    }

    /**
     * Finds Unasked permission
     *
     * @param wanted
     * @return
     */
    private fun findUnAskedPermissions(wanted: ArrayList<String>): ArrayList<String> {
        // Keeps the order of wanted; an empty result means every permission is already held.
        val result = ArrayList<String>()
        for (perm in wanted) {
            if (!hasPermission(perm)) {
                result.add(perm)
            }
        }
        return result
    }

    /**
     * Has permission boolean.
     *
     * @param permission the permission
     * @return the boolean
     */
    private fun hasPermission(permission: String): Boolean {
        // Runtime checks apply only from API 23; every lower level counts as granted.
        return if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return context!!.checkSelfPermission(
                permission
            ) == PackageManager.PERMISSION_GRANTED
            true
        } else {
            true
        }
    }

    /**
     * In this function various options select the open the fragment (files , forums , blogs)
     *
     * @param item
     */
    private fun openFragment(item: String) {
        // Any grid tap first closes the grid. The tapped title is then compared, ignoring case,
        // with the labels setDynamicTextForAdapter wrote and with resource strings, and the
        // matching branch opens a picker screen with a bundle naming the link kind.
        viewMenu(true)
        if (item.equals(context!!.resources.getString(R.string.galleryID), ignoreCase = true)) {
            launchImageChooser()
        }
        if (item.equals(context!!.resources.getString(R.string.galleryID), ignoreCase = true)
        ) {
            launchCameraChooser()
        } else if (item.equals(ApplicationUtil.getLabelString(R.string.note, arrayOf("course"), 1), ignoreCase = true)) {
            val bundle = Bundle()
            // Course, topic, block and notes links all open TalbevelCourseListActivity and differ
            // only in the fromLinkActivity value.
            bundle.putString("fromLinkActivity", "courseLink")
            bundle.putString(
                context!!.resources.getString(R.string.selectedfragmentname),
                "TalbevelCourseListActivity"
            )
            ApplicationUtil.openTeacherStudentFragmentNotAdded(
                context,
                "TalbevelCourseListActivity",
                "TalbevelCourseListActivity",
                bundle
            )
        } else if (item.equals(
                ApplicationUtil.getLabelString(R.string.noteModule, arrayOf("topic"), 1),
                ignoreCase = true
            )
        ) {
            val bundle = Bundle()
            bundle.putString("fromLinkActivity", "topicLink")
            bundle.putString(
                context!!.resources.getString(R.string.selectedfragmentname),
                "TalbevelCourseListActivity"
            )
            ApplicationUtil.openTeacherStudentFragmentNotAdded(
                context,
                "TalbevelCourseListActivity",
                "TalbevelCourseListActivity",
                bundle
            )
        } else if (item.equals(
                ApplicationUtil.getLabelString(R.string.notesheader, arrayOf("topic"), 1),
                ignoreCase = true
            )
        ) {
            val bundle = Bundle()
            bundle.putString("fromLinkActivity", "blockLink")
            bundle.putString(
                context!!.resources.getString(R.string.selectedfragmentname),
                "TalbevelCourseListActivity"
            )
            ApplicationUtil.openTeacherStudentFragmentNotAdded(
                context,
                "TalbevelCourseListActivity",
                "TalbevelCourseListActivity",
                bundle
            )
        } else if (item.equals(
                ApplicationUtil.getLabelString(R.string.assignment, arrayOf("assignment"), 1),
                ignoreCase = true
            )
        ) {
            val bundle = Bundle()
            // Assignment and quiz links use the TALBEVEL_FROM_LINK key instead of fromLinkActivity.
            bundle.putString("TALBEVEL_FROM_LINK", "assignmentLink")
            ApplicationUtil.openTeacherStudentNavigationFragmentFinish(
                context,
                "TalbevelQuizAssignmentGradeActivity",
                bundle
            )
        } else if (item.equals(
                ApplicationUtil.getLabelString(R.string.quiz_text, arrayOf("quiz"), 1),
                ignoreCase = true
            )
        ) {
            val bundle = Bundle()
            bundle.putString("TALBEVEL_FROM_LINK", "quizLink")
            ApplicationUtil.openTeacherStudentNavigationFragmentFinish(
                context,
                "TalbevelQuizAssignmentGradeActivity",
                bundle
            )
        } else if (item.equals(ApplicationUtil.getLabelString(R.string.forum, arrayOf("forum"), 1),
            ignoreCase = true)
        ) {
            val bundle = Bundle()
            bundle.putString("fromLinkActivity", "forumLink")
            bundle.putString(
                context!!.resources.getString(R.string.selectedfragmentname),
                "TalbevelLauncherForumDiscussionListActivity"
            )
            // Forum links open a new discussion list fragment built with newInstance, rather than
            // opening a screen by name.
            ApplicationUtil.openClassNotAdded(
                TalbevelLauncherForumDiscussionListActivity.newInstance(
                    TalbevelLauncherForumDiscussionListActivity::class.java.name, bundle
                ), "TalbevelLauncherForumDiscussionListActivity", bundle
            )
        } else if (item.equals(context!!.resources.getString(R.string.bookmarkModule), ignoreCase = true)) {
            // Bookmark links carry only fromLinkActivity and open through the current activity.
            val bundle = Bundle()
            bundle.putString("fromLinkActivity", "bookmarkLink")
            ApplicationUtil.openClass(
                BookMarkListActivity.newInstance(
                    BookMarkListActivity::class.java.name, bundle
                ), activity as AppCompatActivity?
            )
        } else if (item.equals(
                context!!.resources.getString(R.string.personalnotesheader),
                ignoreCase = true
            )
        ) {

                val bundle = Bundle()
                bundle.putString("fromLinkActivity", "notesLink")
                bundle.putString(
                    context!!.resources.getString(R.string.selectedfragmentname),
                    "TalbevelCourseListActivity"
                )
                ApplicationUtil.openTeacherStudentFragmentNotAdded(
                    context,
                    "TalbevelCourseListActivity",
                    "TalbevelCourseListActivity",
                    bundle
                )

        }
    }

    /**
     * This function used for copy only selected message
     */
    private fun copyMessage() {
        // Joins the selected rows' text in selection order, one row per line, after Html.fromHtml
        // strips the markup. Example: rows holding <b>Hi</b> and Ok give Hi, a line break, then
        // Ok.
        val selectedItem: MutableList<Int> = messageModuleAdapter!!.selectedPositions
        var message: String? = null
        if (selectedItem.size > 0) {
            printLog.log("message to copy size", "" + selectedItem.toString())
            for (i in selectedItem.indices) {
                val fullMessage =
                    if (messageDtoArrayList != null) messageDtoArrayList!![selectedItem[i]] else null
                val messageI = Html.fromHtml(fullMessage?.fullMessage).toString().trim()
                message = if (message != null && !message!!.isEmpty()) message +
                        "\n" + messageI else messageI
            }
        }
        // An empty result, from no selection or from blank rows, shows the empty-selection toast
        // and leaves the clipboard alone. The selection and the menu are cleared either way.
        if (message != null && !message!!.isEmpty()) {
            printLog.log("Talbevel message fragment copies messages", message)
            val url = ClipData.newPlainText("Clip", message)
            clipboard!!.setPrimaryClip(url)
            messageModuleAdapter!!.clearSelection()
            Toast.makeText(
                context!!.applicationContext,
                context!!.resources.getString(R.string.copymsg),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context!!.applicationContext,
                context!!.getString(R.string.empty_selection_message_alert),
                Toast.LENGTH_SHORT
            ).show()
        }
        toolbar.menu.clear()
        messageModuleAdapter!!.clearSelection()
    }

    /**
     * Display the alert to delete message
     */
    private fun deleteSingleMessages() {
        // Opens the delete confirmation only when the adapter has selected positions; with none it
        // does nothing.
        printLog.log("talbevelNotesFragment delete Single/multiple message called", "")
        val selectedItem: List<Int> = messageModuleAdapter!!.selectedPositions
        if (selectedItem.size > 0) {
            printLog.log(
                "melimumessage Fragment delete Single/multiple message size",
                "" + selectedItem.size
            )
            deleteSelectedMessage(selectedItem, fromAdminFlag)
        }
    }

    /**
     * Alert can display before confirmation to delete single/multiple message.
     */
    private fun deleteSelectedMessage(
        selectedItems: List<Int>?,
        isTheftModuleSelected: Boolean
    ) {
        val title: String?
        title = if (selectedItems != null && selectedItems.isNotEmpty()) {
            // The count is formatted into the confirmation text; three selected rows, for example,
            // put 3 into msgdeleteselecteditem.
            val msg1 = requireContext().getString(R.string.msgdeleteselecteditem)
            String.format(msg1, selectedItems.size.toString())
        } else {
            null
        }
        val dialog =
            context?.let {
                AlertDialog.Builder(
                    it
                )
            }
        dialog!!.setMessage(title)
        // Cancel ends selection mode. OK clears only the menu, because invokeDeleteMultipleHandler
        // clears the selection after the rows are removed.
        dialog.setNegativeButton(R.string.cancel) { dialog, which ->
            printLog.log("talbevel message fragment alert no clicked", "")
            toolbar.menu.clear()
            messageModuleAdapter!!.clearSelection()
        }
        dialog.setPositiveButton(R.string.alert_ok_button) { dialog, which ->
            printLog.log("talbevel message fragment alert yes clicked", "")
            toolbar.menu.clear()
            if (selectedItems != null && selectedItems.isNotEmpty()) deleteMultipleMsg(isTheftModuleSelected,
                selectedItems,
                context
            )
        }
        dialog.show()
    }

    /**
     * In this function select's multiple message , which user selected in chat window  and delete its
     */
    private fun deleteMultipleMsg(
        isTheftModuleSelected: Boolean,
        selectedItems: List<Int>?,
        context: Context?
    ) {
        // The handler is made on the main looper before the thread starts, so it exists when the
        // worker posts the deleted positions.
        notifyAdapterMessageDeletedHandler = Handler(Looper.getMainLooper()) { msg: Message -> invokeDeleteMultipleHandler(this, msg) }
        Thread {
            if (selectedItems != null && selectedItems.size > 0) {
                printLog.log("talbevel message fragment delete Selected Messaged thread initiate", "")
                downloadedFileArrayList = ArrayList()
                uploadedFileArrayList = ArrayList()
                for (i in selectedItems.indices) {
                    // Positions are adapter indexes into messageDtoArrayList. They are read on the
                    // worker thread before the main thread removes those rows.
                    val messageEntity = messageDtoArrayList!![selectedItems[i]]
                    val mesageServerId = messageEntity.mesageServerId
                    // Rows with messageType above 0 carry a file. The current user's own rows
                    // record the uploaded name and other rows the downloaded name, so the service
                    // gets each local copy in the matching list.
                    if (messageEntity.messageType > 0) {
                        val fileBean = MessageChatBean()
                        if (messageEntity.messageUserIdFrom.equals(ApplicationUtil.userId, ignoreCase = true)) {
                            fileBean.setUploadedFileName(messageEntity.uploadedFileName)
                            uploadedFileArrayList!!.add(fileBean)
                        } else {
                            fileBean.setDownloadedFileName(messageEntity.downloadedFileName)
                            downloadedFileArrayList!!.add(fileBean)
                        }
                    }
                    // Each row is deleted or flagged in the database one at a time; the shown list
                    // changes later, on the main thread.
                    deleteMessageByID(mesageServerId!!, context)
                }
                if ((uploadedFileArrayList != null && uploadedFileArrayList!!.size > 0) ||
                    (downloadedFileArrayList != null && downloadedFileArrayList!!.size > 0)
                ) {
                    printLog.log("Uploaded File to delete size", "" + uploadedFileArrayList!!.size)
                    printLog.log("Download File to delete size", "" + downloadedFileArrayList!!.size)
                    printLog.log("Delete File From Talbevel Folder is initated from talbevel message", "")
                    // The file service starts only when at least one attachment row was selected.
                    val intent = Intent(activity, DeleteFileFromTalbevel::class.java)
                    intent.putExtra("UploadedFile", uploadedFileArrayList)
                    intent.putExtra("DownloadedFile", downloadedFileArrayList)
                    context!!.startService(intent)
                }
            }
            // The selected positions are posted even when the list was empty, and
            // invokeDeleteMultipleHandler then does nothing.
            val bundle = Bundle()
            bundle.putIntegerArrayList("seletcedID", selectedItems as ArrayList<Int>?)
            val msg = Message()
            msg.data = bundle
            notifyAdapterMessageDeletedHandler!!.sendMessage(msg)
        }.start()
    }

    /**
     * In this function deleteAllMessageAndDisplay on chat
     */
    private fun deleteAllMessageAndDisplay(
        title: String, useridFrom: String?, useridTo: String?,
        ctx: Context?, isTheftModuleSelected: Boolean
    ) {
        // Removing index 0 size times empties the list, and one range notification then covers all
        // rows. Example: 12 rows give notifyItemRangeRemoved(0, 12).
        notifyAdapterHandler = Handler { msg: Message? ->
            printLog.log(
                "Notify adapter called after deleting message", ""
            )
            val size = messageModuleAdapter!!.messages.size
            if (size > 0) {
                for (i in 0 until size) {
                    messageModuleAdapter!!.messages.removeAt(0)
                }
                messageModuleAdapter!!.notifyItemRangeRemoved(0, size)
            }
            teacherMessageRecyclerView!!.visibility = View.GONE
            noMessage!!.visibility = View.VISIBLE
            false
        }
        println(
            "message selected deleted all useridFrom dialog " +
                    useridFrom + "user id to--->" + useridTo
        )
        val alertDialogBuilder =
            AlertDialog.Builder(ctx!!)
        alertDialogBuilder.setMessage(title)
        alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, which -> invokeCommentDialogClick(this, dialog, which) }
        // OK runs the delete in DeleteSelectedMessagesRunnable on a new thread, passing the admin
        // flag and both user ids.
        alertDialogBuilder.setPositiveButton(R.string.alert_ok_button) { dialog, which ->
            toolbar.menu.clear()
            val thread = Thread(
                DeleteSelectedMessagesRunnable(
                    this@TalbevelMessageCommentFragment, isTheftModuleSelected, ctx, useridFrom,
                    useridTo
                )
            )
            thread.start()
        }
        alertDialogBuilder.show()
    }

    /**
     * In this function from Message Delete one by one or select and delete message
     */
    private fun deleteMessageByID(messageId: String, mContext: Context?) {
        // Looks up is_sync for the server id. A row marked Y gets is_deleted = d and a server
        // delete is requested. Any other value removes the row outright with no server call, and
        // no matching row leaves everything as it is.
        var is_sync: String? = null
        // quotes are doubled so the id stays inside the SQL string literal
        val quotedMessageId = messageId.replace("'", "''")
        // Example: an id a'b is written as a''b in both the query and the where clauses below.
        val check_is_sync_query =
            "Select is_sync From message_inbox where server_id='$quotedMessageId'"
        val result = ApplicationUtil.getInstance().selectListFromQuery(check_is_sync_query, mContext)
        if (result != null && result.size > 0) is_sync = result[0][0]
        if (is_sync != null) {
            if (is_sync.equals("Y", ignoreCase = true)) {
                val values = ContentValues()
                values.put("is_deleted", "d")
                applicationUtil.updateDataInDB(
                    "message_inbox",
                    values,
                    mContext,
                    "server_id = '$quotedMessageId'",
                    null
                )
                // The server service gets the unescaped id; only the SQL text needs doubled
                // quotes.
                deleteMsgFromServer(messageId)
            } else {
                applicationUtil.deleteRowInTable(
                    "message_inbox", " where server_id='$quotedMessageId'", mContext
                )
            }
        }
    }

    /**
     * Deletes the message on the server
     *
     * @param messageId
     */
    private fun deleteMsgFromServer(messageId: String) {
        // Nothing is sent without an access token and a connection; the local row then stays
        // flagged d.
        val valToken = ApplicationUtil.accessToken
        if (valToken != null && valToken.isNotEmpty()) {
            if (ApplicationUtil.checkInternetConn(context)) {
                val service: INetworkService? = bg.devlabs.fullscreenvideoview.AppHelpers.createService(
                    TalbevelMessageDeleteService::class.java
                )
                service?.apply {
                    setEntityID(messageId)
                    setContext(mContext)
                    setInput()

                }
                val eventManager: SyncEventManager = SyncEventManager.getInstance()
                eventManager.fireEventStartNetworkService(service)
            }
        }
    }

    /**
     * Loads older messages and then looks up the replied message again
     */
    private fun loadReplyMessage(messageTimeCreated: String) {
        // The handler appends new rows after the existing ones and notifies only that range.
        // Example: 40 rows plus a page of 20 notifies positions 40 to 59.
        notifyReplyMessagesAddedHandler =
            Handler({
                val newRows = loadMorelistDTOs
                // The page is swapped for an empty list before use, so a second post without a
                // fresh page adds nothing.
                loadMorelistDTOs = ArrayList()
                if (newRows != null && newRows.size > 0) {
                    val start = messageDtoArrayList!!.size
                    messageDtoArrayList!!.addAll(newRows)
                    messageModuleAdapter!!.notifyItemRangeInserted(start, newRows.size)
                    // The lookup runs again after each page. If the replied message is still missing,
                    // it asks for another page starting from the new oldest row. An empty page means
                    // no older rows remain, so the search stops.
                    findReplyMessage(replyMessagePositionClicked)
                }
                false
            })
        // Runs the same queries as loadMessage, but from the given timestamp, and writes into
        // loadMorelistDTOs instead of replacing the shown list.
        Thread(object : Runnable {
            override fun run() {
                try {
                    printLog.log("message fragment", "load more message deatil called")
                    if (!fromAdminFlag) loadMorelistDTOs =
                        MessageWebEntity(context, printLog).getParicipantMessageList(
                            useridFrom, useridTo, messageTimeCreated,
                            searchItemValue, modName, assignId, submittedId
                        ) else
                        loadMorelistDTOs =
                            MessageWebEntity(context).getParicipantTheftMessageListDiscussion(
                                useridFrom,
                                useridTo,
                                messageTimeCreated
                            )

                    /*
                         Updating message read status method
                         */MessageWebEntity(context).updateMessageReadStatus(
                        useridFrom, useridTo,
                        fromAdminFlag
                    )
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
                val bundle = Bundle()
                bundle.putSerializable("messageObject", null)
                val msg = Message()
                msg.data = bundle
                notifyReplyMessagesAddedHandler!!.sendMessage(msg)
            }
        }).start()
    }

    /**
     * Scrolls to the message that was replied to, loading older messages when it is not loaded yet
     *
     * @param replyMessagePositionClicked
     */
    private fun findReplyMessage(replyMessagePositionClicked: Int) {
        // Scans every row for a server id equal, ignoring case, to the clicked row's
        // replyMessageServerId; the first match wins.
        var scrollPosition = 0
        for (i in messageDtoArrayList!!.indices) {
            if (messageDtoArrayList!![i].mesageServerId != null && messageDtoArrayList!![i].mesageServerId.equals(
                    messageDtoArrayList!![replyMessagePositionClicked].replyMessageServerId,
                    ignoreCase = true
                )
            ) {
                isMessageFound = true
                scrollPosition = i
                break
            }
        }
        // A match scrolls to that row. Otherwise the last row's timestamp seeds loadReplyMessage,
        // whose handler calls back here after appending the page.
        if (isMessageFound) {
            val layoutManager = teacherMessageRecyclerView!!.layoutManager
            layoutManager!!.scrollToPosition(scrollPosition)
            isMessageFound = false
        } else {
            val timeCreated =
                messageDtoArrayList!![messageDtoArrayList!!.size - 1].timeCreatedInTimeStamp
            loadReplyMessage(timeCreated)
        }
    }

    /**
     * Runs the notification updates on a worker thread. invokeUpdateNewNotification then posts to
     * manageHandler, so the navigation view changes on the main thread.
     */
    private fun updateNewNotification() {
        Thread { invokeUpdateNewNotification(this) }.start()
    }

    /**
     * onAttach method
     *
     * @param context the context
     */
    override fun onAttach(context: Context) {
        // mContext and clipboard come from the attaching context. The context must also be a
        // GetSelected, or the cast throws here.
        super.onAttach(context)
        mContext = context
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected?
        clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * onCreate method
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance nests the caller's bundle under parameters; when that key is missing, the
        // arguments themselves are used.
        if (arguments != null) {
            bundle = requireArguments().getBundle("parameters")
            if (bundle == null) bundle = requireArguments()
        }
    }

    /**
     * onCreateView method
     *
     * @param inflater           - layout inflater object
     * @param container          - view group container
     * @param savedInstanceState - bundle object
     * @return the view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.message_comment_fragment, container, false)
    }

    /**
     * onViewCreated method
     *
     * @param view               layout view object
     * @param savedInstanceState bundle object
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here. initBundle supplies senderName and useridTo to setToolbar, and
        // initView needs mContext from onAttach and creates the broadcast manager that onResume
        // uses.
        super.onViewCreated(view, savedInstanceState)
        initBundle()
        setToolbar()
        initView(view)
    }

    /**
     * onDetach method
     */
    override fun onDetach() {
        super.onDetach()
    }

    /**
     * This function called on on Pause Fragment
     */
    override fun onPause() {
        // Hides the toolbar avatar, ends any selection, unregisters the receiver and hides the
        // keyboard.
        if (userImage != null) userImage!!.visibility = View.GONE
        super.onPause()
        if (messageModuleAdapter != null && toolbar != null) {
            messageModuleAdapter!!.clearSelection()
            toolbar.menu.clear()
        }
        // Un-register the broadcast receiver
        try {
            // The try also catches the NullPointerException that !! throws if the manager was
            // never created.
            localBroadcastManager!!.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hideSoftKeyBoard()
    }

    /**
     * On resume of fragment
     */
    override fun onResume() {
        // Each resume reloads all rows with "0" and marks notifications read, so returning from a
        // picker or the chooser refreshes the chat.
        super.onResume()
        if (userImage != null) userImage!!.visibility = View.VISIBLE
        getSelected!!.getSelectedFragmentName(10, false)
        // Both actions go to the same receiver, which tells them apart by action.
        if (localBroadcastManager != null && broadcastReceiver != null) {
            localBroadcastManager!!.registerReceiver(
                broadcastReceiver,
                IntentFilter("com.screen")
            )
            localBroadcastManager!!.registerReceiver(
                broadcastReceiver,
                IntentFilter("com.websmithing.broadcasttest.displayevent")
            )
        }
        // The bundle info is a one-shot hand-off from the link screens: its string_key is placed
        // into the message box as text, as the chat room does, and cleared once read.
        if (ApplicationUtil.getInstance().bundleInfo != null) {
            val stringKey = ApplicationUtil.getInstance().bundleInfo.getString("string_key")
            if (stringKey != null) {
                messageTxt!!.setText(stringKey)
                ApplicationUtil.getInstance().bundleInfo = null
            }
        }
        loadMessage("0")
        updateNewNotification()
        sendAnalyticEventDataFireBase("Comment Message","","","","view_screen")
    }

    override fun onStop() {
        super.onStop()
        updateNotificationReadStatus("instantmessage", useridTo, "")
    }

    /**
     * on back press called in fragment to remove selected items from chat screen
     * in this function back press clicked or not
     *
     * @return boolean
     */
    override fun onBackPressedFragment(): Boolean {
        // Every path returns false; the cases differ in what they clear or open and whether
        // DISABLE_BACK_PRESS is set. An active selection is cleared first, and handling stops
        // there.
        if (messageModuleAdapter != null) {
            if (messageModuleAdapter!!.selectedItems.size > 0) {
                ApplicationUtil.DISABLE_BACK_PRESS = true
                messageModuleAdapter!!.clearSelection()
                toolbar.menu.clear()
                return false
            }
        }
        // An open attachment grid is closed. Otherwise key 2 returns early, and a screen opened
        // from a notification clears FROM_NOTIFICATION, then opens the participant list when the
        // key is 4 or the dashboard for other keys.
        if (attachmentFileGridView!!.visibility == View.VISIBLE) {
            viewMenu(true)
            ApplicationUtil.DISABLE_BACK_PRESS = true
        } else {
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 2) {
                return false
            }
            if (ApplicationConstant.FROM_NOTIFICATION) {
                ApplicationConstant.FROM_NOTIFICATION = false
                ApplicationUtil.DISABLE_BACK_PRESS = true
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                    ApplicationUtil.openClass(
                        TalbevelParticipantListActivity.newInstance(
                            TalbevelParticipantListActivity::class.java.name, null
                        ), context as AppCompatActivity?
                    )
                } else {
                    ApplicationUtil.openClass(
                        MapleDashboardScreen.newInstance(
                            MapleDashboardScreen::class.java.name, null
                        ), context as AppCompatActivity?
                    )
                }
            }
        }
        return false
    }

    /**
     * This function used for valid permission provide or not
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Checks each permission in permissionsToRequest again instead of reading grantResults.
        // Held permissions open the image chooser, and the rest go to permissionsRejected.
        when (requestCode) {
            ALL_PERMISSIONS_RESULT -> {
                permissionsRejected.clear()
                for (perm in permissionsToRequest!!) {
                    if (hasPermission(perm)) {
                        startActivityForResult(
                            ApplicationUtil.getPickImageChooserIntent(),
                            SELECT_IMAGE
                        )
                    } else {
                        permissionsRejected.add(perm)
                    }
                }

                // When the system says a rationale should be shown for the first rejected
                // permission, a dialog explains it and OK asks for all rejected permissions again.
                // Otherwise nothing more happens.
                if (permissionsRejected.size > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Need Rationale
                        if (shouldShowRequestPermissionRationale(permissionsRejected[0])) {
                            val message = "These permissions are mandatory for the application. Please allow access."
                            showMessageOKCancel(
                                message,
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(
                                            permissionsRejected
                                                .toTypedArray(),
                                            ALL_PERMISSIONS_RESULT
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * This function is used for display Alert for user select only permission alert
     *
     * @param message
     * @param okListener
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        // Cancel has no listener, so it only closes the dialog.
        AlertDialog.Builder(context!!)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A result with a URI is resolved to a file path, falling back to the URI's own path.
            // A result without one reads a Bitmap from the data extra and saves it. Either way the
            // value becomes the path, a pipe, then getFileNameWithExt of that path, and a
            // non-blank value opens the confirmation dialog with unit type 1.
            SELECT_IMAGE -> if (data != null) {
                // Get the image from data
                var thumbnailPAth = ""
                if (data.data != null) {
                    val selectedImage = data.data
                    val file_path =
                        ApplicationUtil.getUpdatedPathFromURI(context, selectedImage)
                    if (file_path == null) thumbnailPAth =
                        selectedImage!!.path + "|" + ApplicationUtil.getFileNameWithExt(selectedImage.path) else thumbnailPAth =
                        "$file_path|" + ApplicationUtil.getFileNameWithExt(file_path)
                } else {
                    val bitmap: Bitmap?
                    try {
                        bitmap = data.extras!!["data"] as Bitmap?
                        if (bitmap != null) {
                            thumbnailPAth =
                                ApplicationUtil.saveImage(
                                    bitmap
                                )
                        }
                        thumbnailPAth = "$thumbnailPAth|${ApplicationUtil.getFileNameWithExt(thumbnailPAth)}"
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
                // The value is blank only when reading the extras threw before the pipe was added;
                // then no dialog opens.
                if (!thumbnailPAth.trim { it <= ' ' }.isEmpty()) {
                    confirmationDialogForAttachment(1, thumbnailPAth)
                }
            }
            else -> {

            }
        }
    }


    /**
     * In this function when attachment option opened by user and user selected file and saved
     *
     * @param unitType
     * @param fileName
     */
    fun confirmationDialogForAttachment(unitType: Int, fileName: String) {
        // The dialog cannot be cancelled, so the user must pick Yes or No. Yes hands the unit
        // type, the path|name value and this fragment to ConfirmationDialogAttachmentListener.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.delete_title)
        builder.setMessage(R.string.filedownloadalert)
        builder.setCancelable(false)
        builder.setPositiveButton("Yes", ConfirmationDialogAttachmentListener(unitType, fileName, this))
        builder.setNegativeButton(
            "No",
            ConfirmationDialogCancelListener()
        )
        //showing the alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Reply message to other
     *
     * @param message              - message for reply
     * @param replyMessageServerID - reply message id
     * @param messageType          - message type
     */
    private fun replyMessage(
       message: String,
        replyMessageServerID: String,
        messageType: Int
    ) {
        // Works like sendMessage, but the stored bean also carries reply fields copied from the
        // row at replyMessagePosition. Blank text is never stored.
        sendAnalyticEventDataFireBase("MessageCommentScreen", "", replyMessageServerID, ""+messageType, "action_performed")
        Thread({
            if (!fromAdminFlag) {
                // lastSearch is compared with the trimmed text, so spaces around the same text do
                // not count as a change.
                if (message.trim { it <= ' ' } != lastSearch) {
                    forumPopupFlag = false
                    lastSearch = message.trim { it <= ' ' }
                }
                // With askTeacher, the forum search takes over and no reply fields are attached.
                if (askTeacher && message.trim { it <= ' ' } != "") {
                    searchSimilarForum(message.trim { it <= ' ' }, messageType)
                } else {
                    if (message.trim { it <= ' ' } != "") {
                        forumPopupFlag = false
                        val msgDate = MessageChatBean()
                        try {
                            // Screens opened as ReceiveMessageActivity or SendMessageActivity keep
                            // the bundle's direction; elsewhere the current user is the sender.
                            if (activityType != null && (activityType.equals(
                                    "ReceiveMessageActivity",
                                    ignoreCase = true
                                ) || activityType.equals("SendMessageActivity", ignoreCase = true))
                            ) {
                                msgDate.messageUserIdFrom = useridFrom
                                msgDate.messageUserIdTo = useridTo
                            } else {
                                msgDate.messageUserIdFrom = ApplicationUtil.userId
                                msgDate.messageUserIdTo = useridTo
                            }
                            val createdTime: Long = ApplicationUtil.getCurrentUnixTime()
                            msgDate.messageTimecreated = "" + createdTime
                            msgDate.messageFromUser = SpannableStringBuilder(message)
                            msgDate.messageReadType = "read"
                            msgDate.setAskTeacherType("0")
                            msgDate.messageType = messageType
                            msgDate.activityType = activityType
                            msgDate.setFromAdminFlag(false)
                            msgDate.setReplyMessageCommentServerId(replyMessageServerID)
                            msgDate.setReplyMessageCommentFromUserId(messageDtoArrayList!![replyMessagePosition].messageUserIdFrom)
                            msgDate.setReplyMessageCommentFullMessage(messageDtoArrayList!![replyMessagePosition].fullMessage)
                            msgDate.setReplyMessageCommentMessageType(messageDtoArrayList!![replyMessagePosition].messageType.toString())
                            msgDate.setReplyMessageCommentUserName(messageDtoArrayList!![replyMessagePosition].senderName)
                            msgDate.messageType = messageType
                            msgDate.setModName(modName)
                            if (modName.equals("comment", ignoreCase = true)) {
                                msgDate.setAssignId(assignId)
                                msgDate.setSubmittedId(submittedId)
                            }
                            // The stored bean becomes msgDTO for the upload broadcast. Only
                            // modName message also posts to the activity wall, and comments carry
                            // the assignment and submission ids.
                            msgDTO = MessageWebEntity(context).addMessageINDB(msgDate)
                            if (modName.equals("message", ignoreCase = true)) {
                                saveActivityWallData(msgDTO)
                            }
                            val bundle = Bundle()
                            bundle.putSerializable("messageObject", msgDTO)
                            bundle.putBoolean("is_sync", false)
                            val msg = Message()
                            msg.data = bundle
                            // The handler runs on the main thread, clears the input and adds the
                            // row.
                            messageSyncHandler!!.sendMessage(msg)
                        } catch (e: Exception) {
                            ApplicationUtil.loggerInfo(e)
                        }
                    }
                }
            } else {
                if (message.trim { it <= ' ' } != "") {
                    try {
                        forumPopupFlag = false
                        val msgDate = MessageChatBean()
                        if (activityType != null && (activityType.equals(
                                "ReceiveMessageActivity",
                                ignoreCase = true
                            ) || activityType.equals("SendMessageActivity", ignoreCase = true))
                        ) {
                            msgDate.messageUserIdFrom = useridFrom
                            msgDate.messageUserIdTo = useridTo
                        } else {
                            // On admin screens outside those two activity types, the reply is
                            // addressed to useridFrom rather than useridTo.
                            msgDate.messageUserIdFrom = ApplicationUtil.userId
                            msgDate.messageUserIdTo = useridFrom
                        }
                        val createdTime: Long = ApplicationUtil.getCurrentUnixTime()
                        msgDate.messageTimecreated = "" + createdTime
                        msgDate.messageFromUser = SpannableStringBuilder(message)
                        msgDate.messageReadType = "read"
                        msgDate.setAskTeacherType("0")
                        msgDate.activityType = activityType
                        // Admin replies set the admin flag to true and never go through the forum
                        // search.
                        msgDate.setFromAdminFlag(true)
                        msgDate.setReplyMessageCommentServerId(replyMessageServerID)
                        msgDate.setReplyMessageCommentFromUserId(messageDtoArrayList!![replyMessagePosition].messageUserIdFrom)
                        msgDate.setReplyMessageCommentFullMessage(messageDtoArrayList!![replyMessagePosition].fullMessage)
                        msgDate.setReplyMessageCommentMessageType(messageDtoArrayList!![replyMessagePosition].messageType.toString())
                        msgDate.setReplyMessageCommentUserName(messageDtoArrayList!![replyMessagePosition].senderName)
                        msgDate.messageType = messageType
                        msgDate.setModName(modName)
                        if (modName.equals("comment", ignoreCase = true)) {
                            msgDate.setAssignId(assignId)
                            msgDate.setSubmittedId(submittedId)
                        }
                        msgDTO = MessageWebEntity(context).addMessageINDB(msgDate)
                        if (modName.equals("message", ignoreCase = true)) {
                            saveActivityWallData(msgDTO)
                        }
                        val bundle = Bundle()
                        bundle.putSerializable("messageObject", msgDTO)
                        bundle.putBoolean("is_sync", false)
                        val msg = Message()
                        msg.data = bundle
                        messageSyncHandler!!.sendMessage(msg)
                    } catch (e: Exception) {
                        ApplicationUtil.loggerInfo(e)
                    }
                }
            }
        }).start()
    }

    /**
     * In this function if send Message
     * @param msgDTO
     */
    private fun saveActivityWallData(msgDTO: MessageChatBean?) {
        try {
            // There are three wall cases. Non-admin messages with ask-teacher type "0" become a
            // "you" post. Type "1", alone or followed by a comma and course id, becomes an
            // AskQuestionActivity post. Admin messages fill both user ids.
            if (!fromAdminFlag && msgDTO!!.askTeacherType == "0") {
                val listDTOSerialize = MessageListDTOSerialize()
                if (msgDTO.activityType != null) {
                    listDTOSerialize.useridfrom = useridTo
                } else listDTOSerialize.useridfrom = useridFrom
                listDTOSerialize.role = "you"
                listDTOSerialize.timecreated = ApplicationUtil.getCurrentUnixTime().toString() + ""
                val fullMessage = msgDTO.messageFromUser
                saveActivtyWallrefrenceLink(fullMessage.toString(), listDTOSerialize)
            } else if (msgDTO!!.askTeacherType.let { it == "1" || it?.startsWith("1,") == true }) {
                val listDTOSerialize = MessageListDTOSerialize()
                listDTOSerialize.useridfrom = useridFrom
                listDTOSerialize.timecreated = msgDTO.messageTimecreated
                // This case posts at once on the current thread as type AskQuestionActivity,
                // without parsing links.
                listDTOSerialize.fullmessage = msgDTO.messageFromUser
                listDTOSerialize.sendername = senderName
                val activityWallPost =
                    ActionDispatcher.getInstance().createAction(ReceiveMessageActivity::class.java)
                if (activityWallPost != null) {
                    activityWallPost.setType("AskQuestionActivity")
                    activityWallPost.inputData(listDTOSerialize, context)
                    ActivityDispatcher.getInstance().dispatch(activityWallPost)
                }
            } else if (fromAdminFlag) {
                // A non-admin bean whose type is neither 0 nor a 1 form reaches none of the three
                // cases and posts nothing.
                val messageListDto = MessageListDTOSerialize()
                if (msgDTO.activityType != null) {
                    messageListDto.useridfrom = useridTo
                    messageListDto.useridto = useridTo
                    messageListDto.role = "you"
                } else {
                    messageListDto.useridfrom = useridTo
                    messageListDto.useridto = useridFrom
                    messageListDto.role = "you"
                }
                messageListDto.timecreated = msgDTO.messageTimecreated
                val fullMessage = msgDTO.messageFromUser
                saveActivtyWallrefrenceLink(fullMessage.toString(), messageListDto)
            }
        } catch (e: java.lang.Exception) {
            // Any failure, including a null bean at the !!, is logged and no post is made.
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * In this function if user at teacher forum Api than forum question with same keyword add into chat window
     *
     * @param messageText
     * @param messageType
     */
    private fun searchSimilarForum(messageText: String, messageType: Int) {
        // Example: "help for the quiz of week" becomes "help the quiz week" before the search.
        var searchText = messageText
        for (str in bufferWords) {
            if (searchText.contains(str)) {
                searchText = searchText.replace(str, " ")
            }
        }
        // quotes are doubled so the text stays inside the SQL string literal
        val forumSearchQuery = "SELECT fp.* FROM " +
                "forum_post_Virtual fp JOIN forum f ON (f.course = '" + ApplicationUtil.currentCourseId + "') " +
                " WHERE ( fp.message MATCH '" + searchText.replace("'", "''") + "')"
        // Example: the text don't is searched as don''t inside the literal. A non-empty result
        // with forumPopupFlag still false sends the stripped text to the main thread for the
        // suggestion dialog, and nothing is stored.
        val testlist =
            ApplicationUtil.getInstance().selectListFromQuery(
                forumSearchQuery,
                context
            )
        if (testlist != null && !testlist.isEmpty() && !forumPopupFlag) {
            val msgLink = Message()
            val bundle = Bundle()
            // The dialog gets the stripped text, and that text becomes the searchText passed to
            // TalbevelUserForumSearch.
            bundle.putString("msg", searchText)
            msgLink.data = bundle
            displayHandler!!.sendMessage(msgLink)
        } else {
            // No forum hit, or an answered suggestion: the text is stored with ask-teacher type 1,
            // a comma and the current course id, which saveActivityWallData turns into an
            // AskQuestionActivity post.
            if (messageText.trim { it <= ' ' } != "") {
                forumPopupFlag = false
                try {
                    val createdTime: Long = ApplicationUtil.getCurrentUnixTime()
                    val messageDTO = MessageChatBean()
                    msgDTO = messageDTO
                    if (activityType != null && (activityType.equals(
                            "ReceiveMessageActivity",
                            ignoreCase = true
                        ) || activityType.equals("SendMessageActivity", ignoreCase = true))
                    ) {
                        messageDTO.messageUserIdFrom = useridFrom
                        messageDTO.messageUserIdTo = useridTo
                    } else {
                        messageDTO.messageUserIdFrom = ApplicationUtil.userId
                        messageDTO.messageUserIdTo = useridFrom
                    }
                    messageDTO.messageTimecreated = "" + createdTime
                    messageDTO.messageFromUser = SpannableStringBuilder(messageText)
                    messageDTO.messageReadType = "read"
                    messageDTO.setAskTeacherType("1," + ApplicationUtil.currentCourseId + "")
                    messageDTO.activityType = activityType
                    messageDTO.setFromAdminFlag(false)
                    messageDTO.messageType = messageType
                    messageDTO.setModName(modName)
                    msgDTO = MessageWebEntity(context).addMessageINDB(messageDTO)
                    if (modName.equals("message", ignoreCase = true)) {
                        saveActivityWallData(msgDTO)
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("messageObject", msgDTO)
                    bundle.putBoolean("is_sync", false)
                    val msg = Message()
                    msg.data = bundle
                    messageSyncHandler!!.sendMessage(msg)
                } catch (e: java.lang.Exception) {
                    ApplicationUtil.loggerInfo(e)
                }
            }
        }
    }

    /**
     * In this function when activity add into activity wall direct link print of
     * @param fullMessage
     * @param listDTOSerialize
     */
    private fun saveActivtyWallrefrenceLink(
        fullMessage: String,
        listDTOSerialize: MessageListDTOSerialize
    ) {
        // Link parsing and posting run on their own thread, so the wall post is dispatched after
        // the caller returns. Errors are logged and the post is dropped.
        Thread {
            try {
                interlinkingReturnValue = TalbevelParseLinkMessageActivity(context)
                    .ParseReferenceLinkMessage(fullMessage, false, false)
                listDTOSerialize.setFullmessage(interlinkingReturnValue)
                // The current time replaces any time the caller set.
                listDTOSerialize.timecreated = "" + ApplicationUtil.getCurrentUnixTime()
                val activityManager = ActionDispatcher.getInstance()
                // A sender id already set by saveActivityWallData is kept. A missing one is filled
                // from useridTo when the screen has an activityType and from useridFrom otherwise.
                if (activityType != null) {
                    if (listDTOSerialize.useridfrom == null) {
                        listDTOSerialize.useridfrom = useridTo
                    }
                    listDTOSerialize.role = "you"
                } else {
                    if (listDTOSerialize.useridfrom == null) {
                        listDTOSerialize.useridfrom = useridFrom
                    }
                    listDTOSerialize.role = "you"
                }
                // With an activityType, the action class is chosen by comparing it with literal
                // names. Without one, admin screens use AdminMessageActivity and other screens
                // ReceiveMessageActivity.
                val activityWallPost = if (activityType != null) {
                    if (!activityType.equals("activityType", ignoreCase = true)) {
                        activityManager.createAction(ReceiveMessageActivity::class.java)
                    } else if (!activityType.equals("ReceiveMessageActivity", ignoreCase = true)
                        && !activityType.equals("SendMessageActivity", ignoreCase = true)
                    ) {
                        activityManager.createAction(AdminMessageActivity::class.java)
                    } else {
                        activityManager.createAction(ReceiveMessageActivity::class.java)
                    }
                } else if (fromAdminFlag) {
                    activityManager.createAction(AdminMessageActivity::class.java)
                } else {
                    activityManager.createAction(ReceiveMessageActivity::class.java)
                }
                if (activityWallPost != null) {
                    // Every post made here is typed SendMessageActivity, not shown as a
                    // notification and marked unseen.
                    activityWallPost.setType("SendMessageActivity")
                    activityWallPost.setShowAsNotification(0)
                    activityWallPost.isSeen(false)
                    activityWallPost.inputData(listDTOSerialize, context)
                    ActivityDispatcher.getInstance().dispatch(activityWallPost)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }.start()
    }

    /**
     * Stores a plain message with ask-teacher type 0, so saveActivityWallData treats it as a you
     * post on non-admin screens.
     */
    private fun addNewMessageIntoDb(message: String, messageType: Int, isAdminFlag: Boolean) {
        forumPopupFlag = false
        val msgDate = MessageChatBean()
        if (activityType != null && (activityType.equals(
                "ReceiveMessageActivity",
                ignoreCase = true
            ) || activityType.equals("SendMessageActivity", ignoreCase = true))
        ) {
            msgDate.messageUserIdFrom = useridFrom
            msgDate.messageUserIdTo = useridTo
        } else {
            msgDate.messageUserIdFrom = ApplicationUtil.userId
            msgDate.messageUserIdTo = useridTo
        }
        val createdTime: Long = ApplicationUtil.getCurrentUnixTime()
        try {
            msgDate.messageTimecreated = "" + createdTime
            msgDate.messageFromUser = SpannableStringBuilder(message)
            msgDate.messageReadType = "read"
            msgDate.setAskTeacherType("0")
            msgDate.messageType = messageType
            msgDate.activityType = activityType
            msgDate.setFromAdminFlag(isAdminFlag)
            msgDate.setModName(modName)
            // The text is also stored as the uploaded file name; deleteMultipleMsg and
            // onImageItemClick read that name back for rows with a file type.
            msgDate.setUploadedFileName(message)
            if (modName.equals("comment", ignoreCase = true)) {
                msgDate.setAssignId(assignId)
                msgDate.setSubmittedId(submittedId)
            }
            msgDTO = MessageWebEntity(context).addMessageINDB(msgDate)
            if (modName.equals("message", ignoreCase = true)) {
                saveActivityWallData(msgDTO)
            }
            val bundle = Bundle()
            bundle.putSerializable("messageObject", msgDTO)
            bundle.putBoolean("is_sync", false)
            val msg = Message()
            msg.data = bundle
            // Posting after the store lets the main thread clear the input and add the row. A
            // failed store is logged and posts nothing, so the typed text stays in the box.
            messageSyncHandler!!.sendMessage(msg)
        } catch (e: java.lang.Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * In this function when user click on attachment than on row click
     */
    override fun onItemClick(v: View, itemRowPosition: Int) {
        // With the attachment grid open, a tap only closes it. Otherwise a tap toggles a row only
        // while selection mode is on, and deselecting the last row leaves selection mode and
        // clears the menu.
        if (attachmentFileGridView!!.visibility == View.VISIBLE) {
            viewMenu(true)
        } else {
            if (messageModuleAdapter!!.selectedItems.size > 0) {
                // The row index comes from the view's adapter position rather than from
                // itemRowPosition.
                val row = teacherMessageRecyclerView!!.getChildAdapterPosition(v)
                messageModuleAdapter!!.toggleSelection(row)
            }
            if (messageModuleAdapter!!.selectedItems.size == 0) {
                toolbar.menu.clear()
                messageModuleAdapter!!.clearSelection()
                ApplicationUtil.isRowSelected = false
            }
            // Reply is hidden once more than one row is selected.
            if (messageModuleAdapter!!.selectedItems.size > 1) {
                toolbar.menu.findItem(R.id.menu_intreply_chat).isVisible = false
            } else if (messageModuleAdapter!!.selectedItems.size == 1) {
            }
        }
    }

    /**
     * In this function on long click if user select one attachment than
     *
     * @param v
     * @param itemRowPosition
     */
    override fun onItemLongClick(v: View, itemRowPosition: Int) {
        // The first long press starts selection mode and builds the toolbar menu from the theft
        // menu when the key is 4, or from the plain menu otherwise. Later long presses while rows
        // are selected leave the selection unchanged and only set the item listeners again.
        hideSoftKeyBoard()
        if (attachmentFileGridView!!.visibility == View.VISIBLE) {
            viewMenu(true)
        } else {
            if (messageModuleAdapter!!.selectedItems.size === 0) {
                // marks that a row is selected so a back press clears the selection first
                ApplicationUtil.isRowSelected = true
                teacherMessageRecyclerView!!.getChildAdapterPosition(v)
                messageModuleAdapter!!.toggleSelection(itemRowPosition)
                val inflater = activity!!.menuInflater
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                    inflater.inflate(R.menu.message_theft_delete_menu, toolbar.menu)
                } else inflater.inflate(R.menu.message_delete_menu, toolbar.menu)
                toolbar.menu.findItem(R.id.menu_intreply_chat).isVisible = false
                toolbar.menu.findItem(R.id.menu_intdelete_chat_theft).isVisible = false
                toolbar.menu.findItem(R.id.menu_intdelete_chat).isVisible = true
            }
            // Each listener clears isRowSelected before acting. Returning false leaves the menu
            // event to other handlers.
            toolbar.menu.findItem(R.id.menu_intdelete_chat_theft)
                .setOnMenuItemClickListener { item ->
                    ApplicationUtil.isRowSelected = false
                    printLog.log(
                        "talbevel message fragment delete All message called",
                        ""
                    )
                    // The delete-all item passes the admin flag and both user ids to the
                    // confirmation dialog.
                    deleteAllMessageAndDisplay(
                        context!!.resources.getString(R.string.deletethischatmessage),
                        useridFrom,
                        useridTo,
                        context,
                        fromAdminFlag
                    )
                    false
                }
            toolbar.menu.findItem(R.id.menu_intcopy)
                .setOnMenuItemClickListener { // handle click here
                    ApplicationUtil.isRowSelected = false
                    printLog.log(
                        "talbevel message fragment copy message called",
                        ""
                    )
                    copyMessage()
                    false
                }
            toolbar.menu.findItem(R.id.menu_intdelete_chat)
                .setOnMenuItemClickListener { // handle click here
                    ApplicationUtil.isRowSelected = false
                    printLog.log(
                        "talbevel message fragment delete single/multiple message called",
                        ""
                    )
                    deleteSingleMessages()
                    false
                }
        }
    }

    fun onTextMessageClick(v: View, position: Int) {
    }

    override fun onAudioMessageClick(
        v: View,
        position: Int,
        playAudioSeekBar: SeekBar,
        audioPlayController: CustomAnimatedTextView
    ) {
    }

    /**
     * Opens the image attachment of the message in an external viewer
     */
    override fun onImageItemClick(v: View, position: Int) {
        // Own messages are stored under media/sent in the app folder, and received ones under
        // media. Received rows prefer the downloaded name and fall back to the uploaded one.
        mediaPAth =
            if (messageDtoArrayList!![position].messageUserIdFrom.equals(ApplicationUtil.userId, ignoreCase = true)
            ) {
                DBAdapter.rootPath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator +
                        "media" + File.separator + "sent" + File.separator
            } else {
                DBAdapter.rootPath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator
            }
        val fileName: String
        fileName = if (messageDtoArrayList!![position].messageUserIdFrom.equals(ApplicationUtil.userId, ignoreCase = true)
        ) {
            mediaPAth+messageDtoArrayList!![position].uploadedFileName
        } else {
            if (messageDtoArrayList!![position].downloadedFileName != null) mediaPAth +
                    messageDtoArrayList!![position].downloadedFileName else mediaPAth +
                    messageDtoArrayList!![position].uploadedFileName
        }
        try {
            val file = File(fileName)
            val photoURI: Uri
            // From API 24 the file is shared through FileProvider with the package name plus
            // .com.talbevel.app.ui as authority, which must match the manifest's provider. Older
            // levels pass a file URI.
            photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    activity!!,
                    activity!!.applicationContext.packageName + ".com.talbevel.app.ui",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            if (file.exists()) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // THIRD_PART_INVOKE is set before the viewer starts; the viewer gets read access
                // to the URI only.
                ApplicationConstant.THIRD_PART_INVOKE = true
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(photoURI, "image/*")
                activity!!.startActivity(intent)
            } else Toast.makeText(
                context!!.applicationContext,
                context!!.resources.getString(R.string.doc_unavailable_alert),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            // Failures, such as a path outside the provider's configured folders, are only
            // printed.
            e.printStackTrace()
        }
    }

    override fun onVideoMessageClick(v: View, position: Int) {
    }

    fun onRefLinkMessageClick(view: View, pos: Int) {
    }

    override fun getRemoveChatCheckBoxListener(deletedId: Int) {}

    /**
     * In this function when attachment open and any one option selected to attach
     *
     * @param viewMenu - menu status
     */
    private fun viewMenu(viewMenu: Boolean) {
        // false opens the grid with a circular reveal from its bottom-left corner, and true closes
        // it with the reverse animation. Example: a 300 by 400 popup opens to a radius of 500 from
        // hypot and closes from max(300, 400) = 400.
        if (!viewMenu) {
            val x = attachmentFileGridView!!.left
            val y = attachmentFileGridView!!.bottom
            val startRadius = 0
            val endRadius = Math.hypot(
                popUpViewTopLayout!!.width.toDouble(),
                popUpViewTopLayout!!.height.toDouble()
            ).toInt()
            val anim = ViewAnimationUtils.createCircularReveal(
                popUpViewTopLayout,
                x,
                y,
                startRadius.toFloat(),
                endRadius.toFloat()
            )
            // The grid is made visible before the reveal starts, so the animation has content to
            // show.
            attachmentFileGridView!!.visibility = View.VISIBLE
            anim.start()
        } else {
            val x = attachmentFileGridView!!.left
            val y = attachmentFileGridView!!.bottom
            val startRadius = Math.max(
                popUpViewTopLayout!!.width,
                popUpViewTopLayout!!.height
            )
            val endRadius = 0
            val anim = ViewAnimationUtils.createCircularReveal(
                popUpViewTopLayout,
                x,
                y,
                startRadius.toFloat(),
                endRadius.toFloat()
            )
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                // The grid is hidden only when the closing animation ends, so it stays visible
                // while shrinking.
                override fun onAnimationEnd(animator: Animator) {
                    attachmentFileGridView!!.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            anim.start()
        }
    }

    /**
     * Both paths send message type 0. After a reply, the reply state and its preview are cleared
     * at once, before the worker thread stores the message.
     */
    private fun sendOrReplyMessage(message: String) {
        if (replyMessageCommentServerId == null) sendMessage(
            message,
            0
        ) else {
            replyMessage(message, replyMessageCommentServerId!!,0)
            replyMessageCommentServerId = null
            replyTextViewLayout!!.visibility = View.GONE
        }
    }

    override fun onMessageReplyClicked(
        view: View,
        replyMessageMainPosition: Int
    ) {
        // The clicked row is kept in a field because loadReplyMessage's handler runs the lookup
        // again with it after each page.
        replyMessagePositionClicked = replyMessageMainPosition
        findReplyMessage(replyMessagePositionClicked)
    }

    companion object {
        /**
         * Request code for the permission request, matched in onRequestPermissionsResult.
         */
        private const val ALL_PERMISSIONS_RESULT = 107

        /** The UI progress handler: shows the loaded messages. */
        @JvmStatic
        fun invokeUiProgressMessage(fragment: TalbevelMessageCommentFragment, msg: Message): Boolean = with(fragment) {
            // Returning false from these handler callbacks lets the Handler also run its own
            // handleMessage, which does nothing for a plain Handler.
            printLog.log("message fragment", "ui progress handler called")
            loadMsgIntoRecyclerView()
            false
        }

        /** The send button. */
        @JvmStatic
        fun invokeSendButtonClick(fragment: TalbevelMessageCommentFragment, view: View): Unit = with(fragment) {
            hideSoftKeyBoard()
            // The trimmed text is formatted by MessageTextFormatter. An empty result shows the
            // empty-message toast and sends nothing; an open grid is closed either way.
            val messageText = messageTxt!!.text.toString().trim()
            val string = MessageTextFormatter.format(SpannableString(messageText))
            if (attachmentFileGridView!!.visibility == View.VISIBLE) {
                viewMenu(true)
            }
            if (string.isNotEmpty()) sendOrReplyMessage(string) else mContext!!.showToast(mContext!!.getString(R.string.message_empty_alert)
            )
        }

        /** Removes the message being replied to. */
        @JvmStatic
        fun invokeReplyCancelClick(fragment: TalbevelMessageCommentFragment, view: View): Unit = with(fragment) {
            // Clearing the id makes the next send a plain message.
            replyMessageCommentServerId = null
            replyTextViewLayout!!.visibility = View.GONE
        }

        /** The attachment button shows or hides the attachment grid. */
        @JvmStatic
        fun invokeAttachmentButtonClick(fragment: TalbevelMessageCommentFragment, view: View): Unit = with(fragment) {
            hideSoftKeyBoard()
            // Pressing attach ends selection mode first, then toggles the grid; a grid in any
            // state other than VISIBLE or GONE is left alone.
            if (messageModuleAdapter != null) {
                if (messageModuleAdapter!!.selectedItems.size > 0) {
                    messageModuleAdapter!!.clearSelection()
                    toolbar.menu.clear()
                }
            }
            if (attachmentFileGridView!!.visibility == View.VISIBLE) {
                viewMenu(true)
            } else if (attachmentFileGridView!!.visibility == View.GONE) {
                viewMenu(false)
            }
        }

        /** A tap on an attachment type. */
        @JvmStatic
        fun invokeAttachmentItemClick(fragment: TalbevelMessageCommentFragment, parent: AdapterView<*>, view: View?, position: Int, id: Long): Unit = with(fragment) {
            // The grid adapter's item at the tapped position is turned into text and matched by
            // title in openFragment.
            openFragment(parent.getItemAtPosition(position).toString())
        }

        /** Adds a saved message to the chat. */
        @JvmStatic
        fun invokeAddMessageHandler(fragment: TalbevelMessageCommentFragment, msg: Message): Boolean = with(fragment) {
            val bundle = msg.data
            if (bundle != null) {
                // The input is cleared whenever a save posts here. A null bean shows the empty
                // view instead of adding a row.
                messageTxt!!.setText(null)
                val msgDto =
                    bundle.getSerializable("messageObject") as MessageChatBean?
                if (msgDto != null) addMessageIntoRecyclerview(msgDto) else {
                    teacherMessageRecyclerView!!.visibility = View.GONE
                    noMessage!!.visibility = View.VISIBLE
                }
            }
            false
        }

        /** Shows the similar-forum alert. */
        @JvmStatic
        fun invokeDisplayErrorMessage(fragment: TalbevelMessageCommentFragment, msg: Message): Boolean = with(fragment) {
            val getData = msg.data
            // The dialog text comes from the synonymsearch string, and the stripped search text is
            // kept for the OK button.
            displayC(getString(R.string.synonymsearch), getData.getString("msg"))
            false
        }

        /** Clears the message count of navigation item 23. */
        @JvmStatic
        fun invokeSetNavigationText(fragment: TalbevelMessageCommentFragment, msg: Message?): Boolean = with(fragment) {
            val menuItem = ApplicationUtil.getMainNavigationView().menu.findItem(23)
            // The item's action view must be a TextView, or the cast throws. This runs after the
            // notification updates on the worker thread.
            messageNavigationText = menuItem.actionView as TextView
            messageNavigationText!!.text = ""
            false
        }

        /** Removes the deleted rows from the chat. */
        @JvmStatic
        fun invokeDeleteMultipleHandler(fragment: TalbevelMessageCommentFragment, msg: Message): Boolean = with(fragment) {
            val deletedPositions = msg.data.getIntegerArrayList("seletcedID")
            if (deletedPositions != null && deletedPositions.size > 0) {
                // Positions are removed from the highest index in the list down, so, with
                // positions in ascending order, each removal leaves the lower positions still
                // pointing at their rows. Example: positions 2 and 5 remove 5 first, then 2.
                for (i in deletedPositions.size - 1 downTo 0) {
                    val position = deletedPositions[i]
                    messageModuleAdapter!!.messages.removeAt(position)
                    messageModuleAdapter!!.notifyItemRemoved(position)
                }
                messageModuleAdapter!!.clearSelection()
                // The empty view appears only when no rows are left.
                if (messageDtoArrayList != null && messageDtoArrayList!!.size == 0) {
                    teacherMessageRecyclerView!!.visibility = View.GONE
                    noMessage!!.visibility = View.VISIBLE
                }
            }
            false
        }

        /** Marks the message and participant notifications as read. */
        @JvmStatic
        fun invokeUpdateNewNotification(fragment: TalbevelMessageCommentFragment): Unit = with(fragment) {
            // Runs on the thread started by updateNewNotification. Any failure is logged and the
            // navigation text is left as it was.
            try {
                val notificationEntity = NotificationEntity(context)
                notificationEntity.updateNotficationModule("message")
                notificationEntity.updateNotficationModule("participant")
                manageHandler!!.sendEmptyMessage(0)
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }
        }

        /** Cancel on the similar-forum alert. */
        @JvmStatic
        fun invokeForumPopupDismiss(fragment: TalbevelMessageCommentFragment, dialog: DialogInterface, which: Int) {
            // Cancel marks the suggestion as answered, so resending the same text stores it.
            fragment.forumPopupFlag = true
        }

        /** OK on the similar-forum alert opens the forum search for the text. */
        @JvmStatic
        fun invokeCommentOptionDialogClick(alert: String?, fragment: TalbevelMessageCommentFragment, dialog: DialogInterface, which: Int): Unit = with(fragment) {
            // OK opens the forum search with the stripped text and also marks the suggestion as
            // answered; the message itself is not stored.
            val bd = Bundle()
            bd.putString("searchText", alert)
            ApplicationUtil.openClass(
                TalbevelUserForumSearch.newInstance(
                    TalbevelUserForumSearch::class.java.name, bd
                ), activity as AppCompatActivity?
            )
            forumPopupFlag = true
        }

        /** Cancel on the delete-all alert clears the selection and the menu. */
        @JvmStatic
        fun invokeCommentDialogClick(fragment: TalbevelMessageCommentFragment, dialog: DialogInterface, which: Int): Unit = with(fragment) {
            // Cancel on delete-all deletes nothing.
            toolbar.menu.clear()
            messageModuleAdapter!!.clearSelection()
        }

        /**
         * Creates the fragment with its parameters bundle
         *
         * @param fragmentName - Fragment name
         * @param bundle       - Bundle object
         * @return TalbevelMessageCommentFragment Object
         */
        @JvmStatic
        fun newInstance(fragmentName: String?, bundle: Bundle?): TalbevelMessageCommentFragment {
            // fragmentname sits next to the caller's bundle, and onCreate reads the nested
            // parameters bundle back into bundle.
            val fragment = TalbevelMessageCommentFragment()
            val bundleInstance = Bundle()
            bundleInstance.putString("fragmentname", fragmentName)
            bundleInstance.putBundle("parameters", bundle)
            fragment.arguments = bundleInstance
            return fragment
        }

        /** The toolbar avatar's click; it does nothing yet. */
        @JvmStatic
        fun invokeToolbarClick(view: View) {
        }
    }
}
