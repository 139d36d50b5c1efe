/*
 * Keeps downloaded game resources in step with a version supplied by the caller, reporting
 * progress to the JavaScript side through MessageManager events. handleRemoteVersion records the
 * target and calls checkVersion, which either finishes or starts loadNextZip. loadNextZip
 * downloads and unzips each archive, recursing through APPVersion's zipArr, then stores the
 * version and calls checkVersion again until the versions match or nothing is left to fetch.
 * Finishing records the version, removes files of other versions and expires old cache entries.
 * handleInGameVersion runs a separate one-archive download, checkPatch applies native binary
 * patches, and all state lives in the APPVersion and APPConfig singletons.
 */
package com.sh.utils;

import android.os.Looper;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public class VersionTool {
	/**
	 * Shared instance; checkVersion disposes through it.
	 */
	public static VersionTool ins=new VersionTool();
	//预加载更新
	public void handleInGameVersion(final String value){
		MessageDialog.ins.Log("预加载value"+APPVersion.ins.getIngameVersion());
		// An unchanged in-game version skips the download; value must not be null.
		if(value.equals(APPVersion.ins.getIngameVersion())){
			return;
		}
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					// Gives the worker thread a Looper; because quitSafely runs before loop, loop
					// dispatches only messages already due and then returns, so the thread ends.
					Looper.prepare();
					String rootpath=APPConfig.ins.getAPP_gameDir();
					File diskpath=new File(rootpath);
					if(!diskpath.exists()){
						diskpath.mkdirs();
					}
					String  savepath=rootpath+"/tmpIngame.zip";//新版本下载存储路径
					MessageDialog.ins.Log("预加载tem"+savepath);
					File savefile=new File(savepath);
					if(!savefile.exists()){
						savefile.createNewFile();
					}
					// The URL is built from the zipServer config value, the requested version and
					// a fixed query suffix.
					String ingameUrl=APPConfig.ins.getString("zipServer")+"/severResource_"+value+".zip?v=4";//预加载链接
					MessageDialog.ins.Log("预加载:"+ingameUrl);
					FileTool.loadIngameFile(ingameUrl,savepath);
					//解压
					FileTool.unzip(savefile);
					//删除缓存
					savefile.delete();
					MessageDialog.ins.Log("预加载成功");
					notifyJs("预加载成功","ResLoad_inGame");
					// The version is stored only after the unzip and delete succeed, so a failure
					// keeps the old value and a later call with the same value downloads again.
					APPVersion.ins.setIngameVersion(value);
					Looper.myLooper().quitSafely();
					Looper.loop();
				} catch (Exception e) {
					MessageDialog.ins.Log("预加载error");
					e.printStackTrace();
				}

			} 
		}; 
		new Thread(task).start(); 		
	}
	//处理远程版本信息
	public void handleRemoteVersion(final String value){
		//设置新版本
		APPVersion.ins.setRemoteVersion(value);
		MessageDialog.ins.Log("当前版本:"+APPVersion.ins.getVersion()+"，目标:"+value);
		//检查本地版本和远程版本是否一致
		if(APPVersion.ins.checkVersionEqual()==false){
			// When the versions differ, remote data is initialised and checked on a new thread;
			// otherwise checkVersion runs on the caller's thread.
			Runnable task = new Runnable() {
				@Override
				public void run() {
					Looper.prepare();
					//初始化远程数据
					APPVersion.ins.initRemoteVersion();
					checkVersion();
					Looper.myLooper().quitSafely();
					Looper.loop();
				}
			}; 
			new Thread(task).start(); 	

		}else{
			//检测更新文件
			checkVersion();
		}			
	}
	//通知js
	public void notifyJs(String msg,String event){
		// The arguments are swapped into MessageManager's event-first order.
		MessageManager.ins.sendMsg(event, msg);
	}
	//检测版本是否更新
	public void checkVersion(){
		//热更版本一致，资源是否一致
		if(APPVersion.ins.checkVersionEqual(APPVersion.ins.getRemoteVersion())==true){
			MessageDialog.ins.Log("当前版本:"+APPVersion.ins.getVersion());
			//通知缓存已窄做
			notifyJs("版本ok","ResVersionFinish");
			//删掉缓存
			cacheFiles(APPVersion.ins.getRemoteVersion());
			VersionTool.ins.dispose();
			APPVersion.ins.dispose();
		}else{
			//开始更新
			//检测是否有需要下载的资源
			if(APPVersion.ins.needVersionList !=null && APPVersion.ins.needVersionList.size()>0){
				//开始加载
				loadNextZip(APPVersion.ins.getRemoteVersionZip(),APPVersion.ins.getCurLoadVersion());	
			}else{
				//通知缓存已窄做
				notifyJs("版本ok","ResVersionFinish");
				// This branch runs when the versions differ but needVersionList is empty, so it
				// repeats the finishing steps used for matching versions.
				cacheFiles(APPVersion.ins.getRemoteVersion());
				//删除缓存版本
				VersionTool.ins.dispose();
				APPVersion.ins.dispose();
			}	
		}	
	}
	protected void loadNextZip(String file,final String version){
		// Each archive download reports on ResVersionUpdate; an exception reports on ResUpdateFail
		// and leaves the stored version unchanged.
		notifyJs("开始下载版本:"+version,"ResVersionUpdate");
		final String fileUrl=file;
		System.out.println("下载更新包："+fileUrl);
		String rootpath=APPConfig.ins.getAPP_gameDir();
		File diskpath=new File(rootpath);
		if(!diskpath.exists()){
			diskpath.mkdirs();
		}
		String  savepath=rootpath+"tmpGame.zip";//新版本下载存储路径
		File savefile=new File(savepath);
		try {

			if(!savefile.exists()){
				savefile.createNewFile();
			}
			// The version is appended to the archive URL as a query parameter.
			FileTool.loadRemoteFile(fileUrl+"?v="+version,savepath);
			// If updateState was cleared during the download, the archive is dropped and the
			// update stops without any event or version change.
			if(MessageManager.ins.updateState==false){
				savefile.delete();
				return;
			}
			//解压
			FileTool.unzip(savefile);
			//删除缓存
			savefile.delete();
			//检测是否有需要下载的资源
			if(APPVersion.ins.zipArr.size()>0){
				// Remaining archives are taken from the front of zipArr, one per recursive call,
				// so call depth grows with the number of archives; each URL is zipServer, the
				// version, "/" and the item name.
				String item=APPVersion.ins.zipArr.remove(0);
				loadNextZip(APPConfig.ins.getString("zipServer")+version+"/"+item,APPVersion.ins.getCurLoadVersion());
				return;
			}	
			//版本覆盖
			APPVersion.ins.setVersion(version);
			// The version is stored only once every archive is unpacked, then checkVersion decides
			// whether another round is needed.
			checkVersion();
		} catch (Exception e) {
			e.printStackTrace();
			notifyJs("更新失败:"+version,"ResUpdateFail");
		}

	}

	//检测差量补丁
	public  void checkPatch(ArrayList<String> patchVersionList){
		
		// For each path containing ".patch", the target is the path with every ".patch" removed,
		// e.g. "res/a.js.patch" patches "res/a.js".
		for(int i=0,len=patchVersionList.size();i<len;i++){
			String path=patchVersionList.get(i);
			 if(path.lastIndexOf(".patch")!=-1){
				 
				 String  old_name=path.replace(".patch","");
				 File oldFile=new File(old_name);
				 
				 File patchFile=new File(path);
				 
				 if(oldFile.exists()&& patchFile.exists()){
					// The old and new paths are the same, so the native code writes its result
					// over the original file.
					patch(old_name, old_name, path);
				 }
				 System.out.println("更新并且差量:"+old_name);
					// The patch file is deleted even when the target was missing and nothing was
					// applied.
					if(patchFile.exists()){
						patchFile.delete();
					}
			 }
		}
		
	}

	/**
	 * Records the version, then deletes the game-directory files of every other known version.
	 */
	public void  cacheFiles(String version){
		APPVersion.ins.addVersionInfo(version);	
		//清除其他版本文件
		clearPreloadPathVersion();
	}
	//拷贝缓存资源
	public void copyCacheFiles(String version){
		// Copies the preload folder named after the version into the game directory, then records
		// the version.
		FileTool.copyFolder(APPConfig.ins.getAPP_preloadPath()+File.separator+version,APPConfig.ins.getAPP_gameDir());
		//重置版本
		APPVersion.ins.addVersionInfo(version);	  

	}

	public void clearPreloadPathVersion(){
		//将所有预存的资源删除。 只删除预存里面，不是远程版本资源的  
		if(APPVersion.ins.versionObj!=null){
			Iterator<String> it=APPVersion.ins.versionObj.keys();
			while(it.hasNext()){
				String version=it.next();
				// Files of the remote version are kept; for every other version the game directory
				// is listed again and its matching top-level entries are deleted.
				if(version.equals(APPVersion.ins.getRemoteVersion())){

				}else{
					  String rootpath=APPConfig.ins.getAPP_gameDir();
					  File dirfile=new File(rootpath);
					  File[] cacheVersionArr=dirfile.listFiles();
					  if(cacheVersionArr!=null && cacheVersionArr.length>0){
						  for (File file : cacheVersionArr) {
						 	if(holdsVersion(file, version)){
						 		FileTool.delete(file.getPath());
						 	}
						  }
					  }
				}
			}
		}
	}
	//删除所有文件
		public  void  clearAllVersion(){
			if(APPVersion.ins.versionObj!=null){
				MessageDialog.ins.Log("删掉所有版本文件,版本重置，热更包重新下载");
				Iterator<String> it=APPVersion.ins.versionObj.keys();
				while(it.hasNext()){
					String version=it.next();
					// This is the opposite of clearPreloadPathVersion: only files of the remote
					// version are deleted.
					if(version.equals(APPVersion.ins.getRemoteVersion())){
						  String rootpath=APPConfig.ins.getAPP_gameDir();
						  File dirfile=new File(rootpath);
						  File[] cacheVersionArr=dirfile.listFiles();
						  if(cacheVersionArr!=null && cacheVersionArr.length>0){
							  for (File file : cacheVersionArr) {
							 	if(holdsVersion(file, version)){
							 		FileTool.delete(file.getPath());
							 	}
							  }
						  }
						  
					}else{
						
					}
				}
				// Resetting to the base config version makes the next check see a mismatch and
				// download the packages again.
				APPVersion.ins.setVersion(APPConfig.ins.getStringByBase("version"));
			}
		}
	//文件名里含有该版本号（整个数字，不是其中一段）
	private static boolean holdsVersion(File file, String version){
		// The version must stand alone as a number, bordered only by non-digits or the ends of the
		// name. With version "12", "res_12.zip" and "12" match, but "res_123.zip" and "v112" do
		// not; Pattern.quote makes the dots in a version like "1.2" match literally.
		return file.getName().matches("(.*\\D)?"+Pattern.quote(version)+"(\\D.*)?");
	}
	/**
	 * 释放资源与path相关的
	 */
	public void dispose(){
		  String rootpath=APPConfig.ins.getAPP_gameDir();
		  File dirfile=new File(rootpath);
		  if(APPVersion.ins.versionObj!=null){
		    	Iterator<String> it=APPVersion.ins.versionObj.keys();
		    	while(it.hasNext()){
		    		String version=it.next();
		    	  // Whole days since the epoch, from integer division of milliseconds by
		    	  // 86,400,000.
		    	  int  curtime=(int)(System.currentTimeMillis()/(1000*60*60*24));
		    	  
		    	  int refreshTime=APPVersion.ins.getCacheVersionTime(version);
		    	  // Entries refreshed more than 10 days ago are deleted: with curtime 500, refresh
		    	  // day 489 gives 11 and is deleted, while 490 gives 10 and is kept.
		    	  if(curtime-refreshTime>10){
		    		  APPVersion.ins.deleteCacheVersion(version);
		    	  }
		    	  
		    	}
		    }
	}
    //c进行补丁文件更新
    public native void patch(String oldPath,String newPath,String patchPath);
}
