/*
 * Binds HelpCenterFragment's four views from its layout. inject finds each required id under
 * source and casts the view into the target's field, and reset nulls those fields again.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class  HelpCenterFragment$$ViewInjector<T extends HelpCenterFragment> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view of the wrong type fails with the quoted field description. The layout
   * must therefore hold a Button, a RelativeLayout, a PullToRefreshListView and a Spinner under
   * these ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.create_takecarecenter_ibtn, "field 'create_takecarecenter_ibtn'");
    target.create_takecarecenter_ibtn = (Button) finder.castView(view, R.id.create_takecarecenter_ibtn, "field 'create_takecarecenter_ibtn'");
    view = finder.findRequiredView(source, R.id.linearlayout_head, "field 'linearlayout_head'");
    target.linearlayout_head = (RelativeLayout) finder.castView(view, R.id.linearlayout_head, "field 'linearlayout_head'");
    view = finder.findRequiredView(source, R.id.create_takecarecenter_list, "field 'create_takecarecenter_list'");
    target.create_takecarecenter_list = (PullToRefreshListView) finder.castView(view, R.id.create_takecarecenter_list, "field 'create_takecarecenter_list'");
    view = finder.findRequiredView(source, R.id.helpcenter_spinner, "field 'helpcenter_spinner'");
    target.helpcenter_spinner = (Spinner) finder.castView(view, R.id.helpcenter_spinner, "field 'helpcenter_spinner'");
  }

  @Override public void reset(T target) {
    target.create_takecarecenter_ibtn = null;
    target.linearlayout_head = null;
    target.create_takecarecenter_list = null;
    target.helpcenter_spinner = null;
  }
}
