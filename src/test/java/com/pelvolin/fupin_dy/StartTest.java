/*
 * Robolectric tests that drive the app's start screens: login and its field checks, the
 * new-version dialog, the SMS password reset, the home counts, location sign-in, logout and an
 * unknown-session reply. Each test opens or reaches an activity through helpers inherited from
 * ScreenTest, acts on views by id, and then checks toasts, view texts, values in SPUtil
 * preferences and the next started intent. Tests share the stored login through SPUtil, and
 * sign-in state persists across a second login. The reset test also depends on the server writing
 * each SMS code to target/test-server.log before the file is read.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.personalenter.activity.HelpManagerActivity;
import com.pelvolin.fupin_dy.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_dy.personalenter.activity.PasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login, version notice, forgot password, home counts, sign-in, logout, 401. */
public class StartTest extends ScreenTest {

    @Test
    public void loginShowsTheHomeCounts() {
        // The asserts below expect the counts the server holds for this account (1 to 5) and the
        // name 张建国 saved under KEY_NAME at login.
        Activity main = login("13800000001", "123456");
        assertEquals(HelpManagerActivity.class, main.getClass());
        assertEquals("张建国", SPUtil.get(main, Parameter.KEY_NAME, ""));
        assertEquals("已完成项目：1", text(main, R.id.home_over));
        assertEquals("进行中项目：2", text(main, R.id.home_carry));
        assertEquals("工作日志：3", text(main, R.id.home_log));
        assertEquals("贫困户：4", text(main, R.id.home_recogniser));
        assertEquals("帮扶记录：5", text(main, R.id.home_help));
        // The village label lives on the mine tab, so it is read only after switching there.
        tap(main, R.id.tab_mine);
        assertEquals("石门村", text(main, R.id.my_village));
    }

    @Test
    public void wrongOrEmptyFieldsStayOnLogin() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Each tap fills one more field, so the three toasts follow the order of checks: mobile,
        // then password, then the credentials themselves.
        tap(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_mobile, "13800000001");
        tap(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "000000");
        tap(login, R.id.btn_login);
        assertEquals("手机号或密码错误", toast());
        // No started activity means the wrong password leaves the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newerVersionIsOffered() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The version dialog is up as soon as the login screen opens, with no tap before it.
        assertNotNull(viewWithText(latestDialogView(), "发现新版本1.1", true));
        clickOnText(latestDialogView(), "更新");
        // 更新 hands the apk link to another app as an ACTION_VIEW intent.
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/fupin/fupin_dy_1.1.apk", view.getDataString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.tv_forget);
        Activity reset = next(login);
        // The reset screen is PasswordActivity, told its mode by the extra "忘记密码" under KEY_ID.
        assertEquals("忘记密码", reset.getIntent().getStringExtra(PasswordActivity.KEY_ID));
        type(reset, R.id.login_mobile, "13800000002");
        tap(reset, R.id.login_code_bt);
        assertEquals("验证码已发送", toast());
        // The code never appears on screen, so it is taken from the server log by matching "SMS to
        // <mobile>: code <six digits>".
        List<String> log = Files.readAllLines(Paths.get("target/test-server.log"));
        Matcher code = Pattern.compile("SMS to 13800000002: code (\\d{6})").matcher(String.join("\n", log));
        assertTrue(code.find());
        type(reset, R.id.login_code, code.group(1));
        type(reset, R.id.login_pwd, "888888");
        tap(reset, R.id.login_button);
        assertEquals("密码修改成功，请重新登录", toast());
        // Logging in with 888888 reaches home, which proves the new password was stored.
        assertEquals(HelpManagerActivity.class, login("13800000002", "888888").getClass());
    }

    /** Puts the phone at the given position, with location access granted. */
    private static void locate(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so a check for either one passes.
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION);
        // Only the GPS provider gets a fix here, so a reader of the network provider alone finds
        // nothing.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void signInStaysSignedAfterTheNextLogin() {
        locate(36.65, 117.12);
        Activity main = login("13800000001", "123456");
        tap(main, R.id.tab_work);
        // The work tab shows the fix set by locate as "latitude,longitude".
        assertEquals("36.65,117.12", text(main, R.id.result_id));
        assertEquals("签到", text(main, R.id.sign_id));
        tap(main, R.id.linear1);
        assertEquals("签到成功", toast());
        assertEquals("已签", text(main, R.id.sign_id));
        // A fresh login still shows 已签, so the signed state outlives the first home screen.
        assertEquals("已签", text(login("13800000001", "123456"), R.id.sign_id));
    }

    @Test
    public void noLocationIsTakenWhileStoppedAfterSignIn() {
        locate(36.65, 117.12);
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        // The home screen is built by hand rather than through login() so the test can step its
        // lifecycle to pause and stop.
        ActivityController<HelpManagerActivity> main = Robolectric.buildActivity(HelpManagerActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        settle();
        tap(main.get(), R.id.tab_work);
        tap(main.get(), R.id.linear1);
        assertEquals("签到成功", toast());
        // After stop the phone moves to 30.5,114.3 and three seconds pass; the shown position must
        // stay the old one, so location reports must end with the activity.
        main.pause().stop();
        locate(30.5, 114.3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("36.65,117.12", text(main.get(), R.id.result_id));
    }

    @Test
    public void logoutClearsTheLogin() {
        Activity main = login("13800000001", "123456");
        tap(main, R.id.tab_mine);
        tap(main, R.id.my_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout leaves an empty stored uuid.
        assertEquals("", SPUtil.get(main, Parameter.KEY_UUID, ""));
    }

    @Test
    public void unknownUuidGoesBackToLogin() {
        Activity main = login("13800000001", "123456");
        // A uuid the server does not know makes the next request come back as not logged in; the
        // logout tap sends that request.
        SPUtil.putAndApply(main, Parameter.KEY_UUID, "forgotten");
        tap(main, R.id.tab_mine);
        tap(main, R.id.my_logout);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The stored name is cleared as well, so the whole login is dropped and not only the uuid.
        assertEquals("", SPUtil.get(main, Parameter.KEY_NAME, ""));
    }
}
