/*
 * Shows the detail of one poor-household need report. onCreate reads assist_id and type from the
 * launching intent, sets up the header and list, then asks NeedDetailPresenter for the detail of
 * that id. The answer arrives through getResult, which fills four labelled text views, the image
 * grid through loadimage, and the info list adapter. When type is "-1", the header gets an edit
 * action that opens ChangeNeedActivity for the same id and closes this screen. The progress, error
 * and rate callbacks of NeedDetailView are left empty here.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.fupin_dy.personalenter.adapter.NeedDetailListAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.NeedDetailPresenter;
import com.pelvolin.fupin_dy.personalenter.view.NeedDetailView;
import com.pelvolin.fupin_dy.widget.MyListView;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 贫困户需求提报详情
 */
@RequiresPresenter(NeedDetailPresenter.class)
public class TakeCareJustNeedActivity extends BasePresentActivity<NeedDetailPresenter> implements NeedDetailView{
    @InjectView(R.id.justneed_xheader)
    XHeader justneed_xheader;
    @InjectView(R.id.needhelptype)
    TextView needhelptype;
    @InjectView(R.id.needhelpdepartment)
    TextView needhelpdepartment;
    @InjectView(R.id.needhelppeople)
    TextView needhelppeople;
    @InjectView(R.id.needhelpcontent)
    TextView needhelpcontent;
    @InjectView(R.id.needhelp_listview)
    MyListView needhelp_listview;
    @InjectView(R.id.gridView)
    NineGridView imagegridview;

    private NeedDetailListAdapter adapter;
    private String assist_id;
    /**
     * The class's full name, passed to the presenter together with the id on each detail request.
     */
    private String tag = TakeCareJustNeedActivity.class.getName();
    NeedHelpDetailResult.DataBean dataBean;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takecarejustneed);
        // Must follow setContentView so that the ids exist in the inflated layout; initView relies
        // on the bound fields.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        assist_id = intent.getStringExtra("assist_id");
        // The launcher must supply a "type" extra, because initView calls equals on it directly.
        type = intent.getStringExtra("type");

        // initView runs before the request so that adapter already exists when getResult calls
        // setDataBean on it.
        initView();
        getPresenter().getNeedDetail(assist_id, tag);
    }


    private void initView() {
        if (type.equals("-1")){
            justneed_xheader.setRight("修改", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen receives the id under the key "id", not "assist_id".
                    Intent intent = new Intent(TakeCareJustNeedActivity.this, ChangeNeedActivity.class);
                    intent.putExtra("id",assist_id);
                    startActivityForResult(intent,1);
                    finish();
                }
            });
        }
        justneed_xheader.setTitle("贫困户需求提报");
        justneed_xheader.setLeftAsBack(R.drawable.back);
        adapter = new NeedDetailListAdapter(this);
        needhelp_listview.setAdapter(adapter);
    }

    @Override
    public void getResult(NeedHelpDetailResult data) {
        // Only errorcode 0 updates the screen. Any other code leaves the views and dataBean as
        // they were.
        if (data.errorcode == 0) {
            dataBean = data.data;
            // Each label prefix is joined with the raw field, so a null field would show as the
            // text "null".
            needhelptype.setText("需求类型：" + dataBean.help_type_name);
            needhelpdepartment.setText("所属部门：" + dataBean.department_name);
            needhelppeople.setText("帮扶对象：" + dataBean.help_name);
            needhelpcontent.setText("需求内容：" + dataBean.content);
            loadimage(data.data.thumb);
            adapter.setDataBean(dataBean.info_list);
        }
    }


    private void loadimage(List<NeedHelpDetailResult.DataBean.ThumbBean> mList) {
        // A null or empty thumb list hides the grid with GONE, so it takes up no layout space.
        if (mList != null && mList.size() > 0) {
            imagegridview.setVisibility(View.VISIBLE);
            // Builds a fresh list on each call, replacing the one from any earlier result.
            mImageInfoList = new ArrayList<ImageInfo>();
            for (NeedHelpDetailResult.DataBean.ThumbBean entity : mList) {
                ImageInfo imageInfo = new ImageInfo();
                // The same path serves as both thumbnail and full-size URL. Three thumbs, for
                // example, give three ImageInfo entries with matching URLs.
                imageInfo.setThumbnailUrl(entity.path);
                imageInfo.setBigImageUrl(entity.path);
                mImageInfoList.add(imageInfo);
            }
            // This local adapter is separate from the list's adapter field, which it shadows
            // inside this method.
            ImageGirdViewAdapter adapter = new ImageGirdViewAdapter(this, mImageInfoList);
            imagegridview.setAdapter(adapter);
        } else {
            imagegridview.setVisibility(View.GONE);
        }
    }


    /**
     * The rate result is ignored on this screen.
     */
    @Override
    public void getAssist_rate(EmptyResult emptyResult) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {

    }
    /**
     * Starts empty, and loadimage replaces it whenever the detail has images.
     */
    List<ImageInfo> mImageInfoList = new ArrayList<ImageInfo>();

}
