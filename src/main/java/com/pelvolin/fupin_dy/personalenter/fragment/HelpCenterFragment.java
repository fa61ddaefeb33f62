/*
 * Lists help requests page by page in a pull-to-refresh list, filtered by a status spinner. Every
 * load goes through HelpCenterPresenter.takeCareList with the current page, the stored
 * HELP_USER_ID, the status type and a tag, and the reply lands in getResult or showError. page and
 * type are the shared state: the spinner and a pull-down reset page to 1, a pull-up advances it,
 * and a failed pull-up steps it back. Rows are kept both in the adapter and in dataBean, which
 * item clicks read to choose the detail screen.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.base.BasePresentFragment;
import com.pelvolin.fupin_dy.bean.SpinnerBean;
import com.pelvolin.fupin_dy.bean.TakeCareListResult;
import com.pelvolin.fupin_dy.personalenter.activity.HelpNeedAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NeedDetailActivity;
import com.pelvolin.fupin_dy.personalenter.activity.TakeCareJustNeedActivity;
import com.pelvolin.fupin_dy.personalenter.adapter.HelpCenterSpinnerAdapter;
import com.pelvolin.fupin_dy.personalenter.adapter.TakeCareCenterListAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.HelpCenterPresenter;
import com.pelvolin.fupin_dy.personalenter.view.HelpCenterView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(HelpCenterPresenter.class)
public class HelpCenterFragment extends BasePresentFragment<HelpCenterPresenter> implements HelpCenterView, PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.create_takecarecenter_list)
    PullToRefreshListView create_takecarecenter_list;
    @InjectView(R.id.linearlayout_head)
    RelativeLayout linearlayout_head;
    @InjectView(R.id.helpcenter_spinner)
    Spinner helpcenter_spinner;
    @InjectView(R.id.create_takecarecenter_ibtn)
    Button create_takecarecenter_ibtn;

    private TakeCareCenterListAdapter adapter;
    /**
     * 1-based page number of the last request; 1 means the rows are replaced, and higher values
     * append.
     */
    private int page = 1;
    /**
     * "-2" matches the id of the 全部 entry, which the spinner shows first.
     */
    private String type = "-2";
    private String itemStatus = "";
    private HelpCenterSpinnerAdapter spinnerAdapter;
    private String tag = HelpCenterFragment.class.getName();
    /**
     * A copy of the rows the adapter shows, so that a later page is added to each once.
     */
    private List<TakeCareListResult.DataBean> dataBean = new ArrayList<>();
    private List<SpinnerBean> spinnerBean = new ArrayList<>();

    private String recogniser_id = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_center_fragment, null);
        ButterKnife.inject(this, view);
        // Read before the first load because every takeCareList call passes it; it is an empty
        // string when nothing was stored.
        recogniser_id = (String) SPUtil.get(getActivity(), Parameter.HELP_USER_ID, "");
        // Fills spinnerBean before initView hands that list to the spinner adapter.
        addSpinnerData();
        initView();
        return view;
    }

    /**
     * Life Cycle 方法 当fragment显示在ViewPager中的时候被调用。
     *
     * @param isVisibleToUser :{是否显示本fragment}
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, it reloads the current page with the HUD shown;
        // getResult dismisses the HUD.
        if(isVisibleToUser) {
            //页面可见时刷新数据
            showHUD();
            getPresenter().takeCareList(page + "", recogniser_id, type, tag);
        }
    }

    private void initView() {
        spinnerAdapter = new HelpCenterSpinnerAdapter(spinnerBean, getActivity());
        helpcenter_spinner.setAdapter(spinnerAdapter);
        helpcenter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Spinner positions follow spinnerBean's order, so position 1 gives type "1" and
                // position 5 gives "-1".
                type = spinnerBean.get(position).id + "";
                // A new filter restarts at page 1, so getResult replaces the rows instead of
                // appending them.
                page = 1;
                getPresenter().takeCareList(page + "", recogniser_id, type, tag);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        create_takecarecenter_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 3; onActivityResult reloads the list whatever code or result
                // comes back.
                openActivityForResult(HelpNeedAddActivity.class, null, 3);
            }
        });
        adapter = new TakeCareCenterListAdapter(getActivity());
        create_takecarecenter_list.setMode(PullToRefreshBase.Mode.BOTH);
        create_takecarecenter_list.setAdapter(adapter);
        create_takecarecenter_list.setOnRefreshListener(this);
        create_takecarecenter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                if (dataBean != null) {
                    // position counts the list's header row, so the first data row arrives as 1
                    // and maps to dataBean index 0.
                    itemStatus = dataBean.get(position - 1).status;
                    intent.putExtra("assist_id", dataBean.get(position - 1).id);
                    intent.putExtra("type", itemStatus);
                }
                // A row whose status is empty opens nothing.
                if (!itemStatus.equals("")) {
                    // Statuses -1, 1 and 2 open TakeCareJustNeedActivity with request code 2, and
                    // any other non-empty status opens NeedDetailActivity with code 1. Both
                    // receive assist_id and the status as type.
                    if (itemStatus.equals("-1") || itemStatus.equals("1") || itemStatus.equals("2")) {
                        intent.setClass(getActivity(), TakeCareJustNeedActivity.class);
                        startActivityForResult(intent, 2);
                    } else {
                        intent.setClass(getActivity(), NeedDetailActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests the current page again with the current filter, for any request and result
        // code.
        getPresenter().takeCareList(page + "", recogniser_id, type, tag);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again.
        if (create_takecarecenter_list.isRefreshing() && page > 1) {
            page--;
        }
        create_takecarecenter_list.onRefreshComplete();
    }

    @Override
    public void getResult(TakeCareListResult data) {
        // Closes the HUD opened by setUserVisibleHint.
        dismissHUD();
        // A failed pull-up leaves the page where it was.
        if (data.errorcode != 0 && create_takecarecenter_list.isRefreshing() && page > 1) {
            page--;
        }
        create_takecarecenter_list.onRefreshComplete();
        // Rows change only when errorcode is 0. Page 1 replaces both dataBean and the adapter, and
        // a later page with rows is appended to both. An empty later page shows a toast and
        // switches to PULL_FROM_START, which disables pull-up until a pull-down restores BOTH.
        if (data.errorcode == 0) {
            if (page == 1) {
                dataBean.clear();
                dataBean.addAll(data.data);
                adapter.setDataBean(data.data);
            } else if (data.data.size() > 0) {
                dataBean.addAll(data.data);
                adapter.addDataBean(data.data);
            } else {
                showToast("没有更多数据了");
                create_takecarecenter_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets paging and re-enables pull-up, which the end-of-data branch of getResult may have
        // turned off.
        page = 1;
        create_takecarecenter_list.setMode(PullToRefreshBase.Mode.BOTH);
        getPresenter().takeCareList(page + "", recogniser_id, type, tag);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before requesting, so page 2 asks for page 3; if that load fails, showError or
        // getResult steps it back to 2.
        page += 1;
        getPresenter().takeCareList(page + "", recogniser_id, type, tag);
    }

    /**
     * Builds the six filter entries. They are added in the order 全部, 待审核, 解决中, 待评价, 已完成, 已驳回, so
     * 已驳回 is last in the spinner even though it is created second.
     */
    private void addSpinnerData() {
        // 筛选状态：-2 全部 -1 已驳回 1 待审核 3 解决中 4 待评价 5 已完成
        SpinnerBean spinnerBean1 = new SpinnerBean();
        spinnerBean1.id = "-2";
        spinnerBean1.title = "全部";
        SpinnerBean spinnerBean6 = new SpinnerBean();
        spinnerBean6.id = "-1";
        spinnerBean6.title = "已驳回";
        SpinnerBean spinnerBean2 = new SpinnerBean();
        spinnerBean2.id = "1";
        spinnerBean2.title = "待审核";
        SpinnerBean spinnerBean3 = new SpinnerBean();
        spinnerBean3.id = "3";
        spinnerBean3.title = "解决中";
        SpinnerBean spinnerBean4 = new SpinnerBean();
        spinnerBean4.id = "4";
        spinnerBean4.title = "待评价";
        SpinnerBean spinnerBean5 = new SpinnerBean();
        spinnerBean5.id = "5";
        spinnerBean5.title = "已完成";

        spinnerBean.add(spinnerBean1);
        spinnerBean.add(spinnerBean2);
        spinnerBean.add(spinnerBean3);
        spinnerBean.add(spinnerBean4);
        spinnerBean.add(spinnerBean5);
        spinnerBean.add(spinnerBean6);
    }
}
