/*
 * Supplies the images that Html.fromHtml asks for while it builds text. Each image gets an empty
 * placeholder at once, and the download runs through Universal Image Loader. When the bitmap
 * arrives, it is scaled to the TextView's inner width and placed into that placeholder. The text
 * is then set again so the layout makes room for the image. The placeholder is the only state
 * shared between getDrawable and the loading callback.
 */
package com.dordatec.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dordatec.client.base.constant.AppData;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 描述：Html.fromHtml 的图片获取器：HTML 里的 img 先占一个空位，图片下载后按 TextView 的宽度
 * 缩放填进去并重新排版
 */
public class URLImageParser implements Html.ImageGetter {

	private final Context context;
	private final TextView container;

	/**
	 * @param context 页面
	 * @param container 显示这段 HTML 的 TextView
	 * @param html 这段 HTML（图片就地更新，不需要重新解析它）
	 */
	public URLImageParser(Context context, TextView container, String html) {
		this.context = context;
		this.container = container;
	}

	@Override
	public Drawable getDrawable(String source) {
		final URLDrawable urlDrawable = new URLDrawable();
		// 后台给的相对路径拼上文件地址前缀
		String url = source.startsWith("http") ? source : AppData.URL_FILE_ADDRESS + source;
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						// Failed or cancelled loads leave the placeholder with empty bounds and
						// nothing to draw.
						if (bitmap != null) {
							showImage(urlDrawable, bitmap);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
		return urlDrawable;
	}

	/** 图片宽度超过 TextView 可用宽度时等比缩小，然后让 TextView 重新排版 */
	private void showImage(URLDrawable urlDrawable, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int maxWidth = container.getWidth() - container.getPaddingLeft()
				- container.getPaddingRight();
		// Until the TextView is laid out its width is zero, so the image keeps its own size.
		// Example: a 1200x800 bitmap in a 600 px inner width becomes 600x400.
		if (maxWidth > 0 && width > maxWidth) {
			height = height * maxWidth / width;
			width = maxWidth;
		}
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawable.setBounds(0, 0, width, height);
		urlDrawable.drawable = drawable;
		// The placeholder's bounds decide the space the image takes in the text; the inner
		// drawable's bounds decide what is drawn.
		urlDrawable.setBounds(0, 0, width, height);
		// Setting the same text again makes the TextView measure its image spans again with the
		// new bounds.
		container.setText(container.getText());
	}

	/** 占位用的 Drawable，图片到了以后画真正的图片 */
	private static class URLDrawable extends BitmapDrawable {
		/**
		 * Null until the image arrives; until then draw paints nothing.
		 */
		Drawable drawable;

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
