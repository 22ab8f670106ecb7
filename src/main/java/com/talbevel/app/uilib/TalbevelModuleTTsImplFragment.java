package com.talbevel.app.uilib;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.talbevel.app.interfaces.TalbevelTextToSpeechListener;

/**
 * Screen base for the topic, forum and support screens that read their text aloud: holds the
 * TextToSpeech engine and tells the screen's listener, on the main thread, when speaking starts,
 * stops or fails.
 */
public class TalbevelModuleTTsImplFragment extends TalbevelModuleSearchImplActivity {
    public TextToSpeech textToSpeech;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void initTextToSpeech(final TalbevelTextToSpeechListener listener) {
        textToSpeech = new TextToSpeech(requireContext(), status -> { });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                mainHandler.post(() -> listener.startSpeakingText(utteranceId));
            }

            @Override
            public void onDone(String utteranceId) {
                mainHandler.post(() -> listener.stopSpeaktext(utteranceId));
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                mainHandler.post(() -> listener.stopSpeaktext(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                mainHandler.post(listener::onError);
            }
        });
    }

    /** Speaks the text from its start, replacing whatever is being spoken. */
    public void speakTextFun(String text) {
        if (textToSpeech != null && text != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
        }
    }

    public void pauseTextToSpeech() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public void stopTextToSpeech() {
        pauseTextToSpeech();
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
