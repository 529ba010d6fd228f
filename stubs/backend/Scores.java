/*
 * Part of the backend stand-in (see Backend): doubles teams, singles and doubles scores and the
 * rankings built from them.
 *
 * A team is made by an invitation (/teams/send.json) that the invited friend accepts; until then it
 * is "pending". Leaving dissolves it (its recorded scores stay). A score is recorded by one side and
 * stays "confirming" until the other side (the opponent, or a member of the opponent team)
 * confirms it ("manual_confirmed"); only confirmed scores count. A confirmed win earns 3 points, a
 * draw 1 and a loss 0: each user's total_single_score / total_team_score, match counts and win
 * rates (fractions 0-1) are written into the stored user, where whoami, user detail and the club
 * rankings read them. The unread counts new_single_scores / new_team_scores are the scores waiting
 * for the user's confirmation; new_create_double_team counts invitations received.
 * Rankings (/users/tops.json) group the members of each club the caller belongs to and order them
 * by the points of the confirmed scores played in the period: "day" is the last 24 hours, "month"
 * the last 30 days.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scores {
    static final String CONFIRMING = "confirming";
    static final String CONFIRMED = "manual_confirmed";
    static final long HOUR = 3600 * 1000L;

    private final Backend backend;
    private final Accounts accounts;
    /** Teams: id, name, requeset_uid, confirm_uid, status (pending/confirm), created, active. */
    private final List<JSONObject> teams = new ArrayList<>();
    /** Singles: id, req, confirm (uids), req_score, confirm_score, status, created, play_at_time, duration, address_id. */
    private final List<JSONObject> singles = new ArrayList<>();
    /** Doubles: as singles, with req and confirm holding team ids. */
    private final List<JSONObject> doubles = new ArrayList<>();

    Scores(Backend backend) {
        this.backend = backend;
        this.accounts = backend.accounts;
    }

    void register() {
        backend.on("POST /teams/send.json", this::sendInvitation);
        backend.on("POST /teams/accept.json", this::accept);
        backend.on("POST /teams/leave.json", this::leave);
        backend.on("GET /teams/mine.json", this::mine);
        backend.on("GET /teams/my_match_teams.json", this::matchTeams);
        backend.on("GET /search/teams.json", call -> Clubs.page(teamsMatching(call.str("keyword")), call));
        backend.on("POST /scores/single.json", this::recordSingle);
        backend.on("GET /scores/single/target_users.json", this::opponents);
        backend.on("GET /scores/single/matchs_with_user.json", this::singlesWith);
        backend.on("POST /scores/single/confirm.json", this::confirmSingle);
        backend.on("POST /scores/team.json", this::recordTeam);
        backend.on("GET /scores/team/matchs.json", this::teamMatches);
        backend.on("POST /scores/team/confirm.json", this::confirmTeam);
        backend.on("POST /users/tops.json", this::tops);
    }

    /**
     * Moves a recorded score (singles or doubles) this many days into the past: a test can't wait
     * a day to see the rankings' periods.
     */
    public void backdate(int scoreId, int days) {
        synchronized (backend) {
            for (List<JSONObject> scores : List.of(singles, doubles))
                for (JSONObject s : scores)
                    if (s.getIntValue("id") == scoreId)
                        s.put("created", s.getLongValue("created") - days * 24 * HOUR);
        }
    }

    // ---- teams

    /** The confirmed teams whose name holds the keyword, as anyone sees them. */
    List<JSONObject> teamsMatching(String keyword) throws Backend.Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : teams)
            if (t.getBooleanValue("active") && "confirm".equals(t.getString("status"))
                    && t.getString("name").toLowerCase().contains(keyword.toLowerCase()))
                found.add(team(t, 0));
        return found;
    }

    /** The team (invited or confirmed) the two users share, 0 if none. */
    int ourTeamId(int uid, int otherUid) {
        JSONObject t = teamOf(uid, otherUid);
        return t == null ? 0 : t.getIntValue("id");
    }

    private JSONObject teamOf(int uid, int otherUid) {
        for (JSONObject t : teams)
            if (t.getBooleanValue("active") && isMember(t, uid) && isMember(t, otherUid) && uid != otherUid)
                return t;
        return null;
    }

    private static boolean isMember(JSONObject t, int uid) {
        return t.getIntValue("requeset_uid") == uid || t.getIntValue("confirm_uid") == uid;
    }

    private JSONObject storedTeam(int id) throws Backend.Fail {
        for (JSONObject t : teams)
            if (t.getIntValue("id") == id)
                return t;
        throw new Backend.Fail(1, "队伍不存在");
    }

    /** A team this user is in; fails otherwise. */
    private JSONObject myTeam(int id, int uid) throws Backend.Fail {
        JSONObject t = storedTeam(id);
        if (!t.getBooleanValue("active") || !isMember(t, uid))
            throw new Backend.Fail(1, "你不在这个队伍中");
        return t;
    }

    private Object sendInvitation(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int to = call.num("uid");
        accounts.user(to);
        if (to == me)
            throw new Backend.Fail(1, "不能和自己组队");
        if (!backend.social.areFriends(me, to))
            throw new Backend.Fail(1, "只能和好友组队");
        if (teamOf(me, to) != null)
            throw new Backend.Fail(1, "你们已经组队或已发出邀请");
        JSONObject t = new JSONObject();
        t.put("id", backend.newId());
        t.put("name", call.str("team_name"));
        t.put("requeset_uid", me);
        t.put("confirm_uid", to);
        t.put("status", "pending");
        t.put("created", System.currentTimeMillis());
        t.put("active", true);
        teams.add(t);
        accounts.notify(to, "new_create_double_team");
        return Backend.list(team(t, me));
    }

    private Object accept(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        JSONObject t = myTeam(call.num("team_id"), me);
        if (!"pending".equals(t.getString("status")))
            throw new Backend.Fail(1, "你们已经是队友了");
        if (t.getIntValue("confirm_uid") != me)
            throw new Backend.Fail(1, "要等对方接受邀请");
        t.put("status", "confirm");
        return Backend.list(team(t, me));
    }

    private Object leave(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        JSONObject t = myTeam(call.num("team_id"), me);
        t.put("active", false);
        return Backend.list(team(t, me));
    }

    private Object mine(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        boolean onlyConfirm = "true".equals(call.opt("only_confirm", "false"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : teams)
            if (t.getBooleanValue("active") && isMember(t, me) && (!onlyConfirm || "confirm".equals(t.getString("status"))))
                rows.add(0, team(t, me));
        return Clubs.page(rows, call);
    }

    /** The teams my teams have played, the latest match first. */
    private Object matchTeams(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        Map<Integer, JSONObject> found = new LinkedHashMap<>();
        for (int i = doubles.size() - 1; i >= 0; i--) {
            JSONObject s = doubles.get(i);
            JSONObject req = storedTeam(s.getIntValue("req")), confirm = storedTeam(s.getIntValue("confirm"));
            JSONObject other = isMember(req, me) ? confirm : isMember(confirm, me) ? req : null;
            if (other != null && other.getBooleanValue("active") && !isMember(other, me))
                found.putIfAbsent(other.getIntValue("id"), team(other, me));
        }
        return Clubs.page(new ArrayList<>(found.values()), call);
    }

    /**
     * The team as the viewer sees it: both members, its record, and for a member the teammate as
     * "friend" with the scores waiting for the team's confirmation.
     */
    private JSONObject team(JSONObject t, int viewer) throws Backend.Fail {
        int id = t.getIntValue("id");
        JSONObject team = new JSONObject();
        team.put("id", id);
        team.put("class_type", "double_team");
        team.put("name", t.getString("name"));
        team.put("status", t.getString("status"));
        team.put("requeset_uid", t.getIntValue("requeset_uid"));
        team.put("confirm_uid", t.getIntValue("confirm_uid"));
        team.put("created_at", format(t.getLongValue("created")));
        team.put("team_user_one", brief(t.getIntValue("requeset_uid")));
        team.put("team_user_two", brief(t.getIntValue("confirm_uid")));
        int played = 0, won = 0, waiting = 0;
        for (JSONObject s : doubles) {
            int side = s.getIntValue("req") == id ? 1 : s.getIntValue("confirm") == id ? 2 : 0;
            if (side != 0 && CONFIRMED.equals(s.getString("status"))) {
                played++;
                if (points(s, side == 1) == 3)
                    won++;
            } else if (side == 2)
                waiting++;
        }
        team.put("matchs_count", played);
        team.put("win_rate", played == 0 ? 0 : (double) won / played);
        if (isMember(t, viewer)) {
            int other = t.getIntValue("requeset_uid") == viewer ? t.getIntValue("confirm_uid") : t.getIntValue("requeset_uid");
            team.put("friend", backend.social.view(viewer, accounts.user(other)));
            team.put("need_confirm_count", waiting);
            team.put("is_unread", "pending".equals(t.getString("status")) && t.getIntValue("confirm_uid") == viewer);
        }
        return team;
    }

    private JSONObject brief(int uid) throws Backend.Fail {
        JSONObject user = accounts.user(uid);
        JSONObject brief = new JSONObject();
        brief.put("id", uid);
        brief.put("class_type", "user_brief");
        brief.put("nickname", user.getString("nickname"));
        brief.put("icon_url", user.getString("icon_url"));
        brief.put("gender", user.getString("gender"));
        return brief;
    }

    // ---- scores, both kinds

    /** A new score in "confirming" from the call's scores, start time, duration and address. */
    private JSONObject newScore(Backend.Call call, int req, int confirm, String mine, String yours) throws Backend.Fail {
        JSONObject s = new JSONObject();
        s.put("id", backend.newId());
        s.put("req", req);
        s.put("confirm", confirm);
        s.put("req_score", score(call, mine));
        s.put("confirm_score", score(call, yours));
        s.put("status", CONFIRMING);
        s.put("created", System.currentTimeMillis());
        s.put("play_at_time", call.opt("play_at_time", ""));
        s.put("duration", call.params.containsKey("duration") ? call.num("duration") : 0);
        s.put("address_id", call.params.containsKey("address_id") ? call.num("address_id") : 0);
        if (s.getIntValue("duration") < 0 || s.getIntValue("address_id") < 0)
            throw new Backend.Fail(1, "比赛时长或场地无效");
        return s;
    }

    private static int score(Backend.Call call, String name) throws Backend.Fail {
        int score = call.num(name);
        if (score < 0)
            throw new Backend.Fail(1, "比分不能是负数");
        return score;
    }

    /** The points one side of a confirmed score earns: 3 for a win, 1 for a draw, 0 for a loss. */
    private static int points(JSONObject s, boolean reqSide) {
        int mine = s.getIntValue(reqSide ? "req_score" : "confirm_score");
        int theirs = s.getIntValue(reqSide ? "confirm_score" : "req_score");
        return mine > theirs ? 3 : mine == theirs ? 1 : 0;
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The common fields of a score as the app reads them. */
    private static JSONObject scoreFields(JSONObject s, String classType) {
        JSONObject row = new JSONObject();
        row.put("id", s.getIntValue("id"));
        row.put("class_type", classType);
        row.put("created_at", format(s.getLongValue("created")));
        row.put("status", s.getString("status"));
        row.put("play_at_time", s.getString("play_at_time"));
        row.put("duration", s.getIntValue("duration"));
        row.put("address_id", s.getIntValue("address_id"));
        return row;
    }

    /** Scores of this list the user's side has yet to confirm. */
    private void recount(int uid, String type, int waiting) {
        accounts.markRead(uid, type);
        for (int i = 0; i < waiting; i++)
            accounts.notify(uid, type);
    }

    // ---- singles

    private JSONObject single(JSONObject s, int viewer) throws Backend.Fail {
        JSONObject row = scoreFields(s, "single_scoring");
        int req = s.getIntValue("req"), confirm = s.getIntValue("confirm");
        row.put("req_user", backend.social.view(viewer, accounts.user(req)));
        row.put("confirm_user", backend.social.view(viewer, accounts.user(confirm)));
        row.put("req_uid_score", s.getIntValue("req_score"));
        row.put("confirm_uid_score", s.getIntValue("confirm_score"));
        row.put("scores_list_id", viewer == req ? confirm : req);
        return row;
    }

    private List<JSONObject> singlesBetween(int a, int b) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : singles)
            if (s.getIntValue("req") == a && s.getIntValue("confirm") == b || s.getIntValue("req") == b && s.getIntValue("confirm") == a)
                found.add(s);
        return found;
    }

    /** My record against one opponent: a row of /scores/single/target_users.json. */
    private JSONObject opponent(int me, int other) throws Backend.Fail {
        int played = 0, won = 0;
        boolean waiting = false;
        for (JSONObject s : singlesBetween(me, other)) {
            if (CONFIRMED.equals(s.getString("status"))) {
                played++;
                if (points(s, s.getIntValue("req") == me) == 3)
                    won++;
            } else if (s.getIntValue("confirm") == me)
                waiting = true;
        }
        JSONObject row = new JSONObject();
        row.put("id", other);
        row.put("class_type", "score_list");
        row.put("type", "single");
        row.put("target", backend.social.view(me, accounts.user(other)));
        row.put("rate_with_me", played == 0 ? 0 : (double) won / played);
        row.put("match_count_with_me", played);
        row.put("need_confirm", waiting);
        return row;
    }

    private Object recordSingle(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int target = call.num("target_uid");
        accounts.user(target);
        if (target == me)
            throw new Backend.Fail(1, "不能和自己记分");
        JSONObject s = newScore(call, me, target, "my_score", "your_score");
        singles.add(s);
        accounts.notify(target, "new_single_scores");
        JSONObject result = new JSONObject();
        result.put("class_type", "Result_ScoresSingle");
        result.put("score", single(s, me));
        result.put("with_user", opponent(me, target));
        return result;
    }

    /** The users I have singles scores with, the latest first. */
    private Object opponents(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        Map<Integer, JSONObject> found = new LinkedHashMap<>();
        for (int i = singles.size() - 1; i >= 0; i--) {
            JSONObject s = singles.get(i);
            int other = s.getIntValue("req") == me ? s.getIntValue("confirm") : s.getIntValue("confirm") == me ? s.getIntValue("req") : 0;
            if (other != 0 && !found.containsKey(other))
                found.put(other, opponent(me, other));
        }
        return Clubs.page(new ArrayList<>(found.values()), call);
    }

    private Object singlesWith(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int other = call.num("target_uid");
        accounts.user(other);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : singlesBetween(me, other))
            rows.add(0, single(s, me));
        return Clubs.page(rows, call);
    }

    private Object confirmSingle(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int id = call.num("score_id");
        for (JSONObject s : singles)
            if (s.getIntValue("id") == id) {
                if (s.getIntValue("confirm") != me)
                    throw new Backend.Fail(1, "只有对手可以确认这个记分");
                if (!CONFIRMING.equals(s.getString("status")))
                    throw new Backend.Fail(1, "这个记分已经确认过了");
                s.put("status", CONFIRMED);
                updateStats(s.getIntValue("req"), true);
                updateStats(me, true);
                int waiting = 0;
                for (JSONObject other : singles)
                    if (other.getIntValue("confirm") == me && CONFIRMING.equals(other.getString("status")))
                        waiting++;
                recount(me, "new_single_scores", waiting);
                return Backend.list(single(s, me));
            }
        throw new Backend.Fail(1, "记分不存在");
    }

    /** Recounts the user's confirmed singles or doubles into their match count, win rate and total points. */
    private void updateStats(int uid, boolean single) throws Backend.Fail {
        int played = 0, won = 0, total = 0;
        for (JSONObject s : single ? singles : doubles) {
            int side = side(s, uid, single);
            if (side != 0 && CONFIRMED.equals(s.getString("status"))) {
                played++;
                int points = points(s, side == 1);
                total += points;
                if (points == 3)
                    won++;
            }
        }
        String kind = single ? "single" : "team";
        JSONObject user = accounts.user(uid);
        user.put(kind + "_match_count", played);
        user.put(kind + "_win_rate", played == 0 ? 0 : (double) won / played);
        user.put("total_" + kind + "_score", total);
    }

    /** 1 when the user recorded the score (alone or in the recording team), 2 when on the confirming side, else 0. */
    private int side(JSONObject s, int uid, boolean single) throws Backend.Fail {
        if (single)
            return s.getIntValue("req") == uid ? 1 : s.getIntValue("confirm") == uid ? 2 : 0;
        return isMember(storedTeam(s.getIntValue("req")), uid) ? 1
                : isMember(storedTeam(s.getIntValue("confirm")), uid) ? 2 : 0;
    }

    // ---- doubles

    private JSONObject teamScore(JSONObject s, int viewer) throws Backend.Fail {
        JSONObject row = scoreFields(s, "team_scoring");
        int req = s.getIntValue("req"), confirm = s.getIntValue("confirm");
        row.put("req_team", team(storedTeam(req), viewer));
        row.put("confirm_team", team(storedTeam(confirm), viewer));
        row.put("req_teamid_score", s.getIntValue("req_score"));
        row.put("confirm_teamid_score", s.getIntValue("confirm_score"));
        int reqScore = s.getIntValue("req_score"), confirmScore = s.getIntValue("confirm_score");
        row.put("winner", reqScore > confirmScore ? req : reqScore < confirmScore ? confirm : 0);
        row.put("loser", reqScore > confirmScore ? confirm : reqScore < confirmScore ? req : 0);
        row.put("scores_list_id", isMember(storedTeam(req), viewer) ? confirm : req);
        return row;
    }

    private Object recordTeam(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        JSONObject ours = myTeam(call.num("our_tid"), me);
        JSONObject theirs = storedTeam(call.num("target_tid"));
        if (!"confirm".equals(ours.getString("status")))
            throw new Backend.Fail(1, "队友还没有接受组队邀请");
        if (!theirs.getBooleanValue("active") || !"confirm".equals(theirs.getString("status")))
            throw new Backend.Fail(1, "对手队伍不存在");
        if (isMember(theirs, ours.getIntValue("requeset_uid")) || isMember(theirs, ours.getIntValue("confirm_uid")))
            throw new Backend.Fail(1, "同一个选手不能同时存在于两个队伍中！");
        JSONObject s = newScore(call, ours.getIntValue("id"), theirs.getIntValue("id"), "our_score", "your_score");
        doubles.add(s);
        accounts.notify(theirs.getIntValue("requeset_uid"), "new_team_scores");
        accounts.notify(theirs.getIntValue("confirm_uid"), "new_team_scores");
        JSONObject withTeam = new JSONObject();
        withTeam.put("id", theirs.getIntValue("id"));
        withTeam.put("class_type", "score_list");
        withTeam.put("type", "team");
        withTeam.put("target", team(theirs, me));
        JSONObject result = new JSONObject();
        result.put("class_type", "Result_ScoresTeam");
        result.put("score", teamScore(s, me));
        result.put("with_team", withTeam);
        return result;
    }

    private Object teamMatches(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int id = call.num("my_team_id");
        if (!isMember(storedTeam(id), me))
            throw new Backend.Fail(1, "你不在这个队伍中");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : doubles)
            if (s.getIntValue("req") == id || s.getIntValue("confirm") == id)
                rows.add(0, teamScore(s, me));
        return Clubs.page(rows, call);
    }

    private Object confirmTeam(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int teamId = call.num("team_id");
        int id = call.num("score_id");
        for (JSONObject s : doubles)
            if (s.getIntValue("id") == id) {
                JSONObject team = storedTeam(s.getIntValue("confirm"));
                if (teamId != team.getIntValue("id"))
                    throw new Backend.Fail(1, "只有对方队伍可以确认这个记分");
                if (!isMember(team, me))
                    throw new Backend.Fail(1, "你不在这个队伍中");
                if (!CONFIRMING.equals(s.getString("status")))
                    throw new Backend.Fail(1, "这个记分已经确认过了");
                s.put("status", CONFIRMED);
                JSONObject req = storedTeam(s.getIntValue("req"));
                for (JSONObject t : List.of(req, team))
                    for (String member : List.of("requeset_uid", "confirm_uid"))
                        updateStats(t.getIntValue(member), false);
                for (String member : List.of("requeset_uid", "confirm_uid")) {
                    int uid = team.getIntValue(member), waiting = 0;
                    for (JSONObject other : doubles)
                        if (CONFIRMING.equals(other.getString("status")) && isMember(storedTeam(other.getIntValue("confirm")), uid))
                            waiting++;
                    recount(uid, "new_team_scores", waiting);
                }
                return Backend.list(teamScore(s, me));
            }
        throw new Backend.Fail(1, "记分不存在");
    }

    // ---- rankings

    /** Points the user earned from confirmed singles or doubles played since the given time. */
    private int pointsSince(int uid, boolean single, long since) throws Backend.Fail {
        int total = 0;
        for (JSONObject s : single ? singles : doubles) {
            if (!CONFIRMED.equals(s.getString("status")) || s.getLongValue("created") < since)
                continue;
            int side = side(s, uid, single);
            if (side != 0)
                total += points(s, side == 1);
        }
        return total;
    }

    /** One group per club the caller belongs to, its members ordered by their points in the period. */
    private Object tops(Backend.Call call) throws Backend.Fail {
        JSONObject me = accounts.user(call.user());
        String type = call.str("top_type");
        String period = call.str("time_type");
        if (!"single".equals(type) && !"double".equals(type))
            throw new Backend.Fail(1, "没有这种排行: " + type);
        if (!"day".equals(period) && !"month".equals(period))
            throw new Backend.Fail(1, "排行时间只能是 day 或 month");
        long since = System.currentTimeMillis() - ("day".equals(period) ? 24 : 30 * 24) * HOUR;
        JSONArray tops = new JSONArray();
        for (Object clubId : JSON.parseArray(me.getString("club_id_list"))) {
            JSONObject club = backend.clubs.club(((Number) clubId).intValue());
            List<JSONObject> rows = new ArrayList<>();
            for (int uid : backend.clubs.members(club.getIntValue("id"))) {
                JSONObject user = accounts.user(uid);
                JSONObject row = new JSONObject();
                row.put("id", uid);
                row.put("class_type", "club_single_rank");
                row.put("uid", uid);
                row.put("nickname", user.getString("nickname"));
                row.put("icon_url", user.getString("icon_url"));
                row.put("gender", user.getString("gender"));
                row.put("score", pointsSince(uid, "single".equals(type), since));
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JSONObject row) -> row.getIntValue("score")).reversed());
            for (int i = 0; i < rows.size(); i++)
                rows.get(i).put("rank", i + 1);
            JSONObject top = new JSONObject();
            top.put("id", club.getIntValue("id"));
            top.put("class_type", "club_single_top");
            top.put("club_obj", club);
            top.put("list", rows);
            tops.add(top);
        }
        return tops;
    }
}
