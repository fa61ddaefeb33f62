/*
 * Home screen of work counts. onCreateView inflates the layout, sets the header title and wires
 * two entries: home_policy opens PartyListActivity with a type extra, and home_cunwu opens
 * CunWuActivity with no extras. Each onResume asks HomePresenter for the counts under this
 * fragment's TAG. The answer comes back through the HomeView callback getResult, which writes five
 * labelled counts into the layout held in the view field. getResult therefore relies on
 * onCreateView having run first, and the fragment lifecycle ensures that before onResume.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentFragment;
import com.pelvolin.fupin_dy.bean.HomeResult;
import com.pelvolin.fupin_dy.personalenter.activity.CunWuActivity;
import com.pelvolin.fupin_dy.personalenter.activity.PartyListActivity;
import com.pelvolin.fupin_dy.personalenter.presenter.HomePresenter;
import com.pelvolin.fupin_dy.personalenter.view.HomeView;
import com.pelvolin.fupin_dy.widget.XHeader;

import nucleus.factory.RequiresPresenter;

// 首页：工作统计
@RequiresPresenter(HomePresenter.class)
public class HomeFragment extends BasePresentFragment<HomePresenter> implements HomeView {
    /**
     * Passed with every presenter request so the presenter can tag the calls it makes for this
     * fragment.
     */
    private final String TAG = HomeFragment.class.getName();
    /**
     * Root kept from onCreateView; setCount looks up its TextViews here, so it must be set before
     * any result arrives.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_home, null);
        ((XHeader) view.findViewById(R.id.top)).setTitle("首页");
        view.findViewById(R.id.home_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 政策：扶贫政策类文章（type 1）
                Bundle bundle = new Bundle();
                bundle.putString(PartyListActivity.KEY_TYPE, "1");
                openActivity(PartyListActivity.class, bundle);
            }
        });
        view.findViewById(R.id.home_cunwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null sends no extras to CunWuActivity.
                openActivity(CunWuActivity.class, null);
            }
        });
        return view;
    }

    /**
     * Reloads the counts each time the screen comes back, so work done elsewhere shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().toHomeResult(TAG);
    }

    /**
     * Writes the label, a full-width colon and the number; for example, label 工作日志 with count 3
     * gives 工作日志：3.
     */
    private void setCount(int id, String label, int count) {
        ((TextView) view.findViewById(id)).setText(label + "：" + count);
    }

    @Override
    public void getResult(HomeResult data) {
        // A null result changes nothing and shows no message.
        if (data != null) {
            // The counts are written only when isError accepts the error code; otherwise the
            // server's error text is toasted and the old counts stay.
            if (isError(data.getErrorcode())) {
                HomeResult.DataEntity counts = data.getData();
                setCount(R.id.home_over, "已完成项目", counts.getOver_project_count());
                setCount(R.id.home_carry, "进行中项目", counts.getCarry_project_count());
                setCount(R.id.home_log, "工作日志", counts.getWork_log_count());
                setCount(R.id.home_recogniser, "贫困户", counts.getRecoginser_count());
                setCount(R.id.home_help, "帮扶记录", counts.getHelp_count());
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        // Errors from the presenter appear only as a toast; the counts shown are left as they
        // were.
        showToast(error);
    }
}
