/*
 * Lists the device's image albums, each with its name, image count and newest image as cover, and
 * opens AlbumActivity for the tapped album. loadBuckets groups a single MediaStore query into
 * Bucket entries, and BucketAdapter draws them from the shared buckets list. When this page was
 * started for a result, the album's result is passed straight back. When it was started without
 * one, onCreate forces setActivityType to 2, and after a successful pick TimeCommentPublicAcitivy
 * is opened. Either way this page closes once an album returns RESULT_OK.
 */
package com.dordatec.client.photo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.find.time.TimeCommentPublicAcitivy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：相册列表：按相册（MediaStore 的 bucket）列出手机里的图片，点一个相册进入 AlbumActivity 选图。
 * 选好的图片原样交回打开本页的页面；没有等结果的页面时（时光机），图片用来发一条新的时光机
 */
public class ImageList extends CalreBexBaseActivity implements View.OnClickListener {
	/**
	 * Lets onActivityResult tell the album result apart from other requests.
	 */
	private static final int REQUEST_ALBUM = 1;

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private ListView image_list_listview;
	private TextView image_list_no_data;
	private List<Bucket> buckets = new ArrayList<Bucket>();

	/** 一个相册：id、名称、图片数和封面（最新的一张） */
	private static class Bucket {
		String id;
		String name;
		String cover;
		int count;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iamgelist_layout);
		CalreBexApplication.getInstance().addActivity(this);
		// getCallingActivity is null when this page was opened with startActivity rather than
		// startActivityForResult. In that case the album must fill
		// TimeCommentPublicAcitivy.dataList; otherwise setActivityType keeps whatever value it
		// already has.
		if (getCallingActivity() == null) {
			AlbumActivity.setActivityType = 2;
		}
		initView();
		loadBuckets();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("相册");
		image_list_no_data = (TextView) findViewById(R.id.image_list_no_data);
		image_list_no_data.setText(R.string.cant_find_pictures);
		image_list_listview = (ListView) findViewById(R.id.image_list_listview);
		image_list_listview.setAdapter(new BucketAdapter());
		image_list_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ImageList.this, AlbumActivity.class);
				intent.putExtra("bucketId", buckets.get(position).id);
				intent.putExtra("bucketName", buckets.get(position).name);
				// Started for a result so that onActivityResult receives the pick, and bucketId
				// limits AlbumActivity to this album.
				startActivityForResult(intent, REQUEST_ALBUM);
			}
		});
	}

	/** 读出所有图片，按相册归类，最新的图片在前 */
	private void loadBuckets() {
		// LinkedHashMap keeps albums in the order they are first seen. For example, rows A, B, A
		// give A with count 2 and the cover from the first A row, then B with count 1, so the
		// album with the newest image comes first.
		Map<String, Bucket> map = new LinkedHashMap<String, Bucket>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				Bucket bucket = map.get(id);
				if (bucket == null) {
					bucket = new Bucket();
					bucket.id = id;
					bucket.name = cursor.getString(1);
					bucket.cover = cursor.getString(2);
					map.put(id, bucket);
				}
				bucket.count++;
			}
			cursor.close();
		}
		buckets.clear();
		buckets.addAll(map.values());
		((BaseAdapter) image_list_listview.getAdapter()).notifyDataSetChanged();
		image_list_no_data.setVisibility(buckets.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back presses or results for other requests leave this page open.
		if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK) {
			return;
		}
		if (getCallingActivity() != null) {
			// Forwards AlbumActivity's intent unchanged, with the dataList extra and the first
			// image's Uri, to this page's own caller.
			setResult(RESULT_OK, data);
		} else {
			// AlbumActivity 已把图片放进 TimeCommentPublicAcitivy.dataList
			startActivity(new Intent(this, TimeCommentPublicAcitivy.class));
		}
		CalreBexApplication.getInstance().finishActivity(this);
	}

	private class BucketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return buckets.size();
		}

		@Override
		public Object getItem(int position) {
			return buckets.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ImageList.this).inflate(R.layout.imagelist_item,
						parent, false);
			}
			ImageView cover = (ImageView) convertView.findViewById(R.id.imagelist_item_image);
			TextView name = (TextView) convertView.findViewById(R.id.imagelist_item_name);
			TextView count = (TextView) convertView.findViewById(R.id.imagelist_item_count);
			Bucket bucket = buckets.get(position);
			name.setText(bucket.name);
			count.setText("(" + bucket.count + ")");
			imageLoader.displayImage("file://" + bucket.cover, cover, getCompetitionOptions());
			return convertView;
		}
	}
}
