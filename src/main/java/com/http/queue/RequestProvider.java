/*
 * Supplies the URL, upload stream and header pairs for a request kind and its argument strings,
 * then may adjust the built request.
 */
package com.http.queue;

import java.io.InputStream;
import java.util.Vector;

public interface RequestProvider {
	public String getUrl(int bizReqType,String[]value);
	public InputStream openStream(int bizReqType,String[]value);
	public Vector getHeaders(int bizReqType,String[]value);

	void configure(int bizReqType, Request r, String[] value);
}
