package com.pelvolin.fupin_dy.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;
import com.android.mylibrary.utils.OkHttpClientManager;
import com.pelvolin.fupin_dy.base.BaseApiMatch;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CommentBean;
import com.pelvolin.fupin_dy.bean.CommentResult;
import com.pelvolin.fupin_dy.bean.CunWuListResult;
import com.pelvolin.fupin_dy.bean.CunWuResult;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.FeedbackInfoResult;
import com.pelvolin.fupin_dy.bean.FeedbackListResult;
import com.pelvolin.fupin_dy.bean.GetDepartmentTypeResult;
import com.pelvolin.fupin_dy.bean.HelpInfoResult;
import com.pelvolin.fupin_dy.bean.HelpListResult;
import com.pelvolin.fupin_dy.bean.HelpLogResult;
import com.pelvolin.fupin_dy.bean.HelpMenberResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.HelpUIDResult;
import com.pelvolin.fupin_dy.bean.HomeResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.ItemLabelResult;
import com.pelvolin.fupin_dy.bean.ItemListResult;
import com.pelvolin.fupin_dy.bean.LogInfoResult;
import com.pelvolin.fupin_dy.bean.LogResult;
import com.pelvolin.fupin_dy.bean.LoginListResult;
import com.pelvolin.fupin_dy.bean.MoreImageResult;
import com.pelvolin.fupin_dy.bean.MyNotileInfoResult;
import com.pelvolin.fupin_dy.bean.MyNotileResult;
import com.pelvolin.fupin_dy.bean.MyNotileSumResult;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.pelvolin.fupin_dy.bean.NewsMentResult;
import com.pelvolin.fupin_dy.bean.NoticeResult;
import com.pelvolin.fupin_dy.bean.PartyInfoResult;
import com.pelvolin.fupin_dy.bean.PartyResult;
import com.pelvolin.fupin_dy.bean.TakeCareDetailResult;
import com.pelvolin.fupin_dy.bean.TakeCareFragmentResult;
import com.pelvolin.fupin_dy.bean.TakeCareListResult;
import com.pelvolin.fupin_dy.bean.TypeResult;
import com.pelvolin.fupin_dy.bean.UpdateBean;
import com.pelvolin.fupin_dy.bean.UploadingResult;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiService extends BaseApiMatch {

    public static ApiService mInstance;

    //对api进行操作---》构造函数私有化（单例模式）
    private ApiService() {
    }

    //单例模式
    public static ApiService getInstance() {
        if (mInstance == null) {
            synchronized (ApiService.class) {
                if (mInstance == null) {
                    mInstance = new ApiService();
                }
            }
        }
        return mInstance;
    }

    public Observable<LoginListResult> getLogin(String userName, String password, String coord, String p) {
        String method = "com.official.login";
        initCommonParams(method);
        mParams.put("mobile", userName);
        mParams.put("password", password);
        mParams.put("coord", coord);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, LoginListResult.class));

    }

    //取消请求的方法
    public void cancelRequest(String p) {
        OkHttpClientManager.cancelTag(p);
    }

    //设置map型的参数
    private Observable<String> makeObservable(Map<String, String> params, final String p) {
        // mParams is shared by every request: each one keeps its own copy.
        final Map<String, String> map = new TreeMap<>(params);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Response response = null;
                try {
                    Log.e("post----+-----:", map.keySet().toString());
                    response = OkHttpClientManager.getInstance().getPostDelegate().post(ApiConfig.getApiUrl(), map, p);
                    int code = response.code();
                    Log.e("code-----+---:", "" + code);
                    // Only a 200 body is read (which closes it); any other is closed unread, so
                    // its connection goes back to the pool.
                    if (code != 200) {
                        response.body().close();
                    }
                    switch (code) {
                        case 200: {
                            String result = response.body().string();
                            Log.e("Result-----+---:", result);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                            break;
                        }
                        case 404: {
                            subscriber.onError(new ServerErrorException());
                            break;
                        }
                        case 500: {
                            subscriber.onError(new ServerErrorException());
                            break;
                        }
                        default: {
                            subscriber.onError(new NetworkUnknownException());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    //带文件上传的请求
    private Observable<String> makeObservable(Map<String, String> params, final File files[], final String p) {
        // mParams is shared by every request: each one keeps its own copy.
        final Map<String, String> map = new TreeMap<>(params);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Response response = null;
                try {
                    response = OkHttpClientManager.getInstance()._getUploadDelegate().post(ApiConfig.getApiUrl(), "file[]", files, map, p);
                    int code = response.code();
                    if (code != 200) {
                        response.body().close();
                    }
                    switch (code) {
                        case 200: {
                            String result = response.body().string();
                            Log.e("file Result====:",result.toString());
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                            break;
                        }
                        case 404: {
                            subscriber.onError(new ServerErrorException());
                            break;
                        }
                        case 500: {
                            subscriber.onError(new ServerErrorException());
                            break;
                        }
                        default: {
                            subscriber.onError(new NetworkUnknownException());
                        }
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }


    //退出登录--功能接口
    public Observable<BeanResult> getLogOut(String p) {
        String method = "com.official.logout";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //首页
    public Observable<HomeResult> getHomeResult(String p) {
        String method = "com.official.index";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HomeResult.class));
    }

    //扶贫类型
    public Observable<ItemLabelResult> getItemLabel(String p) {
        String method = "com.official.project.type";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, ItemLabelResult.class));
    }

    //icon下边的某一类扶贫项目--列表
    public Observable<ItemListResult> getItemList(String type_id, int item_type, String p) {
        String method = "com.official.project.index";
        initCommonParams(method);
        mParams.put("type_id", type_id);
        mParams.put("page", item_type + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, ItemListResult.class));
    }

    //扶贫项目详情
    public Observable<ItemInfoResult> getItemInfo(String type_id, int item_type, String p) {
        String method = "com.official.project.detail";
        initCommonParams(method);
        mParams.put("project_id", type_id);
        mParams.put("page", item_type + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, ItemInfoResult.class));
    }

    // 上传单个图片
    public Observable<UploadingResult> upLoaderImage(int user_id, File[] files, String p) {
        String method = "com.official.upload";
        initCommonParams(method);
        mParams.put("type_id", user_id + "");
        return makeObservable(mParams, files, p).map(s -> JSON.parseObject(s, UploadingResult.class));
    }

    //图片集合上传
    public Observable<MoreImageResult> upLoaderImage2(File[] files, String p) {
        String method = "com.official.uploadmore";
        initCommonParams(method);
        Log.e("tupian上传", "shangchuantupian");
        return makeObservable(mParams, files, p).map(s -> JSON.parseObject(s, MoreImageResult.class));
    }

    //扶贫关爱列表
    public Observable<TakeCareListResult> takeCareList(String page, String recogniser_id, String type, String p) {
        String method = "com.official.assist.index";
        initCommonParams(method);
        mParams.put("page", page);
        mParams.put("recogniser_id", recogniser_id);
        mParams.put("type", type);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, TakeCareListResult.class));
    }

    //需要帮扶详情
    public Observable<NeedHelpDetailResult> getNeedDetail(String type, String p) {
        String method = "com.official.assist.info";
        initCommonParams(method);
        mParams.put("assist_id", type);

        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, NeedHelpDetailResult.class));
    }

    //评分接口
    public Observable<EmptyResult> getAssist_rate(String id, String type, String content, String p) {
        String method = "com.official.assist.rate";
        initCommonParams(method);
        mParams.put("id", id);
        mParams.put("type", type);
        mParams.put("content", content);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, EmptyResult.class));
    }

    //扶贫关爱列表----帮扶详情
    public Observable<TakeCareFragmentResult> getTakeCareDetail(String page, String assist_id, String p) {
        String method = "com.official.assist.helplist";
        initCommonParams(method);
        mParams.put("page", page);
        mParams.put("assist_id", assist_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, TakeCareFragmentResult.class));
    }

    //扶贫关爱详情界面
    public Observable<TakeCareDetailResult> getTakeCareDetail1(String help_info_id, String p) {
        String method = "com.official.assist.helpinfo";
        initCommonParams(method);
        mParams.put("help_info_id", help_info_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, TakeCareDetailResult.class));
    }

    //添加扶贫资讯项目
    public Observable<BeanResult> itemAdd(String item_id, String item_et1, String item_et2, String item_et3, String item_et4, String item_et5, String item_et6, String requestFile, String type, String p) {
        if (TextUtils.equals(type, "0")) {
            String method = "com.official.project.add";
            initCommonParams(method);
        } else {
            String method = "com.official.project.edit";
            initCommonParams(method);
            mParams.put("project_id", item_id);
        }
        mParams.put("topic", item_et1);
        mParams.put("type_id", item_et3);
        mParams.put("desc", item_et2);
        mParams.put("help_count", item_et4);
        mParams.put("duty_user", item_et5);
        mParams.put("fileurl", requestFile);
        mParams.put("money", item_et6);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //项目中的类型
    public Observable<TypeResult> itemType(String p) {
        String method = "com.official.project.type";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, TypeResult.class));
    }

    //item的汇总
    public Observable<CunWuResult> getCunWuResult(String p) {
        String method = "com.official.summary";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, CunWuResult.class));
    }

    //工作日记列表
    public Observable<LogResult> getLogList(String page, String p) {
        String method = "com.official.log.list";
        initCommonParams(method);
        mParams.put("page", page);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, LogResult.class));
    }

    //工作日记详情
    public Observable<LogInfoResult> getLogInfo(String helper_id, String p) {
        String method = "com.official.log.detail";
        initCommonParams(method);
        mParams.put("log_id", helper_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, LogInfoResult.class));
    }

    //被标记户列表
    public Observable<CunWuListResult> getCunWuListResult(String keywords, String item_id, int item_type, String p) {
        String method = "com.official.recogniser.list";
        initCommonParams(method);
        mParams.put("page", item_type + "");
        mParams.put("keywords", keywords);
        mParams.put("recogniser_type", item_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, CunWuListResult.class));
    }

    //项目资金的修改
    public Observable<BeanResult> getInfoMoney(String money, String tomoney, String item_id, String p) {
        String method = "com.official.project.updatemoney";
        initCommonParams(method);
        mParams.put("project_id", item_id);
        mParams.put("money", money);
        mParams.put("money_use", tomoney);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //项目完结的接口
    public Observable<BeanResult> getStopItem(String type_id, String p) {
        String method = "com.official.project.over";
        initCommonParams(method);
        mParams.put("project_id", type_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //项目进度的添加
    public Observable<BeanResult> itemPaln(String item_id, String item_desc, String requestFile, String p) {
        String method = "com.official.project.update";
        initCommonParams(method);
        mParams.put("project_id", item_id);
        mParams.put("content", item_desc);
        mParams.put("fileurl", requestFile);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //工作日记添加
    public Observable<BeanResult> logAdd(String item_title, String item_desc, String requestFile, String p) {
        String method = "com.official.log.add";
        initCommonParams(method);
        mParams.put("log_topic", item_title);
        mParams.put("log_content", item_desc);
        mParams.put("fileurl", requestFile);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //被标记户的详情
    public Observable<HelpInfoResult> getHelpInfoResult(String item_id, int item_type, String p) {
        String method = "com.official.recogniser.detail";
        initCommonParams(method);
        mParams.put("recogniser_id", item_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpInfoResult.class));
    }

    //帮扶记录的新增
    public Observable<BeanResult> helpAdd(String item_id, String item_et2, String item_et3, String item_desc, String requestFile, String type, String p) {
        if (TextUtils.equals(type, "edit")) {
            String method = "com.official.recogniser.helpedit";
            initCommonParams(method);
            mParams.put("help_id", item_id);
        } else {
            String method = "com.official.recogniser.help";
            initCommonParams(method);
            mParams.put("recogniser_id", item_id);
        }
        mParams.put("help_type", item_et2);
        mParams.put("help_fmily", item_et3);
        mParams.put("help_content", item_desc);
        mParams.put("fileurl", requestFile);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //扶贫责任人的新增----扶贫关爱
    public Observable<EmptyResult> assistAdd(String content, String help_type, String department, String personid, String thumb, String help_edit_name, String help_edit_age, String p) {
        String method = "com.official.assist.add";
        initCommonParams(method);
        mParams.put("content", content);
        mParams.put("help_type", help_type);
        mParams.put("department", department);
        mParams.put("person", personid);
        mParams.put("thumb", thumb);
        mParams.put("help_name", help_edit_name);
        mParams.put("age", help_edit_age);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, EmptyResult.class));
    }

    public Observable<EmptyResult> changeAdd(String id, String content, String help_type, String department, String person, String thumb, String help_edit_name, String help_edit_age, String p) {
        String method = "com.official.assist.edit";
        initCommonParams(method);
        mParams.put("id", id);
        mParams.put("content", content);
        mParams.put("help_type", help_type);
        mParams.put("department", department);
        mParams.put("person", person);
        mParams.put("thumb", thumb);
        mParams.put("age", help_edit_age);
        mParams.put("help_name", help_edit_name);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, EmptyResult.class));
    }

    //修改密码的接口
    public Observable<BeanResult> myEditPS(String key1, String key2, String key3, String p) {
        String method = "com.official.updatepassword";
        initCommonParams(method);
        mParams.put("old_password", key1);
        mParams.put("new_password", key2);
        mParams.put("new_password_again", key3);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    public Observable<BeanResult> editUser(String image, String p) {
        String method = "com.official.userinfo";
        initCommonParams(method);
        mParams.put("field_name", "head_icon");
        mParams.put("field_value", image);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //讨论评论
    public Observable<CommentResult> getCommentList(String type_id, String tid, int item_type, String p) {
        String method = "com.official.comment.list";
        initCommonParams(method);
        mParams.put("comment_type", type_id);
        mParams.put("ext_id", tid);
        mParams.put("page", item_type + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, CommentResult.class));
    }

    //版本更新接口
    public Observable<UpdateBean> getAPK(String p) {
        String method = "com.official.version";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, UpdateBean.class));
    }

    //乡镇资讯列表
    public Observable<NewsListResult> getMyNewList(int item_type, String p) {
        String method = "com.official.news.index";
        initCommonParams(method);
        mParams.put("page", item_type + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, NewsListResult.class));
    }

    //乡镇资讯详情
    public Observable<NewsInfoResult> getNewsInfo(String pid, String p) {
        String method = "com.official.news.detail";
        initCommonParams(method);
        mParams.put("news_id", pid);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, NewsInfoResult.class));
    }

    //资讯  讨论
    public Observable<NewsListResult> getNewsList(int item_type, String p) {
        String method = "com.official.index";
        initCommonParams(method);
        mParams.put("page", item_type + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, NewsListResult.class));
    }

    //添加通知
    public Observable<BeanResult> NoticeAdd(String item_title, String item_desc, String p) {
        String method = "com.official.notice.add";
        initCommonParams(method);
        mParams.put("not_topic", item_title);
        mParams.put("not_content", item_desc);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    public Observable<BeanResult> getSign(String desc, String p) {
        String method = "com.official.sign.sign";
        initCommonParams(method);
        mParams.put("coord", desc);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //反馈列表
    public Observable<FeedbackListResult> getFeedbackList(String item_id, int item_type, String p) {
        String method = "com.official.appeal.index";
        initCommonParams(method);
        mParams.put("page", item_type + "");
        mParams.put("status", item_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, FeedbackListResult.class));
    }

    //获取验证码
    public Observable<BeanResult> getCheakCode(String item_et1, int id, String p) {
        String method = "com.official.code";
        initCommonParams(method);
        mParams.put("mobile", item_et1);
        mParams.put("type", id + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //修改密码or找回密码
    public Observable<BeanResult> getEditPwd(String item_et1, String item_et2, String item_et3, int id, String p) {
        if (id == 2) {
            String method = "com.official.updatepassword";
            initCommonParams(method);
        } else {
            String method = "com.official.forgetpassword";
            initCommonParams(method);
        }
        mParams.put("mobile", item_et1);
        mParams.put("code", item_et2);
        mParams.put("new_password", item_et3);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //乡镇被帮扶户详情编辑
    public Observable<BeanResult> getHelpInfoEdit(String help_id, String et1, String et3, String et4, String et5, String et6, String et7, String et8, String et9, String et11, String et12, String p) {
        String method = "com.official.recogniser.edit";
        initCommonParams(method);
        mParams.put("recogniser_id", help_id);//被帮扶人id
        mParams.put("mobile", et1);//移动电话
        mParams.put("address", et3);//家庭地址
        mParams.put("income", et4);//年平均收入
        mParams.put("income_source", et5);//收入来源
        mParams.put("year_subsidy_money", et6);//年享受补助金额
        mParams.put("from_poverty_money", et7);//脱贫收入
        mParams.put("live_condition", et8);//居住条件
        mParams.put("help_man", et9);//结对帮扶人
        mParams.put("help_man_mobile", et11);//结对帮扶人电话
        mParams.put("help_plan", et12);//脱贫计划
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //乡镇反馈详情
    public Observable<FeedbackInfoResult> getFeedbackInfoEdit(String appeal_id, String p) {
        String method = "com.official.appeal.detail";
        initCommonParams(method);
        mParams.put("appeal_id", appeal_id);//乡镇反馈id
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, FeedbackInfoResult.class));
    }

    //通知列表
    public Observable<NoticeResult> getNoticeList(int pid, String p) {
        String method = "com.official.notice.index";
        initCommonParams(method);
        mParams.put("page", pid + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, NoticeResult.class));
    }

    //反馈编辑
    public Observable<BeanResult> getFinfoInfoEdit(String pid, String dept, String state, String et2, String p) {

        String method = "com.official.appeal.edit";
        initCommonParams(method);
        mParams.put("appeal_id", pid);//乡镇反馈id
        mParams.put("appeal_dept", dept);//部门
        mParams.put("appeal_result", state);//反馈理由
        mParams.put("appeal_answer", et2);//处理意见
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //帮扶责任人类型
    public Observable<HelpTypeResult> getHelpType(String p) {
        String method = "com.official.recogniser.helptype";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }

    //帮扶关爱部门
    public Observable<GetDepartmentTypeResult> getDepartmentTypeResult(String p) {
        String method = "com.official.assist.department";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, GetDepartmentTypeResult.class));
    }

    //资讯的新增或编辑
    public Observable<BeanResult> getNewAdd(String item_title, String item_et1, String item_et2, String item_et3, String item_et4, String item_et5, String item_et6, String p, String type, String typeid) {
        if (TextUtils.equals(type, "edit")) {
            String method = "com.official.news.edit";
            initCommonParams(method);
        } else {
            String method = "com.official.news.add";
            initCommonParams(method);
        }
        if (!TextUtils.isEmpty(typeid)) {
            mParams.put("news_id", "" + typeid);
        }

        mParams.put("topic", item_title);//标题
        mParams.put("content", item_et1);//内容
        mParams.put("status", item_et2);//状态
        mParams.put("duty_user", item_et3);//责任人
        mParams.put("fileurl", item_et6);//图片地址
        mParams.put("push_manage", item_et4);//推送给乡镇管理员
        mParams.put("push_villager", item_et5);//推送给村民
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //资讯讨论
    public Observable<NewsMentResult> getNewsMent(String pid, int item_type, String p) {
        String method = "com.official.news.commentlist";
        initCommonParams(method);
        mParams.put("page", item_type + "");
        mParams.put("news_id", pid);

        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, NewsMentResult.class));
    }

    //标记为帮扶对象的选项卡
    public Observable<HelpTypeResult> getTab(String p) {
        String method = "com.official.recogniser.type";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }

    //政策类型列表
    public Observable<PartyResult> getPartyList(String item_id, int type, String p) {
        String method = "com.official.article.list";
        initCommonParams(method);
        mParams.put("page", type + "");
        mParams.put("type", item_id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, PartyResult.class));
    }

    //政策去详情列表
    public Observable<PartyInfoResult> getPartyInfo(String pid, String p) {
        String method = "com.official.article.detail";
        initCommonParams(method);
        mParams.put("article_id", pid);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, PartyInfoResult.class));
    }

    //我的通知----列表
    public Observable<MyNotileResult> getMyNotileList(int pid, String p) {
        String method = "com.official.message.messagelist";
        initCommonParams(method);
        mParams.put("page", pid + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, MyNotileResult.class));
    }

    //我的通知  的详情
    public Observable<MyNotileInfoResult> getMyNotileInfo(String pid, String p) {
        String method = "com.official.message.detail";
        initCommonParams(method);
        mParams.put("send_id", pid + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, MyNotileInfoResult.class));
    }

    //我的通知 未读信息数量
    public Observable<MyNotileSumResult> getMyNotileSum(String p) {
        String method = "com.official.message.messagenum";
        initCommonParams(method);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, MyNotileSumResult.class));
    }

    //我的通知回复
    public Observable<BeanResult> getReply(String pid, String item_et1, String p) {
        String method = "com.official.message.reply";
        initCommonParams(method);
        mParams.put("notice_id", pid);
        mParams.put("content", item_et1);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //讨论评论的提交
    public Observable<CommentBean> getCommentAdd(String typeId, String tid, String id, String item_et1, String p) {

        String method = "com.official.comment.add";
        initCommonParams(method);
        mParams.put("comment_type", typeId);
        mParams.put("ext_id", tid);
        mParams.put("comment_id", id);
        mParams.put("content", item_et1);
        mParams.put("status", "1");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, CommentBean.class));
    }


    //项目进度删除    和  项目删除
    public Observable<BeanResult> getDeleteItem(String id, String type_id, String p) {
        if (TextUtils.equals(type_id, "0")) {
            String method = "com.official.project.del";
            initCommonParams(method);
            mParams.put("project_id", id);
        } else {
            String method = "com.official.project.delprojectitem";
            initCommonParams(method);
            mParams.put("item_id", id);
        }
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //删除工作日记
    public Observable<BeanResult> getDelLog(String pid, String p) {
        String method = "com.official.log.del";
        initCommonParams(method);
        mParams.put("log_id", pid);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //删除帮扶记录
    public Observable<BeanResult> getDelHelp(String pid, String p) {
        String method = "com.official.recogniser.delhelp";
        initCommonParams(method);
        mParams.put("help_id", pid);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //编辑家庭成员
    public Observable<BeanResult> editHelpFamily(String id, String name, String type, String age, String heath, String p) {
        String method = "com.official.recogniser.editfamily";
        initCommonParams(method);
        mParams.put("family_id", id);
        mParams.put("family_name", name);
        mParams.put("family_relationship", type);
        mParams.put("family_age", age);
        mParams.put("family_health", heath);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //被标记的贫困户家庭成员
    public Observable<HelpMenberResult> getHelpMember(String id, String p) {
        String method = "com.official.recogniser.family";
        initCommonParams(method);
        mParams.put("recogniser_id", id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpMenberResult.class));
    }

    //被标记的贫困户的帮扶记录列表
    public Observable<HelpListResult> getHelpList(String id, String tpe, int item_type, String p) {
        String method = "com.official.recogniser.helplist";
        initCommonParams(method);
        mParams.put("recogniser_id", id);
        mParams.put("help_type", tpe);
        mParams.put("page", item_type + "");
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpListResult.class));
    }

    //被标记的贫困户的家庭成员uid
    public Observable<HelpUIDResult> getHelpUID(String id, String p) {
        String method = "com.official.recogniser.helpfamily";
        initCommonParams(method);
        mParams.put("recogniser_id", id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpUIDResult.class));
    }

    //贫困户的帮扶记录
    public Observable<HelpLogResult> getHelpLog(String id, String p) {
        String method = "com.official.recogniser.helpdetail";
        initCommonParams(method);
        mParams.put("help_id", id);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpLogResult.class));
    }

    //项目数量
    public Observable<HelpTypeResult> getHelpTypeSum(String type, String p) {
        String method = "com.official.recogniser.typecount";
        initCommonParams(method);
        mParams.put("recogniser_id", type);
        return makeObservable(mParams, p).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }
}
