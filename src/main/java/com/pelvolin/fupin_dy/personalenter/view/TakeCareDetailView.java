/*
 * Declares no methods; TakeCareDetailPresenter calls its inherited getResult and showError.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.TakeCareDetailResult;

public interface TakeCareDetailView extends BaseView<TakeCareDetailResult> {
}
