/*
 * Empty class with no fields or methods, holding no data.
 */
package com.pelvolin.fupin_dy.personalenter.view;

public class LogoutBean {
}
