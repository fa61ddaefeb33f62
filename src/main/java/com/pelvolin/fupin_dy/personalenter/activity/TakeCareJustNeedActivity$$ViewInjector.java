/*
 * Binds the seven view fields of TakeCareJustNeedActivity to views in a layout source, and clears
 * them again. inject looks up each id with findRequiredView and casts the view to the field's
 * declared type with castView. The quoted field description is the text used if a required view is
 * missing. reset nulls the same fields, so the activity keeps no references to the views after it
 * is released.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.MyListView;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.lzy.ninegrid.NineGridView;

public class TakeCareJustNeedActivity$$ViewInjector<T extends TakeCareJustNeedActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast pair runs in field order against the same source. A missing or wrongly
   * typed view stops injection at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.justneed_xheader, "field 'justneed_xheader'");
    target.justneed_xheader = finder.castView(view, R.id.justneed_xheader, "field 'justneed_xheader'");
    view = finder.findRequiredView(source, R.id.needhelptype, "field 'needhelptype'");
    target.needhelptype = finder.castView(view, R.id.needhelptype, "field 'needhelptype'");
    view = finder.findRequiredView(source, R.id.needhelpdepartment, "field 'needhelpdepartment'");
    target.needhelpdepartment = finder.castView(view, R.id.needhelpdepartment, "field 'needhelpdepartment'");
    view = finder.findRequiredView(source, R.id.needhelppeople, "field 'needhelppeople'");
    target.needhelppeople = finder.castView(view, R.id.needhelppeople, "field 'needhelppeople'");
    view = finder.findRequiredView(source, R.id.needhelpcontent, "field 'needhelpcontent'");
    target.needhelpcontent = finder.castView(view, R.id.needhelpcontent, "field 'needhelpcontent'");
    view = finder.findRequiredView(source, R.id.needhelp_listview, "field 'needhelp_listview'");
    target.needhelp_listview = finder.castView(view, R.id.needhelp_listview, "field 'needhelp_listview'");
    // The layout id is gridView, but the field is imagegridview. The description text names the
    // field, so any error message points at imagegridview rather than at the id.
    view = finder.findRequiredView(source, R.id.gridView, "field 'imagegridview'");
    target.imagegridview = finder.castView(view, R.id.gridView, "field 'imagegridview'");
  }

  /**
   * Clears exactly the fields that inject sets, so the two methods must be kept in step when a
   * binding is added or removed.
   */
  @Override public void reset(T target) {
    target.justneed_xheader = null;
    target.needhelptype = null;
    target.needhelpdepartment = null;
    target.needhelppeople = null;
    target.needhelpcontent = null;
    target.needhelp_listview = null;
    target.imagegridview = null;
  }
}
