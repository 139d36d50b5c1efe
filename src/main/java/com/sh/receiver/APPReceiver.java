/*
 * When this app's own package is installed, rewrites the stored version record from the bundled
 * game/version asset. The record holds one entry, keyed by the second element of
 * APPVersion.getVersions for that version, with the version string and the current day number.
 */
package com.sh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.FileTool;

import org.json.JSONException;
import org.json.JSONObject;

public class APPReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Package-added broadcasts for other packages are ignored by comparing the intent's
        // package name with this app's.
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")
                && context.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
            AssetManager assetManager = context.getAssets();
            APPConfig.internalStorage = context.getFilesDir().getAbsolutePath();
            String version = FileTool.readAsset(assetManager, "game/version");
            JSONObject versionsObject = new JSONObject();
            JSONObject versionInfo = new JSONObject();
            try {
                // 以天为单位记录时间
                versionInfo.put("time", (int) (System.currentTimeMillis() / 86400000L));
                versionInfo.put("version", version);
                versionsObject.put(APPVersion.ins.getVersions(version)[1], versionInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The file is overwritten with this single entry; if a put failed, only what was added
            // before the failure is written.
            FileTool.writeFile(versionsObject.toString(), APPVersion.ins.getTotalVersions());
        }
    }
}
