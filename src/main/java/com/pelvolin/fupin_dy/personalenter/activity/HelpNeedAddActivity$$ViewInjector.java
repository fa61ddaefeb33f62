/*
 * Binds the activity's view fields to the views of its inflated layout by resource id. inject
 * looks up each view through the finder, casts it to the field's declared type and stores it on
 * the target. reset sets those same thirteen fields back to null. The ids and fields here must
 * match the @InjectView annotations on HelpNeedAddActivity, since both are read by ButterKnife for
 * the same screen.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.widget.XHeader;

/**
 * ButterKnife finds this injector by the activity's class name plus the $$ViewInjector suffix. The
 * type bound lets it write the activity's package-private fields directly.
 */
public class HelpNeedAddActivity$$ViewInjector<T extends HelpNeedAddActivity> implements ButterKnife.Injector<T> {
    /**
     * Each id is required, so ButterKnife's findRequiredView fails when a view is absent instead
     * of leaving the field null. The quoted field name only labels that failure message. castView
     * then converts the found View to the field's type, such as TextView or EditText.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xheader, "field 'mXHeader'");
        target.mXHeader = finder.castView(view, R.id.xheader, "field 'mXHeader'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.add_Image, "field 'addImage'");
        target.addImage = finder.castView(view, R.id.add_Image, "field 'addImage'");

        view = finder.findRequiredView(source, R.id.help_type_id, "field 'helpTypeId'");
        target.helpTypeId = finder.castView(view, R.id.help_type_id, "field 'helpTypeId'");
        view = finder.findRequiredView(source, R.id.help_type, "field 'helpType'");
        target.helpType = finder.castView(view, R.id.help_type, "field 'helpType'");
        view = finder.findRequiredView(source, R.id.help_u_id, "field 'helpUId'");
        target.helpUId = finder.castView(view, R.id.help_u_id, "field 'helpUId'");
        view = finder.findRequiredView(source, R.id.help_u_name, "field 'helpUName'");
        target.helpUName = finder.castView(view, R.id.help_u_name, "field 'helpUName'");
        view = finder.findRequiredView(source, R.id.help_desc, "field 'helpDesc'");
        target.helpDesc = finder.castView(view, R.id.help_desc, "field 'helpDesc'");
        view = finder.findRequiredView(source, R.id.help_sum, "field 'help_sum'");
        target.help_sum = finder.castView(view, R.id.help_sum, "field 'help_sum'");

        view = finder.findRequiredView(source, R.id.help_edit_name, "field 'help_edit_name'");
        target.help_edit_name = finder.castView(view, R.id.help_edit_name, "field 'help_edit_name'");
        view = finder.findRequiredView(source, R.id.help_edit_age, "field 'help_edit_age'");
        target.help_edit_age = finder.castView(view, R.id.help_edit_age, "field 'help_edit_age'");
        view = finder.findRequiredView(source, R.id.help_depart, "field 'help_depart'");
        target.help_depart = finder.castView(view, R.id.help_depart, "field 'help_depart'");
        view = finder.findRequiredView(source, R.id.help_depart_id, "field 'help_departId'");
        target.help_departId = finder.castView(view, R.id.help_depart_id, "field 'help_departId'");

    }

    /**
     * Nulls exactly the fields set in inject, so the target holds no view references after it is
     * unbound.
     */
    @Override public void reset(T target) {
        target.mXHeader = null;
        target.mGridView = null;
        target.addImage = null;

        target.helpTypeId = null;
        target.helpType = null;
        target.helpUId = null;
        target.helpUName = null;
        target.helpDesc = null;
        target.help_sum = null;

        target.help_edit_name = null;
        target.help_edit_age = null;
        target.help_depart = null;
        target.help_departId = null;
    }
}
