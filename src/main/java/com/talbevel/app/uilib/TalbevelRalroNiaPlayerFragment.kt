/*
 * Shows a secured video inside a child player UI fragment, looked up by the "video_id" argument.
 * onViewCreated reads the id first, then initializes the player fragment with this class as
 * listener. When initialization succeeds, the player is stored and the otp and playbackInfo for
 * the id are fetched from TopicEntity and loaded. initBundle must run before initView, because the
 * success callback reads videoId.
 */
package com.talbevel.app.uilib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.uilib.databinding.FragmentTalbevelRalroNiaPlayerBinding
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.InitializationListener
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment
import app.player2.Player
import model.IndexedLabel

class TalbevelRalroNiaPlayerFragment : TalbevelModuleSearchImplActivity(), InitializationListener {


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TalbevelRalroNiaPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Null until onInitializationSuccess assigns it.
     */
    private var vdoPlayer: Player? = null
    private lateinit var binding: FragmentTalbevelRalroNiaPlayerBinding
    /**
     * Stays empty if the arguments lack "video_id", and the lookup then runs with an empty id.
     */
    private var videoId: String = ""
    private var playerFragment: VdoPlayerUIFragment? = null
    /**
     * Map returned by TopicEntity for videoId; the "otp" and "playbackInfo" keys are read from it.
     */
    private var secureVideoData: HashMap<String,String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding = FragmentTalbevelRalroNiaPlayerBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBundle()
        initView(view)
        startWorking()
    }

    private fun startWorking() {
    }



    private fun initBundle() {
        // Null arguments or a missing key both give "".
        videoId = arguments?.getString("video_id","")?:""
    }

    private fun initView(view: View) {
        // The cast throws if no fragment with this id exists in the child manager, or if it has
        // another type.
        playerFragment = childFragmentManager.findFragmentById(R.id.vdo_player_fragment) as VdoPlayerUIFragment
        // The player reports back through onInitializationSuccess / onInitializationFailure.
        playerFragment!!.initialize(this)
    }

    private fun fetchSecureVideoInfoFromDB(){
        val entityInstance = TopicEntity(requireContext())
        secureVideoData = entityInstance.fetchSecureVideoDataFromDb(videoId)
        // Null when the map is null or lacks the key; a null value is still passed on to
        // VdoInitParams.
        val otp = secureVideoData?.get("otp")
        val playbackInfo = secureVideoData?.get("playbackInfo")
        showRalroNiaUi(otp,playbackInfo)
    }

    private fun showRalroNiaUi(otp:String?, playbackInfo:String?) {
        val videoInitParams = VdoInitParams(
            otp, playbackInfo, null, false,
            null, 0, Int.MAX_VALUE,
            Int.MIN_VALUE, true, false, false, Int.MAX_VALUE, 0,
            emptyArray(), false, true, true, null, HashMap<String, String?>(), false
        )
        // If the player was reported as null, nothing is loaded and no error is raised.
        vdoPlayer?.load(videoInitParams)
    }

    override fun onInitializationSuccess(
        playerView: VdoPlayerUIFragment?,
        vdoPlayer: Player?,
        didRestore: Boolean
    ) {
        // Stored before the lookup because showRalroNiaUi passes the params to this player.
        this.vdoPlayer = vdoPlayer
        fetchSecureVideoInfoFromDB()
    }

    override fun onInitializationFailure(playerView: VdoPlayerUIFragment?, indexedLabel: IndexedLabel?) {

    }


}
