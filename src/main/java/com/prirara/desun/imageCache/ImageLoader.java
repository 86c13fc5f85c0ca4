package com.prirara.desun.imageCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the image at an http, https or file address in an ImageView. The image is read and
 * decoded off the main thread and set on it; decoded images stay in a memory cache that every
 * loader shares, so a screen opened again shows its image at once. An empty or unreadable address
 * leaves the view as it is.
 */
public class ImageLoader {

	/**
	 * The limit is on decoded bytes, not entries: 8 * 1024 * 1024 = 8 MiB shared by all loaders,
	 * with the least recently used image evicted first.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	/**
	 * A single shared worker, so downloads run one at a time in request order.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler;

	public ImageLoader(Context context) {
		mainHandler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// The url must not be null. Only the empty string is skipped quietly.
		if (url.isEmpty()) {
			return;
		}
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				// decodeStream returns null for data it cannot decode. Nothing is cached then, so
				// a later call tries again.
				if (bitmap == null) {
					return;
				}
				// The bitmap is cached before the post, so a repeat request from then on is served
				// from memory.
				memoryCache.put(url, bitmap);
				mainHandler.post(new Runnable() {
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
