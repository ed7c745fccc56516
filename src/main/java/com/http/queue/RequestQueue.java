/*
 * Keeps a lazily created single instance that spreads requests over two worker threads. enqueue
 * builds a Request from the provider and callback, then hands it to the first slot whose thread is
 * missing or idle, creating that thread if needed. When both threads are busy, it picks the busy
 * thread with the most queued requests above 100, or slot 0 if neither exceeds 100.
 */
package com.http.queue;

public final class RequestQueue {
    private static RequestQueue instance;
    private RequestThread[] threads;

    private RequestQueue() {
        super();
        if(this.threads == null) {
            this.threads = new RequestThread[2];
        }
    }

    public static RequestQueue getInstance() {
        if(RequestQueue.instance == null) {
            RequestQueue.instance = new RequestQueue();
        }

        return RequestQueue.instance;
    }

    public final void enqueue(int kind, String[] data, RequestProvider provider, ResponseCallback responseCallback) {
        Request request = new Request();
        // Starting at 100 means a busy thread beats slot 0 only when its queue holds more than
        // 100: sizes 50 and 120 send the request to slot 1, sizes 50 and 80 to slot 0.
        int maxSize = 100;
        request.kind = kind;
        request.url = provider.getUrl(kind, data);
        request.postData = null;
        request.body = provider.openStream(kind, data);
        request.headers = provider.getHeaders(kind, data);
        request.callback = responseCallback;
        // configure runs last, so a provider can overwrite any field set above, such as offset,
        // tag, path or name.
        provider.configure(kind, request, data);
        int target = 0;
        int index;
        for(index = 0; index < this.threads.length; ++index) {
            if(this.threads[index] != null && this.threads[index].isBusy()) {
                if(maxSize < this.threads[index].size()) {
                    target = index;
                    maxSize = this.threads[index].size();
                }
            }
            else {
                if(this.threads[index] == null) {
                    this.threads[index] = new RequestThread();
                }

                // Breaking leaves index below the array length, which marks a free slot for the
                // line below.
                break;
            }
        }

        // a free slot was found when the loop stopped early, else fall back to the chosen busy thread
        this.threads[index < this.threads.length ? index : target].enqueue(request);
    }

}
