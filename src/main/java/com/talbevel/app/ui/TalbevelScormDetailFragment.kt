package com.talbevel.app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talbevel.app.R
import com.talbevel.app.entities.ScormEntity
import com.talbevel.app.ui.databinding.FragmentTalbevelScormDetailBinding
import com.talbevel.app.uilib.ResourceIds
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.TalbevelScormWebView
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.addTokenInFileUrl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Detail screen of a SCORM activity (opened by name from MapleActivityListingFragment with the
 * scorm_* arguments): shows the stored SCORM row, downloads and unpacks its package into the
 * SCORM folder that TalbevelScormWebView serves, and starts the web view for a new or the last
 * attempt.
 */
class TalbevelScormDetailFragment : TalbevelModuleSearchImplActivity() {

    private var binding: FragmentTalbevelScormDetailBinding? = null
    private var mContext: Context? = null
    private var scormCmId: String? = null
    private var scormTitle: String? = null
    private var scormDetail: HashMap<String, String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTalbevelScormDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        scormCmId = args.getString("scorm_cmId")
        scormTitle = args.getString("scorm_title")
        setTitle(scormTitle ?: "")
        scormDetail = ScormEntity(mContext).fetchScormDetail(scormCmId ?: "")
        val b = binding!!
        b.tvTitle.text = scormTitle
        b.tvCourseName.text = args.getString("scorm_courseName")
        b.tvScore.text = args.getString("scorm_score")
        b.tvAttempts.text = scormDetail?.get("attempts")?.let { getString(R.string.attempts_made, it) }
        b.wvDescription.loadData(scormDetail?.get("description") ?: "", "text/html", "utf-8")
        b.cvDeleteBtn.visibility = View.GONE
        b.btnStart.setOnClickListener(ScormDetailClickListener(this, 0))
        b.cvDownloadBtn.setOnClickListener(ScormDetailClickListener(this, 1))
        showPackageState()
    }

    private fun packageFolder(): File = File(ApplicationUtil.getScormFolderPath())

    private fun isPackageDownloaded(): Boolean = File(packageFolder(), "imsmanifest.xml").exists()
            && File(packageFolder(), "package_cmid").let { it.exists() && it.readText() == scormCmId }

    private fun showPackageState() {
        val b = binding ?: return
        val downloaded = isPackageDownloaded()
        b.llcProgressbar.visibility = View.GONE
        b.progressBar.visibility = View.GONE
        b.tvProgressText.visibility = View.GONE
        b.cvDownloadBtn.visibility = if (downloaded) View.GONE else View.VISIBLE
        b.btnStart.isEnabled = downloaded && scormDetail != null
        b.cbNewAttempt.visibility = if (downloaded) View.VISIBLE else View.GONE
    }

    /**
     * Fetches the package zip and unpacks it into the SCORM folder, replacing the one there, with
     * this activity's cmid written beside it to tell whose package the folder holds.
     */
    private fun downloadPackage() {
        val url = scormDetail?.get("scorm_url")
        if (url.isNullOrEmpty()) return
        if (!ApplicationUtil.checkInternetConn(mContext)) {
            ApplicationUtil.showAlertInternet(mContext, mContext!!.getString(ResourceIds.string.NO_INTERNET))
            return
        }
        val b = binding!!
        b.cvDownloadBtn.visibility = View.GONE
        b.llcProgressbar.visibility = View.VISIBLE
        b.progressBar.visibility = View.VISIBLE
        b.tvProgressText.visibility = View.VISIBLE
        b.tvProgressText.text = scormDetail?.get("scorm_file_name")
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            var failure: Exception? = null
            val folder = packageFolder()
            val staging = File(folder.path + ".part")
            try {
                staging.deleteRecursively()
                staging.mkdirs()
                val root = staging.canonicalPath
                ZipInputStream(URL(url.addTokenInFileUrl(ApplicationUtil.accessToken)).openStream()).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        val target = File(staging, entry.name)
                        if (target.canonicalPath != root && !target.canonicalPath.startsWith(root + File.separator)) throw SecurityException(entry.name)
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            FileOutputStream(target).use { zip.copyTo(it) }
                        }
                        entry = zip.nextEntry
                    }
                }
                File(staging, "package_cmid").writeText(scormCmId ?: "")
                folder.deleteRecursively()
                if (!staging.renameTo(folder)) throw IOException(folder.path)
            } catch (e: Exception) {
                failure = e
                staging.deleteRecursively()
                ApplicationUtil.loggerInfo(e)
            }
            mainHandler.post {
                if (failure != null) {
                    binding?.tvDownloadMsg?.text = failure.toString()
                }
                showPackageState()
            }
        }.start()
    }

    private fun openScorm() {
        val detail = scormDetail ?: return
        val bundle = Bundle()
        bundle.putString("scorm_id", detail["scorm_id"])
        bundle.putString("scorm_cmid", scormCmId)
        bundle.putString("scorm_title", scormTitle)
        bundle.putBoolean("is_new_attempt", binding!!.cbNewAttempt.isChecked || detail["last_attempt_data"].isNullOrEmpty())
        bundle.putInt("scorm_attempts", detail["attempts"]?.toIntOrNull() ?: 0)
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelScormWebView.newInstance(TalbevelScormWebView::class.java.name, bundle))
    }

    companion object {
        @JvmStatic
        fun onScormOpenClick(fragment: TalbevelScormDetailFragment, view: View?) {
            fragment.openScorm()
        }

        @JvmStatic
        fun onScormDownloadClick(fragment: TalbevelScormDetailFragment, view: View?) {
            fragment.downloadPackage()
        }

        @JvmStatic
        fun onScormBackClick(fragment: TalbevelScormDetailFragment, view: View?) {
            ApplicationUtil.getFragmentManager().popBackStack()
        }
    }
}
