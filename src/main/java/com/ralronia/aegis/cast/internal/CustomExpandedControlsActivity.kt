/*
 * Shows the Cast expanded controller with a custom layout and wires each control to the remote
 * media client through the inherited uiMediaController. Which controls appear depends on the
 * "meta" string in the current media's custom data. onCreate does all setup in one pass: it
 * inflates and checks the views, parses the meta string into a config, captions and chapters, and
 * sizes the thumbnail to the window. It then hides or binds each control and builds the playback
 * speed lists. A control is hidden only when its config flag is explicitly false, so missing
 * metadata leaves it visible, and onResume requests the shared CastContext each time the activity
 * returns.
 */
package com.ralronia.aegis.cast.internal

import android.graphics.Insets
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import callbacks.CastContextReadyListener
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import controls.CastExecutor
import controls.ExpandedControlsClickListener
import databinding.ControlsViewHolder
import model.EmptyMetadata
import app.util.MultiTypeAdapter
import app.player.PlayerUtils
import app.device.MenuPresenterHolder
import res.DrawableIds
import res.IdResources
import res.LayoutIds

/**
 * Expanded cast controller whose controls are shown or hidden according to the
 * "meta" custom data of the media being cast.
 */
class CustomExpandedControlsActivity : ExpandedControllerActivity() {

