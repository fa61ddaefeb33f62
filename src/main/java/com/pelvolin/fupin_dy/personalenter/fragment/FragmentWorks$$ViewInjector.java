/*
 * Binds a FragmentWorks instance to its inflated layout through ButterKnife's Finder. inject looks
 * up each required id under source and casts it into the matching target field. It gives the eight
 * linear ids a debouncing click listener that forwards to onLinearOnClick, then gathers those same
 * eight views, in id order, into the layouts list. reset nulls the four view fields again.
 * FragmentWorks calls inject in onCreateView and reset in onDestroyView, so the fields are only
 * usable between those two calls.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.XHeader;

/**
 * Typed on T so the same injector serves FragmentWorks and any subclass; the fields it writes must
 * be non-private for these direct assignments to compile.
 */
public class  FragmentWorks$$ViewInjector<T extends FragmentWorks>
    implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from
   * source, so a layout lacking any of the eleven ids stops injection at that point.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = (XHeader) finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.sign_id, "field 'sign_id'");
    target.sign_id = (TextView) finder.castView(view, R.id.sign_id, "field 'sign_id'");
    view = finder.findRequiredView(source, R.id.result_id, "field 'mLocationResult'");
    target.mLocationResult = (TextView) finder.castView(view, R.id.result_id, "field 'mLocationResult'");
    view = finder.findRequiredView(source, R.id.linear1, "method 'onLinearOnClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been released
    // on the main thread, so a quick double tap on a tile runs onLinearOnClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear2, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear3, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear4, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear5, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear6, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear7, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear8, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    // The same eight views that received click listeners are looked up again and cast directly to
    // LinearLayout. A linear id whose view is not a LinearLayout fails here with a
    // ClassCastException rather than with castView's descriptive message.
    target.layouts = butterknife.ButterKnife.Finder.listOf((LinearLayout) finder.findRequiredView(source, R.id.linear1, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.linear2, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.linear3, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.linear4, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.linear5, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.linear6, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.linear7, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.linear8, "field 'layouts'"));
  }

  /**
   * Drops only the field references; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mHeader = null;
    target.sign_id = null;
    target.mLocationResult = null;
    target.layouts = null;
  }
}
