/*
 * Part of the backend stand-in (see Backend): parties of clubs, party addresses, enrolments and
 * check-ins. Only the owner of a club publishes and edits its parties. A party is listed on the day
 * it starts (the home tab's day types count from today); one that is not public is listed and open
 * to the members of its club only. Enrolling, cancelling and checking in change the stored
 * enrolment and the counts every reply shows; a check-in waits for the club owner's confirmation
 * and counts as a new check-in for the owner. Addresses belong to the user who added them and to
 * the club that user owned then; each user has a default one.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Parties {
    /** The day types of the home tab: today, tomorrow, the day after, two days later. */
    static final List<String> DAYS = Arrays.asList("now", "tomorrow", "aftertomorrow", "2dayslater");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend backend;
    /**
     * Stored parties: id, club_id, uid (the publisher), name, desc, person_count, price,
     * address_id, start and end (Unix seconds), is_timer (public), sub_party_list, created_at.
     */
    final List<JSONObject> parties = new ArrayList<>();
    /**
     * Enrolments in the order they were made (class_type "party_track"): id, party_id, user_id,
     * status ("enroll", then "checkin_confirm" after the check-in, "checkin" once the club owner
     * confirmed it), paid ("" until a confirmed check-in is paid: "card" or "offline"),
     * checkin_at (Unix seconds, 0 before the check-in), created_at. A cancelled one is removed.
     */
    final List<JSONObject> enrolments = new ArrayList<>();
    /** Addresses: id, class_type, address, detail, location ("lat,lng"), uid (who added it), club_id (0 for none). */
    private final List<JSONObject> addresses = new ArrayList<>();

    Parties(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.on("GET /partys.json", this::byDay);
        backend.on("POST /partys.json", this::create);
        backend.on("GET /partys/mine.json", this::mine);
        backend.on("GET /partys/enrolls.json", this::members);
        backend.on("GET /partys/{}.json", call -> Backend.list(show(party(call.arg()), call.uid, null)));
        backend.on("POST /partys/enroll/{}.json", this::enroll);
        backend.on("DELETE /partys/enroll/{}.json", this::cancel);
        backend.on("POST /partys/checkin/{}.json", this::checkin);
        backend.on("POST /admin/edit_party.json", this::edit);
        backend.on("POST /clubs/add_party_address.json", this::addAddress);
        backend.on("GET /clubs/party_address_list.json", call -> Backend.list(views(clubAddresses(me(call)))));
        backend.on("GET /users/my_match_address.json", call -> Backend.list(views(matchAddresses(me(call)))));
        backend.on("POST /clubs/default_party_address.json", this::setDefault);
    }

    /** The stored party with this id. */
    JSONObject party(int id) throws Backend.Fail {
        for (JSONObject party : parties)
            if (party.getIntValue("id") == id)
                return party;
        throw new Backend.Fail(1, "活动不存在");
    }

    /** The stored address with this id. */
    JSONObject address(int id) throws Backend.Fail {
        for (JSONObject address : addresses)
            if (address.getIntValue("id") == id)
                return address;
        throw new Backend.Fail(1, "地址不存在");
    }

    /** The party's enrolments (stored objects), in the order they were made. */
    List<JSONObject> enrolmentsOf(int partyId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : enrolments)
            if (e.getIntValue("party_id") == partyId)
                found.add(e);
        return found;
    }

    /** The user's enrolment in the party, or null. */
    JSONObject enrolment(int partyId, int uid) {
        for (JSONObject e : enrolmentsOf(partyId))
            if (e.getIntValue("user_id") == uid)
                return e;
        return null;
    }

    /** How many parties of the club start in the current week (Monday to Sunday). */
    int weekCount(int clubId) {
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        int count = 0;
        for (JSONObject party : parties) {
            LocalDate day = day(party);
            if (party.getIntValue("club_id") == clubId && !day.isBefore(monday) && day.isBefore(monday.plusDays(7)))
                count++;
        }
        return count;
    }

    /**
     * The party as this viewer reads it: club, publisher, place, time, counts, the first members'
     * pictures, the viewer's own enrolment state and, from "here" ("lat,lng"; else the position the
     * viewer last sent), the distance in km.
     */
    JSONObject show(JSONObject party, int viewer, String here) throws Backend.Fail {
        JSONObject club = backend.clubs.club(party.getIntValue("club_id"));
        JSONObject owner = backend.accounts.user(party.getIntValue("uid"));
        JSONObject address = address(party.getIntValue("address_id"));
        JSONObject row = (JSONObject) party.clone();
        row.put("class_type", "partys");
        row.put("club_name", club.getString("name"));
        row.put("club_icon_url", club.getString("icon_url"));
        row.put("club_user_count", String.valueOf(backend.clubs.members(club.getIntValue("id")).size()));
        row.put("owner_name", owner.getString("nickname"));
        row.put("owner_icon_url", owner.getString("icon_url"));
        row.put("party_address", address.getString("address") + address.getString("detail"));
        double[] at = Clubs.latLng(address.getString("location"));
        row.put("party_address_lat", at[0]);
        row.put("party_address_lon", at[1]);
        row.put("party_time_display", display(party));
        long now = Instant.now().getEpochSecond();
        row.put("running_status", now < party.getLongValue("start") ? "Not started"
                : now < party.getLongValue("end") ? "Running" : "End");
        List<JSONObject> signed = enrolmentsOf(party.getIntValue("id"));
        JSONArray users = new JSONArray();
        int paid = 0, offline = 0;
        for (JSONObject e : signed) {
            JSONObject user = new JSONObject();
            user.put("id", e.getIntValue("user_id"));
            user.put("class_type", "signup_user");
            user.put("icon_url", backend.accounts.user(e.getIntValue("user_id")).getString("icon_url"));
            users.add(user);
            paid += "card".equals(e.getString("paid")) ? 1 : 0;
            offline += "offline".equals(e.getString("paid")) ? 1 : 0;
        }
        row.put("signup_user_count", signed.size());
        row.put("signup_user_list", users);
        row.put("paid_count", paid);
        row.put("offline_paid_count", offline);
        JSONObject mine = enrolment(party.getIntValue("id"), viewer);
        row.put("signup_status", mine == null ? "" : mine.getString("status"));
        row.put("show_top", viewer != 0 && viewer == club.getIntValue("owner_id"));
        if (here == null && viewer != 0)
            here = backend.accounts.user(viewer).getString("location");
        row.put("distance", here == null ? 0 : Clubs.km(Clubs.latLng(here), at[0], at[1]));
        return row;
    }

    /** "2016-05-01 19:00-21:00". */
    private static String display(JSONObject party) {
        LocalDateTime start = time(party.getLongValue("start"));
        LocalDateTime end = time(party.getLongValue("end"));
        return start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                + "-" + end.format(DateTimeFormatter.ofPattern(start.toLocalDate().equals(end.toLocalDate()) ? "HH:mm" : "MM-dd HH:mm"));
    }

    private static LocalDateTime time(long seconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault());
    }

    private static LocalDate day(JSONObject party) {
        return time(party.getLongValue("start")).toLocalDate();
    }

    /** The logged-in user: the party screens open the login screen on 103. */
    private static int me(Backend.Call call) throws Backend.Fail {
        if (call.uid == 0)
            throw new Backend.Fail(103, "请先登录");
        return call.uid;
    }

    /** Whether the user may see and join the party: it is public, or they belong to its club. */
    private boolean open(JSONObject party, int uid) throws Backend.Fail {
        return party.getBooleanValue("is_timer") || backend.clubs.members(party.getIntValue("club_id")).contains(uid);
    }

    private List<JSONObject> shown(List<JSONObject> found, int viewer, String here) throws Backend.Fail {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject party : found)
            rows.add(show(party, viewer, here));
        return rows;
    }

    /** The parties starting on the day the home tab asks for, earliest first. */
    private Object byDay(Backend.Call call) throws Backend.Fail {
        int offset = DAYS.indexOf(call.str("time"));
        if (offset < 0)
            throw new Backend.Fail(1, "没有这种日期: " + call.str("time"));
        String here = call.opt("location", null);
        if (here != null)
            Clubs.latLng(here);
        LocalDate day = LocalDate.now().plusDays(offset);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject party : parties)
            if (day(party).equals(day) && open(party, call.uid))
                found.add(party);
        found.sort(Comparator.comparingLong((JSONObject party) -> party.getLongValue("start"))
                .thenComparingInt(party -> party.getIntValue("id")));
        return Clubs.page(shown(found, call.uid, here), call);
    }

    /** The owner of a club publishes a party of it at one of the club's addresses. */
    private Object create(Backend.Call call) throws Backend.Fail {
        int me = me(call);
        int clubId = backend.accounts.user(me).getIntValue("my_club_id");
        if (clubId <= 0)
            throw new Backend.Fail(1, "你还没有创建俱乐部");
        String name = call.str("name");
        long start = seconds(call, "party_time_start");
        long end = seconds(call, "party_time_end");
        if (start <= Instant.now().getEpochSecond())
            throw new Backend.Fail(1, "活动开始时间必须大于系统当前时间.");
        if (end <= start)
            throw new Backend.Fail(1, "活动结束时间必须大于开始时间.");
        JSONObject address = address(call.num("address_id"));
        if (!clubAddresses(me).contains(address))
            throw new Backend.Fail(1, "请选择本俱乐部的活动场地");
        int persons = call.num("person_count");
        if (persons <= 0)
            throw new Backend.Fail(1, "请设置参与活动人数");
        int price = call.num("party_price");
        if (price <= 0)
            throw new Backend.Fail(1, "请设置活动人均消费");
        JSONObject party = new JSONObject();
        party.put("id", backend.newId());
        party.put("club_id", clubId);
        party.put("uid", me);
        party.put("name", name);
        party.put("desc", call.params.getOrDefault("desc", ""));
        party.put("person_count", persons);
        party.put("price", String.valueOf(price));
        party.put("address_id", String.valueOf(address.getIntValue("id")));
        party.put("start", start);
        party.put("end", end);
        party.put("is_timer", "1".equals(call.params.get("is_timer")));
        party.put("sub_party_list", call.opt("sub_party_list", "[]"));
        party.put("created_at", LocalDateTime.now().format(TIME));
        parties.add(party);
        return Backend.list(show(party, me, null));
    }

    private static long seconds(Backend.Call call, String name) throws Backend.Fail {
        try {
            return Long.parseLong(call.str(name).trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail(1, "参数 " + name + " 不是时间");
        }
    }

    /** The club owner changes the name, the description and whether the party is public. */
    private Object edit(Backend.Call call) throws Backend.Fail {
        int me = me(call);
        JSONObject party = party(call.num("party_id"));
        if (backend.clubs.club(party.getIntValue("club_id")).getIntValue("owner_id") != me)
            throw new Backend.Fail(1, "只有俱乐部的创建者可以编辑活动");
        party.put("name", call.str("name"));
        party.put("desc", call.params.getOrDefault("desc", ""));
        party.put("is_timer", "1".equals(call.params.get("is_timer")));
        return Backend.list(show(party, me, null));
    }

    private Object enroll(Backend.Call call) throws Backend.Fail {
        int me = me(call);
        JSONObject party = party(call.arg());
        if (ended(party))
            throw new Backend.Fail(1, "活动已结束");
        if (!open(party, me))
            throw new Backend.Fail(1, "该活动只对俱乐部成员开放");
        if (enrolment(party.getIntValue("id"), me) != null)
            throw new Backend.Fail(1, "你已经报名了");
        if (enrolmentsOf(party.getIntValue("id")).size() >= party.getIntValue("person_count"))
            throw new Backend.Fail(1, "报名人数已满");
        JSONObject e = new JSONObject();
        e.put("id", backend.newId());
        e.put("class_type", "party_track");
        e.put("party_id", party.getIntValue("id"));
        e.put("user_id", me);
        e.put("status", "enroll");
        e.put("paid", "");
        e.put("checkin_at", 0);
        e.put("created_at", LocalDateTime.now().format(TIME));
        enrolments.add(e);
        return enrolled(party, me, e);
    }

    private Object cancel(Backend.Call call) throws Backend.Fail {
        int me = me(call);
        JSONObject party = party(call.arg());
        JSONObject e = enrolment(party.getIntValue("id"), me);
        if (e == null)
            throw new Backend.Fail(1, "你还没有报名");
        if (!"enroll".equals(e.getString("status")))
            throw new Backend.Fail(1, "已经签到,无法取消报名");
        enrolments.remove(e);
        JSONObject cancelled = (JSONObject) e.clone();
        cancelled.put("status", "cancel");
        return enrolled(party, me, cancelled);
    }

    /** The reply to enrolling and cancelling: the party as the user now sees it and the enrolment. */
    private JSONObject enrolled(JSONObject party, int me, JSONObject e) throws Backend.Fail {
        JSONObject signup = new JSONObject();
        signup.put("id", e.getIntValue("id"));
        signup.put("class_type", "party_track");
        signup.put("party_id", e.getIntValue("party_id"));
        signup.put("status", e.getString("status"));
        JSONObject reply = new JSONObject();
        reply.put("class_type", "Result_partys_enroll");
        reply.put("party", show(party, me, null));
        reply.put("party_signup", signup);
        return reply;
    }

    /** An enrolled user checks in; the check-in waits for the club owner's confirmation. */
    private Object checkin(Backend.Call call) throws Backend.Fail {
        int me = me(call);
        JSONObject party = party(call.arg());
        JSONObject e = enrolment(party.getIntValue("id"), me);
        if (e == null)
            throw new Backend.Fail(1, "请先报名");
        if (!"enroll".equals(e.getString("status")))
            throw new Backend.Fail(1, "你已经签到了");
        if (ended(party))
            throw new Backend.Fail(1, "活动已结束");
        e.put("status", "checkin_confirm");
        e.put("checkin_at", Instant.now().getEpochSecond());
        backend.accounts.notify(backend.clubs.club(party.getIntValue("club_id")).getIntValue("owner_id"), "new_checkin");
        return null;
    }

    private static boolean ended(JSONObject party) {
        return Instant.now().getEpochSecond() >= party.getLongValue("end");
    }

    /** The users enrolled in a party, in the order they enrolled. */
    private Object members(Backend.Call call) throws Backend.Fail {
        JSONObject party = party(call.num("party_id"));
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject e : enrolmentsOf(party.getIntValue("id"))) {
            JSONObject user = backend.accounts.user(e.getIntValue("user_id"));
            JSONObject row = new JSONObject();
            row.put("id", user.getIntValue("id"));
            row.put("class_type", "user");
            row.put("nickname", user.getString("nickname"));
            row.put("gender", user.getString("gender"));
            row.put("icon_url", user.getString("icon_url"));
            users.add(row);
        }
        return Clubs.page(users, call);
    }

    /** The parties the user published (type my_party) or enrolled in (my_join), latest first. */
    private Object mine(Backend.Call call) throws Backend.Fail {
        int me = me(call);
        String type = call.str("type");
        if (!"my_party".equals(type) && !"my_join".equals(type))
            throw new Backend.Fail(1, "没有这种活动列表: " + type);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject party : parties)
            if ("my_party".equals(type) ? party.getIntValue("uid") == me : enrolment(party.getIntValue("id"), me) != null)
                found.add(party);
        found.sort(Comparator.comparingLong((JSONObject party) -> party.getLongValue("start")).reversed());
        return Clubs.page(shown(found, me, null), call);
    }

    private Object addAddress(Backend.Call call) throws Backend.Fail {
        JSONObject user = backend.accounts.user(me(call));
        String location = call.str("location");
        Clubs.latLng(location);
        JSONObject address = new JSONObject();
        address.put("id", backend.newId());
        address.put("class_type", "partys_address");
        address.put("address", call.str("address"));
        address.put("detail", call.params.getOrDefault("detail", ""));
        address.put("location", location);
        address.put("uid", user.getIntValue("id"));
        address.put("club_id", user.getIntValue("my_club_id"));
        addresses.add(address);
        if (user.getIntValue("default_party_address_id") == 0)
            user.put("default_party_address_id", address.getIntValue("id"));
        return Backend.list(views(List.of(address)));
    }

    /** The addresses a user picks a party's place from: the ones of the club they own and their own. */
    private List<JSONObject> clubAddresses(int uid) throws Backend.Fail {
        int clubId = backend.accounts.user(uid).getIntValue("my_club_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject address : addresses)
            if (address.getIntValue("uid") == uid || clubId > 0 && address.getIntValue("club_id") == clubId)
                found.add(address);
        return found;
    }

    /** The places a user plays at: the addresses they added and those of the clubs they belong to. */
    private List<JSONObject> matchAddresses(int uid) throws Backend.Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject address : addresses) {
            int clubId = address.getIntValue("club_id");
            if (address.getIntValue("uid") == uid || clubId > 0 && backend.clubs.members(clubId).contains(uid))
                found.add(address);
        }
        return found;
    }

    private Object setDefault(Backend.Call call) throws Backend.Fail {
        JSONObject user = backend.accounts.user(me(call));
        JSONObject address = address(call.num("id"));
        if (!matchAddresses(user.getIntValue("id")).contains(address))
            throw new Backend.Fail(1, "这不是你的活动地址");
        user.put("default_party_address_id", address.getIntValue("id"));
        return Backend.list(user);
    }

    /** Addresses as the app reads them. */
    private static List<JSONObject> views(List<JSONObject> found) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject address : found) {
            JSONObject row = new JSONObject();
            for (String key : new String[] { "id", "class_type", "address", "detail", "location" })
                row.put(key, address.get(key));
            rows.add(row);
        }
        return rows;
    }
}
