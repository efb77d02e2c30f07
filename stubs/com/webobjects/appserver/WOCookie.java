// Stand-in for WebObjects' WOCookie: a type only; the session cookie is written by WOApplication.
package com.webobjects.appserver;

/**
 * Empty here; WebObjects' WOCookie holds a cookie's attributes.
 */
public class WOCookie {}
