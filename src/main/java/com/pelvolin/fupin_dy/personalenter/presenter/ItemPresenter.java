/*
 * Runs nine network requests for an item screen: labels, item list, item details, amount change,
 * stop state, comment list, notices, adding a comment and deleting an item. onCreate registers one
 * request factory per integer id, and each factory reads the shared fields (tag, type_id, pid,
 * page, money, tomoney, tid, coment) only when the request runs. Each public method stores its
 * arguments in those fields and then calls start with the matching id. The result goes to the
 * attached ItemLabelView, or getError turns the failure into a message for showError. onDestroy
 * cancels calls by the last stored tag.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CommentBean;
import com.pelvolin.fupin_dy.bean.CommentResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.ItemLabelResult;
import com.pelvolin.fupin_dy.bean.ItemListResult;
import com.pelvolin.fupin_dy.bean.NoticeResult;
import com.pelvolin.fupin_dy.personalenter.view.ItemLabelView;

import rx.Observable;

/**
 * ItemLabelView is the view type that every success and error callback below receives as t.
 */
public class ItemPresenter extends BasePresenter<ItemLabelView> {
    /**
     * Each id is passed to start by exactly one public method, which runs the factory registered
     * under that id in onCreate.
     */
    private static final int REQUEST_ITEM_LABEL = 1;//项目标签
    private static final int REQUEST_ITEM_LIST = 2;//项目列表
    private static final int REQUEST_ITEM_INFO = 3;//项目详情
    private static final int REQUEST_EDIT_INFO_SUM = 4;//修改项目金额
    private static final int REQUEST_EDIT_STATE = 5;//修改项目状态
    private static final int REQUEST_COMMENT_LIST = 6;//项目评论列表
    private static final int REQUEST_NOTE_LIST = 7;//扶贫公告
    private static final int REQUEST_COMMENT_ADD = 8;//添加评论
    private static final int REQUEST_ITEM_DELETE = 9;//删除项目
    /**
     * These fields hold the last value any public method wrote, and no request clears them. A call
     * such as toNotice sets only page and tag, so type_id keeps whatever an earlier call stored.
     */
    private String type_id;
    private String pid;
    /**
     * page is shared by the list, detail, comment and notice requests, so each of those methods
     * sets it again before starting.
     */
    private int page;
    private String money;
    private String tomoney;
    private String tid;
    private String coment;

