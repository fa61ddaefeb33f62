/*
 * Public-field reply that lists department types as pairs of a String id and a title. The sample
 * ids are 1, 3, 4 and 5, so look entries up by id, not by list position.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class GetDepartmentTypeResult {

    /**
     * errorcode : 0
     * error :
     * data : [{"id":"1","title":"驻村干部"},{"id":"3","title":"乡镇领导"},{"id":"4","title":"县级领导"},{"id":"5","title":"医生"}]
     */

    public int errorcode;
    public String error;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * title : 驻村干部
         */

        public String id;
        public String title;

    }
}
