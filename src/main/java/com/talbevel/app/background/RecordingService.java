package com.talbevel.app.background;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.IBinder;

import com.talbevel.app.util.ApplicationUtil;

import java.io.File;

import app.tasks.TaskRunner;

/**
 * Records raw 16-bit mono PCM from the microphone into getOutputFilePath() while it runs; the
 * writing loop is TaskRunner case 12.
 */
public class RecordingService extends Service {

    private static final int SAMPLE_RATE = 44100;

    public AudioRecord audioRecord;
    public int bufferSize;
    public volatile boolean isRecording;

    public static String getOutputFilePath() {
        return ApplicationUtil.getInternalStoragePath() + File.separator + "recording.pcm";
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isRecording) {
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            isRecording = true;
            new Thread(new TaskRunner(this, 12)).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        isRecording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
