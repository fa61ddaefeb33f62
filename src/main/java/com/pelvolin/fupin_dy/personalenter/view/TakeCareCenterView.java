/*
 * BaseView contract for TakeCareFragmentResult, adding no methods beyond those it inherits.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.TakeCareFragmentResult;

public interface TakeCareCenterView extends BaseView<TakeCareFragmentResult> {
}
