/*
 * Wraps each server action as an RxJava Observable that posts a form to the single URL from
 * ApiConfig.getApiUrl() and parses the JSON reply into a result bean with fastjson. Every public
 * request method first calls the inherited initCommonParams with a dotted method name, then puts
 * its own fields into the inherited shared map mParams, and hands that map to one of the two
 * makeObservable overloads. Those overloads copy the map at once, so a later request can refill
 * mParams without changing a request already built. Nothing is sent until the Observable is
 * subscribed: the call runs on the computation scheduler and its result arrives on the Android
 * main thread. The tag given to each method is passed through to OkHttpClientManager, so
 * cancelRequest can target those calls.
 */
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

/**
 * Singleton reached through getInstance. Apart from mInstance it keeps no state of its own; it
 * builds each request in the mParams map and initCommonParams inherited from BaseApiMatch.
 */
public class ApiService extends BaseApiMatch {

    /**
     * Created lazily by getInstance and null until its first call. After that, getInstance returns
     * this same object.
     */
    public static ApiService mInstance;

    //对api进行操作---》构造函数私有化（单例模式）
    private ApiService() {
    }

    //单例模式
    public static ApiService getInstance() {
        // The outer null test skips the lock once the instance exists. The inner test, made while
        // holding the lock, stops a thread that waited on the lock from building a second instance
        // after another thread already built one.
        if (mInstance == null) {
            synchronized (ApiService.class) {
                if (mInstance == null) {
                    mInstance = new ApiService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sends mobile, password and coord under com.official.login and parses the reply as
     * LoginListResult. Like every method here it returns a cold Observable: the login is sent only
     * when a caller subscribes, and each extra subscription sends it again.
     */
    public Observable<LoginListResult> getLogin(String userName, String password, String coord, String tag) {
        String method = "com.official.login";
        initCommonParams(method);
        mParams.put("mobile", userName);
        mParams.put("password", password);
        mParams.put("coord", coord);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, LoginListResult.class));

    }

    //取消请求的方法
    public void cancelRequest(String tag) {
        // Cancels, through OkHttpClientManager, the calls that were posted with this tag. Callers
        // must pass the same tag they gave to the request method.
        OkHttpClientManager.cancelTag(tag);
    }

    //设置map型的参数
    private Observable<String> makeObservable(Map<String, String> params, final String tag) {
        // mParams is shared by every request: each one keeps its own copy.
        final Map<String, String> map = new TreeMap<>(params);
        // Observable.create defers the body to subscription time, so each subscription performs
        // one POST of the copied map. Because the copy is a TreeMap, keys are sent and logged in
        // sorted order; among the login keys, for example, coord comes before mobile and password.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The POST below blocks, but it runs on Schedulers.computation, and observeOn then
                // delivers every event on the Android main thread, so subscribers can update views
                // from their callbacks.
                Response response = null;
                try {
                    Log.e("post----+-----:", map.keySet().toString());
                    // Any exception thrown by the post, for example an IOException, skips the
                    // status handling and goes to the catch below.
                    response = OkHttpClientManager.getInstance().getPostDelegate().post(ApiConfig.getApiUrl(), map, tag);
                    int code = response.code();
                    Log.e("code-----+---:", "" + code);
                    // Only a 200 body is read (which closes it); any other is closed unread, so
                    // its connection goes back to the pool.
                    if (code != 200) {
                        response.body().close();
                    }
                    // Each status leads to exactly one terminal event. 200 emits the body text and
                    // then completes; 404 and 500 both fail with ServerErrorException; any other
                    // code, such as 302 or 403, fails with NetworkUnknownException.
                    switch (code) {
                        case 200: {
                            // string() reads and closes the body. If reading fails, the exception
                            // reaches the catch, so onError is sent instead of onNext.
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
                    // The failure is logged and then passed on as it is, not wrapped in
                    // ServerErrorException or NetworkUnknownException.
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    //带文件上传的请求
    private Observable<String> makeObservable(Map<String, String> params, final File files[], final String tag) {
        // mParams is shared by every request: each one keeps its own copy.
        final Map<String, String> map = new TreeMap<>(params);
        // Same lifecycle, schedulers and status handling as the form-only overload, but the
        // request goes through the upload delegate. The files go under the part name file[] and
        // the copied map supplies the other form fields.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Response response = null;
                try {
                    // Only the map is copied. The files array is captured by reference, so
                    // changing its entries before subscription changes what is uploaded.
                    response = OkHttpClientManager.getInstance()._getUploadDelegate().post(ApiConfig.getApiUrl(), "file[]", files, map, tag);
                    int code = response.code();
                    // As in the form-only overload, a non-200 body is closed unread before the
                    // status is examined.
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
                    // Unlike the form-only overload, this path sends the exception to onError
                    // without printing its stack trace.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }


    //退出登录--功能接口
    public Observable<BeanResult> getLogOut(String tag) {
        // Adds no fields beyond those set by initCommonParams and parses the reply as BeanResult.
        String method = "com.official.logout";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //首页
    public Observable<HomeResult> getHomeResult(String tag) {
        // Adds no fields of its own. getNewsList calls this same com.official.index method but
        // adds a page and parses the reply as NewsListResult instead of HomeResult.
        String method = "com.official.index";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HomeResult.class));
    }

    //扶贫类型
    public Observable<ItemLabelResult> getItemLabel(String tag) {
        // Uses the same com.official.project.type method as itemType. Only the reply bean differs:
        // ItemLabelResult here, TypeResult there.
        String method = "com.official.project.type";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, ItemLabelResult.class));
    }

    //icon下边的某一类扶贫项目--列表
    public Observable<ItemListResult> getItemList(String type_id, int page, String tag) {
        // The int page is sent as text, so page 3 goes out as "3"; type_id is sent unchanged.
        String method = "com.official.project.index";
        initCommonParams(method);
        mParams.put("type_id", type_id);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, ItemListResult.class));
    }

    //扶贫项目详情
    public Observable<ItemInfoResult> getItemInfo(String project_id, int page, String tag) {
        // Sends project_id together with a page converted to text, and parses the reply as
        // ItemInfoResult.
        String method = "com.official.project.detail";
        initCommonParams(method);
        mParams.put("project_id", project_id);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, ItemInfoResult.class));
    }

    // 上传单个图片
    public Observable<UploadingResult> upLoaderImage(int type_id, File[] files, String tag) {
        // The int type_id becomes text before posting, so 2 is sent as "2". The files go through
        // the multipart overload.
        String method = "com.official.upload";
        initCommonParams(method);
        mParams.put("type_id", type_id + "");
        return makeObservable(mParams, files, tag).map(s -> JSON.parseObject(s, UploadingResult.class));
    }

    //图片集合上传
    public Observable<MoreImageResult> upLoaderImage2(File[] files, String tag) {
        // Posts the files with no fields beyond those from initCommonParams. The log line only
        // marks that the upload request was built.
        String method = "com.official.uploadmore";
        initCommonParams(method);
        Log.e("tupian上传", "shangchuantupian");
        return makeObservable(mParams, files, tag).map(s -> JSON.parseObject(s, MoreImageResult.class));
    }

    //扶贫关爱列表
    public Observable<TakeCareListResult> takeCareList(String page, String recogniser_id, String type, String tag) {
        // All three fields are passed through unchanged, so page must already be text such as "1".
        String method = "com.official.assist.index";
        initCommonParams(method);
        mParams.put("page", page);
        mParams.put("recogniser_id", recogniser_id);
        mParams.put("type", type);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, TakeCareListResult.class));
    }

    //需要帮扶详情
    public Observable<NeedHelpDetailResult> getNeedDetail(String assist_id, String tag) {
        // Sends the single assist_id and parses the reply as NeedHelpDetailResult.
        String method = "com.official.assist.info";
        initCommonParams(method);
        mParams.put("assist_id", assist_id);

        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NeedHelpDetailResult.class));
    }

    //评分接口
    public Observable<EmptyResult> getAssist_rate(String id, String type, String content, String tag) {
        // Sends id, type and content unchanged and parses the reply as EmptyResult, not
        // BeanResult.
        String method = "com.official.assist.rate";
        initCommonParams(method);
        mParams.put("id", id);
        mParams.put("type", type);
        mParams.put("content", content);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, EmptyResult.class));
    }

    //扶贫关爱列表----帮扶详情
    public Observable<TakeCareFragmentResult> getTakeCareDetail(String page, String assist_id, String tag) {
        // Sends a text page and the assist_id whose entries are listed; the reply is parsed as
        // TakeCareFragmentResult.
        String method = "com.official.assist.helplist";
        initCommonParams(method);
        mParams.put("page", page);
        mParams.put("assist_id", assist_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, TakeCareFragmentResult.class));
    }

    //扶贫关爱详情界面
    public Observable<TakeCareDetailResult> getTakeCareDetail1(String help_info_id, String tag) {
        // Sends help_info_id alone and parses the reply as TakeCareDetailResult.
        String method = "com.official.assist.helpinfo";
        initCommonParams(method);
        mParams.put("help_info_id", help_info_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, TakeCareDetailResult.class));
    }

    //添加扶贫资讯项目
    public Observable<BeanResult> itemAdd(String project_id, String topic, String desc, String type_id, String help_count, String duty_user, String money, String requestFile, String type, String tag) {
        // type "0" selects com.official.project.add. Any other value selects
        // com.official.project.edit and also sends project_id; null falls into this edit branch
        // because TextUtils.equals(null, "0") is false. The puts after the branch run in both
        // cases, so add and edit send the same topic, type_id, desc, help_count, duty_user,
        // fileurl and money.
        if (TextUtils.equals(type, "0")) {
            String method = "com.official.project.add";
            initCommonParams(method);
        } else {
            String method = "com.official.project.edit";
            initCommonParams(method);
            mParams.put("project_id", project_id);
        }
        mParams.put("topic", topic);
        mParams.put("type_id", type_id);
        mParams.put("desc", desc);
        mParams.put("help_count", help_count);
        mParams.put("duty_user", duty_user);
        mParams.put("fileurl", requestFile);
        mParams.put("money", money);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //项目中的类型
    public Observable<TypeResult> itemType(String tag) {
        // Same server method as getItemLabel; the reply is parsed as TypeResult.
        String method = "com.official.project.type";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, TypeResult.class));
    }

    //item的汇总
    public Observable<CunWuResult> getCunWuResult(String tag) {
        // Adds no fields of its own and parses the reply as CunWuResult.
        String method = "com.official.summary";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CunWuResult.class));
    }

    //工作日记列表
    public Observable<LogResult> getLogList(String page, String tag) {
        // Here page is already a String, unlike the int page taken by getItemList.
        String method = "com.official.log.list";
        initCommonParams(method);
        mParams.put("page", page);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, LogResult.class));
    }

    //工作日记详情
    public Observable<LogInfoResult> getLogInfo(String log_id, String tag) {
        // Fetches one log by log_id.
        String method = "com.official.log.detail";
        initCommonParams(method);
        mParams.put("log_id", log_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, LogInfoResult.class));
    }

    //被标记户列表
    public Observable<CunWuListResult> getCunWuListResult(String keywords, String recogniser_type, int page, String tag) {
        // The int page is converted to text. keywords and recogniser_type are sent unchanged, so
        // an empty keywords string goes out empty.
        String method = "com.official.recogniser.list";
        initCommonParams(method);
        mParams.put("page", page + "");
        mParams.put("keywords", keywords);
        mParams.put("recogniser_type", recogniser_type);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CunWuListResult.class));
    }

    //项目资金的修改
    public Observable<BeanResult> getInfoMoney(String money, String tomoney, String project_id, String tag) {
        // The tomoney argument is sent under the key money_use, while money keeps its own key.
        String method = "com.official.project.updatemoney";
        initCommonParams(method);
        mParams.put("project_id", project_id);
        mParams.put("money", money);
        mParams.put("money_use", tomoney);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //项目完结的接口
    public Observable<BeanResult> getStopItem(String project_id, String tag) {
        // Sends only project_id to com.official.project.over.
        String method = "com.official.project.over";
        initCommonParams(method);
        mParams.put("project_id", project_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //项目进度的添加
    public Observable<BeanResult> itemPaln(String project_id, String content, String requestFile, String tag) {
        // Sends the given content and the requestFile string, under content and fileurl, for
        // project_id.
        String method = "com.official.project.update";
        initCommonParams(method);
        mParams.put("project_id", project_id);
        mParams.put("content", content);
        mParams.put("fileurl", requestFile);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //工作日记添加
    public Observable<BeanResult> logAdd(String title, String content, String requestFile, String tag) {
        // Argument names differ from the keys sent: title becomes log_topic, content becomes
        // log_content and requestFile becomes fileurl.
        String method = "com.official.log.add";
        initCommonParams(method);
        mParams.put("log_topic", title);
        mParams.put("log_content", content);
        mParams.put("fileurl", requestFile);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //被标记户的详情
    public Observable<HelpInfoResult> getHelpInfoResult(String recogniser_id, int page, String tag) {
        // Sends recogniser_id under com.official.recogniser.detail and parses the reply as
        // HelpInfoResult.
        String method = "com.official.recogniser.detail";
        initCommonParams(method);
        mParams.put("recogniser_id", recogniser_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpInfoResult.class));
    }

    //帮扶记录的新增
    public Observable<BeanResult> helpAdd(String id, String help_type, String help_family, String content, String requestFile, String type, String tag) {
        // type "edit" selects com.official.recogniser.helpedit and sends id as help_id. Any other
        // value, null included, selects com.official.recogniser.help and sends the same id as
        // recogniser_id. The four puts after the branch run in both cases.
        if (TextUtils.equals(type, "edit")) {
            String method = "com.official.recogniser.helpedit";
            initCommonParams(method);
            mParams.put("help_id", id);
        } else {
            String method = "com.official.recogniser.help";
            initCommonParams(method);
            mParams.put("recogniser_id", id);
        }
        mParams.put("help_type", help_type);
        mParams.put("help_fmily", help_family);
        mParams.put("help_content", content);
        mParams.put("fileurl", requestFile);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //扶贫责任人的新增----扶贫关爱
    public Observable<EmptyResult> assistAdd(String content, String help_type, String department, String personid, String thumb, String help_edit_name, String help_edit_age, String tag) {
        // personid is sent under person, and help_edit_name and help_edit_age under help_name and
        // age. The reply is parsed as EmptyResult.
        String method = "com.official.assist.add";
        initCommonParams(method);
        mParams.put("content", content);
        mParams.put("help_type", help_type);
        mParams.put("department", department);
        mParams.put("person", personid);
        mParams.put("thumb", thumb);
        mParams.put("help_name", help_edit_name);
        mParams.put("age", help_edit_age);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, EmptyResult.class));
    }

    /**
     * Sends the same fields as assistAdd plus id, posted to com.official.assist.edit rather than
     * com.official.assist.add.
     */
    public Observable<EmptyResult> changeAdd(String id, String content, String help_type, String department, String person, String thumb, String help_edit_name, String help_edit_age, String tag) {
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
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, EmptyResult.class));
    }

    //修改密码的接口
    public Observable<BeanResult> myEditPS(String old_password, String new_password, String new_password_again, String tag) {
        // Uses com.official.updatepassword, as getEditPwd does when its type is 2. This variant
        // sends old_password and the new password twice, where getEditPwd sends mobile and code.
        String method = "com.official.updatepassword";
        initCommonParams(method);
        mParams.put("old_password", old_password);
        mParams.put("new_password", new_password);
        mParams.put("new_password_again", new_password_again);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**
     * field_name is fixed to head_icon, so this method can only set that one field, giving it the
     * value image.
     */
    public Observable<BeanResult> editUser(String image, String tag) {
        String method = "com.official.userinfo";
        initCommonParams(method);
        mParams.put("field_name", "head_icon");
        mParams.put("field_value", image);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //讨论评论
    public Observable<CommentResult> getCommentList(String comment_type, String ext_id, int page, String tag) {
        // Sends comment_type and ext_id unchanged and the int page as text.
        String method = "com.official.comment.list";
        initCommonParams(method);
        mParams.put("comment_type", comment_type);
        mParams.put("ext_id", ext_id);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CommentResult.class));
    }

    //版本更新接口
    public Observable<UpdateBean> getAPK(String tag) {
        // Adds no fields of its own; the reply is parsed as UpdateBean.
        String method = "com.official.version";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, UpdateBean.class));
    }

    //乡镇资讯列表
    public Observable<NewsListResult> getMyNewList(int page, String tag) {
        // Paged list request; page 1 is sent as "1".
        String method = "com.official.news.index";
        initCommonParams(method);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsListResult.class));
    }

    //乡镇资讯详情
    public Observable<NewsInfoResult> getNewsInfo(String pid, String tag) {
        // The pid argument is sent under the key news_id.
        String method = "com.official.news.detail";
        initCommonParams(method);
        mParams.put("news_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsInfoResult.class));
    }

    //资讯  讨论
    public Observable<NewsListResult> getNewsList(int page, String tag) {
        // Same com.official.index method as getHomeResult, with a page added and a different reply
        // bean.
        String method = "com.official.index";
        initCommonParams(method);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsListResult.class));
    }

    //添加通知
    public Observable<BeanResult> NoticeAdd(String title, String content, String tag) {
        // title and content are sent under not_topic and not_content.
        String method = "com.official.notice.add";
        initCommonParams(method);
        mParams.put("not_topic", title);
        mParams.put("not_content", content);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**
     * Sends only the coord string, passed unchanged as in getLogin, under com.official.sign.sign.
     */
    public Observable<BeanResult> getSign(String coord, String tag) {
        String method = "com.official.sign.sign";
        initCommonParams(method);
        mParams.put("coord", coord);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //反馈列表
    public Observable<FeedbackListResult> getFeedbackList(String status, int page, String tag) {
        // page is converted to text and status is passed through unchanged.
        String method = "com.official.appeal.index";
        initCommonParams(method);
        mParams.put("page", page + "");
        mParams.put("status", status);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, FeedbackListResult.class));
    }

    //获取验证码
    public Observable<BeanResult> getCheakCode(String mobile, int type, String tag) {
        // The int type is sent as text, so 1 goes out as "1".
        String method = "com.official.code";
        initCommonParams(method);
        mParams.put("mobile", mobile);
        mParams.put("type", type + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //修改密码or找回密码
    public Observable<BeanResult> getEditPwd(String mobile, String code, String new_password, int type, String tag) {
        // type 2 selects com.official.updatepassword; every other value, such as 1, selects
        // com.official.forgetpassword. Both send mobile, code and new_password, which are put
        // after the branch.
        if (type == 2) {
            String method = "com.official.updatepassword";
            initCommonParams(method);
        } else {
            String method = "com.official.forgetpassword";
            initCommonParams(method);
        }
        mParams.put("mobile", mobile);
        mParams.put("code", code);
        mParams.put("new_password", new_password);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //乡镇被帮扶户详情编辑
    public Observable<BeanResult> getHelpInfoEdit(String recogniser_id, String mobile, String address, String income, String income_source, String year_subsidy_money, String from_poverty_money, String live_condition, String help_man, String help_man_mobile, String help_plan, String tag) {
        // All eleven fields are sent on each call, each unchanged, to
        // com.official.recogniser.edit.
        String method = "com.official.recogniser.edit";
        initCommonParams(method);
        mParams.put("recogniser_id", recogniser_id);//被帮扶人id
        mParams.put("mobile", mobile);//移动电话
        mParams.put("address", address);//家庭地址
        mParams.put("income", income);//年平均收入
        mParams.put("income_source", income_source);//收入来源
        mParams.put("year_subsidy_money", year_subsidy_money);//年享受补助金额
        mParams.put("from_poverty_money", from_poverty_money);//脱贫收入
        mParams.put("live_condition", live_condition);//居住条件
        mParams.put("help_man", help_man);//结对帮扶人
        mParams.put("help_man_mobile", help_man_mobile);//结对帮扶人电话
        mParams.put("help_plan", help_plan);//脱贫计划
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //乡镇反馈详情
    public Observable<FeedbackInfoResult> getFeedbackInfoEdit(String appeal_id, String tag) {
        // Reads one appeal by appeal_id from com.official.appeal.detail and parses the reply as
        // FeedbackInfoResult.
        String method = "com.official.appeal.detail";
        initCommonParams(method);
        mParams.put("appeal_id", appeal_id);//乡镇反馈id
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, FeedbackInfoResult.class));
    }

    //通知列表
    public Observable<NoticeResult> getNoticeList(int page, String tag) {
        // Paged notice list; the int page is converted to text.
        String method = "com.official.notice.index";
        initCommonParams(method);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NoticeResult.class));
    }

    //反馈编辑
    public Observable<BeanResult> getFinfoInfoEdit(String appeal_id, String appeal_dept, String appeal_result, String appeal_answer, String tag) {

        // Sends the four appeal fields to com.official.appeal.edit and parses the reply as
        // BeanResult.
        String method = "com.official.appeal.edit";
        initCommonParams(method);
        mParams.put("appeal_id", appeal_id);//乡镇反馈id
        mParams.put("appeal_dept", appeal_dept);//部门
        mParams.put("appeal_result", appeal_result);//反馈理由
        mParams.put("appeal_answer", appeal_answer);//处理意见
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //帮扶责任人类型
    public Observable<HelpTypeResult> getHelpType(String tag) {
        // getHelpType, getTab and getHelpTypeSum call different server methods, but all three
        // parse their replies as HelpTypeResult.
        String method = "com.official.recogniser.helptype";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }

    //帮扶关爱部门
    public Observable<GetDepartmentTypeResult> getDepartmentTypeResult(String tag) {
        // Adds no fields of its own and parses the reply as GetDepartmentTypeResult.
        String method = "com.official.assist.department";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, GetDepartmentTypeResult.class));
    }

    //资讯的新增或编辑
    public Observable<BeanResult> getNewAdd(String topic, String content, String status, String duty_user, String push_manage, String push_villager, String fileurl, String tag, String type, String news_id) {
        // type "edit" selects com.official.news.edit; anything else, null included, selects
        // com.official.news.add. Unlike the other methods, tag comes before type and news_id in
        // this signature, so callers must keep that order.
        if (TextUtils.equals(type, "edit")) {
            String method = "com.official.news.edit";
            initCommonParams(method);
        } else {
            String method = "com.official.news.add";
            initCommonParams(method);
        }
        // news_id is added whenever it is non-empty, whatever the type: an add with a news_id
        // still sends it, and an edit with a null or empty one sends none.
        if (!TextUtils.isEmpty(news_id)) {
            mParams.put("news_id", "" + news_id);
        }

        mParams.put("topic", topic);//标题
        mParams.put("content", content);//内容
        mParams.put("status", status);//状态
        mParams.put("duty_user", duty_user);//责任人
        mParams.put("fileurl", fileurl);//图片地址
        mParams.put("push_manage", push_manage);//推送给乡镇管理员
        mParams.put("push_villager", push_villager);//推送给村民
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //资讯讨论
    public Observable<NewsMentResult> getNewsMent(String news_id, int page, String tag) {
        // Sends news_id with the int page as text and parses the reply as NewsMentResult.
        String method = "com.official.news.commentlist";
        initCommonParams(method);
        mParams.put("page", page + "");
        mParams.put("news_id", news_id);

        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsMentResult.class));
    }

    //标记为帮扶对象的选项卡
    public Observable<HelpTypeResult> getTab(String tag) {
        // Adds no fields of its own; the reply shares the HelpTypeResult bean with getHelpType.
        String method = "com.official.recogniser.type";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }

    //政策类型列表
    public Observable<PartyResult> getPartyList(String type, int page, String tag) {
        // Sends type unchanged and the int page as text; the reply is parsed as PartyResult.
        String method = "com.official.article.list";
        initCommonParams(method);
        mParams.put("page", page + "");
        mParams.put("type", type);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, PartyResult.class));
    }

    //政策去详情列表
    public Observable<PartyInfoResult> getPartyInfo(String article_id, String tag) {
        // Reads one article by article_id.
        String method = "com.official.article.detail";
        initCommonParams(method);
        mParams.put("article_id", article_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, PartyInfoResult.class));
    }

    //我的通知----列表
    public Observable<MyNotileResult> getMyNotileList(int page, String tag) {
        // Paged message list; the int page is converted to text.
        String method = "com.official.message.messagelist";
        initCommonParams(method);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, MyNotileResult.class));
    }

    //我的通知  的详情
    public Observable<MyNotileInfoResult> getMyNotileInfo(String send_id, String tag) {
        // send_id is already a String, so appending "" leaves it unchanged, except that null
        // becomes the text "null".
        String method = "com.official.message.detail";
        initCommonParams(method);
        mParams.put("send_id", send_id + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, MyNotileInfoResult.class));
    }

    //我的通知 未读信息数量
    public Observable<MyNotileSumResult> getMyNotileSum(String tag) {
        // Adds no fields of its own and parses the reply as MyNotileSumResult.
        String method = "com.official.message.messagenum";
        initCommonParams(method);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, MyNotileSumResult.class));
    }

    //我的通知回复
    public Observable<BeanResult> getReply(String notice_id, String content, String tag) {
        // Sends notice_id and the reply content unchanged.
        String method = "com.official.message.reply";
        initCommonParams(method);
        mParams.put("notice_id", notice_id);
        mParams.put("content", content);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //讨论评论的提交
    public Observable<CommentBean> getCommentAdd(String comment_type, String ext_id, String comment_id, String content, String tag) {

        // status is always sent as "1", whatever the caller passes. The reply is parsed as
        // CommentBean rather than a Result class.
        String method = "com.official.comment.add";
        initCommonParams(method);
        mParams.put("comment_type", comment_type);
        mParams.put("ext_id", ext_id);
        mParams.put("comment_id", comment_id);
        mParams.put("content", content);
        mParams.put("status", "1");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CommentBean.class));
    }


    //项目进度删除    和  项目删除
    public Observable<BeanResult> getDeleteItem(String id, String type_id, String tag) {
        // type_id "0" selects com.official.project.del and sends id as project_id. Any other
        // value, null included, selects com.official.project.delprojectitem and sends the same id
        // as item_id.
        if (TextUtils.equals(type_id, "0")) {
            String method = "com.official.project.del";
            initCommonParams(method);
            mParams.put("project_id", id);
        } else {
            String method = "com.official.project.delprojectitem";
            initCommonParams(method);
            mParams.put("item_id", id);
        }
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //删除工作日记
    public Observable<BeanResult> getDelLog(String log_id, String tag) {
        // Sends log_id to com.official.log.del.
        String method = "com.official.log.del";
        initCommonParams(method);
        mParams.put("log_id", log_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //删除帮扶记录
    public Observable<BeanResult> getDelHelp(String help_id, String tag) {
        // Sends help_id to com.official.recogniser.delhelp.
        String method = "com.official.recogniser.delhelp";
        initCommonParams(method);
        mParams.put("help_id", help_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //编辑家庭成员
    public Observable<BeanResult> editHelpFamily(String id, String name, String type, String age, String heath, String tag) {
        // The arguments map to family_ keys: type becomes family_relationship and heath becomes
        // family_health.
        String method = "com.official.recogniser.editfamily";
        initCommonParams(method);
        mParams.put("family_id", id);
        mParams.put("family_name", name);
        mParams.put("family_relationship", type);
        mParams.put("family_age", age);
        mParams.put("family_health", heath);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    //被标记的贫困户家庭成员
    public Observable<HelpMenberResult> getHelpMember(String id, String tag) {
        // Sends the id under recogniser_id and parses the reply as HelpMenberResult.
        String method = "com.official.recogniser.family";
        initCommonParams(method);
        mParams.put("recogniser_id", id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpMenberResult.class));
    }

    //被标记的贫困户的帮扶记录列表
    public Observable<HelpListResult> getHelpList(String recogniser_id, String help_type, int page, String tag) {
        // Sends recogniser_id and help_type unchanged and the int page as text.
        String method = "com.official.recogniser.helplist";
        initCommonParams(method);
        mParams.put("recogniser_id", recogniser_id);
        mParams.put("help_type", help_type);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpListResult.class));
    }

    //被标记的贫困户的家庭成员uid
    public Observable<HelpUIDResult> getHelpUID(String id, String tag) {
        // Sends the id under recogniser_id to com.official.recogniser.helpfamily.
        String method = "com.official.recogniser.helpfamily";
        initCommonParams(method);
        mParams.put("recogniser_id", id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpUIDResult.class));
    }

    //贫困户的帮扶记录
    public Observable<HelpLogResult> getHelpLog(String id, String tag) {
        // The id is sent as help_id, not recogniser_id.
        String method = "com.official.recogniser.helpdetail";
        initCommonParams(method);
        mParams.put("help_id", id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpLogResult.class));
    }

    //项目数量
    public Observable<HelpTypeResult> getHelpTypeSum(String recogniser_id, String tag) {
        // Sends recogniser_id to com.official.recogniser.typecount; the reply is parsed as
        // HelpTypeResult.
        String method = "com.official.recogniser.typecount";
        initCommonParams(method);
        mParams.put("recogniser_id", recogniser_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }
}
