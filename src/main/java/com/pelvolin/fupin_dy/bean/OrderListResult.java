/*
 * Holds an order-list response: a boolean success and msg instead of errorcode and error, and a
 * list of DataEntity, each grouping one OrdersEntity with lists of GoodsEntity and ButtonEntity.
 * All fields are public with no methods, so values are read and set directly and start as null, 0
 * or false.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class OrderListResult
{

    public boolean success;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity
    {

        public OrdersEntity orders;

        public List<GoodsEntity> goods;

        public List<ButtonEntity> button;

        public static class OrdersEntity
        {
            public String order_id;
            public String goods_code;
            public String total_price;
            public String order_freight;
            public String order_sn;
            /**
             * total_num is an int while goods_num in each GoodsEntity is a String, so summing the
             * goods needs parsing first.
             */
            public int total_num;
            public String shop_id;
            public String shop_name;
            public String shop_phone;
            public String status;
            public String order_detail_url;
        }

        public static class GoodsEntity
        {
            public String goods_image;
            public String goods_name;
            public String goods_num;
            public String goods_id;
            public String goods_price;
        }

        public static class ButtonEntity
        {
            public String button_name;
            public int button_id;
            /**
             * enable is an int, not a boolean, so callers compare it against numbers.
             */
            public int enable;
        }
    }


}
