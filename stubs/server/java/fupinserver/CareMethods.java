// Backend stand-in (stubs/server): methods of the 关爱 tab: needs (list, detail, add, edit, rating), their help records, help types and departments.
package fupinserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static fupinserver.FupinServer.reply;

final class CareMethods {
    private static final int PAGE = 5;

    private CareMethods() {
    }

    static void register(FupinServer s) {
        s.methods.put("com.official.recogniser.helptype", r -> reply(0, "获取成功", s.rows("help_types")));
        s.methods.put("com.official.assist.department", r -> reply(0, "获取成功", s.rows("departments")));

        // Needs of the helper in recogniser_id; type -2 is every status, 1 (待审核) takes in 2 as well.
        s.methods.put("com.official.assist.index", r -> {
            String t = r.get("type");
            return reply(0, "获取成功", page(r, s.rows("assists").stream().filter(a -> a.getString("person").equals(r.get("recogniser_id"))
                    && (t.equals("-2") || t.equals(a.getString("status")) || t.equals("1") && a.getString("status").equals("2"))).map(a -> {
                        JSONObject d = pick(s, a, "id", "content", "addtime", "status");
                        d.put("help_type", s.find("help_types", "type_id", a.getString("help_type")).getString("type_name"));
                        d.put("member", a.getString("help_name"));
                        return d;
                    })));
        });
        s.methods.put("com.official.assist.info", r -> {
            JSONObject a = s.find("assists", "id", r.get("assist_id"));
            if (a == null) {
                return reply(1, "需求不存在", null);
            }
            JSONObject d = pick(s, a, "id", "help_type", "department", "help_name", "age", "content", "status", "addtime", "assist_rate", "info_list");
            d.put("help_type_name", s.find("help_types", "type_id", a.getString("help_type")).getString("type_name"));
            d.put("department_name", s.find("departments", "id", a.getString("department")).getString("title"));
            d.put("member", a.getString("help_name"));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.assist.add", r -> {
            JSONObject a = new JSONObject(true);
            a.put("id", s.nextId("assists", "id"));
            a.put("person", r.get("person"));
            a.put("thumb", "");
            a.put("addtime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            a.put("assist_rate", "");
            a.put("info_list", new JSONArray());
            JSONObject out = save(s, r, a, "提交成功");
            if (out.getIntValue("errorcode") == 0) {
                s.rows("assists").add(a);
            }
            return out;
        });
        s.methods.put("com.official.assist.edit", r -> {
            JSONObject a = s.find("assists", "id", r.get("id"));
            return a == null || !"-1".equals(a.getString("status")) ? reply(1, "只有已驳回的需求可以修改", null) : save(s, r, a, "修改成功");
        });
        // Only a need waiting for its rating (4) can be rated; it is then done (5).
        s.methods.put("com.official.assist.rate", r -> {
            JSONObject a = s.find("assists", "id", r.get("id"));
            String level = switch (r.get("type")) {
                case "1" -> "满意";
                case "2" -> "基本满意";
                case "3" -> "不满意";
                default -> null;
            };
            if (a == null || !"4".equals(a.getString("status")) || level == null) {
                return reply(1, "该需求当前不能评价", null);
            }
            a.put("status", "5");
            a.put("assist_rate", level + "：" + r.get("content"));
            return reply(0, "评价成功", null);
        });

        s.methods.put("com.official.assist.helplist", r -> reply(0, "获取成功", page(r, s.rows("assist_helps").stream()
                .filter(h -> r.get("assist_id").equals(h.getString("assist_id"))).map(h -> pick(s, h, "id", "title", "content", "addtime")))));
        s.methods.put("com.official.assist.helpinfo", r -> {
            JSONObject h = s.find("assist_helps", "id", r.get("help_info_id"));
            return h == null ? reply(1, "帮扶记录不存在", null) : reply(0, "获取成功", pick(s, h, "id", "title", "content", "addtime"));
        });
    }

    /** Sets the form's fields on the need and sends it (back) to review; an empty thumb keeps the pictures it has. */
    private static JSONObject save(FupinServer s, FupinServer.Request r, JSONObject a, String done) {
        if (s.find("help_types", "type_id", r.get("help_type")) == null || s.find("departments", "id", r.get("department")) == null) {
            return reply(1, "请选择帮扶类型和所属部门", null);
        }
        for (String k : new String[]{"help_type", "department", "help_name", "age", "content"}) {
            a.put(k, r.get(k));
        }
        if (!r.get("thumb").isEmpty()) {
            a.put("thumb", r.get("thumb"));
        }
        a.put("status", "1");
        return reply(0, done, null);
    }

    /** The given keys of a row, with its pictures (the uploaded files named in "thumb") as id and path. */
    private static JSONObject pick(FupinServer s, JSONObject o, String... keys) {
        JSONObject d = new JSONObject(true);
        for (String k : keys) {
            d.put(k, o.get(k));
        }
        d.put("thumb", Arrays.stream(o.getString("thumb").split(",")).map(id -> s.find("files", "file_id", id)).filter(Objects::nonNull).map(f -> {
            JSONObject t = new JSONObject(true);
            t.put("id", f.getString("file_id"));
            t.put("path", f.getString("file_url"));
            return t;
        }).collect(Collectors.toList()));
        return d;
    }

    /** One page of rows, newest (highest id) first. */
    private static List<JSONObject> page(FupinServer.Request r, Stream<JSONObject> rows) {
        int page = Math.max(1, Integer.parseInt(r.get("page")));
        return rows.sorted(Comparator.comparingInt(o -> -o.getIntValue("id"))).skip((page - 1L) * PAGE).limit(PAGE).collect(Collectors.toList());
    }
}
