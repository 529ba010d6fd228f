/*
 * Second step of publishing a party. It collects name, description, head count, fee per person,
 * venue and visibility from the form, adds the start/end times and time slots given to the
 * constructor, and sends them through HisportApi.createParty, with PublishActionCallback handling
 * the reply. The venue comes back from SelectPartysAddressActivity under request code 10003 and
 * sets addressId and the city text. initData prefills the fee from the user's club price.
 * publishAction checks the fields in order and stops with a toast at the first one missing.
 */
package com.gym.hisport.logic.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.rewriteview.SlideSwitch;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.SelectPartysAddressActivity;
import com.gym.hisport.logic.datamodel.dmaction_time;
import com.gym.hisport.logic.datamodel.dmpartys_address;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishActionTwoFragment extends BaseFragment {

	@ViewInject(value = R.id.action_name_edit)
	EditText actionNameEdit;
	@ViewInject(value = R.id.action_detail_edit)
	EditText actionDetailEdit;
	@ViewInject(value = R.id.action_fee_edit)
	EditText feeEdit;
	@ViewInject(value = R.id.action_men_edit)
	EditText menEdit;
	@ViewInject(value = R.id.action_city_txt)
	TextView cityTxt;
	@ViewInject(value = R.id.slideSwitch)
	SlideSwitch slideSwitch;
	@ViewInject(value = R.id.scrollView1)
	ScrollView scrollView;

	/**
	 * Zero means no venue has been picked; publishAction refuses to send until onActivityResult
	 * sets a non-zero id.
	 */
	int addressId = 0;
	long startTime;
	long endTime;
	/**
	 * Null when the no-argument constructor is used; buildTimeJson then produces an empty array.
	 */
	List<dmaction_time> actionTimes;

	/**
	 * Leaves startTime and endTime at 0 and actionTimes null.
	 */
	public PublishActionTwoFragment() {
	}

	/**
	 * startTime and endTime are millisecond timestamps; publishAction sends them as whole seconds.
	 */
	public PublishActionTwoFragment(long startTime, long endTime, List<dmaction_time> actionTimes) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.actionTimes = actionTimes;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_publishaction_two;
	}

	@Override
	public void onEvent(int id, Object data) {
	}

	@Override
	public String getLayoutName() {
		return "fragment_publishaction_two";
	}

	@Override
	public void initView() {
		// Dragging the scroll view hides the soft keyboard.
		scrollView.setOnTouchListener(new ScrollKeyboardHideListener(this));
		// The suffixes " 人" and " 元/人" are handed to ViewUtil with each field. Before parsing,
		// publishAction passes both fields through StringUtil.digitsOnly.
		ViewUtil.attachFocusListener(menEdit, " 人");
		ViewUtil.attachFocusListener(feeEdit, " 元/人");
	}

	@OnClick(value = R.id.publish_txt)
	public void clickPublish(View view) {
		publishAction();
	}

	@OnClick(value = R.id.action_city_layout)
	public void clickSelectActionAddress(View view) {
		Intent intent = new Intent(activity, SelectPartysAddressActivity.class);
		// The "from" value 0 and request code 10003 pair with the check in onActivityResult. The
		// request is started on the host activity, so the result reaches this fragment only if
		// that activity passes it on.
		intent.putExtra("from", 0);
		activity.startActivityForResult(intent, 10003);
	}

	@Override
	public void initData() {

		// 默认显示俱乐部均消费
		dmuser user_info = dmDataManager.GetInstance().getUserInfo();
		if (user_info != null) {
			// Writes the club price with the fee suffix; for example, a price of 80 shows "80
			// 元/人".
			feeEdit.setText(user_info.getMy_club_price() + " 元/人");
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	void publishAction() {
		String name = actionNameEdit.getText().toString();
		if (name.isEmpty()) {
			StringUtil.showToast(activity, "请输入活动名称");
			return;
		}

		String memberNum = menEdit.getText().toString();
		// The text is reduced by digitsOnly and parsed with a fallback of 0. Any value that ends
		// up 0, such as an empty field, fails the check below.
		int member_num = StringUtil
				.toIntOrDefault(StringUtil.digitsOnly(memberNum), 0);
		if (member_num == 0) {
			StringUtil.showToast(activity, "请设置参与活动人数");
			return;
		}

		String consume = feeEdit.getText().toString();
		int avg_consume = StringUtil.toIntOrDefault(
				StringUtil.digitsOnly(consume), 0);
		if (avg_consume == 0) {
			StringUtil.showToast(activity, "请设置活动人均消费");
			return;
		}

		if (addressId == 0) {
			StringUtil.showToast(activity, "请选择活动场地");
			return;
		}

		// 活动开始时间
		String startDate = String.valueOf(startTime / 1000);
		// Both times are milliseconds turned into whole seconds by integer division; for example,
		// 1500000123456 becomes "1500000123".
		String endDate = String.valueOf(endTime / 1000);

		String content = actionDetailEdit.getText().toString();

		String time = buildTimeJson(this.actionTimes);

		// Stays null when the switch is off; only "1" is ever sent for a public party.
		String is_open = null;
		if (slideSwitch.isChecked()) {
			is_open = "1"; // 公开
		}

		// PublishActionCallback receives the created parties and closes the activity.
		HisportApi.createParty(name, startDate, endDate, addressId, member_num,
				avg_consume, content, time, is_open,
				new PublishActionCallback(this));
	}

	/**
	 * Serialises each slot as an object with keys "s" and "e" taken from getStartTime and
	 * getEndTime; a null list gives "[]". A put that throws is only logged, and the object is
	 * still appended, possibly with just one key.
	 */
	public static String buildTimeJson(List<dmaction_time> actionTimes) {
		JSONArray arr = new JSONArray();
		if (null != actionTimes) {
			for (dmaction_time time : actionTimes) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("s", time.getStartTime());
					obj.put("e", time.getEndTime());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				arr.put(obj);
			}
		}
		return arr.toString();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is read only for an OK result on request 10003. A missing address_id sets addressId
		// to 0, so publishAction will ask for a venue again.
		if (10003 == requestCode && Activity.RESULT_OK == resultCode) {
			addressId = data.getIntExtra("address_id", 0);
			if (addressId != 0) {
				dmpartys_address partys_address = dmDataManager.GetInstance()
						.getPartysAddressById(addressId);
				// The city text changes only when dmDataManager finds the address by id.
				if (partys_address != null) {
					cityTxt.setText(partys_address.getAddress()
							+ partys_address.getDetail());
				}
			}
		}
	}

}
