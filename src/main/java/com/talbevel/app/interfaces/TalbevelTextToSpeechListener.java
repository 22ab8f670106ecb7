package com.talbevel.app.interfaces;

/**
 * Text to speech started, stopped or failed reading an utterance.
 */
public interface TalbevelTextToSpeechListener {

    void startSpeakingText(String utteranceId);

    void stopSpeaktext(String utteranceId);

    /** The engine failed on an utterance. */
    void onError();
}
