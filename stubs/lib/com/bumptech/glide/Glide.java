package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for Glide (Glide 4 is not served here). It does the work in plain form: a model (an
 * http(s) URL, a file path or file/content/android.resource URI, a File or a resource id) is read on
 * a background thread, decoded with BitmapFactory (sampled down to an override size), kept in a
 * memory cache, and handed to the target on the main thread as a Bitmap or a BitmapDrawable.
 * There is no disk cache, no transformation and no animation.
 */
public final class Glide {
    private static volatile Glide glide;

    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-load");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide(context.getApplicationContext());
                }
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), null, null, context);
    }

    @SuppressWarnings("unchecked")
    <R> void load(Context requestContext, Object model, Class<R> transcodeClass, BaseRequestOptions<?> options,
                  List<RequestListener<R>> listeners, Target<? super R> target) {
        float multiplier = options.getSizeMultiplier();
        int width = options.getOverrideWidth() > 0 ? Math.round(options.getOverrideWidth() * multiplier) : -1;
        int height = options.getOverrideHeight() > 0 ? Math.round(options.getOverrideHeight() * multiplier) : -1;
        // The key is built from the text of the model and of the signature, while Glide compares
        // signatures with equals and hashCode, so two signatures with the same toString share one
        // cache entry here.
        String key = model + "|" + options.getSignature() + "|" + width + "x" + height;
        Bitmap cached = options.isMemoryCacheable() ? memoryCache.get(key) : null;
        if (cached != null) {
            deliver(requestContext, model, transcodeClass, listeners, (Target<R>) target, cached, DataSource.MEMORY_CACHE);
            return;
        }
        // Loads run in the order they are queued on two threads, and the options' priority is
        // never read, unlike Glide, which starts queued loads by priority.
        executor.execute(() -> {
            try {
                boolean remote = model instanceof String && ((String) model).startsWith("http");
                Bitmap bitmap = decode(read(model), width, height);
                if (options.isMemoryCacheable()) {
                    memoryCache.put(key, bitmap);
                }
                DataSource source = remote ? DataSource.REMOTE : DataSource.LOCAL;
                mainHandler.post(() -> deliver(requestContext, model, transcodeClass, listeners, (Target<R>) target, bitmap, source));
            } catch (IOException | RuntimeException e) {
                GlideException failure = new GlideException("Failed to load " + model, e);
                mainHandler.post(() -> {
                    for (RequestListener<R> listener : listeners == null ? List.<RequestListener<R>>of() : listeners) {
                        if (listener.onLoadFailed(failure, model, (Target<R>) target, true)) {
                            return;
                        }
                    }
                    target.onLoadFailed(null);
                });
            }
        });
    }

    private <R> void deliver(Context requestContext, Object model, Class<R> transcodeClass, List<RequestListener<R>> listeners,
                             Target<R> target, Bitmap bitmap, DataSource source) {
        Object resource = Bitmap.class.equals(transcodeClass) ? bitmap : new BitmapDrawable(requestContext.getResources(), bitmap);
        R result = transcodeClass.cast(resource);
        if (listeners != null) {
            for (RequestListener<R> listener : listeners) {
                if (listener.onResourceReady(result, model, target, source, true)) {
                    return;
                }
            }
        }
        target.onResourceReady(result, null);
    }

    private byte[] read(Object model) throws IOException {
        InputStream in;
        if (model instanceof Integer) {
            in = context.getResources().openRawResource((Integer) model);
        } else if (model instanceof File) {
            in = new FileInputStream((File) model);
        } else if (model instanceof Uri || model instanceof String) {
            Uri uri = model instanceof Uri ? (Uri) model : Uri.parse((String) model);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
                }
                in = connection.getInputStream();
            } else if (scheme == null) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
        } else {
            throw new IOException("No way to load a model of " + (model == null ? "null" : model.getClass()));
        }
        try (InputStream stream = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Bitmap decode(byte[] data, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // Only a power-of-two sample is taken, so the bitmap can be nearly twice the override
            // on each side, while Glide's downsampler scales closer to the requested size: a
            // 1000x800 image with override 300x300 samples by 2 to 500x400.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Not an image BitmapFactory can decode");
        }
        return bitmap;
    }
}
