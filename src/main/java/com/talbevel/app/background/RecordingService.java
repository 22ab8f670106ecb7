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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;


/**
 * Records raw 16-bit mono PCM from the microphone into getOutputFilePath() while it runs.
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
            new Thread(this::writeAudioDataToFile).start();
        }
        return START_NOT_STICKY;
    }

    /**
     * Copies what the recorder reads into the output file until isRecording turns false. When the
     * file cannot be opened, nothing is read or written.
     */
    public void writeAudioDataToFile() {
        byte[] param = new byte[bufferSize];
        String path = getOutputFilePath();
        OutputStream os = null;
        try {
            os = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null != os) {
            while (isRecording) {
                int read = audioRecord.read(param, 0, bufferSize);
                // Reads that return ERROR_INVALID_OPERATION are not written.
                if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                    try {
                        os.write(param);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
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
