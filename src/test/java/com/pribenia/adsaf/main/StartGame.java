/*
 * Depends on mainActivTest.launch for the launcher check and the set-up activity, and on the
 * static mainActiv.myApp it leaves behind, which every later call and shadowOf lookup uses.
 */
package com.pribenia.adsaf.main;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: the game's Lua scripts are not here, so this plays their part. It launches the launcher
// entry's activity and calls mainActiv's static methods once each as the scripts would, printing the
// answers (all but cfreh, which would end the run). Run: mvn test -Dtest=StartGame
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    private static void show(String call, Object answer) {
        System.out.println("\n" + call + " -> " + answer);
    }

    @Test
    public void start() {
        mainActivTest.launch();
        // Set after launch, so launch's own logs, such as the SDK init, are stored but not echoed;
        // later Log output goes to standard output.
        ShadowLog.stream = System.out;
        mainActiv.pijhvojoujv();
        show("pijhvojoujv() orientation", mainActiv.myApp.getRequestedOrientation());
        mainActiv.zhvfhjoijvr();
        show("zhvfhjoijvr() orientation", mainActiv.myApp.getRequestedOrientation());
        show("vfjaadskljgdlksa(\"hello\")", mainActiv.vfjaadskljgdlksa("hello"));
        show("getClipboardContent()", mainActiv.getClipboardContent());
        show("clipSetString(\"again\")", mainActiv.clipSetString("again"));
        show("getHidePath()", mainActiv.getHidePath());
        show("bvjaosugetiod(\"save.dat\")", mainActiv.bvjaosugetiod("save.dat"));
        mainActiv.vkfool("https://example.com/");
        // getNextStartedActivity removes the intent it returns, so the next read finds the one
        // toOpenWebPage starts.
        show("vkfool(url) started", shadowOf(mainActiv.myApp).getNextStartedActivity());
        mainActiv.toOpenWebPage("{\"url\":\"https://example.com/\"}", 1);
        // Only the intent exists; WebViewActivity is never created here, so no Lua callback is
        // logged.
        show("toOpenWebPage(json, 1) started", shadowOf(mainActiv.myApp).getNextStartedActivity().getExtras());
        show("getBuildModel()", mainActiv.getBuildModel());
        show("getBuildBrand()", mainActiv.getBuildBrand());
        show("getSystemVersion()", mainActiv.getSystemVersion());
        show("getSystemInfo()", mainActiv.getSystemInfo());
        show("getIsDebug()", mainActiv.getIsDebug());
        show("getAppVersionName()", mainActiv.getAppVersionName());
        // Prints nothing; its vibration shows only through the vibrator shadow, as mainActivTest
        // checks.
        mainActiv.beginShock();
    }
}
