package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.HomeResult;

/**
 * 主页面
 */

public interface HomeView extends BaseView<HomeResult>{
}
