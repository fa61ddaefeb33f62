/*
 * Runs the daily-work screen. It shows whether the user has signed in, keeps a Baidu
 * LocationClient writing the latest latitude,longitude pair into mLocationResult, and routes taps
 * on eight tiles either to a sign-in request or to other screens. Sign-in goes through
 * MethodPresenter.getSign with the displayed coordinate, and the reply arrives in getResult, which
 * stores the signed flag and re-runs init. The client is started in init and stopped in onStop,
 * while the view fields live only between ButterKnife.inject and reset.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.mylibrary.utils.SPUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.base.BasePresentFragment;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.HelpLogResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.HelpUIDResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.TypeResult;
import com.pelvolin.fupin_dy.bean.UploadingResult;
import com.pelvolin.fupin_dy.personalenter.activity.LogAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NewAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NewListActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NoticeActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NoticeListActivity;
import com.pelvolin.fupin_dy.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_dy.personalenter.view.MethodView;
import com.pelvolin.fupin_dy.widget.XHeader;

import java.util.List;

import nucleus.factory.RequiresPresenter;

// 日常工作
@RequiresPresenter(MethodPresenter.class)
public class FragmentWorks extends BasePresentFragment<MethodPresenter> implements MethodView {
    /**
     * Fully qualified class name, passed to the presenter's getSign as a request tag.
     */
    private final String TAG = FragmentWorks.class.getName();
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.sign_id)
    TextView sign_id;
    @InjectView(R.id.result_id)
    TextView mLocationResult;

    /**
     * Last signed flag read from SPUtil; only the value "1" counts as signed.
     */
    private String sign=  "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_work, null);
        // Must run before init, which writes to sign_id and relies on the injected fields being
        // set.
        ButterKnife.inject(this, view);
        mHeader.setTitle("日常工作");
        init();
        return view;
    }

    @InjectViews({R.id.linear1,
            R.id.linear2,
            R.id.linear3,
            R.id.linear4,
            R.id.linear5,
            R.id.linear6,
            R.id.linear7,
            R.id.linear8,
    })
    List<LinearLayout> layouts;


    /**
     * Reads the stored flag and sets the label. It then builds a fresh LocationClient, registers
     * the shared myListener and starts it, and only after that does initLocation apply the
     * options. Each call replaces mLocationClient, so a caller that already holds a running client
     * stops it first, as getResult does.
     */
    private void init() {
        sign = (String) SPUtil.get(getActivity(), Parameter.KEY_SIGN, "");

        // For example, a stored "1" shows 已签, while the default "" or any other value shows 签到.
        sign_id.setText(TextUtils.equals(sign,"1")?"已签":"签到");
        // 初始化定位
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        // 初始化定位数据
        initLocation();
    }

    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5,
            R.id.linear7, R.id.linear6, R.id.linear8})
    void onLinearOnClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.linear1: // 签到
                // The text is the latitude,longitude pair written by logMsg, for example
                // 30.1,120.2. It stays empty until the first location fix arrives, so taps before
                // that send nothing.
                String coord = mLocationResult.getText().toString();
                if (!TextUtils.isEmpty(coord)) {
                    getPresenter().getSign(coord, TAG);
                }
                break;
            case R.id.linear2: // 新增
                openActivity(NewAddActivity.class, bundle);
                break;
            case R.id.linear3: // 日志
                openActivity(LogAddActivity.class, bundle);
                break;
            case R.id.linear4: // 通知
                openActivity(NoticeActivity.class, bundle);
                break;
            case R.id.linear5: // 我的日志
                openActivity(FragmentLog.class, bundle);
                break;
            case R.id.linear7: // 内容
                openActivity(ContentFragment.class, bundle);
                break;
            case R.id.linear6: // 新增列表
                openActivity(NewListActivity.class, bundle);
                break;
            case R.id.linear8: // 通知列表
                openActivity(NoticeListActivity.class, bundle);
                break;
            default:
                break;
        }
    }


    @Override
    public void AddResult(BeanResult data) {

    }

    @Override
    public void uploadingVoice(UploadingResult data) {

    }

    @Override
    public void uploadingImage(UploadingResult data) {

    }

    @Override
    public void deleteResult(BeanResult data) {

    }

    @Override
    public void editResult(BeanResult data) {

    }

    @Override
    public void typeResult(TypeResult data) {

    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {

    }

    @Override
    public void newsInfoResult(NewsInfoResult data) {

    }

    @Override
    public void iteminfoResult(ItemInfoResult data) {

    }

    @Override
    public void HelpUIDResult(HelpUIDResult data) {

    }

    @Override
    public void helpLogInfo(HelpLogResult data) {

    }

    @Override
    public void showProgress() {

    }


    @Override
    public void dismissProgress() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    /**
     * Handles the sign-in reply. When isError is true for the error code, the returned message is
     * shown, KEY_SIGN is saved as "1" and the screen is reinitialised; otherwise only the message
     * is shown. A null reply is ignored apart from hiding the loading indicator.
     */
    @Override
    public void getResult(BeanResult data) {
        hideLoading();
        if (data != null) {
            if (isError(data.getErrorcode())) {
                showToast(data.getError());
                SPUtil.putAndApply(getActivity(), Parameter.KEY_SIGN, "1");
                // Calling init() again redraws the label from the stored flag. It also builds,
                // registers and starts a new LocationClient in mLocationClient, so the old one is
                // stopped first.
                mLocationClient.stop();
                init();
            } else {
                showToast(data.getError());
            }
        }

    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }



    /**
     * Stops location updates whenever the fragment leaves the screen; the null check covers a stop
     * before init has created a client. Updates resume only when init runs again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    public LocationClient mLocationClient = null;

    public BDLocationListener myListener = new MyLocationListener();

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Builds text such as 30.1,120.2, latitude first, which onLinearOnClick later sends
            // unchanged as the sign-in coordinate.
            StringBuffer sb = new StringBuffer(256);
            sb.append(location.getLatitude());//纬度
            sb.append(",");
            sb.append(location.getLongitude());//经度
            // 显示在页面
            logMsg(sb.toString());
        }
    }

    /**
     * 显示定位结果
     */
    public void logMsg(String str) {
        // Runs on every fix, about once a second given the scan span, so it also hides any loading
        // indicator left open.
        hideLoading();
        try {
            // mLocationResult becomes null after onDestroyView while the listener can still fire,
            // so this check keeps late fixes from touching a released view.
            if (mLocationResult != null)
                mLocationResult.setText(str);
        } catch (Exception e) {

        }
    }

    /**
     * 设置相关参数
     */
    private void initLocation() {
        // Must run after mLocationClient is assigned in init, since it ends by handing these
        // options to that client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop的时候不忽略杀死定位进程
        option.SetIgnoreCacheException(false);//不忽略CRASH信息收集
        option.setEnableSimulateGps(false);//不使用gps仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Nulls the injected fields through the injector's reset, so anything that runs after this
     * point, such as logMsg, must tolerate null views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
