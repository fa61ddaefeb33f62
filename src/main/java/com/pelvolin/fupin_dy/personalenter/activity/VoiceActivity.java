package com.pelvolin.fupin_dy.personalenter.activity;

/**
 * Has no members and does not extend Activity.
 */
public class VoiceActivity {
}
