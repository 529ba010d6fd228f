/*
 * Drives the score screens end to end on Robolectric against the backend that Screens provides.
 * Each test first builds users, friendships, teams and scores by direct calls on a Session, then
 * logs in as one user, taps through the activities and checks both the rendered text and the
 * server's records. A score gives 3 points to each player on the winning side once the other side
 * confirms it; until then it only raises unread marks. Child screens are reached with
 * Screens.next, and their results are handed back by hand with receiveResult.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gym.hisport.Screens.Session;
import com.gym.hisport.logic.activity.AddSingleMatchLogActivity;
import com.gym.hisport.logic.activity.AddTeamMatchLogActivity;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.MyDoublesActivity;
import com.gym.hisport.logic.activity.MyScoresActivity;
import com.gym.hisport.logic.activity.SearchTeamActivity;
import com.gym.hisport.logic.activity.SelectMyTeamActivity;
import com.gym.hisport.logic.activity.SelectPartysAddressActivity;
import com.gym.hisport.logic.activity.SingleMatchLogActivity;
import com.gym.hisport.logic.activity.TeamMatchLogActivity;
import com.gym.hisport.logic.activity.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	/**
	 * Every user in this class signs up and logs in with this one password.
	 */
	static final String PWD = "pw7000";

	@Test
	public void rankingOrdersClubMembersByConfirmedPointsOfTheDayOrMonth() {
		Session a = user("13800007011", "甲榜");
		Session b = user("13800007012", "乙榜");
		Session c = user("13800007013", "丙榜");
		int club = ((JSONArray) a.ok("POST", "/clubs.json", "name", "榜单俱乐部", "address", "玄武区",
				"location", "32.05,118.78", "party_price", "30")).getJSONObject(0).getIntValue("id");
		b.ok("POST", "/clubs/add/" + club + ".json");
		c.ok("POST", "/clubs/add/" + club + ".json");
		// b wins 21-15 today and a confirms, so b earns 3 points that count for both the day and
		// the month.
		a.ok("POST", "/scores/single/confirm.json", "score_id", "" + single(b, a, 21, 15));
		// c beats a and b and both confirm. Both scores are then moved back by 2, which leaves
		// them out of today's ranking but inside the month's, so c has 6 for the month and 0 for
		// the day.
		int old1 = single(c, a, 21, 10), old2 = single(c, b, 21, 12);
		a.ok("POST", "/scores/single/confirm.json", "score_id", "" + old1);
		b.ok("POST", "/scores/single/confirm.json", "score_id", "" + old2);
		Screens.backend().scores.backdate(old1, 2);
		Screens.backend().scores.backdate(old2, 2);
		single(a, c, 21, 3); // not confirmed: earns nothing
		int ab = team(a, b, "甲乙组合"), cd = team(c, user("13800007014", "丁榜"), "丙丁组合");
		// cd wins 21-9 and a confirms for ab, so c and d each get 3 points for today.
		a.ok("POST", "/scores/team/confirm.json", "team_id", "" + ab, "score_id", "" + teamScore(c, cd, ab, 21, 9));
		// ab wins twice, each time confirmed by c and moved back by 3. That gives a and b 6 each
		// for the month and 0 for the day, while c keeps 3 in both.
		for (int i = 0; i < 2; i++) {
			int old = teamScore(a, ab, cd, 21, 11);
			c.ok("POST", "/scores/team/confirm.json", "team_id", "" + cd, "score_id", "" + old);
			Screens.backend().scores.backdate(old, 3);
		}

		HomePageActivity home = Screens.loginAs("13800007011", PWD);
		// The singles ranking opens on the day: only b has points today, and a and c rank with 0.
		home.findViewById(R.id.rank_radio).performClick();
		Screens.see(home, "排行榜", "按日", "榜单俱乐部", "1\n乙榜\n3\n");
		assertTrue(Screens.text(home).contains("丙榜\n0\n"));

		// head_right toggles the period. The month adds c's two backdated wins for 6, ahead of b's
		// 3 and a's 0.
		home.findViewById(R.id.head_right).performClick();
		Screens.see(home, "按月", "1\n丙榜\n6\n2\n乙榜\n3\n3\n甲榜\n0\n");

		// the doubles tab opens on the month and counts only doubles; 丁榜 is in no club of theirs
		home.findViewById(R.id.radio_double).performClick();
		Screens.see(home, "按月", "1\n甲榜\n6\n2\n乙榜\n6\n3\n丙榜\n3\n");
		// Switching to the day leaves only today's doubles win, so c has 3 and a and b show 0.
		home.findViewById(R.id.head_right).performClick();
		Screens.see(home, "按日", "1\n丙榜\n3\n2\n甲榜\n0\n3\n乙榜\n0\n");
		assertFalse(Screens.text(home).contains("丁榜"));
	}

	@Test
	public void myScoresShowTotalsOpponentsTeamsAndUnreadMarks() {
		Session a = user("13800007021", "甲成");
		Session b = user("13800007022", "乙成");
		// a wins 21-15 and b confirms: one match, one win and 3 points for a.
		b.ok("POST", "/scores/single/confirm.json", "score_id", "" + single(a, b, 21, 15));
		// b's 21-18 win waits for a's confirmation. It adds nothing to a's totals but marks b's
		// row and the singles tab unread.
		single(b, a, 21, 18);
		int ours = team(a, user("13800007023", "丙成"), "甲丙组合");
		Session d = user("13800007024", "丁成");
		// d's team records 21-19 against a's team without confirmation. That marks the doubles tab
		// and the team row unread while the team keeps 0 matches.
		teamScore(d, team(d, user("13800007025", "戊成"), "丁戊组合"), ours, 21, 19);

		MyScoresActivity scores = myScores("13800007021");
		// Totals count only confirmed scores: 1 win in 1 match gives 100.0%, and the row for 乙成
		// shows that same single match.
		Screens.see(scores, "我的成绩", "100.0%", "1场", "3分", "乙成\n1场\n100.0%");
		ListView opponents = scores.findViewById(R.id.opponent_list);
		assertEquals(View.VISIBLE, opponents.getChildAt(0).findViewById(R.id.red_point).getVisibility());
		assertEquals(View.VISIBLE, scores.findViewById(R.id.single_red_point).getVisibility());
		assertEquals(View.VISIBLE, scores.findViewById(R.id.group_red_point).getVisibility());

		scores.findViewById(R.id.radio_double).performClick();
		Screens.see(scores, "甲丙组合\n丙成\n0场\n0.0%");
		ListView teams = scores.findViewById(R.id.team_list);
		assertEquals(View.VISIBLE, teams.getChildAt(0).findViewById(R.id.red_point).getVisibility());
	}

	@Test
	public void singlesScoreRecordedFromTheFriendsListWaitsForTheOpponent() {
		Session a = user("13800007031", "甲记");
		Session b = user("13800007032", "乙记");
		Screens.befriend(a, b);
		// Its id is compared below with the address stored on the recorded score.
		int venue = Screens.venue(a, "32.05,118.76", "五台山体育馆", "3号场");

		AddSingleMatchLogActivity add = Screens.scoreWithTheFriend(Screens.loginAs("13800007031", PWD));
		assertEquals("添加单打记分", Screens.title(add));

		pickScore(add, R.id.my_score_txt, 21);
		pickScore(add, R.id.his_score_txt, 17);
		pickVenue(add, "五台山体育馆3号场");
		Screens.type(add, R.id.duration_time_edit, "45");
		// head_right submits; on success the form closes with a toast.
		add.findViewById(R.id.head_right).performClick();
		Screens.waitFor(add::isFinishing);
		assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());

		// Seen from b, a's 21 is stored as the requester's score and 17 as the confirmer's. The
		// status stays confirming until b acts.
		JSONObject log = ((JSONArray) b.ok("GET", "/scores/single/matchs_with_user.json", "target_uid", "" + a.id,
				"offset", "0", "limit", "20")).getJSONObject(0);
		assertEquals("confirming", log.getString("status"));
		assertEquals(21, log.getIntValue("req_uid_score"));
		assertEquals(17, log.getIntValue("confirm_uid_score"));
		assertEquals(venue, log.getIntValue("address_id"));
		// b has one unread singles score, and a's match count stays 0 because nothing counts
		// before confirmation.
		assertEquals(1, ((JSONObject) b.ok("GET", "/notifys/unreads.json")).getIntValue("new_single_scores"));
		assertEquals(0, ((JSONArray) a.ok("GET", "/users/whoami.json")).getJSONObject(0).getIntValue("single_match_count"));
	}

	@Test
	public void opponentConfirmsASinglesScoreInTheMatchLog() {
		Session a = user("13800007041", "甲确");
		Session b = user("13800007042", "乙确");
		// b records a 21-19 win for himself, so a is the one asked to confirm.
		single(b, a, 21, 19);

		MyScoresActivity scores = myScores("13800007041");
		ListView opponents = scores.findViewById(R.id.opponent_list);
		Screens.waitFor(() -> opponents.getChildCount() == 1);
		opponents.getChildAt(0).findViewById(R.id.root_layout).performClick();
		SingleMatchLogActivity log = Screens.next(scores, SingleMatchLogActivity.class);
		// The log shows a's own score first: 19, then the match number, the confirm button and b's
		// 21.
		Screens.see(log, "对战记分", "19\n场1\n确认\n21");

		log.findViewById(R.id.affirm_btn).performClick();
		// Confirming goes through the server, so the toast is awaited before the text is checked
		// again. After that the confirm button's text is gone.
		Screens.waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
		Screens.see(log, "19\n场1\n21");
		assertTrue(!Screens.text(log).contains("确认"));

		log.findViewById(R.id.head_back).performClick();
		// The return is finished by hand: the log's result is passed to My scores, after which
		// both unread marks must disappear.
		shadowOf(scores).receiveResult(log.getIntent(), shadowOf(log).getResultCode(), null);
		Screens.waitFor(() -> scores.findViewById(R.id.single_red_point).getVisibility() == View.GONE
				&& opponents.getChildAt(0).findViewById(R.id.red_point).getVisibility() == View.GONE);
		// a lost the one confirmed match, so the row shows 1 match at 0.0%, while b as winner has
		// 3 points and 1 match.
		Screens.see(scores, "乙确\n1场\n0.0%");
		JSONObject winner = ((JSONArray) b.ok("GET", "/users/whoami.json")).getJSONObject(0);
		assertEquals(3, winner.getIntValue("total_single_score"));
		assertEquals(1, winner.getIntValue("single_match_count"));
	}

	@Test
	public void doublesScoreRecordedAgainstATeamPlayedBefore() {
		Session a = user("13800007051", "甲双");
		Screens.venue(a, "32.05,118.76", "龙江体育馆", "1号场"); // the first address becomes the default
		// This second court is the one picked later, so the stored address shows that the pick
		// replaced the default.
		int venue = Screens.venue(a, "32.05,118.76", "龙江体育馆", "2号场");
		int ours = team(a, user("13800007052", "乙双"), "甲乙组合");
		Session c = user("13800007053", "丙双");
		int theirs = team(c, user("13800007054", "丁双"), "丙丁组合");
		// This confirmed earlier match is what puts 丙丁组合 on the opponents tab with a score button.
		a.ok("POST", "/scores/team/confirm.json", "team_id", "" + ours, "score_id", "" + teamScore(c, theirs, ours, 21, 10));

		MyDoublesActivity doubles = myDoubles("13800007051");
		doubles.findViewById(R.id.radio_doubletype_opponent).performClick();
		Screens.see(doubles, "丙丁组合\n丙双\n丁双\n记分");
		// The score button opens the form with the opponent team already filled in.
		Screens.row(Screens.pullList(doubles), 0).findViewById(R.id.scores_layout).performClick();
		AddTeamMatchLogActivity add = Screens.next(doubles, AddTeamMatchLogActivity.class);
		Screens.see(add, "添加双打记分", "丙丁组合");

		add.findViewById(R.id.sel_myteam_layout).performClick();
		SelectMyTeamActivity select = Screens.next(add, SelectMyTeamActivity.class);
		ListView mine = select.findViewById(R.id.mMyTeams_listView);
		Screens.waitFor(() -> mine.getChildCount() == 1);
		// Tapping a team closes the picker. Its result is handed back by hand, after which the
		// form names 甲乙组合.
		mine.performItemClick(mine.getChildAt(0), 0, 0);
		assertTrue(select.isFinishing());
		shadowOf(add).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("甲乙组合", ((TextView) add.findViewById(R.id.sel_myteam_name_txt)).getText().toString());

		pickScore(add, R.id.my_score_txt, 21);
		// a records his own team losing 21-23; below, 21 is stored as the requesting team's score
		// and 23 as the confirming team's.
		pickScore(add, R.id.his_score_txt, 23);
		pickVenue(add, "龙江体育馆2号场");
		add.findViewById(R.id.head_right_layout).performClick();
		Screens.waitFor(add::isFinishing);
		assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());

		JSONObject log = ((JSONArray) c.ok("GET", "/scores/team/matchs.json", "my_team_id", "" + theirs,
				"offset", "0", "limit", "20")).getJSONObject(0);
		assertEquals("confirming", log.getString("status"));
		assertEquals(ours, log.getJSONObject("req_team").getIntValue("id"));
		assertEquals(21, log.getIntValue("req_teamid_score"));
		assertEquals(23, log.getIntValue("confirm_teamid_score"));
		assertEquals(venue, log.getIntValue("address_id"));
		// Only c's team is told, with one unread doubles score.
		assertEquals(1, ((JSONObject) c.ok("GET", "/notifys/unreads.json")).getIntValue("new_team_scores"));
	}

	@Test
	public void opposingTeamMemberConfirmsADoublesScore() {
		Session a = user("13800007061", "甲队");
		Session b = user("13800007062", "乙队");
		int ours = team(a, b, "甲乙队");
		Session c = user("13800007063", "丙队");
		int theirs = team(c, user("13800007064", "丁队"), "丙丁队");
		// c records his team losing 15-21, so a's team won and one of a and b must confirm.
		teamScore(c, theirs, ours, 15, 21);

		MyScoresActivity scores = myScores("13800007061");
		scores.findViewById(R.id.radio_double).performClick();
		Screens.see(scores, "甲乙队");
		ListView teams = scores.findViewById(R.id.team_list);
		teams.getChildAt(0).findViewById(R.id.main_layout).performClick();
		TeamMatchLogActivity log = Screens.next(scores, TeamMatchLogActivity.class);
		// From a's side his team's 21 comes first, then the match number, the confirm button and
		// 15.
		Screens.see(log, "甲乙队", "丙丁队", "21\n场1\n确认\n15");

		log.findViewById(R.id.affirm_btn).performClick();
		Screens.waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
		Screens.see(log, "21\n场1\n15");
		assertTrue(!Screens.text(log).contains("确认"));
		// Only a confirmed, yet his teammate b is credited too, with 3 points and one match. The
		// losing c gets nothing, and a's unread doubles mark is cleared.
		JSONObject partner = ((JSONArray) b.ok("GET", "/users/whoami.json")).getJSONObject(0);
		assertEquals(3, partner.getIntValue("total_team_score"));
		assertEquals(1, partner.getIntValue("team_match_count"));
		assertEquals(0, ((JSONArray) c.ok("GET", "/users/whoami.json")).getJSONObject(0).getIntValue("total_team_score"));
		assertEquals(0, ((JSONObject) a.ok("GET", "/notifys/unreads.json")).getIntValue("new_team_scores"));
	}

	@Test
	public void teamsAreMadeByAcceptedInvitationsAndFoundBySearch() {
		Session a = user("13800007071", "甲组");
		Session b = user("13800007072", "乙组");
		Screens.befriend(a, b);
		// The invitation is only sent, not accepted, so a sees one unhandled item.
		b.ok("POST", "/teams/send.json", "uid", "" + a.id, "team_name", "乙组和甲组的双打队伍");
		team(user("13800007073", "丙组"), user("13800007074", "丁组"), "丙丁搜索队");

		HomePageActivity home = Screens.friendsTab(Screens.loginAs("13800007071", PWD));
		Screens.see(home, "我的双打\n1条未处理");
		home.findViewById(R.id.mydoubles_layout).performClick();
		MyDoublesActivity doubles = Screens.next(home, MyDoublesActivity.class);
		Screens.see(doubles, "我的双打", "接受\n乙组\n乙组和甲组的双打队伍");
		ListView invites = doubles.findViewById(R.id.mInvite_listView);
		// Accepting moves the invitation into the teams list and clears a's count of unread team
		// invitations.
		invites.getChildAt(0).findViewById(R.id.agree_txt).performClick();
		ListView teams = doubles.findViewById(R.id.mMyTeams_listView);
		Screens.waitFor(() -> teams.getChildCount() == 1 && invites.getChildCount() == 0);
		Screens.see(doubles, "乙组和甲组的双打队伍\n甲组\n乙组");
		assertEquals(0, ((JSONObject) a.ok("GET", "/notifys/unreads.json")).getIntValue("new_create_double_team"));

		// member2 is b. Quitting from his page leaves b with no team, and the page then offers to
		// team up again.
		teams.getChildAt(0).findViewById(R.id.member2_layout).performClick();
		UserDetailActivity detail = Screens.next(doubles, UserDetailActivity.class);
		Screens.see(detail, "退出组队");
		detail.findViewById(R.id.quit_doubles_txt).performClick();
		Screens.see(detail, "组队双打");
		assertEquals(0, ((JSONArray) b.ok("GET", "/teams/mine.json", "offset", "0", "limit", "20")).size());
		detail.findViewById(R.id.req_doubles_txt).performClick();
		Screens.see(detail, "退出组队");
		// The new invitation is named with a first and stays pending until b answers.
		JSONObject invited = ((JSONArray) b.ok("GET", "/teams/mine.json", "offset", "0", "limit", "20")).getJSONObject(0);
		assertEquals("pending", invited.getString("status"));
		assertEquals("甲组和乙组的双打队伍", invited.getString("name"));

		Screens.backTo(doubles);
		// The keyword matches a team that a is not part of.
		SearchTeamActivity found = searchOpponents(doubles, "搜索队");
		Screens.see(found, "搜索队", "丙丁搜索队\n丙组", "丁组");
	}

	@Test
	public void recordingRefusesOneselfAndTeamsSharingAPlayer() {
		Session a = user("13800007081", "甲拒");
		Session b = user("13800007082", "乙拒");
		int ours = team(a, b, "甲乙拒队");
		team(b, user("13800007083", "丙拒"), "乙丙拒队");

		MyDoublesActivity doubles = myDoubles("13800007081");
		ListView teams = doubles.findViewById(R.id.mMyTeams_listView);
		Screens.waitFor(() -> teams.getChildCount() == 1);
		// member1 is a himself, so this page's record button opens a singles form against oneself.
		teams.getChildAt(0).findViewById(R.id.member1_layout).performClick();
		UserDetailActivity me = Screens.next(doubles, UserDetailActivity.class);
		Screens.waitFor(() -> "甲拒".equals(Screens.title(me)));
		me.findViewById(R.id.head_right).performClick();
		AddSingleMatchLogActivity self = Screens.next(me, AddSingleMatchLogActivity.class);
		// Submitting is refused with a toast and nothing is stored, so a still has no singles
		// opponents.
		self.findViewById(R.id.head_right).performClick();
		assertEquals("怎么可以和自己记分？bug", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((JSONArray) a.ok("GET", "/scores/single/target_users.json", "offset", "0", "limit", "20")).size());

		Screens.backTo(doubles);
		SearchTeamActivity found = searchOpponents(doubles, "乙丙拒队");
		Screens.row(Screens.pullList(found), 0).findViewById(R.id.scores_layout).performClick();
		AddTeamMatchLogActivity add = Screens.next(found, AddTeamMatchLogActivity.class);
		// Submitting before choosing one's own team is refused first.
		add.findViewById(R.id.head_right_layout).performClick();
		assertEquals("请选择自己的比赛队伍", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.sel_myteam_layout).performClick();
		SelectMyTeamActivity select = Screens.next(add, SelectMyTeamActivity.class);
		ListView mine = select.findViewById(R.id.mMyTeams_listView);
		Screens.waitFor(() -> mine.getChildCount() == 1);
		// The only team a can pick is 甲乙拒队, which shares 乙拒 with the opponent. Submitting is
		// refused, the form stays open and no match is stored.
		mine.performItemClick(mine.getChildAt(0), 0, 0);
		shadowOf(add).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		add.findViewById(R.id.head_right_layout).performClick();
		assertEquals("同一个选手不能同时存在于两个队伍中！", ShadowToast.getTextOfLatestToast());
		assertTrue(!add.isFinishing());
		assertEquals(0, ((JSONArray) a.ok("GET", "/scores/team/matchs.json", "my_team_id", "" + ours,
				"offset", "0", "limit", "20")).size());
	}

	/** Logs in and opens My scores from the users tab's row. */
	private static MyScoresActivity myScores(String phone) {
		HomePageActivity home = Screens.usersTab(Screens.loginAs(phone, PWD));
		home.findViewById(R.id.my_grade_layout).performClick();
		return Screens.next(home, MyScoresActivity.class);
	}

	/**
	 * Logs in and opens My doubles from the friends tab's row.
	 */
	private static MyDoublesActivity myDoubles(String phone) {
		HomePageActivity home = Screens.friendsTab(Screens.loginAs(phone, PWD));
		home.findViewById(R.id.mydoubles_layout).performClick();
		return Screens.next(home, MyDoublesActivity.class);
	}

	/** Opens the opponents tab, which offers a search while no team has been played, and searches. */
	private static SearchTeamActivity searchOpponents(MyDoublesActivity doubles, String keyword) {
		doubles.findViewById(R.id.radio_doubletype_opponent).performClick();
		// The search row may not exist yet while the tab loads, so both its presence and its
		// visibility are awaited.
		Screens.waitFor(() -> doubles.findViewById(R.id.search_layout) != null
				&& doubles.findViewById(R.id.search_layout).getVisibility() == View.VISIBLE);
		Screens.search(doubles, keyword);
		return Screens.next(doubles, SearchTeamActivity.class);
	}

	/** Opens the score picker behind the view, turns it to the score and confirms. */
	private static void pickScore(Activity screen, int view, int score) {
		screen.findViewById(view).performClick();
		// The picker opens as a dialog whose decor view holds the number picker and the ok button.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((NumberPicker) dialog.findViewById(R.id.numberPicker)).setValue(score);
		dialog.findViewById(R.id.ok).performClick();
		// The tapped view must now show the picked score.
		assertEquals("" + score, ((TextView) screen.findViewById(view)).getText().toString());
	}

	/** Opens the venue picker from the venue row, taps the venue there and hands the picker's result back. */
	private static void pickVenue(Activity screen, String venue) {
		screen.findViewById(R.id.action_site_layout).performClick();
		SelectPartysAddressActivity pick = Screens.next(screen, SelectPartysAddressActivity.class);
		// The form opens the picker with from set to 1.
		assertEquals(1, pick.getIntent().getIntExtra("from", 0));
		Screens.see(pick, "选择地址", venue);
		Screens.clickRow(pick, venue);
		assertTrue(pick.isFinishing());
		// The picker's result is passed back by hand, and the form's text must then name the
		// venue.
		shadowOf(screen).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertTrue(Screens.text(screen), Screens.text(screen).contains(venue));
	}

	private static Session user(String phone, String nickname) {
		return Screens.user(phone, PWD, nickname);
	}

	/** A team of two friends: the first invites, the second accepts. */
	private static int team(Session a, Session b, String name) {
		// The two are befriended before the invitation; the team's id is read from the first
		// object of the reply.
		Screens.befriend(a, b);
		int id = ((JSONArray) a.ok("POST", "/teams/send.json", "uid", "" + b.id, "team_name", name))
				.getJSONObject(0).getIntValue("id");
		// The second member accepts, so the team is complete before it is returned.
		b.ok("POST", "/teams/accept.json", "team_id", "" + id);
		return id;
	}

	/** Records a singles score from one user's phone and returns its id. */
	private static int single(Session from, Session against, int mine, int yours) {
		// No venue is given, only address_id 0; the id is read from the reply's score object.
		return ((JSONObject) from.ok("POST", "/scores/single.json", "target_uid", "" + against.id,
				"my_score", "" + mine, "your_score", "" + yours, "address_id", "0"))
				.getJSONObject("score").getIntValue("id");
	}

	/**
	 * Records a doubles score from a member of team ours against team theirs with address_id 0,
	 * and returns the new score's id. The score then waits for the other team to confirm it.
	 */
	private static int teamScore(Session from, int ours, int theirs, int mine, int yours) {
		return ((JSONObject) from.ok("POST", "/scores/team.json", "our_tid", "" + ours, "target_tid", "" + theirs,
				"our_score", "" + mine, "your_score", "" + yours, "address_id", "0"))
				.getJSONObject("score").getIntValue("id");
	}
}