    @Override
    protected void onCreate(Bundle savedState) {
        // The base setup runs first, then all nine registrations, so every id exists before a
        // public method can call start.
        super.onCreate(savedState);
        // This factory reads tag when the request runs, not when it is registered, so
        // toItemLable assigns tag before calling start.
        restartableFirst(REQUEST_ITEM_LABEL, () ->
                        ApiService.getInstance().getItemLabel(tag),
                (ItemLabelView t, ItemLabelResult result) -> {
                    t.getResult(result);
                }, (t, throwable) -> {
                    // Every request turns a failure into one message string in the same way, so
                    // the view shows all errors through showError.
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
        // The list request sends type_id and page as they are when it runs, with the values that
        // getItemList stored.
        restartableFirst(REQUEST_ITEM_LIST, () ->
                        ApiService.getInstance().getItemList(type_id, page, tag),
                (ItemLabelView t, ItemListResult result) -> {
                    t.getItemList(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );

        // Item details take the same type_id and page arguments as the list, and toItemInfo sets
        // both.
        restartableFirst(REQUEST_ITEM_INFO, () ->
                        ApiService.getInstance().getItemInfo(type_id, page, tag),
                (ItemLabelView t, ItemInfoResult result) -> {
                    t.getItemInfo(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
        // money and tomoney are sent as strings exactly as the caller passed them, with no parsing
        // here.
        restartableFirst(REQUEST_EDIT_INFO_SUM, () ->
                        ApiService.getInstance().getInfoMoney(money, tomoney, type_id, tag),
                (ItemLabelView t, BeanResult result) -> {
                    t.editItemInfoSum(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
        // Stopping an item reports through editItemInfoSum, the same view callback as the amount
        // change, so the view receives both results through one method.
        restartableFirst(REQUEST_EDIT_STATE, () ->
                        ApiService.getInstance().getStopItem(type_id, tag),
                (ItemLabelView t, BeanResult result) -> {
                    t.editItemInfoSum(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
        // The comment list needs type_id, pid and page, which toComment sets together.
        restartableFirst(REQUEST_COMMENT_LIST, () ->
                        ApiService.getInstance().getCommentList(type_id, pid, page, tag),
                (ItemLabelView t, CommentResult result) -> {
                    t.getCommentList(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
        // Notices depend only on page and tag.
        restartableFirst(REQUEST_NOTE_LIST, () ->
                        ApiService.getInstance().getNoticeList(page, tag),
                (ItemLabelView t, NoticeResult result) -> {
                    t.getNoteceList(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
        restartableFirst(REQUEST_COMMENT_ADD, () ->
                        ApiService.getInstance().getCommentAdd(type_id, tid, pid, coment, tag),
                (ItemLabelView t, CommentBean result) -> {
                    t.getCommenResult(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
        // A successful delete is delivered through the view's addItem callback.
        restartableFirst(REQUEST_ITEM_DELETE, () ->
                        ApiService.getInstance().getDeleteItem(pid, type_id, tag),
                (ItemLabelView t, BeanResult result) -> {
                    t.addItem(result);
                }, (t, throwable) -> {
                    String error = getError(throwable);
                    t.showError(error);
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tag stored most recently by a public method is passed here, so calls started
        // under an earlier, different tag are not named in this cancel.
        ApiService.getInstance().cancelRequest(tag);
    }

    //项目标签
    public void toItemLable(String tag) {
        // tag is stored before start because the label factory reads it when the request runs.
        this.tag = tag;
        start(REQUEST_ITEM_LABEL);
    }

    //项目列表
    public void getItemList(String type_id, int page, String tag) {
        this.tag = tag;
        this.type_id = type_id;
        this.page = page;
        // start comes last, after type_id and page are stored, so the list factory reads this
        // call's values.
        start(REQUEST_ITEM_LIST);
    }

    //项目详情
    public void toItemInfo(String type_id, int page, String tag) {
        this.tag = tag;
        this.type_id = type_id;
        this.page = page;
        start(REQUEST_ITEM_INFO);
    }

    //修改项目金额
    public void toMoney(String money, String tomoney, String type_id, String tag) {
        // The amount change reads money, tomoney, type_id and tag, and all four are set before
        // start.
        this.money = money;
        this.tomoney = tomoney;
        this.type_id = type_id;
        this.tag = tag;
        start(REQUEST_EDIT_INFO_SUM);
    }

    //修改项目状态
    public void toStopItem(String type_id, String tag) {
        this.type_id = type_id;
        this.tag = tag;
        start(REQUEST_EDIT_STATE);
    }

    //项目评论
    public void toComment(String type_id, String pid, int page, String tag) {
        this.type_id = type_id;
        this.pid = pid;
        this.page = page;
        this.tag = tag;
        start(REQUEST_COMMENT_LIST);
    }

    //扶贫公告
    public void toNotice(int page, String tag) {
        // Only page and tag change here, and the notice factory reads nothing else.
        this.page = page;
        this.tag = tag;
        start(REQUEST_NOTE_LIST);
    }

    //添加评论
    public void getCommentAdd(String type_id, String tid, String pid, String coment, String tag) {
        // All five fields must be set before start, because the add-comment factory reads every
        // one of them.
        this.type_id = type_id;
        this.pid = pid;
        // tid is read only by the add-comment request.
        this.tid = tid;
        this.coment = coment;
        this.tag = tag;
        start(REQUEST_COMMENT_ADD);
    }
    //删除项目
   public void toDeleteItem(String pid, String type_id, String tag){
        // The arguments come in the same order as getDeleteItem takes them, pid first and type_id
        // second, while getCommentAdd takes type_id first.
        this.pid=pid;
        this.type_id=type_id;
        this.tag=tag;
        start(REQUEST_ITEM_DELETE);
   }
}
