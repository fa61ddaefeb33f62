/*
 * Main result is a NeedHelpDetailResult; getAssist_rate separately receives an EmptyResult.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;

public interface NeedDetailView extends BaseView<NeedHelpDetailResult> {
    void getAssist_rate(EmptyResult emptyResult);
}
