/*
 * Runs a SCORM course in a WebView. The course is served by an embedded HTTP server on localhost
 * port 9678, which the screen starts in onCreateView and stops in onDestroyView. Arguments built
 * by newInstance are unpacked in onCreate and copied into fields by initBundle in onViewCreated.
 * Then the WebView is configured and pointed at the server. Course pages send their tracking state
 * through the "Android" bridge's storeData, which keeps the raw string and writes a record and
 * attempt counters through ScormEntity. On back press that string decides whether to warn before
 * leaving.
 */
package com.talbevel.app.uilib

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import httpserver.EmbeddedHttpServer
import httpserver.ListenerTask
import app.login.LocalScormServer
import model.ScormDataModel
import app.sync.PendingSyncUploader
import compat.ColorResolver

import com.talbevel.app.entities.ScormEntity
import com.talbevel.app.uilib.databinding.TalbevelScormWebviewBinding
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil

import java.io.IOException
import java.net.ServerSocket
import java.util.logging.Level

/**
 * The server exists only between onCreateView and onDestroyView, so localService is null outside
 * that window. The fields taken from arguments stay null until initBundle runs.
 */
class TalbevelScormWebView : TalbevelModuleSearchImplActivity() {
    private var scormId: String? = null
    private var scormCmId: String? = null
    private var mContext: Context? = null
    private var scormTitle: String? = null
    /**
     * Decides whether a save writes attemptFlag 0 or 1, and whether the stored attempt count is
     * scormAttempts plus one or unchanged.
     */
    private var isNewAttempt = true
    private var scormAttempts = 0
    /**
     * Holds the last non-empty string sent by storeData. While it is null, checkScormProgress
     * decodes an empty map and reports the course as finished.
     */
    private var scormDataString: String? = null
    private var identityForFragment: String? = null
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    private var binding: TalbevelScormWebviewBinding? = null
    private var backAlertDialog: AlertDialog? = null
    private var localService: LocalScormServer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host context must implement GetSelected; any other context makes this cast throw
        // ClassCastException.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onBackPressedFragment(): Boolean {
        // The result goes into a shared flag before the superclass handles the press. It is false
        // exactly when the quit alert was shown.
        ApplicationConstant.BACK_PRESS_FROM_EXTERNAL_PAGE = checkScormProgress()
        return super.onBackPressedFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            identityForFragment = arguments!!.getString("fragmentname")
            // If the caller supplied no nested "parameters" bundle, the arguments themselves are
            // used, so the scorm_* keys can sit at either level.
            bundle = arguments!!.getBundle("parameters")
            if (bundle == null) {
                bundle = arguments
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TalbevelScormWebviewBinding.inflate(inflater, container, false)
        val scormFolderpath = ApplicationUtil.getScormFolderPath()
        // Start the local HTTP server that serves the SCORM package
        val scormServer = LocalScormServer(9678)
        // The socket is created unbound, which lets reuseAddress be set before the listener binds
        // it. SO_REUSEADDR only takes effect if it is set before bind.
        val serverSocket = ServerSocket()
        scormServer.serverSocket = serverSocket
        serverSocket.reuseAddress = true
        val listenerTask = ListenerTask(scormServer)
        val listenerThread = Thread(listenerTask)
        scormServer.listenerThread = listenerThread
        // A non-daemon thread keeps the process alive while it runs; onDestroyView closes the
        // socket and joins the thread.
        listenerThread.isDaemon = false
        listenerThread.name = "NanoHttpd Main Listener"
        listenerThread.start()
        // Wait until the listener has bound its socket or failed to
        while (!listenerTask.bound && listenerTask.bindException == null) {
            try {
                // Polls every 10 ms, so onCreateView does not return until the listener has bound
                // its socket or reported an error.
                Thread.sleep(10L)
            } catch (ignored: Throwable) {
            }
        }
        val bindException = listenerTask.bindException as IOException?
        if (bindException != null) {
            // Rethrowing lets the bind failure escape onCreateView, so the view is never created
            // when port 9678 cannot be bound.
            throw bindException
        }
        // Requests are answered from the SCORM folder returned by ApplicationUtil.
        scormServer.rootPath = scormFolderpath
        localService = scormServer
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The status is updated, and an upload is attempted, before the server is torn down.
        updateScormDataInDb()
        val server = localService!!
        // Close the server socket and all open client connections, then wait for the listener
        try {
            EmbeddedHttpServer.closeQuietly(server.serverSocket)
            val connectionRunner = server.connectionRunner
            // Loops over a copy so it never walks the live collection while connections are being
            // closed.
            for (connection in ArrayList(connectionRunner.runningConnections)) {
                EmbeddedHttpServer.closeQuietly(connection.inputStream)
                EmbeddedHttpServer.closeQuietly(connection.clientSocket)
            }
            val listenerThread = server.listenerThread
            // Waits for the listener thread to end once its socket is closed; a null thread is
            // skipped.
            listenerThread?.join()
        } catch (e: Exception) {
            // Failures are only logged, so view destruction continues even when shutdown is
            // partial.
            EmbeddedHttpServer.LOGGER.log(Level.SEVERE, "Could not stop all connections", e)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
        // Tells the host, through the callback captured in onAttach, which screen is now selected.
        getSelected!!.getSelectedFragmentName(65, false)
    }

    override fun onStop() {
        super.onStop()
        saveActivityCompletionIntoDb(scormCmId, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. initBundle fills the ids before anything reads them, and initWebview
        // installs the client and bridge before loadWebview sends the first request.
        initBundle()
        initListener()
        initWebview()
        setTitle(ApplicationUtil.getLabelString(R.string.assignment_detail_heading, arrayOf("scrom"), 1))
        loadWebview()
    }

    /**
     * Worked cases: "cmi__core__lesson_status=incomplete&cmi__core__exit=suspend" returns true
     * with no alert. A lesson_status of "failed" shows the alert and returns false. A null or
     * empty string returns true.
     */
    private fun checkScormProgress(): Boolean {
        val map = decodeDataString(scormDataString)
        val lessonStatus = map["cmi__core__lesson_status"]
        var isFinished = true
        if (!map.isEmpty() && lessonStatus != "completed" && lessonStatus != "passed") {
            val exitMode = map["cmi__core__exit"]
            // A session that is both suspended and incomplete is the only unfinished state that
            // skips the warning.
            if (exitMode != "suspend" || lessonStatus != "incomplete") {
                val exitMsg = getString(R.string.mel_scorm_exit_msg)
                displayExternalPageQuitAlert(exitMsg)
                isFinished = false
            }
        }
        return isFinished
    }

    /**
     * Splits on & and then on = with no URL decoding. For "a=1&b=&c=2=3", "a" maps to "1" and "b"
     * maps to an empty value, while "c" is dropped because it splits into three parts. If a key
     * repeats, the later pair wins.
     */
    private fun decodeDataString(dataString: String?): Map<String, String> {
        return if (dataString == null) {
            mapOf()
        } else {
            val params = dataString.split("&")
            val keyValues = params.map { param: String -> param.split("=") }
            val map = HashMap<String, String>()
            for (keyValue in keyValues) {
                if (keyValue.size == 2) {
                    map[keyValue[0]] = keyValue[1]
                }
            }
            map.toMap()
        }
    }

    private fun displayExternalPageQuitAlert(message: String) {
        val alertDialogBuilder = AlertDialog.Builder(mContext)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(R.string.oktext) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            // OK pops the back stack, leaving the course. Cancel only closes the dialog.
            ApplicationUtil.getFragmentManager().popBackStack()
        }
        alertDialogBuilder.setNegativeButton(R.string.canceltext) { _: DialogInterface, _: Int -> }
        if (backAlertDialog != null) {
            if (backAlertDialog!!.isShowing) {
            }
        }
        // Always keeps a reference to the most recently shown alert.
        backAlertDialog = alertDialogBuilder.show()
    }

    private fun initBundle() {
        scormId = bundle!!.getString("scorm_id")
        scormCmId = bundle!!.getString("scorm_cmid")
        scormTitle = bundle!!.getString("scorm_title")
        // If the keys are missing, this is treated as a new attempt with zero previous attempts.
        isNewAttempt = bundle!!.getBoolean("is_new_attempt", true)
        scormAttempts = bundle!!.getInt("scorm_attempts", 0)
    }

    private fun initListener() {
        binding!!.llBackward.setOnClickListener { v: View? ->
            if (binding!!.myWeb.canGoBack()) {
                binding!!.myWeb.goBack()
                // Going back or forward changes the history, so the button colours are refreshed
                // afterwards.
                updateNavigationButtons()
            }
        }
        binding!!.llForward.setOnClickListener { v: View? ->
            if (binding!!.myWeb.canGoForward()) {
                binding!!.myWeb.goForward()
                updateNavigationButtons()
            }
        }
    }

    private fun initWebview() {
        val webViewClient : WebViewClient = ScormWebViewClient()
        binding!!.myWeb.setWebViewClient(webViewClient)
        // Passing true also clears disk-cached files, so the course is fetched from the local
        // server again.
        binding!!.myWeb.clearCache(true)
        setWebSettings(binding!!.myWeb)
        binding!!.myWeb.setInitialScale(1)
        // Pages see this object as window.Android, and only methods annotated with
        // @JavascriptInterface can be called from JavaScript.
        binding!!.myWeb.addJavascriptInterface(MyJavaScriptInterface(), "Android")
        // Replaces the WebView's default user agent for every request this view makes.
        binding!!.myWeb.settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv)" +
                    " AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile" +  // Mobile
                    "/Safari/537.36"
    }

