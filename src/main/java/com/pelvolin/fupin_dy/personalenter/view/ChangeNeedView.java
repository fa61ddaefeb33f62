/*
 * Callback contract for a presenter's screen. The BaseView result type is EmptyResult, and four
 * more methods each receive one response type: images, help types, a help-request detail and
 * department types.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.GetDepartmentTypeResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.MoreImageResult;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;

public interface ChangeNeedView extends BaseView<EmptyResult> {
    void uploadingImage(MoreImageResult result);
    void HelpTypeResult(HelpTypeResult result);
    void getNeedHelpInfoResult(NeedHelpDetailResult needHelpDetailResult);
    void getDepartmentTypeResult(GetDepartmentTypeResult getDepartmentTypeResult);
}
