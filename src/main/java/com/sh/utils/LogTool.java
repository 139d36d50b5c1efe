/*
 * Appends timestamped log lines to a per-user file whose name changes every hour. writeLog2File
 * calls checkFileWriter before each line. checkFileWriter reopens the writer only when the
 * computed file name differs from the open one. closeFileWriter clears that name so the next write
 * reopens.
 */
package com.sh.utils;

import com.sh.data.APPConfig;
import com.sh.data.APPData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogTool {

	private String curOpenLogPath;

	/**
	 * Log工具类实例
	 */
	public static final LogTool ins = new LogTool();
	
	/**
	 * Indexed by level, so only levels 0 to 2 are written; e.g. level 3 fails the length check and
	 * the line is dropped.
	 */
	public final String[] logs = {"[ERROR]","[WARN]","[INFO]"};
	
	/**
	 * 写Log到文件
	 * @param log Log内容
	 * @param level Log等级
	 */
	public void writeLog2File(String log,int level){
		
		if(logs.length>level){
			checkFileWriter();
			Date d = new Date(); 
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String strDate = sdf.format(d);


			try {
				// Buffered: lines reach disk when the buffer fills, when checkFileWriter switches
				// files, or when closeFileWriter closes the writer.
				bufWriter.append(strDate+"  "+logs[level]+"  "+log+"\n");
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		
	}

	FileWriter writer = null;
	BufferedWriter bufWriter = null;

	//检测文件
	public void checkFileWriter(){
		Date d = new Date();
		// The name is log path, username and hour of day with no date, e.g. user "abc" at hour 9
		// gives "<logPath>abc9.log", so the same file is reused each day.
		String filename = APPConfig.ins.getAPP_logPath() + APPData.ins.getUsername() + d.getHours()+".log";
		if(filename.equalsIgnoreCase(curOpenLogPath)) return;

		if(bufWriter != null){
			try {
				bufWriter.flush();
				bufWriter.close();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		if(writer != null){
			try {
				writer.close();
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		curOpenLogPath = filename;
		File file = new File(curOpenLogPath);
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH");
		d = new Date();
		Date oldD = null;
		FileReader fr = null;
		BufferedReader reader = null;
		try {

			fr = new FileReader(filename);
			reader = new BufferedReader(fr);

			// Opened in append mode, so earlier content of a reused hourly file is kept.
			writer = new FileWriter(filename, true);
			bufWriter = new BufferedWriter(writer);

			// Reads the file's first line. If its leading "yyyy-MM-dd HH" parses to a different
			// day of month than now, a date header is written before the new day's lines. An empty
			// or unparsable first line adds no header.
			String lastLine = reader.readLine();
			if(lastLine!=null) {
				oldD = sdf.parse(lastLine);
			}
			if(oldD != null && d.getDate() != oldD.getDate()){
				bufWriter.write(sdf.format(d)+"\n");
				bufWriter.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}finally {
			if(reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(fr!=null){
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}


	}

	public void closeFileWriter(){
		curOpenLogPath = null;
		if(bufWriter != null){
			try {
				bufWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				bufWriter = null;
			}
		}
		if(writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				writer = null;
			}
		}
	}
}