    private fun loadWebview() {
        // The port must match the one given to LocalScormServer and the one checked in
        // isScormServerUrl.
        binding!!.myWeb.loadUrl("http://localhost:9678")
    }

    private fun saveDataIntoDB() {
        val scormDataModel = ScormDataModel()
        scormDataModel.userId = null
        scormDataModel.attemptFlag = 0
        scormDataModel.timestamp = null
        scormDataModel.scormCmId = scormCmId
        scormDataModel.scormId = scormId
        scormDataModel.scormDataString = scormDataString
        if (!isNewAttempt) {
            // attemptFlag is 1 when continuing an existing attempt and stays 0 for a new one.
            scormDataModel.attemptFlag = 1
        }
        scormDataModel.timestamp = ApplicationUtil.getCurrentUnixTime().toString()
        val scormEntity = ScormEntity(mContext!!)
        scormEntity.saveScormData(scormDataModel)
        // With scormAttempts 2, a new attempt stores 3 and a resumed one stores 2. Because the
        // base value never changes, repeated saves in the same session keep writing the same
        // count.
        val attemptCount = if (isNewAttempt) scormAttempts + 1 else scormAttempts
        scormEntity.updateLastAttemptIntoScormTable(scormId)
        scormEntity.updateScormAttempts(scormId, attemptCount)
    }

