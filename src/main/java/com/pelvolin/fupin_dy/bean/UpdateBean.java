/*
 * Holds a version-check response: errorcode and error at the top and a DataEntity with four
 * Android fields and four iOS fields. Every DataEntity field is a String, including the version
 * and must_update values, and each starts null; the getters and setters only store and return
 * them. Deciding whether an update is needed is left to callers, which must compare the version
 * strings and read must_update themselves.
 */
package com.pelvolin.fupin_dy.bean;

public class UpdateBean
{

    private int errorcode;
    private String error;
    private DataEntity data;

    public void setErrorcode(int errorcode)
    {
        this.errorcode = errorcode;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void setData(DataEntity data)
    {
        this.data = data;
    }

    public int getErrorcode()
    {
        return errorcode;
    }

    public String getError()
    {
        return error;
    }

    public DataEntity getData()
    {
        return data;
    }

    public static class DataEntity
    {

        /**
         * Versions are Strings, so a plain compareTo orders "1.10" before "1.9"; numeric ordering
         * needs each dotted part parsed.
         */
        private String android_last_version;
        /**
         * must_update is text, not a boolean, so callers compare it with equals; null means it was
         * never set.
         */
        private String android_must_update;
        private String android_update_info;
        /**
         * The update address is stored as given, with no format check.
         */
        private String android_update_url;
        /**
         * The iOS group mirrors the Android group field for field, and the two groups are set
         * independently.
         */
        private String ios_last_version;
        private String ios_must_update;
        private String ios_update_info;
        private String ios_update_url;

        public void setAndroid_last_version(String android_last_version)
        {
            this.android_last_version = android_last_version;
        }

        public void setAndroid_must_update(String android_must_update)
        {
            this.android_must_update = android_must_update;
        }

        public void setAndroid_update_info(String android_update_info)
        {
            this.android_update_info = android_update_info;
        }

        public void setAndroid_update_url(String android_update_url)
        {
            this.android_update_url = android_update_url;
        }

        public void setIos_last_version(String ios_last_version)
        {
            this.ios_last_version = ios_last_version;
        }

        public void setIos_must_update(String ios_must_update)
        {
            this.ios_must_update = ios_must_update;
        }

        public void setIos_update_info(String ios_update_info)
        {
            this.ios_update_info = ios_update_info;
        }

        public void setIos_update_url(String ios_update_url)
        {
            this.ios_update_url = ios_update_url;
        }

        public String getAndroid_last_version()
        {
            return android_last_version;
        }

        public String getAndroid_must_update()
        {
            return android_must_update;
        }

        public String getAndroid_update_info()
        {
            return android_update_info;
        }

        public String getAndroid_update_url()
        {
            return android_update_url;
        }

        public String getIos_last_version()
        {
            return ios_last_version;
        }

        public String getIos_must_update()
        {
            return ios_must_update;
        }

        public String getIos_update_info()
        {
            return ios_update_info;
        }

        public String getIos_update_url()
        {
            return ios_update_url;
        }
    }
}
