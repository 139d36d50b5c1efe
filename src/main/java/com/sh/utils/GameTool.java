/*
 * Routes game log lines by level. LOG_NATIVE_PATH lines are kept in an in-memory set of unique
 * resource paths, while other levels go to LogTool's file writer. printNativePath later appends
 * the collected set to a per-user file, and onPause and onDestroy close LogTool's writer.
 */
package com.sh.utils;

import com.sh.data.APPConfig;
import com.sh.data.APPData;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameTool {
    /**
     * Log等级：错误
     */
    public static final int LOG_ERR = 0;
    /**
     * Log等级：警告
     */
    public static final int LOG_WARN = 1;
    /**
     * Log等级：状态消息
     */
    public static final int LOG_STATE = 2;
    /**
     * Log等级：一般消息
     */
    public static final int LOG_MSG = 3;
    /**
     * 请求加载路径
     */
    public static final int LOG_NATIVE_PATH = 100;

    /**
     * 工具类实例
     */
    public static final GameTool ins = new GameTool();

    public void onPause() {
        LogTool.ins.closeFileWriter();
    }

    public void onDestroy() {
        LogTool.ins.closeFileWriter();
    }

    /**
     * Of the other levels only 0 to 2 reach the file; LogTool drops LOG_MSG (3) because it has
     * just three level labels.
     */
    public void Log(String log, int level) {
        if (level == LOG_NATIVE_PATH) {
            cacheNativePath(log);
        } else {
            LogTool.ins.writeLog2File(log, level);
        }
    }

    /**
     * Created lazily by the first cached path and used as a set; every value stored is true.
     */
    private HashMap<String, Boolean> fileNameMap = null;//请求加载路径

    private void cacheNativePath(String filePath) {
        if (fileNameMap == null) {
            fileNameMap = new HashMap<String, Boolean>();
        }
        // A path requested twice is listed once.
        if (fileNameMap.containsKey(filePath)) return;
        fileNameMap.put(filePath, true);


    }

    private String getNativePathContent() {
        // Assumes fileNameMap is non-null, which printNativePath checks first; entries come out in
        // HashMap order, each ended by "\n\r".
        Iterator<Map.Entry<String, Boolean>> it = fileNameMap.entrySet().iterator();
        String r = "";
        while (it.hasNext()) {
            String key = it.next().getKey();
            r += key + "\n\r";
        }
        return r;
    }

    /**
     * Nothing is written until a path is cached and a username exists; the set is not cleared, so
     * each call appends every cached path again.
     */
    public void printNativePath() {
        if (fileNameMap == null) return;
        String filename = APPData.ins.getUsername();
        if (filename == null || filename.length() <= 0) {
            return;
        }
        filename = APPConfig.ins.getAPP_logPath() + "/" + filename;
        File file = new File(filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FileTool.appendFile(getNativePathContent(), filename);
    }

}
