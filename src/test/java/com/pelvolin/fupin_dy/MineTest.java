/*
 * Tests the 我的 tab reached after login: the password dialog, avatar upload, unread message count,
 * the paged message list, and message detail with replies. Each test logs in through the real
 * login screen and then follows the started intents. Robolectric's shadows pass back the results
 * of pickers and sub-screens by hand. Server rows then confirm what was stored, for example that a
 * password was kept or a message marked read.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.personalenter.activity.HelpManagerActivity;
import com.pelvolin.fupin_dy.personalenter.activity.MyNoticeActivity;
import com.pelvolin.fupin_dy.personalenter.activity.common.UploadeImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The 我的 tab: change password, avatar, unread count, my messages with detail and reply. */
public class MineTest extends ScreenTest {

    /** Fills the change-password dialog of the 我的 tab and presses 确定. */
    private Dialog password(Activity main, String old, String pwd, String again) {
        // Tapping my_password shows the dialog, and getLatestDialog picks it up on the next line.
        tap(main, R.id.my_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.my_old_pwd)).setText(old);
        ((TextView) dialog.findViewById(R.id.my_new_pwd)).setText(pwd);
        ((TextView) dialog.findViewById(R.id.my_again_pwd)).setText(again);
        // The assertion makes sure 确定 exists and took the click.
        assertTrue(clickOnText(dialog.getWindow().getDecorView(), "确定"));
        // The dialog is returned so callers can check whether a failed change kept it open.
        return dialog;
    }

    @Test
    public void changePasswordWorksAtNextLogin() {
        Dialog dialog = password(login("13800000001", "123456"), "123456", "abc123", "abc123");
        assertEquals("密码修改成功", toast());
        assertFalse(dialog.isShowing());
        // Logging in again with the new password reaching HelpManagerActivity proves that the
        // server stored it.
        assertTrue(login("13800000001", "abc123") instanceof HelpManagerActivity);
    }

    @Test
    public void wrongOldPasswordKeepsThePassword() {
        Dialog dialog = password(login("13800000001", "123456"), "111111", "abc123", "abc123");
        assertEquals("原密码错误", toast());
        // A wrong old password keeps the dialog open and leaves the stored password at its seed
        // value.
        assertTrue(dialog.isShowing());
        assertEquals("123456", server.find("officials", "user_id", "1").getString("password"));
    }

    @Test
    public void newPasswordsMustMatch() {
        password(login("13800000001", "123456"), "123456", "abc123", "abc124");
        assertEquals("两次输入的新密码不一致", toast());
        // Mismatched new passwords are refused, and the server row is unchanged.
        assertEquals("123456", server.find("officials", "user_id", "1").getString("password"));
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        Activity main = login("13800000001", "123456");
        tap(main, R.id.my_icon);
        // peek keeps the intent without using it up. next() on the following line consumes it, and
        // the kept copy is needed later to route upload's result back to main.
        Intent toUpload = shadowOf(main).peekNextStartedActivity();
        Activity upload = next(main);
        tap(upload, R.id.bendi);
        // Tapping bendi starts the gallery. Answering with a content URI moves the upload screen
        // on to its crop step.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        File cropped = new File(Environment.getExternalStorageDirectory(), UploadeImage.RETURN_IMAGE_FILE_NAME);
        cropped.getParentFile().mkdirs();
        // The cropped image must be on disk before the crop result arrives, because the upload
        // reads it from RETURN_IMAGE_FILE_NAME.
        Files.write(cropped.toPath(), "jpeg".getBytes());
        // This answers the crop request, after which the upload screen sets its own result.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // Main then receives that result under its original intent, uploads the picture and saves
        // the address.
        shadowOf(main).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        settle();
        assertEquals("修改成功", toast());
        String icon = server.find("officials", "user_id", "1").getString("head_icon");
        // The stored icon is a URL on the local server under /uploads/, ending in _re_temp.jpg
        // after a numeric prefix.
        assertTrue(icon, icon.matches("http://127\\.0\\.0\\.1:\\d+/uploads/\\d+_re_temp\\.jpg"));
        // The same URL is cached in shared preferences under KEY_ICON.
        assertEquals(icon, SPUtil.get(main, Parameter.KEY_ICON, ""));
    }

    @Test
    public void unreadCountAndPagedList() {
        Activity main = login("13800000001", "123456");
        // The seed data has two unread messages for this account.
        assertEquals("我的消息（2条未读）", text(main, R.id.my_notice));
        tap(main, R.id.my_notice);
        // The request code is read before next() consumes the intent, so the list's closing can be
        // replayed under it later.
        int request = shadowOf(main).peekNextStartedActivityForResult().requestCode;
        Activity notices = next(main);
        ListView list = listView(notices, R.id.listView_label);
        // 11 = the header plus a first page of ten messages. Unread ones carry the [未读] prefix.
        assertEquals(11, list.getCount());
        assertEquals("[未读] 关于召开扶贫工作推进会的通知", ((Map<?, ?>) list.getItemAtPosition(1)).get("title"));
        pullForMore(notices, R.id.listView_label);
        // The pull loads the one remaining message, which appears last at position 11.
        assertEquals(12, list.getCount());
        assertEquals("扶贫手册填写规范", ((Map<?, ?>) list.getItemAtPosition(11)).get("title"));
        // Reading a message lowers the count shown when the list is closed.
        open(MyNoticeActivity.class, new Intent().putExtra(MyNoticeActivity.KEY_ID, "2"));
        // The list closes with RESULT_CANCELED and no data. Main still recounts, dropping from 2
        // to 1 unread.
        shadowOf(main).callOnActivityResult(request, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("我的消息（1条未读）", text(main, R.id.my_notice));
    }

    @Test
    public void detailIsReadAndTakesAReply() {
        Activity main = login("13800000001", "123456");
        tap(main, R.id.my_notice);
        Activity notices = next(main);
        clickRow(listView(notices, R.id.listView_label), 1, false);
        Activity detail = next(notices);
        assertEquals("关于召开扶贫工作推进会的通知", text(detail, R.id.notice_topic));
        // Opening a message marks it read on the server.
        assertEquals("1", server.find("messages", "send_id", "1").getString("is_read"));
        type(detail, R.id.notice_reply_et, "收到，按时参会");
        tap(detail, R.id.notice_reply_bt);
        assertEquals("回复成功", toast());
        // After a successful reply the input is cleared, and the reply appears first in the list
        // with the 我的回复： prefix.
        assertEquals("", text(detail, R.id.notice_reply_et));
        assertEquals("我的回复：收到，按时参会",
                ((Map<?, ?>) ((ListView) detail.findViewById(R.id.notice_replies)).getItemAtPosition(0)).get("title"));
        assertEquals("1", server.find("message_replies", "reply_content", "收到，按时参会").getString("notice_id"));
    }

    @Test
    public void emptyReplyIsNotSent() {
        login("13800000001", "123456");
        Activity detail = open(MyNoticeActivity.class, new Intent().putExtra(MyNoticeActivity.KEY_ID, "3"));
        tap(detail, R.id.notice_reply_bt);
        assertEquals("回复内容不能为空", toast());
        // Message 3 is opened directly. The one seed reply is still the only row, so the empty
        // reply was never sent.
        assertEquals(1, server.rows("message_replies").size());
    }
}
