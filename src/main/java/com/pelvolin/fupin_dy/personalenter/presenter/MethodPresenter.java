/*
 * Sends network requests through ApiService for a MethodView and hands each reply or error back to
 * that view. onCreate registers eighteen numbered requests with restartableFirst, each made of a
 * factory that builds the ApiService call from the fields, a success callback and an error
 * callback. Each public method fills the fields for one id and calls start, so the fields serve as
 * the hand-off between a caller and its registered factory. Every error callback goes through
 * getError into showError. tag is not declared here: it comes from BasePresenter, each public
 * method sets it, and onDestroy reads it.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.MethodView;

import java.io.File;

/**
 * Each public method stores its arguments in the fields and then calls start with a fixed
 * id, and the factory registered under that id in onCreate reads those fields when it runs.
 */
public class MethodPresenter extends BasePresenter<MethodView> {
    /**
     * Each instance keeps its own fields. A method overwrites only the fields its own request
     * reads, and the other fields keep whatever an earlier call on this instance left in them.
     */
    private File[] files;
    /**
     * typeID means something different per request: the upload type for ids 1, 4 and 12, the code
     * type for id 10, the type for id 11, and the page number for id 16.
     */
    private  int typeID;
    /**
     * These fields are reused across requests: item_et1 holds content for id 14, a number for ids
     * 10 and 11, and a news id for id 15. requestFile holds the image or voice value for ids 2, 5,
     * 6 and 7.
     */
    private String item_id,item_et1,item_et2,item_et3,item_et4,item_et5,item_et6,requestFile;
    private String ctype;
    private String item_title,item_desc;
    /**
     * pid holds the news id for id 14 and the item or help id for ids 16, 17 and 18.
     */
    private String pid;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        /*上传图片*/
        restartableFirst(1
                ,() -> ApiService.getInstance().upLoaderImage(typeID,files,tag)
            , (mView, mResult) -> {mView.uploadingImage(mResult);}
            , (mView, error) -> {mView.showError(getError(error));});

