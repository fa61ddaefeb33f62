/*
 * Drives the news, work-log and notice screens end to end through the ScreenTest helpers, against
 * the server that ScreenTest starts fresh for each test. Every test runs after signing in with the
 * same account. Each one fills fields, taps buttons, and then checks three things: the toast, the
 * views, and the rows the server stored. When one screen starts another for a result, the test
 * hands that result back itself through Robolectric's shadows, since activities built one by one
 * are not linked. The expected counts come from the server's seed rows, and list counts include
 * the pull-to-refresh header row at position 0.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.ninegrid.NineGridView;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.pelvolin.fupin_dy.personalenter.activity.LogAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NewAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NewListActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NewsInfoActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NoticeActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NoticeListActivity;
import com.pelvolin.fupin_dy.personalenter.activity.common.UploadeImage;
import com.pelvolin.fupin_dy.personalenter.fragment.FragmentLog;

import org.junit.Before;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** 日常工作: news add, edit, list and detail; work logs add, list, detail and delete; notices. */
public class DailyWorkTest extends ScreenTest {

    @Before
    public void signIn() {
        // Every test in this class needs a session, because the screens send the stored login with
        // their requests.
        login("13800000001", "123456");
    }

    /** The screen's answer handed back to the one that started it, as the system would. */
    private void answer(Activity from, Activity to) {
        // to.getIntent() is the very intent that from started, because next() built to with it, so
        // from sees the result under the request it made. The code and data are whatever to set
        // before finishing.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        // Settling lets any request that the result triggers finish before the caller asserts.
        settle();
    }

    @Test
    public void addNewsWithPicture() throws Exception {
        // The upload reads a real file, so a small valid PNG is written to Robolectric's external
        // storage. mkdirs is needed because that directory may not exist yet in the sandbox.
        File picture = new File(Environment.getExternalStorageDirectory(), "field.png");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        NewAddActivity add = open(NewAddActivity.class, new Intent());
        type(add, R.id.new_title, "村卫生室改造完成");
        type(add, R.id.new_content, "卫生室新添了诊疗设备");
        type(add, R.id.new_user, "王小军");
        tap(add, R.id.new_push_villager);
        // Tapping add_Image starts a picker. The next line answers that started intent with
        // RESULT_OK and a "data" list of paths, as a picker would.
        tap(add, R.id.add_Image);
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", paths));
        settle();
        // One path was returned, so the grid shows one picture.
        assertEquals(1, ((GridView) add.findViewById(R.id.gridView)).getAdapter().getCount());
        tap(add, R.id.header_right);
        assertEquals("发布成功", toast());
        assertTrue(add.isFinishing());
        JSONObject news = server.find("news", "news_name", "村卫生室改造完成");
        assertEquals("王小军", news.getString("news_user_name"));
        // Only the villager option was tapped, so the manager flag stays "0" and the villager flag
        // is "1".
        assertEquals("0", news.getString("news_push_manage"));
        assertEquals("1", news.getString("news_push_villager"));
        // The news row's fileurl holds a file id. That id leads to the files row, which kept the
        // original name field.png.
        assertEquals("field.png", server.find("files", "file_id", news.getString("fileurl")).getString("file_name"));
    }

    @Test
    public void emptyTitleIsNotSent() {
        NewAddActivity add = open(NewAddActivity.class, new Intent());
        type(add, R.id.new_content, "内容");
        tap(add, R.id.header_right);
        // No title was typed, so the check fails before any request is sent.
        assertEquals("请输入标题和内容", toast());
        // The three seed news rows are all that remain, which shows nothing was posted.
        assertEquals(3, server.rows("news").size());
    }

    @Test
    public void editNewsFromItsDetail() {
        // KEY_ID "1" opens seed news 1.
        Activity info = open(NewsInfoActivity.class, new Intent().putExtra(NewAddActivity.KEY_ID, "1"));
        // On the detail screen, header_right opens the editor pre-filled from this news.
        tap(info, R.id.header_right);
        Activity edit = next(info);
        assertEquals("石门村道路硬化工程开工", text(edit, R.id.new_title));
        assertEquals("张建国", text(edit, R.id.new_user));
        type(edit, R.id.new_title, "石门村道路硬化工程完工");
        tap(edit, R.id.header_right);
        assertEquals("修改成功", toast());
        // The editor's result, passed back to the detail, makes the detail reload and show the new
        // title.
        answer(info, edit);
        assertEquals("石门村道路硬化工程完工", text(info, R.id.news_title));
        // After an edit the detail itself sets result code 1 for whatever opened it.
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals("石门村道路硬化工程完工", server.find("news", "news_id", "1").getString("news_name"));
    }

