/*
 * Part of the backend stand-in (see Backend): a club owner's management. A member card holds the
 * visits a member has left in a club, one card per (club, member); the owner recharges it. The owner
 * confirms the check-ins of the club's parties: a confirmed check-in is charged one visit of the
 * member's card, or is paid offline when the card has none left. Recharges and charges go into the
 * member's pay history with the visits left after each. A member's statement is sent to the owner's
 * statement address (admin_email); no mail server is rebuilt, so a test reads the statements from
 * here. The owner's unread new_checkin count holds the check-ins the owner has not listed yet.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Admin {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Backend backend;
    /** Cards: id, class_type "club_card", club_id, owner (the member), counter (visits left). */
    private final List<JSONObject> cards = new ArrayList<>();
    /**
     * Pay history, oldest first: id, class_type "pay_history", club_id, owner (the member), type
     * ("recharge", "card" or "offline"), party_id (0 for a recharge), party_name (what was paid for),
     * balance (visits left after it), created_at.
     */
    private final List<JSONObject> payments = new ArrayList<>();
    /** The enrolments whose check-in the club owner has listed. */
    private final Set<Integer> seen = new HashSet<>();
    /** Statements sent: the address and the text. */
    private final List<String[]> statements = new ArrayList<>();

    Admin(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.on("GET /clubs/get_card.json", this::getCard);
        backend.on("POST /admin/recharge_to_card.json", this::recharge);
        backend.on("GET /admin/party_detail_list.json", this::partyList);
        backend.on("GET /admin/party_status.json", this::checkins);
        backend.on("POST /admin/confirm_checkin/{}.json", this::confirm);
        backend.on("GET /admin/pay_historys_with_user.json", this::payers);
        backend.on("GET /admin/pay_historys.json", this::history);
        backend.on("POST /admin/create/pay_historys.json", this::statement);
        backend.on("POST /admin/set_admin_email.json", this::setEmail);
    }

    /** The texts of the statements sent to this address, oldest first. */
    public List<String> statementsTo(String email) {
        synchronized (backend) {
            List<String> found = new ArrayList<>();
            for (String[] sent : statements)
                if (sent[0].equals(email))
                    found.add(sent[1]);
            return found;
        }
    }

    /** The id of the club the caller owns. */
    private int ownClub(Backend.Call call) throws Backend.Fail {
        int clubId = backend.accounts.user(call.user()).getIntValue("my_club_id");
        if (clubId <= 0)
            throw new Backend.Fail(1, "你还没有创建俱乐部");
        return clubId;
    }

    /** A party of the club the caller owns. */
    private JSONObject ownParty(Backend.Call call, int partyId) throws Backend.Fail {
        JSONObject party = backend.parties.party(partyId);
        if (party.getIntValue("club_id") != ownClub(call))
            throw new Backend.Fail(1, "只有俱乐部的创建者可以管理活动");
        return party;
    }

    private void checkMember(int clubId, int uid) throws Backend.Fail {
        if (!backend.clubs.members(clubId).contains(uid))
            throw new Backend.Fail(1, "该用户不是俱乐部成员");
    }

    /** The member's card in the club, made empty the first time it is asked for. */
    private JSONObject card(int clubId, int uid) {
        for (JSONObject card : cards)
            if (card.getIntValue("club_id") == clubId && card.getIntValue("owner") == uid)
                return card;
        JSONObject card = new JSONObject();
        card.put("id", backend.newId());
        card.put("class_type", "club_card");
        card.put("club_id", clubId);
        card.put("owner", uid);
        card.put("counter", 0);
        cards.add(card);
        return card;
    }

    /** The club's owner or the member reads the member's card. */
    private Object getCard(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int clubId = call.num("club_id");
        int uid = call.num("target_uid");
        if (me != uid && backend.clubs.club(clubId).getIntValue("owner_id") != me)
            throw new Backend.Fail(1, "只能查看自己的会员卡");
        checkMember(clubId, uid);
        return Backend.list(card(clubId, uid));
    }

    /** The owner adds visits to a member's card of the club. */
    private Object recharge(Backend.Call call) throws Backend.Fail {
        int clubId = ownClub(call);
        int uid = call.num("target_uid");
        int times = call.num("times");
        checkMember(clubId, uid);
        if (times <= 0)
            throw new Backend.Fail(1, "请输入有效的充值次数!");
        JSONObject card = card(clubId, uid);
        card.put("counter", card.getIntValue("counter") + times);
        pay(card, "recharge", 0, "充值" + times + "次");
        return Backend.list(card);
    }

    private void pay(JSONObject card, String type, int partyId, String what) {
        JSONObject entry = new JSONObject();
        entry.put("id", backend.newId());
        entry.put("class_type", "pay_history");
        entry.put("club_id", card.getIntValue("club_id"));
        entry.put("owner", card.getIntValue("owner"));
        entry.put("type", type);
        entry.put("party_id", partyId);
        entry.put("party_name", what);
        entry.put("balance", card.getIntValue("counter"));
        entry.put("created_at", LocalDateTime.now().format(Parties.TIME));
        payments.add(entry);
    }

    /** The parties of the owner's club, the latest start first, with their sign-up and check-in counts. */
    private Object partyList(Backend.Call call) throws Backend.Fail {
        int clubId = ownClub(call);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject party : backend.parties.parties) {
            if (party.getIntValue("club_id") != clubId)
                continue;
            int checkins = 0, unread = 0;
            for (JSONObject e : checkedIn(party)) {
                checkins++;
                unread += seen.contains(e.getIntValue("id")) ? 0 : 1;
            }
            JSONObject row = new JSONObject();
            row.put("id", party.getIntValue("id"));
            row.put("class_type", "admin_party_status");
            row.put("party_id", party.getIntValue("id"));
            row.put("party_name", party.getString("name"));
            row.put("signup_count", backend.parties.enrolmentsOf(party.getIntValue("id")).size());
            row.put("signup_max_count", party.getIntValue("person_count"));
            row.put("total_count", checkins);
            row.put("unread_count", unread);
            row.put("start_time", minute(party.getLongValue("start")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("start_time")).reversed());
        return Backend.list(rows);
    }

    /** The enrolments of the party that have checked in. */
    private List<JSONObject> checkedIn(JSONObject party) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : backend.parties.enrolmentsOf(party.getIntValue("id")))
            if (!"enroll".equals(e.getString("status")))
                found.add(e);
        return found;
    }

    /** The check-ins of a party of the owner's club, which the owner has now seen. */
    private Object checkins(Backend.Call call) throws Backend.Fail {
        JSONObject party = ownParty(call, call.num("party_id"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : checkedIn(party)) {
            rows.add(track(e));
            seen.add(e.getIntValue("id"));
        }
        recount(call.uid, party.getIntValue("club_id"));
        return Backend.list(rows);
    }

    /** The owner confirms a member's check-in, which charges one visit of the card or is paid offline. */
    private Object confirm(Backend.Call call) throws Backend.Fail {
        JSONObject party = ownParty(call, call.arg());
        JSONObject e = backend.parties.enrolment(party.getIntValue("id"), call.num("target_uid"));
        if (e == null)
            throw new Backend.Fail(1, "该用户没有报名");
        if ("enroll".equals(e.getString("status")))
            throw new Backend.Fail(1, "该用户还没有签到");
        if ("checkin".equals(e.getString("status")))
            throw new Backend.Fail(1, "已经确认过该签到");
        e.put("status", "checkin");
        JSONObject card = card(party.getIntValue("club_id"), e.getIntValue("user_id"));
        boolean byCard = card.getIntValue("counter") > 0;
        if (byCard)
            card.put("counter", card.getIntValue("counter") - 1);
        e.put("paid", byCard ? "card" : "offline");
        pay(card, e.getString("paid"), party.getIntValue("id"), party.getString("name"));
        seen.add(e.getIntValue("id"));
        recount(call.uid, party.getIntValue("club_id"));
        return Backend.list(track(e));
    }

    /** Sets the owner's unread new_checkin count to the check-ins of the club the owner has not seen. */
    private void recount(int owner, int clubId) {
        backend.accounts.markRead(owner, "new_checkin");
        for (JSONObject party : backend.parties.parties)
            if (party.getIntValue("club_id") == clubId)
                for (JSONObject e : checkedIn(party))
                    if (!seen.contains(e.getIntValue("id")))
                        backend.accounts.notify(owner, "new_checkin");
    }

    /** A check-in as the owner reads it; created_at is the time of the check-in. */
    private JSONObject track(JSONObject e) throws Backend.Fail {
        JSONObject row = new JSONObject();
        row.put("id", e.getIntValue("id"));
        row.put("class_type", "admin_party_track");
        row.put("party_id", e.getIntValue("party_id"));
        row.put("user_id", e.getIntValue("user_id"));
        row.put("user_nickname", backend.accounts.user(e.getIntValue("user_id")).getString("nickname"));
        row.put("status", e.getString("status"));
        row.put("created_at", minute(e.getLongValue("checkin_at")));
        return row;
    }

    private static String minute(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).format(MINUTE);
    }

    /** The members with a pay history in the owner's club, in the order they first paid. */
    private Object payers(Backend.Call call) throws Backend.Fail {
        int clubId = ownClub(call);
        List<Integer> ids = new ArrayList<>();
        for (JSONObject entry : payments)
            if (entry.getIntValue("club_id") == clubId && !ids.contains(entry.getIntValue("owner")))
                ids.add(entry.getIntValue("owner"));
        List<JSONObject> rows = new ArrayList<>();
        for (int uid : ids) {
            JSONObject user = backend.accounts.user(uid);
            JSONObject row = new JSONObject();
            for (String key : new String[] { "id", "class_type", "nickname", "gender", "icon_url" })
                row.put(key, user.get(key));
            rows.add(row);
        }
        return Clubs.page(rows, call);
    }

    /** One member's pay history in the owner's club, oldest first. */
    private List<JSONObject> historyOf(int clubId, int uid) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject entry : payments)
            if (entry.getIntValue("club_id") == clubId && entry.getIntValue("owner") == uid)
                found.add(entry);
        return found;
    }

    /** One member's pay history in the owner's club, the latest first. */
    private Object history(Backend.Call call) throws Backend.Fail {
        List<JSONObject> found = historyOf(ownClub(call), call.num("uid"));
        Collections.reverse(found);
        return Clubs.page(found, call);
    }

    /** Sends the member's statement (each payment with the visits left after it) to the owner's statement address. */
    private Object statement(Backend.Call call) throws Backend.Fail {
        int clubId = ownClub(call);
        String email = backend.accounts.user(call.uid).getString("admin_email");
        if (email == null || email.isEmpty())
            throw new Backend.Fail(1, "请先设置对账单地址");
        JSONObject member = backend.accounts.user(call.num("uid"));
        StringBuilder text = new StringBuilder(backend.clubs.club(clubId).getString("name") + " 对账单: "
                + member.getString("nickname") + "\n");
        for (JSONObject entry : historyOf(clubId, member.getIntValue("id")))
            text.append(entry.getString("created_at")).append(' ').append(entry.getString("party_name")).append(' ')
                    .append(kind(entry.getString("type"))).append(" 余").append(entry.getIntValue("balance")).append("次\n");
        text.append("会员卡剩余: ").append(card(clubId, member.getIntValue("id")).getIntValue("counter")).append("次\n");
        statements.add(new String[] { email, text.toString() });
        return null;
    }

    private static String kind(String type) {
        return "recharge".equals(type) ? "充值" : "card".equals(type) ? "会员卡支付" : "线下支付";
    }

    /** The owner sets the address statements are sent to. */
    private Object setEmail(Backend.Call call) throws Backend.Fail {
        ownClub(call);
        String email = call.str("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new Backend.Fail(1, "邮箱格式不正确");
        backend.accounts.user(call.uid).put("admin_email", email);
        return null;
    }
}
