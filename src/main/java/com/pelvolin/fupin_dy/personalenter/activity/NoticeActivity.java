/*
 * Collects a title and content from two text boxes and sends them through
 * MethodPresenter.getNotice when the header's right button is pressed. The button first checks
 * that both boxes hold text and shows the loading indicator before the request. The reply arrives
 * in getResult, or in showError when the request fails, and each hides the indicator again. The
 * other MethodView callbacks are left empty, because getNotice is the only request this screen
 * makes.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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

/**
 * Publishes a notice: title and content.
 */
@RequiresPresenter(MethodPresenter.class)
public class NoticeActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    /**
     * Passed as the last argument of every presenter call made from this screen.
     */
    private final String TAG = NoticeActivity.class.getName();
    private EditText title, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        title = (EditText) findViewById(R.id.notice_title);
        content = (EditText) findViewById(R.id.notice_content);
        XHeader header = (XHeader) findViewById(R.id.top);
        header.setTitle("通知");
        header.setLeftAsBack(R.drawable.back);
        header.setRight(R.drawable.ok_button, v -> {
            // TextUtils.isEmpty is true only for null or zero-length text, so a box holding only
            // spaces counts as filled and is sent.
            if (TextUtils.isEmpty(title.getText()) || TextUtils.isEmpty(content.getText())) {
                showToast("请输入标题和内容");
            } else {
                showLoading();
                getPresenter().getNotice(title.getText().toString(), content.getText().toString(), TAG);
            }
        });
    }

    @Override
    public void getResult(BeanResult data) {
        // The server's message is shown whatever the outcome. The screen closes only when isError
        // accepts the code, so on any other code the typed text stays for another try.
        hideLoading();
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            finish();
        }
    }

    /**
     * A failed request leaves the screen open with the typed text, so pressing the button again
     * sends the same notice.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void iteminfoResult(ItemInfoResult data) {
    }

    @Override
    public void AddResult(BeanResult data) {
    }

    @Override
    public void editResult(BeanResult data) {
    }

    @Override
    public void deleteResult(BeanResult data) {
    }

    @Override
    public void uploadingImage(UploadingResult data) {
    }

    @Override
    public void uploadingVoice(UploadingResult data) {
    }

    @Override
    public void helpLogInfo(HelpLogResult data) {
    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {
    }

    @Override
    public void HelpUIDResult(HelpUIDResult data) {
    }

    @Override
    public void typeResult(TypeResult data) {
    }

    @Override
    public void newsInfoResult(NewsInfoResult data) {
    }
}
