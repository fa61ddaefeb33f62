/*
 * Tests the project screens (list, delete, paging, add, edit, detail with money, finishing,
 * progress and comments) and the policy list and article. Each test logs in first and then opens a
 * screen directly with an optional "PID" extra, or follows the intents a screen starts. Pickers
 * and sub-screen results are passed back through Robolectric's shadows. Some tests first change
 * the server's rows or its address to set up paging, empty lists or failures. The assertions
 * compare row texts, toasts and the server's stored fields.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.fupin_dy.personalenter.activity.ItemAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.ItemInfoActivity;
import com.pelvolin.fupin_dy.personalenter.activity.PartyInfoActivity;
import com.pelvolin.fupin_dy.personalenter.activity.PartyListActivity;
import com.pelvolin.fupin_dy.personalenter.activity.common.UploadeImage;
import com.pelvolin.fupin_dy.personalenter.fragment.ContentFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Projects (list, delete, add, edit, detail, money, finish, progress, comments) and policies. */
public class ProjectTest extends ScreenTest {

    /**
     * Logs in so the screen has a session, then opens cls. The "PID" extra is added only when a
     * project id is given; with null, the screen gets no id and acts on the list or a new project.
     */
    private <T extends Activity> T loggedIn(Class<T> cls, String pid) {
        login("13800000001", "123456");
        return open(cls, pid == null ? new Intent() : new Intent().putExtra("PID", pid));
    }

    @Test
    public void projectListAndDelete() {
        ContentFragment screen = loggedIn(ContentFragment.class, null);
        // rowTexts leaves out the header, so the count is three seed projects. The first row shows
        // name, status and type.
        assertEquals(3, rowTexts(screen, R.id.listView_label).size());
        assertTrue(rowTexts(screen, R.id.listView_label).get(0).startsWith("石门村通组道路硬化 已完结 基础设施"));
        // Click positions count the header, so position 1 is the first row, which is project 3.
        clickRow(listView(screen, R.id.listView_label), 1, true);
        assertTrue(clickOnText(latestDialogView(), "确定"));
        assertEquals("删除成功", toast());
        assertEquals(2, rowTexts(screen, R.id.listView_label).size());
        assertEquals(null, server.find("projects", "project_id", "3"));
    }

    @Test
    public void deletingTheLastProjectEmptiesTheList() {
        // Only project 1 is kept, so the delete removes the last row. The list must then show none
        // rather than keep the old row.
        server.rows("projects").removeIf(p -> !p.getString("project_id").equals("1"));
        ContentFragment screen = loggedIn(ContentFragment.class, null);
        clickRow(listView(screen, R.id.listView_label), 1, true);
        assertTrue(clickOnText(latestDialogView(), "确定"));
        assertEquals("删除成功", toast());
        assertEquals(0, rowTexts(screen, R.id.listView_label).size());
    }

    @Test
    public void failedPullUpAsksForTheSamePageAgain() {
        // Fifteen copies of project 1 with new ids join the three seed projects, 18 in all.
        for (int i = 0; i < 15; i++) {
            server.rows("projects").add(JSONObject.parseObject(server.find("projects", "project_id", "1").toJSONString())
                    .fluentPut("project_id", "" + (20 + i)).fluentPut("project_name", "项目" + i));
        }
        ContentFragment screen = loggedIn(ContentFragment.class, null);
        // The first page holds ten.
        assertEquals(10, rowTexts(screen, R.id.listView_label).size());
        String api = System.getProperty("fupin.api");
        // Pointing fupin.api at a path the server lacks makes the next page request fail.
        System.setProperty("fupin.api", api.replace("rest.php", "gone.php"));
        pullForMore(screen, R.id.listView_label);
        assertEquals("服务器异常", toast());
        System.setProperty("fupin.api", api);
        pullForMore(screen, R.id.listView_label);
        // After the address is restored, the second pull brings the remaining eight. 10 + 8 = 18
        // shows the failed page was asked for again. Had the page number moved past it, the pull
        // would have asked one page too far and the count would have stayed at 10.
        assertEquals(18, rowTexts(screen, R.id.listView_label).size());
    }

