/*
 * Binds the single pull-to-refresh list of a TakeCareCenterFragment. inject finds the required id
 * in the source view and casts it to PullToRefreshListView, and reset sets the field back to null.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TakeCareCenterFragment$$ViewInjector<T extends com.pelvolin.fupin_dy.personalenter.fragment.TakeCareCenterFragment>  implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.create_takecarecenter_listview, "field 'create_takecarecenter_listview'");
        target.create_takecarecenter_listview = finder.castView(view, R.id.create_takecarecenter_listview, "field 'create_takecarecenter_listview'");
    }

    @Override public void reset(T target) {
        target.create_takecarecenter_listview = null;
    }
}
