/*
 * Collects one help record (type, family member, text and pictures) and sends it through
 * MethodPresenter, either as a new record for the household or as an edit. Tapping the type or
 * member field fetches its list, and choose shows that list in a dialog; save checks the view tags
 * that choose or helpLogInfo set. New pictures are uploaded first with getItemImage.
 * uploadingImage then hands the returned ids to send, which adds the ids of pictures already on
 * the server and calls toHelpAdd. getResult ends the screen with RESULT_OK when the reply is
 * accepted, and the opening screen reloads on that result.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
 * A household's help record: added, or loaded and edited when opened with KEY_HELP. The chosen
 * type and family member keep their ids as the tags of their TextViews.
 */
@RequiresPresenter(MethodPresenter.class)
public class HelpAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    /**
     * Extra holding the household id. It is used to list the family members, and as the id sent
     * with a new record.
     */
    public static final String KEY_RECOGNISER = "recogniser_id";
    /**
     * Extra holding the record id. When present, the title changes, the record is loaded on start,
     * and send uses this id with the mode word "edit".
     */
    public static final String KEY_HELP = "help_id";
    /**
     * Passed to every presenter call made from this screen.
     */
    private final String TAG = HelpAddActivity.class.getName();
    private TextView type;
    private TextView member;
    private EditText content;
    /**
     * Backs the picture grid and holds both kept server pictures and newly picked files. Each
     * change is followed by adapter.notifyDataSetChanged.
     */
    private final List<MoreImageItem> images = new ArrayList<>();
    private ImageAddAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_add);
        XHeader header = (XHeader) findViewById(R.id.xheader);
        header.setTitle(hasExtra(KEY_HELP) ? "编辑帮扶记录" : "新增帮扶记录");
        header.setLeftAsBack(R.drawable.back);
        header.setRight("保存", v -> save());
        type = (TextView) findViewById(R.id.help_add_type);
        member = (TextView) findViewById(R.id.help_add_member);
        content = (EditText) findViewById(R.id.help_add_content);
        // The loading indicator stays up until HelpTypeResult or showError hides it.
        type.setOnClickListener(v -> {
            showLoading();
            getPresenter().getHelpType(TAG);
        });
        member.setOnClickListener(v -> {
            showLoading();
            getPresenter().getHelpUID(getIntent().getStringExtra(KEY_RECOGNISER), TAG);
        });
        // Opens the picture picker for up to six pictures. The chosen paths come back in
        // onActivityResult under PickConfig.PICK_REQUEST_CODE.
        findViewById(R.id.help_add_image).setOnClickListener(v -> new PickConfig.Builder(this)
                .maxPickSize(6).pickMode(PickConfig.MODE_MULTIP_PICK).build());
        adapter = new ImageAddAdapter(images, this);
        ((GridView) findViewById(R.id.help_add_grid)).setAdapter(adapter);
        // Edit mode starts by loading the record; helpLogInfo fills the fields when it arrives.
        if (hasExtra(KEY_HELP)) {
            showLoading();
            getPresenter().gethelpLog(getIntent().getStringExtra(KEY_HELP), TAG);
        }
    }

    private void save() {
        // The checks run in order, and the first missing value shows its toast and stops the save.
        // TextUtils.isEmpty only refuses an empty field, so text made only of spaces counts as
        // content.
        if (type.getTag() == null) {
            showToast("请选择帮扶类型");
        } else if (member.getTag() == null) {
            showToast("请选择帮扶对象");
        } else if (TextUtils.isEmpty(content.getText())) {
            showToast("请输入帮扶内容");
        } else {
            List<File> files = new ArrayList<>();
            for (MoreImageItem image : images) {
                // Pictures with getFlay false were added from the picker. They become files built
                // from getUtl and are uploaded; the others are sent by id in send.
                if (!image.getFlay()) {
                    files.add(new File(image.getUtl()));
                }
            }
            showLoading();
            // New pictures are uploaded first; uploadingImage then sends the record.
            if (files.isEmpty()) {
                // With nothing to upload, the record is sent at once. The list must be mutable
                // because send appends the kept ids to it.
                send(new ArrayList<>());
            } else {
                // All new files go up in one call, and the reply arrives in uploadingImage.
                getPresenter().getItemImage(1, files.toArray(new File[0]), TAG);
            }
        }
    }

    /** Sends the record with the kept pictures' ids and the newly uploaded ones. */
    private void send(List<String> ids) {
        // Kept ids are appended after the uploaded ones. For example, uploaded ids "7" and "8"
        // plus a kept "3" are joined as "7,8,3".
        for (MoreImageItem image : images) {
            if (image.getFlay()) {
                ids.add(image.getId());
            }
        }
        // In edit mode the record id and "edit" are sent; otherwise the household id and "add" are
        // sent.
        boolean edit = hasExtra(KEY_HELP);
        getPresenter().toHelpAdd(getIntent().getStringExtra(edit ? KEY_HELP : KEY_RECOGNISER), (String) type.getTag(),
                (String) member.getTag(), content.getText().toString(), TextUtils.join(",", ids), edit ? "edit" : "add", TAG);
    }

    /** A dialog listing items ({"name", "code"}); the chosen one's name and code go to target. */
    private void choose(final TextView target, final List<HashMap<String, String>> items) {
        ListView listView = new ListView(this);
        // SimpleAdapter shows each map's "name" and "code" values in the row's type_name and
        // type_pid views.
        listView.setAdapter(new SimpleAdapter(this, items, R.layout.item_type,
                new String[]{"name", "code"}, new int[]{R.id.type_name, R.id.type_pid}));
        final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(listView);
        alert.setNegativeButton("取消", v -> alert.dismiss());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            alert.dismiss();
            // The name is shown, and the code becomes the tag that save checks and send reads.
            target.setText(items.get(position).get("name"));
            target.setTag(items.get(position).get("code"));
        });
        alert.show();
    }

    private static HashMap<String, String> item(String name, String code) {
        HashMap<String, String> item = new HashMap<>();
        item.put("name", name);
        item.put("code", code);
        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PickConfig.PICK_REQUEST_CODE && resultCode == RESULT_OK) {
            for (String path : data.getStringArrayListExtra("data")) {
                // New pictures carry flag false and their local path, so save uploads them.
                images.add(new MoreImageItem(path, path, false));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void helpLogInfo(HelpLogResult result) {
        hideLoading();
        if (isError(result.getErrorcode())) {
            HelpLogResult.DataBean d = result.getData();
            type.setText(d.getHelp_type_name());
            // Filling the tags from the loaded record lets an edit pass save's checks without
            // choosing type or member again.
            type.setTag(d.getHelp_type());
            member.setText(d.getHelp_family_name());
            member.setTag(d.getHelp_family());
            content.setText(d.getHelp_content());
            // Server pictures carry flag true and their file id, so send re-sends their ids
            // without uploading them again.
            for (HelpLogResult.DataBean.FileBean f : d.getHelp_image()) {
                images.add(new MoreImageItem(f.getFile_id(), f.getFile_url(), true));
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(result.getError());
        }
    }

    @Override
    public void HelpTypeResult(HelpTypeResult result) {
        hideLoading();
        if (isError(result.getErrorcode())) {
            List<HashMap<String, String>> items = new ArrayList<>();
            for (HelpTypeResult.DataBean d : result.getData()) {
                items.add(item(d.getType_name(), d.getType_id()));
            }
            // The type list's names and ids go to the dialog, and the chosen id lands on the type
            // field's tag.
            choose(type, items);
        } else {
            showToast(result.getError());
        }
    }

    @Override
    public void HelpUIDResult(HelpUIDResult result) {
        hideLoading();
        if (isError(result.getErrorcode())) {
            List<HashMap<String, String>> items = new ArrayList<>();
            for (HelpUIDResult.DataBean d : result.getData()) {
                // Each member's uname is shown and their uid becomes the tag of the member field.
                items.add(item(d.getUname(), d.getUid()));
            }
            choose(member, items);
        } else {
            showToast(result.getError());
        }
    }

    @Override
    public void uploadingImage(UploadingResult result) {
        // On this branch loading is not hidden, because send keeps the request going until
        // getResult.
        if (isError(result.getErrorcode())) {
            List<String> ids = new ArrayList<>();
            for (UploadingResult.DataBean d : result.getData()) {
                ids.add(d.getFile_id());
            }
            send(ids);
        } else {
            // A failed upload stops the save here, and the record is not sent.
            hideLoading();
            showToast(result.getError());
        }
    }

    @Override
    public void getResult(BeanResult data) {
        hideLoading();
        // The server's message is shown whether the save succeeded or not.
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            // RESULT_OK makes HelpInfoActivity reload its type counts and records.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void iteminfoResult(ItemInfoResult itemInfoResult) {
    }

    @Override
    public void AddResult(BeanResult addItemResult) {
    }

    @Override
    public void editResult(BeanResult editResult) {
    }

    @Override
    public void deleteResult(BeanResult deleteResult) {
    }

    @Override
    public void uploadingVoice(UploadingResult result) {
    }

    @Override
    public void typeResult(TypeResult result) {
    }

    @Override
    public void newsInfoResult(NewsInfoResult newsInfoResult) {
    }

    /**
     * Loading is shown through showLoading and hideLoading, so the progress hooks are left empty.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(String errorMsg) {
        // Any failed request hides the loading indicator, so the screen stays usable.
        hideLoading();
        showToast(errorMsg);
    }
}
