package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * News add and edit; the issue "Daily work" completes it.
 */
public class NewAddActivity extends Activity {
}
