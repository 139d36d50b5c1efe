package com.sh.data;

import com.sh.utils.FileTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The game's versions. A version is a whole number; the update host keeps each version's zips
 * under zipServer + version + "/", listed one a line in its file "files".
 */
public class APPVersion {
	public static APPVersion ins = new APPVersion();

	/** The versions kept on this device: version -> {time (in days), version}. */
	public JSONObject versionObj;
	/** The versions still to load, oldest first. */
	public ArrayList<String> needVersionList = new ArrayList<>();
	/** The zips of the version being loaded that are still to load. */
	public ArrayList<String> zipArr = new ArrayList<>();

	private String version;
	private String remoteVersion = "";
	private String ingameVersion = "";
	private String curLoadVersion;
	private final ArrayList<String> expired = new ArrayList<>();

	/**
	 * Reads the version that the last update left, and the versions file.
	 */
	public void load() {
		version = FileTool.readFile(APPConfig.internalStorage + "/version");
		String versions = FileTool.readFile(getTotalVersions());
		try {
			// A missing or unparsable versions file leaves versionObj null; readers must allow for
			// that.
			versionObj = versions == null ? null : new JSONObject(versions);
		} catch (JSONException e) {
			versionObj = null;
		}
	}

	public String getVersion() {
		// With no version file yet, the packaged config's version is used.
		return version == null ? APPConfig.ins.getStringByBase("version") : version;
	}

	public void setVersion(String version) {
		this.version = version;
		// Kept in memory and on disk, so load() on the next start returns it.
		FileTool.writeFile(version, APPConfig.internalStorage + "/version");
	}

	public String getRemoteVersion() {
		return remoteVersion;
	}

	public void setRemoteVersion(String remoteVersion) {
		this.remoteVersion = remoteVersion;
	}

	public String getIngameVersion() {
		return ingameVersion;
	}

	public void setIngameVersion(String ingameVersion) {
		this.ingameVersion = ingameVersion;
	}

	public boolean checkVersionEqual() {
		return checkVersionEqual(remoteVersion);
	}

	public boolean checkVersionEqual(String version) {
		// Compares text, so "5" and "05" differ.
		return getVersion().equals(version);
	}

	/**
	 * Lists the versions after this one up to the remote one.
	 */
	public void initRemoteVersion() {
		needVersionList.clear();
		try {
			// Version 3 and remote 6 give 4, 5, 6. A remote not above the local one adds nothing,
			// and a non-number leaves the list empty.
			for (int v = Integer.parseInt(getVersion()) + 1; v <= Integer.parseInt(remoteVersion); v++) {
				needVersionList.add(String.valueOf(v));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the next version to load and reads the list of its zips from the update host.
	 *
	 * @return the address of its first zip; the rest stay in zipArr
	 */
	public String getRemoteVersionZip() {
		// needVersionList must not be empty; the oldest version goes first.
		curLoadVersion = needVersionList.remove(0);
		String dir = APPConfig.ins.getString("zipServer") + curLoadVersion + "/";
		String list = APPConfig.internalStorage + "/files";
		zipArr.clear();
		try {
			// A failed download throws before the list is read, so zipArr stays empty.
			FileTool.loadRemoteFile(dir + "files", list);
			// Splits on any run of whitespace, so \n and \r\n both work; the check drops the empty
			// item a leading break gives.
			for (String item : FileTool.readFile(list).split("\\s+")) {
				if (!item.isEmpty()) {
					zipArr.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Given zipServer + "4/" with the list "a.zip b.zip", this returns zipServer + "4/a.zip"
		// and leaves b.zip in zipArr. With no list, it is the folder itself.
		return zipArr.isEmpty() ? dir : dir + zipArr.remove(0);
	}

	public String getCurLoadVersion() {
		return curLoadVersion;
	}

	/**
	 * Records the version with today's day in the versions file.
	 */
	public void addVersionInfo(String version) {
		try {
			if (versionObj == null) {
				versionObj = new JSONObject();
			}
			JSONObject info = new JSONObject();
			// Whole days since the Unix epoch, UTC: 1,700,000,000,000 ms / 86,400,000 = 19,675.
			info.put("time", (int) (System.currentTimeMillis() / 86400000L));
			info.put("version", version);
			versionObj.put(version, info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// versionObj is never null here; the whole file is rewritten each time.
		FileTool.writeFile(versionObj.toString(), getTotalVersions());
	}

	/**
	 * @param version a version text "baseVersion_version", as in assets' game/version
	 */
	public String[] getVersions(String version) {
		// "2_15\n" gives {"2", "15"}; text without "_" gives one item.
		return version.trim().split("_");
	}

	/**
	 * @return the path of the versions file
	 */
	public String getTotalVersions() {
		return APPConfig.internalStorage + "/versions.json";
	}

	/**
	 * @return the day on which the version was recorded, 0 where it was not
	 */
	public int getCacheVersionTime(String version) {
		JSONObject info = versionObj == null ? null : versionObj.optJSONObject(version);
		return info == null ? 0 : info.optInt("time");
	}

	/**
	 * Marks the version to drop from versionObj; dispose() drops it, so that a caller may mark
	 * versions while it goes through versionObj's keys.
	 */
	public void deleteCacheVersion(String version) {
		expired.add(version);
	}

	/**
	 * Drops the marked versions, saves the versions file and forgets what was left to load.
	 */
	public void dispose() {
		// With no versions file the marks are dropped and nothing is written.
		if (versionObj != null) {
			for (String v : expired) {
				versionObj.remove(v);
			}
			FileTool.writeFile(versionObj.toString(), getTotalVersions());
		}
		expired.clear();
		needVersionList.clear();
		zipArr.clear();
	}
}
