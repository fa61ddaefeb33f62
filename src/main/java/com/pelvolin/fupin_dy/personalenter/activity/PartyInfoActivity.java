package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Policy article; the issue "Projects and policies" completes it.
 */
public class PartyInfoActivity extends Activity {
}
