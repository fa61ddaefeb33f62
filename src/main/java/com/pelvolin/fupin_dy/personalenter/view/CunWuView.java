package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CunWuListResult;
import com.pelvolin.fupin_dy.bean.CunWuResult;
import com.pelvolin.fupin_dy.bean.FeedbackInfoResult;
import com.pelvolin.fupin_dy.bean.FeedbackListResult;
import com.pelvolin.fupin_dy.bean.HelpInfoResult;
import com.pelvolin.fupin_dy.bean.HelpListResult;
import com.pelvolin.fupin_dy.bean.HelpMenberResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;

/**
 * Callback contract whose main result is a CunWuResult. Eight further methods each take their own
 * response type, among them lists and infos for feedback and help. getHelpInfoEditResult takes a
 * plain BeanResult, so for that call the method alone tells the screen which request finished.
 */
public interface CunWuView extends BaseView<CunWuResult> {
    void recognitionListResult(CunWuListResult result);
    void getFeedbackList(FeedbackListResult feedbackListResult);
    void getFeedbackInfo(FeedbackInfoResult feedbackInfo);
    void getHelpTab(HelpTypeResult result);
    void getHelpList(HelpListResult helpListResult);
    void getHelpInfoEditResult(BeanResult beanResult);
    void getHlepMamber(HelpMenberResult menberResult);
    void rListInfoResult(HelpInfoResult helpInfoResult);
}
