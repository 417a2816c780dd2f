// Stand-in for the Glide wrapper library: loads an asset, file or URL off the main thread and shows it in an ImageView.
package com.glide;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Hitex_Glide {
    private static final ExecutorService loader = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient client = new OkHttpClient();
    /** Each view's latest request (main thread only): an earlier load that ends later is dropped. */
    private static final Map<ImageView, Object> latest = new WeakHashMap<>();

    /** A file: an asset when dir is File.getDirAssets(). */
    public Builder Load(BA ba, String dir, String file) {
        return new Builder(dir, file, null);
    }

    /** An http(s) URL (sent through OkHttpClientWrapper.redirect), a file path, or a file:// or content:// URI. */
    public Builder Load2(BA ba, String url) {
        return new Builder(null, null, url);
    }

    public static class Builder {
        private final String dir, file, url;
        private ImageView.ScaleType scaleType;

        Builder(String dir, String file, String url) {
            this.dir = dir;
            this.file = file;
            this.url = url;
        }

        public Builder Apply(Hitex_RequestOptions options) {
            // Only the scale type is taken from the options; Glide's centerCrop and fitCenter
            // transform the bitmap itself.
            scaleType = options.scaleType;
            return this;
        }

        /**
         * Clears the view, decodes the image on a worker thread, then sets it on the view on the main thread
         * unless a later Into has asked for another picture for that view. A failed load leaves the view empty.
         */
        public void Into(ImageViewWrapper target) {
            final ImageView view = target.getObject();
            final ImageView.ScaleType type = scaleType;
            final Object request = new Object();
            latest.put(view, request);
            view.setImageDrawable(null);
            loader.execute(() -> {
                Bitmap bitmap;
                try {
                    bitmap = decode();
                } catch (Exception e) {
                    BA.LogInfo("image load failed: " + (url != null ? url : file) + ": " + e);
                    return;
                }
                if (bitmap == null) {
                    BA.LogInfo("image load failed: " + (url != null ? url : file) + ": not an image");
                    return;
                }
                BA.handler.post(() -> {
                    if (latest.get(view) != request) return;
                    latest.remove(view);
                    if (type != null) view.setScaleType(type);
                    view.setImageBitmap(bitmap);
                });
            });
        }

        /**
         * Decodes at full size and caches nothing, where Glide downsamples to the view's size and
         * keeps memory and disk caches.
         */
        private Bitmap decode() throws Exception {
            if (url == null) {
                try (InputStream in = File.OpenInput(dir, file).getObject()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Request request = new Request.Builder().url(OkHttpClientWrapper.redirect(url)).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                    return BitmapFactory.decodeStream(response.body().byteStream());
                }
            }
            if (url.startsWith(ContentResolver.SCHEME_CONTENT + ":") || url.startsWith("file:")) {
                try (InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(url))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            try (InputStream in = new FileInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
