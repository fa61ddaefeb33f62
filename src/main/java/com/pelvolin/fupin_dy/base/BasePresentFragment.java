/*
 * Base fragment for Nucleus presenters that provides navigation, short toasts, one lazily created
 * SVProgressHUD loading indicator, and API code handling. showLoading and hideLoading delegate to
 * showHUD and dismissHUD, which share the single mSVProgressHUD field. That field is created on
 * the first show and reused after. isError is the shared gate for reply codes: only 0 passes, and
 * 401 also sends the user back to login.
 */
package com.pelvolin.fupin_dy.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.android.mylibrary.utils.SPUtil;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_dy.personalenter.activity.common.AppManager;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;

public class BasePresentFragment<P extends Presenter> extends NucleusSupportFragment<P> {
    public ProgressDialog dialog;
    /**
     * Created on the first showHUD call and reused after that; dismissHUD does nothing while it is
     * still null.
     */
    private SVProgressHUD mSVProgressHUD;

    /**
     * A null bundle starts the activity with no extras. The Intent is built from getActivity(), so
     * call this only while the fragment is attached.
     */
    protected void openActivity(Class<? extends Activity> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Same as openActivity, but requestCode is handed back to onActivityResult.
     */
    protected void openActivityForResult(Class<? extends Activity> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String pMsg) {
        Toast.makeText(getActivity(), pMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uri decodes the json_params value once, after the query is split. Returns null when
     * json_params is absent; a malformed escape decodes to U+FFFD instead of throwing.
     */
    public String getJsonParams(String url) {
        String json_params = null;
        Uri uri = Uri.parse(url);
        json_params = uri.getQueryParameter("json_params");
        return json_params;
    }

    /**
     * Loading框
     */
    public void showHUD() {
        showHUD(getResources().getString(R.string.notice_loading));
    }


    public void showHUD(String msg) {
        if (mSVProgressHUD == null)
            mSVProgressHUD = new SVProgressHUD(getActivity());
        // While the indicator is showing, further calls are ignored, so a new message does not
        // replace the current one. For example, showHUD("Saving") displays "Saving....", with four
        // dots appended.
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.showWithStatus(msg + "....");
        }
    }

    public void dismissHUD() {
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    public void showLoading() {
        showHUD();
    }

    public void showLoading(String msg) {
        showHUD(msg);
    }

    public void hideLoading() {
        dismissHUD();
    }

    /**
     * Api错误信息处理，0 为成功，401 时清除登录信息并跳转登录页
     */
    public boolean isError(int code) {

        // Only 0 returns true. On 401 the method calls SPUtil.clear on the application context,
        // finishes all activities through AppManager, opens LoginActivity with an empty bundle,
        // and then returns false. Any other code, such as 500, just returns false with no side
        // effects.
        if (code == 0) {
            return true;
        } else if (code == 401) {
            Bundle bundle = new Bundle();
            SPUtil.clear(getActivity().getApplicationContext());
            AppManager.getAppManager().finishAllActivity();
            openActivity(LoginActivity.class, bundle);
        }
        return false;
    }

}
