/*
 * Lists the matches of the person passed in the intent, personal ones followed by team ones, and
 * opens the detail screen for a tapped row. Each resume requests the list again through
 * MyMatchController using that person's uid. showResult rebuilds matchList, which is the list the
 * adapter was created with. sendID drops rows by match id, and showDelMatchResult reports a
 * deletion.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.personcenter.adapter.MyMatchAdapter;
import com.dordatec.client.personcenter.controller.MyMatchController;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.personal.CPMatchListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalVO;

/**
 * 我的赛事，
 */
public class MyMatchActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ListView match_listview;
	private MyMatchAdapter mMathAdapter;
	private CPersonalParam param;
	private CPersonalVO cPersonalVO;
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private ArrayList<Integer> result;
	/**
	 * Handed to mMathAdapter in initView and read by the click handler, so row positions must
	 * follow this list's order.
	 */
	private ArrayList<CMatchVO> matchList = new ArrayList<CMatchVO>();
	private List<CMatchVO> pMatchList,tMatchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_match);
		// The caller must put a CPersonalVO under this key; getData reads its uid on every resume.
		cPersonalVO = (CPersonalVO) getIntent().getSerializableExtra(
				"cPersonalVO");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	private void getData() {
		MyMatchController controller = new MyMatchController(MyMatchActivity.this);
		param = new CPersonalParam();
		param.setUid(cPersonalVO.getUid());
		controller.getDate(param);
	}

	private void initView() {
		// 标题头方法设置
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("我的赛事");
		// 正文内容设置
		match_listview = (ListView) findViewById(R.id.match_listview);
		result = new ArrayList<Integer>();
		mMathAdapter = new MyMatchAdapter(MyMatchActivity.this, matchList);
		match_listview.setAdapter(mMathAdapter);
		match_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Passes the tapped match's id to the detail screen under "matchID".
				CMatchVO cMatchVO = matchList.get(position);
				Intent intent = new Intent(getBaseContext(),
						NewCompetitionDetailsActivity.class);
				intent.putExtra("matchID", cMatchVO.getId());
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		}
	}

	/**
	 * 获取数据并显示
	 * 
	 * @param cPMatchListResult
	 */
	public void showResult(CPMatchListResult cPMatchListResult) {
		// Emptying the list and the adapter first means a null result or empty lists leave no
		// stale rows; only the empty case shows a toast.
		matchList.clear();
		mMathAdapter.setMatchResult(matchList);
		if (cPMatchListResult != null) {
			pMatchList = cPMatchListResult.getPerMatchList();
			tMatchList = cPMatchListResult.getTeamMatchList();
			if(pMatchList != null){
				matchList.addAll(pMatchList);
			}
			if(tMatchList != null){
				matchList.addAll(tMatchList);
			}
			if(matchList.size() == 0){
				showToast("暂无数据");
			}else{
				mMathAdapter.setMatchResult(matchList);
			}
		}
	}
	
	
	/**
	 * 显示删除比赛结果
	 * @param cBaseResult
	 */
	public void showDelMatchResult(CBaseResult cBaseResult){
		showToast("删除赛事成功");
		// Only redraws the list; rows are removed in sendID.
		mMathAdapter.notifyDataSetChanged();
		
	}
	
	public void sendID(Integer id){
		// Stepping i back after a removal re-checks the element that shifted into slot i: with ids
		// 5,5,7 and id 5, both 5s are removed, leaving 7.
		for(int i=0;i<matchList.size();i++){
			if(matchList.get(i).getId().equals(id)){
				matchList.remove(i);
				i--;
			}
		}
		
		mMathAdapter.setMatchResult(matchList);
		
	}

}
