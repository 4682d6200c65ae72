/*
 * Lets the user choose a team logo, either a built-in raw resource through showIntent(int) or a
 * photo that is picked or taken and then cropped to 150x150. Either choice is written to
 * AppData.teamImagePath, type records the source (1 built-in, 2 cropped), and message 100 on
 * mHandler starts a background thread. That thread posts a multipart request and, on HTTP 200,
 * stores the reply's url and path. showIntent() returns those values, the cropped bitmap and the
 * drawable id to the caller with result code 3. A cropped photo does this as soon as its upload
 * succeeds, while a built-in logo waits for the confirm button.
 */
package com.dordatec.client.personcenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.dialog.CamerImageDialog;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.useInfo.CUserInfoResult;

public class ChooseLogoActivity extends CalreBexBaseActivity implements View.OnClickListener
{

    private ImageView iv_activity_title_left;
    private TextView tv_activity_title_right;
    private TextView tv_activity_title;
    private TextView choose_logo_native;// 原生logo
    private GridView choose_logo_gridview;
    private RelativeLayout team_logo;
    /**
     * Raw bytes read from the crop result's Uri. A failed read leaves the earlier value in place.
     */
    private byte[] mContent;
    /**
     * Set only in setPicToView, from the saved file. A built-in choice does not change it.
     */
    private Bitmap bitmap;
    /**
     * Together with url, set only by a successful upload. showIntent() returns a result only when
     * both are non-null.
     */
    private String path;
    private String url;
    /**
     * 1 after a built-in logo is saved, 2 after a cropped photo is saved. When it is 2, a
     * successful upload finishes the screen at once.
     */
    private int type;
    /**
     * Raw resource id of the chosen built-in logo. It stays 0 until one is chosen.
     */
    private int drawableId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CalreBexApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_choose_logo);
        initView();
    }

    private void initView()
    {
        iv_activity_title_left = (ImageView) this.findViewById(R.id.iv_activity_title_left);
        tv_activity_title = (TextView) this.findViewById(R.id.tv_activity_title);
        tv_activity_title_right = (TextView) this.findViewById(R.id.tv_activity_title_right);
        tv_activity_title_right.setText("确定");
        tv_activity_title.setText("选择球队logo");
        choose_logo_native = (TextView) this.findViewById(R.id.choose_logo_native);

        tv_activity_title_right.setOnClickListener(this);
        choose_logo_native.setOnClickListener(this);
        choose_logo_gridview = (GridView) this.findViewById(R.id.choose_logo_gridview);
    }

    @Override
    public void onClick(View arg0)
    {
        switch (arg0.getId())
        {
            case R.id.choose_logo_native :// 选择原生按钮

                CamerImageDialog dialog = new CamerImageDialog(ChooseLogoActivity.this);
                dialog.show();

                break;

            case R.id.tv_activity_title_right :// 完成
                showIntent();
                break;

            default :
                break;
        }

    }

    private void showIntent()
    {
        // Nothing is started with this component; the intent goes back to the caller through
        // setResult.
        Intent intent = new Intent(ChooseLogoActivity.this, CreateArmyActivity.class);
        if (url == null || path == null)
        {
            showToast("还没选择您要创建队伍logo");
        }
        else
        {
            if (path != null)
            {
                // The extra keys are spelled as written here ("logopurl", "draableId"), and the
                // receiver must read the same keys.
                intent.putExtra("logoPath", path);
            }
            if (url != null)
            {
                intent.putExtra("logopurl", url);
            }
            // Passed as a Parcelable extra, and null if no cropped photo was saved.
            intent.putExtra("bitmap", bitmap);
            intent.putExtra("draableId", drawableId);
            setResult(3, intent);
            finish();
        }
    }

    /**
     * Each what-100 message starts its own upload thread. Each save sends one, so every choice
     * triggers one upload.
     */
    private Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            msg.getData();
            switch (msg.what)
            {

                case 100 :

                    new Thread(uploadRun).start();

                    break;

                default :
                    break;
            }

        }
    };

    /**
     * Any exception is only printed, so url, path and the screen are left as they were.
     */
    Runnable uploadRun = new Runnable()
    {

        @Override
        public void run()
        {
            try
            {
                uploadFile();
            }
            catch (ClientProtocolException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };
    /**
     * Multipart POST carrying "param" (base info as JSON), "type" PERSONAL_TEAM and, if present,
     * the saved image as "file". A non-200 answer leaves url and path unchanged. A JSON reply
     * without "url" or "path" throws and is caught and printed by uploadRun.
     */
    private String uploadFile() throws ClientProtocolException, Exception
    {

        HttpPost httppost = new HttpPost(StaticConstant.UrlMap.get("SDS_COMMON_IMG_UPLOAD"));
        MultipartEntity mpEntity = new MultipartEntity();// 文件传输
        Map<String, String> params = new HashMap<String, String>();
        // The JSON form of StaticConstant.getBaseInfo wrapped in CBaseParam goes as the "param"
        // text part.
        params.put("param", UtilGsonTransform.toJSON(new CBaseParam(StaticConstant.getBaseInfo(this))));
        params.put("type", "PERSONAL_TEAM");
        if (params != null && !params.isEmpty())
        {
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                mpEntity.addPart(entry.getKey(), new StringBody(entry.getValue()));
            }
        }
        // The file part is added only when this file exists; otherwise the request carries only
        // the two text parts.
        File file = new File(AppData.path + "createteam/" + "createteam.jpg");
        if (file != null && file.exists())
        {
            mpEntity.addPart("file", new FileBody(file));
        }
        HttpClient httpClient = new DefaultHttpClient();
        httppost.setEntity(mpEntity);
        HttpResponse httpResponse = httpClient.execute(httppost);
        int stateCode = httpResponse.getStatusLine().getStatusCode();
        StringBuffer sb = new StringBuffer();
        if (stateCode == HttpStatus.SC_OK)
        {
            String results = changeInputStream2String(httpResponse.getEntity().getContent());
            JSONObject json = new JSONObject(results);
            // JSONObject.get throws when a key is missing, so these two lines need both status
            // keys even though their values are discarded.
            json.get("statusCode").toString();
            json.get("statusCodeInfo").toString();
            url = json.get("url").toString();
            path = json.get("path").toString();
            // For a cropped photo, the result is returned as soon as the upload succeeds. A
            // built-in logo waits for the confirm button.
            if (type == 2)
            {
                showIntent();

            }
            Log.v("mc", "上传图片返回值" + results);
            // The raw reply text is saved under AppData.filePath with the CUserInfoResult class
            // name as its file name.
            UtilFileManage.writeSDData(AppData.filePath, CUserInfoResult.class.getName(), results);
        }

        httppost.abort();
        httpClient.getConnectionManager().shutdown();
        return sb.toString();

    }

    /**
     * Reads the whole stream in 12288-byte chunks and decodes the bytes with the platform default
     * charset. A read error stops the loop and returns what was read so far, and the stream is
     * always closed.
     */
    private static String changeInputStream2String(InputStream inputStream)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[12288];
        int count = 0;
        try
        {
            while ((count = inputStream.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return new String(out.toByteArray());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 1 carries a picked image Uri and 2 the camera's file CameraActivity.filename; both are sent
        // on to cropping. Request 3 is the crop result.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1 :
                    if (data != null)
                    {
                        startPhotoZoom(data.getData());
                    }
                    break;

                case 2 :
                    // The camera's file is taken from the external storage root plus
                    // CameraActivity.filename.
                    startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + CameraActivity.filename)));
                    break;

                case 3 :
                    if (data != null)
                    {
                        setPicToView(data);
                    }
                    break;

                default :
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Asks the crop activity for a 1:1 crop scaled to 150x150, with return-data so the bitmap can
     * come back in the "data" extra. The result arrives as request 3.
     */
    public void startPhotoZoom(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    // 保存剪切后的logo图片
    private void setPicToView(Intent picdata)
    {
        ContentResolver cr = this.getContentResolver();

        Bitmap bitmap = null;
        if (picdata != null)
        {
            // A result with a Uri is read and decoded from bytes; otherwise the bitmap is taken
            // from the "data" extra.
            if (picdata.getData() != null)
            {
                Uri originalUri = picdata.getData();
                try
                {
                    mContent = readStream(cr.openInputStream(Uri.parse(originalUri.toString())));
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                bitmap = getPicFromBytes(mContent, null);
            }
            else
            {
                Bundle bundle = picdata.getExtras();
                bitmap = (Bitmap) bundle.get("data");
            }
            // An image that can't be decoded only shows a toast. Nothing is saved, type is
            // unchanged and no upload starts.
            if (bitmap == null)
            {
                try
                {
                    showToast("图片选择异常，请选择图库中的图片！");
                    return;
                }
                catch (Exception e)
                {
                    if (bitmap == null)
                    {
                        showToast("图片选择异常，请选择图库中的图片！");
                        return;
                    }
                }
            }
            // Without mounted external storage, nothing is written and no upload starts.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                File dirPic = new File(AppData.teamImageFile);
                dirPic.mkdirs();
                String path = AppData.teamImagePath;
                File headerFile = new File(path);
                // Any earlier logo file is deleted so the new one replaces it.
                if (headerFile.exists())
                {
                    headerFile.delete();
                }
                FileOutputStream out = null;
                try
                {
                    out = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (out != null)
                    {
                        try
                        {
                            out.flush();
                            out.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // Reloads the image from the written file, so the returned bitmap is the saved
                // JPEG. If writing failed, decodeFile gives null.
                this.bitmap = BitmapFactory.decodeFile(headerFile.getAbsolutePath());
                // type 2 must be set before the upload is triggered, because the upload thread
                // reads it to decide whether to finish at once.
                type = 2;
                mHandler.sendEmptyMessage(100);

            }
        }
    }

    // 读取流
    public static byte[] readStream(InputStream inStream) throws Exception
    {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1)
        {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }

    // 将byte[]转化成bitmap
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts)
    {
        if (bytes != null)
            if (opts != null)
            {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            }
            else
            {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * Chooses a built-in logo by raw resource id. It is written as PNG to the same teamImagePath
     * used by the crop path, then uploaded. When that file can't be opened, nothing is saved or
     * uploaded.
     */
    public void showIntent(int draableId)
    {
        this.drawableId = draableId;
        InputStream is = getResources().openRawResource(draableId);
        saveBitmap(BitmapFactory.decodeStream(is));
    }

    /**
     * Uses the same directory and file path as the crop path, but writes PNG at quality 100
     * instead of JPEG.
     */
    public void saveBitmap(Bitmap bitmap)
    {
        File dirPic = new File(AppData.teamImageFile);
        dirPic.mkdirs();
        String path = AppData.teamImagePath;
        File headerFile = new File(path);
        if (headerFile.exists())
        {
            headerFile.delete();
        }
        FileOutputStream fOut = null;
        try
        {
            fOut = new FileOutputStream(headerFile);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try
        {
            fOut.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            fOut.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // type 1 makes a successful upload keep the screen open until the user presses confirm.
        type = 1;
        mHandler.sendEmptyMessage(100);
    }
}
