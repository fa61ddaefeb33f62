/*
 * Links ContentFragment's header, mlistView and empty_value fields to the views with ids top,
 * listView_label and empty_value, casting each view to its field's type. The quoted field name
 * goes into the error ButterKnife raises when a required view is absent. reset sets the same three
 * fields back to null.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ContentFragment$$ViewInjector<T extends ContentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = (XHeader) finder.castView(view, R.id.top, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.listView_label, "field 'mlistView'");
    target.mlistView = (PullToRefreshListView) finder.castView(view, R.id.listView_label, "field 'mlistView'");
    view = (View) finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = (TextView) finder.castView(view, R.id.empty_value, "field 'empty_value'");
  }

  @Override public void reset(T target) {
    target.header = null;
    target.mlistView = null;
    target.empty_value = null;
  }
}
