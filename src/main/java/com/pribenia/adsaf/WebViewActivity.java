/*
 * Keeps the Lua callback id from the extras for onDestroy and builds the WebView only when
 * paramStr parses, so a null webView field tells onDestroy to report an empty string instead of a
 * URL.
 */
package com.pribenia.adsaf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

// Shows the "url" of the JSON that mainActiv.toOpenWebPage hands in, and calls the Lua function back when it closes.
public class WebViewActivity extends Activity {
    private int luaCallback;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        luaCallback = bundle.getInt("luaCallback");
        String url;
        try {
            url = new JSONObject(bundle.getString("paramStr")).getString("url");
        } catch (JSONException e) {
            Log.e("WebViewActivity", "no url in paramStr", e);
            finish();
            return;
        }
        webView = new WebView(this);
        // Without a client, WebView hands link loads to other apps; this one keeps them inside the
        // view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getUrl gives the page on screen now, which can differ from the start url after links are
        // followed.
        String shown = webView == null ? null : webView.getUrl();
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, shown == null ? "" : shown);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallback);
    }
}
