/*
 * Shows a group chat's settings screen: name, photo, member strip with count, a toggle that blocks
 * the group's message pushes, and actions to invite, rename, clear history, report, and leave or
 * dismiss the group. onCreate reads groupId, the member list and groupPath from the Intent and
 * looks up the EMGroup before initView wires the views, and onClick dispatches by view id.
 * Changing the photo is a chain: result 1 or 2 goes to startPhotoZoom, its crop result 3 goes to
 * setPicToView, which saves a JPEG and starts uploadFile on a worker thread; uploadFile replaces
 * groupPath, and message 100 then runs getUpdatePhoto on the main thread. Owner-only actions
 * compare the group owner with the logged-in user's uid.
 */
package com.dordatec.client.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.MyHorizontalListView;
import com.dordatec.client.chat.adapter.ChatSettingFriendsAdaprer;
import com.dordatec.client.chat.controller.ChatGroupSetController;
import com.dordatec.client.chat.dialog.ChatUpdateDialog;
import com.dordatec.client.fight.dialog.CamperPop;
import com.dordatec.client.personcenter.CameraActivity;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.chat.ChatGroupParam;
import calrebex.vo.base.chat.ChatGroupUserVO;
import calrebex.vo.base.useInfo.CUserInfoResult;

/**
 * 聊天设置
 */
