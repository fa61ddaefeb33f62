/*
 * Signs the user in with phone number and password, sending the phone's last known position along,
 * and checks for a newer app version as soon as the screen opens. A successful login stores the
 * user's uuid, name, icon, type, help user id, push tag, village and sign flag in preferences. It
 * then sets the push alias to that push tag and replaces this screen with HelpManagerActivity. The
 * update check compares the server's version with the installed one and offers to open the
 * download URL.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.LoginListResult;
import com.pelvolin.fupin_dy.bean.UpdateBean;
import com.pelvolin.fupin_dy.personalenter.presenter.LoginPresenter;
import com.pelvolin.fupin_dy.personalenter.view.LoginView;

import java.util.Set;

import me.drakeet.materialdialog.MaterialDialog;
import nucleus.factory.RequiresPresenter;

//登录
@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BasePresentActivity<LoginPresenter> implements LoginView {
    /**
     * Passed as the last argument of every presenter call in this screen.
     */
    private String TAG = LoginActivity.class.getName();
    private EditText et_mobile;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = et_mobile.getText().toString();
                String pwd = et_password.getText().toString();
                // The phone is checked before the password, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                } else {
                    showLoading();
                    // getCoord runs on each tap, so every attempt sends the position as it stands
                    // at that moment.
                    getPresenter().toLogin(mobile, pwd, getCoord(), TAG);
                }
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens PasswordActivity with this string under KEY_ID; nothing comes back from
                // it.
                bundle.putString(PasswordActivity.KEY_ID, "忘记密码");
                openActivity(PasswordActivity.class, bundle);
            }
        });
        // Starts the update check, whose answer comes to getApk.
        getPresenter().toAPP(TAG);
    }

    /**
     * The phone's last known position as "latitude,longitude", as FragmentWorks shows it; "" when
     * there is none.
     */
    private String getCoord() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without location permission these calls throw SecurityException, which is swallowed so
        // login goes on with "".
        try {
            // GPS first, then the network provider; both return a cached fix, so no new location
            // is requested.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                return location.getLatitude() + "," + location.getLongitude();
            }
        } catch (SecurityException e) {
        }
        return "";
    }

    /**
     * On success saves what the other screens read, registers the push alias and opens the main
     * screen.
     */
    @Override
    public void getResult(LoginListResult data) {
        hideLoading();
        // A null result only hides the loading and shows no message.
        if (data != null) {
            if (isError(data.getErrorcode())) {
                LoginListResult.DataEntity user = data.getData();
                SPUtil.putAndApply(this, Parameter.KEY_UUID, user.getUuid());
                SPUtil.putAndApply(this, Parameter.KEY_NAME, user.getUsername());
                SPUtil.putAndApply(this, Parameter.KEY_ICON, user.getHead_icon());
                SPUtil.putAndApply(this, Parameter.USER_TYPE, user.getUser_type());
                SPUtil.putAndApply(this, Parameter.HELP_USER_ID, user.getHelp_user_id());
                SPUtil.putAndApply(this, Parameter.PUSH_TAG, user.getPush_tag());
                SPUtil.putAndApply(this, Parameter.KEY_ADDRESS, user.getVillage_name());
                SPUtil.putAndApply(this, Parameter.KEY_SIGN, user.getIs_sign());
                // The alias is the push tag just saved; the callback ignores the outcome.
                JPushInterface.setAlias(getApplicationContext(), user.getPush_tag(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
                // finish removes the login screen, so back from the main screen does not return
                // here.
                openActivity(HelpManagerActivity.class, null);
                finish();
            } else {
                showToast(data.getError());
            }
        }
    }

    /**
     * Offers the download when the server's version is newer than the installed one.
     */
    @Override
    public void getApk(UpdateBean updateBean) {
        // Nothing is shown when the request fails or the server's version is not newer.
        if (updateBean != null && isError(updateBean.getErrorcode())) {
            final UpdateBean.DataEntity data = updateBean.getData();
            if (isNewer(data.getAndroid_last_version(), getVersionName())) {
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.setTitle("版本更新").setMessage(data.getAndroid_update_info())
                        .setPositiveButton("更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Hands the update URL to whichever app handles ACTION_VIEW for
                                // it.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAndroid_update_url())));
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        }
    }

    /**
     * Falls back to "0" when the package is not found, so any server version with a non-zero part
     * counts as newer.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * Compares dotted versions number by number, so "1.10" is newer than "1.9".
     */
    private static boolean isNewer(String last, String own) {
        // Splits on literal dots, and a missing part counts as 0, so "2.0" against "2" gives
        // false. Every part must be a whole number, since Integer.parseInt throws
        // NumberFormatException otherwise.
        String[] a = last.split("\\."), b = own.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            // The first differing part decides: "1.2.0" against "1.10" stops at 2 versus 10 and
            // gives false.
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer, so no dialog opens.
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        // Request failures reported by the presenter end here and hide the loading.
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading indicator left by a request that had not answered when the screen
        // closed.
        hideLoading();
    }
}
