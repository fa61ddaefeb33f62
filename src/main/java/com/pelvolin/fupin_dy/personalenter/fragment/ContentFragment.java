/*
 * A screen that lists projects one page at a time in a pull-to-refresh list, and lets the user
 * add, open and delete projects. Requests go through ItemPresenter with the current id, page and
 * TAG. Answers come back through the ItemLabelView callbacks, mainly getItemList, which replaces
 * the list for page 1 and appends later pages. The page counter is shared by the pull listeners,
 * the result callbacks and the error paths, which step it back when a later page fails. Returning
 * from the add screen with result code 1, or resuming after a row was tapped, restarts at page 1.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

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
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CommentBean;
import com.pelvolin.fupin_dy.bean.CommentResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.ItemLabelResult;
import com.pelvolin.fupin_dy.bean.ItemListResult;
import com.pelvolin.fupin_dy.bean.NoticeResult;
import com.pelvolin.fupin_dy.personalenter.activity.ItemAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.ItemInfoActivity;
import com.pelvolin.fupin_dy.personalenter.adapter.ItemListAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_dy.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ItemPresenter.class)
public class ContentFragment extends BasePresentActivity<ItemPresenter>
        implements ItemLabelView {

    private static final String ARG_PARAM1 = "id";
    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.listView_label)
    PullToRefreshListView mlistView;
    @InjectView(R.id.empty_value)
    TextView empty_value;

    private String TAG = ContentFragment.class.getName();
    /**
     * The project filter sent with every getItemList request; it is set back to "-1" before each
     * full reload.
     */
    private String id = "-1";
    private ItemListAdapter mAdapter;
    /**
     * Starts empty. getItemList reassigns it to each page received, and initView hands its current
     * value to each new adapter.
     */
    private List<ItemListResult.DataEntity.ProjectEntity> itemList = new ArrayList<ItemListResult.DataEntity.ProjectEntity>();
    /**
     * Page number of the latest request, starting at 1. Pull-down resets it to 1 and pull-up
     * raises it before asking.
     */
    private int page = 1;
    private boolean flay = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        ButterKnife.inject(this);

        // Asks for page 1 at once. The showLoading call at the end of onCreate covers the wait
        // until getItemList or showError hides it.
        getPresenter().getItemList(id, page, TAG);

        header.setTitle("项目");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        header.setRight(0, getString(R.string.log_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the add screen with an empty bundle and request code 1.
                openActivityForResult(ItemAddActivity.class, bundle, 1);
            }
        });
        this.initView();
        this.initListener();

        showLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends on the result code alone, so any screen started here that returns
        // code 1 rebuilds the list from page 1 with a new adapter and new listeners.
        switch (resultCode) {
            case 1:

                page = 1;
                id = "-1";
                getPresenter().getItemList(id, page, TAG);
                initView();
                initListener();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flay becomes true after a row tap or long press, and from then on each resume refetches
        // page 1 and rebuilds the adapter.
        if (flay) {
            page = 1;
            id = "-1";
            getPresenter().getItemList(id, page, TAG);
            initView();
            initListener();
        }
    }

    private void initListener() {
        // BOTH turns on pull-down to reload page 1 and pull-up for the next page. getItemList
        // narrows this to PULL_FROM_START when a page comes back empty.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        // empty_value shows while the adapter holds no rows. It gets its loading text here, and
        // getItemList swaps in the no-records text once an answer arrives.
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getItemList(id, page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load the next page.
                page++;
                getPresenter().getItemList(id, page, TAG);
            }
        });

    }

    private void initView() {
        // Set up our adapter
        mAdapter = new ItemListAdapter(itemList, this);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                flay = true;
                Bundle bundle = new Bundle();
                // The click position runs one ahead of the adapter's list index, so position 1
                // reads index 0. The project id goes to ItemInfoActivity under the key "PID".
                bundle.putString("PID", mAdapter.getList().get(position - 1).getProject_id());
                openActivity(ItemInfoActivity.class, bundle);
            }
        });
        mlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position,
                    long rowId) {
                flay = true;
                // Only the positive button sends toDeleteItem, with the row's project id (same
                // position - 1 offset) and "0". Returning true consumes the long press so no item
                // click follows.
                final MaterialDialog deleteDialog = new MaterialDialog(
                        ContentFragment.this).setTitle("删除项目").
                        setMessage("确定要删除项目吗?删除后不可恢复!");
                deleteDialog.setPositiveButton(getString(R.string.button_yes),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPresenter()
                                        .toDeleteItem(mAdapter.getList().get(position - 1).getProject_id(), "0",
                                                TAG);
                                deleteDialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.button_no),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        });
                deleteDialog.show();
                return true;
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
    public void showError(String e) {
        hideLoading();
        showToast(e);
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            page--;
        }
        // Runs for any failed request, so both the pull animation and the loading indicator end.
        mlistView.onRefreshComplete();
    }

    @Override
    public void getResult(ItemLabelResult data) {

    }

    @Override
    public void getItemList(ItemListResult data) {
        // Every answer, even a null one, ends the loading state and the pull animation before its
        // data is read.
        hideLoading();
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (data != null) {
            // The branch where isError accepts the code reads the page data. The other branch
            // shows the server's error text.
            if (isError(data.getErrorcode())) {
                itemList = data.getData().getProject();
                if (itemList == null || itemList.size() == 0) {
                    // An empty page shows a toast only past page 1; an empty page 1 empties the
                    // list. Pull-up paging is then turned off until a non-empty page arrives.
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        mAdapter.cleanList();
                    }
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // For example, page 1 with 10 projects replaces the list, and a pull-up that
                    // returns 10 more on page 2 appends them, giving 20 rows.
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
    public void getItemInfo(ItemInfoResult data) {

    }

    @Override
    public void addItem(BeanResult data) {
        // When isError accepts the code, the message is shown and page 1 is fetched again with the
        // current id. Otherwise only the message is shown.
        hideLoading();
        if (data != null) {
            if (isError(data.getErrorcode())) {
                showToast(data.getError());
                page = 1;
                getPresenter().getItemList(id, page, TAG);
            } else {
                showToast(data.getError());
            }
        }

    }

    @Override
    public void editItemInfoSum(BeanResult data) {

    }

    @Override
    public void getCommentList(CommentResult data) {

    }



    @Override
    public void getNoteceList(NoticeResult noticeResult) {

    }

    @Override
    public void getCommenResult(CommentBean comment) {

    }


    @Override
    protected void onDestroy() {
        // Hides any loading indicator still showing when the screen is destroyed.
        super.onDestroy();
        hideLoading();
    }

}
