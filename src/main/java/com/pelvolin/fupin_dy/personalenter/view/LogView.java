/*
 * Main result is a LogResult; getLogInfo takes a LogInfoResult and getDelLog a BeanResult.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.LogInfoResult;
import com.pelvolin.fupin_dy.bean.LogResult;

public interface LogView extends BaseView<LogResult> {
    void getLogInfo(LogInfoResult logInfoResult);
    void getDelLog(BeanResult beanResult);
}
