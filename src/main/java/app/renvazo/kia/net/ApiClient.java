package app.renvazo.kia.net;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * The app's one HTTP client. Each call blocks, so it is meant to run off the UI thread. Every
 * call gives the answer's JSON object, or null on an I/O error, a status other than 200 or a body
 * that is not a JSON object; callers treat null as "no network".
 */
public final class ApiClient {

    /**
     * The connect and read timeouts are each 30000 ms (30 s).
     */
    private static final int TIMEOUT = 30000;

    /**
     * POSTs the name/value pairs as a UTF-8 form to the URL.
     */
    public static JSONObject post(String url, List params) {
        try {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            return execute(httpPost);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * GETs the URL.
     */
    public static JSONObject getJson(String url) {
        try {
            return execute(new HttpGet(url));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static JSONObject execute(HttpUriRequest request) throws Exception {
        HttpConnectionParams.setConnectionTimeout(request.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(request.getParams(), TIMEOUT);
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse response = httpClient.execute(request);
        String body = EntityUtils.toString(response.getEntity(), "UTF-8");
        if (response.getStatusLine().getStatusCode() != 200) {
            return null;
        }
        return new JSONObject(body);
    }
}
