/*
 * Runs a worker thread that starts itself when constructed and checks its own first-in, first-out
 * queue every 800 ms. For the head request it opens an HttpURLConnection. It sends a POST with the
 * body stream or post data, or else a GET, along with device and app headers, and on a 200 it
 * reads the whole response. It then closes the stream and connection, passes the status and UTF-8
 * text to the request's callback, clears the request and removes it from the queue. Finally it
 * drops the busy flag that RequestQueue uses to choose threads. Upload progress goes into shared
 * counters in AppState.
 */
package com.http.queue;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Vector;

public final class RequestThread extends Thread {
    /**
     * Set while a request is being processed, from taking the head through cleanup.
     */
    private boolean busy;
    /**
     * connection and input carry state from execute to the read and cleanup steps in run.
     */
    private HttpURLConnection connection;
    private InputStream input;
    private Vector queue;
    private boolean running;
    /**
     * Holds the HTTP status, or 0 when no answer came or reading the body failed.
     */
    private int responseCode;

    public RequestThread() {
        super();
        this.connection = null;
        this.input = null;
        this.queue = new Vector();
        this.running = true;
        this.responseCode = 0;
        // The thread runs once the constructor returns, so the queue must be assigned before this
        // call.
        this.start();
    }

    public final void enqueue(Request request) {
        // A null request is dropped without notice.
        if(this.queue != null && request != null) {
            this.queue.add(request);
        }
    }

    public final int size() {
        // The count includes the request now being processed, since it leaves the queue only after
        // its callback.
        int count = this.queue != null?this.queue.size():0;
        return count;
    }

    public final boolean isBusy() {
        return this.busy;
    }

    @Override
    public final void run() {
    	while (this.running) {

    		if (this.queue.size() > 0) {
    			this.busy = true;
    			// The head stays in the queue while it is processed and is removed at the end of
    			// the loop.
    			Request request = ((Request) this.queue.elementAt(0));

    			int result = this.execute(request);

    			byte[] buffer = new byte[1024];
    			ByteArrayOutputStream baos = new ByteArrayOutputStream();

    			// Only a 200 response opens an input stream, so on other results the callback
    			// receives an empty string. A body that breaks off reports status 0, as a request
    			// that got no answer does.
    			if ((result == 0) || (result == -1)) {
    				try {
    					while (true) {
    						// Reads in 1 KB chunks until the stream reports end with -1.
    						int count = this.input.read(buffer);
    						if (count == -1) {
    							break;
    						}
	    					baos.write(buffer, 0, count);
	    				}
    				}
    				catch(Exception ex) {
    					this.responseCode = 0;
    				}
    			}
    			try {
    				if (this.input != null) {
    					this.input.close();
    				}
    			}
    			catch(Exception ex) {
    			}
    			this.input = null;
    			try {
    				if (this.connection != null) {
    					this.connection.disconnect();
    				}
    			}
    			catch(Exception ex) {
    			}
    			this.connection = null;
    			if(request.callback != null) {
    				try {
    					// The callback receives the request's path as its fourth argument and its
    					// name as the fifth. The text is decoded as UTF-8. Any exception the
    					// callback throws is caught, and its boolean result is not used.
    					request.callback.onResult(this.responseCode, request.kind, request.tag, request.path, request.name, new String(baos.toByteArray(), "UTF-8"));
					}
					catch(Exception ex) {
					}
				}

				// The request's references are cleared and its upload stream closed once the
				// callback has run.
				request.url = null;
				if(request.body != null) {
					try {
						request.body.close();
					}
            		catch(IOException ex) {
            			ex.printStackTrace();
            		}
				}

            	request.tag = null;
            	request.body = null;
            	request.postData = null;
            	request.name = null;
            	request.path = null;
            	request.cookie = null;
            	request.referer = null;
            	if(request.headers != null) {
            		request.headers.removeAllElements();
            	}

            	request.headers = null;
            	request.callback = null;
            	if(this.queue.size() > 0) {
            		// Removing the head only now means a request that the callback enqueues on
            		// this thread goes behind it.
            		this.queue.removeElementAt(0);
            	}

            	try {
            		baos.close();
            	}
            	catch(Exception ex) {
            	}

            	// Clearing busy lets RequestQueue treat this thread as free again.
            	this.busy = false;
    		}

    		try {
    			// The sleep also follows each finished request, so requests on one thread start at
    			// least 800 ms apart.
    			Thread.sleep(800);
    		}
    		catch(InterruptedException ex) {
    		}
    	}
    }

