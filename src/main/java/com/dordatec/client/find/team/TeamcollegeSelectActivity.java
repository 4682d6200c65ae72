/*
 * Lets the user pick a university from a list grouped by letter, with a side index bar and a text
 * filter. On resume it reads a cached school list. If nothing is cached, it shows a progress
 * dialog, marks loading as unfinished and sends a request through CityCollegeController.
 * showResult takes a CCityCollegeResult, flattens its cities into school entries, sorts and shows
 * them. It then fills each school's short and full pinyin on a background thread, clears the
 * loading flag and caches the list. Typing starts a thread that waits for the pinyin and posts the
 * query to the handler, which filters on the main thread.
 */
package com.dordatec.client.find.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.find.team.controller.CityCollegeController;
import com.dordatec.client.find.team.sortListView.CharacterParser;
import com.dordatec.client.find.team.sortListView.ClearEditText;
import com.dordatec.client.find.team.sortListView.PinyinComparator;
import com.dordatec.client.find.team.sortListView.SideBar;
import com.dordatec.client.find.team.sortListView.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import calrebex.vo.base.find.team.CCityCollegeResult;
import calrebex.vo.base.find.team.CCityVO;
import calrebex.vo.base.find.team.CSchoolVO;
import calrebex.vo.base.find.team.CTeamParam;

