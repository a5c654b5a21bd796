/*
 * Read-only lookup over the loaded config; getString gives null for absent keys.
 */
package com.evletix.mzsdk;

import java.util.Properties;

public class SDKParams {
	private Properties config;
	
	public SDKParams(Properties config) {
		this.config = config;
	}
	
	public String getString(String key) {
		return config.getProperty(key);
	}
}
