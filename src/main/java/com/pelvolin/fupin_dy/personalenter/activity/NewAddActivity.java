/*
 * Runs one form for both creating and editing a news item; the news_id extra decides which, and id
 * stays "" for a new item. Picked images are written to the cache directory and sent in one
 * upload, and each upload answer adds MoreImageItems to images, which the grid adapter shows.
 * submit reads every field, joins the image ids, and makes one presenter call whose mode is "add"
 * or "edit". A successful getResult returns result code 1 and closes; of the MethodView callbacks,
 * only uploadingImage, newsInfoResult, getResult and showError act.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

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
import com.pelvolin.fupin_dy.personalenter.adapter.ImageAddAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_dy.personalenter.view.MethodView;
import com.pelvolin.fupin_dy.widget.SimpleImageScaledDown;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.wq.photo.widget.PickConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Adds a news item, or with the news id extra loads that news and edits it. Pictures are uploaded
 * as soon as they are picked; the form then sends their file ids.
 */
@RequiresPresenter(MethodPresenter.class)
public class NewAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    public static final String KEY_ID = "news_id";
    private final String TAG = NewAddActivity.class.getName();
    private EditText title, content, user;
    private Spinner status;
    private CheckBox pushManage, pushVillager;
    /**
     * Shared with the grid adapter; both uploads and a loaded news item append to it, and submit
     * reads every id from it.
     */
    private final List<MoreImageItem> images = new ArrayList<>();
    private ImageAddAdapter mAdapter;
    /**
     * "" means a new item; submit derives both the mode and the id it sends from this value.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add);
        title = (EditText) findViewById(R.id.new_title);
        content = (EditText) findViewById(R.id.new_content);
        user = (EditText) findViewById(R.id.new_user);
        status = (Spinner) findViewById(R.id.new_status);
        pushManage = (CheckBox) findViewById(R.id.new_push_manage);
        pushVillager = (CheckBox) findViewById(R.id.new_push_villager);
        // Position 0 is status "1", position 1 is status "2".
        status.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{"进行中", "已完成"}));
        mAdapter = new ImageAddAdapter(images, this);
        ((GridView) findViewById(R.id.gridView)).setAdapter(mAdapter);
        // Opens a multi-pick picker for up to 6 images; its answer arrives in onActivityResult
        // under PickConfig.PICK_REQUEST_CODE.
        findViewById(R.id.add_Image).setOnClickListener(v -> new PickConfig.Builder(this)
                .maxPickSize(6).pickMode(PickConfig.MODE_MULTIP_PICK).build());

        XHeader header = (XHeader) findViewById(R.id.top);
        header.setLeftAsBack(R.drawable.back);
        header.setRight(R.drawable.ok_button, v -> submit());
        if (hasExtra(KEY_ID)) {
            id = getIntent().getStringExtra(KEY_ID);
            header.setTitle("编辑资讯");
            showLoading();
            getPresenter().getNewsInfo(id, TAG);
        } else {
            header.setTitle("新增资讯");
        }
    }

    private void submit() {
        // Only title and content are required; the person, status, push flags and pictures can be
        // left as they are.
        if (TextUtils.isEmpty(title.getText()) || TextUtils.isEmpty(content.getText())) {
            showToast("请输入标题和内容");
            return;
        }
        List<String> ids = new ArrayList<>();
        for (MoreImageItem item : images) {
            ids.add(item.getId());
        }
        showLoading();
        // Example: with the second status chosen, position 1 becomes "2"; with both boxes ticked
        // the flags are "1" and "1"; with images whose ids are a and b the list is "a,b", and with
        // no images it is "". The mode is "add" when id is "" and "edit" otherwise.
        getPresenter().toNewAdd(title.getText().toString(), content.getText().toString(),
                "" + (status.getSelectedItemPosition() + 1), user.getText().toString(),
                pushManage.isChecked() ? "1" : "0", pushVillager.isChecked() ? "1" : "0",
                TextUtils.join(",", ids), TAG, id.isEmpty() ? "add" : "edit", id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            List<String> paths = data.getStringArrayListExtra("data");
            File[] files = new File[paths.size()];
            try {
                // Scaled into the cache directory first, as HelpNeedAddActivity does.
                for (int i = 0; i < files.length; i++) {
                    // The cache copy keeps the file name of the picked image.
                    files[i] = new File(getCacheDir(), new File(paths.get(i)).getName());
                    // Each picked image is passed through SimpleImageScaledDown to its cache path
                    // with 800 and 800 as arguments; any exception stops the whole batch with one
                    // toast, and nothing is uploaded.
                    SimpleImageScaledDown.decodeSampledBitmapFromResource(paths.get(i), files[i].getPath(), 800, 800);
                }
            } catch (Exception e) {
                showToast("图片读取失败");
                return;
            }
            showLoading();
            // All the cached files go together in one upload request.
            getPresenter().getNewImage(1, files, TAG);
        }
    }

    @Override
    public void uploadingImage(UploadingResult data) {
        hideLoading();
        if (isError(data.getErrorcode())) {
            for (UploadingResult.DataBean f : data.getData()) {
                // New uploads are added after the images already there, so picking several times
                // builds up one list.
                images.add(new MoreImageItem(f.getFile_id(), f.getFile_url(), true));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void newsInfoResult(NewsInfoResult data) {
        hideLoading();
        if (isError(data.getErrorcode())) {
            NewsInfoResult.DataBean news = data.getData();
            title.setText(news.getNews_name());
            content.setText(news.getNews_content());
            user.setText(news.getNews_user_name());
            // "2" selects position 1 and any other value selects position 0, the reverse of
            // submit's position plus one.
            status.setSelection(TextUtils.equals(news.getNews_status(), "2") ? 1 : 0);
            pushManage.setChecked(TextUtils.equals(news.getNews_push_manage(), "1"));
            pushVillager.setChecked(TextUtils.equals(news.getNews_push_villager(), "1"));
            // The existing pictures go into the same list, so saving without changes sends their
            // ids again.
            for (NewsInfoResult.DataBean.FileBean f : news.getNews_thumb()) {
                images.add(new MoreImageItem(f.getFile_id(), f.getFile_url(), true));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void getResult(BeanResult data) {
        hideLoading();
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            // Result code 1 makes the news list and detail reload.
            setResult(1);
            finish();
        }
    }

    @Override
    public void showError(String error) {
        // The form stays open with its input, so the user can try again.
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
    public void uploadingVoice(UploadingResult data) {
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
}
