/*
 * Small file helpers for the game's config, versions and updates: text in and out as UTF-8,
 * downloads, unzipping, and copying or deleting folder trees. Every byte transfer goes through
 * copy with an 8 KiB buffer. The read methods report a missing source differently: readAsset
 * returns "" while readFile returns null, and APPConfig and APPVersion rely on that null to mean
 * "no file".
 */
package com.sh.utils;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileTool {

	/**
	 * @return the asset's text, "" where there is none
	 */
	public static String readAsset(AssetManager assetManager, String path) {
		try (InputStream in = assetManager.open(path)) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * @return the file's text, null where there is none
	 */
	public static String readFile(String path) {
		try (InputStream in = new FileInputStream(path)) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// null, not "", so callers such as APPConfig can fall back to the packaged config.
			return null;
		}
	}

	public static void writeFile(String content, String path) {
		write(content, path, false);
	}

	public static void appendFile(String content, String path) {
		write(content, path, true);
	}

	private static void write(String content, String path, boolean append) {
		File file = new File(path);
		// Missing parent folders are created first. Write errors are printed and swallowed, so
		// callers cannot tell that a write failed.
		file.getParentFile().mkdirs();
		// With append false an existing file is truncated and replaced.
		try (OutputStream out = new FileOutputStream(file, append)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Downloads url into path; fails where the host or the file is not there.
	 */
	public static void loadRemoteFile(String url, String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Resources open in order, so when getInputStream throws, for example on an HTTP error
		// status, the target file is never opened, and an existing file at path is kept.
		try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
			copy(in, out);
		} finally {
			connection.disconnect();
		}
	}

	public static void loadIngameFile(String url, String path) throws IOException {
		loadRemoteFile(url, path);
	}

	/**
	 * Unpacks the zip into the folder that holds it.
	 */
	public static void unzip(File zip) throws IOException {
		File dir = zip.getParentFile();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
				// Each entry is placed relative to the zip's own folder and overwrites any file
				// already there.
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					// copy stops at the end of the current entry, because the zip stream's read
					// returns -1 there.
					copy(in, out);
				}
			}
		}
	}

	/**
	 * Copies what the folder from holds into the folder to.
	 */
	public static void copyFolder(String from, String to) {
		File[] files = new File(from).listFiles();
		// null when the source is missing or not a folder; then nothing is created at the target.
		if (files == null) {
			return;
		}
		new File(to).mkdirs();
		for (File file : files) {
			String target = to + File.separator + file.getName();
			if (file.isDirectory()) {
				copyFolder(file.getPath(), target);
				continue;
			}
			try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
				copy(in, out);
			} catch (IOException e) {
				// A file that fails is printed and skipped, and the rest are still copied.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes the file, or the folder with all it holds.
	 */
	public static void delete(String path) {
		File file = new File(path);
		// A plain file lists as null and is deleted directly; a folder's children go first, since
		// a folder must be empty before it can be deleted.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child.getPath());
			}
		}
		file.delete();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; ) {
			// A read may fill only part of the buffer, so only its first n bytes are written.
			out.write(buffer, 0, n);
		}
	}
}
