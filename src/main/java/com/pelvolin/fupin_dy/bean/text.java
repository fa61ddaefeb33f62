/*
 * Empty class named text, with no fields or methods; an instance carries only its type.
 */
package com.pelvolin.fupin_dy.bean;

public class text
{
}
