package com.android.mylibrary.exceptions;

/**
 * The server answered 404 or 500.
 */
public class ServerErrorException extends Exception {
}
