/*
 * Collects a project's name, description, type, household count, person in charge, money and
 * pictures, and sends them through MethodPresenter; with a PID extra it first loads that project
 * into the form. The type comes from a dialog built from the server's type list. Submitting is a
 * chain: submit validates and uploads any pictures not yet on the server, uploadingImage joins the
 * new file ids and calls send, and AddResult closes the screen on success. The images list is
 * shared by the picker result, the loaded project, the long-press removal and send, and each
 * item's flag tells server files from local paths.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
import com.pelvolin.fupin_dy.personalenter.adapter.ImageAddAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_dy.personalenter.view.MethodView;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.wq.photo.widget.PickConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * Adds a project, or with "PID" edits that project. New pictures are uploaded first; the form is
 * sent with their ids after the ids of the pictures it already has. Success returns result 1.
 */
@RequiresPresenter(MethodPresenter.class)
public class ItemAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    /**
     * Passed as the last argument of every presenter call in this screen.
     */
    private String TAG = ItemAddActivity.class.getName();
    private EditText topic, desc, helpCount, dutyUser, money;
    private TextView type;
    private GridView gridView;
    /**
     * pid stays "" for a new project. typeId stays "" until a type is picked in the dialog or
     * loaded with the project, and submit refuses an empty one.
     */
    private String pid = "", typeId = "";
    /**
     * Holds both kinds of picture in grid order: server files (flag true, with a file id) and
     * picked local paths (flag false, empty id).
     */
    private List<MoreImageItem> images = new ArrayList<MoreImageItem>();
    /**
     * Rows of the type dialog, each with "code" (the type id) and "name"; rebuilt on every
     * typeResult.
     */
    private ArrayList<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_add);
        topic = (EditText) findViewById(R.id.item_topic);
        desc = (EditText) findViewById(R.id.item_desc);
        type = (TextView) findViewById(R.id.item_type);
        helpCount = (EditText) findViewById(R.id.item_help_count);
        dutyUser = (EditText) findViewById(R.id.item_duty_user);
        money = (EditText) findViewById(R.id.item_money);
        gridView = (GridView) findViewById(R.id.gridView);
        XHeader header = (XHeader) findViewById(R.id.xheader);
        header.setLeftAsBack(R.drawable.back);
        header.setRight(R.drawable.ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type list is fetched again on each tap; typeResult hides the loading and
                // opens the dialog.
                showLoading();
                getPresenter().getTtemType(TAG);
            }
        });
        findViewById(R.id.add_Image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for at most the room left under six: with two pictures already in the list,
                // up to four more.
                new PickConfig.Builder(ItemAddActivity.this).maxPickSize(6 - images.size())
                        .pickMode(PickConfig.MODE_MULTIP_PICK).build();
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Any picture can be dropped, server file or local path; a dropped server file is
                // simply left out of the ids that send builds, and showImages rebuilds the grid.
                images.remove(position);
                showImages();
                return true;
            }
        });
        // In edit mode the form stays empty until iteminfoResult fills it.
        if (hasExtra("PID")) {
            pid = getIntent().getStringExtra("PID");
            header.setTitle("编辑项目");
            showLoading();
            getPresenter().toItemInfo(pid, 1, TAG);
        } else {
            header.setTitle("新增项目");
        }
    }

    /**
     * Checks the fields in form order and toasts about the first empty one only; the type is
     * checked through typeId, not the shown text, so a type must have been chosen or loaded.
     */
    private void submit() {
        if (TextUtils.isEmpty(topic.getText())) {
            showToast("请输入项目名称");
        } else if (TextUtils.isEmpty(desc.getText())) {
            showToast("请输入项目描述");
        } else if (TextUtils.isEmpty(typeId)) {
            showToast("请选择项目类型");
        } else if (TextUtils.isEmpty(helpCount.getText())) {
            showToast("请输入帮扶户数");
        } else if (TextUtils.isEmpty(dutyUser.getText())) {
            showToast("请输入负责人");
        } else if (TextUtils.isEmpty(money.getText())) {
            showToast("请输入项目资金");
        } else {
            // Picked files carry the flag false; uploaded ones keep their file id.
            List<File> files = new ArrayList<File>();
            for (MoreImageItem item : images) {
                if (!item.getFlay()) {
                    files.add(new File(item.getUtl()));
                }
            }
            showLoading();
            // With nothing new to upload the form goes straight out with only the kept ids;
            // otherwise uploadingImage calls send once the server returns the new ids. The loading
            // shown here stays up until AddResult or a failure.
            if (files.isEmpty()) {
                send("");
            } else {
                getPresenter().getItemImage(1, files.toArray(new File[0]), TAG);
            }
        }
    }

    /**
     * Builds the picture id list: ids of kept server files in list order, then the comma list from
     * the upload. Kept 3 and 5 with uploaded "8,9" gives "3,5,8,9"; no kept files gives "8,9";
     * nothing at all gives "".
     */
    private void send(String uploaded) {
        StringBuilder ids = new StringBuilder();
        for (MoreImageItem item : images) {
            if (item.getFlay()) {
                ids.append(ids.length() > 0 ? "," : "").append(item.getId());
            }
        }
        // The separator goes in only when both parts are non-empty, so the list never starts or
        // ends with a comma.
        ids.append(ids.length() > 0 && uploaded.length() > 0 ? "," : "").append(uploaded);
        // The pid goes as it is, "" for a new project, and the argument after the ids is "0" for
        // add and "1" for edit.
        getPresenter().getItemAdd(pid, topic.getText().toString(), desc.getText().toString(), typeId,
                helpCount.getText().toString(), dutyUser.getText().toString(), money.getText().toString(),
                ids.toString(), pid.isEmpty() ? "0" : "1", TAG);
    }

    private void showImages() {
        // A new adapter is set on every change instead of notifying the old one; the add button
        // hides once the list reaches six.
        gridView.setAdapter(new ImageAddAdapter(images, this));
        findViewById(R.id.add_Image).setVisibility(images.size() < 6 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker answer that carries data counts; each returned path becomes a local item
        // with an empty id and flag false, uploaded later by submit.
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE && data != null) {
            for (String path : data.getStringArrayListExtra("data")) {
                images.add(new MoreImageItem("", path, false));
            }
            showImages();
        }
    }

    /**
     * When isError holds, the branch every handler here treats as success, fills the form. Server
     * pictures are appended as kept files with their ids, and typeId is set so submit accepts the
     * loaded type.
     */
    @Override
    public void iteminfoResult(ItemInfoResult data) {
        hideLoading();
        if (isError(data.getErrorcode())) {
            ItemInfoResult.DataBean d = data.getData();
            topic.setText(d.getProject_name());
            desc.setText(d.getProject_desc());
            type.setText(d.getProject_type_name());
            typeId = d.getProject_type_id();
            helpCount.setText(d.getProject_help_count());
            dutyUser.setText(d.getProject_user_name());
            money.setText(d.getProject_money());
            for (ItemInfoResult.DataBean.FileBean f : d.getProject_image()) {
                images.add(new MoreImageItem(f.getFile_id(), f.getFile_url(), true));
            }
            showImages();
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void typeResult(TypeResult data) {
        hideLoading();
        // On failure only the server's message is shown and no dialog opens.
        if (!isError(data.getErrorcode())) {
            showToast(data.getError());
            return;
        }
        types.clear();
        for (TypeResult.DataBean t : data.getData()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", t.getType_id());
            map.put("name", t.getType_name());
            types.add(map);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new SimpleAdapter(this, types, R.layout.item_type,
                new String[]{"name", "code"}, new int[]{R.id.type_name, R.id.type_pid}));
        final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(listView);
        alert.setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        // Picking a row closes the dialog and stores both the shown name and its id; cancelling
        // keeps the previous choice.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alert.dismiss();
                type.setText(types.get(position).get("name"));
                typeId = types.get(position).get("code");
            }
        });
        alert.show();
    }

    @Override
    public void uploadingImage(UploadingResult data) {
        // On success the loading stays shown, since send starts the next request; ids are joined
        // in the order the server returned them.
        if (isError(data.getErrorcode())) {
            StringBuilder ids = new StringBuilder();
            for (UploadingResult.DataBean f : data.getData()) {
                ids.append(ids.length() > 0 ? "," : "").append(f.getFile_id());
            }
            send(ids.toString());
        } else {
            // On failure the form and the picked files stay as they were, so submit can be tried
            // again and will upload them again.
            hideLoading();
            showToast(data.getError());
        }
    }

    @Override
    public void AddResult(BeanResult data) {
        hideLoading();
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void showError(String error) {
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
    public void getResult(BeanResult data) {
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
    public void newsInfoResult(NewsInfoResult data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading indicator left by a request that had not answered when the screen
        // closed.
        hideLoading();
    }
}
