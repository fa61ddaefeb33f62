/*
 * Shows one need as two fragments in a ViewPager, both built from the same assist_id extra, with
 * two tab labels kept in step with the pager. Swiping recolours the tabs through the page
 * listener, and tapping a tab moves the pager without animation, which fires the same listener.
 * The activity adds itself to AppManager on create and removes itself on destroy.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.personalenter.activity.common.AppManager;
import com.pelvolin.fupin_dy.personalenter.fragment.NeedDetailFragment;
import com.pelvolin.fupin_dy.personalenter.fragment.TakeCareCenterFragment;
import com.pelvolin.fupin_dy.widget.XHeader;

/**
 * 需求详情 of a need in status 3, 4 or 5 ("assist_id", "type" extras): the detail with its rating
 * and the help records, as two tabs over a ViewPager.
 */
public class NeedDetailActivity extends FragmentActivity {
    /**
     * Tab order must match the fragments array: index 0 is the need detail, index 1 is the help
     * records.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_detail);
        AppManager.getAppManager().addActivity(this);
        XHeader header = (XHeader) findViewById(R.id.needdetail_xheader);
        header.setTitle("需求详情");
        header.setLeftAsBack(R.drawable.back);
        String assist_id = getIntent().getStringExtra("assist_id");
        // Both fragments are built once, up front, and the adapter just hands them out by
        // position.
        final Fragment[] fragments = {NeedDetailFragment.getNeedDetailFragment(assist_id, getIntent().getStringExtra("type")),
                TakeCareCenterFragment.getTakeCareCenterFragment(assist_id)};
        final ViewPager pager = (ViewPager) findViewById(R.id.needdetail_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_need), (TextView) findViewById(R.id.tab_help_record)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false jumps to the page without a smooth scroll; onPageSelected still fires
                    // and recolours the tabs.
                    pager.setCurrentItem(position, false);
                }
            });
        }
        // Colours the tabs for the first page by hand, because the page listener only fires when
        // the page changes.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets textBlue and every other tab gets text_light.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.textBlue : R.color.text_light));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
