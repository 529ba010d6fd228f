/*
 * Part of the backend stand-in (see Backend): clubs and their members. The creator owns the club
 * (my_club_id) and is its first member; membership shows in each member's club_id_list and in the
 * club's club_user_count. Rankings order the members by their stored total_single_score or
 * total_team_score (0 where none is stored). Nearby lists every club by its distance from the
 * given position. The count of the week's parties comes from Parties.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Clubs {
    private final Backend backend;
    private final List<JSONObject> clubs = new ArrayList<>();
    /** Member ids by club id: the owner first, then in the order they joined. */
    private final Map<Integer, List<Integer>> members = new HashMap<>();

    Clubs(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.on("POST /clubs.json", this::create);
        backend.on("POST /clubs/editself.json", this::editSelf);
        backend.on("GET /clubs/{}.json", call -> Backend.list(show(club(call.arg()))));
        backend.on("POST /clubs/add/{}.json", this::join);
        backend.on("DELETE /clubs/leave/{}.json", this::leave);
        backend.on("GET /clubs/members.json", this::memberList);
        backend.on("GET /clubs/tops.json", this::tops);
        backend.on("GET /clubs/mine.json", this::mine);
        backend.on("POST /clubs/near_with_me.json", this::near);
        backend.on("GET /search/clubs.json", this::search);
    }

    /** The stored club with this id. */
    JSONObject club(int id) throws Backend.Fail {
        for (JSONObject club : clubs)
            if (club.getIntValue("id") == id)
                return club;
        throw new Backend.Fail(1, "俱乐部不存在");
    }

    /** The ids of the club's members, the owner first (the stored list: read it, don't change it). */
    List<Integer> members(int clubId) throws Backend.Fail {
        return members.get(club(clubId).getIntValue("id"));
    }

    /** The items of the page the call's offset and limit ask for. */
    static JSONArray page(List<JSONObject> items, Backend.Call call) throws Backend.Fail {
        int offset = call.num("offset");
        int limit = call.num("limit");
        if (offset < 0 || limit <= 0)
            throw new Backend.Fail(1, "分页参数无效");
        return Backend.list(items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size())));
    }

    private Object create(Backend.Call call) throws Backend.Fail {
        JSONObject owner = backend.accounts.user(call.user());
        if (owner.getIntValue("my_club_id") > 0)
            throw new Backend.Fail(1, "你已经创建了俱乐部");
        String name = call.str("name");
        String address = call.str("address");
        double[] at = latLng(call.str("location"));
        int price = call.num("party_price");
        if (price <= 0)
            throw new Backend.Fail(1, "请设置活动人均费用");
        JSONObject club = new JSONObject();
        int id = backend.newId();
        club.put("id", id);
        club.put("class_type", "club");
        club.put("name", name);
        club.put("address", address);
        club.put("detail", call.opt("detail", ""));
        club.put("introduction", call.opt("introduction", ""));
        club.put("city_id", call.opt("city_id", "0"));
        club.put("lat", at[0]);
        club.put("lon", at[1]);
        club.put("party_price", price);
        club.put("party_count_per_week", 0);
        club.put("club_phone", owner.getJSONObject("account_phone").getString("national_number"));
        club.put("icon_url", call.files.containsKey("profile_image") ? backend.keepFile(call.files.get("profile_image")) : "");
        club.put("owner_id", owner.getIntValue("id"));
        clubs.add(club);
        members.put(id, new ArrayList<>(List.of(owner.getIntValue("id"))));
        owner.put("my_club_id", id);
        owner.put("my_club_price", price);
        writeClubIds(owner);
        return Backend.list(show(club));
    }

    /** The owner edits the introduction and picture of the club they own. */
    private Object editSelf(Backend.Call call) throws Backend.Fail {
        JSONObject owner = backend.accounts.user(call.user());
        if (owner.getIntValue("my_club_id") <= 0)
            throw new Backend.Fail(1, "你还没有创建俱乐部");
        JSONObject club = club(owner.getIntValue("my_club_id"));
        if (call.params.containsKey("introduction"))
            club.put("introduction", call.params.get("introduction"));
        if (call.files.containsKey("profile_image"))
            club.put("icon_url", backend.keepFile(call.files.get("profile_image")));
        return Backend.list(show(club));
    }

    private Object join(Backend.Call call) throws Backend.Fail {
        JSONObject user = backend.accounts.user(call.user());
        JSONObject club = club(call.arg());
        List<Integer> ids = members.get(club.getIntValue("id"));
        if (ids.contains(user.getIntValue("id")))
            throw new Backend.Fail(1, "你已经是俱乐部成员");
        ids.add(user.getIntValue("id"));
        writeClubIds(user);
        return Backend.list(show(club));
    }

    private Object leave(Backend.Call call) throws Backend.Fail {
        JSONObject user = backend.accounts.user(call.user());
        JSONObject club = club(call.arg());
        if (club.getIntValue("owner_id") == user.getIntValue("id"))
            throw new Backend.Fail(1, "创始人不能退出俱乐部");
        if (!members.get(club.getIntValue("id")).remove(Integer.valueOf(user.getIntValue("id"))))
            throw new Backend.Fail(1, "你不是俱乐部成员");
        writeClubIds(user);
        return Backend.list(show(club));
    }

    private Object memberList(Backend.Call call) throws Backend.Fail {
        List<JSONObject> rows = new ArrayList<>();
        for (int uid : members(call.num("club_id"))) {
            JSONObject user = backend.accounts.user(uid);
            JSONObject row = new JSONObject();
            row.put("id", uid);
            row.put("class_type", "club_member");
            row.put("uid", uid);
            row.put("u_nickname", user.getString("nickname"));
            row.put("u_icon_url", user.getString("icon_url"));
            row.put("u_gender", user.getString("gender"));
            rows.add(row);
        }
        return page(rows, call);
    }

    /** One ranking of the club's members: top_type "single" or "double". */
    private Object tops(Backend.Call call) throws Backend.Fail {
        JSONObject club = club(call.num("club_id"));
        String type = call.str("top_type");
        String score = "single".equals(type) ? "total_single_score" : "double".equals(type) ? "total_team_score" : null;
        if (score == null)
            throw new Backend.Fail(1, "没有这种排行: " + type);
        List<JSONObject> users = new ArrayList<>();
        for (int uid : members.get(club.getIntValue("id")))
            users.add(backend.accounts.user(uid));
        users.sort(Comparator.comparingInt((JSONObject user) -> user.getIntValue(score)).reversed());
        JSONArray ranks = new JSONArray();
        for (JSONObject user : users) {
            JSONObject row = new JSONObject();
            row.put("id", user.getIntValue("id"));
            row.put("class_type", "club_single_rank");
            row.put("uid", user.getIntValue("id"));
            row.put("rank", ranks.size() + 1);
            row.put("nickname", user.getString("nickname"));
            row.put("icon_url", user.getString("icon_url"));
            row.put("gender", user.getString("gender"));
            row.put("score", user.getIntValue(score));
            ranks.add(row);
        }
        JSONObject top = new JSONObject();
        top.put("id", club.getIntValue("id"));
        top.put("class_type", "club_single_top");
        top.put("club_obj", show(club));
        top.put("list", ranks);
        return Backend.list(top);
    }

    /** The club the caller owns (type my_club) or the clubs they joined (my_join). */
    private Object mine(Backend.Call call) throws Backend.Fail {
        int uid = call.user();
        String type = call.str("type");
        if (!"my_club".equals(type) && !"my_join".equals(type))
            throw new Backend.Fail(1, "没有这种俱乐部列表: " + type);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject club : clubs) {
            boolean owns = club.getIntValue("owner_id") == uid;
            if ("my_club".equals(type) ? owns : !owns && members.get(club.getIntValue("id")).contains(uid))
                found.add(show(club));
        }
        return page(found, call);
    }

    private Object near(Backend.Call call) throws Backend.Fail {
        double[] here = latLng(call.str("location"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject club : clubs) {
            JSONObject row = new JSONObject();
            row.put("id", club.getIntValue("id"));
            row.put("class_type", "near_club");
            row.put("name", club.getString("name"));
            row.put("address", club.getString("address"));
            row.put("owner_name", backend.accounts.user(club.getIntValue("owner_id")).getString("nickname"));
            row.put("icon_url", club.getString("icon_url"));
            row.put("distance", km(here, club.getDoubleValue("lat"), club.getDoubleValue("lon")));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(row -> row.getDoubleValue("distance")));
        return page(rows, call);
    }

    private Object search(Backend.Call call) throws Backend.Fail {
        return page(matching(call.str("keyword")), call);
    }

    /** The clubs whose name holds the keyword, as the app reads them. */
    List<JSONObject> matching(String keyword) throws Backend.Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject club : clubs)
            if (club.getString("name").contains(keyword))
                found.add(show(club));
        return found;
    }

    /** The club as the app reads it: with its owner's current name and picture and its member count. */
    private JSONObject show(JSONObject club) throws Backend.Fail {
        JSONObject owner = backend.accounts.user(club.getIntValue("owner_id"));
        club.put("owner_nickname", owner.getString("nickname"));
        club.put("owner_icon_url", owner.getString("icon_url"));
        club.put("club_user_count", members.get(club.getIntValue("id")).size());
        club.put("party_count_per_week", backend.parties.weekCount(club.getIntValue("id")));
        return club;
    }

    /** Writes the clubs the user is a member of into the user's club_id_list, e.g. "[3,7]". */
    private void writeClubIds(JSONObject user) {
        List<Integer> ids = new ArrayList<>();
        for (JSONObject club : clubs)
            if (members.get(club.getIntValue("id")).contains(user.getIntValue("id")))
                ids.add(club.getIntValue("id"));
        user.put("club_id_list", JSON.toJSONString(ids));
    }

    /** "lat,lng" as two numbers. */
    static double[] latLng(String text) throws Backend.Fail {
        String[] parts = text.split(",");
        try {
            if (parts.length == 2)
                return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
        } catch (NumberFormatException e) {
            // falls through to the error reply
        }
        throw new Backend.Fail(1, "位置应为\"纬度,经度\": " + text);
    }

    /** Great-circle distance in km from here to the point. */
    static double km(double[] here, double lat, double lon) {
        double dLat = Math.toRadians(lat - here[0]);
        double dLon = Math.toRadians(lon - here[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(here[0]))
                * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
