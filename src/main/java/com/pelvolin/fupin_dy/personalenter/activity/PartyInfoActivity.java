/*
 * Loads one policy article through NewsPresenter.getPartyInfo and fills its topic, add time and
 * content into three text views. The loading indicator shown before the request is hidden by
 * getPartyInfo or showError, whichever the presenter calls. It is hidden again in onDestroy. The
 * other NewsView callbacks are empty, since this screen asks for nothing else.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.pelvolin.fupin_dy.bean.NewsMentResult;
import com.pelvolin.fupin_dy.bean.PartyInfoResult;
import com.pelvolin.fupin_dy.bean.PartyResult;
import com.pelvolin.fupin_dy.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_dy.personalenter.view.NewsView;
import com.pelvolin.fupin_dy.widget.XHeader;

import nucleus.factory.RequiresPresenter;

//政策详情，PartyListActivity 以 "t_id" 传入文章 id
@RequiresPresenter(NewsPresenter.class)
public class PartyInfoActivity extends BasePresentActivity<NewsPresenter> implements NewsView {
    private String TAG = PartyInfoActivity.class.getName();
    private TextView title, date, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle("政策详情");
        header.setLeftAsBack(R.drawable.back);
        title = (TextView) findViewById(R.id.party_title);
        date = (TextView) findViewById(R.id.party_date);
        content = (TextView) findViewById(R.id.party_content);
        showLoading();
        // getStringExtra gives null when the extra is missing, and that null is passed on to the
        // presenter unchanged.
        getPresenter().getPartyInfo(getIntent().getStringExtra("t_id"), TAG);
    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {
        hideLoading();
        // getData is read only in the branch where isError accepts the code. On any other code the
        // server's message is shown and the views keep what the layout gave them.
        if (isError(data.getErrorcode())) {
            title.setText(data.getData().getArticle_topic());
            date.setText(data.getData().getArticle_addtime());
            content.setText(data.getData().getArticle_content());
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void showError(String error) {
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
    public void getNewListResult(NewsListResult data) {
    }

    @Override
    public void getNewInfoResult(NewsInfoResult data) {
    }

    @Override
    public void getNewMent(NewsMentResult data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the indicator when the screen closes before any reply has arrived.
        hideLoading();
    }
}
