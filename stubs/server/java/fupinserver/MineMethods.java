// Backend stand-in (stubs/server): methods of the 我的 tab: profile field, my messages, their detail, unread count and replies.
package fupinserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static fupinserver.FupinServer.reply;

final class MineMethods {
    private MineMethods() {
    }

    static void register(FupinServer s) {
        s.methods.put("com.official.userinfo", r -> {
            if (!"head_icon".equals(r.get("field_name"))) {
                return reply(1, "不能修改该项", null);
            }
            r.user.put("head_icon", r.get("field_value"));
            return reply(0, "修改成功", null);
        });
        s.methods.put("com.official.message.messagelist", r -> {
            int page = Math.max(1, Integer.parseInt(r.get("page")));
            return reply(0, "获取成功", mine(s, r.user).sorted(Comparator.comparing((JSONObject o) -> o.getString("not_addtime")).reversed())
                    .skip((page - 1) * 10L).limit(10).map(o -> {
                        JSONObject d = new JSONObject(true);
                        for (String k : new String[]{"send_id", "not_topic", "not_content", "not_addtime", "is_read"}) {
                            d.put(k, o.getString(k));
                        }
                        return d;
                    }).collect(Collectors.toList()));
        });
        s.methods.put("com.official.message.messagenum", r -> reply(0, "获取成功", mine(s, r.user).filter(o -> !"1".equals(o.getString("is_read"))).count()));
        s.methods.put("com.official.message.detail", r -> {
            JSONObject m = mine(s, r.user).filter(o -> r.get("send_id").equals(o.getString("send_id"))).findFirst().orElse(null);
            if (m == null) {
                return reply(1, "消息不存在", null);
            }
            m.put("is_read", "1");
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"send_id", "notice_id", "not_topic", "not_content", "not_addtime", "not_user_name"}) {
                d.put(k, m.getString(k));
            }
            d.put("reply", s.rows("message_replies").stream().filter(o -> m.getString("notice_id").equals(o.getString("notice_id"))
                    && r.user.getString("user_id").equals(o.getString("user_id"))).map(o -> {
                        JSONObject e = new JSONObject(true);
                        e.put("reply_content", o.getString("reply_content"));
                        e.put("reply_addtime", o.getString("reply_addtime"));
                        return e;
                    }).collect(Collectors.toList()));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.message.reply", r -> {
            if (mine(s, r.user).noneMatch(o -> r.get("notice_id").equals(o.getString("notice_id")))) {
                return reply(1, "消息不存在", null);
            }
            if (r.get("content").trim().isEmpty()) {
                return reply(1, "回复内容不能为空", null);
            }
            JSONObject o = new JSONObject(true);
            o.put("reply_id", s.nextId("message_replies", "reply_id"));
            o.put("notice_id", r.get("notice_id"));
            o.put("user_id", r.user.getString("user_id"));
            o.put("reply_content", r.get("content"));
            o.put("reply_addtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            s.rows("message_replies").add(o);
            return reply(0, "回复成功", null);
        });
    }

    /** The messages sent to the official. */
    private static Stream<JSONObject> mine(FupinServer s, JSONObject user) {
        return s.rows("messages").stream().filter(o -> user.getString("user_id").equals(o.getString("user_id")));
    }
}
