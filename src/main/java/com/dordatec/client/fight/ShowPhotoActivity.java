/*
 * Shows full-screen photos passed in the Intent, either as CYzFileVO items under "Show" or
 * CVenuesPicVO items under "ShowVenue", with "Show" used whenever it is present. initData builds
 * one pager page and one dot indicator per photo, and the page listener keeps the dots, num and
 * photoIndex in step with the page on screen. The right title button deletes the current photo
 * when the "isSelfFlight" extra is true, then rebuilds the pager. Otherwise it downloads the photo
 * and writes it to a folder and the system gallery through loadAndSave and saveImageToGallery.
 */
package com.dordatec.client.fight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.fight.adapter.FlightShowPhotoAdapter;
import com.dordatec.client.fight.controllrt.ShowPhotoController;
import com.dordatec.client.image.TouchImageView;
import com.dordatec.client.util.ImageLoader;
import com.dordatec.client.util.SimpleZoomListener;
import com.dordatec.client.util.ZoomState;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.play.CPlayReplyParam;
import calrebex.vo.base.venues.CVenuesPicVO;

@SuppressLint("ResourceAsColor")
public class ShowPhotoActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageLoader imageLoaderone = ImageLoader.getInstance();
	private ZoomState mZoomState;
	private SimpleZoomListener mZoomListener;
	private LayoutInflater lif;
	private ViewPager vpImg;
	/**
	 * One inflated page view per photo, in list order; initData refills it and it is handed to the
	 * pager adapter.
	 */
	private List<View> data = new ArrayList<View>();
	private FlightShowPhotoAdapter adapter;
	private List<CYzFileVO> show;
	private List<CVenuesPicVO> ShowVenue;
	public static int setActivityType;
	private LinearLayout group;
	private TextView textView;
	/**
	 * Dot indicators with the same length and order as the photo list, so index i matches pager
	 * position i.
	 */
	private TextView[] textViews;
	private ImageView iv_activity_title_left_img;
	private TextView tv_activity_title, tv_activity_title_right;
	private View v;
	/**
	 * Position used by delete; it is reset to 0 after each delete.
	 */
	private int num = 0;
	private boolean isSelf;
	/**
	 * Position used by save; it is updated on every page change.
	 */
	private int photoIndex;

	/**
	 * Set in onCreate to the first photo, then replaced by each image that loadAndSave loads.
	 */
	protected Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_show_photo_dialog);
		lif = LayoutInflater.from(this);
		isSelf = getIntent().getBooleanExtra("isSelfFlight", false);
		// At least one list must be present and non-empty: onCreate reads element 0, and initData
		// uses ShowVenue whenever Show is absent.
		show = (List<CYzFileVO>) getIntent().getSerializableExtra("Show");
		ShowVenue = (List<CVenuesPicVO>) getIntent().getSerializableExtra(
				"ShowVenue");
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		// imageLoader must be initialised here, before initData calls displayImage on it.
		imageLoader.init(configuration);

		// loadImageSync returns the decoded first photo, which is kept in bitmap.
		if (show != null) {
			// 取快约的
			bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance()
					.loadImageSync(AppData.URL_FILE_ADDRESS
					+ show.get(0).getPath(), getCompetitionOptions());
		} else if (ShowVenue != null) {
			// 取场馆的
			bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance()
					.loadImageSync(AppData.URL_FILE_ADDRESS
					+ ShowVenue.get(0).getPath(), getCompetitionOptions());
		}
		initView();
	}

	private void initView() {
		v = findViewById(R.id.show_photo_title);
		v.setBackgroundColor(android.graphics.Color.TRANSPARENT);

		iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		// The label follows isSelf, and onClick branches on the same flag to delete or save.
		if (isSelf) {
			tv_activity_title_right.setText("删除");
		} else {
			tv_activity_title_right.setText("保存");
		}
		vpImg = (ViewPager) findViewById(R.id.flight_show_photo_vp);
		group = (LinearLayout) findViewById(R.id.viewGroup);

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("");

		// initData must run before the adapter is built, because the adapter takes data and the
		// page listener indexes textViews.
		initData();

		adapter = new FlightShowPhotoAdapter(this, data);
		vpImg.setAdapter(adapter);
		vpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// For position 2 of 4, every pass marks dot 2 selected, resets dots 0, 1 and 3,
				// and sets num and photoIndex to 2. With a single page, i always equals position,
				// so num is left unchanged.
				for (int i = 0; i < textViews.length; i++) {
					textViews[position]
							.setBackgroundResource(R.drawable.radio_sel);
					// 不是当前选中的page，其小圆点设置为未选中的状态
					if (position != i) {
						textViews[i].setBackgroundResource(R.drawable.radio);
						num = position;
					}
					photoIndex = position;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		tv_activity_title_right.setOnClickListener(this);
		iv_activity_title_left_img.setOnClickListener(this);
	}

	/**
	 * 
	 * 加载图片适配器数据
	 */
	private void initData() {
		// Clearing the dots and pages first keeps repeated calls after a delete from stacking old
		// views.
		group.removeAllViews();
		data.clear();
		if (show != null) {
			// 取快约的
			for (int i = 0; i < show.size(); i++) {
				// Each page is added to data at once while its image keeps loading asynchronously
				// into the TouchImageView.
				final View v = lif.inflate(R.layout.flight_show_photo_vp_item,
						null);
				final TouchImageView img = (TouchImageView) v
						.findViewById(R.id.flight_show_photo_item_img);

				imageLoader.displayImage(AppData.URL_FILE_ADDRESS
						+ show.get(i).getPath(), img,
						getCompetitionOptions());
				data.add(v);
			}
			textViews = new TextView[show.size()];
			for (int j = 0; j < show.size(); j++) {
				textView = new TextView(this);
				// The dots are 10 by 10 pixels with a 10 pixel left gap; the first starts selected
				// to match the pager's first page.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10,
						10);
				lp.leftMargin = 10;
				textView.setLayoutParams(lp);
				textViews[j] = textView;
				if (j == 0) {
					textViews[j].setBackgroundResource(R.drawable.radio_sel);
				} else {
					textViews[j].setBackgroundResource(R.drawable.radio);
				}
				group.addView(textViews[j]);
			}
		} else {
			// 取场馆的
			for (int i = 0; i < ShowVenue.size(); i++) {
				View v = lif.inflate(R.layout.flight_show_photo_vp_item, null);
				TouchImageView img = (TouchImageView) v
						.findViewById(R.id.flight_show_photo_item_img);
				imageLoader.displayImage(AppData.URL_FILE_ADDRESS
						+ ShowVenue.get(i).getPath(), img,
						getCompetitionOptions());
				data.add(v);
			}
			textViews = new TextView[ShowVenue.size()];
			for (int j = 0; j < ShowVenue.size(); j++) {
				textView = new TextView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10,
						10);
				lp.leftMargin = 10;
				textView.setLayoutParams(lp);
				textViews[j] = textView;
				if (j == 0) {
					textViews[j].setBackgroundResource(R.drawable.radio_sel);
				} else {
					textViews[j].setBackgroundResource(R.drawable.radio);
				}
				group.addView(textViews[j]);
			}
		}
	}

	/**
	 * Centres the pan at 0.5, 0.5, sets the zoom to 1, and notifies mZoomState's observers of the
	 * change.
	 */
	private void resetZoomState() {
		mZoomState.setPanX(0.5f);
		mZoomState.setPanY(0.5f);
		mZoomState.setZoom(1f);
		mZoomState.notifyObservers();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;

		case R.id.tv_activity_title_right:
			// Delete sends the id of the photo at num through ShowPhotoController.getDate. It then
			// removes that photo locally and resets num to 0. If photos remain, the pages and dots
			// are rebuilt; otherwise the screen closes. For example, deleting from page 1 of three
			// leaves two photos, with the dots reset to the first.
			if (isSelf) {
				showToast("删除");
				CPlayReplyParam param = new CPlayReplyParam();
				ShowPhotoController controller = new ShowPhotoController(this);
				if (show != null) {
					param.setId(show.get(num).getId());
				} else if (ShowVenue != null) {
					param.setId(ShowVenue.get(num).getId());
				}
				controller.getDate(param);
				if (show != null) {
					show.remove(num);
					num = 0;
					if (show.size() > 0) {
						initData();
						// A fresh adapter is set over the rebuilt data list.
						adapter = new FlightShowPhotoAdapter(this, data);
						vpImg.setAdapter(adapter);
					} else {
						finish();
					}
				} else if (ShowVenue != null) {
					ShowVenue.remove(num);
					num = 0;
					if (ShowVenue.size() > 0) {
						initData();
						adapter = new FlightShowPhotoAdapter(this, data);
						vpImg.setAdapter(adapter);
					} else {
						finish();
					}
				}
			} else {
				// Save uses the same list precedence as delete, but takes its index from
				// photoIndex rather than num.
				showToast("保存开始！");
				// The image for the shown page is loaded in the background, then saved.
				if (show != null) {
					// 取快约的
					loadAndSave(AppData.URL_FILE_ADDRESS
									+ show.get(photoIndex).getPath());
				} else if (ShowVenue != null) {
					// 取场馆的
					loadAndSave(AppData.URL_FILE_ADDRESS
									+ ShowVenue.get(photoIndex).getPath());
				}
			}
			break;
		}
	}

	/**
	 * Loading is asynchronous: this returns at once, and the listener later either stores the
	 * bitmap and saves it or shows the failure toast.
	 */
	private void loadAndSave(String uri) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri,
				getCompetitionOptions(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						bitmap = loadedImage;
						saveImageToGallery(ShowPhotoActivity.this, bitmap);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						showToast("保存失败！");
					}
				});
	}

	/**
	 * Writes bmp as a JPEG at quality 100, named by the current time in milliseconds. It then
	 * registers the file with MediaStore and asks the media scanner to scan the external storage
	 * root. A failed write is printed and reported as a failure; an error in registering is
	 * printed, and the method carries on to the success toast.
	 */
	public void saveImageToGallery(Context context, Bitmap bmp) {
		// Both exits below, the write failure and the final success, remove this dialog.
		showProgressDialog(false);
		// 首先保存图片
		File appDir = new File(AppData.path + "约战123保存图");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// A current time of 1234 ms, for example, gives the name 1234.jpg.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			removeProgressDialog();
			showToast("保存失败！");
			return;
		} finally {
			// The finally block closes the stream on success and also after the early return in
			// the catch.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// 其次把文件插入到系统图库
		try {
			// Only FileNotFoundException is caught here; it is printed and the method still
			// reports success.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 最后通知图库更新
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
						+ Environment.getExternalStorageDirectory())));
		removeProgressDialog();
		showToast("保存成功！");
	}

}
