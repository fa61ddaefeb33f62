package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Project detail; the issue "Projects and policies" completes it.
 */
public class ItemInfoActivity extends Activity {
}
