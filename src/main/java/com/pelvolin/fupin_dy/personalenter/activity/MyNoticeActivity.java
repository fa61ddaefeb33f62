/*
 * Shows the user's messages in one of two modes, chosen once in onCreate by whether the send_id
 * extra is present: without it, a paged pull-to-refresh list; with it, one message's detail with
 * its replies and a reply box. Both modes share the rows list, the presenter and TAG, and the
 * presenter answers through the MyView callbacks, of which only MyNotileList, MyNotileInfo,
 * editUser and showError do any work here. Tapping a list row opens this same activity for a
 * result with that row's send_id, and coming back reloads page 1. In detail mode a reply can only
 * carry the notice_id that a loaded detail has set.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.MyNotileInfoResult;
import com.pelvolin.fupin_dy.bean.MyNotileResult;
import com.pelvolin.fupin_dy.bean.MyNotileSumResult;
import com.pelvolin.fupin_dy.bean.UploadingResult;
import com.pelvolin.fupin_dy.personalenter.presenter.MyPerseter;
import com.pelvolin.fupin_dy.personalenter.view.MyBeanResult;
import com.pelvolin.fupin_dy.personalenter.view.MyView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

//我的消息：列表；带 send_id 打开时为消息详情和回复
@RequiresPresenter(MyPerseter.class)
public class MyNoticeActivity extends BasePresentActivity<MyPerseter> implements MyView {
    /**
     * Passed as the tag argument of every presenter request made from this screen.
     */
    private String TAG = MyNoticeActivity.class.getName();
    /**
     * Used both as the intent extra key and as the map key under which each list row keeps its
     * send_id, so the click handler can read it back.
     */
    public static final String KEY_ID = "send_id";
    private PullToRefreshListView mlistView;
    private TextView empty_value;
    private EditText reply_et;
    /**
     * Backing data of whichever list the current mode shows: message rows in list mode, reply rows
     * in detail mode. Each map holds "title" and "time", and in list mode also send_id.
     */
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter mAdapter;
    /**
     * 1-based number of the last list page asked for; raised before a pull-up request and stepped
     * back when that request fails.
     */
    private int page = 1;
    private String send_id;
    /**
     * Stays null until MyNotileInfo succeeds; it is the id that getReply sends, not send_id.
     */
    private String notice_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        send_id = getIntent().getStringExtra(KEY_ID);
        // fragment_content holds the pull-to-refresh list and empty view; activity_my_notice holds
        // the detail views, the replies list and the reply box.
        setContentView(send_id == null ? R.layout.fragment_content : R.layout.activity_my_notice);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle(send_id == null ? "我的消息" : "消息详情");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only list mode calls initList, so mlistView and empty_value are set only in that mode.
        if (send_id == null) {
            initList();
            getPresenter().toMyNotice(page, TAG);
        } else {
            initInfo();
            // The detail load shows a blocking indicator, while the list relies on its "正在加载中..."
            // empty text instead.
            showLoading();
            getPresenter().getMyNotileInfo(send_id, TAG);
        }
    }

    private void initList() {
        mlistView = (PullToRefreshListView) findViewById(R.id.listView_label);
        empty_value = (TextView) findViewById(R.id.empty_value);
        // The adapter reads straight from rows, so list updates work by changing rows and then
        // calling notifyDataSetChanged.
        mAdapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2});
        mlistView.setAdapter(mAdapter);
        // BOTH allows pull-down to reload page 1 and pull-up to fetch the next page; MyNotileList
        // narrows this to PULL_FROM_START after an empty page.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().toMyNotice(page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; MyNotileList or showError steps it back
                // if the request fails.
                page++;
                getPresenter().toMyNotice(page, TAG);
            }
        });
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // 列表有一个下拉头，位置减一
                bundle.putString(KEY_ID, rows.get(position - 1).get(KEY_ID));
                // The request code is not checked in onActivityResult, which reloads for any code.
                openActivityForResult(MyNoticeActivity.class, bundle, 1);
            }
        });
    }

    private void initInfo() {
        reply_et = (EditText) findViewById(R.id.notice_reply_et);
        findViewById(R.id.notice_reply_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input of only spaces is refused, but the untrimmed text is what gets sent, so "
                // ok " goes out with its spaces.
                if (TextUtils.isEmpty(reply_et.getText().toString().trim())) {
                    showToast("回复内容不能为空");
                } else {
                    showLoading();
                    getPresenter().getReply(notice_id, reply_et.getText().toString(), TAG);
                }
            }
        });
    }

    // 从详情返回后刷新已读状态
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, even a back press with RESULT_CANCELED, reloads page 1, which also clears
        // rows before the fresh page is added.
        page = 1;
        getPresenter().toMyNotice(page, TAG);
    }

    @Override
    public void MyNotileList(MyNotileResult data) {
        // The empty text changes from loading to "no records" on the first answer, whether it
        // succeeded or not.
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        // A true isError is handled as success here: that branch shows the data and the other
        // branch shows the error text.
        if (isError(data.getErrorcode())) {
            if (page == 1) {
                // Page 1 replaces the rows; later pages are appended after them.
                rows.clear();
            }
            if (data.getData() == null || data.getData().size() == 0) {
                if (page > 1) {
                    showToast("没有更多数据");
                }
                // An empty page turns off pull-up until a non-empty page sets BOTH again; on page
                // 1 an empty result just leaves the empty view showing.
                mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                for (MyNotileResult.DataBean bean : data.getData()) {
                    Map<String, String> row = new HashMap<>();
                    row.put(KEY_ID, bean.getSend_id());
                    // When is_read is "1" the topic is shown as it is; any other value, null
                    // included, adds the "[未读] " prefix.
                    row.put("title", ("1".equals(bean.getIs_read()) ? "" : "[未读] ") + bean.getNot_topic());
                    row.put("time", bean.getNot_addtime());
                    rows.add(row);
                }
            }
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
    public void MyNotileInfo(MyNotileInfoResult data) {
        hideLoading();
        if (isError(data.getErrorcode())) {
            MyNotileInfoResult.DataBean info = data.getData();
            // Saved so the reply button can send it later.
            notice_id = info.getNotice_id();
            ((TextView) findViewById(R.id.notice_topic)).setText(info.getNot_topic());
            ((TextView) findViewById(R.id.notice_from)).setText(info.getNot_user_name() + "  " + info.getNot_addtime());
            ((TextView) findViewById(R.id.notice_content)).setText(info.getNot_content());
            // Detail mode reuses rows for the replies, and clears them on each load so reloading
            // after a reply does not show replies twice.
            rows.clear();
            for (MyNotileInfoResult.DataBean.ReplyBean reply : info.getReply()) {
                Map<String, String> row = new HashMap<>();
                row.put("title", "我的回复：" + reply.getReply_content());
                row.put("time", reply.getReply_addtime());
                rows.add(row);
            }
            ((ListView) findViewById(R.id.notice_replies)).setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                    new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
        } else {
            showToast(data.getError());
        }
    }

    /**
     * 回复的结果（MyPerseter 的回复请求回到 editUser）：成功后清空输入框并重新获取详情。
     */
    @Override
    public void editUser(BeanResult data) {
        // The server message is shown whether the reply succeeded or failed.
        hideLoading();
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            reply_et.setText("");
            // Reloads the detail with the same send_id so the new reply appears in the list.
            getPresenter().getMyNotileInfo(send_id, TAG);
        }
    }

    @Override
    public void logout(BeanResult logoutBean) {
    }

    @Override
    public void editPwd(BeanResult editPwdBean) {
    }

    @Override
    public void loadingImage(UploadingResult loadingBean) {
    }

    @Override
    public void MyNotileSum(MyNotileSumResult myNotileSumResult) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void getResult(MyBeanResult data) {
    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            page--;
        }
        mlistView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still shown if the activity closes before a response
        // arrives.
        hideLoading();
    }
}
