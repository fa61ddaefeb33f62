/*
 * Binds the five row views of a news list item to the fields of a NewmListAdapter holder, and
 * clears them again. inject looks up each id in the source and casts the view to the field's type,
 * while reset sets every field back to null.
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
public class NewmListAdapter$ViewHolder$$ViewInjector<T extends NewmListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout that lacks any of the five ids fails here with a message
   * naming the field. The cast yields the TextView or ImageView that the field declares.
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
    view = finder.findRequiredView(source, R.id.item_state, "field 'item_state'");
    target.item_state = finder.castView(view, R.id.item_state, "field 'item_state'");
  }

  @Override public void reset(T target) {
    target.item_title = null;
    target.item_desc = null;
    target.item_date = null;
    target.item_image = null;
    target.item_state = null;
  }
}
