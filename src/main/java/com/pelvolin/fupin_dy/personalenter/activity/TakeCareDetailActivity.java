/*
 * Shows one help record. onCreate reads the help_id extra and asks the presenter for its detail.
 * The presenter later calls getResult, which fills the title, time and content views and hands the
 * image list to loadimage. loadimage turns each image path into a grid entry and then shows or
 * hides the grid.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.TakeCareDetailResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.TakeCareDetailPresenter;
import com.pelvolin.fupin_dy.personalenter.view.TakeCareDetailView;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(TakeCareDetailPresenter.class)
public class TakeCareDetailActivity extends BasePresentActivity<TakeCareDetailPresenter> implements TakeCareDetailView {
    @InjectView(R.id.takecaredetail_xheader)
    XHeader takecaredetail_xheader;
    @InjectView(R.id.takecaredetail_title)
    TextView takecaredetail_title;
    @InjectView(R.id.takecaredetail_addtime)
    TextView takecaredetail_addtime;
    @InjectView(R.id.takecaredetail_content)
    TextView takecaredetail_content;
    @InjectView(R.id.takecaredetail_mygridview)
    NineGridView imagegridview;//图片
    private String help_id;
    List<ImageInfo> mImageInfoList = new ArrayList<>();
    /**
     * The tag is handed to the presenter along with the request.
     */
    private String tag = TakeCareDetailActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takecaredetail);
        ButterKnife.inject(this);
        // A missing extra gives a null id, which is passed to the presenter as it is.
        help_id = getIntent().getStringExtra("help_id");
        getPresenter().getTakeCareDetail1(help_id, tag);
        initView();
    }

    private void initView() {
        takecaredetail_xheader.setTitle("帮扶详情");
        takecaredetail_xheader.setLeftAsBack(R.drawable.back);
    }

    @Override
    public void getResult(TakeCareDetailResult data) {
        // Only errorcode 0 fills the views; any other code leaves the screen unchanged and shows
        // no message.
        if (data.errorcode == 0) {
            TakeCareDetailResult.DataBean dataBean = data.data;
            takecaredetail_title.setText(dataBean.title);
            takecaredetail_addtime.setText(dataBean.addtime);
            takecaredetail_content.setText(dataBean.content);
            // When thumb is null the grid keeps whatever visibility the layout gave it; an empty
            // list hides it inside loadimage.
            if (dataBean.thumb != null) {
                loadimage(dataBean.thumb);
            }
        }
    }

    private void loadimage(List<TakeCareDetailResult.DataBean.ThumbBean> mList) {
        if (mList != null && mList.size() > 0) {
            imagegridview.setVisibility(View.VISIBLE);
            // A fresh list on each call means a second result replaces the images instead of
            // adding to them.
            mImageInfoList = new ArrayList<>();
            for (TakeCareDetailResult.DataBean.ThumbBean entity : mList) {
                ImageInfo imageInfo = new ImageInfo();
                // The same path serves as both thumbnail and full-size URL; for example, two paths
                // yield two cells, each opening its own path as the large image.
                imageInfo.setThumbnailUrl(entity.path);
                imageInfo.setBigImageUrl(entity.path);
                mImageInfoList.add(imageInfo);
            }

            imagegridview.setAdapter(new ImageGirdViewAdapter(this, mImageInfoList));
        } else {
            imagegridview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * A failed request is reported in a toast; the screen keeps its current contents.
     */
    @Override
    public void showError(String error) {
        showToast(error);
    }

}