    fun setWebSettings(webView: WebView) {
        val webSettings = webView.settings
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = false
        webSettings.setAllowFileAccess(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false) // 不支持缩放；支持了，手势会触发缩放
        webSettings.displayZoomControls = false
        webSettings.defaultTextEncodingName = "utf-8"
    }

    private fun updateNavigationButtons() {
        // Enabled directions use primaryThemeColor and disabled ones use light gray, for both the
        // label and the icon tint.
        val defaultColor = ColorResolver.getColor(mContext!!, R.color.light_gray)
        if (binding!!.myWeb.canGoBack()) {
            binding!!.tvBack.setTextColor(primaryThemeColor)
            binding!!.ivBackward.imageTintList = ColorStateList.valueOf(
                primaryThemeColor
            )
        } else {
            binding!!.tvBack.setTextColor(defaultColor)
            binding!!.ivBackward.imageTintList = ColorStateList.valueOf(defaultColor)
        }
        if (binding!!.myWeb.canGoForward()) {
            binding!!.tvForward.setTextColor(primaryThemeColor)
            binding!!.ivForward.imageTintList = ColorStateList.valueOf(
                primaryThemeColor
            )
        } else {
            binding!!.tvForward.setTextColor(defaultColor)
            binding!!.ivForward.imageTintList = ColorStateList.valueOf(defaultColor)
        }
    }

