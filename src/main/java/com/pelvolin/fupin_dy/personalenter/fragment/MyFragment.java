/*
 * Profile screen. onCreateView fills name, village and avatar from values saved in SPUtil, wires
 * the logout, avatar, notice and password entries, and asks MyPerseter for the unread notice
 * count. Most requests show a HUD first, and the matching MyView callback closes it and toasts the
 * server message. Changing the avatar takes three steps: UploadeImage returns through
 * onActivityResult, and the file is uploaded. loadingImage then keeps the returned URL in newIcon
 * and asks for the user record to change, and editUser saves newIcon to SPUtil and shows it.
 * pwdDialog is shared between showPassword and editPwd.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.base.BasePresentFragment;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.MyNotileInfoResult;
import com.pelvolin.fupin_dy.bean.MyNotileResult;
import com.pelvolin.fupin_dy.bean.MyNotileSumResult;
import com.pelvolin.fupin_dy.bean.UploadingResult;
import com.pelvolin.fupin_dy.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_dy.personalenter.activity.MyNoticeActivity;
import com.pelvolin.fupin_dy.personalenter.activity.common.UploadeImage;
import com.pelvolin.fupin_dy.personalenter.activity.common.AppManager;
import com.pelvolin.fupin_dy.personalenter.presenter.MyPerseter;
import com.pelvolin.fupin_dy.personalenter.view.MyBeanResult;
import com.pelvolin.fupin_dy.personalenter.view.MyView;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.squareup.picasso.Picasso;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;
import nucleus.factory.RequiresPresenter;

// 我的
@RequiresPresenter(MyPerseter.class)
public class MyFragment extends BasePresentFragment<MyPerseter> implements MyView {
    private final String TAG = MyFragment.class.getName();
    private MaterialDialog pwdDialog;
    // 上传成功后待保存的头像地址
    private String newIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        ((XHeader) view.findViewById(R.id.top)).setTitle("我的");
        // Name, village and avatar are the ones saved at login.
        ((TextView) view.findViewById(R.id.my_name)).setText((String) SPUtil.get(getActivity(), Parameter.KEY_NAME, ""));
        ((TextView) view.findViewById(R.id.my_village)).setText((String) SPUtil.get(getActivity(), Parameter.KEY_ADDRESS, ""));
        String icon = (String) SPUtil.get(getActivity(), Parameter.KEY_ICON, "");
        // With no saved avatar, the layout's own image stays in place.
        if (!TextUtils.isEmpty(icon)) {
            Picasso.with(getActivity()).load(icon).placeholder(R.drawable.default_info)
                    .error(R.drawable.default_info).into((ImageView) view.findViewById(R.id.my_icon));
        }
        view.findViewById(R.id.my_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HUD opened here is closed in logout, or in showError if the request fails.
                showHUD();
                getPresenter().toLogout(TAG);
            }
        });
        view.findViewById(R.id.my_icon).setOnClickListener(v -> openActivityForResult(UploadeImage.class, null, 1));
        // Request codes 1 and 2 are the ones onActivityResult tells apart.
        view.findViewById(R.id.my_notice).setOnClickListener(v -> openActivityForResult(MyNoticeActivity.class, null, 2));
        view.findViewById(R.id.my_password).setOnClickListener(v -> showPassword());
        // Fetched once per created view; onActivityResult refreshes it after the notice screen
        // closes.
        getPresenter().getMyNotileSum(TAG);
        return view;
    }

    /**
     * Each call inflates a fresh form and replaces pwdDialog, so editPwd dismisses the dialog
     * shown last.
     */
    private void showPassword() {
        View form = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_my_password, null);
        // The order is old, new, repeated; toEditPsd receives the three strings in that same
        // order.
        EditText[] pwd = {(EditText) form.findViewById(R.id.my_old_pwd), (EditText) form.findViewById(R.id.my_new_pwd),
                (EditText) form.findViewById(R.id.my_again_pwd)};
        pwdDialog = new MaterialDialog(getActivity()).setTitle("修改密码").setContentView(form);
        pwdDialog.setNegativeButton("取消", v -> pwdDialog.dismiss());
        pwdDialog.setPositiveButton("确定", v -> {
            // Any empty field only shows a toast and sends nothing; otherwise all three are sent
            // exactly as typed.
            if (TextUtils.isEmpty(pwd[0].getText()) || TextUtils.isEmpty(pwd[1].getText()) || TextUtils.isEmpty(pwd[2].getText())) {
                showToast("密码不能为空");
            } else {
                showHUD();
                getPresenter().toEditPsd(pwd[0].getText().toString(), pwd[1].getText().toString(), pwd[2].getText().toString(), TAG);
            }
        });
        pwdDialog.show();
    }

    // 1：UploadeImage 裁剪后的头像在 RETURN_IMAGE_FILE_NAME；2：看过消息后刷新未读数
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from UploadeImage uploads anything; a cancelled one does
        // nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showHUD();
            // Reads the cropped picture from the external storage root under the file name
            // UploadeImage uses.
            getPresenter().getMyImage(1, new File(Environment.getExternalStorageDirectory(), UploadeImage.RETURN_IMAGE_FILE_NAME), TAG);
        } else if (requestCode == 2) {
            // Any result code refreshes the count, since notices may have been read before
            // returning.
            getPresenter().getMyNotileSum(TAG);
        }
    }

    /**
     * On success forgets the login and goes back to the login screen.
     */
    @Override
    public void logout(BeanResult data) {
        // Dismissed before the null check, so the HUD closes on every path.
        dismissHUD();
        if (data != null) {
            if (isError(data.getErrorcode())) {
                SPUtil.clear(getActivity().getApplicationContext());
                AppManager.getAppManager().finishAllActivity();
                openActivity(LoginActivity.class, null);
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void editUser(BeanResult data) {
        dismissHUD();
        // The server's message is toasted whether or not the change succeeded.
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            // newIcon is the URL that loadingImage got from the upload; it is saved and shown only
            // after the server accepts it.
            SPUtil.putAndApply(getActivity(), Parameter.KEY_ICON, newIcon);
            Picasso.with(getActivity()).load(newIcon).placeholder(R.drawable.default_info)
                    .error(R.drawable.default_info).into((ImageView) getView().findViewById(R.id.my_icon));
        }
    }

    @Override
    public void editPwd(BeanResult data) {
        dismissHUD();
        showToast(data.getError());
        if (isError(data.getErrorcode())) {
            // On failure the dialog stays open with its input, ready for another try.
            pwdDialog.dismiss();
        }
    }

    // 头像上传成功后把地址存为用户头像
    @Override
    public void loadingImage(UploadingResult data) {
        // On success the HUD stays open through editUser, which closes it; a failed upload closes
        // it here.
        if (isError(data.getErrorcode())) {
            // Only the first uploaded file's URL is used.
            newIcon = data.getData().get(0).getFile_url();
            getPresenter().editUser(newIcon, TAG);
        } else {
            dismissHUD();
            showToast(data.getError());
        }
    }

    @Override
    public void MyNotileList(MyNotileResult myNotileResult) {

    }

    @Override
    public void MyNotileInfo(MyNotileInfoResult myNotileInfoResult) {

    }

    @Override
    public void MyNotileSum(MyNotileSumResult data) {
        // For example, a data value of 3 gives 我的消息（3条未读）; on failure the text stays unchanged.
        if (isError(data.getErrorcode())) {
            ((TextView) getView().findViewById(R.id.my_notice)).setText("我的消息（" + data.getData() + "条未读）");
        }
    }

    @Override
    public void getResult(MyBeanResult data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        // Closes a HUD left open by logout, the password change or the avatar upload when its
        // request fails.
        dismissHUD();
        showToast(error);
    }
}
