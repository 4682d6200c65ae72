/*
 * Shows one match's information in six tabs (intro, rules, notice, results, score, schedule), all
 * rendered in a single WebView. onCreate reads the starting tab number, match id and match name
 * from the intent. Every onResume asks CompetitionDaoHangController for the match HTML by id.
 * showResult stores the returned object and calls changeDaoHang, which shows only the selected
 * tab's underline and loads that tab's HTML. A tab click sets num and calls changeDaoHang again,
 * which does nothing until the data has arrived.
 */
package com.dordatec.client.competition;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.competition.controller.CompetitionDaoHangController;

import calrebex.vo.base.match.CMacthHtmlResult;
import calrebex.vo.base.match.CMacthHtmlVo;
import calrebex.vo.base.match.CMatchParam;

/**
 * The back arrow goes to onClick, while the six tabs use the separate daohang listener.
 */
public class CompetitionDetailsDaoHangActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;

	private TextView tv_activity_title;
	private TextView competion_dis_top_xinsaicheng,/** 赛程 */
			competion_dis_top_jianjie, /** 简介 */
			competion_dis_top_saiguo, /** 赛果 */
			competion_dis_top_xuzhi,
			/** 注意事项 */
			competion_dis_top_guize,
			/** 规则 */
			competion_dis_top_jifen
			/** 积分 */
	;

	private ImageView competition_daohang_img;

	private WebView competition_daohang_wv;

	/**
	 * Selected tab: 1 intro, 2 rules, 3 notice, 4 results, 5 score, 6 schedule. Any other value
	 * makes changeDaoHang hide every underline and leave the WebView content unchanged.
	 */
	private int num = 0;

	/**
	 * Underline views under each tab; changeDaoHang hides them all and then shows the one for num.
	 */
	private View competion_dis_top_xinsaicheng_bottom, /** 赛程 */
	competion_dis_top_jianjie_bottom, /** 简介 */
	competion_dis_top_saiguo_bottom, /** 赛果 */
	competion_dis_top_xuzhi_bottom, /** 注意事项 */
	competion_dis_top_guize_bottom, /** 规则 */
	competion_dis_top_jifen_bottom/** 积分 */
	;

	/**
	 * Match content from the server. It is null until showResult, so tab clicks before then change
	 * num only.
	 */
	private CMacthHtmlVo htmlVO;

	private String matchName;
	private Integer id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_details_daohang);
		// Starting tab, with 1 (intro) as the default when the extra is missing.
		num = getIntent().getIntExtra("daohang", 1);
		// Autoboxed from int, with 0 as the default; it is sent unchanged as the match id.
		id = getIntent().getIntExtra("id", 0);
		matchName = getIntent().getStringExtra("matchName");
		initView();
	}

	/**
	 * Fetches on every resume, not only on create, so coming back to this screen reloads the data
	 * and redraws the current tab.
	 */
	protected void onResume() {
		super.onResume();
		getdate();
	};

	/**
	 * Builds a new controller per request; the parameter carries only the match id.
	 */
	private void getdate() {
		CompetitionDaoHangController controller = new CompetitionDaoHangController(
				this);
		CMatchParam param = new CMatchParam();
		param.setId(id);
		controller.getDate(param);
	}

	private void initView() {
		/* 导航栏 */
		competion_dis_top_xinsaicheng_bottom = findViewById(R.id.competion_dis_top_xinsaicheng_bottom);
		competion_dis_top_jianjie_bottom = findViewById(R.id.competion_dis_top_jianjie_bottom);
		competion_dis_top_guize_bottom = findViewById(R.id.competion_dis_top_guize_bottom);
		competion_dis_top_jifen_bottom = findViewById(R.id.competion_dis_top_jifen_bottom);
		competion_dis_top_saiguo_bottom = findViewById(R.id.competion_dis_top_saiguo_bottom);
		competion_dis_top_xuzhi_bottom = findViewById(R.id.competion_dis_top_xuzhi_bottom);

		competion_dis_top_xinsaicheng = (TextView) findViewById(R.id.competion_dis_top_xinsaicheng);
		competion_dis_top_jianjie = (TextView) findViewById(R.id.competion_dis_top_jianjie);
		competion_dis_top_saiguo = (TextView) findViewById(R.id.competion_dis_top_saiguo);
		competion_dis_top_xuzhi = (TextView) findViewById(R.id.competion_dis_top_xuzhi);
		competion_dis_top_guize = (TextView) findViewById(R.id.competion_dis_top_guize);
		competion_dis_top_jifen = (TextView) findViewById(R.id.competion_dis_top_jifen);

		competition_daohang_wv = (WebView) findViewById(R.id.competition_daohang_wv);
		competition_daohang_img = (ImageView) findViewById(R.id.competition_daohang_img);

		competition_daohang_wv.getSettings().setDefaultTextEncodingName("utf-8");
		competition_daohang_wv.getSettings().setJavaScriptEnabled(true);

		/** 设置title返回参数 */
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);

		/** 设置title的文字 */
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText(matchName);
		iv_activity_title_left.setOnClickListener(this);

		competion_dis_top_jifen.setOnClickListener(daohang);
		competion_dis_top_xinsaicheng.setOnClickListener(daohang);
		competion_dis_top_jianjie.setOnClickListener(daohang);
		competion_dis_top_saiguo.setOnClickListener(daohang);
		competion_dis_top_xuzhi.setOnClickListener(daohang);
		competion_dis_top_guize.setOnClickListener(daohang);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Maps each tab's view id to its num value and redraws; ids not listed change nothing.
	 */
	private View.OnClickListener daohang = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.competion_dis_top_jianjie:/** 简介 */
				num = 1;
				changeDaoHang();
				break;
			case R.id.competion_dis_top_guize:/** 规则 */
				num = 2;
				changeDaoHang();
				break;
			case R.id.competion_dis_top_xuzhi:/** 注意事项 */
				num = 3;
				changeDaoHang();
				break;
			case R.id.competion_dis_top_saiguo:/** 赛果 */
				num = 4;
				changeDaoHang();
				break;
			case R.id.competion_dis_top_jifen:/** 积分 */
				num = 5;
				changeDaoHang();
				break;
			case R.id.competion_dis_top_xinsaicheng:/** 赛程 */
				num = 6;
				changeDaoHang();
				break;
			}

		}

	};

	/** 按当前选中的导航项显示对应内容 */
	private void changeDaoHang() {
		// 数据尚未返回时不切换，等待 showResult 再刷新
		if (htmlVO == null) {
			return;
		}
		// Hiding all six underlines first leaves exactly one visible after the switch, for num 1
		// to 6.
		competion_dis_top_xinsaicheng_bottom.setVisibility(View.GONE);
		competion_dis_top_jifen_bottom.setVisibility(View.GONE);
		competion_dis_top_guize_bottom.setVisibility(View.GONE);
		competion_dis_top_jianjie_bottom.setVisibility(View.GONE);
		competion_dis_top_saiguo_bottom.setVisibility(View.GONE);
		competion_dis_top_xuzhi_bottom.setVisibility(View.GONE);
		switch (num) {
		case 1:
			competition_daohang_wv.setVisibility(View.VISIBLE);
			competition_daohang_img.setVisibility(View.GONE);
			competion_dis_top_jianjie_bottom.setVisibility(View.VISIBLE);
			// A null base URL makes WebView use about:blank, so relative links in the HTML have no
			// real base.
			competition_daohang_wv.loadDataWithBaseURL(null,
					htmlVO.getIntroduction(), "text/html", "UTF-8", null);
			break;
		case 2:
			competition_daohang_wv.setVisibility(View.VISIBLE);
			competition_daohang_img.setVisibility(View.GONE);
			competion_dis_top_guize_bottom.setVisibility(View.VISIBLE);
			competition_daohang_wv.loadDataWithBaseURL(null, htmlVO.getRules(),
					"text/html", "UTF-8", null);
			break;
		case 3:
			competition_daohang_wv.setVisibility(View.VISIBLE);
			competition_daohang_img.setVisibility(View.GONE);
			competion_dis_top_xuzhi_bottom.setVisibility(View.VISIBLE);
			competition_daohang_wv.loadDataWithBaseURL(null, htmlVO.getNotice(),
					"text/html", "UTF-8", null);
			break;
		case 4:
			competition_daohang_wv.setVisibility(View.VISIBLE);
			competition_daohang_img.setVisibility(View.GONE);
			competion_dis_top_saiguo_bottom.setVisibility(View.VISIBLE);
			competition_daohang_wv.loadDataWithBaseURL(null, htmlVO.getResult(),
					"text/html", "UTF-8", null);
			break;
		case 5:
			competition_daohang_wv.setVisibility(View.VISIBLE);
			competition_daohang_img.setVisibility(View.GONE);
			competion_dis_top_jifen_bottom.setVisibility(View.VISIBLE);
			competition_daohang_wv.loadDataWithBaseURL(null, htmlVO.getScore(),
					"text/html", "UTF-8", null);
			break;
		case 6:
			competion_dis_top_xinsaicheng_bottom.setVisibility(View.VISIBLE);
			competition_daohang_wv.setVisibility(View.VISIBLE);
			competition_daohang_img.setVisibility(View.GONE);
			competition_daohang_wv.loadDataWithBaseURL(null,
					htmlVO.getProcessPath(), "text/html", "UTF-8", null);
			break;
		}
		// Re-applies the same JavaScript and encoding settings set in initView after each tab
		// load.
		WebSettings ws = competition_daohang_wv.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF-8");
	}

	/**
	 * Renders whichever tab num already points to. For example, opening with daohang=3 shows the
	 * notice HTML once the data arrives.
	 */
	public void showResult(CMacthHtmlResult value) {
		htmlVO = value.getMatchDto();
		changeDaoHang();
	}

}
