package com.talbevel.app.uilib

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.ui.list.CustomToggleListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talbevel.app.animation.CustomAnimatedImageButton
import com.talbevel.app.animation.CustomAnimatedLinearLayout
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.bean.ParticipantListDTO
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.uilib.databinding.TalbevelParticipantListOwnBinding
import com.talbevel.app.uilib.databinding.TalbevelParticipantListRowBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.ModuleLabelSingleton

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.stream.Collectors

import org.apache.log4j.Logger

/**
 * Lists message participants for the signed-in user, with search by name or email. Tapping a row
 * opens the message screen for that participant.
 */
class TalbevelParticipantListActivity : TalbevelModuleSearchImplActivity() {
    private lateinit var binding: TalbevelParticipantListOwnBinding
    private var mainView: View? = null
    var progressDialog: TalbevelProgressDialog? = null
    var courseName: String? = null
    private var bundle: Bundle? = null
    var progressHandler: Handler? = null
    private lateinit var broadcastReceiver: BroadcastReceiver
    var compeltionProgressHandler: Handler? = null
    var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    var drawer: DrawerLayout? = null
    var errorhandler: Handler? = null
    var mContext: Context? = null
    private var mainHeader: RelativeLayout? = null
    var myCustomToggleListener: CustomToggleListener? = null
    private var closeButtonImage: ImageView? = null
    var newArrayListArrayList = ArrayList<ArrayList<String?>>()
    private var searchbtnmain: CustomAnimatedImageButton? = null
    var blanklayout: CustomAnimatedLinearLayout? = null
    var liststatustxt: CustomAnimatedTextView? = null
    var listView: ListView? = null
    private var mTimer: Timer? = null
    private var participantList: List<ParticipantListDTO>? = null
    private var mParticipantListAdapter = RecycleAdapter()
    private var searchView: SearchView? = null
    private var tietSearch: EditText? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    override var courseId: String? = ""

    private var selectedCourseId = ""

    /**
     * Read once, when the instance is created. It becomes userIdFrom for every conversation opened
     * from this list.
     */
    private val userId: String = ApplicationUtil.userId
    var listCounter = 0
    var itemLayoutView: View? = null
    private fun initListener() {
        tietSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the text to empty leaves the adapter showing the last filtered list.
                // The full list comes back only through the close button, which calls
                // loadParticipantList.
                if (s.isNotEmpty()) {
                    val trimmed = s.toString().trim()
                    val searchString = trimmed.lowercase(Locale.getDefault())
                    // Relies on loadParticipantList having already set participantList. The filter
                    // always runs over the full loaded list, never over the previous search
                    // result.
                    participantList!!.let {
                        // Matching is case-insensitive in the default locale on "first last"
                        // joined by one space, or on the email. For example, " Ann Sm " trims to
                        // "ann sm" and matches Ann Smith.
                        it.stream().filter { participantListDTO ->
                            (participantListDTO.firstName.lowercase(Locale.getDefault()) + " " +
                                    participantListDTO.lastName.lowercase(Locale.getDefault()))
                                .contains(searchString)
                                    ||
                                    participantListDTO.email.lowercase(Locale.getDefault())
                                        .contains(searchString)
                        }.collect(Collectors.toList()).apply {
                            mParticipantListAdapter.setParticipantList(this)
                            noSearchResult(this)
                        }
                    }

                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        closeButtonImage!!.setOnClickListener { onCloseButtonClicked() }
    }

    fun onCloseButtonClicked() {
        (mContext as Home).viewSwitcher.showPrevious()
        loadParticipantList()
    }

    private fun initRecyclerView() {
        binding.listparticipant.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mParticipantListAdapter
        }
    }

    private fun initView() {
        searchView = toolbar.findViewById(R.id.searchViewInCourseList)
        searchbtnmain = toolbar.findViewById(R.id.searchbtnmain)
        mainHeader = toolbar.findViewById(R.id.mainheader)
        tietSearch = searchView!!.findViewById(R.id.search_src_text)
        closeButtonImage = searchView!!.findViewById<View>(R.id.search_close_btn) as ImageView
    }

