package com.dordatec.client.fight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.adapter.FlightWritePingLunAdapter;
import com.dordatec.client.fight.controllrt.FlightPinglunController;
import com.dordatec.client.fight.controllrt.FlightUploadShowsController;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.find.team.controller.TeamUploadShowsController;
import com.dordatec.client.find.time.TimeMachineActivity;
import com.dordatec.client.find.time.controller.TimeAddController;
import com.dordatec.client.personcenter.CameraActivity;
import com.dordatec.client.photo.AlbumActivity;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.find.team.CTeamPicListResult;
import calrebex.vo.base.find.time.CTimeMainParam;
import calrebex.vo.base.order.COrderVO;
import calrebex.vo.base.play.CPlayInsertPhotosShowParam;
import calrebex.vo.base.play.CPlayInteractParam;
import calrebex.vo.base.useInfo.CUserInfoResult;

/**
 * 写评论
 * 
 * @ClassName: FlightWritePingLunActivity
 */
public class FlightWritePingLunActivity extends CalreBexBaseActivity implements View.OnClickListener {
    private LinearLayout venue_order_evaluate;
    private ImageView iv_activity_title_left;
    private ImageView iv_activity_title_left_img;
    private LinearLayout tv_activity_title_layout;
    private TextView tv_activity_title_left;
    private TextView tv_activity_title;
    private ImageView iv_activity_title_right;
    private TextView tv_activity_title_right;
    private EditText write_txt;
    private GridView gvPhoto;// 图片布局
    private FlightWritePingLunAdapter adapter;
    /**
     * Read from the intent only when setType is 6; mode 6 uses its venue name for the title and
     * its venue id and order id in the comment request.
     */
    private COrderVO cOrderVO;

