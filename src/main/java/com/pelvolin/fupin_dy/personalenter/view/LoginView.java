/*
 * Main result is a LoginListResult; getApk separately receives an UpdateBean.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.LoginListResult;
import com.pelvolin.fupin_dy.bean.UpdateBean;

public interface LoginView extends BaseView<LoginListResult>{
   void getApk(UpdateBean updateBean);
}