public class ChatSettingActivity extends CalreBexBaseActivity implements View.OnClickListener {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView chat_set_update_name_et;
	private ImageView chat_set_photo;
	private RelativeLayout chat_set_update_photo, chat_yaoqing_friends, chat_set_clear, chat_set_com;
	private TextView exit_chat_group, tv_activity_count;
	private MyHorizontalListView chat_friends_list;
	/**
	 * Member list from the Intent; the adapter, the member count and the invite Intent all use it,
	 * and a long-click removal changes it in place.
	 */
	private List<ChatGroupUserVO> users;
	private ChatSettingFriendsAdaprer friendsAdaprer;
	/**
	 * groupPath is a relative path appended to AppData.URL_FILE_ADDRESS for display; uploadFile
	 * overwrites it from a worker thread after a successful upload.
	 */
	private String groupId, groupPath;
	/**
	 * Target Uri of the crop output, set in startPhotoZoom and decoded when request 3 returns.
	 */
	private Uri imageuri;
	/**
	 * Null when the group manager has no group for groupId; then the name is not shown and the
	 * exit button does nothing but close screens.
	 */
	private EMGroup group;
	private LinearLayout tv_activity_title_layout;
	private ToggleButton mTogBtn;
	private boolean isblack;
	private boolean isself;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_setting);
		groupId = this.getIntent().getStringExtra("groupId");
		group = EMGroupManager.getInstance().getGroup(groupId);
		// The caller must supply the users extra, because initView calls users.size() on it
		// without a null check.
		users = (List<ChatGroupUserVO>) this.getIntent().getSerializableExtra("users");
		// A missing group counts as not blocked, so the toggle starts unchecked.
		isblack = group != null && group.isMsgBlocked();

		groupPath = this.getIntent().getStringExtra("groupPath");
		initView();
	}

	private void initView() {
		tv_activity_title_layout = (LinearLayout)this.findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.GONE);
		iv_activity_title_left = (ImageView) this.findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) this.findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("聊天详情");
		chat_set_com = (RelativeLayout) this.findViewById(R.id.chat_set_com);
		tv_activity_count = (TextView) this.findViewById(R.id.tv_activity_count);
		exit_chat_group = (TextView) this.findViewById(R.id.exit_chat_group);
		chat_set_update_name_et = (TextView) this.findViewById(R.id.chat_set_update_name_et);
		chat_set_clear = (RelativeLayout) this.findViewById(R.id.chat_set_clear);
		chat_set_photo = (ImageView) this.findViewById(R.id.chat_set_photo);
		chat_set_update_photo = (RelativeLayout) this.findViewById(R.id.chat_set_update_photo);
		chat_yaoqing_friends = (RelativeLayout) this.findViewById(R.id.chat_yaoqing_friends);
		// The photo is loaded from groupPath whether or not the group was found.
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS + groupPath, chat_set_photo,getCompetitionOptions());
		if (group != null) {
			chat_set_update_name_et.setText(group.getGroupName());
			// isself stays false when group is null, so the button keeps its leave text in that
			// case.
			isself = group.getOwner().equals(StaticConstant.userInfoResult.getPassport().getUid().toString());

			if (isself) {
				exit_chat_group.setText("解散群组");
			}
		}
		tv_activity_count.setVisibility(View.VISIBLE);
		mTogBtn = (ToggleButton) findViewById(R.id.myToggle);//切换按钮，是否开启黑名单即是否接收该群消息推送
		
		
		if (isblack) {// 设为黑名单，则该群所有信息不接收推送
			mTogBtn.setChecked(true);
		} else {
			mTogBtn.setChecked(false);
		}
		mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked means block this group's message pushes. When the server call fails, the
				// toggle is set back without running this listener again.
				if (isChecked) {
					
					try {
						EMGroupManager.getInstance().blockGroupMessage(groupId);
					} catch (EaseMobException e) {
						e.printStackTrace();
						buttonView.setOnCheckedChangeListener(null);
						buttonView.setChecked(!isChecked);
						buttonView.setOnCheckedChangeListener(this);
					}
				} else {
					
					try {
						EMGroupManager.getInstance().unblockGroupMessage(groupId);
					} catch (EaseMobException e) {
						e.printStackTrace();
						buttonView.setOnCheckedChangeListener(null);
						buttonView.setChecked(!isChecked);
						buttonView.setOnCheckedChangeListener(this);
					}
				}
			}
		});

		chat_friends_list = (MyHorizontalListView) this.findViewById(R.id.chat_friends_list);
		friendsAdaprer = new ChatSettingFriendsAdaprer(this, users);
		tv_activity_count.setText("(" +users.size()+")");
		chat_friends_list.setAdapter(friendsAdaprer);

		exit_chat_group.setOnClickListener(this);
		chat_set_update_name_et.setOnClickListener(this);
		chat_set_clear.setOnClickListener(this);
		chat_set_update_photo.setOnClickListener(this);
		chat_yaoqing_friends.setOnClickListener(this);
		chat_friends_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// The owner is read from the group manager again instead of the field, and only
				// the owner may remove members.
				if (EMGroupManager.getInstance().getGroup(groupId).getOwner().equals(StaticConstant.userInfoResult.getPassport().getUid().toString())) {
					try {
						// Index position is valid in users because the adapter was built on this
						// same list.
						EMGroupManager.getInstance().removeUserFromGroup(groupId, users.get(position).getUid().toString());// 需异步处理
						showToast("已将" + users.get(position).getUserName() + "从本群移除！");
						// The list and count change only after removeUserFromGroup returns without
						// throwing.
						users.remove(position);
						friendsAdaprer.setResult(users);
						tv_activity_count.setText("(" +users.size()+")");
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				}
				// Returning false leaves the long click unconsumed.
				return false;
			}
		});
		
		chat_set_com.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.iv_activity_title_left:
				finish();
				break;
			case R.id.chat_set_com:
				
				// Reporting only shows a toast; nothing is sent.
				showToast("举报成功");
				break;
			case R.id.chat_yaoqing_friends:
				intent.setClass(this, LaunchGroupChatActivity.class);
				// The cast works because the list came from getSerializableExtra.
				intent.putExtra("groupFrienfs", (Serializable) users);
				intent.putExtra("groupId", groupId);
				this.startActivity(intent);
				break;

			case R.id.chat_set_update_name_et:
				// Only the owner opens the rename dialog; updateName sets the label from outside
				// this class.
				if (group.getOwner().equals(StaticConstant.userInfoResult.getPassport().getUid().toString())) {
					ChatUpdateDialog dialog = new ChatUpdateDialog(ChatSettingActivity.this, groupId);
					dialog.show();
				}
				break;

			case R.id.chat_set_clear:// 清空聊天记录，没有userId就是清空群组聊天记录
				EMChatManager.getInstance().clearConversation(groupId);
				showToast("清空");
				break;

			case R.id.chat_set_update_photo:// 修改头像。
				// Only the owner sees the photo picker popup anchored on the current photo.
				if (StaticConstant.userInfoResult.getPassport().getUid().toString().equals(group.getOwner())) {
					CamperPop camperPop = new CamperPop(ChatSettingActivity.this);
					camperPop.showPopupWindow(chat_set_photo);
				}
				break;

			case R.id.exit_chat_group:
				if (group != null) {
					// The owner dismisses the whole group, others only leave it; on an exception
					// the method returns and the screen stays open.
					if (isself) {
						try {
							EMGroupManager.getInstance().exitAndDeleteGroup(group.getGroupId());// 需异步处理
							showToast("解散群组");
						} catch (EaseMobException e) {
							e.printStackTrace();
							return;
						}
					} else {
						try {
							EMGroupManager.getInstance().exitFromGroup(group.getGroupId());// 需异步处理
							showToast("退出群组");
						} catch (EaseMobException e) {
							e.printStackTrace();
							return;
						}
					}

				}
				// Runs only when the dismiss or leave call did not throw, or when there is no
				// group.
				CalreBexApplication.getInstance().finishActivity(ChatMainActivity.activityInstance);// 首页 activity

				ChatGroupActivity.num = 0;
				finish();
				break;
		}
	}

	public void updateName(String name) {
		chat_set_update_name_et.setText(name);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode == RESULT_OK) { // 此处的 RESULT_OK
																		// 是系统自定义得一个常量
			switch (requestCode) {
				case 1:
					// 这里的requestCode是我自己设置的，就是确定返回到那个Activity的标志
					if (data != null) {
						// Request 1 carries the picked image's Uri in data.
						startPhotoZoom(data.getData());
					}
					break;
				case 2:
					// Request 2 reads the camera file; CameraActivity.filename is appended
					// directly to the storage root, so it must begin with a path separator.
					startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + CameraActivity.filename)));
					break;
				case 3:
					if (imageuri != null) {
						setPicToView(imageuri);
					}
					break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The crop writes its output to the file at AppData.flightImagePath (EXTRA_OUTPUT), not over
	 * the chosen picture, and does not return the bitmap. Request 3 therefore decodes imageuri,
	 * which is stored here, in onActivityResult. The crop is square, 1:1 at 204x204.
	 */
	public void startPhotoZoom(Uri uri) {
		// The directory must exist before the crop app can write to imageuri.
		new File(AppData.flightImageFile).mkdirs();
		imageuri = Uri.fromFile(new File(AppData.flightImagePath));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/png*");
		intent.putExtra("crop", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 204);
		intent.putExtra("outputY", 204);
		intent.putExtra("return-data", false);// true:不返回uri，false：返回uri
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
		startActivityForResult(intent, 3);
	}

	/**
	 * Holds the Bitmap decoded by setPicToView; it is declared as Object and cast back before
	 * compressing.
	 */
	private Object cameraBitmap;

	/**
	 * For example, a 204x204 crop at imageuri is decoded, written back as JPEG to
	 * AppData.flightImagePath, and only then uploaded.
	 */
	private void setPicToView(Uri imUri) {
		if (imUri != null) {
			cameraBitmap = decodeUriAsBitmap(imUri);
		}
		try {
			if (cameraBitmap == null) {
				showToast("图片选择异常，请选择图库中的图片！");
				return;
			}
		} catch (Exception e) {
			if (cameraBitmap == null) {
				showToast("图片选择异常，请选择图库中的图片！");
				return;
			}
		}
		// 文件方式
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(AppData.flightImageFile);
			file.mkdirs();
			String fileName = AppData.flightImagePath;
			File oldFile = new File(fileName);
			// The crop output at the same path is deleted before the decoded bitmap is written
			// there again as JPEG.
			if (oldFile.exists()) {
				oldFile.delete();
			}
			FileOutputStream out = null;
			boolean saved = false;
			try {
				out = new FileOutputStream(fileName);
				((Bitmap) cameraBitmap).compress(Bitmap.CompressFormat.JPEG, 100, out);// 100代表不压缩
				saved = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					saved = false;
				}
				// The upload starts only when the file was written.
				if (saved) {
					new Thread(uploadRun).start();
				}
			}
		}
	}

	private Bitmap decodeUriAsBitmap(Uri imUri) {
		return UtilFileManage.decodeUri(getContentResolver(), imUri);
	}

	/**
	 * Any exception, including a status other than 200 or a missing JSON key, skips message 100,
	 * so the photo is not refreshed.
	 */
	Runnable uploadRun = new Runnable() {
		@Override
		public void run() {
			try {
				uploadFile();
				handler.sendEmptyMessage(100);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Created during construction on the main thread, so handleMessage runs there; it ignores
	 * msg.what and reacts the same way to every message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getUpdatePhoto();
			super.handleMessage(msg);
		}
	};

	// 切换项目头像
	private void getUpdatePhoto() {
		// Sends the group id and the groupPath just returned by uploadFile to the controller.
		ChatGroupSetController controller = new ChatGroupSetController(this);
		ChatGroupParam param = new ChatGroupParam();
		param.setGroupId(groupId);
		param.setPath(groupPath);
		controller.getDate(param);
	}

	@SuppressLint("NewApi")
	private String uploadFile() throws ClientProtocolException, Exception {
		// The upload URL is looked up by key in StaticConstant.UrlMap.
		HttpPost httpPost = new HttpPost(StaticConstant.UrlMap.get("SDS_COMMON_IMG_UPLOAD"));
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		Map<String, String> param = new HashMap<String, String>();
		// Each form part is a string: the serialized base request info under param and the upload
		// category under type.
		param.put("param", UtilGsonTransform.toJSON(new CBaseParam(StaticConstant.getBaseInfo(this))));
		param.put("type", "GROUP_SHOW");
		if (param != null && !param.isEmpty()) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
			}
		}
		// A file part is added only when this file exists; otherwise the request carries just the
		// two string parts.
		File file = new File(AppData.path + "flight/" + "flight.jpg");
		if (file != null && file.exists()) {
			entity.addPart("file", new FileBody(file));
		}
		HttpClient httpClient = new DefaultHttpClient();
		httpPost.setEntity(entity);
		HttpResponse response = httpClient.execute(httpPost);
		int stateCode = response.getStatusLine().getStatusCode();
		StringBuffer result = new StringBuffer();
		// On a status other than 200, groupPath keeps its old value and an exception is thrown,
		// so the caller posts no message 100.
		if (stateCode == 200) {
			HttpEntity resEntity = response.getEntity();
			String results = changeInputStream2String(resEntity.getContent());
			// JSONObject.get throws when a key is missing, so a response without statusCode,
			// statusCodeInfo, url or path stops here before groupPath changes.
			JSONObject obj = new JSONObject(results);
			obj.get("statusCode").toString();
			obj.get("statusCodeInfo").toString();
			obj.get("url").toString();
			groupPath = obj.get("path").toString();
			Log.v("mc", "上传图片返回值" + results);
			// The raw response text is written under AppData.filePath with the name of the
			// CUserInfoResult class.
			UtilFileManage.writeSDData(AppData.filePath, CUserInfoResult.class.getName(), results);
		} else {
			httpPost.abort();
			throw new Exception("upload status " + stateCode);
		}
		httpPost.abort();
		return result.toString();
	}

	/**
	 * Reads the stream to its end in 12 KB chunks and always closes it; on an IOException it
	 * returns the bytes read so far.
	 */
	private static String changeInputStream2String(InputStream inputStream) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[12 * 1024];
			int length = 0;
			while ((length = inputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {

				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The bytes are decoded with the platform default charset.
		return new String(baos.toByteArray());
	}

	/**
	 * Redraws the photo from the current groupPath, so it shows the uploaded image once uploadFile
	 * has stored the new path.
	 */
	public void showResult() {
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS + groupPath, chat_set_photo, getCompetitionOptions());
		ChatGroupActivity.num = 0;
	}
}
