// Stand-in for LitePal's LitePalApplication (not served by any registry): the app keeps no LitePal database, so it is a plain Application.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
