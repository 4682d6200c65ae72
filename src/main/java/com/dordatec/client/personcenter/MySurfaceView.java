/*
 * Camera preview surface whose camera lifetime follows the SurfaceHolder callbacks. surfaceCreated
 * opens camera mCameraId and starts the preview, surfaceChanged restarts it, and surfaceDestroyed
 * stops and releases it. Flash, zoom, autofocus and capture do nothing while mCamera is null, for
 * example after a failed open. A tap requests autofocus, and focus results and captured JPEG data
 * go to the single OnCameraStatusListener.
 */
package com.dordatec.client.personcenter;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 描述：拍照页的相机预览：显示时打开相机预览，移走时释放相机；可切换前后摄像头、闪光灯（开/关/自动）、
 * 缩放；点一下预览对焦，拍照后停止预览并把 JPEG 数据交给 OnCameraStatusListener
 */
@SuppressWarnings("deprecation")
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private Camera mCamera;
	/** 当前摄像头：0 后置，1 前置 */
	private int mCameraId = 0;
	private OnCameraStatusListener mListener;

	/** 对焦结果和拍到的照片 */
	public interface OnCameraStatusListener {
		void onAutoFocus(boolean success);

		/** 拍照完成、预览已停止，data 为 JPEG 数据 */
		void onCameraStopped(byte[] data);
	}

	public MySurfaceView(Context context) {
		super(context);
		// Registering the callback ties opening and releasing the camera to the surface's
		// lifetime.
		getHolder().addCallback(this);
	}

	public void setOnCameraStatusListener(OnCameraStatusListener listener) {
		mListener = listener;
	}

	public int getCameraID() {
		return mCameraId;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Restarts the preview on the same holder after a format or size change; with no camera
		// open nothing happens.
		if (mCamera != null) {
			mCamera.stopPreview();
			startPreview();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void openCamera() {
		try {
			mCamera = Camera.open(mCameraId);
		} catch (RuntimeException e) {
			// 相机被占用或没有权限
			e.printStackTrace();
			mCamera = null;
			return;
		}
		// 竖屏拍照，预览转 90 度
		mCamera.setDisplayOrientation(90);
		startPreview();
	}

	private void startPreview() {
		try {
			// setPreviewDisplay must come before startPreview; an IOException leaves the camera
			// open without a preview.
			mCamera.setPreviewDisplay(getHolder());
			mCamera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			// Setting the field to null lets the other methods' null checks skip the released
			// camera.
			mCamera = null;
		}
	}

	/** 有两个摄像头时在前后之间切换，并重新开始预览 */
	public void changeCameraSide() {
		if (Camera.getNumberOfCameras() < 2) {
			return;
		}
		// The id is toggled between 0 and 1 before reopening so openCamera picks up the new side;
		// if that open fails, mCamera stays null.
		mCameraId = mCameraId == 0 ? 1 : 0;
		releaseCamera();
		openCamera();
	}

	/** 拍照：拍完停止预览，把 JPEG 数据交给监听 */
	public void takePicture() {
		if (mCamera == null) {
			return;
		}
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				// The preview stays stopped after capture; it restarts only through
				// surfaceChanged, openCamera or changeCameraSide.
				camera.stopPreview();
				if (mListener != null) {
					mListener.onCameraStopped(data);
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN triggers focus and is consumed; other actions go to SurfaceView.
		if (event.getAction() == MotionEvent.ACTION_DOWN && mCamera != null) {
			try {
				mCamera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						if (mListener != null) {
							mListener.onAutoFocus(success);
						}
					}
				});
			} catch (RuntimeException e) {
				// 预览已停止（如拍照后）时无法对焦
				e.printStackTrace();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void turnOnFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_ON);
	}

	public void turnOffFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	public void turnAutoFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
	}

	/** 摄像头支持该闪光模式时才设置（前置摄像头一般没有闪光灯） */
	private void setFlashMode(String mode) {
		if (mCamera == null) {
			return;
		}
		// Reads, edits and writes back the parameters, since Camera applies changes only through
		// setParameters.
		Camera.Parameters parameters = mCamera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			mCamera.setParameters(parameters);
		}
	}

	/** 缩放到第 zoom 级；不支持缩放或超出 0 ~ 最大级时返回 false */
	public boolean setZoom(int zoom) {
		if (mCamera == null) {
			return false;
		}
		Camera.Parameters parameters = mCamera.getParameters();
		// For example, with getMaxZoom 30, setZoom(31) and setZoom(-1) both return false and
		// change nothing.
		if (!parameters.isZoomSupported() || zoom < 0 || zoom > parameters.getMaxZoom()) {
			return false;
		}
		parameters.setZoom(zoom);
		mCamera.setParameters(parameters);
		return true;
	}
}