    private Bitmap cameraBitmap;// 获取图片
    private Uri imageuri;// 图片地址
    private boolean isUpload;
    /**
     * Mode selector from the "type" extra: 1 PLAY_SHOW, 2 PLAY_COMMENT_SHOW, 3 and 7
     * TIMEMACHINE_SHOW, 4 TEAMLIST_SHOW, 5 MATCH_COMMENT_SHOW, 6 VENUES_COMMENT_SHOW; it drives
     * the title, the limits, the upload type, the temp file and the follow-up request.
     */
    private int num;
    private FlightPinglunController pinglunController;
    /**
     * Filled from the text box by mHandler just before getPLdata runs, so it holds the text as it
     * was when the uploads finished.
     */
    private String leave_words;
    private int flightId;
    private int teamId;
    private Intent intent;
    private Integer matchId;
    private ImageView venue_appraise_one;
    private ImageView venue_appraise_two;
    private ImageView venue_appraise_three;
    private ImageView venue_appraise_four;
    private ImageView venue_appraise_five;
    private ArrayList<ImageView> imgView;
    /**
     * Static, so its value comes from whoever last set it before this screen opened; onCreate only
     * branches on 4 and 6.
     */
    public static int setType;
    /**
     * Rating sent only in mode 6; it starts at 1 to match the first star being painted red in
     * initView.
     */
    private int level = 1;
    private List<CYzFileVO> teamPicList;
    /**
     * Number of show pictures that already exist, from "newNum"; modes 1 and 4 may add at most 5
     * minus this.
     */
    private int newHavePhoto=0;
    
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_dis_write_pinglun);
        // Extras are read before initView because initView branches on num and, in mode 6, reads
        // cOrderVO.
        intent = getIntent();
        // The fallback is the field's own value, which is 0 on a freshly created activity.
        flightId = intent.getIntExtra("flightId", flightId);
        matchId = intent.getIntExtra("matchId", 0);
        num = intent.getIntExtra("type", 0);
        newHavePhoto=intent.getIntExtra("newNum", 0);
        if (setType == 4) {
            teamId = intent.getIntExtra("teamId", 0);
        }
        if (setType == 6) {
            cOrderVO = (COrderVO) intent.getSerializableExtra("cOrderVO");
        }
        initView();
        // The thread policy only logs disk and network use on the main thread; the VM policy kills
        // the process (penaltyDeath) when a leaked SQLite object is detected.
        if (Build.VERSION.SDK_INT >= 11) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
                    .detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog()
                    .penaltyDeath().build());
        }

    }

    /**
     * Local file paths of the chosen pictures, public and static; initView swaps in a new empty
     * list each time this screen is created, so earlier selections do not carry over.
     */
    public static List<String> dataList = new ArrayList<String>();

    private void initView() {
        dataList = new ArrayList<String>();
        iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
        iv_activity_title_left.setVisibility(View.GONE);
        
        iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left_img);
        iv_activity_title_left_img.setVisibility(View.GONE);

        tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
        tv_activity_title_layout.setVisibility(View.VISIBLE);
        tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
        tv_activity_title_left.setText("取消");
        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
        iv_activity_title_right.setVisibility(View.GONE);
        
        tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
        tv_activity_title.setVisibility(View.VISIBLE);
        venue_order_evaluate = (LinearLayout) findViewById(R.id.venue_order_evaluate);
        venue_appraise_one = (ImageView) findViewById(R.id.venue_appraise_one);
        venue_appraise_two = (ImageView) findViewById(R.id.venue_appraise_two);
        venue_appraise_three = (ImageView) findViewById(R.id.venue_appraise_three);
        venue_appraise_four = (ImageView) findViewById(R.id.venue_appraise_four);
        venue_appraise_five = (ImageView) findViewById(R.id.venue_appraise_five);
        imgView = new ArrayList<ImageView>();
        imgView.add(venue_appraise_one);
        imgView.add(venue_appraise_two);
        imgView.add(venue_appraise_three);
        imgView.add(venue_appraise_four);
        imgView.add(venue_appraise_five);
        // Matches the initial level of 1.
        imgView.get(0).setImageResource(R.drawable.venue_appraise_red);
        venue_appraise_one.setOnClickListener(this);
        venue_appraise_two.setOnClickListener(this);
        venue_appraise_three.setOnClickListener(this);
        venue_appraise_four.setOnClickListener(this);
        venue_appraise_five.setOnClickListener(this);
        write_txt = (EditText) findViewById(R.id.write_pinglun_txt);
        gvPhoto = (GridView) findViewById(R.id.write_pinglun_photo);
        // Modes 1 and 4 are picture-only, so the text box is hidden; the other modes keep it
        // visible.
        if (num == 1) {
            tv_activity_title.setText("添加晒图");
            write_txt.setVisibility(View.GONE);
        }
        if (num == 2) {
            tv_activity_title.setText("写评论");
        }
        if (num == 3 || num == 7) {
            tv_activity_title.setText("我的时光机");
        }
        if (num == 4) {
            tv_activity_title.setText("添加晒图");
            write_txt.setVisibility(View.GONE);
        }
        if (num == 5) {
            tv_activity_title.setText("写评论");
        }
        // Only mode 6 shows the rating row, and its title comes from cOrderVO, so the order must
        // have been read in onCreate.
        if (num == 6) {
            venue_order_evaluate.setVisibility(View.VISIBLE);

            tv_activity_title.setText(cOrderVO.getVenuesName());
        }
        tv_activity_title_right.setText("发表");
        // The adapter is handed the current dataList; later additions are pushed to it with
        // setPhotoLis.
        adapter = new FlightWritePingLunAdapter(this, dataList);

        gvPhoto.setAdapter(adapter);

        AlbumActivity.setActivityType = 0;
        // 为控件设置监听器
        tv_activity_title_left.setOnClickListener(this);
        tv_activity_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.tv_activity_title_left:
                finish();
                break;
            case R.id.tv_activity_title_right:
                // Example for modes 1 and 4: with newHavePhoto 3 and three pictures chosen, 5 - 3
                // = 2 is less than 3, so the toast says at most 2 more and nothing is uploaded.
                if (num == 1 || num == 4) {
                    if (dataList.size() == 0) {
                        Toast.makeText(FlightWritePingLunActivity.this, "请选择要上传的图片", 100).show();
                    } else {
                        if((5-newHavePhoto)<dataList.size()){
                            showToast("最多还能上传"+(5-newHavePhoto)+"张晒图");
                        }else{
                            // The uploads block on the network, so they run on a worker thread
                            // while a progress dialog stays up until a result arrives.
                            new Thread(uploadRun).start();
                            Toast.makeText(FlightWritePingLunActivity.this, "已经开始上传晒图", 100).show();
                            showProgressDialog(false);
                        }
                    }
                } else if (num == 3 || num == 7) {
                    if (6 < dataList.size()) {
                        showToast("最多能上传6张晒图");
                    } else {
                        new Thread(uploadRun).start();
                        Toast.makeText(FlightWritePingLunActivity.this, "已经开始发表时光机", 100).show();
                        showProgressDialog(false);
                    }
                } else {
                    // Comment modes 2, 5 and 6 need text or at least one picture; text with emoji
                    // is refused before any upload, and pictures are capped at 3.
                    if (dataList.size() == 0 && write_txt.getText().toString().equals("")) {
                        Toast.makeText(FlightWritePingLunActivity.this, "没内容啊！！！", 100).show();
                    } else if (!write_txt.getText().toString().equals("")
                            && containsEmoji(write_txt.getText().toString())) {
                        showToast("暂不支持表情符号！");
                    }else{
                        if (3 < dataList.size()) {
                            showToast("最多能上传3张图片");
                        } else {
                            new Thread(uploadRun).start();
                            Toast.makeText(FlightWritePingLunActivity.this, "已经开始发表评论", 100).show();
                            showProgressDialog(false);
                        }
                    }
                }
                break;
            // Each star click paints that star and every star before it red, greys the rest and
            // sets level to the star's 1-based position; for example the third star has index 2,
            // greys 3 and 4, reds 0 to 2 and sets level 3.
            case R.id.venue_appraise_one:
                index = imgView.indexOf(venue_appraise_one);
                venue_appraise_one.setImageResource(R.drawable.venue_appraise_red);
                for (int i = index + 1; i < imgView.size(); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
                }
                level = 1;
                break;
            case R.id.venue_appraise_two:
                index = imgView.indexOf(venue_appraise_two);
                for (int i = index + 1; i < imgView.size(); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
                }
                for (int i = 0; i <= imgView.indexOf(venue_appraise_two); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
                }
                level = 2;
                break;
            case R.id.venue_appraise_three:
                index = imgView.indexOf(venue_appraise_three);
                for (int i = index + 1; i < imgView.size(); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
                }
                for (int i = 0; i <= imgView.indexOf(venue_appraise_three); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
                }
                level = 3;
                break;
            case R.id.venue_appraise_four:
                index = imgView.indexOf(venue_appraise_four);
                for (int i = index + 1; i < imgView.size(); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
                }
                for (int i = 0; i <= imgView.indexOf(venue_appraise_four); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
                }
                level = 4;
                break;
            // No grey pass is needed because no star follows the fifth.
            case R.id.venue_appraise_five:
                index = imgView.indexOf(venue_appraise_five);
                for (int i = 0; i <= imgView.indexOf(venue_appraise_five); i++) {
                    imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
                }
                level = 5;
                break;
            default:
                break;
        }
    }

    /**
     * Uploads each path in dataList order; a response other than 200 adds nothing and throws
     * nothing, so pics can end up shorter than dataList while message 100 is still sent.
     */
    Runnable uploadRun = new Runnable() {
        @Override
        public void run() {
            try {
                // Cleared first so that a repeated publish does not resend records from the
                // previous attempt.
                pics.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    isUpload = true;
                    uploadFile(dataList.get(i));
                }
                // Sent only after every picture has been tried without an exception; a thrown
                // exception sends message 200 instead and no follow-up request is made.
                mHandler.sendEmptyMessage(100);
            } catch (Exception e) {
                mHandler.sendEmptyMessage(200);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                if (num == 1) {
                    getdata();
                } else if (num == 2 || num == 5 || num == 6) {
                    leave_words = write_txt.getText().toString();
                    getPLdata();
                } else if (num == 3 || num == 7) {
                    getTimeDate();
                } else if (num == 4) {
                    getTeamPicData();
                }
            } else if (msg.what == 200) {
                removeProgressDialog();
                showToast("图片上传失败，请重试！");
            }
        };
    };

    /**
     * One field reused by getdata and getTeamPicData; each call overwrites pics, type, typeId and
     * uid before sending.
     */
    private CPlayInsertPhotosShowParam param = new CPlayInsertPhotosShowParam();

    /**
     * Filled by the worker thread and read on the main thread only after message 100 has been
     * posted.
     */
    private List<CYzFileVO> pics = new ArrayList<CYzFileVO>();

    /**
     * Mode 1: sends the uploaded pictures as a PLAY_SHOW attached to flightId.
     */
    private void getdata() {
        FlightUploadShowsController controller = new FlightUploadShowsController(this);
        param.setPics(pics);
        param.setType("PLAY_SHOW");
        param.setTypeId(flightId);
        param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
        controller.getDate(param);
    }

    /**
     * Mode 4: the same request shape as getdata, but typed TEAMLIST_SHOW for teamId and sent
     * through the team controller.
     */
    private void getTeamPicData() {
        TeamUploadShowsController controller = new TeamUploadShowsController(this);
        param.setPics(pics);
        param.setType("TEAMLIST_SHOW");
        param.setTypeId(teamId);
        param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
        controller.getTeamPicData(param);
    }

    /**
     * Builds one interaction request for the comment modes; the file type, the target id and the
     * controller method come from num, and mode 6 also adds venue id, order id, uid, content and
     * the star level.
     */
    private void getPLdata() {
        pinglunController = new FlightPinglunController(this);
        CPlayInteractParam param = new CPlayInteractParam();

        // The interaction time is taken when the request is built, after all pictures have
        // uploaded.
        Date curDate = new Date(System.currentTimeMillis());
        CYzFileVO file = new CYzFileVO();
        file.setUid(StaticConstant.userInfoResult.getPassport().getUid());
        file.setPics(pics);
        param.setFile(file);
        param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
        param.setType("HDLX_0002");
        param.setMessage(leave_words);
        param.setInteractTime(curDate);
        if (num == 2) {
            file.setType("PLAY_COMMENT_SHOW");
            param.setPlayId(flightId);
            pinglunController.LeaveWord(param);
        } else if (num == 5) {
            file.setType("MATCH_COMMENT_SHOW");
            param.setMatchId(matchId);
            pinglunController.MatchLeaveWord(param);
        } else if (num == 6) {
            file.setType("VENUES_COMMENT_SHOW");
            param.setVid(cOrderVO.getVenuesId());
            param.setOid(cOrderVO.getId());
            param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
            param.setContent(leave_words);
            param.setLevel(level);
            pinglunController.venueComment(param);
        }
    }

    /**
     * Time machine modes 3 and 7: the pictures go in a TIMEMACHINE_SHOW file record, and the
     * trimmed text goes in info with type "1".
     */
    private void getTimeDate() {
        CYzFileVO file = new CYzFileVO();
        file.setType("TIMEMACHINE_SHOW");
        file.setUid(StaticConstant.userInfoResult.getPassport().getUid());
        file.setPics(pics);
        CTimeMainParam param = new CTimeMainParam();
        param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
        param.setFile(file);
        param.setType("1");
        param.setInfo(write_txt.getText().toString().trim());
        TimeAddController controller = new TimeAddController(this);
        controller.getDate(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 refreshes the grid whatever the result code, re-creating dataList if it has
        // been set to null.
        switch (requestCode) {
            case 1:// 晒图
                if (dataList == null) {
                    dataList = new ArrayList<String>();
                }
                adapter.setPhotoLis(dataList);
                break;
            default:
                break;
        }
        // Camera (2) and crop (3) results are handled only on RESULT_OK, so a cancelled camera or
        // crop adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:// 处理裁剪后的图片
                    if (imageuri != null) {
                        setPicToView(imageuri);// 保存在SD卡中
                    }
                    break;
                case 2:// 拍照后发起裁剪
                    // Builds the camera's output path from the external storage directory plus
                    // CameraActivity.filename, and crops that file.
                    File temp = new File(Environment.getExternalStorageDirectory() + CameraActivity.filename);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;

                default:

                    break;
            }
        }
    }

    /**
     * 将剪裁后的图片保存并加入图片列表
     * 
     * @param imUri
     */
    private void setPicToView(Uri imUri) {
        // Decodes the crop output; a null bitmap ends the method with a toast and adds no path.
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
        FileOutputStream out = null;
        // Only with mounted external storage is the path added; the bitmap is rewritten as JPEG
        // quality 100 to CameraActivity.filename, replacing any existing file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在
            dataList.add(CameraActivity.filename);
            String fileName = CameraActivity.filename; // 存储路径

            File oldFile = new File(fileName);
            if (oldFile.exists()) {
                oldFile.delete();
            }
            try {
                out = new FileOutputStream(fileName);
                cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs in finally so the grid shows the new path even when opening the output file
                // fails.
                adapter.setPhotoLis(dataList);
            }

        }

    }

    private Bitmap decodeUriAsBitmap(Uri imUri) {
        return UtilFileManage.decodeUri(getContentResolver(), imUri);
    }

    /**
     * 发起图片裁剪
     * 
     * @param uri 图片地址
     */
    public void startPhotoZoom(Uri uri) {
        // Kept so that request 3 can read the crop output back; the crop writes into this same URI
        // (EXTRA_OUTPUT) and returns no data in the intent.
        imageuri = uri;
        // 发起裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/png*");
        // 开启裁剪
        intent.putExtra("crop", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片的规格
        intent.putExtra("outputX", 204);
        intent.putExtra("outputY", 204);
        // 设置是否返回数据
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);// 去除人脸识别

        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, 3);
    }

    /**
     * 上传图片
     * 
     * @param imgpath
     * @return
     * @throws ClientProtocolException
     * @throws Exception
     */

    @SuppressLint("NewApi")
    private String uploadFile(String imgpath) throws ClientProtocolException, Exception {

        String path = yaSuoImg(imgpath);
        String UploadUrl = StaticConstant.UrlMap.get("SDS_COMMON_IMG_UPLOAD");
        HttpPost httppost = new HttpPost(UploadUrl);
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        Map<String, String> param = new HashMap<String, String>();
        CBaseParam cBaseParam = new CBaseParam(StaticConstant.getBaseInfo(FlightWritePingLunActivity.this));
        param.put("param", UtilGsonTransform.toJSON(cBaseParam));
        if (num == 1) {
            param.put("type", "PLAY_SHOW");
        } else if (num == 2) {
            param.put("type", "PLAY_COMMENT_SHOW");
        } else if (num == 3 || num == 7) {
            param.put("type", "TIMEMACHINE_SHOW");
        } else if (num == 4) {
            param.put("type", "TEAMLIST_SHOW");
        } else if (num == 5) {
            param.put("type", "MATCH_COMMENT_SHOW");
        } else if (num == 6) {
            param.put("type", "VENUES_COMMENT_SHOW");
        }
        // "param" is always put above, so the map is never empty here.
        if (param != null && !param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
            }
        }
        File file = new File(path);
        if (file != null && file.exists()) {
            // If the compressed file is missing, the form is still sent without a file part.
            entity.addPart("file", new FileBody(file));
        }
        HttpClient client = new DefaultHttpClient();
        httppost.setEntity(entity);
        HttpResponse response = client.execute(httppost);
        int stateCode = response.getStatusLine().getStatusCode();
        StringBuffer sb = new StringBuffer();
        if (stateCode == 200) {
            String results = changeInputStream2String(response.getEntity().getContent());
            // Any missing key or unparsable reply throws a JSON error, which reaches uploadRun and
            // becomes message 200.
            JSONObject obj = new JSONObject(results);
            obj.get("statusCode").toString();
            obj.get("statusCodeInfo").toString();
            String SqlUrl = obj.get("url").toString();
            String SqlPath = obj.get("path").toString();
            CYzFileVO pic = new CYzFileVO();
            pic.setFilenameExt(SqlUrl);
            pic.setPath(SqlPath);
            // The filename is the url up to its first dot, e.g. "abc.jpg" becomes "abc"; a url
            // with no dot makes indexOf return -1 and substring throw, which uploadRun turns into
            // message 200.
            pic.setFilename(SqlUrl.substring(0, SqlUrl.indexOf(".")));
            pics.add(pic);
            // Stores the raw reply on external storage under a name taken from CUserInfoResult's
            // class name.
            UtilFileManage.writeSDData(AppData.filePath, CUserInfoResult.class.getName(), results);
        }
        httppost.abort();
        return sb.toString();
    }

    // 压缩图片处理
    private String yaSuoImg(String imgpath) {
        String path = null;
        File fileDir = null;
        if (num == 1) {
            path = AppData.path + "show/calrebexShowPhoto.jpg";
            fileDir = new File(AppData.path + "show");
        } else if (num == 2) {
            path = AppData.path + "PLShow/calrebexPingLun.jpg";
            fileDir = new File(AppData.path + "PLShow");
        } else if (num == 3 || num == 7) {
            path = AppData.path + "Timer/time.jpg";
            fileDir = new File(AppData.path + "Timer");
        } else if (num == 4) {
            path = AppData.path + "战队晒图/team.jpg";
            fileDir = new File(AppData.path + "战队晒图");
        } else if (num == 5) {
            path = AppData.path + "赛事评论/competition.jpg";
            fileDir = new File(AppData.path + "赛事评论");
        } else if (num == 6) {
            path = AppData.path + "场馆订单/venueorder.jpg";
            fileDir = new File(AppData.path + "场馆订单");
        }
        // mkdir creates only the last directory, so AppData.path must already exist.
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        // If the file cannot be decoded, photo is null and compress throws a NullPointerException,
        // which the IOException catch does not stop, so it reaches uploadRun and becomes message
        // 200.
        Bitmap photo = BitmapFactory.decodeFile(imgpath);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // Quality 40 JPEG; the stream is flushed only when compress succeeds, and closed either way.
            if (photo.compress(Bitmap.CompressFormat.JPEG, 40, fOut)) {
                fOut.flush();
            }
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Reads the stream in 12 KB chunks until read returns -1 and always closes it; the bytes are
     * decoded with the platform's default charset, and a read error returns whatever was read
     * before it.
     */
    private static String changeInputStream2String(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024 * 12];
            int len = 0;
            try {
                // 当inputStream.read的返回值为-1时，代表文件读取完毕
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return new String(outputStream.toByteArray());
    }

    /**
     * Ends a mode 1 publish: it returns the show list to the caller with result code 5, removes
     * the dialog and closes.
     */
    public void showPhoto(List<CYzFileVO> playShowList) {
        Intent in = new Intent(this, FlightDetailsActivity.class);
        in.putExtra("showList", (Serializable) playShowList);

        setResult(5, in);
        removeProgressDialog();
        finish();

    }

    /**
     * Ends a comment publish with a success toast.
     */
    public void showLeaveWord() {
        showToast("上传评论成功");
        removeProgressDialog();
        finish();
    }

    /**
     * Only mode 3 removes the progress dialog; the other case resets TimeMachineActivity.num to 0
     * before closing.
     */
    public void showTimeAddResult() {
        if (num == 3) {
            removeProgressDialog();
        } else {
            TimeMachineActivity.num = 0;
        }
        finish();
    }

    /**
     * Passes the team's updated picture list back through a static field on TeamDetailsActivity
     * rather than a result intent, then closes without removing the dialog.
     */
    public void showTeamPhoto(CTeamPicListResult cTeamPicListResult) {
        teamPicList = cTeamPicListResult.getTeamListShow();
        TeamDetailsActivity.teamPicList = teamPicList;

        finish();
    }

    
}
