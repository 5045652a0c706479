// Stand-in for the game's channel SDK (sign-in and payment), which is not rebuilt here:
// it logs what it is handed.
package com.pribenia.adsaf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GatherSDK {
    private static final GatherSDK instance = new GatherSDK();

    public static GatherSDK getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Log.i("GatherSDK", "init " + activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) throws JSONException {
        Log.i("GatherSDK", new JSONObject().put("requestCode", requestCode).put("resultCode", resultCode)
                .put("data", data).toString());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        Log.i("GatherSDK", new JSONObject().put("requestCode", requestCode).put("permissions", new JSONArray(permissions))
                .put("grantResults", new JSONArray(grantResults)).toString());
    }
}
