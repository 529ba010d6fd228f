/*
 * Part of the backend stand-in (see Backend): friends and friend requests with their hello text,
 * other users' profiles as one viewer sees them, user search, the combined search and nearby users
 * by distance from the positions users sent.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Social {
    /** Rows per section of /search.json; the "more" links page through the rest. */
    static final int SEARCH_PREVIEW = 3;

    private final Backend backend;
    private final Accounts accounts;
    /** Friend requests: id, sender_id, recipient_id, status (0 waiting, 1 accepted), hello, is_unread. */
    final List<JSONObject> requests = new ArrayList<>();

    Social(Backend backend) {
        this.backend = backend;
        this.accounts = backend.accounts;
    }

    void register() {
        backend.on("GET /friends/mine.json", this::mine);
        backend.on("GET /friends.json", this::requestList);
        backend.on("POST /friends/send.json", this::send);
        backend.on("POST /friends/accept.json", this::accept);
        backend.on("POST /notifys/read_with_type.json", this::readWithType);
        backend.on("GET /search/users.json", this::searchUsers);
        backend.on("GET /search.json", this::search);
        backend.on("POST /users/near_with_me.json", this::nearby);
        backend.on("GET /users/{}.json", call -> Backend.list(view(call.uid, accounts.user(call.arg()))));
    }

    /** Doubles teams matching the keyword for /search.json ("double_team" objects). */
    List<JSONObject> teamsMatching(String keyword) throws Backend.Fail {
        return backend.scores.teamsMatching(keyword);
    }

    /** The doubles team the two users share, 0 if none. */
    int ourTeamId(int uid, int otherUid) {
        return backend.scores.ourTeamId(uid, otherUid);
    }

    boolean areFriends(int a, int b) {
        for (JSONObject r : requests)
            if (r.getIntValue("status") == 1 && pairOf(r, a, b))
                return true;
        return false;
    }

    /** The user as this viewer sees them: friendship, shared team and, for a friend, the phone. */
    JSONObject view(int viewer, JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        int id = user.getIntValue("id");
        boolean friend = viewer != 0 && areFriends(viewer, id);
        copy.put("is_my_friend", friend);
        copy.put("our_team_id", friend ? ourTeamId(viewer, id) : 0);
        copy.put("friend_phone", friend ? user.getJSONObject("account_phone").getString("national_number") : "");
        return copy;
    }

    private static boolean pairOf(JSONObject r, int a, int b) {
        int s = r.getIntValue("sender_id"), t = r.getIntValue("recipient_id");
        return s == a && t == b || s == b && t == a;
    }

    private Object mine(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        List<JSONObject> friends = new ArrayList<>();
        for (JSONObject user : accounts.users)
            if (areFriends(me, user.getIntValue("id")))
                friends.add(view(me, user));
        return Backend.list(friends);
    }

    private Object requestList(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        if (!"pending".equals(call.str("type")))
            throw new Backend.Fail(1, "不支持的类型 " + call.str("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : requests) {
            int other = r.getIntValue("sender_id") == me ? r.getIntValue("recipient_id")
                    : r.getIntValue("recipient_id") == me ? r.getIntValue("sender_id") : 0;
            if (other != 0 && r.getIntValue("status") == 0)
                rows.add(friendship(r, me, other));
        }
        return Backend.list(rows);
    }

    private JSONObject friendship(JSONObject r, int me, int other) throws Backend.Fail {
        JSONObject row = (JSONObject) r.clone();
        row.put("class_type", "friendship");
        row.put("is_unread", r.getBooleanValue("is_unread") && r.getIntValue("recipient_id") == me);
        row.put("friend", view(me, accounts.user(other)));
        return row;
    }

    private Object send(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int to = call.num("uid");
        accounts.user(to);
        if (to == me)
            throw new Backend.Fail(1, "不能添加自己为好友");
        if (areFriends(me, to))
            throw new Backend.Fail(1, "你们已经是好友了");
        String hello = call.opt("hello", "");
        for (JSONObject r : requests)
            if (r.getIntValue("status") == 0 && pairOf(r, me, to)) {
                if (r.getIntValue("sender_id") == to)
                    return accept(r);
                // asked again: the newer hello replaces the older one
                r.put("hello", hello);
                return null;
            }
        JSONObject r = new JSONObject();
        r.put("id", backend.newId());
        r.put("sender_id", me);
        r.put("recipient_id", to);
        r.put("status", 0);
        r.put("hello", hello);
        r.put("is_unread", true);
        requests.add(r);
        accounts.notify(to, "new_friends");
        return null;
    }

    private Object accept(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        int sender = call.num("sender_uid");
        for (JSONObject r : requests)
            if (r.getIntValue("status") == 0 && r.getIntValue("sender_id") == sender
                    && r.getIntValue("recipient_id") == me)
                return accept(r);
        throw new Backend.Fail(1, "没有这个好友请求");
    }

    private Object accept(JSONObject r) throws Backend.Fail {
        r.put("status", 1);
        r.put("is_unread", false);
        int recipient = r.getIntValue("recipient_id");
        return Backend.list(friendship(r, recipient, r.getIntValue("sender_id")));
    }

    private Object readWithType(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        String type = call.str("type");
        if (!Arrays.asList(Accounts.NOTIFY_TYPES).contains(type))
            throw new Backend.Fail(1, "不支持的类型 " + type);
        accounts.markRead(me, type);
        if (type.equals("new_friends"))
            for (JSONObject r : requests)
                if (r.getIntValue("recipient_id") == me)
                    r.put("is_unread", false);
        return null;
    }

    private List<JSONObject> usersMatching(int viewer, String keyword) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : accounts.users)
            if (user.getString("nickname").toLowerCase().contains(keyword.toLowerCase()))
                found.add(view(viewer, user));
        return found;
    }

    private Object searchUsers(Backend.Call call) throws Backend.Fail {
        return page(usersMatching(call.uid, call.str("keyword")), call);
    }

    private Object search(Backend.Call call) throws Backend.Fail {
        String keyword = call.str("keyword");
        JSONObject result = new JSONObject();
        result.put("class_type", "Result_Search");
        result.put("users", first(usersMatching(call.uid, keyword)));
        result.put("teams", first(teamsMatching(keyword)));
        result.put("clubs", first(backend.clubs.matching(keyword)));
        return result;
    }

    private static List<JSONObject> first(List<JSONObject> rows) {
        return rows.subList(0, Math.min(SEARCH_PREVIEW, rows.size()));
    }

    private Object nearby(Backend.Call call) throws Backend.Fail {
        int me = call.user();
        double[] here = position(call.str("location"));
        String sex = call.opt("sex", "");
        if (!sex.isEmpty() && !sex.equals("man") && !sex.equals("female"))
            throw new Backend.Fail(1, "性别只能是 man 或 female");
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject user : accounts.users) {
            double[] at = storedPosition(user);
            if (user.getIntValue("id") == me || at == null || !sex.isEmpty() && !sex.equals(user.getString("gender")))
                continue;
            JSONObject row = new JSONObject();
            row.put("class_type", "near_user");
            row.put("id", user.get("id"));
            row.put("nickname", user.get("nickname"));
            row.put("icon_url", user.get("icon_url"));
            row.put("gender", user.get("gender"));
            row.put("distance", distanceKm(here, at));
            near.add(row);
        }
        near.sort(Comparator.comparingDouble(row -> row.getDoubleValue("distance")));
        return page(near, call);
    }

    /** The position the user last sent, or null if none (or none that reads). */
    private static double[] storedPosition(JSONObject user) {
        try {
            return user.containsKey("location") ? position(user.getString("location")) : null;
        } catch (Backend.Fail f) {
            return null;
        }
    }

    /** "lat,lng" as two numbers. */
    private static double[] position(String text) throws Backend.Fail {
        String[] parts = text.split(",");
        try {
            if (parts.length == 2)
                return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        throw new Backend.Fail(1, "位置格式应为 纬度,经度");
    }

    /** Great-circle distance in km, to the metre. */
    private static double distanceKm(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371.0 * 2 * Math.asin(Math.sqrt(h)) * 1000) / 1000.0;
    }

    /** The rows from offset, at most limit of them (the app pages 20 at a time). */
    private static Object page(List<JSONObject> rows, Backend.Call call) throws Backend.Fail {
        int offset = call.params.containsKey("offset") ? call.num("offset") : 0;
        int limit = call.params.containsKey("limit") ? call.num("limit") : 20;
        if (offset < 0 || limit <= 0)
            throw new Backend.Fail(1, "分页参数无效");
        return Backend.list(rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit, rows.size())));
    }
}
