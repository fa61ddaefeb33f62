/*
 * Shared constants: preference and request key strings, plus one int, KEY_SIZE. MyApplication
 * reads KEY_JPush and PUSH_TAG through SPUtil. KEY_JPush is the only field that is not final, so
 * reassigning it changes which preference key the push flag is read from.
 */
package com.pelvolin.fupin_dy.api;

public class Parameter {
    public static String KEY_JPush = "JPush";
    public static final String KEY_USER = "user";
    public static final String KEY_NAME = "username";
    public static final String KEY_PASS = "pwd";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_ID = "pid";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_ICON = "icon";
    public static final String KEY_SIGN = "sign";
    /**
     * An int value rather than a key name like the fields around it.
     */
    public static final int KEY_SIZE = 10;
    public static final String PUSH_TAG = "push_tag";
    public static final String USER_TYPE = "user_type";
    public static final String HELP_USER_ID = "help_user_id";
    public static final String HELP_USER_ID1 = "help_user_id2";
    public static final String poorpeople = "poorpeople";

}
