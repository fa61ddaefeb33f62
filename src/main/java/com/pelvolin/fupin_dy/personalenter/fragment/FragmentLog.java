/*
 * Lists logs from LogPresenter in pages. Each row shows a topic above its add time and keeps the
 * log id for the tap and long-press handlers. A tap requests the log's details, and getLogInfo
 * builds a dialog with the content, a NineGridView of pictures and one play link per voice file. A
 * long press asks for a confirm and then calls toDelLog; a successful delete reloads page 1. The
 * page counter is shared by the pull listeners, getResult and showError: pulls set or advance it,
 * getResult uses it to replace or append rows, and failed pull-ups roll it back.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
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
import com.pelvolin.fupin_dy.bean.LogInfoResult;
import com.pelvolin.fupin_dy.bean.LogResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.LogPresenter;
import com.pelvolin.fupin_dy.personalenter.view.LogView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;
import nucleus.factory.RequiresPresenter;

/**
 * My work logs (an activity), newest first with paging. A tap shows a log's content, pictures and
 * voice notes in a dialog; a long press deletes the log after a confirm.
 */
@RequiresPresenter(LogPresenter.class)
public class FragmentLog extends BasePresentActivity<LogPresenter> implements LogView {
    private final String TAG = FragmentLog.class.getName();
    private PullToRefreshListView mlistView;
    private TextView empty_value;
    /**
     * Each row map holds "id", "title" and "time". Only title and time are bound to the two text
     * lines; the id is read back by position in the click handlers.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private SimpleAdapter mAdapter;
    /**
     * One-based number of the last page asked for; the presenter receives it as a string.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle("我的日志");
        header.setLeftAsBack(R.drawable.back);
        empty_value = (TextView) findViewById(R.id.empty_value);
        mlistView = (PullToRefreshListView) findViewById(R.id.listView_label);
        mAdapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2});
        mlistView.setAdapter(mAdapter);
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getLogList("" + page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getPresenter().getLogList("" + page, TAG);
            }
        });
        // Positions count the list's header row, hence the - 1.
        mlistView.setOnItemClickListener((parent, view, position, id) -> {
            showLoading();
            getPresenter().toLogInfo(rows.get(position - 1).get("id"), TAG);
        });
        // Returning true consumes the long press, so the ordinary click handler does not also open
        // the details.
        mlistView.setOnItemLongClickListener((parent, view, position, id) -> {
            final MaterialDialog dialog = new MaterialDialog(this).setTitle("删除日志").setMessage("确定要删除此日志吗?");
            dialog.setPositiveButton(getString(R.string.button_yes), v -> {
                dialog.dismiss();
                // The indicator shown here is hidden by getDelLog, or by showError when the
                // request fails.
                showLoading();
                getPresenter().toDelLog(rows.get(position - 1).get("id"), TAG);
            }).setNegativeButton(getString(R.string.button_no), v -> dialog.dismiss());
            dialog.show();
            return true;
        });
        getPresenter().getLogList("" + page, TAG);
    }

    @Override
    public void getResult(LogResult data) {
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (isError(data.getErrorcode())) {
            // Page 1 replaces the rows and later pages are appended. Example: three pages of ten
            // logs give thirty rows, and a pull-down that returns ten leaves ten.
            if (page == 1) {
                rows.clear();
            }
            for (LogResult.DataBean log : data.getData()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("id", log.getLog_id());
                row.put("title", log.getLog_topic());
                row.put("time", log.getLog_addtime());
                rows.add(row);
            }
            // An empty page ends pull-up paging until the next refresh.
            if (data.getData().isEmpty() && page > 1) {
                showToast("没有更多数据");
            }
            // Any empty page leaves only pull-down, and a page with rows turns pull-up back on.
            // After an empty page 4 the counter stays at 4 until a pull-down sets it to 1.
            mlistView.setMode(data.getData().isEmpty() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(data.getError());
            // A failed pull-up leaves the page where it was.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void getLogInfo(LogInfoResult data) {
        hideLoading();
        // For any code isError rejects, the server's message is shown and no dialog is built.
        if (!isError(data.getErrorcode())) {
            showToast(data.getError());
            return;
        }
        LogInfoResult.DataBean log = data.getData();
        LinearLayout view = (LinearLayout) View.inflate(this, R.layout.fragment_log_info, null);
        ((TextView) view.findViewById(R.id.log_info_content)).setText(log.getLog_content() + "\n" + log.getLog_addtime());
        List<ImageInfo> images = new ArrayList<>();
        for (LogInfoResult.DataBean.LogImageBean image : log.getLog_image()) {
            ImageInfo info = new ImageInfo();
            // The same URL serves as thumbnail and large picture, so the grid and the full view
            // load the same file.
            info.setThumbnailUrl(image.getFile_url());
            info.setBigImageUrl(image.getFile_url());
            images.add(info);
        }
        ((NineGridView) view.findViewById(R.id.log_info_images)).setAdapter(new ImageGirdViewAdapter(this, images));
        // One link per voice file, numbered from 1: the second file's link ends in 2.
        for (int i = 0; i < log.getLog_voice().size(); i++) {
            // A fresh local on each pass, which the click lambda can capture; the changing loop
            // index could not be captured.
            String url = log.getLog_voice().get(i).getFile_url();
            TextView play = new TextView(this);
            play.setPadding(0, 24, 0, 24);
            play.setTextColor(getResources().getColor(R.color.textBlue));
            play.setText("播放录音" + (i + 1));
            play.setOnClickListener(v -> play(url));
            view.addView(play);
        }
        final MaterialDialog dialog = new MaterialDialog(this).setTitle(log.getLog_topic()).setContentView(view);
        dialog.setPositiveButton("关闭", v -> dialog.dismiss());
        dialog.show();
    }

    private void play(String url) {
        // Each tap makes a new player that starts once prepared and releases itself when playback
        // completes. If setDataSource or prepareAsync throws, the player is released at once and a
        // toast reports the failure.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepareAsync();
        } catch (Exception e) {
            player.release();
            showToast("播放失败");
        }
    }

    @Override
    public void getDelLog(BeanResult data) {
        hideLoading();
        showToast(data.getError());
        // On success the list is reloaded from page 1, and getResult then replaces the rows, which
        // drops the deleted log.
        if (isError(data.getErrorcode())) {
            page = 1;
            getPresenter().getLogList("" + page, TAG);
        }
    }

    @Override
    public void showError(String error) {
        // Also reached when a detail or delete request fails. The isRefreshing check below keeps
        // such failures from moving the page, since no pull is running then.
        hideLoading();
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            page--;
        }
        // Called only after the check above has read the pull state.
        mlistView.onRefreshComplete();
        showToast(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }
}
