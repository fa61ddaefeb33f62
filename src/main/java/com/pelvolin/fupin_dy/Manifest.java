/*
 * Holds the package-scoped permission name string for JPush messages.
 */
package com.pelvolin.fupin_dy;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.pelvolin.fupin_dy.permission.JPUSH_MESSAGE";
    }
}
