/*
 * Sends either a work log or, when KEY_ITEM_ID carries a project id, a progress entry for that
 * project, with the ids of the files attached so far. Files go up one at a time: UploadeImage
 * returns a cropped picture or a voice recording, onActivityResult uploads it, and uploadingImage
 * or uploadingVoice stores the returned id in images or voices. submit only reads those two lists,
 * and getResult closes the screen with result 1 on success.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.HelpLogResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.HelpUIDResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.MoreImageItem;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.TypeResult;
import com.pelvolin.fupin_dy.bean.UploadingResult;
import com.pelvolin.fupin_dy.personalenter.activity.common.UploadeImage;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageAddAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_dy.personalenter.view.MethodView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Adds a work log (title, content, pictures and voice notes). Opened with a project id in
 * KEY_ITEM_ID it adds that project's progress instead (content, pictures and voice notes). Each
 * picture or voice note is uploaded when UploadeImage returns it; the form sends the file ids.
 */
@RequiresPresenter(MethodPresenter.class)
public class LogAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    /**
     * Extra holding the project id; ItemInfoActivity sets it when it opens this screen to add
     * progress.
     */
    public static final String KEY_ITEM_ID = "item_id";
    private final String TAG = LogAddActivity.class.getName();
    private EditText title, content;
    private TextView voice;
    /**
     * Uploaded pictures only, each with its server file id; the grid adapter works on this same
     * list.
     */
    private final List<MoreImageItem> images = new ArrayList<>();
    /**
     * Server file ids of the uploaded voice notes.
     */
    private final List<String> voices = new ArrayList<>();
    private ImageAddAdapter mAdapter;
    /**
     * null for a work log; any value switches the screen to progress mode.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_add);
        title = (EditText) findViewById(R.id.log_title);
        content = (EditText) findViewById(R.id.log_content);
        voice = (TextView) findViewById(R.id.log_voice);
        itemId = getIntent().getStringExtra(KEY_ITEM_ID);
        mAdapter = new ImageAddAdapter(images, this);
        ((GridView) findViewById(R.id.gridView)).setAdapter(mAdapter);
        // Request code 1 with voice allowed; onActivityResult tells the answers apart by result
        // code only.
        findViewById(R.id.add_Image).setOnClickListener(v -> startActivityForResult(
                new Intent(this, UploadeImage.class).putExtra(UploadeImage.KEY_ISUSEVOICE, true), 1));

        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle(itemId == null ? "工作日志" : "新增进度");
        header.setLeftAsBack(R.drawable.back);
        header.setRight(R.drawable.ok_button, v -> submit());
        // Progress mode has no title, so submit does not require one.
        if (itemId != null) {
            title.setVisibility(View.GONE);
        }
    }

    private void submit() {
        // Voice ids first, then picture ids: voice v1 with pictures p1 and p2 gives "v1,p1,p2";
        // with no files the joined list is empty.
        List<String> ids = new ArrayList<>(voices);
        for (MoreImageItem item : images) {
            ids.add(item.getId());
        }
        // Content is always required, the title only for a work log, since && binds tighter than
        // ||.
        if (TextUtils.isEmpty(content.getText()) || itemId == null && TextUtils.isEmpty(title.getText())) {
            showToast(itemId == null ? "请输入标题和内容" : "请输入进度内容");
        } else if (itemId == null) {
            showLoading();
            getPresenter().toLogAdd(title.getText().toString(), content.getText().toString(), TextUtils.join(",", ids), TAG);
        } else {
            showLoading();
            getPresenter().toItemPaln(itemId, content.getText().toString(), TextUtils.join(",", ids), TAG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UploadeImage answers RESULT_OK for a cropped picture, left in RETURN_IMAGE_FILE_NAME, and
        // 3 for VoiceActivity's recording.
        if (resultCode == RESULT_OK) {
            // Upload type 1 for a picture, read from the fixed file name under external storage.
            showLoading();
            getPresenter().getItemImage(1, new File[]{new File(Environment.getExternalStorageDirectory(),
                    UploadeImage.RETURN_IMAGE_FILE_NAME)}, TAG);
        } else if (resultCode == 3) {
            showLoading();
            // Upload type 2 for a voice note, read from the path VoiceActivity put under KEY_PATH.
            getPresenter().getItemVoice(2, new File(data.getStringExtra(VoiceActivity.KEY_PATH)), TAG);
        }
    }

    @Override
    public void uploadingImage(UploadingResult data) {
        hideLoading();
        if (isError(data.getErrorcode())) {
            for (UploadingResult.DataBean f : data.getData()) {
                // Each returned file joins the grid as an uploaded item; notifyDataSetChanged is
                // enough because the adapter holds this same list.
                images.add(new MoreImageItem(f.getFile_id(), f.getFile_url(), true));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void uploadingVoice(UploadingResult data) {
        hideLoading();
        if (isError(data.getErrorcode())) {
            // Only the first returned file id is kept per recording, and the label shows how many
            // are attached.
            voices.add(data.getData().get(0).getFile_id());
            voice.setText("已添加录音" + voices.size() + "条");
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void getResult(BeanResult data) {
        hideLoading();
        showToast(data.getError());
        // Result 1 on success; ItemInfoActivity reloads the detail whatever comes back.
        if (isError(data.getErrorcode())) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void showError(String error) {
        // Request failures reported by the presenter end here and hide the loading.
        hideLoading();
        showToast(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void iteminfoResult(ItemInfoResult data) {
    }

    @Override
    public void AddResult(BeanResult data) {
    }

    @Override
    public void editResult(BeanResult data) {
    }

    @Override
    public void deleteResult(BeanResult data) {
    }

    @Override
    public void helpLogInfo(HelpLogResult data) {
    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {
    }

    @Override
    public void HelpUIDResult(HelpUIDResult data) {
    }

    @Override
    public void typeResult(TypeResult data) {
    }

    @Override
    public void newsInfoResult(NewsInfoResult data) {
    }
}
