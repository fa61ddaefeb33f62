/*
 * Drives the 关爱 tab screens with the ScreenTest helpers against the base class's `server`, whose
 * tables (assists, files, help_types, assist_helps) a test can seed beforehand and inspect
 * afterwards. Most tests log in, open the tab with a spinner filter, and either read list rows or
 * open a row's screen. They then act on the form or dialog and assert both the toast and the rows
 * the server stored. Picture forms keep state in static lists, so an @After hook empties them
 * between tests.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.fupin_dy.personalenter.activity.ChangeNeedActivity;
import com.pelvolin.fupin_dy.personalenter.activity.HelpNeedAddActivity;
import com.pelvolin.fupin_dy.personalenter.activity.NeedDetailActivity;
import com.pelvolin.fupin_dy.personalenter.activity.TakeCareDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The 关爱 tab: the need list, adding, changing and rating needs, help records. */
public class CareTest extends ScreenTest {

    /** The main screen on its 关爱 tab, logged in as 张建国 (helper 201), filtered to the given spinner entry. */
    private Activity care(int filter) {
        Activity main = login("13800000001", "123456");
        tap(main, R.id.tab_care);
        ((Spinner) main.findViewById(R.id.helpcenter_spinner)).setSelection(filter);
        // Changing the spinner starts a reload, and it has to finish before any rows are read.
        settle();
        return main;
    }

    /** Clicks data row n of a pull-to-refresh list and builds the screen it opened. */
    private Activity row(Activity activity, int id, int n) {
        // Position 0 of the pull-to-refresh list is not a data row, so data row n sits at position
        // n + 1.
        clickRow(listView(activity, id), n + 1, false);
        return next(activity);
    }

    /** The forms keep their pictures in static lists, which a screen left open does not clear. */
    @After
    public void clearPictures() {
        HelpNeedAddActivity.mDataList.clear();
        ChangeNeedActivity.mDataList.clear();
    }

    /** Fills the need form: the first type and department, 马大娘, 66, her need. */
    private void fillNeedForm(Activity add) {
        tap(add, R.id.help_type);
        // Each picker opens a dialog list, and its first entry is chosen. For the type this is
        // 医疗救助, as addNeedWithPicture later confirms through help_types.
        clickRow(listViewUnder(latestDialogView()), 0, false);
        tap(add, R.id.help_depart);
        clickRow(listViewUnder(latestDialogView()), 0, false);
        type(add, R.id.help_edit_name, "马大娘");
        type(add, R.id.help_edit_age, "66");
        type(add, R.id.help_desc, "腿脚不便，申请轮椅一台");
    }

