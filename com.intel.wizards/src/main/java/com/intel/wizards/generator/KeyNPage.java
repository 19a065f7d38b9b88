package com.intel.wizards.generator;

import java.util.List;

/**
 * A key found in a template line, grouped with the page name it belongs to.
 */
public class KeyNPage {

	private String key;
	private String pageName;

	public KeyNPage(String key, String pageName) {
		this.key = key;
		this.pageName = pageName;
	}

	public String getKey() {
		return key;
	}

	/**
	 * False when the list already holds an entry with this key.
	 */
	public boolean isUniqueKey(List<KeyNPage> list) {
		for (KeyNPage other : list) {
			if (key.equals(other.getKey())) {
				return false;
			}
		}
		return true;
	}
}
