/*
 * Binds each view of a NeedDetailFragment's layout to its matching field and clears those fields
 * again. inject looks up every id in the source view with findRequiredView, which fails when the
 * id is absent, and casts the view to the field's type. reset sets the same eleven fields back to
 * null.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.MyListView;
import com.lzy.ninegrid.NineGridView;

public class NeedDetailFragment$$ViewInjector<T extends com.pelvolin.fupin_dy.personalenter.fragment.NeedDetailFragment>  implements ButterKnife.Injector<T> {
    /**
     * source is the root view that ButterKnife.inject was given, here the inflated
     * needhelp_fragment layout from onCreateView. Every lookup is required, so that layout must
     * hold all eleven ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
         view = finder.findRequiredView(source, R.id.assist_rate, "field 'assist_rate'");
        target.assist_rate = finder.castView(view, R.id.assist_rate, "field 'assist_rate'");
         view = finder.findRequiredView(source, R.id.needhelp_sendevaluate, "field 'needhelp_sendevaluate'");
        target.needhelp_sendevaluate = finder.castView(view, R.id.needhelp_sendevaluate, "field 'needhelp_sendevaluate'");
         view = finder.findRequiredView(source, R.id.needhelp_ll1, "field 'needhelp_ll1'");
        target.needhelp_ll1 = finder.castView(view, R.id.needhelp_ll1, "field 'needhelp_ll1'");
         view = finder.findRequiredView(source, R.id.needhelp_end, "field 'needhelp_end'");
        target.needhelp_end = finder.castView(view, R.id.needhelp_end, "field 'needhelp_end'");
         // endlineview is declared as a plain View, so the found view is stored without a cast.
         view = finder.findRequiredView(source, R.id.endlineview, "field 'endlineview'");
        target.endlineview = view;
         // The field imagegridview is bound to the id gridView, so the description string names
         // the field rather than the id.
         view = finder.findRequiredView(source, R.id.gridView, "field 'imagegridview'");
        target.imagegridview = finder.castView(view, R.id.gridView, "field 'imagegridview'");
    }

    /**
     * ButterKnife.reset in the fragment's onDestroyView calls this. Once it has run, the bound
     * fields stay null until inject runs again.
     */
    @Override public void reset(T target) {
        target.needhelptype = null;
        target.needhelpdepartment = null;
        target.needhelppeople = null;
        target.needhelpcontent = null;
        target.needhelp_listview = null;
        target.assist_rate = null;
        target.needhelp_sendevaluate = null;
        target.needhelp_ll1 = null;
        target.needhelp_end = null;
        target.endlineview = null;
    target.imagegridview = null;
    }
}
