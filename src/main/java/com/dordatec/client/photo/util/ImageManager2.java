/*
 * Loads local images into ImageViews through one shared instance: files are decoded down-sampled
 * on a two-thread pool, the bitmaps are cached in memory by path and size, and the result is
 * posted to the main thread. displayImage tags the view with the cache key before starting the
 * work. The posted callback sets the bitmap only if the tag still equals that key, so a view
 * reused for another path keeps the newer image.
 */
package com.dordatec.client.photo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述：本地图片（相册、拍照文件）的缩略图加载：在后台按目标尺寸缩小解码，结果放在内存缓存里；
 * 加载完时 ImageView 还显示着同一张图才设置上去（列表复用时不会错位）
 */
public class ImageManager2 {

	private static ImageManager2 instance;

	private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** 缓存上限为堆的八分之一，按字节计 */
	private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private ImageManager2() {
	}

	public static synchronized ImageManager2 from(Context context) {
		if (instance == null) {
			instance = new ImageManager2();
		}
		return instance;
	}

	/**
	 * 把本地文件 path 缩到不小于 width x height 的最小尺寸后显示在 imageView 上；
	 * 加载中和读不出来时显示 defaultResId。
	 */
	public void displayImage(final ImageView imageView, final String path, final int defaultResId,
			final int width, final int height) {
		// The size is part of the key, for example /sdcard/a.jpg@100x100, so the same file at two
		// sizes is cached twice.
		final String key = path + "@" + width + "x" + height;
		imageView.setTag(key);
		Bitmap cached = mCache.get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(defaultResId);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, width, height);
				if (bitmap != null) {
					mCache.put(key, bitmap);
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && key.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/** 先只读尺寸，按 2 的幂缩小到刚好不小于目标尺寸再解码 */
	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A file that is unreadable or not an image gives no bounds and returns null, so the view
		// keeps defaultResId.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// For example, decoding 4000x3000 for a 100x100 target doubles sample up to 16 (250x187).
		// At 32 the height would be 3000/64 = 46, below 100, so the loop stops.
		while (options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
