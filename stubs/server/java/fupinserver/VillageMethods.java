// Backend stand-in (stubs/server): village affairs: summary, households with their families and help records, villagers' feedback.
package fupinserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static fupinserver.FupinServer.reply;

final class VillageMethods {
    /** Rows per page of every list here. */
    private static final int PAGE = 10;
    /** recogniser.edit's fields and the household keys they are kept under. */
    private static final String[][] EDIT = {{"mobile", "recogniser_mobile"}, {"address", "recogniser_address"},
            {"income", "recogniser_income"}, {"income_source", "income_source"}, {"year_subsidy_money", "recogniser_subsidy_money"},
            {"from_poverty_money", "recogniser_poverty_money"}, {"live_condition", "live_condition"}, {"help_man", "recogniser_help_man"},
            {"help_man_mobile", "recogniser_help_man_mobile"}, {"help_plan", "recogniser_help_plan"}};

    private VillageMethods() {
    }

    static void register(FupinServer s) {
        s.methods.put("com.official.summary", r -> {
            String village = r.user.getString("village_id");
            JSONObject d = (JSONObject) s.find("villages", "village_id", village).clone();
            List<JSONObject> projects = s.rows("projects").stream().filter(p -> village.equals(p.getString("village_id"))).collect(Collectors.toList());
            d.put("recogniser_count", households(s, r).count());
            d.put("project_count", projects.size());
            d.put("money", String.format("%.2f万元", projects.stream().mapToDouble(p -> p.getDoubleValue("money")).sum() / 10000));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.recogniser.type", r -> reply(0, "获取成功", s.rows("recogniser_types")));
        s.methods.put("com.official.recogniser.list", r -> page(r, households(s, r)
                .filter(o -> r.get("recogniser_type").isEmpty() || r.get("recogniser_type").equals(o.getString("recogniser_type")))
                .filter(o -> o.getString("recogniser_name").contains(r.get("keywords")))));
        s.methods.put("com.official.recogniser.detail", r -> {
            JSONObject h = household(s, r, r.get("recogniser_id"));
            if (h == null) {
                return reply(1, "贫困户不存在", null);
            }
            JSONObject d = (JSONObject) h.clone();
            d.put("recogniser_income_source", options(s, "income_sources", "income", h.getString("income_source")));
            d.put("recogniser_live_condition", options(s, "live_conditions", "live_condition", h.getString("live_condition")));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.recogniser.edit", r -> {
            JSONObject h = household(s, r, r.get("recogniser_id"));
            if (h == null) {
                return reply(1, "贫困户不存在", null);
            }
            if (!r.get("mobile").matches("1\\d{10}")) {
                return reply(1, "请输入正确的手机号", null);
            }
            for (String[] k : EDIT) {
                h.put(k[1], r.get(k[0]));
            }
            return reply(0, "保存成功", null);
        });
        s.methods.put("com.official.recogniser.family", r -> household(s, r, r.get("recogniser_id")) == null
                ? reply(1, "贫困户不存在", null) : reply(0, "获取成功", family(s, r.get("recogniser_id"))));
        s.methods.put("com.official.recogniser.helpfamily", r -> household(s, r, r.get("recogniser_id")) == null
                ? reply(1, "贫困户不存在", null) : reply(0, "获取成功", family(s, r.get("recogniser_id")).stream().map(f -> {
                    JSONObject o = new JSONObject(true);
                    o.put("uid", f.getString("family_id"));
                    o.put("uname", f.getString("family_name"));
                    return o;
                }).collect(Collectors.toList())));
        s.methods.put("com.official.recogniser.editfamily", r -> {
            JSONObject f = s.find("families", "family_id", r.get("family_id"));
            if (f == null || household(s, r, f.getString("recogniser_id")) == null) {
                return reply(1, "家庭成员不存在", null);
            }
            if (r.get("family_name").isEmpty()) {
                return reply(1, "请输入姓名", null);
            }
            for (String k : new String[]{"family_name", "family_relationship", "family_age", "family_health"}) {
                f.put(k, r.get(k));
            }
            return reply(0, "保存成功", null);
        });

        s.methods.put("com.official.recogniser.typecount", r -> {
            if (household(s, r, r.get("recogniser_id")) == null) {
                return reply(1, "贫困户不存在", null);
            }
            return reply(0, "获取成功", helpTypes(s, r).stream().map(t -> {
                JSONObject o = (JSONObject) t.clone();
                o.put("type_count", helps(s, r.get("recogniser_id")).filter(h -> t.getString("type_name").equals(h.getString("help_type_name"))).count());
                return o;
            }).collect(Collectors.toList()));
        });
        s.methods.put("com.official.recogniser.helplist", r -> {
            if (household(s, r, r.get("recogniser_id")) == null) {
                return reply(1, "贫困户不存在", null);
            }
            JSONObject type = type(s, r, "type_id", r.get("help_type"));
            return page(r, helps(s, r.get("recogniser_id")).filter(h -> type == null || type.getString("type_name").equals(h.getString("help_type_name")))
                    .sorted(Comparator.comparing((JSONObject h) -> h.getString("help_addtime")).thenComparing(h -> h.getIntValue("help_id")).reversed()));
        });
        s.methods.put("com.official.recogniser.helpdetail", r -> {
            JSONObject h = help(s, r);
            if (h == null) {
                return reply(1, "帮扶记录不存在", null);
            }
            JSONObject d = (JSONObject) h.clone();
            d.put("help_type", type(s, r, "type_name", h.getString("help_type_name")).getString("type_id"));
            d.put("help_family_name", s.find("families", "family_id", h.getString("help_family")).getString("family_name"));
            d.put("help_image", files(s, h, "help_files"));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.recogniser.help", r -> {
            if (household(s, r, r.get("recogniser_id")) == null) {
                return reply(1, "贫困户不存在", null);
            }
            JSONObject h = new JSONObject(true);
            h.put("help_id", s.nextId("helps", "help_id"));
            h.put("recogniser_id", r.get("recogniser_id"));
            h.put("user_id", r.user.getString("user_id"));
            h.put("help_addtime", LocalDate.now().toString());
            JSONObject out = fill(s, r, h);
            if (out.getIntValue("errorcode") == 0) {
                s.rows("helps").add(h);
            }
            return out;
        });
        s.methods.put("com.official.recogniser.helpedit", r -> {
            JSONObject h = help(s, r);
            return h == null ? reply(1, "帮扶记录不存在", null) : fill(s, r, h);
        });
        s.methods.put("com.official.recogniser.delhelp", r -> {
            JSONObject h = help(s, r);
            if (h == null) {
                return reply(1, "帮扶记录不存在", null);
            }
            s.rows("helps").remove(h);
            return reply(0, "删除成功", null);
        });

        s.methods.put("com.official.appeal.index", r -> page(r, s.rows("appeals").stream()
                .filter(a -> r.user.getString("village_id").equals(a.getString("village_id")))
                .filter(a -> r.get("status").isEmpty() || r.get("status").equals(a.getString("appeal_is_answer")))
                .sorted(Comparator.comparing((JSONObject a) -> a.getString("appeal_addtime")).reversed())));
        s.methods.put("com.official.appeal.detail", r -> {
            JSONObject a = appeal(s, r);
            if (a == null) {
                return reply(1, "反馈不存在", null);
            }
            JSONObject d = (JSONObject) a.clone();
            d.put("appeal_thumb", files(s, a, "thumb"));
            d.put("appeal_voice", files(s, a, "voice").stream().map(f -> {
                JSONObject o = (JSONObject) f.clone();
                o.put("voice_length", a.getString("voice_length"));
                return o;
            }).collect(Collectors.toList()));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.appeal.edit", r -> {
            JSONObject a = appeal(s, r);
            if (a == null) {
                return reply(1, "反馈不存在", null);
            }
            if (r.get("appeal_answer").isEmpty()) {
                return reply(1, "请输入处理意见", null);
            }
            for (String k : new String[]{"appeal_dept", "appeal_result", "appeal_answer"}) {
                a.put(k, r.get(k));
            }
            a.put("appeal_is_answer", "1");
            a.put("appeal_status_name", "已回复");
            return reply(0, "回复成功", null);
        });
    }

    private static JSONObject page(FupinServer.Request r, Stream<JSONObject> rows) {
        int page = Integer.parseInt(r.get("page"));
        return reply(0, "获取成功", rows.skip((page - 1L) * PAGE).limit(PAGE).collect(Collectors.toList()));
    }

    /** The households of the official's village. */
    private static Stream<JSONObject> households(FupinServer s, FupinServer.Request r) {
        return s.rows("recognisers").stream().filter(o -> r.user.getString("village_id").equals(o.getString("village_id")));
    }

    private static JSONObject household(FupinServer s, FupinServer.Request r, String id) {
        return households(s, r).filter(o -> id.equals(o.getString("recogniser_id"))).findFirst().orElse(null);
    }

    /** The choices of a table, prefix_selected being 1 for those among the comma-separated ids. */
    private static List<JSONObject> options(FupinServer s, String table, String prefix, String ids) {
        List<String> chosen = Arrays.asList(ids.split(","));
        return s.rows(table).stream().map(o -> {
            JSONObject c = (JSONObject) o.clone();
            c.put(prefix + "_selected", chosen.contains(o.getString(prefix + "_id")) ? 1 : 0);
            return c;
        }).collect(Collectors.toList());
    }

    private static List<JSONObject> family(FupinServer s, String recogniser) {
        return s.rows("families").stream().filter(f -> recogniser.equals(f.getString("recogniser_id"))).collect(Collectors.toList());
    }

    private static Stream<JSONObject> helps(FupinServer s, String recogniser) {
        return s.rows("helps").stream().filter(h -> recogniser.equals(h.getString("recogniser_id")));
    }

    /** The help record of help_id, when its household is in the official's village. */
    private static JSONObject help(FupinServer s, FupinServer.Request r) {
        JSONObject h = s.find("helps", "help_id", r.get("help_id"));
        return h == null || household(s, r, h.getString("recogniser_id")) == null ? null : h;
    }

    private static JSONObject appeal(FupinServer s, FupinServer.Request r) {
        JSONObject a = s.find("appeals", "appeal_id", r.get("appeal_id"));
        return a == null || !r.user.getString("village_id").equals(a.getString("village_id")) ? null : a;
    }

    /** The help types, as recogniser.helptype lists them; records keep the type's name. */
    @SuppressWarnings("unchecked")
    private static List<JSONObject> helpTypes(FupinServer s, FupinServer.Request r) throws java.io.IOException {
        return (List<JSONObject>) (List<?>) s.methods.get("com.official.recogniser.helptype").handle(r).getJSONArray("data");
    }

    /** The help type whose key (type_id or type_name) is value, or null. */
    private static JSONObject type(FupinServer s, FupinServer.Request r, String key, String value) throws java.io.IOException {
        return helpTypes(s, r).stream().filter(t -> value.equals(t.getString(key))).findFirst().orElse(null);
    }

    /** Sets a help record's fields from the form of recogniser.help or helpedit. */
    private static JSONObject fill(FupinServer s, FupinServer.Request r, JSONObject h) throws java.io.IOException {
        JSONObject type = type(s, r, "type_id", r.get("help_type"));
        JSONObject member = s.find("families", "family_id", r.get("help_fmily"));
        if (type == null) {
            return reply(1, "请选择帮扶类型", null);
        }
        if (member == null || !h.getString("recogniser_id").equals(member.getString("recogniser_id"))) {
            return reply(1, "请选择帮扶对象", null);
        }
        if (r.get("help_content").isEmpty()) {
            return reply(1, "请输入帮扶内容", null);
        }
        h.put("help_type_name", type.getString("type_name"));
        h.put("help_family", member.getString("family_id"));
        h.put("help_content", r.get("help_content"));
        h.put("help_files", r.get("fileurl"));
        return reply(0, "保存成功", null);
    }

    /** The stored files whose ids the row keeps comma-separated under key, as {file_id, file_url}. */
    private static List<JSONObject> files(FupinServer s, JSONObject row, String key) {
        return Arrays.stream(String.valueOf(row.getOrDefault(key, "")).split(",")).map(id -> s.find("files", "file_id", id)).filter(f -> f != null).map(f -> {
            JSONObject o = new JSONObject(true);
            o.put("file_id", f.getString("file_id"));
            o.put("file_url", f.getString("file_url"));
            return o;
        }).collect(Collectors.toList());
    }
}
