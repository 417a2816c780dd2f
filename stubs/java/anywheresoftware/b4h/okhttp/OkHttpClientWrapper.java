// Stand-in for the B4A OkHttp library wrapper: runs requests over OkHttp 4.12 and reports on the main looper.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Execute(ba, request, taskId) runs the request off the main thread and raises, through ba on
 * BA.handler, either {@code <event>_responsesuccess(OkHttpResponse, int taskId)} for a 2xx answer or
 * {@code <event>_responseerror(OkHttpResponse, String reason, int statusCode, int taskId)}.
 */
public class OkHttpClientWrapper {
    private static final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();
    private String eventName;

    /**
     * When the system property {@code vbm.server} is set (e.g. http://127.0.0.1:8087), replaces the
     * scheme, host and port of url with it, keeping path (runs of slashes folded to one) and query.
     * Otherwise returns url unchanged.
     */
    public static String redirect(String url) {
        String server = System.getProperty("vbm.server");
        if (server == null || server.isEmpty() || url == null)
            return url;
        int s = url.indexOf("://");
        if (s < 0)
            return url;
        int p = url.indexOf('/', s + 3);
        int q = url.indexOf('?', s + 3);
        if (p < 0 || (q >= 0 && q < p))
            p = q;
        String rest = p < 0 ? "/" : url.substring(p);
        if (rest.startsWith("?"))
            rest = "/" + rest;
        // "host//files/x" keeps no empty segment: a path starting with "//" would read as an authority
        int qs = rest.indexOf('?');
        String path = qs < 0 ? rest : rest.substring(0, qs);
        rest = path.replaceAll("/{2,}", "/") + (qs < 0 ? "" : rest.substring(qs));
        if (server.endsWith("/"))
            server = server.substring(0, server.length() - 1);
        return server + rest;
    }

    public void Initialize(String EventName) {
        eventName = EventName.toLowerCase(BA.cul);
    }

    public void Execute(final BA ba, OkHttpRequest request, final int TaskId) {
        final String event = eventName;
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String reason = String.valueOf(e);
                BA.handler.post(() -> ba.raiseEvent(null, event + "_responseerror", null, reason, -1, TaskId));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final OkHttpResponse res = new OkHttpResponse();
                res.statusCode = response.code();
                try {
                    // The library's success event hands over the open response for
                    // GetAsynchronously; here the whole body is read and closed first.
                    res.bytes = response.body() == null ? new byte[0] : response.body().bytes();
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                response.close();
                if (response.isSuccessful()) {
                    BA.handler.post(() -> ba.raiseEvent(null, event + "_responsesuccess", res, TaskId));
                } else {
                    final String reason = new String(res.bytes, java.nio.charset.StandardCharsets.UTF_8);
                    BA.handler.post(() -> ba.raiseEvent(null, event + "_responseerror", res, reason,
                            res.statusCode, TaskId));
                }
            }
        });
    }

    public static class OkHttpRequest {
        private final Request.Builder builder = new Request.Builder();
        private String url;
        private byte[] postData;

        public void InitializeGet(String URL) {
            url = URL;
            postData = null;
        }

        /** POST with the given bytes as body; the content type is form-urlencoded. */
        public void InitializePost2(String URL, byte[] Data) {
            url = URL;
            postData = Data;
        }

        /** Sets (replaces) a header; may be called any time before the request is executed. */
        public void SetHeader(String Name, String Value) {
            builder.header(Name, Value);
        }

        Request build() {
            builder.url(redirect(url));
            if (postData != null)
                builder.post(RequestBody.create(postData, MediaType.parse("application/x-www-form-urlencoded")));
            else
                builder.get();
            return builder.build();
        }
    }

    public static class OkHttpResponse {
        int statusCode;
        byte[] bytes;

        /** The whole response body, read before the event was raised. */
        public byte[] getBytes() {
            return bytes;
        }
    }
}
