package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * My news list; the issue "Daily work" completes it.
 */
public class NewListActivity extends Activity {
}
