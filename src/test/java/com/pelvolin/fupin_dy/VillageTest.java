/*
 * Robolectric tests of the village-affairs screens: the summary and household list with its tabs,
 * search and paging, a household's detail edit, family members, help records (filter, delete, add,
 * edit) and villagers' feedback with replies. Each test either reaches the screen from home after
 * logging in as 张建国, or opens HelpInfoActivity straight with a household id. The tests read list
 * rows through their Map data rather than views. They check saves against the records returned by
 * the inherited server.find, which are the server's live JSONObjects: tests can read them after a
 * save, and can write them to plant data before a screen loads.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.personalenter.activity.HelpInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 村务: summary and households, a household's detail, family and help records, villagers' feedback. */
public class VillageTest extends ScreenTest {

    /** The 村务 screen, reached from the home tab after logging in as 张建国 (石门村). */
    private Activity village() {
        Activity main = login("13800000001", "123456");
        tap(main, R.id.home_cunwu);
        return next(main);
    }

    private Activity household(String id) {
        // The login is run only for the session it stores; its home screen is dropped and the
        // detail screen is opened with the id extra.
        login("13800000001", "123456");
        return open(HelpInfoActivity.class, new Intent().putExtra(HelpInfoActivity.KEY_ID, id));
    }

    /** The "title" of each data row of a list (the pull-to-refresh header row has no data). */
    private static List<String> titles(View view) {
        ListView list = listView(view);
        List<String> titles = new ArrayList<>();
        // Starting at the header count skips the pull-to-refresh row; every later row must be a
        // Map with a "title" key, or the cast fails.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            titles.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("title"));
        }
        return titles;
    }

    /** Clicks (or long-clicks) the row whose data holds value. */
    private void clickRow(View view, String value, boolean hold) {
        ListView list = listView(view);
        // Unlike titles, this scans from 0 and tests instanceof, so header rows are passed over;
        // the first row holding the value under any key wins.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Map && ((Map<?, ?>) item).containsValue(value)) {
                clickRow(list, i, hold);
                return;
            }
        }
        // Failing here names the value that was looked for.
        throw new AssertionError("no row " + value);
    }

    private static Dialog dialog() {
        // Robolectric's record of the last dialog shown; null if none was shown.
        return ShadowDialog.getLatestDialog();
    }

    private static File picture() throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed to JPEG at quality 80 makes a real, decodable picture file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** Uploads a file as the app does and returns its file id. */
    private String upload(File file) {
        // A one-element array lets the lambda hand back the id; it stays null if the response has
        // not arrived by the time it is read.
        String[] id = new String[1];
        // The id is the file_id of the first entry of the reply's data.
        ApiService.getInstance().upLoaderImage(1, new File[]{file}, "t").subscribe(r -> id[0] = r.getData().get(0).getFile_id());
        settle();
        return id[0];
    }

    @Test
    public void summaryAndHouseholds() {
        Activity a = village();
        assertTrue(text(a, R.id.cunwu_summary).contains("贫困户：4户"));
        assertEquals(Arrays.asList("刘福贵（3人）", "陈桂芳（4人）", "赵长生（2人）", "孙玉梅（5人）"), titles(a.findViewById(R.id.cunwu_list)));
        // The tab narrows the four households to the two of this kind.
        clickOnText(a.findViewById(R.id.cunwu_tabs), "一般贫困户");
        assertEquals(Arrays.asList("刘福贵（3人）", "孙玉梅（5人）"), titles(a.findViewById(R.id.cunwu_list)));
        type(a, R.id.cunwu_keyword, "孙");
        tap(a, R.id.cunwu_search);
        assertEquals(Arrays.asList("孙玉梅（5人）"), titles(a.findViewById(R.id.cunwu_list)));
        // After a one-row search, pulling for more gives the no-more toast and adds no rows.
        pullForMore(a, R.id.cunwu_list);
        assertEquals("没有更多数据", toast());
        assertEquals(1, titles(a.findViewById(R.id.cunwu_list)).size());
    }

    @Test
    public void householdDetailAndEdit() {
        Activity list = village();
        clickRow(list.findViewById(R.id.cunwu_list), "刘福贵（3人）", false);
        Activity info = next(list);
        assertTrue(text(info, R.id.info_text).contains("身份证号：520122196203150017"));
        assertEquals("13908510001", text(info, R.id.info_mobile));
        // A seven-digit mobile is rejected by the toast check, before anything is saved.
        type(info, R.id.info_mobile, "1390851");
        tap(info, R.id.info_save);
        assertEquals("请输入正确的手机号", toast());
        type(info, R.id.info_mobile, "13908510011");
        type(info, R.id.info_income, "5000");
        // After this tick and the save, the stored income_source becomes "1,3,4".
        clickOnText(info.findViewById(R.id.info_sources), "务工");
        tap(info, R.id.info_save);
        assertEquals("保存成功", toast());
        // The record is read from the server, so the test checks what was saved and not only the
        // screen.
        JSONObject h = server.find("recognisers", "recogniser_id", "1");
        assertEquals("13908510011", h.getString("recogniser_mobile"));
        assertEquals("1,3,4", h.getString("income_source"));
        assertEquals("5000", text(info, R.id.info_income));
    }

    @Test
    public void familyMemberEdit() {
        Activity info = household("1");
        clickOnText(info.findViewById(R.id.info_tabs), "家庭成员");
        assertEquals(Arrays.asList("刘福贵（户主）", "王秀英（配偶）", "刘小军（儿子）"), titles(info.findViewById(R.id.info_family)));
        clickRow(info.findViewById(R.id.info_family), "刘小军（儿子）", false);
        // The member dialog opens prefilled with the stored age.
        assertEquals("34", ((TextView) dialog().findViewById(R.id.family_age)).getText().toString());
        ((TextView) dialog().findViewById(R.id.family_age)).setText("35");
        ((TextView) dialog().findViewById(R.id.family_health)).setText("腰伤");
        clickOnText(latestDialogView(), "保存");
        assertEquals("保存成功", toast());
        assertFalse(dialog().isShowing());
        assertEquals("35", server.find("families", "family_id", "3").getString("family_age"));
        // Index 2 is 刘小军's row, so this list has no header row before the data; the row text is
        // age plus 岁, two spaces, then health.
        assertEquals("35岁  腰伤", ((Map<?, ?>) listView(info, R.id.info_family).getItemAtPosition(2)).get("text"));
    }

    @Test
    public void helpRecordsAndDelete() {
        Activity info = household("1");
        View types = info.findViewById(R.id.info_types);
        clickOnText(info.findViewById(R.id.info_tabs), "帮扶记录");
        assertEquals(Arrays.asList("医疗救助  2024-05-06", "产业扶持  2024-04-18"), titles(info.findViewById(R.id.info_help_list)));
        // The type filter labels carry record counts, such as 医疗救助(1).
        clickOnText(types, "医疗救助(1)");
        assertEquals(Arrays.asList("医疗救助  2024-05-06"), titles(info.findViewById(R.id.info_help_list)));
        // A long click (hold true) brings up the dialog with 删除.
        clickRow(info.findViewById(R.id.info_help_list), "医疗救助  2024-05-06", true);
        clickOnText(latestDialogView(), "删除");
        assertEquals("删除成功", toast());
        assertNull(server.find("helps", "help_id", "1"));
        assertTrue(titles(info.findViewById(R.id.info_help_list)).isEmpty());
        // The count on 全部 falls from 2 to 1 after the delete.
        assertNotNull(viewWithText(types, "全部(1)", false));
    }

    @Test
    public void addAndEditHelpRecord() throws Exception {
        Activity info = household("1");
        // On the detail screen header_right opens the add screen; on the add screen the same id
        // saves.
        tap(info, R.id.header_right);
        Activity add = next(info);
        tap(add, R.id.header_right);
        // Saving with nothing chosen is refused first for the missing type.
        assertEquals("请选择帮扶类型", toast());
        tap(add, R.id.help_add_type);
        clickRow(listViewUnder(latestDialogView()), "教育帮扶", false);
        tap(add, R.id.help_add_member);
        clickRow(listViewUnder(latestDialogView()), "刘小军", false);
        type(add, R.id.help_add_content, "为刘小军报名电工技能培训。");
        tap(add, R.id.help_add_image);
        // Answers the picker intent the image button started, with RESULT_OK and one path in the
        // "data" list.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(picture().getPath()))));
        tap(add, R.id.header_right);
        assertEquals("保存成功", toast());
        JSONObject h = server.find("helps", "help_content", "为刘小军报名电工技能培训。");
        assertEquals("教育帮扶", h.getString("help_type_name"));
        // help_family holds the member's family_id; 刘小军 is family 3, as in familyMemberEdit.
        assertEquals("3", h.getString("help_family"));
        assertTrue(add.isFinishing());
        // Robolectric does not pass the finished screen's result back, so the test delivers it to
        // the detail screen, which then reloads its list.
        shadowOf(info).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        settle();
        String title = "教育帮扶  " + LocalDate.now();
        // The new record is titled with today's date and listed first.
        assertEquals(title, titles(info.findViewById(R.id.info_help_list)).get(0));

        clickRow(info.findViewById(R.id.info_help_list), title, false);
        Activity edit = next(info);
        assertEquals("刘小军", text(edit, R.id.help_add_member));
        // The edit screen reloads the one picture saved with the record.
        assertEquals(1, ((GridView) edit.findViewById(R.id.help_add_grid)).getAdapter().getCount());
        type(edit, R.id.help_add_content, "已报名电工技能培训。");
        tap(edit, R.id.header_right);
        assertEquals("保存成功", toast());
        // h is read again without a new find, so it is the server's live record and shows the
        // edit.
        assertEquals("已报名电工技能培训。", h.getString("help_content"));
        // The edit keeps one file and does not add the picture again.
        assertEquals(1, h.getString("help_files").split(",").length);
    }

    @Test
    public void feedbackListDetailAndAnswer() throws Exception {
        Activity list = village();
        // A villager's feedback with a picture and a voice message.
        File voice = File.createTempFile("voice", ".amr");
        // Three bytes are enough, since only the upload id and the stated length are checked.
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        JSONObject appeal = server.find("appeals", "appeal_id", "1");
        // Picture and voice ids are planted on appeal 1 before the feedback screen opens, so its
        // first load includes them.
        appeal.put("thumb", upload(picture()));
        appeal.put("voice", upload(voice));
        appeal.put("voice_length", "12");
        tap(list, R.id.header_right);
        Activity f = next(list);
        // The list opens on the 未回复 tab.
        assertEquals(Arrays.asList("低保金发放时间  未回复", "自来水入户问题  未回复"), titles(f.findViewById(R.id.feedback_list)));
        clickOnText(f.findViewById(R.id.feedback_tabs), "已回复");
        assertEquals(Arrays.asList("通组路照明  已回复"), titles(f.findViewById(R.id.feedback_list)));
        clickOnText(f.findViewById(R.id.feedback_tabs), "未回复");
        // Appeal 1 is this row, so its dialog carries the planted picture and voice.
        clickRow(f.findViewById(R.id.feedback_list), "自来水入户问题  未回复", false);
        Dialog d = dialog();
        assertTrue(((TextView) d.findViewById(R.id.feedback_content)).getText().toString().contains("刘福贵  13908510001"));
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.feedback_images)).getChildCount());
        assertEquals("语音 12秒，点击播放", ((TextView) d.findViewById(R.id.feedback_voice)).getText().toString());
        clickOnText(d.getWindow().getDecorView(), "回复");
        // Replying without an answer text is refused.
        assertEquals("请输入处理意见", toast());
        ((TextView) d.findViewById(R.id.feedback_dept)).setText("水务站");
        ((TextView) d.findViewById(R.id.feedback_answer)).setText("本周内完成入户管道铺设。");
        clickOnText(d.getWindow().getDecorView(), "回复");
        assertEquals("回复成功", toast());
        assertFalse(d.isShowing());
        // The reply marks the record with appeal_is_answer "1" and stores the department.
        assertEquals("1", appeal.getString("appeal_is_answer"));
        assertEquals("水务站", appeal.getString("appeal_dept"));
        // The answered appeal leaves the 未回复 list that is still shown.
        assertEquals(Arrays.asList("低保金发放时间  未回复"), titles(f.findViewById(R.id.feedback_list)));
    }
}
