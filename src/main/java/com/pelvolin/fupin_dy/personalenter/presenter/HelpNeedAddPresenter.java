/*
 * Drives a screen that submits a help request through ApiService: it uploads images, submits the
 * filled-in form, and loads the help-type and department lists. Each result goes to a
 * HelpNeedAddView callback, and each error becomes a message for showError. Every public method
 * first copies its arguments into fields and then calls start with its id. The lambda registered
 * for that id reads those fields, so they must be set before start runs.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.HelpNeedAddView;

import java.io.File;

public class HelpNeedAddPresenter extends BasePresenter<HelpNeedAddView> {

    /**
     * Images for request id 1, read by its factory lambda when that request starts.
     */
    private File[] files;
    /**
     * One tag is shared by all four requests, and each public method overwrites it, so it always
     * holds the tag of the latest call.
     */
    private String tag;

    /**
     * Form values read only by request id 2, kept until the next assistAdd call replaces them.
     */
    private String content;
    private String help_type;
    private String department;
    private String personid;
    private String thumb;
    private String help_edit_name;
    private String help_edit_age;
    private String pid;
    private String uuid;
    private int thumbtypeID;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The ids 1, 2, 13 and 14 each pair one ApiService call with a view callback, and all four
        // send their errors through getError and then showError.
        restartableFirst(1,
                () -> ApiService.getInstance().upLoaderImage2(files, tag),
                (view, result) -> {
                    view.uploadingImage(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });

        restartableFirst(2,
                () -> ApiService.getInstance().assistAdd(content, help_type, department, personid, thumb,
                        help_edit_name, help_edit_age, tag),
                (view, result) -> {
                    view.getResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });

        restartableFirst(13,
                () -> ApiService.getInstance().getHelpType(tag),
                (view, result) -> {
                    view.HelpTypeResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });

        restartableFirst(14,
                () -> ApiService.getInstance().getDepartmentTypeResult(tag),
                (view, result) -> {
                    view.getDepartmentTypeResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels using whichever tag a public method stored last, not every tag used during the
        // presenter's life.
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getItemImage(File[] file, String tag) {
        this.files = file;
        this.tag = tag;
        start(1);
    }

    public void assistAdd(String content, String help_type, String department, String personid, String thumb, String help_edit_name, String help_edit_age, String tag) {
        this.content = content;
        this.help_type = help_type;
        this.department = department;
        this.personid = personid;
        this.thumb = thumb;
        this.help_edit_name = help_edit_name;
        this.help_edit_age = help_edit_age;
        this.tag = tag;
        // Called only after all eight fields are assigned, because the id 2 lambda reads them when
        // the request runs.
        start(2);
    }

    public void getHelpType(String tag) {
        this.tag = tag;
        start(13);
    }

    public void GetDepartmentTypeResult(String tag) {
        this.tag = tag;
        start(14);
    }
}
