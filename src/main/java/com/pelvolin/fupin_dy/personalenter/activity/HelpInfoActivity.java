/*
 * Shows one household through CunWuPresenter in three panes, switched by tabs built with
 * CunWuActivity.setTabs. The loading indicator raised on start stays up through the whole load
 * chain: toHelpInfo, rListInfoResult, getHelpMember, getHlepMamber, getHelpType, getHelpTab,
 * getHelpList. Any failed step hides it and stops the chain. Returning from HelpAddActivity with
 * RESULT_OK restarts the chain only from the type counts. The fields type and page decide what
 * loadHelps fetches, while members and helps back the two lists.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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

import me.drakeet.materialdialog.MaterialDialog;
import nucleus.factory.RequiresPresenter;

/**
 * One household: 基本信息 (detail and its edit), 家庭成员 (a tap edits one) and 帮扶记录 (by type,
 * paged; a tap edits a record, a long press deletes it, 新增 adds one). Loading runs as a chain:
 * detail, members, type counts, records; every saved change reloads it.
 */
@RequiresPresenter(CunWuPresenter.class)
public class HelpInfoActivity extends BasePresentActivity<CunWuPresenter> implements CunWuView {
    /**
     * Holds the same key string as HelpAddActivity.KEY_RECOGNISER, which is the household id
     * extra.
     */
    public static final String KEY_ID = "recogniser_id";
    private final String TAG = HelpInfoActivity.class.getName();
    /**
     * The order matters. text(i) and the values array in rListInfoResult both index this array,
     * and the save handler passes text(0) to text(7) in the presenter's argument order. Reordering
     * it would mix up the fields.
     */
    private static final int[] EDITS = {R.id.info_mobile, R.id.info_address, R.id.info_income, R.id.info_subsidy,
            R.id.info_poverty, R.id.info_help_man, R.id.info_help_mobile, R.id.info_plan};
    private String id;
    /**
     * The empty string is the code carried by the 全部 tab, so it requests records of every type.
     */
    private String type = "";
    /**
     * Set by loadHelps before each request, so getHelpList knows which page the reply belongs to.
     */
    private int page = 1;
    private XHeader header;
    private PullToRefreshListView helpList;
    private final ArrayList<HashMap<String, String>> members = new ArrayList<>();
    private final ArrayList<HashMap<String, String>> helps = new ArrayList<>();
    private SimpleAdapter memberAdapter;
    private SimpleAdapter helpAdapter;
    /**
     * The last member dialog. It is kept so that a successful save reply can close it.
     */
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_info);
        id = getIntent().getStringExtra(KEY_ID);
        header = (XHeader) findViewById(R.id.xheader);
        header.setLeftAsBack(R.drawable.back);
        // Only the household id is passed, so HelpAddActivity adds a new record. Request code 1 is
        // checked in onActivityResult.
        header.setRight("新增", v -> {
            Bundle bundle = new Bundle();
            bundle.putString(HelpAddActivity.KEY_RECOGNISER, id);
            openActivityForResult(HelpAddActivity.class, bundle, 1);
        });
        final View[] panes = {findViewById(R.id.info_pane), findViewById(R.id.info_family), findViewById(R.id.info_helps)};
        CunWuActivity.setTabs((LinearLayout) findViewById(R.id.info_tabs),
                new String[][]{{"基本信息", "0"}, {"家庭成员", "1"}, {"帮扶记录", "2"}}, "0", v -> {
                    for (int i = 0; i < panes.length; i++) {
                        // Each tab's tag "0" to "2" is its pane's index, so only the matching pane
                        // is visible. The first pane starts selected.
                        panes[i].setVisibility(String.valueOf(i).equals(v.getTag()) ? View.VISIBLE : View.GONE);
                    }
                });
        findViewById(R.id.info_save).setOnClickListener(v -> {
            showLoading();
            // The two checkbox groups are sent as comma-separated id lists, placed between the
            // text fields in the order the presenter expects.
            getPresenter().getHelpInfoEdit(id, text(0), text(1), text(2), checked(R.id.info_sources), text(3), text(4),
                    checked(R.id.info_lives), text(5), text(6), text(7), TAG);
        });

        ListView family = (ListView) findViewById(R.id.info_family);
        memberAdapter = new SimpleAdapter(this, members, android.R.layout.simple_list_item_2,
                new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2});
        family.setAdapter(memberAdapter);
        family.setOnItemClickListener((parent, view, position, rowId) -> editMember(members.get(position)));

        helpList = (PullToRefreshListView) findViewById(R.id.info_help_list);
        // CunWuActivity.list wires the pull list, its empty view and the helps rows, and returns
        // the adapter that getHelpList refreshes.
        helpAdapter = CunWuActivity.list(helpList, findViewById(R.id.info_help_empty), helps, new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down reloads from page 1, and pulling up asks for the page after the
                // last one loaded.
                loadHelps(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadHelps(page + 1);
            }
        });
        helpList.setOnItemClickListener((parent, view, position, rowId) -> {
            Bundle bundle = new Bundle();
            bundle.putString(HelpAddActivity.KEY_RECOGNISER, id);
            // Positions in this list run one ahead of helps, so position 1 opens helps[0]. Passing
            // KEY_HELP makes HelpAddActivity open the record for editing.
            bundle.putString(HelpAddActivity.KEY_HELP, helps.get(position - 1).get("id"));
            openActivityForResult(HelpAddActivity.class, bundle, 1);
        });
        helpList.setOnItemLongClickListener((parent, view, position, rowId) -> {
            // Uses the same position shift as a tap. Returning true consumes the long press, so no
            // tap handler follows it.
            final String helpId = helps.get(position - 1).get("id");
            final MaterialDialog confirm = new MaterialDialog(this).setMessage("确定要删除此帮扶记录吗");
            confirm.setPositiveButton("删除", v -> {
                confirm.dismiss();
                showLoading();
                getPresenter().toDelInfo(helpId, TAG);
            }).setNegativeButton("取消", v -> confirm.dismiss());
            confirm.show();
            return true;
        });
        showLoading();
        getPresenter().toHelpInfo(id, 1, TAG);
    }

    /**
     * Reads the EditText at index i of EDITS.
     */
    private String text(int i) {
        return ((EditText) findViewById(EDITS[i])).getText().toString();
    }

    /** The ids of the ticked boxes in a group, comma-separated. */
    private String checked(int group) {
        // Every child is cast to CheckBox, so the group must hold only boxes added by addBox. With
        // nothing ticked, the result is "".
        LinearLayout boxes = (LinearLayout) findViewById(group);
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (((CheckBox) boxes.getChildAt(i)).isChecked()) {
                // The tag is the server id that addBox set. For example, ticked boxes with ids 3
                // and 5 give "3,5".
                ids.add(boxes.getChildAt(i).getTag());
            }
        }
        return TextUtils.join(",", ids);
    }

    private void addBox(int group, int boxId, String name, boolean selected) {
        CheckBox box = new CheckBox(this);
        box.setText(name);
        // The server id is stored as the tag so checked() can collect it.
        box.setTag(boxId);
        box.setChecked(selected);
        ((LinearLayout) findViewById(group)).addView(box);
    }

    private void editMember(HashMap<String, String> member) {
        final View form = getLayoutInflater().inflate(R.layout.dialog_family, null);
        final int[] fields = {R.id.family_name, R.id.family_relationship, R.id.family_age, R.id.family_health};
        // The resource entry name (for example "family_age") matches the keys that getHlepMamber
        // puts into each row. Renaming either the ids or the keys stops the form from being
        // prefilled.
        for (int field : fields) {
            ((EditText) form.findViewById(field)).setText(member.get(getResources().getResourceEntryName(field)));
        }
        // The dialog stays open after 保存 and is closed only by a successful reply, so a failed
        // save can be retried.
        dialog = new MaterialDialog(this).setTitle("编辑家庭成员").setContentView(form);
        dialog.setPositiveButton("保存", v -> {
            String[] values = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                values[i] = ((EditText) form.findViewById(fields[i])).getText().toString();
            }
            showLoading();
            getPresenter().editHelpFamily(member.get("id"), values[0], values[1], values[2], values[3], TAG);
        }).setNegativeButton("取消", v -> dialog.dismiss());
        dialog.show();
    }

    private void loadHelps(int page) {
        // The page is stored before the request so the reply can be placed in the right spot.
        this.page = page;
        getPresenter().getHelpList(id, type, page, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 covers both adding and editing. Only the counts and records can change after
        // those, so the chain restarts at the type counts.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showLoading();
            getPresenter().getHelpType(id, TAG);
        }
    }

    @Override
    public void rListInfoResult(HelpInfoResult result) {
        if (isError(result.getErrorcode())) {
            HelpInfoResult.DataBean d = result.getData();
            // The household name becomes the header title.
            header.setTitle(d.getRecogniser_name());
            ((TextView) findViewById(R.id.info_text)).setText("户主：" + d.getRecogniser_name() + "\n身份证号：" + d.getRecogniser_cardid()
                    + "\n识别标准：" + d.getRecogniser_standard() + "\n贫困户属性：" + d.getRecogniser_property()
                    + "\n致贫原因：" + d.getRecogniser_reason() + "\n脱贫年份：" + d.getRecogniser_shake_off());
            String[] values = {d.getRecogniser_mobile(), d.getRecogniser_address(), d.getRecogniser_income(), d.getRecogniser_subsidy_money(),
                    d.getRecogniser_poverty_money(), d.getRecogniser_help_man(), d.getRecogniser_help_man_mobile(), d.getRecogniser_help_plan()};
            for (int i = 0; i < EDITS.length; i++) {
                ((EditText) findViewById(EDITS[i])).setText(values[i]);
            }
            ((LinearLayout) findViewById(R.id.info_sources)).removeAllViews();
            for (HelpInfoResult.DataBean.RecogniserIncomeSourceBean b : d.getRecogniser_income_source()) {
                // An income source is ticked only when its selected value is 1.
                addBox(R.id.info_sources, b.getIncome_id(), b.getIncome_name(), b.getIncome_selected() == 1);
            }
            ((LinearLayout) findViewById(R.id.info_lives)).removeAllViews();
            for (HelpInfoResult.DataBean.RecogniserLiveConditionBean b : d.getRecogniser_live_condition()) {
                addBox(R.id.info_lives, b.getLive_condition_id(), b.getLive_condition_name(), b.getLive_condition_selected() == 1);
            }
            // The next step of the chain; the loading indicator stays up.
            getPresenter().getHelpMember(id, TAG);
        } else {
            hideLoading();
            showToast(result.getError());
        }
    }

    @Override
    public void getHlepMamber(HelpMenberResult result) {
        if (isError(result.getErrorcode())) {
            // The old rows are cleared so that a reload replaces the list.
            members.clear();
            for (HelpMenberResult.DataBean d : result.getData()) {
                HashMap<String, String> row = CunWuActivity.row(d.getFamily_id(), d.getFamily_name() + "（" + d.getFamily_relationship() + "）",
                        d.getFamily_age() + "岁  " + d.getFamily_health());
                // The raw values are kept under the form's resource entry names so editMember can
                // prefill them.
                row.put("family_name", d.getFamily_name());
                row.put("family_relationship", d.getFamily_relationship());
                row.put("family_age", d.getFamily_age());
                row.put("family_health", d.getFamily_health());
                members.add(row);
            }
            memberAdapter.notifyDataSetChanged();
            getPresenter().getHelpType(id, TAG);
        } else {
            hideLoading();
            showToast(result.getError());
        }
    }

    @Override
    public void getHelpTab(HelpTypeResult result) {
        if (isError(result.getErrorcode())) {
            List<HelpTypeResult.DataBean> types = result.getData();
            // Index 0 is reserved for 全部, with code "" and the total count. For example, types
            // A(2) and B(3) give 全部(5), A(2) and B(3).
            String[][] tabs = new String[types.size() + 1][];
            int sum = 0;
            for (int i = 0; i < types.size(); i++) {
                HelpTypeResult.DataBean t = types.get(i);
                tabs[i + 1] = new String[]{t.getType_name() + "(" + t.getType_count() + ")", t.getType_id()};
                sum += t.getType_count();
            }
            tabs[0] = new String[]{"全部(" + sum + ")", ""};
            // Passing the current type keeps the chosen tab selected after a reload. A tap stores
            // the new type and loads its first page.
            CunWuActivity.setTabs((LinearLayout) findViewById(R.id.info_types), tabs, type, v -> {
                type = (String) v.getTag();
                showLoading();
                loadHelps(1);
            });
            // Loads page 1 of whichever type is selected, so a reload keeps the user's filter.
            loadHelps(1);
        } else {
            hideLoading();
            showToast(result.getError());
        }
    }

    @Override
    public void getHelpList(HelpListResult result) {
        hideLoading();
        // The refresh gesture is ended whether or not the reply is accepted.
        helpList.onRefreshComplete();
        if (isError(result.getErrorcode())) {
            List<HashMap<String, String>> data = new ArrayList<>();
            for (HelpListResult.DataBean d : result.getData()) {
                data.add(CunWuActivity.row(d.getHelp_id(), d.getHelp_type_name() + "  " + d.getHelp_addtime(), d.getHelp_content()));
            }
            // The new rows are handed to CunWuActivity.showPage together with the page they belong
            // to, along with the list, empty view, adapter and helps.
            CunWuActivity.showPage(this, helpList, (TextView) findViewById(R.id.info_help_empty), helpAdapter, helps, page, data);
        } else {
            showToast(result.getError());
        }
    }

    /** The reply of the household's edit, a member's edit and a record's delete alike. */
    @Override
    public void getHelpInfoEditResult(BeanResult result) {
        hideLoading();
        // The server's message is shown whether the change succeeded or not.
        showToast(result.getError());
        if (isError(result.getErrorcode())) {
            if (dialog != null) {
                dialog.dismiss();
            }
            showLoading();
            // A successful change restarts the whole chain from the household detail.
            getPresenter().toHelpInfo(id, 1, TAG);
        }
    }

    @Override
    public void getResult(CunWuResult data) {
    }

    @Override
    public void recognitionListResult(CunWuListResult result) {
    }

    @Override
    public void getFeedbackList(FeedbackListResult feedbackListResult) {
    }

    @Override
    public void getFeedbackInfo(FeedbackInfoResult feedbackInfo) {
    }

    /**
     * Loading is handled with showLoading and hideLoading, so these progress hooks are left empty.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        // The pull gesture is also ended here, so a failed page load does not leave the list stuck
        // refreshing.
        helpList.onRefreshComplete();
        showToast(errorMsg);
    }
}
