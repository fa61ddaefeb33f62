/*
 * Shows a paged, pull-to-refresh list of records of one type and opens a detail screen for the
 * tapped row. onCreate reads the type extra, requests page 1 and wires up the list. A pull-down
 * resets page to 1 and a pull-up increments it, and each asks the presenter again. The presenter
 * answers through getPartyList or showError, which either rewrite the adapter or undo the page
 * step, so page is the shared state that decides whether rows replace or extend the list.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.pelvolin.fupin_dy.bean.NewsMentResult;
import com.pelvolin.fupin_dy.bean.PartyInfoResult;
import com.pelvolin.fupin_dy.bean.PartyResult;
import com.pelvolin.fupin_dy.personalenter.adapter.PartyListAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_dy.personalenter.view.NewsView;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

//列表
@RequiresPresenter(NewsPresenter.class)
public class PartyListActivity extends BasePresentActivity<NewsPresenter> implements NewsView {
    private String TAG = PartyListActivity.class.getName();
    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.listView_label)
    PullToRefreshListView mlistView;
    @InjectView(R.id.empty_value)
    TextView empty_value;

    /**
     * Starts as the adapter's backing list, but getPartyList later points it at each response's
     * rows; the adapter gets those rows separately through setList and appendToList.
     */
    private List<PartyResult.DataBean> itemList = new ArrayList<>();
    private PartyListAdapter mAdapter;
    /**
     * The 1-based page number of the last request; it moves before the request is sent and is
     * rolled back on failure.
     */
    private int page = 1;
    public static final String KEY_TYPE = "type_id";
    private String id;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        ButterKnife.inject(this);

        if (hasExtra(KEY_TYPE)) {
            type = getIntent().getStringExtra(KEY_TYPE);
            getPresenter().getPartyList(type, page, TAG);
            header.setTitle("列表");
            header.setLeft(R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            initView();
            initListener();

        } else {
            // Without the extra nothing is requested or wired up, and only the error toast
            // appears.
            showToast(getString(R.string.show_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is handled, and requestCode is ignored. This path also rebuilds the
        // adapter and re-registers the listeners; page 1, once it arrives, replaces the rows.
        switch (resultCode) {
            case 1:
                // 修改之后
                // 重新获取列表
                page = 1;
                getPresenter().getPartyList(type, page, TAG);
                initView();
                initListener();
                break;
        }
    }

    private void initListener() {
        // BOTH lets the user pull either way; getPartyList narrows it to PULL_FROM_START once a
        // page comes back empty.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        // The empty view shows the loading text until the first response changes it to the
        // no-records text.
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            // 下拉
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getPartyList(type, page, TAG);
            }

            @Override
            // 上拉
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1 and 2 have loaded, a pull-up requests page 3; if that
                // fails, showError turns page back to 2.
                page++;
                getPresenter().getPartyList(type, page, TAG);
            }
        });
    }

    private void initView() {
        mAdapter = new PartyListAdapter(itemList, this);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position is shifted by one because the pull-to-refresh list puts its header
                // row at position 0.
                bundle.putString("t_id", mAdapter.getList().get(position - 1).getArticle_id());
                openActivity(PartyInfoActivity.class, bundle);
            }
        });
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(NewsListResult data) {

    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void getNewListResult(NewsListResult data) {

    }

    @Override
    public void getNewInfoResult(NewsInfoResult data) {

    }

    @Override
    public void getNewMent(NewsMentResult data) {

    }

    @Override
    public void getPartyList(PartyResult data) {
        // The refresh animation is stopped for any response, a null one included.
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        hideLoading();
        if (data != null) {
            if (isError(data.getErrorcode())) {
                itemList = data.getData();
                // Worked case: page 3 returns no rows, so a no-more-data toast shows and pull-up
                // is switched off; page stays 3 until a pull-down resets it to 1.
                if (itemList == null || itemList.size() == 0) {
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        // An empty first page clears the old rows so the empty view shows the
                        // no-records text.
                        mAdapter.cleanList();
                    }
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces the rows, as after a pull-down or an edit result; later
                    // pages append to them.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(itemList);
                    } else {
                        mAdapter.appendToList(itemList);
                    }
                }
            } else {
                showToast(data.getError());
                // A failed pull-up leaves the page where it was.
                if (page > 1) {
                    page--;
                }
            }
        }
    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding the loading indicator on destroy leaves no indicator behind after the screen
        // closes.
        hideLoading();
    }
}
