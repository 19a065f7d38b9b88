/*
 * Checked exception that only carries a message and, through its second constructor, an underlying
 * cause.
 */
package com.intel.wizards.dom;

public class KeyParsingException extends Exception {

	private static final long serialVersionUID = 3257570607171187000L;

	public KeyParsingException(String message) {
		super(message);
	}

	public KeyParsingException(String message, Throwable cause) {
		super(message, cause);
	}
}
