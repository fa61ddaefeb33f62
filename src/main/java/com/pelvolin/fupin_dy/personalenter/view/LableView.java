/*
 * UpLoaderImageBean is both the BaseView result type and the argument of upLoader.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.UpLoaderImageBean;

/**
 * 文件上传
 */

public interface LableView extends BaseView<UpLoaderImageBean> {
    void upLoader(UpLoaderImageBean upLoaderImageBean);
}
