/*
 * A plain pair of public String fields, id and title, both null until assigned.
 */
package com.pelvolin.fupin_dy.bean;

public class SpinnerBean
{

    public String id;
    public String title;
}