    private fun loadParticipantList() {
        // The participant query runs off the main thread. All view updates are posted back with
        // runOnUiThread.
        Thread {
            participantList = CoursesEntity(mContext).getAllParticipantList(mContext!!, userId)
            // A screen left before the query ends has no activity: the result is dropped.
            activity?.runOnUiThread {
                val listParticipantList = participantList
                // A null and an empty result are handled the same way: the blank layout is shown
                // and the search button is hidden.
                if (!listParticipantList.isNullOrEmpty()) {
                    binding.blanklayout.visibility = View.GONE
                    binding.listparticipant.visibility = View.VISIBLE
                    searchbtnmain?.visibility = View.VISIBLE
                    mParticipantListAdapter.setParticipantList(listParticipantList)
                } else {
                    binding.listparticipant.visibility = View.GONE
                    binding.blanklayout.visibility = View.VISIBLE
                    searchbtnmain?.visibility = View.GONE
                    binding.liststatus.setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.mel_dark_light_heading_text_color
                        )
                    )
                }
            }
        }.start()
    }

    /**
     * Shown only for filtered results. The empty branch of loadParticipantList sets the status
     * colour but not this text.
     */
    private fun noSearchResult(result: List<ParticipantListDTO>) {
        if (result.isEmpty()) {
            binding.listparticipant.visibility = View.GONE
            binding.blanklayout.visibility = View.VISIBLE
            binding.liststatus.text =
                context?.getString(R.string.mel_no_participant_search)
        } else {
            binding.blanklayout.visibility = View.GONE
            binding.listparticipant.visibility = View.VISIBLE
        }
    }

    override fun dismissDialogHelp(parent: View?, viewTag: String?, click_value: View?) {
        // The two participant tags are answered by clicking the given view. All other tags go to
        // the base handling.
        if (viewTag.equals("ParticipantLayout", ignoreCase = true)
                || viewTag.equals(
                "ParticipantMessageLayout",
                ignoreCase = true
            )
        ) {
            click_value!!.performClick()
        } else {
            super.dismissDialogHelp(parent, viewTag, click_value)
        }
    }

    private var MLog: Logger? = null
    private fun registerBroadcastListener() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Reloads the list whenever this action arrives while the screen is resumed.
                if (intent.action == "com.websmithing.broadcasttest.displayevent") {
                    loadParticipantList()
                }
            }
        }

        localBroadcastManager!!.registerReceiver(
            broadcastReceiver,
            IntentFilter("com.websmithing.broadcasttest.displayevent")
        )
    }

    private fun startWorking() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext!!)
        loadParticipantList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host context must implement GetSelected, or this cast throws. The host is also cast
        // to Home elsewhere.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentClassName = TalbevelParticipantListActivity::class.java.name
        MLog = Logger.getLogger(TalbevelParticipantListActivity::class.java)
        if (arguments != null) {
            arguments?.let {
                fragmnetName = it.getString("fragmentname")
                bundle = it.getBundle("parameters")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TalbevelParticipantListOwnBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        checkToolbarSearchViewSwitcher()
        hideSoftKeyBoard()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        checkToolbarSearchViewSwitcher()
        localBroadcastManager!!.unregisterReceiver(broadcastReceiver)
        progressDialog?.dismiss()
        mTimer?.let {
            it.cancel()
            it.purge()
        }
    }

    override fun onResume() {
        super.onResume()
        mainHeader!!.visibility = View.VISIBLE
        showHideToolbarWithDrawerBackBtn(true, false)
        getSelected!!.getSelectedFragmentName(14, false)
        sendAnalyticEventDataFireBase(
            "ParticipantListScreen",
            "", "messages", "",
            "view_screen"
        )
        // A new receiver object is created on every resume. onPause hands this latest instance to
        // localBroadcastManager, so each resume pairs with the following pause.
        registerBroadcastListener()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        mainHeader!!.visibility = View.VISIBLE
        // Clears the selected course whenever the screen stops. retainInstance is set before
        // super.onStop.
        ApplicationUtil.getInstance().setCourseSelected(null)
        retainInstance = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mContext as Home).getCurrentMenuId(23)
        setTitle(
            ModuleLabelSingleton.getModuleLabelHashMap()["messages"])
        initView()
        initRecyclerView()
        initListener()
        // Order matters here. initView must run before initListener, which uses tietSearch and
        // closeButtonImage. startWorking sets localBroadcastManager, which onResume later needs
        // through the !! in registerBroadcastListener.
        startWorking()
    }

    inner class RecycleAdapter : RecyclerView.Adapter<RecycleAdapter.VHolder>() {
        private var list: List<ParticipantListDTO>? = null
        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        /**
         * Replaces the whole list and redraws every row. A null list shows no rows.
         */
        fun setParticipantList(list: List<ParticipantListDTO>?) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: VHolder, position: Int) {
            list?.let {
                val participantDto = it[position]
                val binding = holder.binding
                with(binding) {
                    mainListRow.isFocusable = false
                    mainListRow.isFocusableInTouchMode = false
                    var participantname = participantDto.firstName
                    val lname = participantDto.lastName
                    // A first name counts only when it is non-null, non-empty and not the literal
                    // text "null". For example, first "Ann" with last "null" shows just "Ann".
                    if (participantname != null && participantname.isNotEmpty() && participantname != "null") this.participantname.text =
                        participantname
                    // A valid last name is appended after a space. First "Ann" with last "Lee"
                    // shows "Ann Lee".
                    if (lname != null && lname.isNotEmpty() && lname != "null") {
                        participantname += " $lname"

                        this.participantname.text =
                            participantname
                    }
                    val unreadMessageCount = participantDto.unreadCount
                    // A count of exactly "0" hides the badge. INVISIBLE rather than GONE keeps the
                    // row layout stable. Any other text, such as "3", is shown as it is.
                    if (unreadMessageCount != "0" && msgcount != null) {
                        msgcount.visibility = View.VISIBLE
                        msgcount.text = unreadMessageCount
                    } else {
                        msgcount.visibility = View.INVISIBLE

                    }
                    msgdate.text = ApplicationUtil.getAgoTime(
                        participantDto.msgtimecreated, requireContext()
                    )

                    if (participantDto.lastmessageping != null) {

                        // Keeps the Spanned result from fromHtml so formatting survives. Only its
                        // length is taken from the trimmed plain string.
                        val lastmessageping = Html.fromHtml(participantDto.lastmessageping)
                        val value = lastmessageping.toString()
                        val trimmedValue = value.trim()
                        this.lastmsg.visibility = View.VISIBLE
                        // Drops the trailing whitespace that Html.fromHtml appends
                        this.lastmsg.text = lastmessageping.subSequence(0, trimmedValue.length)

                    } else {
                        this.lastmsg.visibility = View.INVISIBLE
                    }
                    val participantPhotoPath: String? =
                        if (participantDto.photoURL != null && participantDto.photoURL!!.isNotEmpty()) ApplicationUtil.getParticipantsFolderPath() + File.separator + participantDto.participantId + ".PNG" else null
                    var participantIconFile: File? = null
                    participantIconFile =
                        if (participantPhotoPath != null) File(participantPhotoPath) else null

                    Glide.with(mContext!!)
                        .load(participantIconFile)
                        .placeholder(R.drawable.user_default)
                        .fitCenter()
                        .into(participanticon)
                    mainListRow.setOnClickListener { v: View? ->
                        navigateToMessageScreen(
                            participantDto
                        )
                    }

                }
            }
        }

        private fun navigateToMessageScreen(participantDto: ParticipantListDTO) {
            val chatParticipantIds = Bundle()
            chatParticipantIds.putString(
                "sendername", participantDto.firstName + " " + participantDto.lastName
            )
            chatParticipantIds.putString(
                "userIdFrom",
                this@TalbevelParticipantListActivity.userId
            )
            chatParticipantIds.putString("userIdTo", participantDto.participantId)
            // An explicit null time is passed to the message screen.
            chatParticipantIds.putString("msgtime", null)
            if (selectedCourseId == "-10") {
                chatParticipantIds.putBoolean("adminActiveFlag", true)
            } else {
                chatParticipantIds.putBoolean("adminActiveFlag", false)
            }
            chatParticipantIds.putString(
                "activityType",
                "SendMessageActivity"
            )
            chatParticipantIds.putString(
                "userrole",
                participantDto.role
            )
            chatParticipantIds.putString(
                "courseSelected",
                participantDto.courseId
            )
            chatParticipantIds.putString(
                "screenUIFor",
                "messages"
            )
            chatParticipantIds.putString("mod_name", participantDto.modName)
            chatParticipantIds.putString("modname", "message")
            ApplicationUtil.openTeacherStudentNavigationFragment(
                mContext, "TalbevelMessageCommentFragment",
                chatParticipantIds
            )
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VHolder {
            return VHolder(
                TalbevelParticipantListRowBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            )
        }

        inner class VHolder(val binding: TalbevelParticipantListRowBinding) :
            RecyclerView.ViewHolder(binding.getRoot())
    }

    companion object {
        /**
         * Creates a new instance with the given fragment name and parameters
         */
        @JvmStatic
        fun newInstance(fragmentName: String?, bundle: Bundle?): TalbevelParticipantListActivity {
            val talbevelParticipantListActivity = TalbevelParticipantListActivity()
            // The keys "fragmentname" and "parameters" must match the ones onCreate reads back.
            val args = Bundle()
            args.putString("fragmentname", fragmentName)
            args.putBundle("parameters", bundle)
            talbevelParticipantListActivity.arguments = args
            return talbevelParticipantListActivity
        }
    }
}
