/*
 * Callback contract whose main result is an ItemLabelResult, plus seven methods for item, comment
 * and notice responses. editItemInfoSum and addItem both take a BeanResult, so the method called,
 * not the argument type, tells which request finished.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.pelvolin.fupin_dy.bean.CommentBean;
import com.pelvolin.fupin_dy.bean.CommentResult;
import com.pelvolin.fupin_dy.bean.ItemInfoResult;
import com.pelvolin.fupin_dy.bean.ItemLabelResult;
import com.pelvolin.fupin_dy.bean.ItemListResult;
import com.pelvolin.fupin_dy.bean.NoticeResult;

public interface ItemLabelView extends BaseView<ItemLabelResult> {
    void getItemInfo(ItemInfoResult itemInfoResult);
    void getCommentList(CommentResult commentResult);
    void getItemList(ItemListResult itemListResult);
    void getNoteceList(NoticeResult noticeResult);
    void editItemInfoSum(BeanResult beanResult);
    void addItem(BeanResult beanResult);
    void getCommenResult(CommentBean commentBean);
}
