package com.intel.wizards.generator;

/**
 * Interface to hold the tokens used in the template generation: the escape
 * character, the key delimiter and the backslash escaping used when
 * substituting values.
 */
public interface ITemplateTokens {

	public static final String NEW_BLOCK = "@";
	/**
	 * Regex form of "$"; the dollar sign is escaped for replaceAll.
	 */
	public static final String KEY_DELIM = "\\$";
	public static final String KEY_INDEX = "$";
	/**
	 * Regex for one backslash; NEW_VALUE is replacement text yielding two.
	 */
	public static final String OLD_VALUE = "\\\\";
	public static final String NEW_VALUE = "\\\\\\\\";
}
