/*
 * Presenter that turns actions on the personal page into numbered ApiService requests and routes
 * their results back to MyView. Each public method copies its arguments into shared fields,
 * records the tag, then calls start with one of the eight ids registered in onCreate. Each
 * request's failure goes through getError and then view.showError. onDestroy cancels outstanding
 * requests by the most recently stored tag.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.MyView;

import java.io.File;

public class MyPerseter extends BasePresenter<MyView> {
    /**
     * Each MyPerseter instance keeps its own values; the latest setter call on it overwrites them.
     */
    private String key1;
    /**
     * key1 is read by ids 2, 6 and 8, and key2 by ids 2 and 8, so getMyNotileInfo("7", t) followed
     * by getReply("9", text, t) leaves key1 as "9" for any later run of id 6.
     */
    private String key2;
    private String key3;
    private File imageResult;
    private File[] files;
    /**
     * Read by both the avatar upload (id 3) and the notice list (id 5), so whichever of getMyImage
     * or toMyNotice ran last decides the value.
     */
    private int pid;
    private boolean luge;
    private String image;

    /**
     * Each restartable id's request lambda reads the fields when it runs, so callers must
     * store them before calling start with that id.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //我的-注销
        restartableFirst(1,
                () -> ApiService.getInstance().getLogOut(tag),
                (view, result) -> {
                    view.logout(result);
                },
                (view, throwable) -> {
                    // The same error branch repeats for every id, so a failure from any request
                    // reaches the view only as getError's string.
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        //我的-修改密码
        restartableFirst(2,
                () -> ApiService.getInstance().myEditPS(key1, key2, key3, tag),
                (view, result) -> {
                    view.editPwd(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        //我的-头像
        restartableFirst(3,
                () -> ApiService.getInstance().upLoaderImage(pid, files, tag),
                (view, result) -> {
                    view.loadingImage(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        //我的-修改用户信息
        restartableFirst(4,
                () -> ApiService.getInstance().editUser(image, tag),
                (view, result) -> {
                    view.editUser(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        //我的公告
        restartableFirst(5,
                () -> ApiService.getInstance().getMyNotileList(pid, tag),
                (view, result) -> {
                    view.MyNotileList(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        //我的公告详情
        restartableFirst(6,
                () -> ApiService.getInstance().getMyNotileInfo(key1, tag),
                (view, result) -> {
                    view.MyNotileInfo(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        //我的公告数量
        restartableFirst(7,
                () -> ApiService.getInstance().getMyNotileSum(tag),
                (view, result) -> {
                    view.MyNotileSum(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        //回复
        restartableFirst(8,
                () -> ApiService.getInstance().getReply(key1, key2, tag),
                (view, result) -> {
                    // The reply result goes to view.editUser, the same view callback that id 4
                    // uses.
                    view.editUser(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
    }

    /*注销*/
    public void toLogout(String tag) {
        // The tag is stored before start so the request lambda passes it to ApiService and
        // onDestroy can cancel by it.
        this.tag = tag;
        start(1);
    }

    /*销毁*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tag stored by the most recent setter call is passed here, so requests started
        // earlier under a different tag are not named in this cancel.
        ApiService.getInstance().cancelRequest(tag);
    }

    /*修改密码*/
    public void toEditPsd(String key1, String key2, String key3, String tag) {
        // Arguments are passed on to myEditPS in the order key1, key2, key3.
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.tag = tag;
        start(2);
    }

    /*头像*/
    public void getMyImage(int pid, File file, String tag) {
        this.pid = pid;
        // upLoaderImage takes an array, so the single file is wrapped in a one-element array; a
        // null file still gives an array of length one holding null.
        this.files = new File[]{file};
        this.tag = tag;
        start(3);
    }

    //修改用户信息
    public void editUser(String file, String tag) {
        // The string argument is stored in image, which is the value id 4 sends to editUser.
        this.image = file;
        this.tag = tag;
        start(4);
    }

    /*我的公告*/
    public void toMyNotice(int pid, String tag) {
        // Overwrites the pid that a pending avatar upload would also read.
        this.pid = pid;
        this.tag = tag;
        start(5);
    }

    /*我的公告详情*/
    public void getMyNotileInfo(String ids, String tag) {
        // Stored in key1, the same field the password and reply requests use.
        this.key1 = ids;
        this.tag = tag;
        start(6);
    }

    /*我的公告数量*/
    public void getMyNotileSum(String tag) {
        // Only the tag is needed because getMyNotileSum takes no other argument.
        this.tag = tag;
        start(7);
    }

    /*回复*/
    public void getReply(String ids, String edit, String tag) {
        this.key1 = ids;
        // key2 carries the reply text here, replacing any value left by a password edit.
        this.key2 = edit;
        this.tag = tag;
        start(8);
    }
}
