/*
 * Player control view built on VideoPlayerFragment2 with a default style of 0; its one override
 * just defers to the superclass, and a null context throws at construction.
 */
package com.ralronia.aegis.ui.view

import android.content.Context
import android.util.AttributeSet

import app.offline.ui.VideoPlayerFragment2
import params.VdoParamsGenerator

class VdoPlayerControlView(context: Context?, attributeSet: AttributeSet?) :
    VideoPlayerFragment2(context!!, attributeSet, 0) {

    override fun setVdoParamsGenerator(paramsGen: VdoParamsGenerator?) {
        super.setVdoParamsGenerator(paramsGen)
    }
}
