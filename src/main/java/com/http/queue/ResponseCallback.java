/*
 * Receives a finished request's status, kind, tag, two strings and text; RequestThread ignores the
 * returned boolean.
 */
package com.http.queue;

public interface ResponseCallback {
    boolean onResult(int result, int kind, String tag, String name, String path, String data);
}
