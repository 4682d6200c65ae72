/*
 * Stand-in for the ImageFetcher of Android's "displaying bitmaps" sample (stubs/). The app only
 * declares a field of this type and never creates or calls one; its images go through
 * universal-image-loader.
 */
package com.example.android.bitmapfun.util;

public class ImageFetcher {
}
