/*
 * Shows a list of CDdinfoVO names as a single-choice picker for either the single or the group
 * sign-up screen, chosen by the constructor through isone. initView sizes the list to fit every
 * row and the screen width, and the adapter builds one row per entry. Tapping a row passes that
 * entry back to the owning activity's dialogClick and closes the dialog. Only the OneApplActivity
 * callback also receives num, the value given at construction.
 */
package com.dordatec.client.competition.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.GroupSignUpActivity;
import com.dordatec.client.competition.apply.OneApplActivity;

import java.util.List;

import calrebex.vo.base.common.CDdinfoVO;

public class CompetitionApplyDialog extends Dialog {
	private ListView dialog_string_lv;
	private List<CDdinfoVO> list;
	private OneApplActivity activity;
	private GroupSignUpActivity groupActivity;
	private int num;
	private boolean isone;

	public CompetitionApplyDialog(OneApplActivity context,
			List<CDdinfoVO> list, int num) {
		super(context, R.style.MyDialogStyle);
		// Touches outside do not close it, so a row must be picked or the dialog cancelled another
		// way.
		setCanceledOnTouchOutside(false);
		this.list = list;
		this.activity = context;
		this.num = num;
		isone = true;
	}

	public CompetitionApplyDialog(GroupSignUpActivity activity,
			List<CDdinfoVO> list, int num) {
		super(activity, R.style.MyDialogStyle);
		setCanceledOnTouchOutside(false);
		this.list = list;
		this.groupActivity = activity;
		this.num = num;
		isone = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_comption_apply);
		initView();
	}

	private void initView() {
		dialog_string_lv = (ListView) findViewById(R.id.dialog_string_lv);
		dialog_string_lv.setFocusable(true);
		// The cast requires the list view's parent to be a LinearLayout.
		LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) dialog_string_lv
				.getLayoutParams();
		// 列表高度按条目数放大，宽度与屏幕一致
		l.height *= list.size();
		if (isone) {
			l.width = activity.diaplayWidth;
		} else {
			l.width = groupActivity.diaplayWidth;
		}
		dialog_string_lv.setLayoutParams(l);
		CompetitionApplyDialogAdapter adapter = new CompetitionApplyDialogAdapter();
		dialog_string_lv.setAdapter(adapter);
	}

	class CompetitionApplyDialogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View v2, ViewGroup arg2) {
			// A new row is inflated for every call, and each row gets its own Click holding its
			// position.
			View v;
			if (isone) {
				v = LayoutInflater.from(activity).inflate(
						R.layout.dialog_competition_apply_item, null);
			} else {
				v = LayoutInflater.from(groupActivity).inflate(
						R.layout.dialog_competition_apply_item, null);
			}
			TextView tv = (TextView) v
					.findViewById(R.id.dialog_competition_apply_item_tv);
			tv.setText(list.get(arg0).getSysName());
			tv.setOnClickListener(new Click(arg0));
			return v;
		}

	}

	class Click implements View.OnClickListener {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.dialog_competition_apply_item_tv:
				if (isone) {
					// num is returned unchanged along with the chosen entry.
					activity.dialogClick(num, list.get(position));
				} else {
					groupActivity.dialogClick(list.get(position));
				}
				dismiss();
				break;

			default:
				break;
			}
		}

	}
}
