package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Work log add; the issue "Daily work" completes it.
 */
public class LogAddActivity extends Activity {
}