    /**
     * Returns 0 on a 200 with the input stream open, -2 when the upload fails, -5 for other socket
     * errors, -6 for an unknown host, -7 for a timeout, and -8 for a non-200 status or any other
     * error.
     */
    private int execute(Request request) {
        int result;
        this.responseCode = 0;
        try{
    		this.connection = (HttpURLConnection)new URL(request.url).openConnection();
    		if(request.postData != null || request.body != null)
    		{
    			this.connection.setRequestMethod("POST");
    			this.connection.setDoOutput(true);
                // Chunked streaming with 1 MiB chunks sends the body without knowing its length in
                // advance.
                this.connection.setChunkedStreamingMode(1048576);
    		}
    		else {
    			this.connection.setRequestMethod("GET");
    		}
    		// Connecting and each read may each wait up to 40 seconds before a
    		// SocketTimeoutException gives -7.
    		this.connection.setConnectTimeout(40000);
    		this.connection.setReadTimeout(40000);
    		this.connection.setRequestProperty("block", "1/1");
    		this.connection.setRequestProperty("platform", "Android");
    		this.connection.setRequestProperty("make", Build.MANUFACTURER);
    		this.connection.setRequestProperty("model", Build.MODEL);
    		this.connection.setRequestProperty("os_version", Build.VERSION.SDK);
    		this.connection.setRequestProperty("app_version", AppConfig.appVersion);
    		this.connection.setRequestProperty("serial_number", AppConfig.appKey);
    		// When no tracking ID is stored, an empty value is still sent.
    		if(AppState.prefs.contains("trackingID")) {
    			this.connection.setRequestProperty("tracking_id", AppState.prefs.getString("trackingID"));
    		}
    		else {
    			this.connection.setRequestProperty("tracking_id", "");
    		}
    		int i = 0;
    		if(request.headers != null) {
        		while(i < request.headers.size()) {
                    String[] pair = ((String[])request.headers.elementAt(i));
        			// These are set after the fixed headers, so a provider header with the same
        			// name replaces the fixed one.
        			this.connection.setRequestProperty(pair[0], pair[1]);
        			++i;
        		}
    		}
    		if(request.body != null) {
                try {
                    OutputStream output = this.connection.getOutputStream();
        			if(request.offset != 0) {
        				// Bytes are skipped only after the output stream opens, so the upload
        				// starts at the offset.
        				request.body.skip((long)request.offset);
        			}

        			byte[] buffer = new byte[1024*10];
        			int count;
        			while ((count=request.body.read(buffer)) != -1){
        				output.write(buffer,0,count);
                        AppState.uploadSentBytes += count;
                        // The sent total is multiplied by 100 as a long before dividing: 5120 of
                        // 20480 bytes gives 25.
                        AppState.uploadPercent = (int)((AppState.uploadSentBytes *100L) /AppState.uploadTotalBytes);
                    }
        			output.flush();
        			output.close();
        		}
            	catch(Exception ex) {
            		// Returning before the status is read leaves responseCode at 0, so the
            		// callback gets 0 and empty text.
            		return -2;
            	}
    		}
            else {
            	if(request.postData != null) {
            		OutputStream output =  this.connection.getOutputStream();
                    // getBytes without a charset encodes with the platform's default charset.
                    output.write(request.postData.getBytes());
            		output.flush();
            		output.close();
            	}
            }

            // connect does nothing when the output stream has already connected, and
            // getResponseCode completes the exchange.
            this.connection.connect();
            this.responseCode = this.connection.getResponseCode();
      		// Only a 200 opens the response stream. Any other status, including other 2xx codes,
      		// gives -8, while responseCode keeps the real status for the callback.
      		if(this.responseCode == 200) {
                this.input = this.connection.getInputStream();
                result = 0;
            }
            else {
            	result = -8;
            }
    	}
    	catch(SocketTimeoutException ex) {
    		 result = -7;
    	}
    	catch(UnknownHostException ex) {
    		  result = -6;
    	}
    	catch(SocketException ex) {
    		  result = -5;
    	}
    	catch(Exception ex) {
    		  result = -8;
    	}
		return result;
    }
}
