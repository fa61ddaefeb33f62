package com.android.mylibrary.exceptions;

/**
 * The server answered with a status code the app does not handle.
 */
public class NetworkUnknownException extends Exception {
}
