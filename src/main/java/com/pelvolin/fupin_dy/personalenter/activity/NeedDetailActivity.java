package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Need detail with rating; the issue "Care" completes it.
 */
public class NeedDetailActivity extends Activity {
}
