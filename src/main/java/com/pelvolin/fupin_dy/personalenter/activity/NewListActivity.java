/*
 * Keeps a paged list in NewmListAdapter in step with NewsPresenter.getMyNewList: onCreate loads
 * page 1, pull-down resets to page 1, and pull-up asks for the page after the current one. Each
 * answer comes back through getNewListResult or showError, and both end the refresh animation. The
 * page counter names the last page asked for, so a failed request steps it back. A row opens
 * NewsInfoActivity for a result, and only result code 1 reloads the list.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.pelvolin.fupin_dy.bean.NewsMentResult;
import com.pelvolin.fupin_dy.bean.PartyInfoResult;
import com.pelvolin.fupin_dy.bean.PartyResult;
import com.pelvolin.fupin_dy.personalenter.adapter.NewmListAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_dy.personalenter.view.NewsView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

/**
 * My news, newest first, with pull-down refresh and pull-up paging. A row opens its detail; coming
 * back with result 1 (the news was edited) reloads the first page.
 */
@RequiresPresenter(NewsPresenter.class)
public class NewListActivity extends BasePresentActivity<NewsPresenter> implements NewsView {
    private final String TAG = NewListActivity.class.getName();
    private PullToRefreshListView mlistView;
    private TextView empty_value;
    private NewmListAdapter mAdapter;
    /**
     * 1-based number of the last page asked for.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle("我的资讯");
        header.setLeftAsBack(R.drawable.back);
        empty_value = (TextView) findViewById(R.id.empty_value);
        mlistView = (PullToRefreshListView) findViewById(R.id.listView_label);
        // The adapter owns the rows; here they change only through cleanList and appendToList.
        mAdapter = new NewmListAdapter(new ArrayList<>(), this);
        mlistView.setAdapter(mAdapter);
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getMyNewList(page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                // The page is advanced before the request, and a failure steps it back.
                getPresenter().getMyNewList(page, TAG);
            }
        });
        // Positions count the list's header row, hence the - 1.
        mlistView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString(NewAddActivity.KEY_ID, mAdapter.getList().get(position - 1).getNews_id());
            openActivityForResult(NewsInfoActivity.class, bundle, 1);
        });
        getPresenter().getMyNewList(page, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewsInfoActivity passes 1 when the news was edited; any other result leaves the list as
        // it is.
        if (resultCode == 1) {
            page = 1;
            getPresenter().getMyNewList(page, TAG);
        }
    }

    @Override
    public void getNewListResult(NewsListResult data) {
        // Set on the first answer, so the empty view stops saying it is loading.
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (isError(data.getErrorcode())) {
            if (page == 1) {
                // Page 1 replaces the rows; later pages are appended.
                mAdapter.cleanList();
            }
            // An empty page ends pull-up paging until the next refresh.
            if (data.getData().isEmpty() && page > 1) {
                showToast("没有更多数据");
            }
            // Example: page 3 comes back empty, so the toast shows and only pull-down stays on; a
            // later pull-down resets to page 1, and a non-empty answer turns pull-up back on.
            mlistView.setMode(data.getData().isEmpty() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            // Appending an empty page leaves the rows unchanged.
            mAdapter.appendToList(data.getData());
        } else {
            showToast(data.getError());
            // A failed pull-up leaves the page where it was.
            if (page > 1) {
                page--;
            }
        }
    }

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
    public void getResult(NewsListResult data) {
    }

    @Override
    public void getPartyList(PartyResult data) {
    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {
    }

    @Override
    public void getNewInfoResult(NewsInfoResult data) {
    }

    @Override
    public void getNewMent(NewsMentResult data) {
    }
}
