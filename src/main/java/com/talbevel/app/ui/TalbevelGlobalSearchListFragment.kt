/*
 * Searches stored records for a query typed into the shared toolbar's search field or spoken to
 * the system speech recognizer, and lists the matches grouped under header rows. onViewCreated
 * looks up the toolbar views first, then wires the list and the listeners, which depend on those
 * views. A submitted query goes through searchValidRecords to a background thread running
 * runSearchQuery, whose results are posted back to the UI thread and shown only if they belong to
 * latestSearchText. The voice launcher's result fills the field and fires the same search action,
 * while isMicActive stops onStop from resetting the toolbar switcher during recognition.
 */
package com.talbevel.app.ui

import app.ui.list.SearchResultAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.animation.CustomAnimatedImageButton
import com.talbevel.app.bean.SearchArrDTO
import com.talbevel.app.entities.SearchEntity
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.FragmentTalbevelGlobalSearchListBinding
import com.talbevel.app.util.ApplicationUtil

class TalbevelGlobalSearchListFragment : TalbevelModuleSearchImplActivity() {
    companion object {
        /** The speech recognizer's result runs the search for what was said. */
        @JvmStatic
        fun onVoiceResult(fragment: TalbevelGlobalSearchListFragment, result: ActivityResult): Unit = with(fragment) {
            // Only a RESULT_OK result runs a search; a cancelled or failed recognition just clears
            // the mic flag and switches the toolbar view back.
            if (result.resultCode == Activity.RESULT_OK) {
                val res = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // The recognizer's first candidate is used as the query text.
                val voiceCommand = res?.get(0)
                voiceCommand?.let { tieSearch!!.setText(it) }
                // The search action fires even when no text came back, so the field's current text
                // is searched instead.
                tieSearch!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
            // Cleared here so that later onStop calls switch the toolbar back again.
            isMicActive = false
            (mContext as Home).viewSwitcher.showPrevious()
        }

        /**
         * The values are stored under "fragmentname" and "parameters", which onCreate reads back
         * into fragmnetName and bundle.
         */
        fun newInstance(FragmentName: String?, bundle: Bundle?): TalbevelGlobalSearchListFragment {
            val fragment = TalbevelGlobalSearchListFragment()
            val args = Bundle()
            args.putString("fragmentname", FragmentName)
            args.putBundle("parameters", bundle)
            fragment.arguments = args
            return fragment
        }
    }

    private var mContext: Context? = null
    private var tieSearch: EditText? = null
    private var home: Home? = null
    private var searchView: SearchView? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var searchContent = ""
    private var searchIcon: CustomAnimatedImageButton? = null
    private var closeButtonImage: ImageView? = null
    private var mic: ImageView? = null
    /**
     * True from the mic tap until the voice result arrives; while it is true, onStop skips
     * checkToolbarSearchViewSwitcher.
     */
    private var isMicActive = false
    /**
     * Text of the most recent query sent to the background; results that arrive for any other text
     * are dropped.
     */
    private var latestSearchText: String? = null
    lateinit var binding: FragmentTalbevelGlobalSearchListBinding

    private lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must implement GetSelected, or this cast throws.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = requireArguments()
        fragmnetName = arg.getString("fragmentname")
        bundle = arg.getBundle("parameters")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTalbevelGlobalSearchListBinding.inflate(inflater, container, false)
        // The host activity must be a Home; onVoiceResult and runSearchQuery rely on the same cast
        // of mContext.
        home = requireActivity() as Home
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRecyclerView()
        initListener()
        initVoiceRecognition()
    }

    /**
     * Lazy, so the adapter is built on first use in initRecyclerView, after onAttach has set
     * mContext.
     */
    private val searchGlobalAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter(mContext!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSoftKeyBoard()
    }

    override fun onPause() {
        super.onPause()
        showHideToolBar(false)
    }