    /**
     * Assigned once in onCreate before any view is touched; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var binding: ControlsViewHolder

    /**
     * Stays null when its construction from the meta string throws, and every step that reads it
     * then falls back through the null-safe calls.
     */
    var metadataParser: MultiTypeAdapter? = null
    /**
     * An empty list hides both caption buttons, even when captions are enabled in the config.
     */
    var metadataItems: ArrayList<Any>? = null
    val fallbackListener = MenuPresenterHolder(this, 15)
    var sessionManager: SessionManager? = null
    /**
     * onCreate overwrites the initial 1: it becomes null when no playback speeds are configured,
     * otherwise it is an index into the reversed speedValues.
     */
    var currentSpeedIndex: Int? = 1
    /**
     * Filled in step with speedValues, so one index pairs a label with its rate.
     */
    var speedLabels: ArrayList<String>? = null
    var speedValues: MutableList<Float>? = null
    var mediaInfoHolder: EmptyMetadata? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is attached later through setContentView.
        val view = layoutInflater.inflate(LayoutIds.vdo_custom_expended_ui_controller, null, false)
        // Looks up a required child of the inflated layout
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val ivBackWard = requireView<AppCompatImageButton>(IdResources.ivBackWard)
        val ivCaptionSearch = requireView<AppCompatImageButton>(IdResources.iv_caption_search)
        val ivCaptions = requireView<AppCompatImageButton>(IdResources.iv_captions)
        val ivChapters = requireView<AppCompatImageButton>(IdResources.iv_chapters)
        val ivForward = requireView<AppCompatImageButton>(IdResources.ivForward)
        val ivMuteUnmute = requireView<AppCompatImageButton>(IdResources.iv_mute_unmute)
        val ivPlayPause = requireView<AppCompatImageButton>(IdResources.iv_play_pause)
        val ivThumbnail = requireView<AppCompatImageView>(IdResources.iv_thumbnail)
        // These two views are only checked for presence and are not kept in the binding.
        requireView<LinearLayout>(IdResources.ll_button)
        requireView<LinearLayoutCompat>(IdResources.llTitle)
        val seekBar = requireView<CastSeekBar>(IdResources.seek_bar)
        val tvDeviceName = requireView<AppCompatTextView>(IdResources.tvDeviceName)
        val tvSeekTime = requireView<AppCompatTextView>(IdResources.tvSeekTime)
        val tvSubTitle = requireView<AppCompatTextView>(IdResources.tv_sub_title)
        val tvTitle = requireView<AppCompatTextView>(IdResources.tv_title)
        val tvTotalTime = requireView<AppCompatTextView>(IdResources.tvTotalTime)
        val vdoSpeed = requireView<AppCompatTextView>(IdResources.vdo_speed)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ControlsViewHolder(
            view as ConstraintLayout, ivBackWard, ivCaptionSearch, ivCaptions,
            ivChapters, ivForward, ivMuteUnmute, ivPlayPause,
            ivThumbnail, seekBar, tvDeviceName, tvSeekTime, tvSubTitle, tvTitle,
            tvTotalTime, vdoSpeed
        )
        setContentView(binding.root)
        // remoteMediaClient is null when no session is connected, which leaves mediaInfo and the
        // meta string null as well.
        val controller = uiMediaController.remoteMediaClient
        val mediaInfo = controller?.mediaInfo
        // If parsing throws, finish() is called, but the rest of onCreate still runs with
        // metadataParser null.
        try {
            metadataParser = MultiTypeAdapter(mediaInfo?.getCustomData()?.getString("meta"))
        } catch (e: Exception) {
            finish()
        }
        // The result supplies config.controls and chapters, which the visibility checks below
        // read.
        mediaInfoHolder = metadataParser?.parseVideoConfig("", null)
        metadataItems = ArrayList()
        // The list is created just before, so it is left empty when metadataParser is null.
        metadataParser?.parseCaptions(metadataItems!!)
        // Bind the title and subtitle views to the media metadata.
        uiMediaController.bindTextViewToMetadataOfType(binding.tvTitle, MediaMetadata.KEY_TITLE)
        uiMediaController.bindTextViewToMetadataOfType(binding.tvSubTitle, MediaMetadata.KEY_SUBTITLE)
        // Retrieve and keep the display size to properly load the background image.
        val manager = getSystemService(WindowManager::class.java) as WindowManager
        val size: Point
        // API 30 and later read the current window bounds; older versions read the default display
        // metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = manager.currentWindowMetrics
            val insets = WindowInsetsCompat.toWindowInsetsCompat(
                windowMetrics.windowInsets,
                this.window.decorView.rootView
            )
            val insets1: Insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars())
            val displayCutout = insets.displayCutout
            if(displayCutout!=null){
                Insets.max(
                    insets1, Insets.of(
                        displayCutout.safeInsetLeft,
                        displayCutout.safeInsetTop,
                        displayCutout.safeInsetRight,
                        displayCutout.safeInsetBottom
                    )
                )
            }
            // The bounds cover the whole window, system bar areas included, and become the
            // requested image size.
            val width: Int = windowMetrics.bounds.width()
            val height: Int = windowMetrics.bounds.height()
            size = Point(width, height)
        } else {
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            size = Point()
            size.x = metrics.widthPixels
            size.y = metrics.heightPixels
        }
        // logo_thumb is the placeholder drawable shown while no image is available.
        uiMediaController.bindImageViewToImageOfType(
            binding.ivThumbnail,
            ImageHints(
                4,
                size.x,
                size.y
            ),
            DrawableIds.logo_thumb
        )
        binding.ivMuteUnmute.setOnClickListener( ExpandedControlsClickListener(this,0));
        // Null when the parser, the parsed holder or its config is missing, and every "== false"
        // check below then keeps its control.
        val videoConfig = mediaInfoHolder?.config?.controls

        // INVISIBLE keeps the control's space in the layout, while the GONE used further down lets
        // the layout close the gap.
        if(videoConfig?.seekBarEnabled == false){
            binding.seekBar.visibility = View.INVISIBLE
        }else{

            uiMediaController.bindSeekBar(binding.seekBar)
        }

        if(videoConfig?.timeEnabled == false){
            binding.tvTotalTime.visibility = View.INVISIBLE
            binding.tvSeekTime.visibility = View.INVISIBLE
        }else{
            uiMediaController.bindTextViewToStreamPosition(binding.tvSeekTime, true)
            uiMediaController.bindTextViewToStreamDuration(binding.tvTotalTime)
        }
        if(videoConfig?.forwardEnabled == false){
            binding.ivForward.visibility = View.INVISIBLE
        }else{
            // The step is bound only when seekStep is set, so with no config the button stays
            // visible but unbound. toInt() drops any fraction, for example 10.7 becomes 10, and
            // the value is passed as the skip step in milliseconds.
            videoConfig?.seekStep?.let { uiMediaController.bindViewToForward(binding.ivForward, it.toInt().toLong()) }
        }
        if(videoConfig?.rewindEnabled == false){
            binding.ivBackWard.visibility = View.INVISIBLE
        }else{
            videoConfig?.seekStep?.let { uiMediaController.bindViewToRewind(binding.ivBackWard, it.toInt().toLong()) }

        }
        if(videoConfig?.playPauseEnabled == false){
            binding.ivPlayPause.visibility = View.INVISIBLE
        }else{
            // The arguments are the play, pause and stop drawables, with the pause icon reused for
            // stop, then no loading view and no hiding while loading.
            uiMediaController.bindImageViewToPlayPauseToggle(
                binding.ivPlayPause,
                ResourcesCompat.getDrawable(resources, DrawableIds.ic_play, null)!!,
                ResourcesCompat.getDrawable(
                    resources,
                    DrawableIds.ic_pause,
                    null
                )!!,
                ResourcesCompat.getDrawable(resources, DrawableIds.ic_pause, null)!!,
                null,
                false
            )
        }
        // Chapters button, hidden when there are no chapters.
        if(videoConfig?.chaptersEnabled == false){
            binding.ivChapters.visibility = View.GONE
        }else{
            // When chapters is null the comparison with true fails, so the click listener is still
            // attached.
            if(mediaInfoHolder?.chapters?.isEmpty()==true){
                binding.ivChapters.visibility = View.GONE
            }else{
                binding.ivChapters.setOnClickListener( ExpandedControlsClickListener(this, 1))
            }
        }
        // Initialize caption search button.
        if(videoConfig?.captionsEnabled == false){
            binding.ivCaptionSearch.visibility = View.GONE
        }else{
            // This check and the one for ivCaptions below use the same two conditions, so both
            // caption buttons are shown or hidden together.
            if(metadataItems?.isEmpty()==true){
                binding.ivCaptionSearch.visibility = View.GONE
            }else{
                binding.ivCaptionSearch.setOnClickListener( ExpandedControlsClickListener(this, 2))
            }
        }
        // Initialize caption ImageView
        if(videoConfig?.captionsEnabled == false){
            binding.ivCaptions.visibility = View.GONE
        }else{
            if(metadataItems?.isEmpty()==true){
                binding.ivCaptions.visibility = View.GONE
            }else{
                uiMediaController.bindViewToClosedCaption(binding.ivCaptions)
            }
        }
        // Playback speed button.
        if(videoConfig?.speedEnabled == false){
            binding.vdoSpeed.visibility = View.GONE
        }else{
            binding.vdoSpeed.setOnClickListener( ExpandedControlsClickListener(this, 3))
        }
        // The lists are replaced only when the config holds at least one speed; otherwise both
        // stay null.
        videoConfig?.playbackSpeeds?.let {
            if(it.isNotEmpty()){
                speedValues = ArrayList()
                speedLabels = ArrayList()
                it.forEach {
                    speedValues?.add(it.toFloat())
                    // Speeds without a first decimal digit are labelled as whole numbers
                    if((it * 10).toInt().mod(10)!=0){
                        speedLabels?.add(String.format("%sx", it.toFloat()))
                    }else{
                        speedLabels?.add(String.format("%sx", it.toInt()))
                    }
                }
            }
        }

        // The search runs over the list in reverse order, so for speeds [0.5, 1, 1.5, 2] it works
        // on [2, 1.5, 1, 0.5] and any index it returns counts from the fastest speed.
        currentSpeedIndex = speedValues?.let { PlayerUtils.indexOfClosest(it.reversed().toFloatArray(), 1f) }

        val controller1 = uiMediaController.remoteMediaClient
        // The rate is reset to 1.0 each time the activity is created, which matches the 1f target
        // used for currentSpeedIndex.
        controller1?.setPlaybackRate(1.0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Attaches the Cast route picker to the menu item media_route_menu_item.
        CastButtonFactory.setUpMediaRouteButton(
            this,
            menu, IdResources.media_route_menu_item
        )
        // Returning true lets the menu be displayed.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The shared context is fetched asynchronously through the given executor, and the
        // listener runs only when it succeeds.
        CastContext.getSharedInstance(this, CastExecutor(0))
            .addOnSuccessListener(CastContextReadyListener(this, 22))
    }

}
