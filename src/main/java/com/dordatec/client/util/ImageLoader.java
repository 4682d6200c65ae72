/*
 * Lazily created singleton that forwards DisplayImage calls to Universal-Image-Loader's global
 * instance, with or without DisplayImageOptions. It keeps no state of its own.
 */
package com.dordatec.client.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 描述：应用自己的图片加载入口：把网络图片（AppData.URL_FILE_ADDRESS + 路径）异步加载进 ImageView，
 * 下载、缓存和线程由应用启动时初始化的 Universal-Image-Loader 完成
 */
public class ImageLoader {

	private static ImageLoader instance;

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** 按默认配置加载 url 的图片到 imageView */
	public void DisplayImage(String url, ImageView imageView) {
		// The library's global instance must already be initialized before this is called, or the
		// call fails inside the library.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url,
				imageView);
	}

	/** 按 options（加载中/失败时的默认图、缓存）加载 url 的图片到 imageView */
	public void DisplayImage(String url, ImageView imageView, DisplayImageOptions options) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url,
				imageView, options);
	}
}
