package com.almevio.wsdk.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The encoding of the bodies that the SDK and its server exchange: Base64 of UTF-8.
 */
public class Codec {

	public static String encode(String data) {
		// The data must not be null.
		return Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @return the decoded text, or "" where data is empty or not Base64
	 */
	public static String decode(String data) {
		try {
			// trim() first, since the basic decoder rejects whitespace: "aGk=\n" decodes to "hi".
			return new String(Base64.getDecoder().decode(data.trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
