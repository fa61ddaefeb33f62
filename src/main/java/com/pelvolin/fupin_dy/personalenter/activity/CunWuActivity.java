/*
 * Shows a village summary and a paged, filterable list of rows, and opens a row's detail on tap.
 * The calls run as a chain: onCreate asks for the summary, getResult fills it and asks for the
 * type tabs, getHelpTab builds the tabs and loads page 1, and recognitionListResult shows each
 * page. The fields page, type and keyword carry the current query, so pull-down, pull-up, search
 * and tab taps all go through load. The static helpers list, showPage, row and setTabs are shared
 * with FeedbackActivity.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CunWuListResult;
import com.pelvolin.fupin_dy.bean.CunWuResult;
import com.pelvolin.fupin_dy.bean.FeedbackInfoResult;
import com.pelvolin.fupin_dy.bean.FeedbackListResult;
import com.pelvolin.fupin_dy.bean.HelpInfoResult;
import com.pelvolin.fupin_dy.bean.HelpListResult;
import com.pelvolin.fupin_dy.bean.HelpMenberResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_dy.personalenter.view.CunWuView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 村务：the village summary and its recognised households by type tab, keyword and page. The
 * requests go one after another (summary, tabs, list), as ApiService fills one shared map.
 */
@RequiresPresenter(CunWuPresenter.class)
public class CunWuActivity extends BasePresentActivity<CunWuPresenter> implements CunWuView {
    /**
     * Passed with every presenter request as the caller tag.
     */
    private final String TAG = CunWuActivity.class.getName();
    private TextView summary;
    private EditText keyword;
    private PullToRefreshListView listView;
    /**
     * Backing rows of the adapter; showPage clears and appends to this list in place, so the
     * adapter must keep this same instance.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Current type filter; "" is the value of the 全部 tab, so that tab shows blue at first.
     */
    private String type = "";
    /**
     * Last page requested; pull-up asks for page + 1, and showPage uses it to choose between
     * replacing and appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cunwu);
        XHeader header = (XHeader) findViewById(R.id.xheader);
        header.setTitle("村务");
        header.setLeftAsBack(R.drawable.back);
        // The right header button opens FeedbackActivity with no extras.
        header.setRight("村民反馈", v -> openActivity(FeedbackActivity.class, null));
        summary = (TextView) findViewById(R.id.cunwu_summary);
        keyword = (EditText) findViewById(R.id.cunwu_keyword);
        listView = (PullToRefreshListView) findViewById(R.id.cunwu_list);
        // Pull-down reloads from page 1; pull-up asks for the next page.
        adapter = list(listView, findViewById(R.id.cunwu_empty), rows, new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(page + 1);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // Position 0 is the pull-to-refresh header row.
            bundle.putString(HelpInfoActivity.KEY_ID, rows.get(position - 1).get("id"));
            openActivity(HelpInfoActivity.class, bundle);
        });
        // Search reruns from page 1 with the current text and type.
        findViewById(R.id.cunwu_search).setOnClickListener(v -> load(1));
        // The loader stays up through the summary and tab calls, and is hidden by
        // recognitionListResult, by either error branch or by showError.
        showLoading();
        getPresenter().getCunWU(TAG);
    }

    /** A pull-to-refresh list of two-line rows ("title", "text") over rows, paged both ways. */
    static SimpleAdapter list(PullToRefreshListView listView, View empty, List<HashMap<String, String>> rows,
                              PullToRefreshBase.OnRefreshListener2<ListView> listener) {
        // Row maps are read by key: "title" fills text1 and "text" fills text2; any other key,
        // such as "id", is ignored by the adapter.
        SimpleAdapter adapter = new SimpleAdapter(listView.getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setEmptyView(empty);
        // Starts with both pull directions on; showPage narrows it to pull-down when a page comes
        // back empty.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(listener);
        return adapter;
    }

    /**
     * Shows one page in a list made by {@link #list}: page 1 replaces the rows, later pages are
     * appended, and an empty page stops paging up.
     */
    static void showPage(BasePresentActivity<?> activity, PullToRefreshListView listView, TextView empty,
                         SimpleAdapter adapter, List<HashMap<String, String>> rows, int page, List<HashMap<String, String>> data) {
        // The empty-view text is set on each reply, so the empty view has no message before the
        // first reply arrives.
        empty.setText("没有相关记录");
        if (page == 1) {
            rows.clear();
        }
        // Example: an empty page 3 toasts, leaves pages 1 and 2 in place and turns pull-up off; an
        // empty page 1 clears the rows with no toast.
        if (data.isEmpty()) {
            if (page > 1) {
                activity.showToast("没有更多数据");
            }
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            // Any non-empty page turns pull-up back on, including a pull-down refresh after paging
            // had stopped.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        rows.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the map that showPage and the adapter expect: id for taps, title and text for the two
     * lines.
     */
    static HashMap<String, String> row(String id, String title, String text) {
        HashMap<String, String> row = new HashMap<>();
        row.put("id", id);
        row.put("title", title);
        row.put("text", text);
        return row;
    }

    /**
     * Fills row with one tab per {name, value}; the one whose value is current shows in blue, and a
     * tap turns the tapped one blue and hands it (its tag is the value) to pick.
     */
    static void setTabs(LinearLayout row, String[][] tabs, String current, View.OnClickListener pick) {
        // Old tabs are removed first, so a second call rebuilds the row rather than duplicating
        // it.
        row.removeAllViews();
        for (String[] t : tabs) {
            TextView tab = new TextView(row.getContext());
            tab.setText(t[0]);
            tab.setTag(t[1]);
            tab.setPadding(24, 20, 24, 20);
            // Compared as t[1].equals(current), so a null value in tabs throws, while a null
            // current just leaves every tab grey.
            tab.setTextColor(row.getResources().getColor(t[1].equals(current) ? R.color.textBlue : R.color.text_light));
            tab.setOnClickListener(v -> {
                // Every child is reset to grey first, and the cast assumes row holds only
                // TextViews.
                for (int i = 0; i < row.getChildCount(); i++) {
                    ((TextView) row.getChildAt(i)).setTextColor(row.getResources().getColor(R.color.text_light));
                }
                tab.setTextColor(row.getResources().getColor(R.color.textBlue));
                // pick runs after the colour change, with v as the tapped tab whose tag is its
                // value.
                pick.onClick(v);
            });
            row.addView(tab);
        }
    }

    private void load(int page) {
        // page is set before the request so that recognitionListResult knows whether the reply
        // replaces or appends.
        this.page = page;
        getPresenter().getCunWuList(keyword.getText().toString(), type, page, TAG);
    }

    @Override
    public void getResult(CunWuResult data) {
        // The true branch fills the summary and goes on; the other branch toasts the error and
        // ends the chain, so the tabs and list never load.
        if (isError(data.getErrorcode())) {
            CunWuResult.DataBean d = data.getData();
            summary.setText("村代码：" + d.getVillage_code() + "\n总户数：" + d.getFamily_count() + "户  总人口："
                    + d.getVillager_count() + "人\n贫困户：" + d.getRecogniser_count() + "户  扶贫项目：" + d.getProject_count()
                    + "个\n项目资金：" + d.getMoney() + "  人均年收入：" + d.getYear_income() + "千元\n" + d.getDesc());
            // Next step of the chain; the tabs reply arrives in getHelpTab.
            getPresenter().toTab(TAG);
        } else {
            hideLoading();
            showToast(data.getError());
        }
    }

    @Override
    public void getHelpTab(HelpTypeResult result) {
        if (isError(result.getErrorcode())) {
            List<HelpTypeResult.DataBean> types = result.getData();
            // One extra slot holds 全部 at index 0, whose value "" sends no type; for example, two
            // types give three tabs.
            String[][] tabs = new String[types.size() + 1][];
            tabs[0] = new String[]{"全部", ""};
            for (int i = 0; i < types.size(); i++) {
                tabs[i + 1] = new String[]{types.get(i).getType_name(), types.get(i).getType_id()};
            }
            setTabs((LinearLayout) findViewById(R.id.cunwu_tabs), tabs, type, v -> {
                type = (String) v.getTag();
                load(1);
            });
            // The first list load runs once the tabs exist, using the current type.
            load(1);
        } else {
            hideLoading();
            showToast(result.getError());
        }
    }

    @Override
    public void recognitionListResult(CunWuListResult result) {
        hideLoading();
        // Ends any pull animation before the rows change, on both branches.
        listView.onRefreshComplete();
        if (isError(result.getErrorcode())) {
            List<HashMap<String, String>> data = new ArrayList<>();
            for (CunWuListResult.DataBean d : result.getData()) {
                // Example: a row with a count of 4 shows its name followed by （4人）, over its
                // property, reason and standard joined by two spaces.
                data.add(row(d.getRecogniser_id(), d.getRecogniser_name() + "（" + d.getRecogniser_count() + "人）",
                        d.getRecogniser_property() + "  " + d.getRecogniser_reason() + "  " + d.getRecogniser_standard()));
            }
            showPage(this, listView, (TextView) findViewById(R.id.cunwu_empty), adapter, rows, page, data);
        } else {
            showToast(result.getError());
        }
    }

    /**
     * This screen does not use the feedback and help callbacks of CunWuView, so they do nothing.
     */
    @Override
    public void getFeedbackList(FeedbackListResult feedbackListResult) {
    }

    @Override
    public void getFeedbackInfo(FeedbackInfoResult feedbackInfo) {
    }

    @Override
    public void getHelpList(HelpListResult helpListResult) {
    }

    @Override
    public void getHelpInfoEditResult(BeanResult beanResult) {
    }

    @Override
    public void getHlepMamber(HelpMenberResult menberResult) {
    }

    @Override
    public void rListInfoResult(HelpInfoResult helpInfoResult) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Clears both the loader and any pull in progress, so the list can be pulled again after a
     * failed call.
     */
    @Override
    public void showError(String errorMsg) {
        hideLoading();
        listView.onRefreshComplete();
        showToast(errorMsg);
    }
}
