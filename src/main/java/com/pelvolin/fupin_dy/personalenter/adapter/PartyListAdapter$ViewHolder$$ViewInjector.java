/*
 * Binds the three text views of a party item row to a PartyListAdapter holder, and clears them
 * again in reset.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;

/**
 * Inject Class
 */
public class PartyListAdapter$ViewHolder$$ViewInjector<T extends PartyListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: a layout without item_title, item_desc or item_date fails here with a
   * message naming the field. The cast yields the TextView the field declares.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = finder.castView(view, R.id.item_desc, "field 'item_desc'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = finder.castView(view, R.id.item_date, "field 'item_date'");
  }

  @Override public void reset(T target) {
    target.item_title = null;
    target.item_desc = null;
    target.item_date = null;
  }
}
