/*
 * Empty class; MyView uses it as its BaseView result type, so that getResult carries no data.
 */
package com.pelvolin.fupin_dy.personalenter.view;

public class MyBeanResult {
}
