/*
 * Runs a full-screen camera screen that takes one photo, shows it so the user can confirm or
 * retake it, and on confirm saves it under the directory passed as "path" and adds it to the media
 * store. A shot tap calls MySurfaceView.takePicture. The picture bytes come back in
 * onCameraStopped, where they are decoded and turned according to the camera id. showPicture then
 * swaps the preview for an ImageView, and the flash and shot buttons become confirm and retake.
 * RePhotoListener undoes that swap. ConfirmListener calls insertImage and finishes with RESULT_OK
 * or RESULT_CANCELED. The isCamera flag blocks repeat shots until a background thread resets it.
 */
package com.dordatec.client.personcenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends CalreBexBaseActivity{
	
	private ImageView sideChange;
	private ImageView cameraShot;
	private ImageView flashStatus;
	private ImageView cancle;
	private LinearLayout surfaceView;
	private MySurfaceView mySurface;
	private ImageView image;
	private Bitmap bitmapResult;
	/**
	 * Holds a PNG encoding of the decoded picture before rotation. insertImage writes it only when
	 * no bitmap is given.
	 */
	private byte[] byteResult;
	/**
	 * Tracks the zoom level last accepted by MySurfaceView.setZoom. It is reset to 0 when the
	 * camera side changes.
	 */
	private int zoomValue = 0;
	/**
	 * Selects what the next flash button press does: 0 turns the flash on, 1 turns it off, 2 sets
	 * auto. Each press moves the value on by one, in the order 0, 1, 2, 0.
	 */
	private int FLASH_MODE = 0;
	/**
	 * True while a shot may be taken. The shot tap sets it to false, and the thread started in
	 * showPicture sets it back to true.
	 */
	private Boolean isCamera = true;
	public static String filename;
	public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	/**
	 * Replaced in onCreate by the "path" extra (null if the extra is absent). insertImage uses it
	 * as the target directory.
	 */
	public static String PATH = "null";
	private CameraOnClickListener clickListener;
	private ConfirmListener confirmListener;
	private RePhotoListener rePhotoListener;
	private MySurfaceView.OnCameraStatusListener cameraListener;
	
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before any content is set, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_camera);
		CalreBexApplication.getInstance().addActivity(this);
		PATH = getIntent().getStringExtra("path");
		initLayout();
		initListener();
		// cameraListener is created in initListener, so this call must come after initListener, or
		// a null listener would be registered.
		mySurface.setOnCameraStatusListener(cameraListener);
	}
	
	private void initListener(){		
		clickListener = new CameraOnClickListener();
		confirmListener = new ConfirmListener();
		rePhotoListener = new RePhotoListener();
		sideChange.setOnClickListener(clickListener);
		cameraShot.setOnClickListener(clickListener);
		flashStatus.setOnClickListener(clickListener);
		cancle.setOnClickListener(clickListener);
		
		cameraListener = new MySurfaceView.OnCameraStatusListener() {
				
				@Override
				public void onAutoFocus(boolean success) {
					
				}

				@Override
				public void onCameraStopped(byte[] paramArrayOfByte) {
					// bitmapResult is always set here, so on confirm insertImage compresses the
					// bitmap, and byteResult is not used as long as the bitmap is set.
					Bitmap imgBit = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length);
					bitmapResult = imgBit;
					byteResult = Bitmap2Bytes(imgBit);
					// Camera id 0 is turned 90 degrees. Camera id 1 is flipped vertically and then
					// turned -90 degrees. Any other id keeps the picture as decoded.
					if(mySurface.getCameraID() == 0){
						bitmapResult = adjustPhotoRotation(imgBit,90,false);
					}
					if(mySurface.getCameraID() ==1){
						bitmapResult = adjustPhotoRotation(imgBit,-90,true);
					}	
					showPicture(bitmapResult);
				}

			};
	}
	
	private void initLayout(){
		sideChange = (ImageView)findViewById(R.id.camera_side_change);
		cameraShot = (ImageView)findViewById(R.id.camera_shot);
		flashStatus = (ImageView)findViewById(R.id.camera_flash);
		cancle = (ImageView)findViewById(R.id.camera_cancle);
		surfaceView = (LinearLayout)findViewById(R.id.camera_surface_view);
		mySurface = new MySurfaceView(this);
		image = new ImageView(this);
		// The preview fills the container. showPicture and RePhotoListener swap it with the
		// ImageView inside the same container.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		mySurface.setLayoutParams(params);				
		surfaceView.addView(mySurface);
	}
	
	private void showPicture(Bitmap file){
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The picture shown comes from the bitmapResult field, not from the parameter. At the one
		// call site these are the same bitmap.
		image.setImageBitmap(bitmapResult);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		image.setLayoutParams(params);
		surfaceView.removeView(mySurface);
		surfaceView.addView(image);
		// The flash button becomes the confirm button and the shot button becomes the retake
		// button, each with its own listener. RePhotoListener puts back the original images and
		// clickListener.
		flashStatus.setBackgroundResource(R.drawable.button_camera_confirm);
		flashStatus.setOnClickListener(confirmListener);
		cameraShot.setBackgroundResource(R.drawable.button_camera_re_photo);
		cameraShot.setOnClickListener(rePhotoListener);
		// Shooting is allowed again after five seconds
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The timer starts when the picture is shown, not when the retake button is
					// tapped. Example: a retake 2 s after showPicture restores the shot listener,
					// but shot taps do nothing for about 3 more seconds, until isCamera turns
					// true.
					Thread.sleep(5000);
					isCamera = true;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		// Switching cameras is hidden while a captured picture is on screen. RePhotoListener shows
		// it again.
		sideChange.setVisibility(View.GONE);
	}
	
	private void changeFlashMode(){
		switch (FLASH_MODE) {
		case 0:
			mySurface.turnOnFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_open);
			FLASH_MODE = 1;
			break;
		case 1:
			mySurface.turnOffFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_close);
			FLASH_MODE = 2;
			break;
		case 2:
			mySurface.turnAutoFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_auto);
			FLASH_MODE = 0;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = true;
		switch (keyCode) {
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	            // Both volume keys are always consumed (result stays true). The counter moves only
	            // when setZoom accepts the new level. Example: at 0, volume down calls
	            // setZoom(-1), and if that returns false zoomValue stays 0.
	            if (mySurface.setZoom(zoomValue - 1)) {
	                zoomValue--;
	            }
	            break;
	        case KeyEvent.KEYCODE_VOLUME_UP:
	            if (mySurface.setZoom(zoomValue + 1)) {
	                zoomValue++;
	            }
	            break;
	        default:
	            result = super.onKeyDown(keyCode, event);
	            break;
		}
	    return result;
	}
	
	private class CameraOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.camera_side_change:
				mySurface.changeCameraSide();
				zoomValue = 0;
				break;

			case R.id.camera_flash:
				changeFlashMode();
				break;
			case R.id.camera_shot:
				if(isCamera){
					mySurface.takePicture();
					// The shot listener is removed at once, so further taps during capture do
					// nothing until showPicture installs the retake listener.
					cameraShot.setOnClickListener(null);
					isCamera = false;
				}				
				break;
			case R.id.camera_cancle:
				finish();
				break;
			default:
				break;
			}
		}
		
	}
	
	private class ConfirmListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			long dateTaken = System.currentTimeMillis();			
			Uri saved = insertImage(getContentResolver(), filename, dateTaken, PATH, filename,
					bitmapResult, byteResult);
			Intent intent = getIntent();
			// The launching intent goes back unchanged as result data. RESULT_CANCELED means
			// insertImage returned null, either because file writing failed or because the media
			// store insert returned null.
			setResult(saved != null ? RESULT_OK : RESULT_CANCELED, intent);
			finish();
		}
		
	}
	
	private class RePhotoListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			surfaceView.removeView(image);
			surfaceView.addView(mySurface);
			sideChange.setVisibility(View.VISIBLE);
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_auto);
			flashStatus.setOnClickListener(clickListener);
			cameraShot.setBackgroundResource(R.drawable.button_camera_shot);
			cameraShot.setOnClickListener(clickListener);
		}
		
	}
	
	// Writes the picture to directory/filename and registers it in the media store
	private Uri insertImage(ContentResolver cr, String name, long dateTaken, String directory,
            String filename, Bitmap source, byte[] jpegData) {

        // filePath joins directory and filename with no separator, so the stored DATA path names
        // the written file only when directory ends with a path separator. Example: "dir/" +
        // "a.jpg" gives "dir/a.jpg", while "dir" + "a.jpg" gives "dira.jpg".
        OutputStream outputStream = null;
        String filePath = directory + filename;

        try{

            // Missing parent directories are created first, and the result of mkdirs is not
            // checked.
            File dir = new File(directory, filename).getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(directory, filename);
            // An existing file is deleted so that createNewFile can create it fresh.
            if (file.exists()) {
                file.delete();
            }
            if(file.createNewFile()){
	            outputStream = new FileOutputStream(file);
	            if(source != null){
	                // A bitmap is written as JPEG at quality 75. Without a bitmap, the raw bytes
	                // are written as given.
	                source.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
	            }else{
	            	outputStream.write(jpegData);
	            }
            }
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
            // A null return here makes the caller report RESULT_CANCELED.
            return null;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        finally{
        	if(outputStream!=null){
        		try {
        			// Errors while closing the stream are swallowed, so they do not change the
        			// result.
        			outputStream.close();
        		} catch (Throwable t) {}
        	}
        }
        // Five columns are filled, with MIME type fixed to image/jpeg.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.ImageColumns.TITLE, name);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATA, filePath);
        return cr.insert(IMAGE_URI, values);
    }
	
	/**
	 * The matrix flips first (postScale(1, -1) mirrors top to bottom) and then rotates.
	 * createBitmap applies the matrix, so a 640x480 picture turned 90 degrees becomes 480x640. The
	 * result is then redrawn into a new ARGB_8888 bitmap of the same size.
	 */
	private Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree, Boolean flip)   
    {        

        Matrix m = new Matrix();  
        if(flip){
        	m.postScale(1, -1);
        }
        m.postRotate(orientationDegree);
  
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m,   
                true);  
        
        Canvas canvas = new Canvas(); 
        Bitmap bmpWaterMark = Bitmap.createBitmap(bm.getWidth(),bm.getHeight(),
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bmpWaterMark);

		Rect dstRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		canvas.drawBitmap(bm, new Rect(0, 0, bm.getWidth(), bm.getHeight()), dstRect, null);


        return bmpWaterMark;  
    }
	
	/**
	 * PNG is lossless, so the quality value 100 has no effect on the output.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
		}
	
	@Override
	protected void onDestroy() {
		// Only the bitmap shown on screen is recycled here. An intermediate bitmap from
		// adjustPhotoRotation is left for garbage collection.
		if(bitmapResult != null && !bitmapResult.isRecycled()){
			bitmapResult.recycle();
		}
		super.onDestroy();
	}
	
}
