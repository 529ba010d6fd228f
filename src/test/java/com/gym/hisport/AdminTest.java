/*
 * Exercises a club owner's management screens from start to finish. Each test creates an owner and
 * club with Screens.club. It then prepares members, card recharges, parties and check-ins through
 * direct API calls on Session objects. Finally it opens the screens through hub and checks both
 * what they show and what the server then holds. ok is used where a call must succeed and its data
 * is wanted, call where an error reply is expected and its error_desc is read, and one where a
 * single JSON object comes back. All accounts share PWD and each test uses its own phone numbers.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.gym.hisport.Screens.Club;
import com.gym.hisport.Screens.Session;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.activity.AccountUserDetailsActivity;
import com.gym.hisport.logic.activity.AccountUserPayDetailActivity;
import com.gym.hisport.logic.activity.AccountsEditAddressActivity;
import com.gym.hisport.logic.activity.ClubsVipMemberActivity;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.MyMgrAccountsActivity;
import com.gym.hisport.logic.activity.MyMgrActionInfoActivity;
import com.gym.hisport.logic.activity.MyMgrActivity;
import com.gym.hisport.logic.activity.MyMgrClubsActionVipActivity;
import com.gym.hisport.logic.activity.MyMgrClubsActivity;
import com.gym.hisport.logic.activity.MyPartysMgrActivity;
import com.gym.hisport.logic.activity.PublishPartysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * A club owner's management screens against the backend stand-in, reached from the users tab's
 * "我的管理" row. Members act on phones of their own (Screens.member).
 */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
	/**
	 * The one password behind every account created in this class.
	 */
	static final String PWD = "pw9000";

	@Test
	public void hubRowsOpenTheManagementScreens() {
		Screens.club("13800009001", PWD, "枢纽会长", "枢纽羽毛球会");
		MyMgrActivity hub = hub("13800009001");
		assertTrue(Screens.text(hub).contains("我的管理"));
		// Each row id is paired with the activity it must start. Only the class name of the
		// started intent is compared, so no screen is actually run.
		Object[][] rows = { { R.id.publish_action_txt, PublishPartysActivity.class },
				{ R.id.action_mgr_layout, MyPartysMgrActivity.class }, { R.id.my_account_layout, MyMgrAccountsActivity.class },
				{ R.id.clubs_mgr_layout, MyMgrClubsActivity.class }, { R.id.action_vip_layout, MyMgrClubsActionVipActivity.class },
				{ R.id.user_detail_layout, AccountUserDetailsActivity.class },
				{ R.id.account_address_layout, AccountsEditAddressActivity.class } };
		for (Object[] row : rows) {
			hub.findViewById((Integer) row[0]).performClick();
			assertEquals(((Class<?>) row[1]).getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		// The accounts and clubs submenus are then really opened, and each is checked for its
		// title and one onward row.
		hub.findViewById(R.id.my_account_layout).performClick();
		MyMgrAccountsActivity accounts = Screens.next(hub, MyMgrAccountsActivity.class);
		assertTrue(Screens.text(accounts).contains("我的记账"));
		accounts.findViewById(R.id.account_address_layout).performClick();
		assertNotNull(Screens.next(accounts, AccountsEditAddressActivity.class));
		hub.findViewById(R.id.clubs_mgr_layout).performClick();
		MyMgrClubsActivity clubs = Screens.next(hub, MyMgrClubsActivity.class);
		assertTrue(Screens.text(clubs).contains("俱乐部管理"));
		clubs.findViewById(R.id.action_vip_layout).performClick();
		assertNotNull(Screens.next(clubs, MyMgrClubsActionVipActivity.class));
	}

	@Test
	public void memberAccountsAndTheirStatement() {
		Club club = Screens.club("13800009011", PWD, "记账会长", "记账网球会");
		Session member = Screens.member(club, "13800009012", PWD, "记账球友");
		// Recharging 5 times and then confirming one check-in should leave 4 on the card, as the
		// mailed statement later shows.
		club.owner.ok("POST", "/admin/recharge_to_card.json", "target_uid", "" + member.id, "times", "5");
		int party = Screens.party(club, "记账网球赛", 1, 9, 8, true);
		checkIn(member, party);
		club.owner.ok("POST", "/admin/confirm_checkin/" + party + ".json", "target_uid", "" + member.id);
		// A statement needs an address to be set first, as the last test in this class shows.
		club.owner.ok("POST", "/admin/set_admin_email.json", "email", "boss9011@example.com");

		MyMgrActivity hub = hub("13800009011");
		hub.findViewById(R.id.my_account_layout).performClick();
		MyMgrAccountsActivity accounts = Screens.next(hub, MyMgrAccountsActivity.class);
		accounts.findViewById(R.id.user_detail_layout).performClick();
		AccountUserDetailsActivity users = Screens.next(accounts, AccountUserDetailsActivity.class);
		Screens.see(users, "记账球友");
		clickItem(users, "记账球友");
		AccountUserPayDetailActivity pay = Screens.next(users, AccountUserPayDetailActivity.class);
		Screens.see(pay, "记账网球赛", "记账球友");
		String screen = Screens.text(pay);
		// The later party charge must be listed before the earlier recharge.
		assertTrue(screen, screen.indexOf("记账网球赛") < screen.indexOf("充值5次"));
		assertNotNull(((ImageView) pay.findViewById(R.id.user_gender_img)).getDrawable());

		// Building the statement finishes the screen. The mail must show the recharge with a
		// balance of 5, the card payment with 4, and a final balance of 4.
		pay.findViewById(R.id.build_account_txt).performClick();
		Screens.waitFor(pay::isFinishing);
		assertEquals("已经发送到对账单邮箱", ShadowToast.getTextOfLatestToast());
		// get(0) takes the first statement the backend has recorded for that address.
		String sent = Screens.backend().admin.statementsTo("boss9011@example.com").get(0);
		assertTrue(sent, sent.contains("记账球友") && sent.contains("充值5次 充值 余5次") && sent.contains("记账网球赛 会员卡支付 余4次")
				&& sent.contains("会员卡剩余: 4次"));
	}

	@Test
	public void statementAddressIsKeptAndShown() {
		Club club = Screens.club("13800009021", PWD, "邮箱会长", "邮箱乒乓会");
		MyMgrActivity hub = hub("13800009021");
		hub.findViewById(R.id.account_address_layout).performClick();
		AccountsEditAddressActivity edit = Screens.next(hub, AccountsEditAddressActivity.class);
		assertTrue(Screens.text(edit).contains("对账单地址"));
		Screens.type(edit, R.id.edit_email, "pingpong9021@example.com");
		edit.findViewById(R.id.head_right).performClick();
		Screens.waitFor(edit::isFinishing);
		assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
		// whoami on the owner's own session confirms the server stored the address.
		assertEquals("pingpong9021@example.com", club.owner.one("GET", "/users/whoami.json").getString("admin_email"));

		// The app's cached user info updates asynchronously, so it is waited for before the screen
		// is reopened and checked for the prefilled address.
		Screens.waitFor(() -> "pingpong9021@example.com".equals(dmDataManager.GetInstance().getUserInfo().getAdmin_email()));
		hub.findViewById(R.id.account_address_layout).performClick();
		AccountsEditAddressActivity again = Screens.next(hub, AccountsEditAddressActivity.class);
		assertEquals("pingpong9021@example.com", ((EditText) again.findViewById(R.id.edit_email)).getText().toString());
	}

	@Test
	public void rechargeAMembersCard() {
		Club club = Screens.club("13800009031", PWD, "会员卡会长", "会员卡篮球会");
		Session member = Screens.member(club, "13800009032", PWD, "办卡球友");
		club.owner.ok("POST", "/admin/recharge_to_card.json", "target_uid", "" + member.id, "times", "2");
		MyMgrActivity hub = hub("13800009031");
		hub.findViewById(R.id.clubs_mgr_layout).performClick();
		MyMgrClubsActivity clubs = Screens.next(hub, MyMgrClubsActivity.class);
		clubs.findViewById(R.id.action_vip_layout).performClick();
		MyMgrClubsActionVipActivity vip = Screens.next(clubs, MyMgrClubsActionVipActivity.class);
		TextView remain = vip.findViewById(R.id.remain_count_txt);
		// With no member selected yet, the remaining count reads 0次.
		assertEquals("0次", remain.getText().toString());

		vip.findViewById(R.id.sel_vip_layout).performClick();
		ClubsVipMemberActivity members = Screens.next(vip, ClubsVipMemberActivity.class);
		Screens.see(members, "办卡球友");
		clickItem(members, "办卡球友");
		// Tapping a member finishes the picker at once. Its result is handed back to vip by hand,
		// and the member's balance of 2 is then fetched.
		assertTrue(members.isFinishing());
		shadowOf(vip).receiveResult(members.getIntent(), shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
		assertTrue(Screens.text(vip).contains("办卡球友"));
		Screens.waitFor(() -> "2次".equals(remain.getText().toString()));

		// Recharging 3 more gives 2 + 3 = 5. The screen must show it, and get_card from the
		// member's own session must confirm it.
		Screens.type(vip, R.id.recharge_count_edit, "3");
		vip.findViewById(R.id.affirm_txt).performClick();
		Screens.waitFor(() -> "5次".equals(remain.getText().toString()));
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertEquals(5, member.one("GET", "/clubs/get_card.json", "club_id", "" + club.id, "target_uid", "" + member.id)
				.getIntValue("counter"));
	}

	@Test
	public void partyStatusAndConfirmingCheckIns() {
		Club club = Screens.club("13800009041", PWD, "签到会长", "签到排球会");
		Session withCard = Screens.member(club, "13800009042", PWD, "有卡球友");
		Session without = Screens.member(club, "13800009043", PWD, "无卡球友");
		club.owner.ok("POST", "/admin/recharge_to_card.json", "target_uid", "" + withCard.id, "times", "1");
		int party = Screens.party(club, "签到排球赛", 1, 10, 8, true);
		checkIn(withCard, party);
		checkIn(without, party);
		MyMgrActivity hub = hub("13800009041");
		// Two check-ins must light the red point on the party management row before any screen is
		// opened.
		Screens.waitFor(() -> hub.findViewById(R.id.actionmgr_red_point).getVisibility() == View.VISIBLE);

		hub.findViewById(R.id.action_mgr_layout).performClick();
		MyPartysMgrActivity mgr = Screens.next(hub, MyPartysMgrActivity.class);
		Screens.see(mgr, "签到排球赛");
		String screen = Screens.text(mgr);
		// The row reads tomorrow's date, the title, 2 unread notices for the two check-ins, and 2
		// of 8 enrolled.
		assertTrue(screen, screen.contains(LocalDate.now().plusDays(1) + "\n签到排球赛\n(2条未读新通知)\n已报名2/8"));
		rowOf(mgr, "签到排球赛").performClick();
		MyMgrActionInfoActivity info = Screens.next(mgr, MyMgrActionInfoActivity.class);
		Screens.see(info, "无卡球友");
		// Confirming a row swaps its signing control for the checked marker. rowOf runs again
		// inside the wait, so the check sees the row as it is after the refresh.
		for (String name : new String[] { "有卡球友", "无卡球友" }) {
			View row = rowOf(info, name);
			row.findViewById(R.id.signing_txt).performClick();
			Screens.waitFor(() -> rowOf(info, name).findViewById(R.id.checked_txt).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, rowOf(info, name).findViewById(R.id.signing_txt).getVisibility());
		}
		assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
		// The outcome depends on the card. The holder's single time is spent, leaving 0, while the
		// member without a card gets an offline payment record.
		assertEquals("checkin", withCard.one("GET", "/partys/" + party + ".json").getString("signup_status"));
		assertEquals(0, withCard.one("GET", "/clubs/get_card.json", "club_id", "" + club.id, "target_uid", "" + withCard.id)
				.getIntValue("counter"));
		JSONArray paid = (JSONArray) club.owner.ok("GET", "/admin/pay_historys.json", "uid", "" + without.id, "offset", "0", "limit", "20");
		assertEquals("offline", paid.getJSONObject(0).getString("type"));
		// Confirming clears the owner's new_checkin unread count.
		assertEquals(0, club.owner.one("GET", "/notifys/unreads.json").getIntValue("new_checkin"));

		// Handing back the info screen's result must make the party list drop its unread-notice
		// line.
		shadowOf(mgr).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		Screens.waitFor(() -> !Screens.text(mgr).contains("条未读新通知"));
	}

	@Test
	public void aCheckInIsChargedOnceAndAStatementNeedsAnAddress() {
		Club club = Screens.club("13800009051", PWD, "规则会长", "规则门球会");
		Session member = Screens.member(club, "13800009052", PWD, "规则球友");
		club.owner.ok("POST", "/admin/recharge_to_card.json", "target_uid", "" + member.id, "times", "3");
		int party = Screens.party(club, "规则门球赛", 1, 11, 8, true);
		member.ok("POST", "/partys/enroll/" + party + ".json");
		String confirm = "/admin/confirm_checkin/" + party + ".json";
		// A confirm sent before the member checks in is refused, and so is a second confirm. So 3
		// minus one charge leaves 2 on the card.
		assertEquals("该用户还没有签到", club.owner.call("POST", confirm, "target_uid", "" + member.id).getString("error_desc"));
		member.ok("POST", "/partys/checkin/" + party + ".json");
		club.owner.ok("POST", confirm, "target_uid", "" + member.id);
		assertEquals("已经确认过该签到", club.owner.call("POST", confirm, "target_uid", "" + member.id).getString("error_desc"));
		assertEquals(2, member.one("GET", "/clubs/get_card.json", "club_id", "" + club.id, "target_uid", "" + member.id)
				.getIntValue("counter"));
		// Building a statement with no address set is refused.
		assertEquals("请先设置对账单地址",
				club.owner.call("POST", "/admin/create/pay_historys.json", "uid", "" + member.id).getString("error_desc"));
	}

	private static void checkIn(Session member, int party) {
		// Enrolls, then checks in, the same order every test here uses.
		member.ok("POST", "/partys/enroll/" + party + ".json");
		member.ok("POST", "/partys/checkin/" + party + ".json");
	}

	/** Starts the app logged in as the club owner and opens "我的管理" on the users tab. */
	private static MyMgrActivity hub(String phone) {
		HomePageActivity home = Screens.usersTab(Screens.loginAs(phone, PWD));
		TextView manager = home.findViewById(R.id.my_manager_txt);
		// The label must read 我的管理 and not the create-club offer, which shows the owner's club is
		// known to the app.
		assertEquals("我的管理", manager.getText().toString());
		manager.performClick();
		return Screens.next(home, MyMgrActivity.class);
	}

	/** The row (action_mgr_layout) of the list that shows this text. */
	private static View rowOf(Activity screen, String text) {
		return Screens.rowOf(screen, text, R.id.action_mgr_layout);
	}

	/** Taps the list item that shows this text. */
	private static void clickItem(Activity screen, String text) {
		View view = Screens.find(screen.getWindow().getDecorView(), text);
		// Walks up from the view showing the text to the ListView's direct child, because
		// performItemClick needs that child's position and id.
		while (!(view.getParent() instanceof ListView))
			view = (View) view.getParent();
		ListView list = (ListView) view.getParent();
		int position = list.getPositionForView(view);
		// performItemClick calls the list's item click listener the same way a real tap does.
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
	}
}
