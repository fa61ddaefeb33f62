/*
 * Callback contract with EmptyResult as its BaseView result type, plus three methods for uploaded
 * images, help types and department types.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.GetDepartmentTypeResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.MoreImageResult;

public interface HelpNeedAddView extends BaseView<EmptyResult> {
    void uploadingImage(MoreImageResult result);
    void HelpTypeResult(HelpTypeResult result);
    void getDepartmentTypeResult(GetDepartmentTypeResult getDepartmentTypeResult);
}
