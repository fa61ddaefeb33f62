package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Main screen with tabs; the issue "Start" completes it.
 */
public class HelpManagerActivity extends Activity {
}