    private fun updateScormDataInDb() {
        val scormEntity = ScormEntity(mContext!!)
        // Runs on every view destruction, setting the status to "0" for this scormId.
        scormEntity.updateScormStatus("0", scormId)
        if (ApplicationUtil.checkInternetConn(mContext)) {
            // Runs only when a connection is available; otherwise saved submissions stay in the
            // database.
            PendingSyncUploader.uploadScormSubmissions(mContext)
        }
    }

    inner class ScormWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * Older overload that WebView calls on platforms without the request-based variant.
         * Returning true cancels the load inside the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            updateNavigationButtons()
            val uri = Uri.parse(url)
            if (!isScormServerUrl(uri)) {
                openOutsideWebView(view, uri)
                return true
            }
            // For local URLs the superclass returns false, so the WebView loads the page itself.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Log.e("WebView _GESTURE", "" + request.toString())
            // Refreshes the buttons on every navigation attempt, whether or not it stays in the
            // view.
            updateNavigationButtons()

            // Only top-level navigations leave the WebView. Subframes from other hosts are not
            // loaded, so only pages from the local server can reach the Android bridge.
            if (!isScormServerUrl(request.url)) {
                if (request.isForMainFrame) {
                    openOutsideWebView(view, request.url)
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        private fun isScormServerUrl(uri: Uri): Boolean {
            return uri.scheme == "http" && uri.host == "localhost" && uri.port == 9678
        }

        private fun openOutsideWebView(view: WebView, uri: Uri) {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // When no app can open the link, it is only logged; the WebView load has already
                // been cancelled.
                Log.e("SCROM", "No application to open " + uri, e)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Also refreshes at page start, which covers loads that do not pass through
            // shouldOverrideUrlLoading.
            updateNavigationButtons()
        }

    }

    /**
     * WebView calls these methods from JavaScript on a background thread, not on the UI thread.
     */
    inner class MyJavaScriptInterface {
        @JavascriptInterface
        fun LMSInitialize(name: String, value: String) {
        }

        @JavascriptInterface
        fun LMSGetValue(element: String): String {
            return ""
        }

        @JavascriptInterface
        fun LMSSetValue(name: String, value: String): String {
            // Returns the value it was given, so scripts see their own input come back.
            return value
        }

        @JavascriptInterface
        fun LMSCommit() {
            return
        }

        @JavascriptInterface
        fun LogAPICall(func:String, nam: String, value: String,rc:String) {
            Log.d( "SCROM","LogAPICall Called:" +func+" , name = "+nam+" , value = "+value+", rc = "+rc);
        }

        @JavascriptInterface
        fun storeData(dataString: String) {
            // Empty strings are ignored, so the previously stored state and database record stay
            // as they are.
            if (dataString.isNotEmpty()) {
                scormDataString = dataString
                decodeDataString(scormDataString)
                // Each non-empty call writes a new record and updates the attempt counters.
                saveDataIntoDB()
            }
        }
    }

    companion object {
        /** OK on the quit alert: closes it and leaves the page. */
        @JvmStatic
        fun confirmExternalPageQuit(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            ApplicationUtil.getFragmentManager().popBackStack()
        }

        /** Cancel on the quit alert: the dialog closes on its own. */
        @JvmStatic
        fun cancelExternalPageQuit(dialog: DialogInterface, which: Int) {
        }

        /**
         * Puts the name under "fragmentname" and the bundle under "parameters", the two keys
         * onCreate reads back.
         */
        fun newInstance(
            fragmentName: String?,
            bundle: Bundle?
        ): TalbevelScormWebView {
            val talbevelHomeFragment = TalbevelScormWebView()
            val args = Bundle()
            args.putString("fragmentname", fragmentName)
            args.putBundle("parameters", bundle)
            talbevelHomeFragment.arguments = args
            return talbevelHomeFragment
        }
    }
}
