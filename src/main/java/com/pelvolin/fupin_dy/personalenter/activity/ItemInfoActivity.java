/*
 * Shows one project with its pictures, money, status and progress entries, and its comments below.
 * From here the user can edit the project, change its money, finish it, add or delete progress,
 * and comment or reply. Loading runs in two steps: toItemInfo fills the detail in getItemInfo,
 * which resets page to 1 and requests the comments. getCommentList replaces the list on page 1 and
 * appends on later pages, winding page back when a later page fails or comes back empty. Success
 * in addItem reloads the detail, and with it the comments; a successful comment post reloads only
 * the comments.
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

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CommentBean;
import com.pelvolin.fupin_dy.bean.CommentResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.ItemLabelResult;
import com.pelvolin.fupin_dy.bean.ItemListResult;
import com.pelvolin.fupin_dy.bean.NoticeResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_dy.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * Project detail, opened with "PID": the project with its progress entries, then its comments
 * (comment_type "1"), a page at a time. Money, finish, progress and comment changes reload it.
 */
@RequiresPresenter(ItemPresenter.class)
public class ItemInfoActivity extends BasePresentActivity<ItemPresenter> implements ItemLabelView {
    private static final String COMMENT_TYPE = "1";
    private String TAG = ItemInfoActivity.class.getName();
    private String pid;
    /**
     * Last comment page requested; tv_more raises it before asking, and getCommentList lowers it
     * again when that page brings nothing.
     */
    private int page = 1;
    /** The comment a reply goes to; "0" for a new comment. */
    private String replyId = "0";
    private TextView name, state, desc;
    private EditText money, moneyUse, comment;
    private ListView progressList, commentList;
    /**
     * Progress rows with "id", "content", "time" and "images", the last holding the entry's file
     * list for the view binder; rebuilt on each getItemInfo.
     */
    private ArrayList<HashMap<String, Object>> progress = new ArrayList<HashMap<String, Object>>();
    /**
     * Comment rows with "id", "name", "content" and "time"; the content already includes the
     * replies.
     */
    private ArrayList<HashMap<String, String>> comments = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_info);
        pid = getIntent().getStringExtra("PID");
        name = (TextView) findViewById(R.id.info_name);
        state = (TextView) findViewById(R.id.info_state);
        desc = (TextView) findViewById(R.id.info_desc);
        money = (EditText) findViewById(R.id.info_money);
        moneyUse = (EditText) findViewById(R.id.info_money_use);
        comment = (EditText) findViewById(R.id.et_comment);
        progressList = (ListView) findViewById(R.id.info_progress);
        commentList = (ListView) findViewById(R.id.info_comments);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle("项目详情");
        header.setLeftAsBack(R.drawable.back);
        header.setRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("PID", pid);
                // Request 1; whatever ItemAddActivity returns, onActivityResult reloads the
                // detail.
                openActivityForResult(ItemAddActivity.class, bundle, 1);
            }
        });
        findViewById(R.id.btn_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(LogAddActivity.KEY_ITEM_ID, pid);
                openActivityForResult(LogAddActivity.class, bundle, 2);
            }
        });
        findViewById(R.id.btn_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both amounts are required and go to toMoney as typed.
                if (TextUtils.isEmpty(money.getText()) || TextUtils.isEmpty(moneyUse.getText())) {
                    showToast("请输入项目资金和已用资金");
                } else {
                    showLoading();
                    getPresenter().toMoney(money.getText().toString(), moneyUse.getText().toString(), pid, TAG);
                }
            }
        });
        findViewById(R.id.btn_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id makes confirm finish the project rather than delete a progress entry.
                confirm("完结项目", "确定要完结该项目吗?", null);
            }
        });
        findViewById(R.id.btn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(comment.getText())) {
                    showToast("请输入评论内容");
                } else {
                    showLoading();
                    // replyId is "0" unless a comment was tapped, in which case this posts a reply
                    // to that comment.
                    getPresenter().getCommentAdd(COMMENT_TYPE, pid, replyId, comment.getText().toString(), TAG);
                }
            }
        });
        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before the request so getCommentList appends rather than replaces; no
                // loading is shown for this request.
                page++;
                getPresenter().toComment(COMMENT_TYPE, pid, page, TAG);
            }
        });
        progressList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from the long-pressed row's map and selects the progress entry to
                // delete.
                confirm("删除进度", "确定要删除该进度吗?", (String) progress.get(position).get("id"));
                return true;
            }
        });
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The next post becomes a reply to this comment until a successful post resets
                // replyId and the hint.
                replyId = comments.get(position).get("id");
                comment.setHint("回复 " + comments.get(position).get("name") + "：");
            }
        });
        // First load; getItemInfo then requests page 1 of the comments.
        showLoading();
        getPresenter().toItemInfo(pid, 1, TAG);
    }

    /** Asks first, then finishes the project, or with an item id deletes that progress entry. */
    private void confirm(String title, String message, final String itemId) {
        final MaterialDialog dialog = new MaterialDialog(this).setTitle(title).setMessage(message);
        dialog.setPositiveButton(getString(R.string.button_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoading();
                if (itemId == null) {
                    getPresenter().toStopItem(pid, TAG);
                } else {
                    // Deletion goes to toDeleteItem with "1" as its second argument.
                    getPresenter().toDeleteItem(itemId, "1", TAG);
                }
            }
        }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses each file's URL as both thumbnail and full image; it always returns true so the view
     * binder can report the view as bound.
     */
    private boolean showImages(NineGridView view, List<ItemInfoResult.DataBean.FileBean> files) {
        List<ImageInfo> infos = new ArrayList<ImageInfo>();
        for (ItemInfoResult.DataBean.FileBean f : files) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(f.getFile_url());
            info.setBigImageUrl(f.getFile_url());
            infos.add(info);
        }
        view.setAdapter(new ImageGirdViewAdapter(this, infos));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit (1) and progress (2) both change what the detail shows.
        getPresenter().toItemInfo(pid, 1, TAG);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getItemInfo(ItemInfoResult data) {
        hideLoading();
        // Stops here on failure, so the comments are not reloaded either.
        if (!isError(data.getErrorcode())) {
            showToast(data.getError());
            return;
        }
        ItemInfoResult.DataBean d = data.getData();
        name.setText(d.getProject_name());
        state.setText(d.getProject_type_name() + " · " + d.getProject_status_name() + " · " + d.getProject_addtime()
                + "\n负责人：" + d.getProject_user_name() + "　帮扶户数：" + d.getProject_help_count()
                + "\n项目资金：" + d.getProject_money() + " 元　已用：" + d.getProject_money_use() + " 元");
        desc.setText(d.getProject_desc());
        money.setText(d.getProject_money());
        moneyUse.setText(d.getProject_money_use());
        showImages((NineGridView) findViewById(R.id.info_images), d.getProject_image());
        // The finish button hides when the status is "2" and shows for any other status.
        findViewById(R.id.btn_over).setVisibility("2".equals(d.getProject_status()) ? View.GONE : View.VISIBLE);
        progress.clear();
        for (ItemInfoResult.DataBean.ProjectItemBean item : d.getProject_item()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("id", item.getItem_id());
            map.put("content", item.getItem_content());
            map.put("time", item.getItem_addtime());
            map.put("images", item.getItem_image());
            progress.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, progress, R.layout.item_info_row,
                new String[]{"content", "time", "images"}, new int[]{R.id.row_content, R.id.row_date, R.id.row_images});
        // The binder fills the NineGridView cell with the entry's pictures and returns false for
        // other views, so SimpleAdapter sets content and time as text itself.
        adapter.setViewBinder((view, value, text) -> view instanceof NineGridView
                && showImages((NineGridView) view, (List<ItemInfoResult.DataBean.FileBean>) value));
        progressList.setAdapter(adapter);
        // Each detail load starts the comments over from page 1, which replaces the list.
        page = 1;
        getPresenter().toComment(COMMENT_TYPE, pid, page, TAG);
    }

    @Override
    public void getCommentList(CommentResult data) {
        // On failure the list keeps its rows.
        if (!isError(data.getErrorcode())) {
            showToast(data.getError());
            // A failed "more" leaves the page where it was.
            if (page > 1) {
                page--;
            }
            return;
        }
        // Page 1 replaces the list; a later page that comes back empty steps page back so the next
        // tap asks for it again, e.g. an empty page 3 returns page to 2 and the list keeps its
        // rows.
        if (page == 1) {
            comments.clear();
        } else if (data.getData().isEmpty()) {
            page--;
            showToast("没有更多数据");
        }
        for (CommentResult.DataBean c : data.getData()) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Each reply becomes an extra line under its parent comment's text, in the order the
            // server sends them, so replies get no rows of their own.
            StringBuilder text = new StringBuilder(c.getComment_content());
            for (CommentResult.DataBean r : c.getComment_reply()) {
                text.append("\n").append(r.getComment_user_name()).append(" 回复：").append(r.getComment_content());
            }
            map.put("id", c.getComment_id());
            map.put("name", c.getComment_user_name());
            map.put("content", text.toString());
            map.put("time", c.getComment_addtime());
            comments.add(map);
        }
        // A new adapter is set each time; comment rows reuse the progress row layout, with the
        // commenter's name in the title view.
        commentList.setAdapter(new SimpleAdapter(this, comments, R.layout.item_info_row,
                new String[]{"name", "content", "time"}, new int[]{R.id.row_title, R.id.row_content, R.id.row_date}));
    }

    @Override
    public void getCommenResult(CommentBean data) {
        hideLoading();
        showToast(data.getError());
        // After a successful post the box, the hint and replyId go back to a plain new comment,
        // and page 1 is reloaded to show the post.
        if (isError(data.getErrorcode())) {
            comment.setText("");
            comment.setHint("写评论");
            replyId = "0";
            page = 1;
            getPresenter().toComment(COMMENT_TYPE, pid, page, TAG);
        }
    }

    /** Money and finish results. */
    @Override
    public void editItemInfoSum(BeanResult data) {
        // Shares addItem's handling, so a successful money change or finish also reloads the
        // detail.
        addItem(data);
    }

    /** Progress delete result. */
    @Override
    public void addItem(BeanResult data) {
        // On success the whole detail is reloaded; getItemInfo then resets page and reloads the
        // comments.
        hideLoading();
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            getPresenter().toItemInfo(pid, 1, TAG);
        }
    }

    @Override
    public void showError(String error) {
        // Request failures reported by the presenter end here and hide the loading.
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
    public void getResult(ItemLabelResult data) {
    }

    @Override
    public void getItemList(ItemListResult data) {
    }

    @Override
    public void getNoteceList(NoticeResult data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading indicator left by a request that had not answered when the screen
        // closed.
        hideLoading();
    }
}
