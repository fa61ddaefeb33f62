/*
 * The main type is the empty MyBeanResult, so real results come through seven named methods.
 * logout, editUser and editPwd all take a BeanResult, and only the method called tells which
 * request finished.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.MyNotileInfoResult;
import com.pelvolin.fupin_dy.bean.MyNotileResult;
import com.pelvolin.fupin_dy.bean.MyNotileSumResult;
import com.pelvolin.fupin_dy.bean.UploadingResult;

public interface MyView extends BaseView<MyBeanResult> {
    void logout(BeanResult logoutBean);
    void editUser(BeanResult resultBean);
    void editPwd(BeanResult editPwdBean);
    void loadingImage(UploadingResult loadingBean);
    void MyNotileList(MyNotileResult myNotileResult);
    void MyNotileInfo(MyNotileInfoResult myNotileInfoResult);
    void MyNotileSum(MyNotileSumResult myNotileSumResult);
}
