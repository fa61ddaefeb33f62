// Backend stand-in (stubs/server): methods of login, version, home counts, sign-in, SMS code, passwords and uploads.
package fupinserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static fupinserver.FupinServer.reply;

final class StartMethods {
    private StartMethods() {
    }

    static void register(FupinServer s) {
        Map<String, String> codes = new HashMap<>();
        Random random = new Random();
        s.open.addAll(List.of("com.official.login", "com.official.version", "com.official.code", "com.official.forgetpassword"));

        s.methods.put("com.official.login", r -> {
            JSONObject u = s.find("officials", "mobile", r.get("mobile"));
            if (u == null || !u.getString("password").equals(r.get("password"))) {
                return reply(1, "手机号或密码错误", null);
            }
            String uuid = UUID.randomUUID().toString().replace("-", "");
            s.sessions.put(uuid, u);
            u.put("coord", r.get("coord"));
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"username", "head_icon", "user_type", "help_user_id", "village_name", "push_tag"}) {
                d.put(k, u.getString(k));
            }
            d.put("uuid", uuid);
            d.put("is_sign", today().equals(u.getString("sign_date")) ? "1" : "0");
            return reply(0, "登录成功", d);
        });
        s.methods.put("com.official.logout", r -> {
            s.sessions.remove(r.get("uuid"));
            return reply(0, "退出成功", null);
        });
        s.methods.put("com.official.version", r -> reply(0, "获取成功", s.db.getJSONObject("version")));

        s.methods.put("com.official.index", r -> {
            String village = r.user.getString("village_id");
            List<JSONObject> projects = s.rows("projects").stream().filter(p -> village.equals(p.getString("village_id"))).collect(Collectors.toList());
            Set<String> households = s.rows("recognisers").stream().filter(o -> village.equals(o.getString("village_id")))
                    .map(o -> o.getString("recogniser_id")).collect(Collectors.toSet());
            JSONObject d = new JSONObject(true);
            d.put("over_project_count", projects.stream().filter(p -> "2".equals(p.getString("project_status"))).count());
            d.put("carry_project_count", projects.stream().filter(p -> "1".equals(p.getString("project_status"))).count());
            d.put("work_log_count", s.rows("logs").stream().filter(o -> r.user.getString("user_id").equals(o.getString("user_id"))).count());
            d.put("recoginser_count", households.size());
            d.put("help_count", s.rows("helps").stream().filter(o -> households.contains(o.getString("recogniser_id"))).count());
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.sign.sign", r -> {
            if (today().equals(r.user.getString("sign_date"))) {
                return reply(1, "今天已经签到过了", null);
            }
            r.user.put("sign_date", today());
            r.user.put("sign_coord", r.get("coord"));
            return reply(0, "签到成功", null);
        });

        s.methods.put("com.official.code", r -> {
            String mobile = r.get("mobile");
            if (s.find("officials", "mobile", mobile) == null) {
                return reply(1, "该手机号未注册", null);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            s.log("SMS to " + mobile + ": code " + code);
            return reply(0, "验证码已发送", null);
        });
        FupinServer.Handler reset = r -> {
            String mobile = r.get("mobile");
            if (r.get("code").isEmpty() || !r.get("code").equals(codes.get(mobile))) {
                return reply(1, "验证码错误", null);
            }
            if (r.get("new_password").isEmpty()) {
                return reply(1, "新密码不能为空", null);
            }
            codes.remove(mobile);
            s.find("officials", "mobile", mobile).put("password", r.get("new_password"));
            return reply(0, "密码修改成功，请重新登录", null);
        };
        s.methods.put("com.official.forgetpassword", reset);
        s.methods.put("com.official.updatepassword", r -> {
            if (!r.fields.containsKey("old_password")) {
                // PasswordActivity's form: mobile, code, new_password, for the signed-in official only.
                return r.get("mobile").equals(r.user.getString("mobile")) ? reset.handle(r) : reply(1, "手机号与当前账号不符", null);
            }
            if (!r.get("old_password").equals(r.user.getString("password"))) {
                return reply(1, "原密码错误", null);
            }
            if (r.get("new_password").isEmpty() || !r.get("new_password").equals(r.get("new_password_again"))) {
                return reply(1, "两次输入的新密码不一致", null);
            }
            r.user.put("password", r.get("new_password"));
            return reply(0, "密码修改成功", null);
        });

        s.methods.put("com.official.upload", r -> r.files.isEmpty() ? reply(1, "请选择要上传的文件", null)
                : reply(0, "上传成功", r.files.stream().map(f -> {
                    JSONObject o = new JSONObject(true);
                    o.put("file_id", f.getString("file_id"));
                    o.put("file_url", f.getString("file_url"));
                    return o;
                }).collect(Collectors.toList())));
        s.methods.put("com.official.uploadmore", r -> {
            if (r.files.isEmpty()) {
                return reply(1, "请选择要上传的文件", null);
            }
            JSONObject d = new JSONObject(true);
            d.put("thumb_id", r.files.stream().map(f -> f.getString("file_id")).collect(Collectors.joining(",")));
            d.put("thumb_url", r.files.stream().map(f -> f.getString("file_url")).collect(Collectors.joining(",")));
            return reply(0, "上传成功", d);
        });
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