    @Test
    public void myNewsListAndDetailWithComments() {
        Activity news = open(NewListActivity.class, new Intent());
        ListView list = listView(news, R.id.listView_label);
        // Three entries: the header at position 0 and two data rows. This is why item 1 is the
        // first news and click position 2 opens the second.
        assertEquals(3, list.getCount());
        assertEquals("蔬菜大棚首批蔬菜上市", ((NewsListResult.DataBean) list.getItemAtPosition(1)).getNews_name());
        clickRow(list, 2, false);
        Activity info = next(news);
        assertEquals("石门村道路硬化工程开工", text(info, R.id.news_title));
        // The state line joins the status, the person in charge and the time, separated by two
        // spaces.
        assertEquals("进行中  责任人: 张建国  2024-05-10 08:30:00", text(info, R.id.news_state));
        ListView comments = info.findViewById(R.id.news_comments);
        assertEquals(2, comments.getCount());
        assertEquals("希望施工队注意学校门口的安全。", ((Map<?, ?>) comments.getItemAtPosition(0)).get("content"));
    }

    @Test
    public void addLogWithPictureAndVoice() throws Exception {
        LogAddActivity add = open(LogAddActivity.class, new Intent());
        tap(add, R.id.add_Image);
        Activity upload = next(add);
        // The upload screen opened from a log shows the voice option. The later picture result
        // stands in for its image path.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.voice).getVisibility());
        tap(upload, R.id.voice);
        Activity voice = next(upload);
        // The first tap starts recording and the second stops it.
        tap(voice, R.id.voice_record);
        tap(voice, R.id.voice_record);
        // Results go back one level at a time: voice to upload, then upload to the log screen, in
        // the order the screens were stacked.
        answer(upload, voice);
        answer(add, upload);
        assertEquals("已添加录音1条", text(add, R.id.log_voice));
        File cropped = new File(Environment.getExternalStorageDirectory(), UploadeImage.RETURN_IMAGE_FILE_NAME);
        // The app reads the picture from the file named by RETURN_IMAGE_FILE_NAME, so the file
        // must exist before the result arrives.
        Files.write(cropped.toPath(), "jpeg".getBytes());
        // This result is shaped as if UploadeImage had finished, with the "falg" extra the log
        // screen reads.
        shadowOf(add).receiveResult(new Intent(add, UploadeImage.class), Activity.RESULT_OK, new Intent().putExtra("falg", "1"));
        settle();
        assertEquals(1, ((GridView) add.findViewById(R.id.gridView)).getAdapter().getCount());
        type(add, R.id.log_title, "入户走访陈桂芳");
        type(add, R.id.log_content, "了解孩子上学情况");
        tap(add, R.id.header_right);
        assertEquals("添加成功", toast());

        // FragmentLog is opened as an activity here, since open() only takes Activity classes.
        ListView logs = listView(open(FragmentLog.class, new Intent()), R.id.listView_label);
        // Position 1, the first data row after the header, holds the log just added.
        assertEquals("入户走访陈桂芳", ((Map<?, ?>) logs.getItemAtPosition(1)).get("title"));
        clickRow(logs, 1, false);
        // A short click shows the log in a dialog with one play entry per recording and the
        // pictures in a nine-grid.
        assertNotNull(viewWithText(latestDialogView(), "播放录音1", false));
        assertEquals(1, ((NineGridView) latestDialogView().findViewById(R.id.log_info_images)).getChildCount());
    }

    @Test
    public void myLogsDetailAndDelete() {
        Activity logs = open(FragmentLog.class, new Intent());
        ListView list = listView(logs, R.id.listView_label);
        // The header plus three seed logs.
        assertEquals(4, list.getCount());
        clickRow(list, 1, false);
        // The dialog joins the content and time with a newline.
        assertNotNull(viewWithText(latestDialogView(), "讨论饮水工程入户方案，村民代表一致同意。\n2024-05-12 19:00:00", false));
        // A long click on the same row asks for confirmation. Pressing 确定 deletes the log on the
        // server and drops the row.
        clickRow(list, 1, true);
        clickOnText(latestDialogView(), "确定");
        assertEquals("删除成功", toast());
        assertEquals(3, list.getCount());
        assertNull(server.find("logs", "log_id", "3"));
    }

    @Test
    public void addNotice() {
        Activity notice = open(NoticeActivity.class, new Intent());
        type(notice, R.id.notice_title, "防汛值班安排");
        type(notice, R.id.notice_content, "汛期村干部轮流值班");
        tap(notice, R.id.header_right);
        assertEquals("发布成功", toast());
        assertTrue(notice.isFinishing());
        // No village is typed on this screen, yet the stored notice carries village_id "1" for
        // this account.
        assertEquals("1", server.find("notices", "not_topic", "防汛值班安排").getString("village_id"));
    }

    @Test
    public void noticeListPages() {
        Activity notices = open(NoticeListActivity.class, new Intent());
        ListView list = listView(notices, R.id.listView_label);
        // The header plus two notices, which all fit on the first page.
        assertEquals(3, list.getCount());
        assertEquals("村民代表大会通知", ((Map<?, ?>) list.getItemAtPosition(1)).get("title"));
        pullForMore(notices, R.id.listView_label);
        // A pull past the last page only shows this toast and adds nothing.
        assertEquals("没有更多数据", toast());
        assertEquals(3, list.getCount());
        // After that, the list refuses a further pull, so pullForMore returns false.
        assertFalse(pullForMore(notices, R.id.listView_label));
    }
}
