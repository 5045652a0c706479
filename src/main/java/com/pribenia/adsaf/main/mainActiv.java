/*
 * Hosts a Cocos2d-x game activity and exposes static helpers that the game side calls, covering
 * screen orientation, the clipboard, a hidden folder on external storage, opening URLs or an
 * in-app web view, device and app info, exiting and vibration. onCreate stores the activity in a
 * static field and fetches the clipboard service, and most helpers reach the system only through
 * those fields, so onCreate must have run before they are called. GatherSDK is initialised in
 * onCreate and then receives every activity result and permission result that this activity gets.
 */
package com.pribenia.adsaf.main;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;

import com.pribenia.adsaf.GatherSDK;
import com.pribenia.adsaf.WebViewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

public class mainActiv extends Cocos2dxActivity {
    // 这个类继承自 Cocos2dxActivity
    static mainActiv myApp;
    private static Vibrator vibrator;
    private static ClipData myClip;
    /**
     * Also set in onCreate; clipSetString and clipGetString catch any failure, including this
     * being null, and return false or "" instead.
     */
    private static ClipboardManager myClipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = this;
        // The SDK must be initialised here before the result callbacks below forward anything to
        // it.
        GatherSDK.getInstance().init(this);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        Date currenTime = new Date();
        System.out.println(currenTime.toString());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A JSONException from the SDK is printed and swallowed, so the activity still finishes
        // handling the result normally.
        try {
            GatherSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            GatherSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Switches the screen to landscape
    public static void pijhvojoujv(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
        String dateString = formatter.format(currentTime);
        System.out.println("当前时间为: " + dateString);
        myApp.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    // Switches the screen to portrait
    public static void zhvfhjoijvr(){
        myApp.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Copies the given text to the clipboard
    public static boolean vfjaadskljgdlksa(final String fd) {
        Date date = new Date();
        System.out.printf("全部日期和时间信息：%tc%n", date);
        System.out.printf("年-月-日格式：%tF%n", date);
        System.out.printf("月/日/年格式：%tD%n", date);
        System.out.printf("HH:MM:SS PM格式（12时制）：%tr%n", date);
        System.out.printf("HH:MM:SS格式（24时制）：%tT%n", date);
        System.out.printf("HH:MM格式（24时制）：%tR", date);
        return clipSetString(fd);
    }
    /**
     * Static entry point that delegates to the instance method through myApp.
     */
    public static String getClipboardContent(){
        return myApp.clipGetString();
    }
    /**
     * Returns false when setting the clipboard threw and nothing was copied.
     */
    public static boolean clipSetString(String clipString) {
        try {
            myClip = ClipData.newPlainText("text", clipString);
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    /**
     * Reads only the first item's text; an empty clip, or an item with no text, makes this throw
     * inside the try, and the method then returns "".
     */
    public String clipGetString() {
        try {
            ClipData primaryClip = myClipboard.getPrimaryClip();
            if(primaryClip == null){
                return "";
            }
            return primaryClip.getItemAt(0).getText().toString();
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Returns the absolute path of the folder named "." plus the Base64 of the package name under
     * external storage, or "" when that folder does not exist; for package "ab" the folder is
     * ".YWI=".
     */
    public static String getHidePath(){
        Date date = new Date();
        System.out.printf("%1$s %2$tB %2$td, %2$tY", "Due date:", date);
        //得到当前应用的包名
        String packName = myApp.getPackageName();
        // NO_WRAP keeps the encoded name on one line, so no newline ends up in the path.
        String packageName = Base64.encodeToString(packName.getBytes(), Base64.NO_WRAP);
        //得到外部存储设备的SD卡
        String sdCardPath = Environment.getExternalStorageDirectory()+"";
        //得到要生成文件的路径

        String path = "/."+packageName+"/";
        path = sdCardPath+path;
        File file = new File(path);
        // The folder is only checked and never created here.
        if (!file.exists()){
            return "";
        }
        String ghide = file.getAbsolutePath().toString();
        return ghide;
    }
    // Opens the given URL in an external viewer
    public static void vkfool(String url) {
        // Uri.parse does no validation; if no app can handle the intent, startActivity throws and
        // the empty catch drops it silently.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            myApp.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void toOpenWebPage(final String jsonStr, final int callback) {
        char[] chars = {'r','u','n','o','o','b'};
        String str = new String(chars);
        System.out.println(str);
        // Posting to the UI thread lets the activity start safely whatever thread the caller is
        // on.
        myApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent();
                intent.setClass(myApp, WebViewActivity.class);
                Bundle bundle=new Bundle();//用来存储数据
                // The JSON string and the callback id travel to WebViewActivity under the keys
                // paramStr and luaCallback.
                bundle.putString("paramStr",jsonStr);
                bundle.putInt("luaCallback",callback);
                intent.putExtras(bundle);//传递数据
                myApp.startActivity(intent);
            }
        });
    }
    // Returns the modification time in seconds of a file in the hidden folder, or "0"
    public static String bvjaosugetiod(final String filePath) {
        String a1 = myApp.getPackageName();
        byte[] b2 = a1.getBytes();
        String bs = Base64.encodeToString(b2, Base64.NO_WRAP);
        //得到外部存储设备的SD卡
        String sdCardPath = Environment.getExternalStorageDirectory()+"";
        // Builds the same hidden folder path as getHidePath, and filePath is appended unchanged,
        // so it can name a file in a subfolder.
        String fPath = sdCardPath + "/." + bs + "/" + filePath;
        File file = new File(fPath);
        if (file.exists()) {
            // Whole seconds of the modification time in milliseconds, e.g. 12345678 becomes "12345".
            return file.lastModified() / 1000 + "";
        }
        return "0";
    }

    public static String getBuildModel() {
        String g1 = Build.MODEL;
        return g1;
    }
    public static String getBuildBrand() {
        String g1 = Build.BRAND;
        return g1;
    }

    public static String getSystemVersion() {
        System.out.println("url lenth : " + 14);
        // The result is the release name and SDK level joined by "&", for example "13&33".
        return Build.VERSION.RELEASE + "&" + Build.VERSION.SDK_INT;
    }

    public static String getSystemInfo() {
        // Adds the brand and model in front of the getSystemVersion format, for example
        // "brand:model:13&33".
        return Build.BRAND + ":" + Build.MODEL + ":" + Build.VERSION.RELEASE + "&" + Build.VERSION.SDK_INT;
    }

    /**
     * Any failure in the package lookup is printed, and the method returns "".
     */
    public static String getAppVersionName() {
        try {
            PackageManager pm = myApp.getPackageManager();
            PackageInfo info = pm.getPackageInfo(myApp.getPackageName(), 0);
            System.out.println("" + "a" + "sdaf");
            String verName = info.versionName;
            return verName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Closes the activity and terminates the process
    public static void cfreh() {
        System.out.println("need out exit quit");
        // finish only asks the activity to close, and System.exit(0) then ends the process at
        // once, so later lifecycle callbacks may never run.
        myApp.finish();
        System.exit(0);
    }

    public static void beginShock() {
        double[] mmn = new double[]{1.58, 2.20, 3.60, 3.50};
        double mnfk = 0;
        for (int ii = 0; ii < 4; ii++)
            mnfk += mmn[ii];
        System.out.println("" + "Totis " + mnfk);
        // The field is fetched again on every call, and the call vibrates for 200 milliseconds.
        vibrator = (Vibrator) myApp.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        Log.i("cocos2d-x", "ShockBegin");
    }

    /**
     * Always returns false.
     */
    static public boolean getIsDebug() {
        boolean isDebug = false;
        return isDebug;
    }
}
