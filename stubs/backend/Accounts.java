/*
 * Part of the backend stand-in (see Backend): accounts, SMS confirm codes, sessions, profiles,
 * device tokens, positions and unread notification counts.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Accounts {
    static final String[] NOTIFY_TYPES = { "new_friends", "new_create_double_team", "new_single_scores",
            "new_team_scores", "new_checkin" };

    private final Backend backend;
    final List<JSONObject> users = new ArrayList<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, Integer> byPhone = new HashMap<>();
    /** SMS codes by phone: no SMS gateway is rebuilt, so a test reads them from here. */
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> signUpTokens = new HashMap<>();
    final Map<Integer, String> deviceTokens = new HashMap<>();
    private final Map<Integer, JSONObject> unread = new HashMap<>();
    private final Random random = new Random();

    Accounts(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.on("POST /users/confirm_code.json", this::confirmCode);
        backend.on("POST /users/verification_code.json", this::verifyCode);
        backend.on("POST /users/sign_up.json", this::signUp);
        backend.on("POST /users/sign_in.json", this::signIn);
        backend.on("GET /users/sign_out.json", call -> {
            backend.endSession(call);
            return null;
        });
        backend.on("POST /users/findpwd/phone.json", this::resetPassword);
        backend.on("GET /users/whoami.json", call -> Backend.list(user(call.user())));
        backend.on("POST /users/editself.json", this::editSelf);
        backend.on("POST /users/update_device_token.json", call -> {
            deviceTokens.put(call.user(), call.opt("device_token", ""));
            return null;
        });
        backend.on("POST /users/update_postion.json", call -> {
            JSONObject user = user(call.user());
            user.put("location", call.str("location"));
            return Backend.list(user);
        });
        // Also asked while logged out (the home screen asks on every resume): nothing is unread then.
        backend.on("GET /notifys/unreads.json", call -> unread(call.uid));
    }

    /** The code sent to this phone (given in any of the app's formats), or null. */
    public String codeFor(String phone) {
        synchronized (backend) {
            return codes.get(normalise(phone));
        }
    }

    /** The position last sent by the user with this phone ("lat,lng"), or null. */
    public String locationOf(String phone) {
        synchronized (backend) {
            Integer id = byPhone.get(normalise(phone));
            for (JSONObject user : users)
                if (id != null && user.getIntValue("id") == id)
                    return user.getString("location");
            return null;
        }
    }

    /** The push device token last registered by the user with this phone, or null. */
    public String deviceTokenOf(String phone) {
        synchronized (backend) {
            Integer id = byPhone.get(normalise(phone));
            return id == null ? null : deviceTokens.get(id);
        }
    }

    /** "+86 138 0013 8000", "8613800138000" and "13800138000" are one account. */
    static String normalise(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
    }

    JSONObject user(int id) throws Backend.Fail {
        for (JSONObject user : users)
            if (user.getIntValue("id") == id)
                return user;
        throw new Backend.Fail(1, "用户不存在");
    }

    /** Counts one unread notification of this type for the user. */
    void notify(int uid, String type) {
        JSONObject counts = unread(uid);
        counts.put(type, counts.getIntValue(type) + 1);
    }

    /** Marks the user's notifications of this type read. */
    void markRead(int uid, String type) {
        unread(uid).put(type, 0);
    }

    private JSONObject unread(int uid) {
        return unread.computeIfAbsent(uid, id -> {
            JSONObject counts = new JSONObject();
            for (String type : NOTIFY_TYPES)
                counts.put(type, 0);
            return counts;
        });
    }

    private Object confirmCode(Backend.Call call) throws Backend.Fail {
        String phone = normalise(call.str("phone_num"));
        if ("2".equals(call.opt("type", "1")) && !byPhone.containsKey(phone))
            throw new Backend.Fail(1, "该账号不存在");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        JSONObject sent = new JSONObject();
        sent.put("class_type", "confirm_code");
        sent.put("phone_number", phone);
        return Backend.list(sent);
    }

    private Object verifyCode(Backend.Call call) throws Backend.Fail {
        String phone = normalise(call.str("phone_num"));
        checkCode(phone, call.str("code"));
        codes.remove(phone);
        String token = UUID.randomUUID().toString();
        signUpTokens.put(phone, token);
        JSONObject reply = new JSONObject();
        reply.put("acc_is_exist", byPhone.containsKey(phone));
        reply.put("token", token);
        return reply;
    }

    private void checkCode(String phone, String code) throws Backend.Fail {
        if (!code.equals(codes.get(phone)))
            throw new Backend.Fail(1, "验证码错误");
    }

    private Object signUp(Backend.Call call) throws Backend.Fail {
        String phone = normalise(call.str("phone_num"));
        if (byPhone.containsKey(phone))
            throw new Backend.Fail(1, "该账号已存在");
        if (!call.str("confirm_code").equals(signUpTokens.get(phone)))
            throw new Backend.Fail(1, "验证码无效，请重新获取");
        String password = call.str("password");
        JSONObject user = new JSONObject();
        int id = backend.newId();
        user.put("id", id);
        user.put("class_type", "user");
        user.put("nickname", call.str("nickname"));
        user.put("gender", call.opt("gender", "man"));
        user.put("introduction", "");
        user.put("icon_url", call.files.containsKey("photo") ? backend.keepFile(call.files.get("photo")) : "");
        user.put("club_id_list", "[]");
        user.put("my_club_id", 0);
        JSONObject accountPhone = new JSONObject();
        accountPhone.put("class_type", "phone");
        accountPhone.put("country_code", "86");
        accountPhone.put("national_number", phone);
        user.put("account_phone", accountPhone);
        users.add(user);
        passwords.put(id, password);
        byPhone.put(phone, id);
        signUpTokens.remove(phone);
        if ("1".equals(call.opt("auto_login", "0")))
            backend.startSession(call, id);
        return Backend.list(user);
    }

    private Object signIn(Backend.Call call) throws Backend.Fail {
        Integer id = byPhone.get(normalise(call.str("phone_num")));
        if (id == null || !passwords.get(id).equals(call.str("password")))
            throw new Backend.Fail(1, "帐号或密码错误");
        backend.startSession(call, id);
        return Backend.list(user(id));
    }

    private Object resetPassword(Backend.Call call) throws Backend.Fail {
        String phone = normalise(call.str("phone_num"));
        Integer id = byPhone.get(phone);
        if (id == null)
            throw new Backend.Fail(1, "该账号不存在");
        checkCode(phone, call.str("token"));
        passwords.put(id, call.str("pwd"));
        codes.remove(phone);
        return null;
    }

    private Object editSelf(Backend.Call call) throws Backend.Fail {
        JSONObject user = user(call.user());
        if (call.opt("nickname", "").trim().isEmpty())
            throw new Backend.Fail(1, "昵称不能为空");
        user.put("nickname", call.params.get("nickname"));
        if (call.params.containsKey("sign"))
            user.put("introduction", call.params.get("sign"));
        if (call.files.containsKey("profile_image"))
            user.put("icon_url", backend.keepFile(call.files.get("profile_image")));
        return Backend.list(user);
    }
}
