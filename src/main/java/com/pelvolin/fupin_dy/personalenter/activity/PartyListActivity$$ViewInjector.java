/*
 * Binds the list screen's three views onto the activity's fields. inject looks each one up by id
 * and casts it, and reset clears them again, so the two methods must cover the same fields.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class PartyListActivity$$ViewInjector<T extends PartyListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = (XHeader) finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.listView_label, "field 'mlistView'");
    target.mlistView = (PullToRefreshListView) finder.castView(view, R.id.listView_label, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = (TextView) finder.castView(view, R.id.empty_value, "field 'empty_value'");
  }

  @Override public void reset(T target) {
    target.header = null;
    target.mlistView = null;
    target.empty_value = null;
  }
}
