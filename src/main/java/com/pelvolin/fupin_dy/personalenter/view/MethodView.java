/*
 * Callback contract with BeanResult as its BaseView type and eleven more methods. AddResult,
 * editResult and deleteResult also take BeanResult, and uploadingImage and uploadingVoice share
 * UploadingResult. Because of this, the method called is what separates add from edit from delete,
 * and image from voice, not the type of the argument.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.HelpLogResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.HelpUIDResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.TypeResult;
import com.pelvolin.fupin_dy.bean.UploadingResult;

public interface MethodView extends BaseView<BeanResult> {
    void iteminfoResult(ItemInfoResult itemInfoResult);
    void AddResult(BeanResult addItemResult);
    void editResult(BeanResult editResult);
    void deleteResult(BeanResult deleteResult);
    void uploadingImage(UploadingResult result);
    void uploadingVoice(UploadingResult result);
    void helpLogInfo(HelpLogResult result);
    void HelpTypeResult(HelpTypeResult result);
    void HelpUIDResult(HelpUIDResult result);
    void typeResult(TypeResult result);
    void newsInfoResult(NewsInfoResult newsInfoResult);
}
