/*
 * A picker screen with gallery, camera, optional voice and cancel buttons, which answers its
 * caller through result codes. Gallery and camera both lead into a 400x400 square crop written to
 * re_temp.jpg at the root of external storage. The activity then returns RESULT_OK with "falg" set
 * to "1", so the caller must read the image from that file, because the intent carries no image
 * data. Voice hands off to VoiceActivity and forwards its intent under result code 3. onCreate
 * calls initWidget before setupWidget because the listeners are attached to the buttons that
 * initWidget looks up.
 */
package com.pelvolin.fupin_dy.personalenter.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.android.mylibrary.utils.FileUtils;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.personalenter.activity.VoiceActivity;

import java.io.File;

public class UploadeImage extends FragmentActivity implements View.OnClickListener {
    /* 图片文件名 */
    public static final String IMAGE_FILE_NAME = "temp.jpg";
    /**
     * The crop output file name. Each crop overwrites the same file.
     */
    public static final String RETURN_IMAGE_FILE_NAME = "re_temp.jpg";
    /**
     * A boolean extra that defaults to false, which hides the voice button.
     */
    public static final String KEY_ISUSEVOICE = "isUseVoice";
    /* 请求码 */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * The request code 3 here is a separate value from the result code 3 that VoiceActivity
     * returns; only the request code selects the case below.
     */
    private static final int VOICE_REQUEST_CODE = 3;
    Button xiangji, bendi, voice, quxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_uploade_image);
        this.initWidget();
        this.setupWidget();
    }

    public void initWidget() {
        boolean isNeedVoice = this.getIntent().getBooleanExtra(KEY_ISUSEVOICE, false);
        bendi = (Button) this.findViewById(R.id.bendi);
        xiangji = (Button) this.findViewById(R.id.xiangji);
        voice = (Button) this.findViewById(R.id.voice);
        // GONE removes the voice button from the layout entirely when voice input is not
        // requested.
        voice.setVisibility(isNeedVoice ? View.VISIBLE : View.GONE);
        quxiao = (Button) findViewById(R.id.quxiao);
    }

    public void setupWidget() {
        bendi.setOnClickListener(this);
        xiangji.setOnClickListener(this);
        voice.setOnClickListener(this);
        quxiao.setOnClickListener(this);
    }

    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 400 by 400 pixel output gives a square image of fixed size,
        // whatever the source size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        // The crop writes to a file at the storage root rather than returning a bitmap, which
        // matches "return-data" being false below.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                + "/" + RETURN_IMAGE_FILE_NAME)));
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);//设置为false，避免将"data"键中传出
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child of any kind returns here silently, leaving this screen open. This
        // includes backing out of VoiceActivity, which sets no result.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                // The gallery returns the chosen image's URI in data, which is passed straight to
                // the crop step.
                startPhotoZoom(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                // The camera wrote its photo to temp.jpg through EXTRA_OUTPUT, so the photo is
                // read back from that file rather than from data.
                if (FileUtils.isSDIsMounted()) {
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(this, R.string.system_path, Toast.LENGTH_LONG).show();
                }
                break;
            // The crop has finished writing re_temp.jpg, so success is reported and the picker
            // closes.
            case RESULT_REQUEST_CODE:
                Intent intent = new Intent();
                intent.putExtra("falg", "1");
                setResult(RESULT_OK, intent);
                finish();
                break;

            case VOICE_REQUEST_CODE:
                // Passes VoiceActivity's intent on unchanged, so the caller finds the recording
                // path under VoiceActivity.KEY_PATH.
                setResult(3, data);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bendi:
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*"); // 设置文件类型
                intentFromGallery.setAction(Intent.ACTION_PICK);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                break;
            case R.id.xiangji:
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without mounted storage the camera is not launched and the tap does nothing.
                if (FileUtils.isSDIsMounted()) {
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/" + IMAGE_FILE_NAME)));
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                }
                break;

            case R.id.voice:
                startActivityForResult(new Intent(this, VoiceActivity.class), VOICE_REQUEST_CODE);
                break;

            // camera_cancel
            case R.id.quxiao:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the picker without setting a result, so the caller receives RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
