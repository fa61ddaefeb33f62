package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Project add and edit; the issue "Projects and policies" completes it.
 */
public class ItemAddActivity extends Activity {
}