    /** A 40 x 30 PNG in the screen's cache folder. */
    private static File picture(Activity activity) throws Exception {
        File picture = new File(activity.getCacheDir(), "need.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Taps 添加图片 and answers the picker with the file. */
    private void pickPicture(Activity activity, File picture) {
        tap(activity, R.id.add_Image);
        // The picker is never really shown: its started intent is answered with RESULT_OK and a
        // "data" list holding the single file path.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(List.of(picture.getPath()))));
    }

    @Test
    public void listFiltersByStatusAndPages() {
        Activity main = care(0);
        List<String> rows = rowTexts(main, R.id.create_takecarecenter_list);
        // The first page shows 5 rows and the first pull adds 2 more, for 7 in all. A further pull
        // finds nothing and shows the end-of-data toast.
        assertEquals(5, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("吴春花") && rows.get(0).contains("状态：解决中"));
        pullForMore(main, R.id.create_takecarecenter_list);
        assertEquals(7, rowTexts(main, R.id.create_takecarecenter_list).size());
        pullForMore(main, R.id.create_takecarecenter_list);
        assertEquals("没有更多数据了", toast());

        // 待审核 holds both review stages.
        ((Spinner) main.findViewById(R.id.helpcenter_spinner)).setSelection(1);
        settle();
        rows = rowTexts(main, R.id.create_takecarecenter_list);
        // Index 1 matches both review statuses, so the two needs at different review stages both
        // appear.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("区直部门待审核") && rows.get(1).contains("扶贫办待审核"));
    }

    @Test
    public void addNeedWithPicture() throws Exception {
        Activity main = care(0);
        tap(main, R.id.create_takecarecenter_ibtn);
        Activity add = next(main);
        assertTrue(add instanceof HelpNeedAddActivity);
        // Submitting the empty form fails on the first check, the missing help type, before
        // anything is sent.
        tap(add, R.id.header_right);
        assertEquals("请选择帮扶类型", toast());

        fillNeedForm(add);
        pickPicture(add, picture(add));
        assertEquals(1, ((AdapterView<?>) add.findViewById(R.id.gridView)).getCount());
        tap(add, R.id.header_right);

        assertEquals("提交成功", toast());
        JSONObject need = server.find("assists", "help_name", "马大娘");
        // A new need is stored with status "1". Its help_type and thumb hold ids that resolve
        // through help_types and files.
        assertEquals("1", need.getString("status"));
        assertEquals("医疗救助", server.find("help_types", "type_id", need.getString("help_type")).getString("type_name"));
        assertEquals("need.png", server.find("files", "file_id", need.getString("thumb")).getString("file_name"));
        // The finished screen hands its result back, and the list reloads.
        shadowOf(main).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        // The reloaded list shows the new need first.
        assertTrue(rowTexts(main, R.id.create_takecarecenter_list).get(0).contains("腿脚不便，申请轮椅一台"));
    }

    /** Native graphics, as on the phone: it fails to decode a file that is not there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void missingPictureIsReported() throws Exception {
        Activity main = care(0);
        tap(main, R.id.create_takecarecenter_ibtn);
        Activity add = next(main);
        fillNeedForm(add);
        File gone = picture(add);
        pickPicture(add, gone);
        // The file is deleted after it is picked but before it is submitted, so reading it fails
        // only at submit time.
        assertTrue(gone.delete());
        tap(add, R.id.header_right);
        assertEquals("图片读取失败", toast());
        // The failed read stops the submit, so no need row is created.
        assertEquals(null, server.find("assists", "help_name", "马大娘"));
    }

    /** Need 6 (rejected) with an earlier picture whose id is not three characters long. */
    private void rejectedNeedWithPicture() {
        // The id "7" is one character long, and the change form has to keep it as it stands.
        server.rows("files").add(new JSONObject().fluentPut("file_id", "7").fluentPut("file_name", "old.png")
                .fluentPut("file_url", "http://127.0.0.1:" + server.port() + "/uploads/old.png"));
        server.find("assists", "id", "6").put("thumb", "7");
    }

    @Test
    public void changeKeepsTheEarlierPictures() throws Exception {
        rejectedNeedWithPicture();
        // Spinner index 5 lists the rejected needs, and row 0 is need 6.
        Activity just = row(care(5), R.id.create_takecarecenter_list, 0);
        tap(just, R.id.header_right);
        Activity change = next(just);
        // The grid starts with the stored picture before any new one is added.
        assertEquals(1, ((AdapterView<?>) change.findViewById(R.id.gridView)).getCount());
        pickPicture(change, picture(change));
        tap(change, R.id.header_right);
        assertEquals("修改成功", toast());
        // The earlier id comes first, then the new upload's id 101, joined by a comma.
        assertEquals("7,101", server.find("assists", "id", "6").getString("thumb"));
    }

    @Test
    public void recreatedChangeScreenListsEachPictureOnce() {
        rejectedNeedWithPicture();
        login("13800000001", "123456");
        // Built directly with the need id, skipping the list. recreate() then runs the screen's
        // setup a second time on the same static picture list.
        ActivityController<ChangeNeedActivity> change = Robolectric.buildActivity(ChangeNeedActivity.class,
                new Intent().putExtra("id", "6")).setup();
        settle();
        change.recreate();
        settle();
        // Still one entry after the recreate, so the stored picture was not added twice.
        assertEquals(1, ((AdapterView<?>) change.get().findViewById(R.id.gridView)).getCount());
    }

    @Test
    public void changeRejectedNeed() {
        Activity just = row(care(5), R.id.create_takecarecenter_list, 0);
        // A rejected need offers 修改 in the header, and the change form sends it back for review as
        // status "1".
        assertEquals("修改", text(just, R.id.header_right));
        assertEquals("需求内容：独居老人，申请临时生活救助", text(just, R.id.needhelpcontent));
        tap(just, R.id.header_right);
        Activity change = next(just);
        assertTrue(change instanceof ChangeNeedActivity);
        assertEquals("周老汉", text(change, R.id.help_edit_name));
        type(change, R.id.help_desc, "独居老人，已补充低保证明，申请临时生活救助");
        tap(change, R.id.header_right);

        assertEquals("修改成功", toast());
        JSONObject need = server.find("assists", "id", "6");
        assertEquals("1", need.getString("status"));
        assertEquals("独居老人，已补充低保证明，申请临时生活救助", need.getString("content"));
    }

    @Test
    public void needUnderReviewCannotBeChanged() {
        Activity just = row(care(1), R.id.create_takecarecenter_list, 0);
        assertEquals("需求内容：申请养殖山羊的种羊和技术指导", text(just, R.id.needhelpcontent));
        // Under review, the header action is empty, so there is no way to open the change form.
        assertEquals("", text(just, R.id.header_right));
    }

    @Test
    public void rateNeed() {
        // Spinner index 3 lists need 2, whose status is "4" until it is rated.
        Activity detail = row(care(3), R.id.create_takecarecenter_list, 0);
        assertTrue(detail instanceof NeedDetailActivity);
        tap(detail, R.id.needhelp_sendevaluate);
        latestDialogView().findViewById(R.id.radiobutton2).performClick();
        ((TextView) latestDialogView().findViewById(R.id.editText)).setText("补助及时到位");
        clickOnText(latestDialogView(), "提交");

        assertEquals("评价成功", toast());
        assertEquals("5", server.find("assists", "id", "2").getString("status"));
        // The second radio button gives 基本满意, prefixed to the comment. After a successful rating
        // the rate button is hidden.
        assertEquals("基本满意：补助及时到位", text(detail, R.id.assist_rate));
        assertEquals(View.GONE, detail.findViewById(R.id.needhelp_sendevaluate).getVisibility());
    }

    @Test
    public void ratingStartsAtTheCheckedButtonEachTime() {
        Activity detail = row(care(3), R.id.create_takecarecenter_list, 0);
        tap(detail, R.id.needhelp_sendevaluate);
        latestDialogView().findViewById(R.id.radiobutton3).performClick();
        clickOnText(latestDialogView(), "取消");
        tap(detail, R.id.needhelp_sendevaluate);
        // The third button picked before cancelling is not kept: the reopened dialog starts at the
        // first button again, which gives 满意.
        assertTrue(((RadioButton) latestDialogView().findViewById(R.id.radiobutton1)).isChecked());
        ((TextView) latestDialogView().findViewById(R.id.editText)).setText("补助及时到位");
        clickOnText(latestDialogView(), "提交");
        assertEquals("满意：补助及时到位", server.find("assists", "id", "2").getString("assist_rate"));
    }

    @Test
    public void emptyRatingIsNotSent() {
        Activity detail = row(care(3), R.id.create_takecarecenter_list, 0);
        tap(detail, R.id.needhelp_sendevaluate);
        clickOnText(latestDialogView(), "提交");
        // An empty comment is refused on the phone, so the server status stays "4".
        assertEquals("评价不能为空", toast());
        assertEquals("4", server.find("assists", "id", "2").getString("status"));
    }

    @Test
    public void helpRecordsPageAndOpen() {
        // Adds four records, ids 10 to 13, to need 1. With its two seeded records that makes 6: a
        // first page of 5 and 1 more after the pull.
        for (int i = 0; i < 4; i++) {
            server.rows("assist_helps").add(new JSONObject().fluentPut("id", "" + (10 + i)).fluentPut("assist_id", "1")
                    .fluentPut("title", "电话回访" + i).fluentPut("content", "询问用药情况").fluentPut("addtime", "2024-06-0" + (i + 1)).fluentPut("thumb", ""));
        }
        Activity detail = row(care(4), R.id.create_takecarecenter_list, 0);
        assertEquals(5, rowTexts(detail, R.id.create_takecarecenter_listview).size());
        pullForMore(detail, R.id.create_takecarecenter_listview);
        List<String> records = rowTexts(detail, R.id.create_takecarecenter_listview);
        assertEquals(6, records.size());
        // The newest record, the one added last, is listed first, and the oldest seeded record
        // ends up in position 5.
        assertTrue(records.get(0).contains("电话回访3") && records.get(5).contains("村医上门复查"));

        // Record 5 is the last data row, at list position 6.
        Activity record = row(detail, R.id.create_takecarecenter_listview, 5);
        assertTrue(record instanceof TakeCareDetailActivity);
        assertEquals("村医上门复查", text(record, R.id.takecaredetail_title));
        assertEquals("村医上门测量血压、听诊，调整用药", text(record, R.id.takecaredetail_content));
    }
}
