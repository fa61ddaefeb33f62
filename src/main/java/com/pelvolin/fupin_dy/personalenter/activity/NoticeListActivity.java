/*
 * Shows notices from ItemPresenter.toNotice in a two-line list, one row per notice: its topic on
 * the first line, and its content and add time on the second. The page counter is shared by the
 * pull listeners and the two reply handlers. The listeners set or advance it before asking for a
 * page. The handlers read it to choose between replacing and appending rows, and roll it back when
 * a pull-up fails. The rows list is the adapter's own data, so it is changed in place and
 * notifyDataSetChanged redraws the list.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CommentBean;
import com.pelvolin.fupin_dy.bean.CommentResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.ItemLabelResult;
import com.pelvolin.fupin_dy.bean.ItemListResult;
import com.pelvolin.fupin_dy.bean.NoticeResult;
import com.pelvolin.fupin_dy.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_dy.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;

import nucleus.factory.RequiresPresenter;

/**
 * The village's notices, newest first, with pull-down refresh and pull-up paging.
 */
@RequiresPresenter(ItemPresenter.class)
public class NoticeListActivity extends BasePresentActivity<ItemPresenter> implements ItemLabelView {
    private final String TAG = NoticeListActivity.class.getName();
    private PullToRefreshListView mlistView;
    private TextView empty_value;
    /**
     * Each map holds a "title" and a "desc" key, matching the from-keys given to the SimpleAdapter
     * below.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private SimpleAdapter mAdapter;
    /**
     * One-based number of the last page asked for.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle("通知列表");
        header.setLeftAsBack(R.drawable.back);
        empty_value = (TextView) findViewById(R.id.empty_value);
        mlistView = (PullToRefreshListView) findViewById(R.id.listView_label);
        mAdapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "desc"}, new int[]{android.R.id.text1, android.R.id.text2});
        mlistView.setAdapter(mAdapter);
        // BOTH allows pull-down to refresh and pull-up to load the next page; getNoteceList
        // narrows this once a page comes back empty.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty view shows only while rows is empty. Its text stays the loading text until a
        // reply reaches getNoteceList.
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, so its reply replaces the list instead of adding
                // to it.
                page = 1;
                getPresenter().toNotice(page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getPresenter().toNotice(page, TAG);
            }
        });
        // First load, for page 1, made without any pull.
        getPresenter().toNotice(page, TAG);
    }

    @Override
    public void getNoteceList(NoticeResult data) {
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (isError(data.getErrorcode())) {
            // Page 1 replaces the rows and later pages are appended. Example: after pages 1 and 2
            // of ten notices each there are twenty rows, and a pull-down that returns ten leaves
            // ten.
            if (page == 1) {
                rows.clear();
            }
            for (NoticeResult.DataBean n : data.getData()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("title", n.getNot_topic());
                row.put("desc", n.getNot_content() + "\n" + n.getNot_addtime());
                rows.add(row);
            }
            // An empty page ends pull-up paging until the next refresh.
            if (data.getData().isEmpty() && page > 1) {
                showToast("没有更多数据");
            }
            // Any empty page, page 1 included, leaves only pull-down, and a page with rows turns
            // pull-up back on. After an empty page 3 the counter stays at 3 until a pull-down
            // resets it to 1.
            mlistView.setMode(data.getData().isEmpty() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            mAdapter.notifyDataSetChanged();
        } else {
            // The server's message is shown and the rows already listed stay as they were.
            showToast(data.getError());
            // A failed pull-up leaves the page where it was.
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * Reached when the toNotice request itself fails; the rows already shown are kept.
     */
    @Override
    public void showError(String error) {
        mlistView.onRefreshComplete();
        showToast(error);
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void getResult(ItemLabelResult data) {
    }

    @Override
    public void getItemInfo(ItemInfoResult data) {
    }

    @Override
    public void getCommentList(CommentResult data) {
    }

    @Override
    public void getItemList(ItemListResult data) {
    }

    @Override
    public void editItemInfoSum(BeanResult data) {
    }

    @Override
    public void addItem(BeanResult data) {
    }

    @Override
    public void getCommenResult(CommentBean data) {
    }
}
