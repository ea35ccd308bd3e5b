// Stand-in for the app's API servers (api.app / api.fitapp / api.teamapp / api.fitclub); written for this project.
package com.dalralor.sports.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/** Answers the form-encoded API calls with {"resultCode", "resultMsg", "model"}; unknown routes get 404. */
final class ApiHandler {

    private static final String BAD_FORMAT = "参数格式不正确";
    private static final int ROWS_PER_PAGE = 20;

    static void handle(HttpExchange ex, String host) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(StubServers.readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        JSONObject reply = answer(host + ex.getRequestURI().getPath(), params);
        if (reply == null) {
            StubServers.send(ex, 404, null, new byte[0]);
        } else {
            byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            StubServers.send(ex, 200, "application/json;charset=UTF-8", body);
        }
    }

    /** Splits "a=1&b=2" on & and then on the first =, and URL-decodes each value. */
    private static void parse(String data, Map<String, String> params) throws IOException {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (String pair : data.split("&")) {
            int eq = pair.indexOf('=');
            params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static JSONObject answer(String route, Map<String, String> p) throws IOException {
        switch (route) {
        case "api.app.example/valid/getPhoneCode.do":
            return phoneCode(val(p, "phone"));
        case "api.app.example/reg/regPhone.do":
            return register(p);
        case "api.app.example/login/login.do":
            return login(val(p, "phone"), val(p, "password"));
        case "api.app.example/login/quickLogin.do":
            return quickLogin(p);
        case "api.app.example/user/editUserName.do":
        case "api.fitapp.example/user/editSexAge.do":
        case "api.fitapp.example/user/editHeight.do":
        case "api.fitapp.example/user/editWeight.do":
        case "api.app.example/sport/loadSportTypes.do":
        case "api.app.example/user/editSportsType.do":
        case "api.teamapp.example/user/loadMyFriends.do":
        case "api.teamapp.example/user/searchUser.do":
        case "api.fitclub.example/oss/getOssTst.do":
            String phone = StubServers.<String>map("tickets").get(val(p, "ticket"));
            Map<String, String> user = phone == null ? null : StubServers.<Map<String, String>>map("users").get(phone);
            if (user == null) {
                return result("NOT_LOGIN", "请先登录", null);
            }
            return signedIn(route.substring(route.indexOf('/')), user, p);
        default:
            return null;
        }
    }

    private static JSONObject signedIn(String path, Map<String, String> user, Map<String, String> p) throws IOException {
        switch (path) {
        case "/user/editUserName.do":
            if (val(p, "name").isEmpty()) {
                return error("昵称不能为空");
            }
            user.put("name", val(p, "name"));
            return success(null);
        case "/user/editSexAge.do":
            return editNumbers(user, p, "sex", "age");
        case "/user/editHeight.do":
            return editNumbers(user, p, "height");
        case "/user/editWeight.do":
            return editNumbers(user, p, "weight");
        case "/sport/loadSportTypes.do":
            return success(sports());
        case "/user/editSportsType.do":
            return editTypes(user, val(p, "types"));
        case "/user/loadMyFriends.do":
            return friends(user, val(p, "currPage"));
        case "/user/searchUser.do":
            return success(others(user, val(p, "word")));
        default:
            return ossToken(user);
        }
    }

    private static JSONObject phoneCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return error("手机号码格式不正确");
        }
        String code = String.format("%06d", StubServers.RANDOM.nextInt(1000000));
        StubServers.<String>map("sms").put(phone, code);
        System.out.println("[sms] " + phone + ": 验证码 " + code);
        return success(null);
    }

    private static JSONObject register(Map<String, String> p) {
        String phone = val(p, "phone");
        String code = val(p, "code");
        if (!code.equals(StubServers.<String>map("sms").get(phone))) {
            return error("验证码错误");
        }
        Map<String, Map<String, String>> users = StubServers.map("users");
        if (users.containsKey(phone)) {
            return error("该手机号已注册");
        }
        if (val(p, "password").length() < 8) {
            return error("密码不能少于8位");
        }
        Map<String, String> user = newUser(phone, p);
        user.put("password", val(p, "password"));
        users.put(phone, user);
        StubServers.<String>map("sms").remove(phone, code);
        return ticketModel(user);
    }

    private static JSONObject login(String phone, String password) {
        Map<String, String> user = StubServers.<Map<String, String>>map("users").get(phone);
        if (user == null || !user.containsKey("password") || !password.equals(user.get("password"))) {
            return error("手机号或密码错误");
        }
        return ticketModel(user);
    }

    private static JSONObject quickLogin(Map<String, String> p) {
        String phone = val(p, "phone");
        String code = val(p, "code");
        if (!code.equals(StubServers.<String>map("sms").get(phone))) {
            return error("验证码错误");
        }
        Map<String, Map<String, String>> users = StubServers.map("users");
        Map<String, String> user = users.get(phone);
        if (user == null) {
            user = newUser(phone, p);
            users.put(phone, user);
        }
        StubServers.<String>map("sms").remove(phone, code);
        return ticketModel(user);
    }

