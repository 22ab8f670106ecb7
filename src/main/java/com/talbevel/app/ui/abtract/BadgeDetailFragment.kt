/*
 * Shows the details of one badge that arrives serialized in the inherited bundle. onAttach keeps
 * the context, onCreateView inflates the view binding, and onViewCreated then runs the steps in
 * order: read the badge, set the title, theme the blocks, load the profile picture and fill the
 * fields. initBundle has to run first, because the title and startWorking both read badgeData.
 * startWorking formats dates with a pattern from shared preferences, renders the evidence and
 * criteria HTML in WebViews, and loads the badge picture with Glide.
 */
package com.talbevel.app.ui.abtract

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.talbevel.app.bean.AwardListDTOSeriliazed
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.FragmentBadgeDetailsBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview
import java.io.File

class BadgeDetailFragment : TalbevelModuleSearchImplActivity() {
    private lateinit var binding: FragmentBadgeDetailsBinding
    private var attachedContext: Context? = null
    private var badgeData: AwardListDTOSeriliazed? = null

    /**
     * Reads the badge stored under "badge_model". If the inherited bundle is null, badgeData stays
     * null, while startWorking requires a non-null badge for its evidence and criteria.
     */
    private fun initBundle() {
        bundle?.let {
            badgeData = it.getSerializable("badge_model") as AwardListDTOSeriliazed?
        }
    }

    /**
     * The drawable is cast to GradientDrawable so its stroke can be recoloured. The two divider
     * views take the same theme colour as the stroke.
     */
    private fun setTheme() {
        val backgroundGradient = ContextCompat.getDrawable(
            attachedContext!!, R.drawable.feedback_rectangle_style
        ) as GradientDrawable
        val strokedModeBackgroundDrawable = ApplicationUtil.changeStrokeColor(
            backgroundGradient, darkLightModeWhiteAndPrimaryColor
        )
        // Each block gets its own copy of the stroked drawable, so they share a single stroke colour.
        binding.issueDetailBlock.background =
            strokedModeBackgroundDrawable?.constantState?.newDrawable() ?: strokedModeBackgroundDrawable
        binding.badgeDetailBlock.background =
            strokedModeBackgroundDrawable?.constantState?.newDrawable() ?: strokedModeBackgroundDrawable
        binding.clcBadgeExpiry.background =
            strokedModeBackgroundDrawable?.constantState?.newDrawable() ?: strokedModeBackgroundDrawable

        binding.vIssue.setBackgroundColor(darkLightModeWhiteAndPrimaryColor)
        binding.vBadge.setBackgroundColor(darkLightModeWhiteAndPrimaryColor)
    }

    /**
     * Uses the saved picture in the current user's folder when the file exists, and otherwise the
     * bundled default drawable. A decode that yields null leaves the ImageView as it was.
     */
    private fun updateImagePorfile() {
        //get image from image path
        val userImgPath = ApplicationUtil.getUserFolderPath(ApplicationUtil.userId)
        val myImageFile = File(userImgPath)
        var myImageBitmap: Bitmap? = null

        if (myImageFile.exists()) {
            myImageBitmap = BitmapFactory.decodeFile(myImageFile.absolutePath)
        } else {
            myImageBitmap = BitmapFactory.decodeResource(
                context!!.applicationContext.resources,
                R.drawable.app_computer_profile
            )
        }
        if (myImageBitmap != null) {
            binding.userImage.setImageBitmap(myImageBitmap)
        }
    }

    /**
     * Keeps the context for setTheme and startWorking, which dereference it with !!.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBadgeDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, so the toolbar back button is restored after returning from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }

    /**
     * Runs after onCreateView, so binding is initialised before any step below touches a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundle()
        setTitle(badgeData?.name)
        setTheme()
        updateImagePorfile()
        startWorking()
    }

    fun startWorking() {
        val sf = attachedContext!!.getSharedPreferences(
            ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE
        )
        // The user's chosen date pattern, falling back to "dd MMM yyyy" when none is stored.
        val df = sf.getString("date_format", "dd MMM yyyy")

        binding.usernameTxt.text = ApplicationUtil.fname + " " + ApplicationUtil.lname

        //SetBadgeDetails
        binding.badgeTitle.text = badgeData?.name
        binding.catDesc.text = badgeData?.description

        // dateissued is a string parsed with toLong, so it must hold only digits. For example,
        // "1700000000" is passed on as 1700000000L with the pattern.
        badgeData?.dateissued?.let {
            binding.catDateIssued.text = ApplicationUtil.formatDateString(it.toLong(), df)
        }

        // Expiry row is only touched when the badge carries an expiry value
        if (badgeData?.badgeexpiry != null) {
            // Shows the expiry row for a non-empty value other than the literal text "null". For
            // example, "" or "null" gives GONE, and "1700000000" gives VISIBLE with a formatted
            // date.
            if ((badgeData!!.badgeexpiry?.length ?: 0) != 0 && !badgeData?.badgeexpiry.equals(
                    "null"
                )
            ) {
                binding.dateExpiryTxt.visibility = View.VISIBLE
                binding.catDateExpiry.text =
                    ApplicationUtil.formatDateString(badgeData?.badgeexpiry!!.toLong(), df)
            } else {
                binding.dateExpiryTxt.visibility = View.GONE
            }
        }

        binding.issuerName.text = badgeData?.issuername
        binding.CatName.text = badgeData?.name

        //WebView for Evidence
        val ev = badgeData!!.evidence.convertTextAndBackgroundColorOfWebview(attachedContext!!)
        binding.WvEvidence.loadDataWithBaseURL(null, ev, "text/html", "UTF-8", null)

        val bc =
            badgeData!!.badgeCriteria.convertTextAndBackgroundColorOfWebview(attachedContext!!)
        binding.WvCriteria.loadDataWithBaseURL(null, bc, "text/html", "UTF-8", null)

        val url = badgeData?.filepath

        // Glide ties the request to this fragment's lifecycle and decodes the file path or URL as
        // a Drawable.
        Glide.with(this).`as`(Drawable::class.java).load(url).into(binding.badgeImage)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle): BadgeDetailFragment {
            val fragment = BadgeDetailFragment()
            val args = Bundle()
            args.putString("fragmentname", param1)
            args.putBundle("parameters", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
