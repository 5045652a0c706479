/*
 * Robolectric tests that start mainActiv as the launcher would and check its static entry points
 * through Android's shadowed services. launch is the shared first step, also used by StartGame,
 * and every test that calls the static methods runs it first, since they are expected to act on
 * mainActiv.myApp. Results come back through shadows (started intents, clipboard, vibrator, Log)
 * and through the GatherSDK and Lua bridge stubs, which only log, so several tests compare whole
 * log lists.
 */
package com.pribenia.adsaf.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pribenia.adsaf.WebViewActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class mainActivTest {
    /**
     * Throws a NullPointerException if the manifest has no launcher entry and fails if that entry
     * names another class; setup() then takes the activity through create, start and resume.
     */
    static mainActiv launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(mainActiv.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(mainActiv.class, launcher).setup().get();
    }

    /**
     * Message texts in logging order; the exact-list checks assume the log holds only this test's
     * entries.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsFromTheLauncherEntry() {
        mainActiv app = launch();
        assertEquals(app, mainActiv.myApp);
        assertEquals(List.of("init " + app), logs("GatherSDK"));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "seen"));
        assertEquals("seen", mainActiv.getClipboardContent());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only its own;
     * building WebViewActivity from that intent carries its luaCallback and paramStr extras
     * through.
     */
    private static ActivityController<WebViewActivity> openPage(mainActiv app, String json, int callback) {
        mainActiv.toOpenWebPage(json, callback);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, page).setup();
    }

    @Test
    public void opensThePageInsideAndCallsLuaBackWhenItCloses() {
        mainActiv app = launch();
        ActivityController<WebViewActivity> page = openPage(app, "{\"url\":\"https://example.com/\"}", 5);
        WebView webView = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/", webView.getUrl());
        // Destroying runs onDestroy, which logs the call and release for id 5 before the second
        // page opens.
        page.destroy();
        ActivityController<WebViewActivity> notJson = openPage(app, "not json", 6);
        // Bad JSON makes onCreate finish at once, so webView stays null and the callback gets an
        // empty string, seen as the trailing space in the expected log.
        assertTrue(notJson.get().isFinishing());
        notJson.destroy();
        assertEquals(List.of("callLuaFunctionWithString 5 https://example.com/", "releaseLuaFunction 5",
                "callLuaFunctionWithString 6 ", "releaseLuaFunction 6"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void resultsReachTheSdk() {
        mainActiv app = launch();
        // Result -1 is RESULT_OK; the Intent goes into the JSON through its toString, so the log
        // reads "Intent { act=done }".
        app.onActivityResult(7, -1, new Intent("done"));
        app.onRequestPermissionsResult(3, new String[] {"android.permission.VIBRATE"}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("init " + app, "{\"requestCode\":7,\"resultCode\":-1,\"data\":\"Intent { act=done }\"}",
                "{\"requestCode\":3,\"permissions\":[\"android.permission.VIBRATE\"],\"grantResults\":[0]}"), logs("GatherSDK"));
    }

    @Test
    public void turnsTheScreen() {
        mainActiv app = launch();
        mainActiv.pijhvojoujv();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
        mainActiv.zhvfhjoijvr();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getRequestedOrientation());
    }

    @Test
    public void copiesAndReadsTheClipboard() throws Exception {
        mainActiv app = launch();
        assertEquals("", mainActiv.getClipboardContent());
        assertTrue(mainActiv.vfjaadskljgdlksa("copied"));
        assertEquals("copied", mainActiv.getClipboardContent());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newIntent("i", new Intent()));
        assertEquals("", mainActiv.getClipboardContent());
        // Reflection relies on the private static field name myClipboard, so renaming it breaks
        // this test; nulling it checks that copying then returns false.
        Field clipboard = mainActiv.class.getDeclaredField("myClipboard");
        clipboard.setAccessible(true);
        clipboard.set(null, null);
        assertFalse(mainActiv.vfjaadskljgdlksa("lost"));
    }

    @Test
    public void findsTheHiddenFolderAndItsFileTimes() throws Exception {
        mainActiv app = launch();
        assertEquals("", mainActiv.getHidePath());
        assertEquals("0", mainActiv.bvjaosugetiod("x"));
        // The folder name is a dot followed by the package name in Base64 without line breaks,
        // under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(),
                "." + Base64.encodeToString(app.getPackageName().getBytes(), Base64.NO_WRAP));
        File file = new File(folder, "x");
        assertTrue(folder.mkdirs() && file.createNewFile() && file.setLastModified(1234567890L));
        assertEquals(folder.getAbsolutePath(), mainActiv.getHidePath());
        // The stored time 1234567890 ms divided by 1000 with the remainder dropped gives 1234567,
        // so the time is expected in whole seconds.
        assertEquals("1234567", mainActiv.bvjaosugetiod("x"));
        assertTrue(file.setLastModified(0));
        assertEquals("0", mainActiv.bvjaosugetiod("x"));
    }

    @Test
    public void opensAUrlOutside() {
        mainActiv app = launch();
        mainActiv.vkfool("https://example.com/a");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/a"), view.getData());
    }

    @Test
    public void tellsTheDeviceFacts() {
        ShadowBuild.setBrand("Brand");
        ShadowBuild.setModel("Model");
        ShadowBuild.setVersionRelease("15");
        assertEquals("Model", mainActiv.getBuildModel());
        assertEquals("Brand", mainActiv.getBuildBrand());
        assertEquals("15&35", mainActiv.getSystemVersion());
        assertEquals("Brand:Model:15&35", mainActiv.getSystemInfo());
        assertFalse(mainActiv.getIsDebug());
    }

    @Test
    public void tellsTheManifestsVersionName() {
        launch();
        assertEquals("1.0", mainActiv.getAppVersionName());
    }

    @Test
    public void quitsWithStatusZero() {
        mainActiv app = launch();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // checkPermission allows everything, so installing this manager and setting it back to
            // null in the finally block both succeed.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException();
            }
        });
        try {
            assertThrows(SecurityException.class, mainActiv::cfreh);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        // cfreh is expected to finish the activity before it exits.
        assertTrue(app.isFinishing());
    }

    @Test
    public void vibratesFor200Milliseconds() {
        mainActiv app = launch();
        mainActiv.beginShock();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(200, vibrator.getMilliseconds());
    }
}
