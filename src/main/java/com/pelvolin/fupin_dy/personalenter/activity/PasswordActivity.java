/*
 * Drives a password screen that asks for a verification code and then submits a new password.
 * onCreate reads the KEY_ID extra into the header title and maps it to type_id, which both
 * presenter requests carry. init then wires up the back button, the send-code button and the
 * submit button. The presenter answers through the view callbacks, and of these only AddResult,
 * editResult, getResult and showError do anything here; each first hides the loading indicator.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.HelpLogResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.HelpUIDResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.TypeResult;
import com.pelvolin.fupin_dy.bean.UploadingResult;
import com.pelvolin.fupin_dy.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_dy.personalenter.view.MethodView;
import com.pelvolin.fupin_dy.widget.XHeader;

import nucleus.factory.RequiresPresenter;

//忘记密码
@RequiresPresenter(MethodPresenter.class)
public class PasswordActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    private String TAG = PasswordActivity.class.getName();
    @InjectView(R.id.top)
    XHeader header;

    @InjectView(R.id.login_mobile)
    EditText login_mobile;
    @InjectView(R.id.login_code)
    EditText login_code;
    @InjectView(R.id.login_pwd)
    EditText login_pwd;

    @InjectView(R.id.login_code_bt)
    Button login_code_bt;
    @InjectView(R.id.login_button)
    Button login_button;

    /**
     * The default title, replaced by the KEY_ID extra; it is also the value compared in onCreate
     * to pick type_id.
     */
    private String type = "忘记密码";

    /**
     * Holds the mobile field's text, which both button listeners read afresh on each click.
     */
    private String number = "";

    public static final String KEY_ID = "pid";

    /**
     * Set to 1 when the extra equals the default title and to 2 for any other string.
     */
    private int type_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_activity);
        ButterKnife.inject(this);
        if (hasExtra(KEY_ID)) {
            type = getIntent().getStringExtra(KEY_ID);
            if (!TextUtils.equals(type, "忘记密码")) {
                type_id = 2;
            } else {
                type_id = 1;
            }
            init();
        } else {
            // Without the extra, init never runs, so no button gets a listener and only the error
            // toast appears.
            showToast(getString(R.string.show_error));
        }
    }

    private void init() {
        header.setTitle(type);
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        login_code_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = login_mobile.getText().toString();
                // The number must be non-empty and exactly 11 characters long; for example "12345"
                // gets the invalid-number toast and no request is sent.
                if (!TextUtils.isEmpty(number)) {
                    if (number.length() == 11) {
                        // Loading is shown before the request and hidden by whichever callback
                        // answers.
                        showLoading();
                        getPresenter().getCheakCode(number, type_id, TAG);// 发送验证码
                    } else {
                        showToast("手机号码不合法");
                    }
                } else {
                    showToast("手机号码不能为空");
                }
            }
        });
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = login_mobile.getText().toString();
                // The code is checked before the password, so with both empty only the code toast
                // shows.
                if (TextUtils.isEmpty(login_code.getText())) {
                    showToast("验证码为空");
                } else if (TextUtils.isEmpty(login_pwd.getText())) {
                    showToast("密码不能为空");
                } else {
                    showLoading();
                    getPresenter().getEditPwd(number, login_code.getText().toString(), login_pwd.getText().toString(), type_id, TAG);// 修改密码
                }

            }
        });

    }

    @Override
    public void AddResult(BeanResult data) {
        // The server's message is shown whatever the outcome, and the screen stays open.
        hideLoading();
        if (data != null) {
            showToast(data.getError());
        }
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
        hideLoading();
        if (data != null) {
            // When isError accepts the code, the login screen opens and this one closes after the
            // message.
            if (isError(data.getErrorcode())) {
                showToast(data.getError());
                // 重置密码之后返回登录页面重新登录
                openActivity(LoginActivity.class, new Bundle());
                finish();
            } else {
                showToast(data.getError());
            }

        }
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
    public void getResult(BeanResult data) {
        // Same pattern as editResult, but success only closes the screen.
        hideLoading();
        if (data != null) {
            if (isError(data.getErrorcode())) {
                showToast(data.getError());
                finish();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }
}
