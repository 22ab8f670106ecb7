/*
 * Shows one page record from the local database as HTML in a WebView. After the view is created,
 * initBundle copies the page id, title and completion id from the arguments. initWebview then
 * turns on JavaScript and cache-first loading, and startWorking fetches the page map and builds
 * the markup from its print flags. startWorking uses the context with !!, so onAttach must have
 * stored it first. When the fragment stops, the completion id is saved as done.
 */
package com.talbevel.app.ui.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.FragmentTalbevelPageDetailBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview

class TalbevelPageDetailFragment : TalbevelModuleSearchImplActivity() {


    private var pageId: String? = null
    private var pageName: String? = null
    private var pageCmId: String?=null
    private lateinit var binding: FragmentTalbevelPageDetailBinding
    private var pageTitle: String? = null

    private var mContext: Context? = null


    //region METHOD: ON'S METHOD
    /**
     * To attach fragment to particular activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialize View
        binding = FragmentTalbevelPageDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initBundle must run before startWorking, because startWorking reads the pageId and
        // pageName that initBundle sets.
        super.onViewCreated(view, savedInstanceState)
        //init bundle
        initBundle()

        // init activity view
        initWebview()

        // start working & fetching page data from db
        startWorking()

    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so leaving the page records completion for pageCmId even when no
        // page data was loaded.
        saveActivityCompletionIntoDb(pageCmId, true)
    }


    //endregion

    //region METHOD: INITIALIZATION
    private fun initBundle() {
        if (arguments != null) {
            // getString returns the default only when the key is absent or maps to null, so a
            // missing id looks up page "0".
            pageId = requireArguments().getString("page_server_id", "0")
            pageName = requireArguments().getString("page_title", "")
            pageCmId = requireArguments().getString("cmId", "")
            // cmId and activitytype are inherited fields. Both ids come from the same "cmId"
            // argument, and pageCmId is the one onStop saves.
            cmId = requireArguments().getString("cmId", "")
            activitytype="page"


        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle) =
            TalbevelPageDetailFragment().apply {
                // The caller's keys are copied to the top level, where initBundle reads them, and
                // the bundle is also nested under "parameters".
                arguments = Bundle(param2).apply {
                    putString("fragmentname", param1)
                    putBundle("parameters", param2)
                }
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebview() {
        val webSettings = binding.cwvWebview.settings
        webSettings.javaScriptEnabled = true
        // Serves cached copies of resources when they exist and goes to the network only
        // otherwise.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }
    //endregion

    private fun startWorking() {
        val result = TopicEntity(mContext).fetchPageDetailFromDb(
            pageId
        )
        // A null or empty map leaves the WebView blank and the title unchanged.
        if (result != null && result.isNotEmpty()) {
            // A print flag counts as on only when it is exactly the string "1". Otherwise the
            // title becomes the generic page string.
            pageTitle = if (result["printheading"] == "1") pageName else mContext?.getString(
                R.string.page
            )
            setTitle(pageTitle)
            // An intro flag other than "1" drops the description, so the markup starts with a
            // space before the content.
            val description = if (result["printintro"] == "1") result["description"] as String? else ""
            val modifiedTime = if (result["printlastmodified"] == "1") result["modified_time"] as String? else ""
            // The modified time is a numeric string parsed to Long. An empty or absent value
            // yields an empty heading, and a non-numeric one throws NumberFormatException.
            val htmlContent =
                description + " " + (result["content"] as String?) + " " + "<p><h5>" + (if (modifiedTime != null && modifiedTime.isNotEmpty()) ApplicationUtil.getDateFromTimeStamp(
                    modifiedTime.toLong(),
                    "EEEE, dd MMMM YYYY hh:mm a"
                ) else "") + "</h5></p>"
            // The markup passes through convertTextAndBackgroundColorOfWebview with the context
            // and is then loaded as UTF-8 HTML with no base URL.
            binding.cwvWebview.loadDataWithBaseURL(
                null,
                htmlContent.convertTextAndBackgroundColorOfWebview(mContext!!),
                "text/html",
                "UTF-8",
                null
            )
        }
    }
}
