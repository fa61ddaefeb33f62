package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Notice add; the issue "Daily work" completes it.
 */
public class NoticeActivity extends Activity {
}
