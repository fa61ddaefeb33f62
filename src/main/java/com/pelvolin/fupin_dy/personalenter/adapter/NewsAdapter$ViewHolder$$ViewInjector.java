/*
 * Binds the four row views of a news item to a NewsAdapter holder: each id is looked up in the
 * source, cast to the field's type and stored. reset sets all four back to null.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;

/**
 * Inject Class
 */
public class NewsAdapter$ViewHolder$$ViewInjector<T extends NewsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout lacking one of the four ids fails when inject runs, with
   * a message naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = finder.castView(view, R.id.item_desc, "field 'item_desc'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = finder.castView(view, R.id.item_date, "field 'item_date'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
  }

  @Override public void reset(T target) {
    target.item_title = null;
    target.item_desc = null;
    target.item_date = null;
    target.item_image = null;
  }
}
