/*
 * Hosts four fragments in a ViewPager, with a row of TextView tabs below. A tab tap moves the
 * pager, and each page change recolours the tabs through select. The activity registers itself
 * with AppManager when created and removes itself when destroyed.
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
import com.pelvolin.fupin_dy.personalenter.fragment.FragmentWorks;
import com.pelvolin.fupin_dy.personalenter.fragment.HelpCenterFragment;
import com.pelvolin.fupin_dy.personalenter.fragment.HomeFragment;
import com.pelvolin.fupin_dy.personalenter.fragment.MyFragment;

/**
 * 主页面：首页、日常工作、关爱、我的 four tabs over a ViewPager.
 */
public class HelpManagerActivity extends FragmentActivity {
    private ViewPager pager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_manager);
        AppManager.getAppManager().addActivity(this);
        // The order here must match the tabs array, because both are indexed by the same position.
        final Fragment[] fragments = {new HomeFragment(), new FragmentWorks(), new HelpCenterFragment(), new MyFragment()};
        pager = (ViewPager) findViewById(R.id.pager);
        // Every page stays attached, so a page is ready whenever its tab is chosen.
        pager.setOffscreenPageLimit(fragments.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same fragment instance is returned for each position.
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
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_work),
                (TextView) findViewById(R.id.tab_care), (TextView) findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches without the sliding animation. The page change listener still
                    // recolours the tabs.
                    pager.setCurrentItem(position, false);
                }
            });
        }
        // Colours the starting tab, because the listener does not fire for the page shown first.
        select(pager.getCurrentItem());
    }

    /**
     * Shows the chosen tab in blue and the others in the plain text colour.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The colour is looked up for each tab, so exactly one tab is blue.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.textBlue : R.color.text_light));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManager's register, matching the addActivity call in
        // onCreate.
        AppManager.getAppManager().removeActivity(this);
    }
}