    private static Map<String, String> newUser(String phone, Map<String, String> p) {
        Map<String, String> user = new ConcurrentHashMap<String, String>();
        user.put("phone", phone);
        user.put("ticket", hex(16));
        for (String name : new String[] {"equipId", "lat", "lng"}) {
            user.put(name, val(p, name));
        }
        StubServers.<String>map("tickets").put(user.get("ticket"), phone);
        return user;
    }

    private static JSONObject ticketModel(Map<String, String> user) {
        return success(new JSONObject().fluentPut("ticket", user.get("ticket")));
    }

    private static JSONObject editNumbers(Map<String, String> user, Map<String, String> p, String... names) {
        for (String name : names) {
            if (!val(p, name).matches("\\d+")) {
                return error(BAD_FORMAT);
            }
        }
        for (String name : names) {
            user.put(name, val(p, name));
        }
        return success(null);
    }

    private static JSONObject editTypes(Map<String, String> user, String types) throws IOException {
        Map<String, String> names = sportNames();
        for (String code : types.split(",", -1)) {
            if (!names.containsKey(code)) {
                return error("运动类型不正确");
            }
        }
        user.put("types", types);
        return success(null);
    }

    private static JSONObject friends(Map<String, String> user, String currPage) throws IOException {
        if (!currPage.matches("[1-9]\\d{0,8}")) {
            return error(BAD_FORMAT);
        }
        int page = Integer.parseInt(currPage);
        List<JSONObject> all = others(user, null);
        int from = (int) Math.min((long) (page - 1) * ROWS_PER_PAGE, all.size());
        return success(new JSONObject().fluentPut("rowsPerPage", ROWS_PER_PAGE).fluentPut("curPage", page)
                .fluentPut("list", new ArrayList<JSONObject>(all.subList(from, Math.min(from + ROWS_PER_PAGE, all.size())))));
    }

    /** Every named user but the caller, by phone number; with a word, only names containing it. */
    private static List<JSONObject> others(Map<String, String> caller, String word) throws IOException {
        Map<String, String> names = sportNames();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Map<String, String> user : new TreeMap<String, Map<String, String>>(StubServers.<Map<String, String>>map("users")).values()) {
            String name = user.get("name");
            if (user == caller || name == null || (word != null && !name.contains(word))) {
                continue;
            }
            StringBuilder sports = new StringBuilder();
            String types = user.get("types");
            for (String code : types == null ? new String[0] : types.split(",")) {
                sports.append(sports.length() == 0 ? "" : ",").append(names.get(code));
            }
            list.add(new JSONObject().fluentPut("name", name).fluentPut("pic", user.containsKey("pic") ? user.get("pic") : "")
                    .fluentPut("sports", sports.toString()));
        }
        return list;
    }

    private static JSONObject ossToken(Map<String, String> user) {
        String id = "STS." + hex(8);
        Map<String, String> credential = new ConcurrentHashMap<String, String>();
        credential.put("secret", hex(15));
        credential.put("securityToken", hex(32));
        credential.put("expiration", String.valueOf(System.currentTimeMillis() + 3600000L));
        credential.put("ticket", user.get("ticket"));
        StubServers.<Map<String, String>>map("credentials").put(id, credential);
        return success(new JSONObject().fluentPut("accessKeyId", id).fluentPut("accessKeySecret", credential.get("secret"))
                .fluentPut("securityToken", credential.get("securityToken"))
                .fluentPut("expirationLong", Long.parseLong(credential.get("expiration")))
                .fluentPut("filepath", "avatar/" + user.get("phone")));
    }

    private static JSONArray sports() throws IOException {
        byte[] data = Files.readAllBytes(Paths.get("stubs/server/sports.json"));
        return JSON.parseArray(new String(data, StandardCharsets.UTF_8));
    }

    private static Map<String, String> sportNames() throws IOException {
        Map<String, String> names = new HashMap<String, String>();
        for (Object sport : sports()) {
            names.put(((JSONObject) sport).getString("code"), ((JSONObject) sport).getString("cnName"));
        }
        return names;
    }

    private static String val(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    private static String hex(int bytes) {
        return String.format("%0" + (2 * bytes) + "x", new BigInteger(8 * bytes, StubServers.RANDOM));
    }

    private static JSONObject success(Object model) {
        return result("SUCCESS", "成功", model);
    }

    private static JSONObject error(String message) {
        return result("PARAM_ERROR", message, null);
    }

    private static JSONObject result(String code, String message, Object model) {
        return new JSONObject(true).fluentPut("resultCode", code).fluentPut("resultMsg", message).fluentPut("model", model);
    }
}
