/*
 * A one-button recorder whose state is held in recorder: null means idle, non-null means
 * recording. start opens the output stream and then the recorder. release frees both and resets
 * recorder to null; it is called after stop, and from onDestroy if recording is still under way.
 * The file field outlives release so that its path can be returned to the caller.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.fupin_dy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a voice note: the first tap starts recording to an AMR file in the cache directory, the
 * second stops it and returns the file's path in KEY_PATH with result code 3.
 */
public class VoiceActivity extends Activity {
    public static final String KEY_PATH = "path";
    private MediaRecorder recorder;
    private FileOutputStream out;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        final Button record = (Button) findViewById(R.id.voice_record);
        record.setOnClickListener(v -> {
            // The first tap finds recorder null and starts recording. Later taps stop recording
            // and return the result.
            if (recorder == null) {
                try {
                    start();
                    // The button label and state text change only after start succeeds. On an
                    // IOException a toast is shown and the labels stay as they were.
                    record.setText("停止录音");
                    ((TextView) findViewById(R.id.voice_state)).setText("正在录音...");
                } catch (IOException e) {
                    Toast.makeText(this, "录音失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                recorder.stop();
                release();
                // Result code 3 is the code that UploadeImage forwards to its own caller for voice
                // input.
                setResult(3, new Intent().putExtra(KEY_PATH, file.getPath()));
                finish();
            }
        });
    }

    private void start() throws IOException {
        // A millisecond timestamp in the name, as in voice_<millis>.amr, keeps earlier recordings
        // in the cache from being overwritten.
        file = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        out = new FileOutputStream(file);
        recorder = new MediaRecorder();
        // MediaRecorder needs its source, format, encoder and output set in this order, and
        // prepare must be called before start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // The recorder writes through the stream's file descriptor, so out has to stay open until
        // release closes it.
        recorder.setOutputFile(out.getFD());
        recorder.prepare();
        recorder.start();
    }

    private void release() {
        recorder.release();
        // Setting the field to null marks the idle state, so onDestroy does not release a second
        // time.
        recorder = null;
        try {
            // A failure while closing the stream is ignored; the recording has already been
            // stopped.
            out.close();
        } catch (IOException e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while recording stops the microphone.
        if (recorder != null) {
            release();
        }
    }
}
