package com.talbevel.app.uilib;

import android.speech.tts.TextToSpeech;

/**
 * Passes the TextToSpeech init status unchanged to TalbevelStudentApplication.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
        TalbevelStudentApplication.handleTtsInit(status);
    }
}
