/*
 * Empty class: no fields or methods, so an instance carries only its type.
 */
package com.pelvolin.fupin_dy.bean;

public class LogoutBean
{
}
