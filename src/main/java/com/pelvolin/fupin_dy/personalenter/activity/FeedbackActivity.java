/*
 * Lists villagers' feedback filtered by a two-way status tab, paged with the list helpers from
 * CunWuActivity. A tap fetches that item's detail, and getFeedbackInfo builds a dialog from it
 * with text, a picture grid, an optional voice clip and editable fields. The dialog's 回复 button
 * sends the fields back, and getHelpInfoEditResult closes the dialog and reloads page 1 on
 * success. The status, page and dialog fields hold the state shared across these callbacks.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CunWuListResult;
import com.pelvolin.fupin_dy.bean.CunWuResult;
import com.pelvolin.fupin_dy.bean.FeedbackInfoResult;
import com.pelvolin.fupin_dy.bean.FeedbackListResult;
import com.pelvolin.fupin_dy.bean.HelpInfoResult;
import com.pelvolin.fupin_dy.bean.HelpListResult;
import com.pelvolin.fupin_dy.bean.HelpMenberResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_dy.personalenter.view.CunWuView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;
import nucleus.factory.RequiresPresenter;

/**
 * Villagers' feedback by status (未回复 "0", 已回复 "1"), paged; a row opens a dialog with its
 * detail (content, pictures, voice) and the answer form.
 */
@RequiresPresenter(CunWuPresenter.class)
public class FeedbackActivity extends BasePresentActivity<CunWuPresenter> implements CunWuView {
    private final String TAG = FeedbackActivity.class.getName();
    /**
     * "0" selects the first tab at start; tapping a tab replaces it with that tab's tag.
     */
    private String status = "0";
    /**
     * Page last asked for; showPage reads it to replace the rows on 1 or append otherwise.
     */
    private int page = 1;
    private PullToRefreshListView listView;
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Kept so that the edit reply can dismiss the dialog that sent it; replaced each time a detail
     * opens.
     */
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        XHeader header = (XHeader) findViewById(R.id.xheader);
        header.setTitle("村民反馈");
        header.setLeftAsBack(R.drawable.back);
        CunWuActivity.setTabs((LinearLayout) findViewById(R.id.feedback_tabs), new String[][]{{"未回复", "0"}, {"已回复", "1"}},
                status, v -> {
                    status = (String) v.getTag();
                    // A tab change shows the loader, while pulls rely on the list's own indicator.
                    showLoading();
                    load(1);
                });
        listView = (PullToRefreshListView) findViewById(R.id.feedback_list);
        adapter = CunWuActivity.list(listView, findViewById(R.id.feedback_empty), rows, new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(page + 1);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            showLoading();
            // Offsets past the pull header row, as in CunWuActivity; the loader stays up until
            // getFeedbackInfo or showError runs.
            getPresenter().getFeedbackInfo(rows.get(position - 1).get("id"), TAG);
        });
        showLoading();
        load(1);
    }

    private void load(int page) {
        this.page = page;
        getPresenter().getFeedback(status, page, TAG);
    }

    private void play(String url) {
        // A fresh player per tap, which starts itself once prepared and releases itself on
        // completion, so taps can overlap playback.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            // Preparation runs outside this call; only an IOException from setDataSource reaches
            // the toast below.
            player.prepareAsync();
        } catch (IOException e) {
            showToast("语音播放失败");
        }
    }

    @Override
    public void getFeedbackList(FeedbackListResult result) {
        hideLoading();
        // Stops the pull animation on both branches.
        listView.onRefreshComplete();
        if (isError(result.getErrorcode())) {
            List<HashMap<String, String>> data = new ArrayList<>();
            for (FeedbackListResult.DataBean d : result.getData()) {
                // The title line joins topic and status name, and the second line joins name and
                // add time, each with two spaces.
                data.add(CunWuActivity.row(d.getAppeal_id(), d.getAppeal_topic() + "  " + d.getAppeal_status_name(),
                        d.getAppeal_recogniser_name() + "  " + d.getAppeal_addtime()));
            }
            CunWuActivity.showPage(this, listView, (TextView) findViewById(R.id.feedback_empty), adapter, rows, page, data);
        } else {
            showToast(result.getError());
        }
    }

    @Override
    public void getFeedbackInfo(FeedbackInfoResult result) {
        hideLoading();
        // The dialog is built only when isError returns true; otherwise the error text is toasted
        // and nothing opens.
        if (!isError(result.getErrorcode())) {
            showToast(result.getError());
            return;
        }
        final FeedbackInfoResult.DataBean d = result.getData();
        final View view = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        ((TextView) view.findViewById(R.id.feedback_content)).setText(d.getAppeal_recogniser_name() + "  " + d.getAppeal_mobile()
                + "\n" + d.getAppeal_addtime() + "  " + d.getAppeal_status_name() + "\n\n" + d.getAppeal_content());
        // Each picture uses the same url for both the thumbnail and the full view.
        List<ImageInfo> images = new ArrayList<>();
        // getAppeal_thumb must be non-null, since the loop iterates it directly.
        for (FeedbackInfoResult.DataBean.AppealThumbBean t : d.getAppeal_thumb()) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(t.getFile_url());
            info.setBigImageUrl(t.getFile_url());
            images.add(info);
        }
        ((NineGridView) view.findViewById(R.id.feedback_images)).setAdapter(new ImageGirdViewAdapter(this, images));
        TextView voice = (TextView) view.findViewById(R.id.feedback_voice);
        // With no voice entry the voice row is hidden; when there are several, only the first is
        // used.
        if (d.getAppeal_voice().isEmpty()) {
            voice.setVisibility(View.GONE);
        } else {
            // url is captured as final, so the click plays the clip of this detail.
            final String url = d.getAppeal_voice().get(0).getFile_url();
            voice.setText("语音 " + d.getAppeal_voice().get(0).getVoice_length() + "秒，点击播放");
            voice.setOnClickListener(v -> play(url));
        }
        ((EditText) view.findViewById(R.id.feedback_dept)).setText(d.getAppeal_dept());
        ((EditText) view.findViewById(R.id.feedback_result)).setText(d.getAppeal_result());
        // Replaces any earlier dialog reference held in the field.
        dialog = new MaterialDialog(this).setTitle(d.getAppeal_topic()).setContentView(view);
        // Reads dept, result and answer at tap time, so the edits made in the dialog are what gets
        // sent.
        dialog.setPositiveButton("回复", v -> {
            showLoading();
            getPresenter().getFinfoInfoEdit(d.getAppeal_id(), ((EditText) view.findViewById(R.id.feedback_dept)).getText().toString(),
                    ((EditText) view.findViewById(R.id.feedback_result)).getText().toString(),
                    ((EditText) view.findViewById(R.id.feedback_answer)).getText().toString(), TAG);
        }).setNegativeButton("关闭", v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void getHelpInfoEditResult(BeanResult result) {
        hideLoading();
        // The server's text is toasted on both outcomes.
        showToast(result.getError());
        if (isError(result.getErrorcode())) {
            // Only on success does the dialog close and page 1 reload under the current status; on
            // failure the dialog stays open with the user's edits.
            dialog.dismiss();
            load(1);
        }
    }

    /**
     * This screen does not use the village and help callbacks, so they do nothing.
     */
    @Override
    public void getResult(CunWuResult data) {
    }

    @Override
    public void recognitionListResult(CunWuListResult result) {
    }

    @Override
    public void getHelpTab(HelpTypeResult result) {
    }

    @Override
    public void getHelpList(HelpListResult helpListResult) {
    }

    @Override
    public void getHlepMamber(HelpMenberResult menberResult) {
    }

    @Override
    public void rListInfoResult(HelpInfoResult helpInfoResult) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Ends the loader and the pull state, leaving any open dialog as it is.
     */
    @Override
    public void showError(String errorMsg) {
        hideLoading();
        listView.onRefreshComplete();
        showToast(errorMsg);
    }
}
