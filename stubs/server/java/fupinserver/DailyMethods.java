// Backend stand-in (stubs/server): methods of 日常工作: news add, edit, list, detail and comments, work logs and notices.
package fupinserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static fupinserver.FupinServer.reply;

final class DailyMethods {
    private DailyMethods() {
    }

    static void register(FupinServer s) {
        FupinServer.Handler saveNews = r -> {
            if (r.get("topic").isEmpty() || r.get("content").isEmpty()) {
                return reply(1, "请输入标题和内容", null);
            }
            boolean edit = r.get("method").endsWith("edit");
            JSONObject n = edit ? mine(s, "news", r).filter(o -> r.get("news_id").equals(o.getString("news_id"))).findFirst().orElse(null)
                    : record(s, "news", "news_id", r);
            if (n == null) {
                return reply(1, "资讯不存在", null);
            }
            n.put("news_name", r.get("topic"));
            n.put("news_content", r.get("content"));
            n.put("news_status", "2".equals(r.get("status")) ? "2" : "1");
            n.put("news_user_name", r.get("duty_user"));
            n.put("news_push_manage", r.get("push_manage"));
            n.put("news_push_villager", r.get("push_villager"));
            n.put("fileurl", r.get("fileurl"));
            return reply(0, edit ? "修改成功" : "发布成功", null);
        };
        s.methods.put("com.official.news.add", saveNews);
        s.methods.put("com.official.news.edit", saveNews);
        s.methods.put("com.official.news.index", r -> reply(0, "获取成功",
                page(mine(s, "news", r), "news_id", r).stream().map(n -> news(s, n)).collect(Collectors.toList())));
        s.methods.put("com.official.news.detail", r -> {
            JSONObject n = s.find("news", "news_id", r.get("news_id"));
            return n == null ? reply(1, "资讯不存在", null) : reply(0, "获取成功", news(s, n));
        });
        s.methods.put("com.official.news.commentlist", r -> reply(0, "获取成功",
                page(s.rows("news_comments").stream().filter(o -> r.get("news_id").equals(o.getString("news_id"))), "comment_id", r)));

        s.methods.put("com.official.log.add", r -> {
            if (r.get("log_topic").isEmpty() || r.get("log_content").isEmpty()) {
                return reply(1, "请输入标题和内容", null);
            }
            JSONObject l = record(s, "logs", "log_id", r);
            l.put("log_topic", r.get("log_topic"));
            l.put("log_content", r.get("log_content"));
            l.put("fileurl", r.get("fileurl"));
            return reply(0, "添加成功", null);
        });
        s.methods.put("com.official.log.list", r -> reply(0, "获取成功", page(mine(s, "logs", r), "log_id", r)));
        s.methods.put("com.official.log.detail", r -> {
            JSONObject l = myLog(s, r);
            if (l == null) {
                return reply(1, "日志不存在", null);
            }
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"log_id", "log_topic", "log_content", "log_addtime"}) {
                d.put(k, l.getString(k));
            }
            d.put("log_image", files(s, l, false));
            d.put("log_voice", files(s, l, true));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.log.del", r -> {
            JSONObject l = myLog(s, r);
            return l != null && s.rows("logs").remove(l) ? reply(0, "删除成功", null) : reply(1, "日志不存在", null);
        });

        s.methods.put("com.official.notice.add", r -> {
            if (r.get("not_topic").isEmpty() || r.get("not_content").isEmpty()) {
                return reply(1, "请输入标题和内容", null);
            }
            JSONObject n = record(s, "notices", "not_id", r);
            n.put("village_id", r.user.getString("village_id"));
            n.put("not_topic", r.get("not_topic"));
            n.put("not_content", r.get("not_content"));
            return reply(0, "发布成功", null);
        });
        s.methods.put("com.official.notice.index", r -> reply(0, "获取成功", page(s.rows("notices").stream()
                .filter(o -> r.user.getString("village_id").equals(o.getString("village_id"))), "not_id", r)));
    }

    /** A new row of the table, owned by the official and stamped with the time (key "<prefix>_addtime"). */
    private static JSONObject record(FupinServer s, String table, String key, FupinServer.Request r) {
        JSONObject o = new JSONObject(true);
        o.put(key, s.nextId(table, key));
        o.put("user_id", r.user.getString("user_id"));
        o.put(key.substring(0, key.indexOf('_')) + "_addtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.rows(table).add(o);
        return o;
    }

    private static Stream<JSONObject> mine(FupinServer s, String table, FupinServer.Request r) {
        return s.rows(table).stream().filter(o -> r.user.getString("user_id").equals(o.getString("user_id")));
    }

    private static JSONObject myLog(FupinServer s, FupinServer.Request r) {
        return mine(s, "logs", r).filter(o -> r.get("log_id").equals(o.getString("log_id"))).findFirst().orElse(null);
    }

    /** Page "page" of the rows, ten a page, newest (highest id) first. */
    private static List<JSONObject> page(Stream<JSONObject> rows, String key, FupinServer.Request r) {
        return rows.sorted(Comparator.comparingInt((JSONObject o) -> o.getIntValue(key)).reversed())
                .skip((Math.max(1, Integer.parseInt(r.get("page"))) - 1) * 10L).limit(10).collect(Collectors.toList());
    }

    private static JSONObject news(FupinServer s, JSONObject n) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"news_id", "news_name", "news_content", "news_status", "news_user_name",
                "news_push_manage", "news_push_villager", "news_addtime"}) {
            d.put(k, n.getString(k));
        }
        d.put("news_status_name", "1".equals(n.getString("news_status")) ? "进行中" : "已完成");
        d.put("news_thumb", files(s, n, false));
        return d;
    }

    /** The uploaded files named by the row's comma-separated "fileurl" ids: the voice notes (.amr) or the pictures. */
    private static List<JSONObject> files(FupinServer s, JSONObject row, boolean voice) {
        return Arrays.stream(Objects.toString(row.getString("fileurl"), "").split(","))
                .map(id -> s.find("files", "file_id", id))
                .filter(f -> f != null && f.getString("file_name").endsWith(".amr") == voice)
                .map(f -> {
                    JSONObject o = new JSONObject(true);
                    o.put("file_id", f.getString("file_id"));
                    o.put("file_url", f.getString("file_url"));
                    return o;
                }).collect(Collectors.toList());
    }
}
