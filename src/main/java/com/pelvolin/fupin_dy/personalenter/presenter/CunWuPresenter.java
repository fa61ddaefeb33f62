/*
 * A presenter that forwards a screen's requests to ApiService and hands each result to the
 * attached CunWuView. Each public method copies its arguments into instance fields and calls start
 * with a fixed id. The factory registered under that id in onCreate reads those fields to build
 * the call. Success goes to one view callback per id, and any failure goes to showError. Because
 * the fields are shared, later calls overwrite values set by earlier ones, and onDestroy cancels
 * requests using whatever tag was stored last.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.CunWuView;

public class CunWuPresenter extends BasePresenter<CunWuView> {
    /**
     * Each instance keeps its own request arguments. Each public method writes them and then calls
     * start.
     */
    private  String keyword;
    /**
     * These fields each feed one or more factories in onCreate; none is reset after a request, so
     * a value stays until the next method overwrites it.
     */
    private String address, income, income_source, year_subsidy_money, from_poverty_money, desc;
    /**
     * state has a different meaning per request: the list filter for id 2, the feedback flag for
     * id 4, the edit state for id 7 and the type id for id 12.
     */
    private String live_condition, recogniser_id, mobile, state, item_id, help_man_mobile, appeal_dept;
    /**
     * pid has a different meaning per request: the target id for ids 7 and 10, the deleted item
     * for id 9, and the help id for ids 11 to 13.
     */
    private String help_man, help_plan, pid, family_name, family_relationship, family_age, family_health;
    /**
     * Requests 2, 3, 4 and 12 send page, which stays 0 until one of their methods assigns it.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Each factory reads the fields when its id is started, so a method must assign
        // every argument its request uses before calling start. Ids 1 to 13 are the values passed
        // to start below and must stay unique. Ids 5, 7, 9 and 10 all report success through
        // getHelpInfoEditResult, and 8 and 13 both report through getHelpTab, so the view cannot
        // tell those requests apart by callback.
        restartableFirst(1,
                () -> ApiService.getInstance().getCunWuResult(tag),
                (view, data) -> view.getResult(data),
                (view, throwable) -> {
                    // getError turns the throwable into the text passed to showError; every
                    // factory below handles failure the same way.
                    String message = getError(throwable);
                    view.showError(message);
                });
//        确认
        restartableFirst(2,
                () -> ApiService.getInstance().getCunWuListResult(keyword, state, page, tag),
                (view, data) -> view.recognitionListResult(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
//        点击列表进信息
        restartableFirst(3,
                () -> ApiService.getInstance().getHelpInfoResult(item_id, page, tag),
                (view, data) -> view.rListInfoResult(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        //        实时动态
        restartableFirst(4,
                () -> ApiService.getInstance().getFeedbackList(state, page, tag),
                (view, data) -> view.getFeedbackList(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        //        编辑贫困户信息
        restartableFirst(5,
                () -> ApiService.getInstance().getHelpInfoEdit(recogniser_id, mobile, address, income, income_source, year_subsidy_money, from_poverty_money, live_condition, help_man, help_man_mobile, help_plan, tag),
                (view, data) -> view.getHelpInfoEditResult(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        //        填报动态详细信息
        restartableFirst(6,
                () -> ApiService.getInstance().getFeedbackInfoEdit(recogniser_id, tag),
                (view, data) -> view.getFeedbackInfo(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        //        填报动态编辑
        restartableFirst(7,
                () -> ApiService.getInstance().getFinfoInfoEdit(pid, appeal_dept, desc, state, tag),
                (view, data) -> view.getHelpInfoEditResult(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        //        查询帮扶任务类型数量
        restartableFirst(8,
                () -> ApiService.getInstance().getTab(tag),
                (view, data) -> view.getHelpTab(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        //        删除贫困户
        restartableFirst(9,
                () -> ApiService.getInstance().getDelHelp(pid, tag),
                (view, data) -> view.getHelpInfoEditResult(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        //        编辑主体家庭
        restartableFirst(10,
                () -> ApiService.getInstance().editHelpFamily(pid, family_name, family_relationship, family_age, family_health, tag),
                (view, data) -> view.getHelpInfoEditResult(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        // Fetches the members for the help id that getHelpMember stored in pid.
        restartableFirst(11,
                () -> ApiService.getInstance().getHelpMember(pid, tag),
                (view, data) -> view.getHlepMamber(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        // Fetches a paged list using pid as the help id and state as the type id, both set by
        // getHelpList.
        restartableFirst(12,
                () -> ApiService.getInstance().getHelpList(pid, state, page, tag),
                (view, data) -> view.getHelpList(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
        // Fetches per-type counts for the help id in pid; the result arrives through getHelpTab,
        // the same callback id 8 uses.
        restartableFirst(13,
                () -> ApiService.getInstance().getHelpTypeSum(pid, tag),
                (view, data) -> view.getHelpTab(data),
                (view, throwable) -> {
                    String message = getError(throwable);
                    view.showError(message);
                });
    }

    /**
     * Request 1 reads no field besides tag, so only tag is set.
     */
    public void getCunWU(String tag) {
        this.tag = tag;
        start(1);
    }

    //        确认获取列表
    public void getCunWuList(String keyword, String state, int page, String tag) {
        this.tag = tag;
        this.page = page;
        this.keyword = keyword;
        this.state = state;
        start(2);
    }

    /**
     * item_id is read only by request 3, so this is the one method that sets it.
     */
    public void toHelpInfo(String item_id, int page, String tag) {

        this.item_id = item_id;
        this.page = page;
        this.tag = tag;
        start(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tag holds the value from the most recent public call, so only requests made with that
        // tag are named in this cancel.
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * flay is stored in state, the field request 4 sends, which also replaces any state left by
     * getCunWuList, getFinfoInfoEdit or getHelpList.
     */
    public void getFeedback(String flay, int page, String tag) {
        this.state = flay;
        this.page = page;
        this.tag = tag;
        start(4);
    }

    /**
     * All eleven form values and the tag must be assigned before start(5), because factory 5
     * passes each of them to getHelpInfoEdit in this order.
     */
    public void getHelpInfoEdit(String recogniser_id, String mobile, String address,
                                String income, String income_source, String year_subsidy_money,
                                String from_poverty_money, String live_condition, String help_man,
                                String help_man_mobile, String help_plan, String tag) {
        this.recogniser_id = recogniser_id;
        this.mobile = mobile;
        this.address = address;
        this.income = income;
        this.income_source = income_source;
        this.year_subsidy_money = year_subsidy_money;
        this.from_poverty_money = from_poverty_money;
        this.live_condition = live_condition;
        this.help_man = help_man;
        this.help_man_mobile = help_man_mobile;
        this.help_plan = help_plan;
        this.tag = tag;
        start(5);
    }

    public void getFeedbackInfo(String appeal_id, String tag) {
        // Request 6 sends recogniser_id as the appeal id.
        this.recogniser_id = appeal_id;
        this.tag = tag;
        start(6);
    }

    /**
     * state is set here as well, so a later list request that relies on an earlier state needs to
     * pass it again.
     */
    public void getFinfoInfoEdit(String pid, String appeal_dept, String desc, String state, String tag) {
        this.pid = pid;
        this.appeal_dept = appeal_dept;
        this.desc = desc;
        this.tag = tag;
        this.state = state;
        start(7);
    }

    public void toTab(String tag) {
        this.tag = tag;
        start(8);
    }

    /**
     * The item id goes into pid rather than item_id, because factory 9 sends pid to getDelHelp.
     */
    public void toDelInfo(String item_id, String tag) {
        this.pid = item_id;
        this.tag = tag;
        start(9);
    }

    /**
     * Factory 10 reads pid and the four family fields, so all of them are assigned before
     * start(10).
     */
    public void editHelpFamily(String pid, String family_name, String family_relationship, String family_age, String family_health, String tag) {
        this.pid = pid;
        this.family_name = family_name;
        this.family_relationship = family_relationship;
        this.family_age = family_age;
        this.family_health = family_health;
        this.tag = tag;
        start(10);
    }

    /**
     * help_id is stored in pid, the field factory 11 reads.
     */
    public void getHelpMember(String help_id, String tag) {
        this.pid = help_id;
        this.tag = tag;
        start(11);
    }


    /**
     * help_id becomes pid and type_id becomes state, matching the arguments factory 12 passes to
     * getHelpList.
     */
    public void getHelpList(String help_id, String type_id, int page, String tag) {
        this.pid = help_id;
        this.state = type_id;
        this.page = page;
        this.tag = tag;
        start(12);
    }

    /**
     * help_id is stored in pid for factory 13; the result comes back through getHelpTab, so the
     * view cannot tell it from the toTab result.
     */
    public void getHelpType(String help_id, String tag) {
        this.pid = help_id;
        this.tag = tag;
        start(13);
    }
}
