package com.sh.data;

import android.content.res.AssetManager;

import com.sh.utils.FileTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's config: the one the app was packaged with (assets game/config.json), and the config
 * now, which is the one an update put in the game folder, else the packaged one.
 */
public class APPConfig {
	public static APPConfig ins = new APPConfig();
	/** The app's own storage; every path below lies under it. */
	public static String internalStorage;

	private JSONObject base = new JSONObject();

	public void init(AssetManager assets) {
		base = parse(FileTool.readAsset(assets, "game/config.json"));
	}

	private static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	private JSONObject now() {
		// Read on every call, so an update's config counts at once. An unparsable file gives an
		// empty object, not the packaged one.
		String text = FileTool.readFile(getAPP_gameDir() + "config.json");
		return text == null ? base : parse(text);
	}

	public String getString(String key) {
		return now().optString(key);
	}

	public int getInt(String key) {
		return now().optInt(key);
	}

	public boolean getBoolean(String key) {
		return now().optBoolean(key);
	}

	public String getStringByBase(String key) {
		return base.optString(key);
	}

	public int getIntByBase(String key) {
		return base.optInt(key);
	}

	/**
	 * @return true where an update asks for a newer app than this one
	 */
	public boolean getIsNeedLoadNewAPP() {
		// Updated baseVersion 3 against packaged 2 gives true; a missing key reads as 0.
		return getInt("baseVersion") > getIntByBase("baseVersion");
	}

	public String getAPP_gameDir() {
		return internalStorage + "/game/";
	}

	public String getAPP_logPath() {
		return internalStorage + "/log/";
	}

	public String getAPP_preloadPath() {
		// Unlike the two paths above, this one has no trailing separator.
		return internalStorage + "/preload";
	}
}
