/*
 * Loads one news item by id and, only after it has arrived, asks for its comments; the two answers
 * come back in getNewInfoResult and getNewMent. The comments list is rebuilt in place under the
 * SimpleAdapter made in onCreate. The edit button opens NewAddActivity for the same id with
 * request code 1. A result of 1 reloads this screen and also sets result 1, so NewListActivity
 * reloads when this screen closes.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.pelvolin.fupin_dy.bean.NewsMentResult;
import com.pelvolin.fupin_dy.bean.PartyInfoResult;
import com.pelvolin.fupin_dy.bean.PartyResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_dy.personalenter.view.NewsView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * One news item (id in NewAddActivity.KEY_ID) with its comments. 编辑 opens NewAddActivity for it;
 * coming back with result 1 reloads it and passes result 1 on to the list.
 */
@RequiresPresenter(NewsPresenter.class)
public class NewsInfoActivity extends BasePresentActivity<NewsPresenter> implements NewsView {
    private final String TAG = NewsInfoActivity.class.getName();
    /**
     * Each row holds "name" and "content", the keys the adapter's from array reads.
     */
    private final ArrayList<HashMap<String, String>> comments = new ArrayList<>();
    private SimpleAdapter mAdapter;
    /**
     * The news id from the intent, reused for editing, reloading and the comment request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        id = getIntent().getStringExtra(NewAddActivity.KEY_ID);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle("资讯详情");
        header.setLeftAsBack(R.drawable.back);
        header.setRight("编辑", v -> {
            Bundle bundle = new Bundle();
            bundle.putString(NewAddActivity.KEY_ID, id);
            openActivityForResult(NewAddActivity.class, bundle, 1);
        });
        // "name" goes to the first text line and "content" to the second.
        mAdapter = new SimpleAdapter(this, comments, android.R.layout.simple_list_item_2,
                new String[]{"name", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        ((ListView) findViewById(R.id.news_comments)).setAdapter(mAdapter);
        showLoading();
        getPresenter().getNewsInfo(id, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            // Set before the reload, so the list still learns of the edit even if this reload
            // fails.
            setResult(1);
            showLoading();
            getPresenter().getNewsInfo(id, TAG);
        }
    }

    @Override
    public void getNewInfoResult(NewsInfoResult data) {
        hideLoading();
        if (isError(data.getErrorcode())) {
            NewsInfoResult.DataBean news = data.getData();
            ((TextView) findViewById(R.id.news_title)).setText(news.getNews_name());
            ((TextView) findViewById(R.id.news_state)).setText(news.getNews_status_name() + "  责任人: "
                    + news.getNews_user_name() + "  " + news.getNews_addtime());
            ((TextView) findViewById(R.id.news_content)).setText(news.getNews_content());
            List<ImageInfo> images = new ArrayList<>();
            for (NewsInfoResult.DataBean.FileBean f : news.getNews_thumb()) {
                ImageInfo info = new ImageInfo();
                // The same URL serves as both the thumbnail and the full-size image.
                info.setThumbnailUrl(f.getFile_url());
                info.setBigImageUrl(f.getFile_url());
                images.add(info);
            }
            ((NineGridView) findViewById(R.id.news_images)).setAdapter(new ImageGirdViewAdapter(this, images));
            // Asked only now: ApiService builds every request in one shared parameter map.
            getPresenter().toNewMent(id, 1, TAG);
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void getNewMent(NewsMentResult data) {
        // No hideLoading here: getNewInfoResult already hid it before asking for comments.
        if (isError(data.getErrorcode())) {
            // Cleared first so a reload after editing does not show comments twice.
            comments.clear();
            for (NewsMentResult.DataBean c : data.getData()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("name", c.getComment_user_name() + "  " + c.getComment_addtime());
                row.put("content", c.getComment_content());
                comments.add(row);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void showError(String error) {
        // Hides the indicator left by showLoading when either load fails.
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
    public void getResult(NewsListResult data) {
    }

    @Override
    public void getPartyList(PartyResult data) {
    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {
    }

    @Override
    public void getNewListResult(NewsListResult data) {
    }
}