    @Test
    public void addProjectWithPicture() throws Exception {
        ContentFragment screen = loggedIn(ContentFragment.class, null);
        tap(screen, R.id.header_right);
        // The started intent is kept with peek, so the add screen's result can be delivered to the
        // list later.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        Activity add = next(screen);
        type(add, R.id.item_topic, "石门村光伏电站");
        type(add, R.id.item_desc, "建设村级光伏电站，收益用于贫困户分红");
        tap(add, R.id.item_type);
        // Row 0 of the type dialog stores as type_id "1" and shows as 产业扶贫.
        clickRow(listViewUnder(latestDialogView()), 0, false);
        type(add, R.id.item_help_count, "30");
        type(add, R.id.item_duty_user, "张建国");
        type(add, R.id.item_money, "500000");
        tap(add, R.id.add_Image);
        File picture = File.createTempFile("sun", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        tap(add, R.id.header_right);
        assertEquals("项目添加成功", toast());
        // A successful add sets result code 1.
        assertEquals(1, shadowOf(add).getResultCode());
        JSONObject p = server.find("projects", "project_name", "石门村光伏电站");
        assertEquals("1", p.getString("type_id"));
        assertFalse(p.getString("images").isEmpty());
        // Handing result 1 back makes the list reload, with the new project first.
        shadowOf(screen).receiveResult(started, 1, null);
        settle();
        assertTrue(rowTexts(screen, R.id.listView_label).get(0).startsWith("石门村光伏电站 进行中 产业扶贫"));
    }

    @Test
    public void emptyFieldShowsItsToast() {
        ItemAddActivity add = loggedIn(ItemAddActivity.class, null);
        type(add, R.id.item_topic, "石门村光伏电站");
        tap(add, R.id.header_right);
        // The title is filled and the description is the first empty field, so its toast shows and
        // the screen stays open.
        assertEquals("请输入项目描述", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editProject() {
        ItemAddActivity edit = loggedIn(ItemAddActivity.class, "1");
        assertEquals("石门村蔬菜大棚建设", text(edit, R.id.item_topic));
        // With PID "1" the form is pre-filled from the project, with the type shown by name.
        assertEquals("产业扶贫", text(edit, R.id.item_type));
        type(edit, R.id.item_money, "350000");
        tap(edit, R.id.header_right);
        assertEquals("项目修改成功", toast());
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals("350000", server.find("projects", "project_id", "1").getString("money"));
    }

    @Test
    public void detailWithMoneyEditAndFinish() {
        ItemInfoActivity info = loggedIn(ItemInfoActivity.class, "1");
        assertEquals("石门村蔬菜大棚建设", text(info, R.id.info_name));
        type(info, R.id.info_money_use, "150000");
        tap(info, R.id.btn_money);
        assertEquals("资金修改成功", toast());
        // The state line shows the new amount used.
        assertTrue(text(info, R.id.info_state).contains("已用：150000 元"));
        tap(info, R.id.btn_over);
        assertTrue(clickOnText(latestDialogView(), "确定"));
        assertEquals("项目已完结", toast());
        assertTrue(text(info, R.id.info_state).contains("已完结"));
        // Once the project is finished, the finish button hides and the server status becomes "2".
        assertEquals(View.GONE, info.findViewById(R.id.btn_over).getVisibility());
        assertEquals("2", server.find("projects", "project_id", "1").getString("project_status"));
    }

    @Test
    public void moneyUsedAboveMoneyIsRefused() {
        ItemInfoActivity info = loggedIn(ItemInfoActivity.class, "1");
        type(info, R.id.info_money_use, "999999");
        tap(info, R.id.btn_money);
        assertEquals("已用资金不能大于项目资金", toast());
        // 999999 exceeds the project's money, so the request is refused and money_use keeps its
        // seed value.
        assertEquals("120000", server.find("projects", "project_id", "1").getString("money_use"));
    }

    @Test
    public void projectOfAnotherVillageIsNotShown() {
        loggedIn(ItemInfoActivity.class, "4");
        // Project 4 belongs to another village in the seed data, so the detail only shows this
        // toast.
        assertEquals("项目不存在", toast());
    }

    @Test
    public void progressAddAndDelete() throws Exception {
        ItemInfoActivity info = loggedIn(ItemInfoActivity.class, "1");
        tap(info, R.id.btn_progress);
        Intent started = shadowOf(info).peekNextStartedActivity();
        Activity add = next(info);
        type(add, R.id.log_content, "20座大棚全部建成");
        // The crop file has to exist before the upload's result arrives, because the progress
        // screen reads the picture from it.
        Files.write(new File(Environment.getExternalStorageDirectory(), UploadeImage.RETURN_IMAGE_FILE_NAME).toPath(), new byte[]{1, 2, 3});
        tap(add, R.id.add_Image);
        // This result is shaped as if UploadeImage had finished, so the progress screen attaches
        // the file written above.
        shadowOf(add).receiveResult(new Intent(add, UploadeImage.class), Activity.RESULT_OK, new Intent());
        settle();
        tap(add, R.id.header_right);
        assertEquals("进度添加成功", toast());
        shadowOf(info).receiveResult(started, shadowOf(add).getResultCode(), null);
        settle();
        // Two seed progress entries plus the new one, which is listed first.
        assertEquals(3, rowTexts(info, R.id.info_progress).size());
        assertTrue(rowTexts(info, R.id.info_progress).get(0).contains("20座大棚全部建成"));
        assertFalse(server.find("project_items", "item_content", "20座大棚全部建成").getString("images").isEmpty());
        // This list has no header row, so position 0 is the new entry. A long click asks to
        // confirm deleting it.
        clickRow(listView(info, R.id.info_progress), 0, true);
        assertTrue(clickOnText(latestDialogView(), "确定"));
        assertEquals("删除成功", toast());
        assertEquals(2, rowTexts(info, R.id.info_progress).size());
        assertEquals(null, server.find("project_items", "item_content", "20座大棚全部建成"));
    }

    @Test
    public void commentAndReply() {
        ItemInfoActivity info = loggedIn(ItemInfoActivity.class, "1");
        // The seed comment already shows a reply under it.
        assertTrue(rowTexts(info, R.id.info_comments).get(0).contains("张建国 回复：欢迎，六月份统一安排。"));
        type(info, R.id.et_comment, "钢架进度很快，辛苦了");
        tap(info, R.id.btn_comment);
        assertEquals("评论成功", toast());
        assertEquals(2, rowTexts(info, R.id.info_comments).size());
        // The new comment is listed first.
        assertTrue(rowTexts(info, R.id.info_comments).get(0).startsWith("张建国 钢架进度很快，辛苦了"));
        // Clicking the seed comment at row 1 makes the next send a reply to it instead of a new
        // comment.
        clickRow(listView(info, R.id.info_comments), 1, false);
        type(info, R.id.et_comment, "好的，到时通知您");
        tap(info, R.id.btn_comment);
        assertEquals("回复成功", toast());
        assertTrue(rowTexts(info, R.id.info_comments).get(1).contains("张建国 回复：好的，到时通知您"));
        // Every comment is already shown, so asking for more only toasts.
        tap(info, R.id.tv_more);
        assertEquals("没有更多数据", toast());
    }

    @Test
    public void policyListAndArticle() {
        Activity main = login("13800000001", "123456");
        tap(main, R.id.home_policy);
        PartyListActivity policies = (PartyListActivity) next(main);
        assertEquals(3, rowTexts(policies, R.id.listView_label).size());
        // Seed policies are listed in this order, so click position 2 opens the second policy.
        assertTrue(rowTexts(policies, R.id.listView_label).get(0).startsWith("农村危房改造补助标准"));
        clickRow(listView(policies, R.id.listView_label), 2, false);
        PartyInfoActivity article = (PartyInfoActivity) next(policies);
        assertEquals("产业扶贫贷款贴息办法", text(article, R.id.party_title));
        assertTrue(text(article, R.id.party_content).contains("财政全额贴息"));
    }
}
