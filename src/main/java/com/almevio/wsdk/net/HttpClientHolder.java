package com.almevio.wsdk.net;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

import java.net.ProxySelector;

/**
 * The one HttpClient that the SDK shares; it routes through the JVM's proxy setting.
 */
public class HttpClientHolder {
	private static DefaultHttpClient client;

	/**
	 * Synchronized, so two threads cannot each build a client; every call after the first returns
	 * the same instance.
	 */
	public static synchronized HttpClient getClient() {
		if (client == null) {
			client = new DefaultHttpClient();
			// the platform's TLS socket factory, layered, so that HTTPS goes through a proxy tunnel
			client.getConnectionManager().getSchemeRegistry().register(
					new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			// Each request's route, direct or through a proxy, comes from the default
			// ProxySelector set at build time.
			client.setRoutePlanner(new ProxySelectorRoutePlanner(
					client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		}
		return client;
	}
}
