/*
 * Holds one HTTP call as a mutable record: RequestQueue fills it from a provider, and
 * RequestThread sends it, reports to its callback, then clears its fields.
 */
package com.http.queue;

import java.io.InputStream;
import java.util.Vector;

public final class Request {
    public InputStream body;
    public ResponseCallback callback;
    public String cookie;
    /**
     * Each element is a two-item String array of header name and value, as RequestThread reads it.
     */
    public Vector headers;
    public int kind;
    public String name;
    public String path;
    public String postData;
    public String referer;
    public String tag;
    public String url;
    public int offset;		//bytes of the body skipped before upload

    public Request() {
        super();
    }
}
