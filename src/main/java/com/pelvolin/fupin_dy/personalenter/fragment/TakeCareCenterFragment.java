/*
 * Shows a paged list of care records for one assist_id, with pull-down to reload and pull-up to
 * load more. onCreateView binds the list, sets up the adapter and listeners, and requests page 1.
 * Each reply reaches getResult, which replaces or appends both the adapter data and
 * fragmentResult, the copy used to find a tapped row's id. The pull handlers, the reply and the
 * error callback share page: a pull-up advances it before sending, and a failure steps it back.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentFragment;
import com.pelvolin.fupin_dy.bean.TakeCareFragmentResult;
import com.pelvolin.fupin_dy.personalenter.activity.TakeCareDetailActivity;
import com.pelvolin.fupin_dy.personalenter.adapter.TakeCareFragmentAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.TakeCareCenterPresenter;
import com.pelvolin.fupin_dy.personalenter.view.TakeCareCenterView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(TakeCareCenterPresenter.class)
public class TakeCareCenterFragment extends BasePresentFragment<TakeCareCenterPresenter> implements TakeCareCenterView, PullToRefreshBase.OnRefreshListener2 {
    private TakeCareFragmentAdapter adapter;
    @InjectView(R.id.create_takecarecenter_listview)
    PullToRefreshListView create_takecarecenter_listview;
    /**
     * Holds the records in the same order as the adapter rows, so a row index maps straight into
     * it.
     */
    private List<TakeCareFragmentResult.DataBean> fragmentResult = new ArrayList<>();
    private String tag = TakeCareCenterFragment.class.getName();
    /**
     * The one-based page number, sent to the presenter as a string.
     */
    private int page = 1;
    private String assist_id = "";


    public static TakeCareCenterFragment getTakeCareCenterFragment(String assist_id) {
        TakeCareCenterFragment fragment = new TakeCareCenterFragment();
        Bundle args = new Bundle();
        args.putString("assist_id", assist_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.takecare_center_fragment, null);
        ButterKnife.inject(this, view);
        assist_id = getArguments().getString("assist_id");
        initView();
        // The HUD is shown only for the first load, but getResult dismisses it on every reply.
        showHUD();
        getPresenter().getTakeCareDetail("" + page, assist_id, tag);
        return view;
    }

    private void initView() {
        adapter = new TakeCareFragmentAdapter(getActivity());
        create_takecarecenter_listview.setAdapter(adapter);
        // BOTH allows both pulls. An empty later page switches to PULL_FROM_START, and a pull-down
        // switches back.
        create_takecarecenter_listview.setMode(PullToRefreshBase.Mode.BOTH);
        create_takecarecenter_listview.setOnRefreshListener(this);
        create_takecarecenter_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TakeCareDetailActivity.class);
                // The list's position counts the header row that PullToRefreshListView puts first,
                // so the first record arrives as 1 and maps to index 0.
                String help_id = fragmentResult.get(position - 1).id;
                intent.putExtra("help_id", help_id);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void getResult(TakeCareFragmentResult data) {
        dismissHUD();
        // The refresh indicator is stopped before the error code is checked, so any reply ends a
        // pull.
        create_takecarecenter_listview.onRefreshComplete();
        if (data.errorcode == 0) {
            if (page == 1) {
                fragmentResult.clear();
                // fragmentResult keeps a copy, so that a later page is added to each list once.
                fragmentResult.addAll(data.data);
                adapter.setDataBean(data.data);
            } else if (data.data.size() > 0) {
                fragmentResult.addAll(data.data);
                adapter.addDataBean(data.data);
            } else {
                showToast("没有更多数据了");
                create_takecarecenter_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else if (page > 1) {
            // A failed pull-up leaves the page where it was.
            page--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down restarts at page 1 and turns pull-up back on in case an empty page had
        // switched it off.
        page = 1;
        create_takecarecenter_listview.setMode(PullToRefreshBase.Mode.BOTH);
        getPresenter().getTakeCareDetail("" + page, assist_id, tag);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request is sent; a failed reply steps it back. Only a
        // pull-down sets it back to 1.
        page++;
        getPresenter().getTakeCareDetail("" + page, assist_id, tag);
    }

    /**
     * This callback and dismissProgress are empty; getResult handles the HUD and the refresh
     * indicator itself.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(String error) {
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again.
        if (page > 1) {
            page--;
        }
    }
}
