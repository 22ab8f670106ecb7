package com.talbevel.app.interfaces;

/**
 * Text to speech started or stopped reading an utterance.
 */
public interface TalbevelTextToSpeechListener {

    void startSpeakingText(String utteranceId);

    void stopSpeaktext(String utteranceId);
}
