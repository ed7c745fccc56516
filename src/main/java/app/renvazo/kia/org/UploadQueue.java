/*
 * Drives a resumable upload. sendNextFile fills pendingFiles from AppState.imagePaths and passes
 * one file at a time to RequestQueue, which calls back into this object as RequestProvider for the
 * URL, stream, request fields and headers, and as ResponseCallback through onResult. A finished
 * file is removed and the next one is sent; after the last file, sendRoadsideInfo posts the
 * reference data. Failures start a thread on run() that repeats the current step.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.net.ApiClient;
import a.renvazo.kia.route.Preferences;

import com.http.queue.Request;
import com.http.queue.RequestProvider;
import com.http.queue.RequestQueue;
import com.http.queue.ResponseCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that uploads every path in AppState.imagePaths and then posts the roadside info. state 1
 * means files are uploading, 2 means the info post, 3 means done. Each retry runs on a new thread
 * after retryDelay, capped at 20 attempts.
 */
public final class UploadQueue
        implements ResponseCallback, RequestProvider, Runnable {
    /**
     * Mirrored into AppState through setUploadState whenever it changes, and read by run() to pick
     * the step to repeat.
     */
    public int state = 1;
    /**
     * Cleared by every getInstance call, so a caller must set it after getting the instance in
     * order to be notified.
     */
    public Checker listener;
    /**
     * Maps each file path to its upload type ("image"). It is null until the first sendNextFile,
     * and entries are removed only on a successful upload reply.
     */
    public Hashtable pendingFiles;
    public int totalFiles;
    /**
     * Milliseconds run() waits before acting; scheduleRetry sets it to 60000 and an upload
     * transport failure sets it to 10000.
     */
    private int retryDelay = 60000;
    public int attemptCount = 0;
    /**
     * Time run() has already waited; setting it equal to retryDelay makes the next run act at
     * once.
     */
    private int sleptMs = 0;
    public static UploadQueue instance;
    public final int defaultTimeout = 60000;
    /**
     * Keeps a second retry thread from starting while one is pending. Each failure path sets it to
     * false just before scheduling, and success sets it to false as well.
     */
    private boolean threadScheduled;
    private ArrayList requestParams;
    public final int maxAttempts = 20;
    /**
     * Compared in sendNextFile to choose between a fresh upload (type 0) and a length query (type
     * 1).
     */
    public String lastFile = "";

    private UploadQueue() {
        this.attemptCount = 0;
    }

    public static UploadQueue getInstance() {
        if (instance == null) {
            instance = new UploadQueue();
        }
        instance.listener = null;
        return instance;
    }

    // Waits out the retry delay, then resumes the current step; on an exception the step is tried again.
    @Override
    public final void run() {
        for (; ; ) {
            try {
                // Sleeps in 500 ms slices and counts them, so a 60000 ms delay takes 120 passes.
                // An interrupted sleep is swallowed and the loop keeps going.
                if (this.sleptMs < this.retryDelay) {
                    this.sleptMs += 500;
                    Thread.sleep(500L);
                } else {
                    if (this.state == 1) {
                        sendNextFile();
                    } else if (this.state == 2) {
                        sendRoadsideInfo();
                    }
                    // Returns after one attempt; a further retry needs a new thread from
                    // scheduleRetry or onResult.
                    return;
                }
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Builds pendingFiles on first use, then sends whichever key the Hashtable enumeration yields
     * first, which need not follow imagePaths order. With no key left, it goes straight to
     * sendRoadsideInfo.
     */
    public void sendNextFile() {
        if (this.pendingFiles == null) {
            this.pendingFiles = new Hashtable();
            if ((AppState.imagePaths != null) && (AppState.imagePaths.size() > 0)) {
                for (int j = 0; j < AppState.imagePaths.size(); j++) {
                    this.pendingFiles.put(AppState.imagePaths.get(j), "image");
                    File localFile = new java.io.File((String) AppState.imagePaths.get(j));
                    AppState.uploadTotalBytes += localFile.length();
                }
            }
            new StringBuilder(String.valueOf(AppState.uploadTotalBytes / 1024L / 1024L)).append("mb").toString();
            // Pads the byte total by one percent with integer division, so 5000000 becomes
            // 5050000.
            AppState.uploadTotalBytes += AppState.uploadTotalBytes / 100L;
            this.totalFiles = this.pendingFiles.size();
        }
        String str = null;
        if ((this.pendingFiles != null) && (this.pendingFiles.size() > 0)) {
            Enumeration localEnumeration = this.pendingFiles.keys();
            str = (String) localEnumeration.nextElement();
        }
        new StringBuilder("sending.. ").append(str).toString();
        if (str == null) {
            sendRoadsideInfo();
            return;
        }
        // Arguments by position: 0 full path, 1 type, 2 name after the last '/' ("/sdcard/a/b.jpg"
        // gives "b.jpg"), 3 roadside reference, 4 csid. getUrl, configure and getHeaders read
        // these same positions.
        String[] arrayOfString = new String[5];
        arrayOfString[0] = str;
        arrayOfString[1] = lookupFileType(str);
        arrayOfString[2] = str.substring(str.lastIndexOf("/") + 1, str.length());
        arrayOfString[3] = AppState.filterSettings.roadsideRequest;
        arrayOfString[4] = AppState.filterSettings.csid;
        // The same file again means the previous upload broke off, so ask for the length already stored.
        if ((this.lastFile != null) && (this.lastFile.equals(str))) {
            RequestQueue.getInstance().enqueue(1, arrayOfString, this, this);
        } else {
            RequestQueue.getInstance().enqueue(0, arrayOfString, this, this);
        }
        this.lastFile = str;
        AppState.setLastFailureFile(str);
        this.state = 1;
        AppState.setUploadState(1);
    }

    /**
     * Posts referenceID, csiID and trackingID synchronously on the calling thread. A non-null
     * reply moves to state 3 and reports 0; a null reply reports 1 and schedules a retry, which
     * reruns this step because state stays 2.
     */
    private void sendRoadsideInfo() {
        this.state = 2;
        AppState.setUploadState(2);
        AppState.uploadPercent = 100;
        this.requestParams = new ArrayList();
        this.requestParams.add(new BasicNameValuePair("apiName", "sentRoadsideInfoToClubAuto"));
        ArrayList localArrayList = this.requestParams;
        localArrayList.add(new BasicNameValuePair("referenceID", AppState.filterSettings.roadsideRequest));
        localArrayList = this.requestParams;
        localArrayList.add(new BasicNameValuePair("csiID", AppState.filterSettings.csid));
        localArrayList = this.requestParams;
        localArrayList.add(new BasicNameValuePair("trackingID", Preferences.getString("trackingID")));
        Object localObject = ApiClient.post(AppConfig.gatewayUrl, this.requestParams);
        if (localObject != null) {
            this.state = 3;
            AppState.setUploadState(3);
            AppState.clearUploadState();
            AppState.uploadPercent = 100;
            this.threadScheduled = false;
            if (this.listener != null) {
                this.listener.accept(0);
            }
        } else {
            if (this.listener != null) {
                this.listener.accept(1);
            }
            this.threadScheduled = false;
            scheduleRetry();
        }
    }

    /**
     * Starts a retry thread only while AppState.imagePaths is non-null and none is pending. With
     * attemptCount 0, sleptMs is set so the retry runs at once; counts 1 to 19 each wait the full
     * 60 s; at 20 nothing starts.
     */
    private void scheduleRetry() {
        // AppState.firstLaunchFlag resets the attempt count once and is then cleared.
        if (AppState.firstLaunchFlag) {
            this.attemptCount = 0;
            AppState.firstLaunchFlag = false;
        }
        this.retryDelay = 60000;
        if ((AppState.imagePaths != null) && (!this.threadScheduled)) {
            if (this.attemptCount == 0) {
                this.sleptMs = this.retryDelay;
                this.attemptCount += 1;
                this.threadScheduled = true;
                new Thread(this).start();
            } else if (this.attemptCount < 20) {
                this.sleptMs = 0;
                this.attemptCount += 1;
                this.threadScheduled = true;
                new Thread(this).start();
            }
        }
    }

    /**
     * Type 0 returns the upload URL. Type 1 builds a getUploadedFileLength query from the file
     * name, reference, csid and stored trackingID. Any other type returns an empty string.
     */
    @Override
    public final String getUrl(int paramInt, String[] paramArrayOfString) {
        String str = "";
        if (paramInt == 0) {
            str = AppConfig.uploadUrl;
        } else if (paramInt == 1) {
            str = AppConfig.fallbackGatewayUrl;
            str = new StringBuilder(String.valueOf(str)).append("?apiName=getUploadedFileLength").toString();
            str = new StringBuilder(String.valueOf(str)).append("&fileName=").append(paramArrayOfString[2]).toString();
            str = new StringBuilder(String.valueOf(str)).append("&referenceID=").append(paramArrayOfString[3]).toString();
            str = new StringBuilder(String.valueOf(str)).append("&csiID=").append(paramArrayOfString[4]).toString();
            str = new StringBuilder(String.valueOf(str)).append("&trackingID=").append(Preferences.getString("trackingID")).toString();
        }
        return str;
    }

    /**
     * Only type 0 has a body: the file at position 0. It returns null when the file is missing or
     * cannot be opened, and for a length query.
     */
    @Override
    public final InputStream openStream(int paramInt, String[] paramArrayOfString) {
        if (paramInt == 0) {
            File localFile = new File(paramArrayOfString[0]);
            if (localFile.exists()) {
                try {
                    return new FileInputStream(localFile);
                } catch (FileNotFoundException localFileNotFoundException) {
                    localFileNotFoundException.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Both types copy the same five arguments into the request. A sixth argument, added only on
     * the resume path in onResult, becomes the offset and must be an integer string, or parseInt
     * throws.
     */
    @Override
    public final void configure(int paramInt, Request paramRequest, String[] paramArrayOfString) {
        if (paramInt == 0) {
            paramRequest.tag = paramArrayOfString[0];
            paramRequest.name = paramArrayOfString[1];
            paramRequest.path = paramArrayOfString[2];
            paramRequest.cookie = paramArrayOfString[3];
            paramRequest.referer = paramArrayOfString[4];
            if (paramArrayOfString.length > 5) {
                paramRequest.offset = Integer.parseInt(paramArrayOfString[5]);
            }
        } else if (paramInt == 1) {
            paramRequest.tag = paramArrayOfString[0];
            paramRequest.name = paramArrayOfString[1];
            paramRequest.path = paramArrayOfString[2];
            paramRequest.cookie = paramArrayOfString[3];
            paramRequest.referer = paramArrayOfString[4];
            if (paramArrayOfString.length > 5) {
                paramRequest.offset = Integer.parseInt(paramArrayOfString[5]);
            }
        }
    }

    /**
     * Uploads get four headers taken from argument positions 1 to 4; a length query gets null.
     */
    @Override
    public final Vector getHeaders(int paramInt, String[] paramArrayOfString) {
        Vector localVector = null;
        if (paramInt == 0) {
            localVector = new Vector();
            localVector.add(new String[]{"type", paramArrayOfString[1]});
            localVector.add(new String[]{"fileName", paramArrayOfString[2]});
            localVector.add(new String[]{"referenceID", paramArrayOfString[3]});
            localVector.add(new String[]{"csiID", paramArrayOfString[4]});
        }
        return localVector;
    }

    /**
     * A first argument of 200 is a reply, and the second argument names the request type (0
     * upload, 1 length query). Any other first argument is handled as a failure of that type. The
     * third argument is matched against pendingFiles keys.
     */
    @Override
    public final boolean onResult(int txId, int statusCode, String url, String tag, String cookie, String body) {
        if (txId == 200) {
            if (statusCode == 0) {
                int i = -1;
                // A path not in the table leaves i at -1 and leads to sendNextFile; when the
                // removal empties the table, the info post follows.
                if ((this.pendingFiles != null) && (this.pendingFiles.containsKey(url))) {
                    this.pendingFiles.remove(url);
                    i = this.pendingFiles.size();
                }
                if (i == 0) {
                    sendRoadsideInfo();
                } else {
                    sendNextFile();
                }
            } else if (statusCode == 1) {
                try {
                    JSONObject localObject = new JSONObject(body);
                    // A status of "0" resumes the file. Any other status reports 1 and schedules a
                    // retry, which repeats the length query because lastFile is unchanged.
                    if (localObject.getString("status").equals("0")) {
                        // Resumes the upload from the length the server reported.
                        String length = localObject.getString("length");
                        // A reported length of "40960" re-enqueues an upload with offset 40960,
                        // which configure parses.
                        String[] arrayOfString = new String[6];
                        arrayOfString[0] = url;
                        arrayOfString[1] = cookie;
                        arrayOfString[2] = tag;
                        arrayOfString[3] = AppState.filterSettings.roadsideRequest;
                        arrayOfString[4] = AppState.filterSettings.csid;
                        arrayOfString[5] = length;
                        RequestQueue.getInstance().enqueue(0, arrayOfString, this, this);
                    } else {
                        if (this.listener != null) {
                            this.listener.accept(1);
                        }
                        this.threadScheduled = false;
                        scheduleRetry();
                    }
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    // A reply that is not JSON or lacks its keys counts as a failed length query.
                    onResult(0, statusCode, url, tag, cookie, body);
                }
            }
        } else if (statusCode == 0) {
            // Upload transport failure: the same scheduling as scheduleRetry, but with a 10 s
            // delay and no listener call.
            this.threadScheduled = false;
            if (AppState.firstLaunchFlag) {
                this.attemptCount = 0;
                AppState.firstLaunchFlag = false;
            }
            this.retryDelay = 10000;
            if ((AppState.imagePaths != null) && (!this.threadScheduled)) {
                if (this.attemptCount == 0) {
                    this.sleptMs = this.retryDelay;
                    this.attemptCount += 1;
                    this.threadScheduled = true;
                    new Thread(this).start();
                } else if (this.attemptCount < 20) {
                    this.sleptMs = 0;
                    this.attemptCount += 1;
                    this.threadScheduled = true;
                    new Thread(this).start();
                }
            }
        } else if (statusCode == 1) {
            if (this.listener != null) {
                this.listener.accept(1);
            }
            this.threadScheduled = false;
            scheduleRetry();
        }
        return true;
    }

    /**
     * Returns the type stored for a path, or null when the path is absent or pendingFiles is empty
     * or not yet built.
     */
    private String lookupFileType(String paramString) {
        String str = null;
        if ((this.pendingFiles != null) && (this.pendingFiles.size() > 0)) {
            str = (String) this.pendingFiles.get(paramString);
        }
        return str;
    }

}
