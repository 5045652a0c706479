package com.pribenia.adsaf.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pribenia.adsaf.WebViewActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class mainActivTest {
    private static mainActiv launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(mainActiv.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(mainActiv.class, launcher).setup().get();
    }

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
        page.destroy();
        ActivityController<WebViewActivity> notJson = openPage(app, "not json", 6);
        assertTrue(notJson.get().isFinishing());
        notJson.destroy();
        assertEquals(List.of("callLuaFunctionWithString 5 https://example.com/", "releaseLuaFunction 5",
                "callLuaFunctionWithString 6 ", "releaseLuaFunction 6"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void resultsReachTheSdk() {
        mainActiv app = launch();
        app.onActivityResult(7, -1, new Intent("done"));
        app.onRequestPermissionsResult(3, new String[] {"android.permission.VIBRATE"}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("init " + app, "{\"requestCode\":7,\"resultCode\":-1,\"data\":\"Intent { act=done }\"}",
                "{\"requestCode\":3,\"permissions\":[\"android.permission.VIBRATE\"],\"grantResults\":[0]}"), logs("GatherSDK"));
    }
}
