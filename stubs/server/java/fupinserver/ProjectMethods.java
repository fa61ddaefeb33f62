// Backend stand-in (stubs/server): methods of projects (list, types, add, edit, detail, money, finish, progress), comments and policy articles.
package fupinserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static fupinserver.FupinServer.reply;

final class ProjectMethods {
    private ProjectMethods() {
    }

    static void register(FupinServer s) {
        s.methods.put("com.official.project.type", r -> reply(0, "获取成功", s.rows("project_types")));
        s.methods.put("com.official.project.index", r -> {
            List<JSONObject> all = s.rows("projects").stream()
                    .filter(p -> p.getString("village_id").equals(r.user.getString("village_id"))).collect(Collectors.toList());
            JSONObject count = new JSONObject(true);
            count.put("over", String.valueOf(all.stream().filter(p -> "2".equals(p.getString("project_status"))).count()));
            count.put("carry", String.valueOf(all.stream().filter(p -> "1".equals(p.getString("project_status"))).count()));
            count.put("money", all.stream().map(p -> new BigDecimal(p.getString("money"))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
            String type = r.get("type_id");
            JSONObject d = new JSONObject(true);
            d.put("project_count", count);
            d.put("project", page(r, all.stream().filter(p -> type.isEmpty() || type.equals("-1") || type.equals(p.getString("type_id")))
                    .sorted(newest("project_id")).map(p -> project(s, p))));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.project.add", r -> {
            String error = check(s, r);
            if (error != null) {
                return reply(1, error, null);
            }
            JSONObject p = new JSONObject(true);
            p.put("project_id", s.nextId("projects", "project_id"));
            p.put("village_id", r.user.getString("village_id"));
            p.put("user_id", r.user.getString("user_id"));
            p.put("project_status", "1");
            p.put("project_addtime", LocalDate.now().toString());
            p.put("money_use", "0");
            s.rows("projects").add(fill(p, r));
            return reply(0, "项目添加成功", null);
        });
        s.methods.put("com.official.project.edit", r -> {
            JSONObject p = own(s, r, r.get("project_id"));
            String error = p == null ? "项目不存在" : check(s, r);
            if (error != null) {
                return reply(1, error, null);
            }
            fill(p, r);
            return reply(0, "项目修改成功", null);
        });
        s.methods.put("com.official.project.detail", r -> {
            JSONObject p = own(s, r, r.get("project_id"));
            if (p == null) {
                return reply(1, "项目不存在", null);
            }
            JSONObject d = project(s, p);
            d.put("project_item", page(r, s.rows("project_items").stream().filter(i -> i.getString("project_id").equals(p.getString("project_id")))
                    .sorted(newest("item_id")).map(i -> {
                        JSONObject o = new JSONObject(true);
                        o.put("item_id", i.getString("item_id"));
                        o.put("item_content", i.getString("item_content"));
                        o.put("item_addtime", i.getString("item_addtime"));
                        o.put("item_image", files(s, i.getString("images")));
                        return o;
                    })));
            return reply(0, "获取成功", d);
        });
        s.methods.put("com.official.project.updatemoney", r -> {
            JSONObject p = own(s, r, r.get("project_id"));
            if (p == null) {
                return reply(1, "项目不存在", null);
            }
            if (!number(r.get("money")) || !number(r.get("money_use"))) {
                return reply(1, "请输入正确的金额", null);
            }
            if (new BigDecimal(r.get("money_use")).compareTo(new BigDecimal(r.get("money"))) > 0) {
                return reply(1, "已用资金不能大于项目资金", null);
            }
            p.put("money", r.get("money"));
            p.put("money_use", r.get("money_use"));
            return reply(0, "资金修改成功", null);
        });
        s.methods.put("com.official.project.over", r -> {
            JSONObject p = own(s, r, r.get("project_id"));
            if (p == null || "2".equals(p.getString("project_status"))) {
                return reply(1, p == null ? "项目不存在" : "项目已完结", null);
            }
            p.put("project_status", "2");
            return reply(0, "项目已完结", null);
        });
        s.methods.put("com.official.project.update", r -> {
            if (own(s, r, r.get("project_id")) == null) {
                return reply(1, "项目不存在", null);
            }
            if (r.get("content").trim().isEmpty()) {
                return reply(1, "请输入进度内容", null);
            }
            JSONObject i = new JSONObject(true);
            i.put("item_id", s.nextId("project_items", "item_id"));
            i.put("project_id", r.get("project_id"));
            i.put("item_content", r.get("content"));
            i.put("item_addtime", now());
            i.put("images", r.get("fileurl"));
            s.rows("project_items").add(i);
            return reply(0, "进度添加成功", null);
        });
        s.methods.put("com.official.project.del", r -> {
            JSONObject p = own(s, r, r.get("project_id"));
            if (p == null) {
                return reply(1, "项目不存在", null);
            }
            s.rows("projects").remove(p);
            s.rows("project_items").removeIf(i -> i.getString("project_id").equals(p.getString("project_id")));
            return reply(0, "删除成功", null);
        });
        s.methods.put("com.official.project.delprojectitem", r -> {
            JSONObject i = s.find("project_items", "item_id", r.get("item_id"));
            if (i == null || own(s, r, i.getString("project_id")) == null) {
                return reply(1, "进度不存在", null);
            }
            s.rows("project_items").remove(i);
            return reply(0, "删除成功", null);
        });

        s.methods.put("com.official.comment.list", r -> reply(0, "获取成功", page(r, s.rows("comments").stream()
                .filter(c -> c.getString("comment_type").equals(r.get("comment_type")) && c.getString("ext_id").equals(r.get("ext_id"))
                        && "0".equals(c.getString("parent_id")))
                .sorted(newest("comment_id")).map(c -> {
                    JSONObject o = comment(c);
                    o.put("comment_reply", s.rows("comments").stream().filter(a -> c.getString("comment_id").equals(a.getString("parent_id")))
                            .map(ProjectMethods::comment).collect(Collectors.toList()));
                    return o;
                }))));
        s.methods.put("com.official.comment.add", r -> {
            String parent = r.get("comment_id").isEmpty() ? "0" : r.get("comment_id");
            if (!parent.equals("0") && s.find("comments", "comment_id", parent) == null) {
                return reply(1, "评论不存在", null);
            }
            if (r.get("content").trim().isEmpty()) {
                return reply(1, "请输入评论内容", null);
            }
            JSONObject c = new JSONObject(true);
            c.put("comment_id", s.nextId("comments", "comment_id"));
            c.put("comment_type", r.get("comment_type"));
            c.put("ext_id", r.get("ext_id"));
            c.put("parent_id", parent);
            c.put("user_id", r.user.getString("user_id"));
            c.put("comment_user_name", r.user.getString("username"));
            c.put("comment_content", r.get("content"));
            c.put("comment_addtime", now());
            s.rows("comments").add(c);
            return reply(0, parent.equals("0") ? "评论成功" : "回复成功", null);
        });

        s.methods.put("com.official.article.list", r -> reply(0, "获取成功", page(r, s.rows("articles").stream()
                .filter(a -> a.getString("type").equals(r.get("type"))).sorted(newest("article_id")).map(ProjectMethods::article))));
        s.methods.put("com.official.article.detail", r -> {
            JSONObject a = s.find("articles", "article_id", r.get("article_id"));
            return a == null ? reply(1, "文章不存在", null) : reply(0, "获取成功", article(a));
        });
    }

    /** The project with that id if it is of the official's village, else null. */
    private static JSONObject own(FupinServer s, FupinServer.Request r, String id) {
        JSONObject p = s.find("projects", "project_id", id);
        return p != null && p.getString("village_id").equals(r.user.getString("village_id")) ? p : null;
    }

    /** The form of project.add and project.edit: null when it can be saved, else why not. */
    private static String check(FupinServer s, FupinServer.Request r) {
        if (r.get("topic").trim().isEmpty()) {
            return "请输入项目名称";
        }
        if (s.find("project_types", "type_id", r.get("type_id")) == null) {
            return "请选择项目类型";
        }
        return number(r.get("money")) && r.get("help_count").matches("\\d+") ? null : "请输入正确的帮扶户数和资金";
    }

    private static JSONObject fill(JSONObject p, FupinServer.Request r) {
        p.put("project_name", r.get("topic"));
        p.put("project_desc", r.get("desc"));
        p.put("type_id", r.get("type_id"));
        p.put("help_count", r.get("help_count"));
        p.put("duty_user", r.get("duty_user"));
        p.put("money", r.get("money"));
        p.put("images", r.get("fileurl"));
        return p;
    }

    private static JSONObject project(FupinServer s, JSONObject p) {
        List<JSONObject> images = files(s, p.getString("images"));
        JSONObject o = new JSONObject(true);
        o.put("project_id", p.getString("project_id"));
        o.put("project_name", p.getString("project_name"));
        o.put("project_desc", p.getString("project_desc"));
        o.put("project_type_id", p.getString("type_id"));
        o.put("project_type_name", s.find("project_types", "type_id", p.getString("type_id")).getString("type_name"));
        o.put("project_user_name", p.getString("duty_user"));
        o.put("project_village_name", s.find("officials", "village_id", p.getString("village_id")).getString("village_name"));
        o.put("project_help_count", p.getString("help_count"));
        o.put("project_money", p.getString("money"));
        o.put("project_money_use", p.getString("money_use"));
        o.put("project_status", p.getString("project_status"));
        o.put("project_status_name", "2".equals(p.getString("project_status")) ? "已完结" : "进行中");
        o.put("project_addtime", p.getString("project_addtime"));
        o.put("project_thumb", images.isEmpty() ? "" : images.get(0).getString("file_url"));
        o.put("project_image", images);
        return o;
    }

    /** The uploaded files named by a comma-separated list of file ids. */
    private static List<JSONObject> files(FupinServer s, String ids) {
        return Arrays.stream(String.valueOf(ids).split(",")).map(id -> s.find("files", "file_id", id)).filter(Objects::nonNull).map(f -> {
            JSONObject o = new JSONObject(true);
            o.put("file_id", f.getString("file_id"));
            o.put("file_url", f.getString("file_url"));
            return o;
        }).collect(Collectors.toList());
    }

    private static JSONObject comment(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"comment_id", "comment_user_name", "comment_content", "comment_addtime"}) {
            o.put(k, c.getString(k));
        }
        return o;
    }

    private static JSONObject article(JSONObject a) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"article_id", "article_topic", "article_content", "article_addtime"}) {
            o.put(k, a.getString(k));
        }
        return o;
    }

    /** Page "page" (from 1) of ten rows. */
    private static List<JSONObject> page(FupinServer.Request r, Stream<JSONObject> rows) {
        int page = r.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.get("page"))) : 1;
        return rows.skip((page - 1) * 10L).limit(10).collect(Collectors.toList());
    }

    private static Comparator<JSONObject> newest(String key) {
        return Comparator.comparingInt((JSONObject o) -> o.getIntValue(key)).reversed();
    }

    private static boolean number(String v) {
        return v.matches("\\d+(\\.\\d{1,2})?");
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }
}
