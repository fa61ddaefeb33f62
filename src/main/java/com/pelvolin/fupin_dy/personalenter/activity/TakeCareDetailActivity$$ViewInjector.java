/*
 * Binds the help-detail screen's header, three text views and image grid onto the activity by id.
 * reset nulls those five fields again, so both methods must list the same fields.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.lzy.ninegrid.NineGridView;

// Generated code from Butter Knife. Do not modify!
public class TakeCareDetailActivity$$ViewInjector<T extends TakeCareDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error quoting the field description, so
    // every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.takecaredetail_xheader, "field 'takecaredetail_xheader'");
    target.takecaredetail_xheader = (XHeader) finder.castView(view, R.id.takecaredetail_xheader, "field 'takecaredetail_xheader'");
    view = finder.findRequiredView(source, R.id.takecaredetail_title, "field 'takecaredetail_title'");
    target.takecaredetail_title = (TextView) finder.castView(view, R.id.takecaredetail_title, "field 'takecaredetail_title'");
    view = finder.findRequiredView(source, R.id.takecaredetail_addtime, "field 'takecaredetail_addtime'");
    target.takecaredetail_addtime = (TextView) finder.castView(view, R.id.takecaredetail_addtime, "field 'takecaredetail_addtime'");
    view = finder.findRequiredView(source, R.id.takecaredetail_content, "field 'takecaredetail_content'");
    target.takecaredetail_content = (TextView) finder.castView(view, R.id.takecaredetail_content, "field 'takecaredetail_content'");
    // The field name differs from the id here: the takecaredetail_mygridview view goes into
    // imagegridview and must be a NineGridView, or castView fails.
    view = finder.findRequiredView(source, R.id.takecaredetail_mygridview, "field 'imagegridview'");
    target.imagegridview = (NineGridView) finder.castView(view, R.id.takecaredetail_mygridview, "field 'imagegridview'");
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  @Override public void reset(T target) {
    target.takecaredetail_xheader = null;
    target.takecaredetail_title = null;
    target.takecaredetail_addtime = null;
    target.takecaredetail_content = null;
    target.imagegridview = null;
  }
}
