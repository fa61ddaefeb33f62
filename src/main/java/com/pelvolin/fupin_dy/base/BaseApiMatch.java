/*
 * Holds one request's parameter map, which a TreeMap keeps in ascending key order, plus a date
 * formatter. initCommonParams resets the map and seeds method, uuid and useragent. Further entries
 * can be added to the public map afterwards.
 */
package com.pelvolin.fupin_dy.base;

import com.pelvolin.fupin_dy.api.ApiConfig;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class BaseApiMatch {
    public SimpleDateFormat mFormatter;
    public Map<String, String> mParams;

    public BaseApiMatch() {
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Plain String order: after initCommonParams the keys iterate as method, useragent, uuid,
        // since 's' sorts before 'u' at the second letter. A null key throws in compareTo.
        mParams = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        init();
    }

    private void init() {

    }

    public synchronized void initCommonParams(String method) {
        // Clearing first drops the previous request's entries. Because the method is synchronized,
        // two calls cannot interleave their clear and puts.
        mParams.clear();
        mParams.put("method", method);
        mParams.put("uuid", ApiConfig.getUUID());
        mParams.put("useragent", ApiConfig.getUserAgent());
    }
}
