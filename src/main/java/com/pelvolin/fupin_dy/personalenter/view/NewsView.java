/*
 * NewsListResult is both the BaseView result type and the argument of getNewListResult. The other
 * four methods each receive one party or news response type.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.NewsInfoResult;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.pelvolin.fupin_dy.bean.NewsMentResult;
import com.pelvolin.fupin_dy.bean.PartyInfoResult;
import com.pelvolin.fupin_dy.bean.PartyResult;

public interface NewsView extends BaseView<NewsListResult> {
    void getPartyList(PartyResult partyResult);
    void getPartyInfo(PartyInfoResult partyInfoResult);
    void getNewListResult(NewsListResult newsListResult);
    void getNewInfoResult(NewsInfoResult newsInfoResult);
    void getNewMent(NewsMentResult newsMentResult);
}