/** 大学搜索 */
public class TeamcollegeSelectActivity extends CalreBexBaseActivity implements
        View.OnClickListener {
    /** 城市结果集 */
    private ArrayList<CCityVO> cityList;

    /**
     * City list taken from the last result's getSpace, copied into cityList by showResult.
     */
    private List<CCityVO> spaceResult;

    /**
     * Full sorted school list that every filter starts from; onResume replaces it with the cached
     * value, which can be null, and showResult replaces it with freshly built entries.
     */
    private List<CSchoolVO> SourceDateList = new ArrayList<CSchoolVO>();

    /** 返回键 */
    private ImageView iv_activity_title_left;
    /** 返回键，标题栏 */
    private TextView tv_activity_title_left;
    /** 返回键图片 */
    private ImageView iv_activity_title_left_img;
    /** 标题 */
    private TextView tv_activity_title;

    /** 全国 */
    private TextView teamcollege_national;

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ClearEditText mClearEditText;
    private LayoutInflater inflater;

    /** 汉字转换成拼音的类 */
    private CharacterParser characterParser;
    /**
     * Working copy handed to the adapter; it is cleared and refilled from SourceDateList, then
     * trimmed in place by the filter.
     */
    private List<CSchoolVO> schoolsTemp = new ArrayList<CSchoolVO>();

    /** 根据拼音来排列ListView里面的数据类 */
    private PinyinComparator pinyinComparator;

    /**
     * Receives the nationwide option's label when that option is tapped.
     */
    protected String quanGuoText;

    /** 来源标识，为1时显示全国选项 */
    private int num = 0;

    private View teamcollege_title;
    /**
     * Set false when a network load starts and true only after background pinyin generation ends;
     * the back button and keys are refused in between.
     */
    private boolean isloadFin = true;// 大学数据是否加载完成
    /**
     * Created on the thread that builds the activity, so filtering and adapter updates run there;
     * each message carries a query string posted by filterData.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String cont = (String) msg.obj;
            // Drops stale queries: if the box text changed after the filter thread started, this
            // result is ignored, so only the latest text updates the list.
            if (!cont.equals(mClearEditText.getText().toString().trim())) {
                return;
            }
            schoolsTemp.clear();
            schoolsTemp.addAll(SourceDateList);
            boolean hava = false;
            for (int i = 0; i < schoolsTemp.size(); i++) {
                hava = false;
                // A school matches when the query appears in its full pinyin, its short pinyin or
                // its name; indexOf is case sensitive, so the query is not normalised.
                if (schoolsTemp.get(i).getQp().indexOf(cont) != -1) {
                    hava = true;
                }
                if (hava == false
                        && schoolsTemp.get(i).getSp().indexOf(cont) != -1) {
                    hava = true;
                }
                if (hava == false
                        && schoolsTemp.get(i).getName().indexOf(cont) != -1) {
                    hava = true;
                }
                if (hava == false) {
                    // Removing index i shifts the next entry into slot i, so i is stepped back to
                    // test that slot again.
                    schoolsTemp.remove(i);
                    i--;
                }
            }
            /** 要过滤的集合传给adapter并刷新 */
            adapter.updateListView(schoolsTemp);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_college_search);
        Intent i = getIntent();
        // Missing extra defaults to 0; the value controls the nationwide option and is also passed
        // to SortAdapter.
        num = i.getIntExtra("num", 0);
        initView();
    }

    @Override
    protected void onResume() {
        /** 大学数据 */
        SourceDateList = (List<CSchoolVO>) getUserMessage(AppData.universityPath);
        if (SourceDateList != null) {// 从本地获取大学列表
            schoolsTemp.clear();
            schoolsTemp.addAll(SourceDateList);
            adapter = new SortAdapter(this, schoolsTemp, num);
            sortListView.setAdapter(adapter);
        } else {// 本地没有缓存数据，从网络获取
            showProgressDialog(false);
            // Keeps the user on this screen until showResult's background thread finishes and
            // caches the data.
            isloadFin = false;
            getdata();
        }
        super.onResume();
    }

    // 服务器获取城市列表
    private void getdata() {
        CityCollegeController controller = new CityCollegeController(
                TeamcollegeSelectActivity.this);
        CTeamParam param = new CTeamParam();
        controller.getDate(param);

    }

    /**
     * Wires the title bar, the nationwide option, the side bar, the list and the filter box; the
     * side bar listener reads adapter and sortListView only when touched, so both must be set by
     * then.
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
        iv_activity_title_left.setVisibility(View.VISIBLE);

        tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
        tv_activity_title_left.setVisibility(View.GONE);

        iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left_img);
        iv_activity_title_left_img.setVisibility(View.GONE);

        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        tv_activity_title.setText("大学");

        // 返回
        iv_activity_title_left
                .setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Hides the soft keyboard using the focused view's window token before
                        // closing.
                        if (isloadFin) {
                            // 跳转之前，先关闭软键盘
                            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            mInputMethodManager.hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(), 0);
                            finish();
                        } else {
                            showToast("等待数据加载完才能返回！");
                        }
                    }
                });
        teamcollege_national = (TextView) findViewById(R.id.team_national);
        if (num == 1) {
            teamcollege_national.setVisibility(View.VISIBLE);
            // 全国监听事件
            teamcollege_national
                    .setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            quanGuoText = teamcollege_national.getText()
                                    .toString();
                            // The chosen label goes out through the static field on
                            // TeamSelectActivity rather than a result intent.
                            TeamSelectActivity.UNIVERSITY = quanGuoText;
                            finish();
                        }
                    });
        } else {
            teamcollege_national.setVisibility(View.GONE);
        }

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry sits under the touched letter, so the list is left where it
                // is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) findViewById(R.id.college_list);

        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                if (!(mClearEditText.getText().toString() == null || mClearEditText
                        .getText().toString().trim().equals(""))) {
                    // Non-blank text filters asynchronously; blank text restores the full list
                    // straight from SourceDateList.
                    filterData(mClearEditText.getText().toString().trim());
                } else {
                    schoolsTemp.clear();
                    schoolsTemp.addAll(SourceDateList);
                    adapter.updateListView(schoolsTemp);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    // 重写按返回键的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While loading, every key is consumed, not only back, because returning true stops
        // default handling.
        if (!isloadFin) {
            showToast("等待数据加载完才能返回！");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /** 为ListView填充数据 */
    private List<CSchoolVO> filledData(List<CCityVO> cities) {
        // Builds one CSchoolVO per school, holding only the name and sort letters; pinyin fields
        // stay empty until showResult's thread fills them.
        List<CSchoolVO> mSortList = new ArrayList<CSchoolVO>();

        for (int i = 0; i < cities.size(); i++) {
            // 汉字转换成拼音
            for (int j = 0; j < cities.get(i).getSchool().size(); j++) {
                CSchoolVO sortModel = new CSchoolVO();
                sortModel.setName(cities.get(i).getSchool().get(j).getName());
                // The pinyin comes from the city's name, not the school's, so every school in a
                // city falls into the same group.
                String pinyin = characterParser.getSelling(cities.get(i)
                        .getName());

                // Needs a non-empty pinyin, or substring throws; only the first letter,
                // upper-cased, is tested.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    // When the city's pinyin starts with A–Z, the whole city name becomes the sort
                    // key; for example, a city whose pinyin starts with "s" has its name stored as
                    // its key, and any other start gives "#".
                    sortModel.setSortLetters(cities.get(i).getName());// 按城市名称分组
                } else {
                    sortModel.setSortLetters("#");
                }

                mSortList.add(sortModel);
            }
        }
        return mSortList;
    }

    /** 根据输入框中的值来过滤数据并更新ListView */
    private void filterData(final String filterStr) {
        // 等待拼音数据生成完毕后再过滤
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The pinyin thread fills entries in list order, so a filled last entry means all
                // are filled; the list must be non-empty here.
                String lastFullPinyin = SourceDateList.get(SourceDateList.size() - 1)
                        .getQp();
                if (lastFullPinyin == null || lastFullPinyin.equals("")) {
                    try {
                        Thread.sleep(1000);
                        // Sleeps one second and checks again by calling run recursively on the
                        // same thread. Every keystroke starts its own thread, and the handler
                        // discards all but the current text.
                        run();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Message msg = new Message();
                    msg.obj = filterStr;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so every click falls to default and does nothing.
        int resourceId = v.getId();
        switch (resourceId) {
        default:
            break;
        }
    }

    /**
     * Copies the cities, builds and sorts the school list, and resets the working copy and adapter
     * before the pinyin thread starts.
     */
    public void showResult(CCityCollegeResult cResult) {
        spaceResult = cResult.getSpace();// 获取城市列表
        cityList = new ArrayList<CCityVO>();
        for (int i = 0; i < spaceResult.size(); i++) {
            CCityVO cCityVO = spaceResult.get(i);
            cityList.add(cCityVO);
        }

        SourceDateList = filledData(cityList);
        // Sorting happens before pinyin exists, so the comparator can only use what filledData
        // set.
        Collections.sort(SourceDateList, pinyinComparator);
        schoolsTemp.clear();
        schoolsTemp.addAll(SourceDateList);
        adapter = new SortAdapter(this, schoolsTemp, num);
        sortListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 后台生成每个学校的简拼和全拼，完成后缓存到本地
        new Thread(new Runnable() {

            public void run() {
                for (int i = 0; i < SourceDateList.size(); i++) {
                    // sp joins the first letter of each character's pinyin; for example, a
                    // two-character name whose pinyin are "bei" and "jing" gets sp "bj", and qp is
                    // the pinyin of the whole name.
                    char[] temp = SourceDateList.get(i).getName().toCharArray();
                    String sp = "";
                    for (int k = 0; k < temp.length; k++) {
                        String spone = characterParser.getSelling(String
                                .valueOf(temp[k])).substring(0, 1);
                        sp = sp + spone;
                    }
                    SourceDateList.get(i).setSp(sp);
                    String qp = characterParser.getSelling(SourceDateList.get(i)
                            .getName());
                    SourceDateList.get(i).setQp(qp);
                }
                // Back navigation is allowed from here, slightly before the cache write finishes.
                isloadFin = true;
                // Cached so the next onResume skips the network request.
                saveUserMessage(AppData.universityPath, SourceDateList);
                try {
                    finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