        // Id 12 registers the same upload call and the same uploadingImage callback as id 1, so
        // getNewImage and getItemImage differ only in the id they start.
        restartableFirst(12
                ,() -> ApiService.getInstance().upLoaderImage(typeID,files,tag)
                , (mView, mResult) -> {mView.uploadingImage(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});

        /*帮扶新增*/
        restartableFirst(2
                ,() -> ApiService.getInstance().itemAdd(
                        item_id,
                        item_et1,
                        item_et2,
                        item_et3,
                        item_et4,
                        item_et5,
                        item_et6,
                        requestFile,
                        ctype,
                        tag)
                , (mView, mResult) -> {mView.AddResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});

        /*获取帮扶类型*/
        restartableFirst(3
                ,() -> ApiService.getInstance().itemType(tag)
                , (mView, mResult) -> {mView.typeResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        /*上传录音*/
        restartableFirst(4
                ,() -> ApiService.getInstance().upLoaderImage(typeID,files,tag)
                , (mView, mResult) -> {mView.uploadingVoice(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        /*新增计划*/
        restartableFirst(5
                ,() -> ApiService.getInstance().itemPaln(
                        item_id,
                        item_desc,
                        requestFile,
                        tag)
                , (mView, mResult) -> {mView.getResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        /*记事本新增*/
        restartableFirst(6
                ,() -> ApiService.getInstance().logAdd(
                        item_title,
                        item_desc,
                        requestFile,
                        tag)
                , (mView, mResult) -> {mView.getResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        // Id 7 reads item_et2 and item_et3, which toHelpAdd fills with a type id and a user id
        // rather than the values getItemAdd puts there.
        restartableFirst(7
                ,() -> ApiService.getInstance().helpAdd(
                        item_id,
                        item_et2,
                        item_et3,
                        item_desc,
                        requestFile,
                        ctype,tag)
                , (mView, mResult) -> {mView.getResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        /*通知公告新增*/
        restartableFirst(8
                ,() -> ApiService.getInstance().NoticeAdd(
                        item_title,
                        item_desc,
                        tag)
                , (mView, mResult) -> {mView.getResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        // Id 9 sends only item_desc. Its reply goes to getResult, the same callback used by ids 5
        // to 8, 11 and 14.
        restartableFirst(9
                ,() -> ApiService.getInstance().getSign(
                        item_desc,
                        tag)
                , (mView, mResult) -> {mView.getResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        /*获取验证码*/
        restartableFirst(10
                ,() -> ApiService.getInstance().getCheakCode(
                        item_et1,
                        typeID,
                        tag)
                , (mView, mResult) -> {mView.AddResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        /*修改密码*/
        restartableFirst(11
                ,() -> ApiService.getInstance().getEditPwd(
                        item_et1,
                        item_et2,
                        item_et3,
                        typeID,
                        tag
                )
                , (mView, mResult) -> {mView.getResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        // Id 13 reads no field but tag and reports to HelpTypeResult, separately from id 3, which
        // reports to typeResult.
        restartableFirst(13
                ,() -> ApiService.getInstance().getHelpType(tag
                )
                , (mView, mResult) -> {mView.HelpTypeResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        // getNewAdd takes tag between item_et6 and ctype, whereas the other calls pass tag last.
        // item_et6 carries the image or voice value here in place of requestFile.
        restartableFirst(14
                ,() -> ApiService.getInstance().getNewAdd(item_title,item_et1,item_et2,
                        item_et3,item_et4,item_et5,item_et6,tag,ctype,pid
                )
                , (mView, mResult) -> {mView.getResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        // Id 15 reads the news id from item_et1, not from pid.
        restartableFirst(15
                ,() -> ApiService.getInstance().getNewsInfo(item_et1,tag
                )
                , (mView, mResult) -> {mView.newsInfoResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        // typeID here is the page number that toItemInfo stored.
        restartableFirst(16
                ,() -> ApiService.getInstance().getItemInfo(pid,typeID,tag
                )
                , (mView, mResult) -> {mView.iteminfoResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        // Ids 17 and 18 both read pid as a help id and differ only in the ApiService call and the
        // view callback.
        restartableFirst(17
                ,() -> ApiService.getInstance().getHelpUID(pid,tag
                )
                , (mView, mResult) -> {mView.HelpUIDResult(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
        restartableFirst(18
                ,() -> ApiService.getInstance().getHelpLog(pid,tag
                )
                , (mView, mResult) -> {mView.helpLogInfo(mResult);}
                , (mView, error) -> {mView.showError(getError(error));});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the tag the most recent public method stored. A tag that an earlier call set and
        // a later call replaced is no longer held in the field.
        ApiService.getInstance().cancelRequest(tag);
    }
    /**
     * The array is stored by reference, so changes the caller makes to it before the factory for
     * id 1 reads it reach the upload.
     */
    public void getItemImage(int tid,File[] file,String tag){
        this.typeID = tid;
        this.files = file;
        this.tag = tag;
        start(1);
    }
    /**
     * Wrapping the single file in a one-element array lets id 4 reuse the upLoaderImage call from
     * the image uploads. Its reply goes to uploadingVoice instead.
     */
    public void getItemVoice(int tid,File file,String tag){
        this.typeID = tid;
        this.files = new File[]{file};
        this.tag = tag;
        start(4);
    }
    public void getItemAdd(String item_id,String item_et1,String item_et2,
                           String item_et3,String item_et4,String item_et5,String item_et6,
                           String requestFile,String type,String tag){
        this.item_id = item_id;
        this.item_et1 = item_et1;
        this.item_et2 = item_et2;
        this.item_et3 = item_et3;
        this.item_et4 = item_et4;
        // item_et6 is set before item_et5, which has no effect because start(2) runs only after
        // every field is assigned.
        this.item_et6 = item_et6;
        this.item_et5 = item_et5;
        this.requestFile = requestFile;
        this.ctype = type;
        this.tag = tag;
        start(2);
    }
    /**
     * Sets only tag, because id 3 reads no other field.
     */
    public void getTtemType(String tag){
        this.tag = tag;
        start(3);
    }
    /**
     * imageVoice_value is stored in requestFile, which id 5 sends after item_desc.
     */
    public void toItemPaln(String item_id,String item_desc,String imageVoice_value,String tag){
        this.item_id = item_id;
        this.item_desc = item_desc;
        this.tag = tag;
        this.requestFile = imageVoice_value;
        start(5);
    }
    public void toLogAdd(String title,String desc,String imageVoice_value,String tag){
        this.item_title = title;
        this.item_desc = desc;
        this.tag = tag;
        this.requestFile = imageVoice_value;
        start(6);
    }
    /**
     * typeId goes into item_et2 and unameId into item_et3, the two slots id 7 reads.
     */
    public void toHelpAdd(String item_id,String typeId,String unameId,String item_desc,
                          String imageVoice_value,String type,String tag){
        this.item_id = item_id;
        this.item_et2 = typeId;
        this.item_et3 = unameId;
        this.item_desc = item_desc;
        this.tag = tag;
        this.ctype = type;
        this.requestFile = imageVoice_value;
        start(7);
    }
    /**
     * Only item_title, item_desc and tag are read by id 8, so the other fields keep their earlier
     * values without affecting this request.
     */
    public void getNotice(String title, String desc,String tag){

        this.item_title = title;
        this.item_desc = desc;
        this.tag = tag;
        start(8);
    }
    public void getSign(String desc,String tag){
        this.item_desc = desc;
        this.tag = tag;
        start(9);
    }
    /**
     * number goes into item_et1 and type into typeID. The reply reaches AddResult, the same view
     * method that receives results for id 2.
     */
    public void getCheakCode(String number,int type,String tag){
        this.item_et1 = number;
        this.typeID = type;
        this.tag = tag;
        start(10);
    }
    /**
     * The arguments map to item_et1, item_et2 and item_et3 in order, with type_id going into
     * typeID, matching the argument order of the id 11 call.
     */
    public void getEditPwd(String number,String code,String pwd,int type_id,String tag){
        this.item_et1 = number;
        this.item_et2 = code;
        this.item_et3 = pwd;
        this.typeID = type_id;
        this.tag = tag;
        start(11);
    }
    /**
     * Stores the same fields as getItemImage but starts id 12.
     */
    public void getNewImage(int typeID, File[] fileimage,String tag){
        this.typeID = typeID;
        this.files = fileimage;
        this.tag = tag;
        start(12);
    }
    /*获取帮扶类型*/
    public void getHelpType(String tag){
        this.tag = tag;
        start(13);
    }
    /**
     * The arguments map to fields in this order: status to item_et2, user to item_et3, push_manage
     * to item_et4, push_villager to item_et5 and news_id to pid.
     */
    public void toNewAdd(String title,String content,String status,
                         String user,String push_manage,String push_villager,String imageVoice_value,
                         String tag,String type,String news_id){
        this.item_title = title;
        this.item_et1 = content;
        this.item_et2 = status;
        this.item_et3 = user;
        this.item_et4 = push_manage;
        this.item_et5 = push_villager;
        this.item_et6 = imageVoice_value;
        this.tag = tag;
        this.ctype = type;
        this.pid = news_id;
        start(14);
    }
    /**
     * The id is stored in item_et1 because id 15 reads it from there.
     */
    public void getNewsInfo(String id,String tag){

        this.item_et1 = id;
        this.tag = tag;
        start(15);
    }
    /**
     * page is stored in typeID, which id 16 passes as its second argument after pid.
     */
    public void toItemInfo(String id,int page,String tag){
        this.pid = id;
        this.typeID = page;
        this.tag = tag;
        start(16);
    }
    /**
     * help_id goes into pid, the only field id 17 reads besides tag.
     */
    public void getHelpUID(String help_id,String tag){
        this.pid = help_id;
        this.tag = tag;
        start(17);
    }
    /**
     * Fills the same fields as getHelpUID but starts id 18, so the reply arrives at helpLogInfo.
     */
    public void gethelpLog(String help_id,String tag){
        this.pid = help_id;
        this.tag = tag;
        start(18);
    }
}
