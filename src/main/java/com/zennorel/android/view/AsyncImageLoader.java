/*
 * Loads bitmaps over HTTP on a pool of 6 threads and keeps them in a map of soft references keyed
 * by URL, so the collector may free them when memory is low. loadImage returns a cached bitmap at
 * once. Otherwise it returns null, downloads on the pool, stores the result and hands it to the
 * callback on the thread that called loadImage.
 */
package com.zennorel.android.view;

import com.zennorel.comment.Config;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片，使用软引用缓存
 */
public class AsyncImageLoader {
    private static AsyncImageLoader instance;
    protected static final String TAG = AsyncImageLoader.class.getSimpleName();

    /**
     * Guards imageCache, both in loadImage and when download threads store a result.
     */
    private static final Object IMAGE_LOCK = getLock();

    private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    private ExecutorService excutorService = Executors.newFixedThreadPool(6);

    /**
     * Returns a fresh random string on each call, so the lock is an object no other code holds.
     */
    public synchronized static Object getLock() {
        return UUID.randomUUID().toString();
    }

    /**
     * Lazily creates the single shared loader; synchronized so that two first calls cannot create
     * two loaders.
     */
    public synchronized static AsyncImageLoader getInstance() {
        if (instance == null) {
            instance = new AsyncImageLoader();
        }
        return instance;
    }

    public Bitmap loadImage(final ImageView imageView, final String photoUrl,
                            final long id, final ImageCallback imagecallback) {
        synchronized (IMAGE_LOCK) {
            Bitmap avatarBmp = null;
            if (imageCache.get(photoUrl) != null) {
                avatarBmp = imageCache.get(photoUrl).get();
            }

            if (avatarBmp == null) {
                try {
                    // 创建处理线程结果的Handler
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            imagecallback.imageLoaded((Bitmap) msg.obj,
                                    imageView, id);
                        }

                    };

                    excutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = downloadImage(photoUrl);
                            // A failed download stores nothing, and the callback is never called.
                            // Calls for the same URL made before one download completes each start
                            // their own download.
                            if (bitmap != null) {
                                synchronized (IMAGE_LOCK) {
                                    imageCache.put(photoUrl, new SoftReference<Bitmap>(
                                            bitmap));
                                }

                                // 把结果发回Handler所在线程
                                Message message = handler.obtainMessage(0,
                                        bitmap);
                                handler.sendMessage(message);

                            }
                        }
                    });
                } catch (Exception e) {
                }
                return null;
            } else {
                return avatarBmp;
            }
        }
    }

    /**
     * Returns null on any failure, and closes the stream and connection in every case. The address
     * comes from Config.serverUrl applied to the given value.
     */
    private Bitmap downloadImage(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL myurl = new URL(Config.serverUrl(url));
            conn = (HttpURLConnection) myurl
                    .openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();

            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

}
