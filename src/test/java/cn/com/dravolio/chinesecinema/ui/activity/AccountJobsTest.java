/*
 * Runs account flows end to end through the app's screens against the backend that AppDriver sets
 * up. Clicks go through performClick followed by idling the main looper, and AppDriver.waitFor
 * polls until each reply has arrived. Results are read from SPUtils on the Robolectric
 * application, which AppDriver.login and registerUser also write to before a flow. SMS codes are
 * read from a server log file that sits beside the hosts file, counting entries before an action
 * so that the new code is taken. Dialogs are found by their text, and progress dialogs are tied to
 * their activity by unwrapping the dialog's context.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.VerifyCode;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: app update, login/logout, WeChat login, register/reset password, profile, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit builds a new instance for each test, so these fields wrap that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SPUtils sp = new SPUtils(app);

    /** An installed version older than the server's latest gets the update dialog, whose button opens the store page. */
    @Test
    public void olderVersionIsOfferedTheUpdate() {
        // The version name is lowered after start. The 2 s of looper time and the wait then give
        // the update check its chance to open the dialog.
        MainActivity main = AppDriver.start();
        // the installed app is older than the server's latest version (1.0)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        AppDriver.idleFor(2000);
        AppDriver.waitFor("the update dialog", () -> dialogSaying("更新提示") != null);
        Dialog dialog = dialogSaying("更新提示");
        String message = ((TextView) dialog.findViewById(R.id.tv_dialog_caution_message)).getText().toString();
        assertTrue(message.contains("1.0"));
        assertTrue(message, message.contains("更新内容：\n修复已知问题"));
        // The confirm button must open a view intent whose data ends with the package name as
        // apkName, and must finish MainActivity.
        click(dialog.findViewById(R.id.btn_right));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("apkName=" + app.getPackageName()));
        assertTrue(main.isFinishing());
    }

    /** A guest logs in from the My tab (a wrong password first shows the server's message), then logs out. */
    @Test
    public void passwordLoginFromMyTabThenLogout() {
        MainActivity main = AppDriver.start();
        LoginActivity login = openLogin(main);
        type(login, R.id.et_login_mobile, "13800138000");
        type(login, R.id.et_login_pwd, "654321");
        ((CheckBox) login.findViewById(R.id.cb_register_agreement)).setChecked(true);
        // The first attempt uses a wrong password; the server's message has to appear as the
        // latest toast before the right password is tried.
        click(login.findViewById(R.id.btn_login));
        AppDriver.waitFor("the server's refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_login_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // A successful login finishes LoginActivity, stores the token the server returned and
        // broadcasts LOGIN_SUCCESS.
        AppDriver.waitFor("the login", login::isFinishing);
        assertTrue(sp.getBoolean("is_login", false));
        assertEquals("token-1", sp.getString("user_token", ""));
        assertTrue(broadcastSent("chinesecinema.intent.action.LOGIN_SUCCESS"));

        // AppDriver.next takes the activity that the login page started, which is MainActivity.
        MainActivity back = AppDriver.next(login);
        click(back.findViewById(R.id.tv_my));
        View logout = back.findViewById(R.id.btn_logout);
        View nickname = back.findViewById(R.id.tv_nickname);
        // Logged in, the logout button and nickname show and the guest panel rl_my_logout is gone.
        // After confirming, these are reversed, with the logout button INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertTrue(nickname.isShown());
        assertEquals(View.GONE, back.findViewById(R.id.rl_my_logout).getVisibility());
        click(logout);
        TextView confirm = dialogSaying(app.getString(R.string.confirm_logout)).findViewById(R.id.btn_right);
        assertEquals("确认", confirm.getText().toString());
        click(confirm);
        assertFalse(sp.getBoolean("is_login", false));
        assertEquals(View.VISIBLE, back.findViewById(R.id.rl_my_logout).getVisibility());
        assertEquals(View.INVISIBLE, logout.getVisibility());
        assertFalse(nickname.isShown());
    }

    /**
     * WeChat isn't installed, so its button only says so; WeChat's answer (an auth code handed to
     * WXEntryActivity) logs a new WeChat user in, who then binds a phone in WxBindPhoneActivity.
     */
    @Test
    public void weChatLoginThenBindPhone() throws Exception {
        MainActivity main = AppDriver.start();
        LoginActivity login = openLogin(main);
        ((CheckBox) login.findViewById(R.id.cb_register_agreement)).setChecked(true);
        // With WeChat absent, its button only adds exactly one toast and starts no login.
        int toasts = ShadowToast.shownToastCount();
        click(login.findViewById(R.id.wx_login_btn));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // WeChat hands the auth response to <package>.wxapi.WXEntryActivity through its SDK channel
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 marks a successful auth response, and the code field is what the app
        // sends to the server.
        resp.errCode = 0;
        resp.code = "wxcode-j4";
        resp.state = "zy";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // MMessageActV2.send starts an activity in the target package. Robolectric records that
        // start and AppDriver.follow launches it.
        assertTrue(MMessageActV2.send(app, args));
        Activity entry = AppDriver.follow(shadowOf(app).getNextStartedActivity());
        assertTrue(entry instanceof WXEntryActivity);
        // WXEntryActivity hands the response on and finishes at once.
        assertTrue(entry.isFinishing());

        // The login page then finishes and starts the binding screen with a userToken marking a
        // new WeChat user.
        AppDriver.waitFor("the WeChat login", login::isFinishing);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertTrue(toBind.getStringExtra("userToken").startsWith("wxuser-"));
        WxBindPhoneActivity bind = AppDriver.follow(toBind);
        type(bind, R.id.phoneEdt, "13500135000");
        // sms wraps the code button's click, so the SMS sent by that click is the one whose code
        // is returned.
        String code = sms("13500135000", () -> click(bind.findViewById(R.id.codeBtn)));
        type(bind, R.id.codeEdt, code);
        click(bind.findViewById(R.id.confirmbtn));
        AppDriver.waitFor("the phone binding", bind::isFinishing);
        assertTrue(sp.getBoolean("is_login", false));
        assertEquals("13500135000", sp.getString("user_mobile", ""));
        // A completed binding logs the user in with the new mobile and returns to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guest registers from the My tab with an SMS code, then resets the password from the login page. */
    @Test
    public void registerThenResetPassword() throws Exception {
        MainActivity main = AppDriver.start();
        LoginActivity register = registerPage(main);
        // The register page is LoginActivity opened with the isRegister extra.
        assertTrue(register.getIntent().getBooleanExtra("isRegister", false));
        ((Spinner) register.findViewById(R.id.regist_cinemas)).setSelection(1);
        // Picking the second cinema must reveal the name field.
        assertTrue(register.findViewById(R.id.et_register_name).isShown());
        register(register, "13700137000");
        assertTrue(sp.getBoolean("is_login", false));
        assertEquals("13700137000", sp.getString("user_mobile", ""));

        // Removing the login flag and user makes the next login page start as a guest.
        sp.removeKey("is_login");
        sp.removeUser();
        // as MyFragment's login button starts it
        LoginActivity login = AppDriver.follow(new Intent(main, LoginActivity.class));
        click(login.findViewById(R.id.tv_login_forget_pwd));
        // Forget-password mode hides every register-only field but keeps the password field for
        // the new password.
        for (int registerOnly : new int[]{R.id.et_register_name, R.id.tv_register_age, R.id.regist_cinemas, R.id.cb_register_agreement}) {
            assertFalse(login.findViewById(registerOnly).isShown());
        }
        assertTrue(login.findViewById(R.id.et_register_pwd).isShown());
        type(login, R.id.et_register_mobile, "13700137000");
        String code = sms("13700137000", () -> click(login.findViewById(R.id.btn_verification_code)));
        AppDriver.waitFor("the code's reply", () -> !loading(login)); // RePwdFragment checks the code it was sent
        type(login, R.id.et_verification_code, code);
        type(login, R.id.et_register_pwd, "xyz789");
        click(login.findViewById(R.id.btn_register));
        AppDriver.waitFor("the password reset", login::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sp.getBoolean("is_login", false));
        assertEquals("13700137000", sp.getString("user_mobile", ""));
    }

    /** A guest who leaves the cinema list on the cinema it opens with registers with that cinema. */
    @Test
    public void registerKeepsTheCinemaShownFirst() throws Exception {
        LoginActivity register = registerPage(AppDriver.start());
        // The spinner starts on the cinema whose title is stored as Cinema_title, and registering
        // without changing it must succeed.
        assertEquals(sp.getString("Cinema_title", ""), ((Spinner) register.findViewById(R.id.regist_cinemas)).getSelectedItem());
        register(register, "13600136000");
    }

    /** My → register, once its cinema list has arrived. */
    private static LoginActivity registerPage(MainActivity main) {
        // The wait for more than one entry ensures the server's cinema list has filled the spinner
        // before the caller selects from it.
        click(main.findViewById(R.id.tv_my));
        click(main.findViewById(R.id.btn_my_register));
        LoginActivity register = AppDriver.next(main);
        Spinner cinemas = register.findViewById(R.id.regist_cinemas);
        AppDriver.waitFor("the cinema list", () -> cinemas.getAdapter().getCount() > 1);
        return register;
    }

    /** Fills the register page with the mobile, its SMS code and a password, agrees and registers. */
    private static void register(LoginActivity register, String mobile) throws java.io.IOException {
        // A password and the agreement tick are required together with the code; success finishes
        // the page and shows its toast.
        type(register, R.id.et_register_mobile, mobile);
        String code = sms(mobile, () -> click(register.findViewById(R.id.btn_verification_code)));
        type(register, R.id.et_verification_code, code);
        type(register, R.id.et_register_pwd, "abc123");
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        click(register.findViewById(R.id.btn_register));
        AppDriver.waitFor("the registration", register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The user edits nickname, gender and age on MyInfoFragment and picks a new avatar from the gallery. */
    @Test
    public void editProfileAndAvatar() throws Exception {
        // AppDriver.login stores a user before start, so the My tab's head icon opens the profile.
        AppDriver.login();
        MainActivity main = AppDriver.start();
        click(main.findViewById(R.id.tv_my));
        click(main.findViewById(R.id.iv_head_icon));
        ReuseActivity info = AppDriver.next(main);
        EditText nickname = info.findViewById(R.id.et_my_info_nickname);
        // Waiting for both the fetched nickname and the cinema spinner keeps that late reply from
        // overwriting the edits made below.
        AppDriver.waitFor("the member info", () -> "影迷小张".equals(nickname.getText().toString())
                && ((Spinner) info.findViewById(R.id.iv_my_info_cinemas)).getAdapter() != null);

        nickname.setText("小张看电影");
        click(info.findViewById(R.id.rl_my_info_gender));
        // The female option and the 20–30 age option are both stored as "2", as asserted after
        // saving.
        click(dialogSaying("修改性别").findViewById(R.id.tv_modify_gender_female));
        click(info.findViewById(R.id.rl_my_info_age));
        click(dialogSaying("修改年龄").findViewById(R.id.tv_modify_age_20_30));
        click(info.findViewById(R.id.btn_my_info_confirm));
        AppDriver.waitFor("the saved profile", () -> "小张看电影".equals(sp.getString("user_nickname", "")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", sp.getString("user_gender", ""));
        assertEquals("2", sp.getString("user_age", ""));

        // The storage permissions are granted first, so that tapping the photo leads straight to
        // the pick intent.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.rl_my_info_photo));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is a real temporary file, because the app reads it from the path that
        // Gallery returns. Gallery is registered under the gallery authority that the result Uri
        // names.
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Gallery.path = photo.getAbsolutePath();
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
        // After the upload, the local path is stored as user_head_path and the stored avatar name
        // ends with the file's name.
        AppDriver.waitFor("the uploaded avatar", () -> photo.getAbsolutePath().equals(sp.getString("user_head_path", "")));
        assertTrue(sp.getString("user_avatar", ""), sp.getString("user_avatar", "").endsWith(photo.getName()));
    }

    /** A user with no balance deletes the account from MyInfoFragment, confirming with an SMS code. */
    @Test
    public void deleteAccount() throws Exception {
        // registerUser creates a fresh account directly over HTTP, so the account has no balance
        // and can be deleted.
        registerUser("13600136000");
        MainActivity main = AppDriver.start();
        click(main.findViewById(R.id.tv_my));
        click(main.findViewById(R.id.iv_head_icon));
        ReuseActivity info = AppDriver.next(main);
        click(info.findViewById(R.id.rl_my_info_logoff));
        click(dialogSaying("注销后无法恢复").findViewById(R.id.tv_commom_dialog_submit));
        // Confirming in the first dialog starts LogoffUserActivity for a result; the test launches
        // it itself.
        ShadowActivity.IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        LogoffUserActivity logoff = AppDriver.follow(open.intent);
        AppDriver.waitFor("the notes", () -> ((TextView) logoff.findViewById(R.id.tv_notice)).getText().toString().startsWith("注销后账号"));

        // The code form stays hidden until a second confirmation after the check.
        assertEquals(View.GONE, logoff.findViewById(R.id.cl_logoff).getVisibility());
        click(logoff.findViewById(R.id.btn_confirm));
        AppDriver.waitFor("the check", () -> dialogSaying("注销后无法恢复") != null);
        click(dialogSaying("注销后无法恢复").findViewById(R.id.tv_commom_dialog_submit));
        assertEquals(View.VISIBLE, logoff.findViewById(R.id.cl_logoff).getVisibility());
        // The phone field is filled from the logged-in user's mobile.
        assertEquals("13600136000", ((TextView) logoff.findViewById(R.id.phoneEdt)).getText().toString());
        ((CheckBox) logoff.findViewById(R.id.agreeCheck)).setChecked(true);
        String code = sms("13600136000", () -> click(logoff.findViewById(R.id.codeBtn)));
        type(logoff, R.id.codeEdt, code);
        click(logoff.findViewById(R.id.btn_confirm));
        AppDriver.waitFor("the deletion", logoff::isFinishing);
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sp.getBoolean("is_login", false));
        // Deletion returns result code 1, and feeding that code back to the profile screen must
        // finish it.
        assertEquals(1, shadowOf(logoff).getResultCode());
        shadowOf(info).receiveResult(open.intent, 1, null);
        assertTrue(info.isFinishing());
    }

    /** A guest who taps the head icon on the My tab is sent to LoginActivity instead of the profile. */
    @Test
    public void guestTappingHeadIconIsSentToLogin() {
        MainActivity main = AppDriver.start();
        click(main.findViewById(R.id.tv_my));
        click(main.findViewById(R.id.iv_head_icon));
        // For a guest, the head icon leads to login and not to ReuseActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** MyFragment's login button (tab My, as a guest: the tab stays, showing it once the coupon list has answered) opens LoginActivity. */
    private static LoginActivity openLogin(MainActivity main) {
        click(main.findViewById(R.id.tv_my));
        // Tapping the login button is safe only after the guest's coupon request has stopped
        // loading; the tab must still be open.
        AppDriver.waitFor("the guest's coupon list", () -> !loading(main));
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(R.id.btn_my_login).isShown());
        click(main.findViewById(R.id.btn_my_login));
        return AppDriver.next(main);
    }

    /** The latest dialog on screen that shows the text, or null. */
    private static Dialog dialogSaying(String text) {
        // Searching from the end finds the most recently shown matching dialog. Only dialogs still
        // showing count, and their text is read from the whole decor view.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && AppDriver.screen(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** Whether a progress dialog of the activity is showing. */
    private static boolean loading(Activity activity) {
        // A dialog's context may be a wrapper around the activity, so base contexts are unwrapped
        // until the activity itself or a non-wrapper is reached.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && c != activity) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (c == activity && d instanceof DProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    /**
     * performClick calls the listener without any touch. Idling then runs the work it posted to
     * the main looper.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * True if any broadcast sent so far during the test had the action.
     */
    private boolean broadcastSent(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    /** Runs the action and returns the code of the next SMS the server sends to the mobile (the server logs it). */
    private static String sms(String mobile, Runnable action) throws java.io.IOException {
        // The log is looked up beside the file named by the jdk.net.hosts.file property. If two
        // codes to the mobile are logged before the action, index 2 is the new one.
        File log = new File(new File(System.getProperty("jdk.net.hosts.file")).getParentFile(), "server.log");
        int before = smsCodes(log, mobile).length;
        action.run();
        AppDriver.waitFor("an SMS to " + mobile, () -> smsCodes(log, mobile).length > before);
        return smsCodes(log, mobile)[before];
    }

    private static String[] smsCodes(File log, String mobile) throws java.io.IOException {
        // ISO_8859_1 maps every byte, so no line fails to decode. A line "sms <mobile> <code>"
        // yields the trimmed text after the prefix.
        return Files.readAllLines(log.toPath(), StandardCharsets.ISO_8859_1).stream()
                .filter(line -> line.startsWith("sms " + mobile + " "))
                .map(line -> line.substring(("sms " + mobile + " ").length()).trim())
                .toArray(String[]::new);
    }

    /** Registers a new user with the server (Login/verify, Login/register) and keeps its login as LoginFragment does. */
    private void registerUser(String mobile) {
        // The two requests run in order: the verify reply carries the code that the register
        // request sends. Each wait polls until its callback has stored a reply.
        AtomicReference<VerifyCode> verify = new AtomicReference<>();
        HttpConnect.post("https://backend.example/Api/Login/verify", sp, null).addParams("mobile", mobile).build()
                .execute(new DCallback<VerifyCode>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(VerifyCode response) {
                        verify.set(response);
                    }
                });
        AppDriver.waitFor("the code", () -> verify.get() != null);
        AtomicReference<User> user = new AtomicReference<>();
        HttpConnect.post("https://backend.example/Api/Login/register", sp, null).addParams("mobile", mobile)
                .addParams("password", "abc123").addParams("code", verify.get().verifyCode).build()
                .execute(new DCallback<User>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(User response) {
                        user.set(response);
                    }
                });
        AppDriver.waitFor("the registration", () -> user.get() != null);
        // The server's message becomes the failure text if the code is not 0.
        assertEquals(user.get().message, 0, user.get().code);
        // Storing the user and flag and setting the cinema info leaves the app logged in for the
        // next start.
        sp.putUser(user.get());
        sp.putBoolean("is_login", true);
        HttpConnect.setCinemaInfo(user.get().cinema_id, user.get().cinema_name);
    }

    /** The gallery's side of a pick: the picked image's row with its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, so the test sets the path
         * before create.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever the Uri, projection or selection, the query returns one row holding path in
            // the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every pick is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
