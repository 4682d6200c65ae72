/*
 * Shows the images of one MediaStore album, or of all images when no bucketId extra is given, as a
 * grid the user can tick and untick. When the user taps "完成", it hands the selection back.
 * onCreate seeds the selection from the static dataList chosen by setActivityType, so images
 * picked earlier start ticked. initView builds the adapter before loadImages fills the images
 * list, because loadImages notifies that adapter. finishWithSelection writes a copy of the
 * selection into the same static list and also returns it as the activity result, so
 * setActivityType must be set before this page starts.
 */
package com.dordatec.client.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.find.time.TimeCommentPublicAcitivy;
import com.dordatec.client.find.venue.VenueCommentActivity;
import com.dordatec.client.photo.adapter.GridImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：相册里的图片网格，点选/取消图片，完成后把所选图片的路径放进打开相册的页面的 dataList
 * （按 setActivityType），并以 RESULT_OK 返回：extra "dataList" 为路径列表，data 为第一张图片的 Uri
 */
public class AlbumActivity extends CalreBexBaseActivity implements View.OnClickListener {
	/**
	 * 选中的图片交给谁：0 FlightWritePingLunActivity，1 VenueCommentActivity，
	 * 2 TimeCommentPublicAcitivy，3 头像（只交回结果）；由打开相册的页面在打开前设置
	 */
	public static int setActivityType = 2;

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title, tv_activity_title_right;
	private GridView album_gridview;
	private TextView album_no_data;
	private BaseAdapter adapter;
	/** 相册里的图片路径，最新的在前 */
	private List<String> images = new ArrayList<String>();
	/** 已选的图片路径，按选择顺序 */
	private ArrayList<String> selected = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		CalreBexApplication.getInstance().addActivity(this);
		// For type 3 this is null, so nothing starts ticked. Otherwise the paths are copied into
		// selected, so ticking here leaves the caller's list untouched until finishWithSelection
		// replaces it.
		List<String> current = getDataList();
		if (current != null) {
			selected.addAll(current);
		}
		// initView has to run first, because loadImages notifies the adapter and toggles
		// album_no_data, and both are created in initView.
		initView(getIntent().getStringExtra("bucketName"));
		loadImages(getIntent().getStringExtra("bucketId"));
	}

	/** 打开相册的页面现有的图片列表 */
	private List<String> getDataList() {
		switch (setActivityType) {
		case 0:
			return FlightWritePingLunActivity.dataList;
		case 1:
			return VenueCommentActivity.dataList;
		case 3:
			return null;
		default:
			// Any value other than 0, 1 or 3, including the default 2, reads
			// TimeCommentPublicAcitivy's list.
			return TimeCommentPublicAcitivy.dataList;
		}
	}

	private void initView(String bucketName) {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText(bucketName == null ? "相册" : bucketName);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setVisibility(View.VISIBLE);
		tv_activity_title_right.setOnClickListener(this);
		album_no_data = (TextView) findViewById(R.id.album_no_data);
		album_no_data.setText(R.string.cant_find_pictures);
		album_gridview = (GridView) findViewById(R.id.album_gridview);
		// 在缩略图网格上加一个选中标记
		adapter = new GridImageAdapter(this, images) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				ImageView check = (ImageView) view.findViewById(R.id.choose_griditem_check);
				check.setImageResource(selected.contains(images.get(position)) ? R.drawable.photo_check_yes
						: R.drawable.photo_check_no);
				return view;
			}
		};
		album_gridview.setAdapter(adapter);
		album_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = images.get(position);
				// remove returns false when the path was not selected, so a single tap toggles it.
				// A new pick is appended, keeping the selection order, and a second tap drops it.
				if (!selected.remove(path)) {
					selected.add(path);
				}
				adapter.notifyDataSetChanged();
				showSelectedCount();
			}
		});
		showSelectedCount();
	}

	private void showSelectedCount() {
		// For example, three picked images show "完成(3)".
		tv_activity_title_right.setText("完成(" + selected.size() + ")");
	}

	/** 读出相册 bucketId 的图片；没有 bucketId 时读出所有图片 */
	private void loadImages(String bucketId) {
		// Reads only the DATA column, the file path, hence getString(0). BUCKET_ID=? limits the
		// query to one album, while a null selection returns every external image, most recently
		// modified first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?",
				bucketId == null ? null : new String[] { bucketId },
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		images.clear();
		// A null cursor leaves images empty, so the no-data text is shown.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				images.add(cursor.getString(0));
			}
			cursor.close();
		}
		adapter.notifyDataSetChanged();
		album_no_data.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.tv_activity_title_right:
			finishWithSelection();
			break;
		default:
			break;
		}
	}

	private void finishWithSelection() {
		switch (setActivityType) {
		case 0:
			// A new ArrayList is stored so that the caller's list is not the same object as
			// selected.
			FlightWritePingLunActivity.dataList = new ArrayList<String>(selected);
			break;
		case 1:
			VenueCommentActivity.dataList = new ArrayList<String>(selected);
			break;
		// For an avatar pick no static list is written, and the caller gets only the result
		// intent.
		case 3:
			break;
		default:
			TimeCommentPublicAcitivy.dataList = new ArrayList<String>(selected);
			break;
		}
		Intent intent = new Intent();
		intent.putStringArrayListExtra("dataList", selected);
		// With nothing picked the intent has no data Uri. Otherwise the data is the file Uri of
		// the first image picked.
		if (!selected.isEmpty()) {
			intent.setData(Uri.fromFile(new File(selected.get(0))));
		}
		setResult(RESULT_OK, intent);
		CalreBexApplication.getInstance().finishActivity(this);
	}
}