    override fun onResume() {
        super.onResume()
        // Errors from the toolbar and selection calls are logged and do not stop the resume.
        try {
            showHideToolBar(true)
            showHideToolbarWithDrawerBackBtn(true, false)
            getSelected.getSelectedFragmentName(60, false)
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun onStop() {
        super.onStop()
        hideSoftKeyBoard()
        // Skipped while the recognizer is open, so leaving for it does not reset the toolbar's
        // search state.
        if (!isMicActive) {
            checkToolbarSearchViewSwitcher()
        }
    }

    private fun initListener() {
        closeButtonImage!!.setOnClickListener {
            navigateToDashBoard()
        }
        tieSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })
        // Only IME_ACTION_SEARCH runs a search; other actions return false so the default handling
        // still happens.
        tieSearch?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = tieSearch?.text?.toString() ?: ""
                searchValidRecords(searchContent)  // Perform the search
                true // Consume the action
            } else false
        }

        mic?.setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, mContext?.getString((R.string.say_something_maple)))
            // Set before launching because this screen stops while the recognizer covers it, and
            // onStop checks the flag.
            isMicActive = true
            voiceRecognitionLauncher.launch(intent)
        }
    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(context)
        binding.listSearchFiles.layoutManager = mLayoutManager
        binding.listSearchFiles.adapter = searchGlobalAdapter
    }

    private fun initView() {
        // These views belong to the shared toolbar, not this binding; initListener dereferences
        // closeButtonImage with !!, so this must run first.
        searchIcon = toolbar.findViewById(R.id.search_action_image_button_home)
        searchView = toolbar.findViewById(R.id.searchView)
        searchView?.visibility = View.VISIBLE
        tieSearch = searchView!!.findViewById<View>(R.id.tie_search) as EditText
        closeButtonImage = searchView!!.findViewById<View>(R.id.iv_close) as ImageView
        mic = toolbar!!.findViewById(R.id.mic)
        searchIcon?.performClick()
        // searchContent keeps the last submitted query, so when the view is rebuilt while this
        // instance lives, that search runs again.
        if (searchContent.isNotEmpty()) {
            tieSearch?.setText(searchContent)
            tieSearch!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)  // Trigger the search
        }
    }

    private fun navigateToDashBoard() {
        ApplicationUtil.replaceFragmentWithBackstack(
            MapleDashboardScreen.newInstance(
                MapleDashboardScreen::class.java.name,
                null
            )
        )
    }

    fun searchValidRecords(searchedText: String?) {
        // Null or empty text does nothing; one character shows the list but queries nothing. For
        // "a" the list becomes visible with no query; for "ab" searchRecordFromDb runs.
        if (searchedText == null || searchedText.isEmpty()) return
        val searchString = searchedText.length
        binding.listSearchFiles.visibility = View.VISIBLE
        binding.ivNoResult.visibility = View.GONE
        if (searchString > 1) {
            searchRecordFromDb(searchedText)
        }
    }

    private fun searchRecordFromDb(searchText: String) {
        // The query runs off the main thread; every search starts its own thread, and only the
        // latest search's results are shown.
        latestSearchText = searchText
        Thread(Runnable {
            runSearchQuery(searchText)
        }).start()
    }

    /**
     * Runs on the worker thread started by searchRecordFromDb; if the query throws, the error is
     * logged and the UI is left unchanged.
     */
    internal fun runSearchQuery(enteredText: String) {
        try {
            val data = SearchEntity(context)
            val searchList = data.getSearchLists(enteredText)
            (mContext as Home).runOnUiThread(Runnable {
                // For example, typing "ca" and then "cat" starts two threads; if the "ca" query
                // finishes last, "ca" does not equal latestSearchText "cat", so its results are
                // dropped.
                if (latestSearchText == null || enteredText == latestSearchText) {
                    showSearchResults(searchList)
                }
            })
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    internal fun showSearchResults(searchArrList: List<SearchArrDTO>?) {
        // An empty or null result hides the list and shows the no-result image.
        if (searchArrList == null || searchArrList.isEmpty()) {
            binding.listSearchFiles.visibility = View.GONE
            binding.ivNoResult.visibility = View.VISIBLE
        } else {
            binding.ivNoResult.visibility = View.GONE
            binding.listSearchFiles.visibility = View.VISIBLE
            setDataIntoAdapter(searchArrList, primaryThemeColor)
        }
    }

    private var courseList: ArrayList<SearchArrDTO>? = null
    private var activityList: ArrayList<SearchArrDTO>? = null
    private var topicList: ArrayList<SearchArrDTO>? = null

    private fun setDataIntoAdapter(searchArrList: List<SearchArrDTO>, primaryThemeColor: Int) {
        searchGlobalAdapterItems(searchArrList)
    }

    /**
     * Sorts results into courses, topics and everything else, and emits the groups in that order,
     * each non-empty group preceded by a header item with searchType "Label". For labels topic,
     * course, video the list becomes: Courses header, course, Topics header, topic, Activities
     * header, video.
     */
    private fun searchGlobalAdapterItems(searchArrList: List<SearchArrDTO>?) {
        val itemArrList = ArrayList<SearchArrDTO>()
        if (searchArrList!!.isNotEmpty()) {
            // The three group lists are rebuilt on every call, so earlier results never carry
            // over.
            courseList = ArrayList<SearchArrDTO>()
            activityList = ArrayList<SearchArrDTO>()
            topicList = ArrayList<SearchArrDTO>()
            for (item in searchArrList) {
                if (item.label == "course") courseList?.add(item)
                else if (item.label == "topic") topicList?.add(item)
                else activityList?.add(item)
            }
            if(!courseList.isNullOrEmpty()) {
                val itemCourse = SearchArrDTO()
                itemCourse.searchType = "Label"
                itemCourse.searchTypeName = mContext?.getString(R.string.courses)
                itemArrList.add(itemCourse)
                itemArrList.addAll(courseList!!)
            }
            if(!topicList.isNullOrEmpty()) {
                val itemTopic = SearchArrDTO()
                itemTopic.searchType = "Label"
                itemTopic.searchTypeName = mContext?.getString(R.string.topics)
                itemArrList.add(itemTopic)
                itemArrList.addAll(topicList!!)
            }
            if(!activityList.isNullOrEmpty()) {
                val itemActivity = SearchArrDTO()
                itemActivity.searchType = "Label"
                itemActivity.searchTypeName = mContext?.getString(R.string.activities)
                itemArrList.add(itemActivity)
                itemArrList.addAll(activityList!!)
            }
            // The whole list is replaced and redrawn at once, together with the theme tint for the
            // rows.
            searchGlobalAdapter.items = itemArrList
            searchGlobalAdapter.tintColor = primaryThemeColor
            searchGlobalAdapter.notifyDataSetChanged()
        }
    }

    private fun showHideToolBar(showHide: Boolean) {
        if (!showHide) {
            mic?.visibility = View.GONE
        } else {
            mic?.visibility = View.VISIBLE
        }
    }

    override fun onBackPressedFragment(): Boolean {
        // Clears the shared bundle info before the default back handling runs.
        ApplicationUtil.getInstance().setBundleInfo(null)
        return super.onBackPressedFragment()
    }

    private fun initVoiceRecognition() {
    }

    /**
     * Registered in a property initializer, so it exists before the screen is started, as the
     * Activity Result API requires.
     */
    private val voiceRecognitionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onVoiceResult(this, result) }

}
