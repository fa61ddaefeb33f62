/*
 * Drives a screen that edits an existing help request. It loads the help types, the department
 * types and the request's current details, uploads images, and submits the changed request through
 * ApiService. Each public method stores its arguments in fields and then starts a request
 * registered under a numeric id in onCreate. The registered factory reads those fields only when
 * it runs, so they must be set before start is called. Results and error texts from getError go
 * back to ChangeNeedView.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.GetDepartmentTypeResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.MoreImageResult;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;
import com.pelvolin.fupin_dy.personalenter.view.ChangeNeedView;

import java.io.File;

public class ChangeNeedPresenter extends BasePresenter<ChangeNeedView> {
    /**
     * Holds the tag for every request. Each public method overwrites it, so it always holds the
     * tag passed in the most recent call.
     */
    private String tag;
    private File files[];
    private String content;
    private String help_type;
    private String department;
    private String personid;
    private String thumb;
    private String id;
    private String help_edit_name;
    private String help_edit_age;
    private String assist_id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
            // Id 1 uploads the files stored by getItemImage and passes the MoreImageResult to
            // uploadingImage.
            restartableFirst(1,
                    () -> ApiService.getInstance().upLoaderImage2(files, tag),
                    (ChangeNeedView view, MoreImageResult result) -> {
                        view.uploadingImage(result);
                    },
                    (view, throwable) -> {
                        String error = getError(throwable);
                        view.showError(error);
                    }
            );
        // Id 2 sends the edited request from the fields set by changeAdd. Starting it any other
        // way would send whatever those fields still hold, or null.
        restartableFirst(2,
                () -> ApiService.getInstance().changeAdd(id,content,help_type,department,personid,thumb,help_edit_name,help_edit_age,tag),
                (ChangeNeedView view, EmptyResult result) -> {
                    view.getResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        // Ids 13 and 14 need only tag, so their lookup lists can be loaded in any order before or
        // after the details.
        restartableFirst(13,
                () -> ApiService.getInstance().getHelpType(tag),
                (ChangeNeedView view, HelpTypeResult result) -> {
                    view.HelpTypeResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        restartableFirst(14,
                () -> ApiService.getInstance().getDepartmentTypeResult(tag),
                (ChangeNeedView view, GetDepartmentTypeResult result) -> {
                    view.getDepartmentTypeResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        // Id 15 fetches the details of the request whose assist_id was stored by
        // getNeedHelpResult.
        restartableFirst(15,
                () -> ApiService.getInstance().getNeedDetail(assist_id, tag),
                (ChangeNeedView view, NeedHelpDetailResult result) -> {
                    view.getNeedHelpInfoResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only calls filed under the last stored tag. Earlier calls made with a different
        // tag are not covered.
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getItemImage(File[] file,String tag) {
        this.files=file;
        this.tag=tag;
        start(1);
    }
    /**
     * Copies every form value into fields before start(2), because the id 2 factory reads them
     * only when the request runs.
     */
    public void changeAdd(String id,String content, String help_type, String department,String personid,String thumb, String help_edit_name, String help_edit_age,String tag){
        this.id=id;
        this.content=content;
        this.help_type=help_type;
        this.department=department;
        this.personid=personid;
        this.thumb=thumb;
        this.help_edit_name=help_edit_name;
        this.help_edit_age=help_edit_age;
        this.tag=tag;
        start(2);
    }
    public void getHelpType(String tag){
        this.tag=tag;
        start(13);
    }
    public void GetDepartmentTypeResult(String tag){
        this.tag=tag;
        start(14);
    }
    /**
     * Stores assist_id first, because request 15 reads it when it starts.
     */
    public void getNeedHelpResult(String assist_id, String tag){
        this.assist_id=assist_id;
        this.tag=tag;
        start(15);
    }
}
