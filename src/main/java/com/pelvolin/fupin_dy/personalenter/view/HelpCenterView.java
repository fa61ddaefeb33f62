package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.TakeCareListResult;

/**
 * 关爱活动中心
 */

public interface HelpCenterView extends BaseView<TakeCareListResult>{
}
