/*
 * Lists the user's certificates from the local database and opens the tapped certificate as a PDF.
 * onViewCreated builds the RecyclerView and its adapter, whose click listener calls
 * downloadAndShowCertificate, and startWorking then fills the adapter. A certificate is cached in
 * the achievement folder under a name derived from its id. When that file is missing, it is
 * downloaded on an IO coroutine with the access token attached, while a progress indicator is
 * shown. In both cases the file path is turned into a FileProvider URI and handed to
 * PdfViewerActivityClass.
 */
package com.talbevel.app.ui.abtract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.adapter.CertificateListAdapter
import com.talbevel.app.bean.CertificateListDTOSeriliazed
import com.talbevel.app.entities.AchievementEntity
import com.talbevel.app.ui.PdfViewerActivityClass
import com.talbevel.app.ui.R
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.coroutineScope
import com.talbevel.app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class CertificateInfoFragment : TalbevelModuleSearchImplActivity() {
    private var attachedContext: Context? = null
    private var userId: String? = null
    private var userToken: String? = null

    private var certificateRecycler: RecyclerView? = null
    private var certificateAdapter: CertificateListAdapter? = null

    /**
     * The cache file name comes from the certificate id alone. For example, id 42 maps to
     * cert_42.pdf, and once that file exists it opens with no network check.
     */
    private fun downloadAndShowCertificate(certificate: CertificateListDTOSeriliazed) {
        val achievementPath = ApplicationUtil.getAchievementFolderPath()
        val imageName = "cert_" + certificate.id + ".pdf"

        val file = File(achievementPath, imageName)
        if (!file.exists()) {
            // With no connection and no cached copy, the user only gets a toast and nothing opens.
            if (ApplicationUtil.checkInternetConn(attachedContext)) {
                showProgess(attachedContext?.getString(R.string.downloading_certificate))
                val currentCoroutineContext = coroutineScope
                currentCoroutineContext.launch(Dispatchers.IO) {
                    // Appends the session's access token as a query parameter on the stored
                    // certificate URL.
                    val certificateUrl =
                        certificate.certificateUrl + "&token=" + ApplicationUtil.accessToken
                    // Strips "amp;" so an HTML-escaped "&amp;" becomes "&". For example,
                    // "a?x=1&amp;y=2" becomes "a?x=1&y=2". The strip applies to the appended token
                    // as well.
                    val url = certificateUrl.replace("amp;", "")
                    // decodeImgToFile writes to achievementPath/imageName and returns the path,
                    // and the next call requires that path to be non-null.
                    val path = ApplicationUtil.decodeImgToFile(url, achievementPath, imageName)
                    hideProgress()

                    openCertificateAfterDownload(path!!)
                }
            } else {
                attachedContext?.let { context ->
                    context.showToast(R.string.error_no_internet)
                }
            }
        } else {
            openCertificateAfterDownload(file.absolutePath)
        }
    }

    private suspend fun downloadCertificateFile(
        fullFilepath: String, url: String, imageName: String
    ): String {
        var path = ""
        CoroutineScope(Dispatchers.IO).launch {
            path = ApplicationUtil.decodeImgToFile(url, fullFilepath, imageName)
        }
        return path
    }

    /**
     * The adapter takes the theme's background and text colours, so rows match the rest of the
     * screen.
     */
    private fun initRecyclerView(view: View) {
        certificateRecycler = view.findViewById(R.id.rec_certificates)

        val adapterContext = attachedContext!!
        val adapterBackgroundColor = darkLightModeWhiteAndPrimaryColor
        val adapterTextColor = darkLightModeTextColor

        //Step1: Instantiate the adapter and assign the adapter
        certificateAdapter = CertificateListAdapter(
            adapterContext, adapterBackgroundColor, adapterTextColor
        )

        // The click callback's second argument is ignored, and only the tapped certificate model
        // is used.
        certificateAdapter!!.onItemClickListener = { model, _ ->
            downloadAndShowCertificate(model)
        }

        //Step2: Create the layout for the recycler
        val layoutManager = LinearLayoutManager(
            adapterContext, LinearLayoutManager.VERTICAL, false
        )

        //Step3: Attach it to the recycler
        certificateRecycler!!.layoutManager = layoutManager
        certificateRecycler!!.adapter = certificateAdapter
        certificateRecycler!!.getAdapter()
    }

    private fun initView(view: View) {
        initRecyclerView(view)
    }

    /**
     * Does nothing once the fragment has no context. getUriForFile needs a provider whose
     * authority is the package name plus ".provider", and the file must lie under a path that
     * provider exposes.
     */
    fun openCertificateAfterDownload(path: String) {
        if (attachedContext != null) {
            val intent = Intent(
                ApplicationUtil.getHomeInstance(), PdfViewerActivityClass::class.java
            )
            val uri = FileProvider.getUriForFile(
                attachedContext!!,
                attachedContext!!.applicationContext.packageName + ".provider",
                File(path)
            )
            // The extra's key is whatever SAMPLE_FILE holds at this point, because the next line
            // then overwrites SAMPLE_FILE with the URI string itself.
            intent.putExtra(PdfViewerActivityClass.SAMPLE_FILE, uri.toString())
            PdfViewerActivityClass.SAMPLE_FILE = uri.toString()
            // Launching through the activity on behalf of this fragment routes the result for this
            // request code back to the fragment.
            requireActivity().startActivityFromFragment(
                this@CertificateInfoFragment, intent, 12220
            )
        }
    }

    private fun startWorking() {

        // Reads the whole certificate list from the database on the calling thread, which is the
        // main thread when called from onViewCreated.
        val certificates = AchievementEntity(attachedContext).fetchCertificateListFromDb()

        // If the adapter is not built yet, the list is dropped. Otherwise the whole list is
        // replaced and every row is redrawn.
        certificateAdapter?.let {
            certificateAdapter!!.certificates = certificates
            certificateAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the context that the adapter, the database read and the URI creation all depend on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_certificate_info, container, false)
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(attachedContext?.getString(R.string.certificates))
        // initView must run before startWorking, because startWorking only fills an adapter that
        // already exists.
        initView(view)
        startWorking()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): CertificateInfoFragment {
            val fragment = CertificateInfoFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
