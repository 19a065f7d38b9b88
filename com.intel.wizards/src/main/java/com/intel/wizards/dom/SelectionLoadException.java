/*
 * Checked exception holding a message and, when built with the two-argument constructor, the
 * throwable that caused it.
 */
package com.intel.wizards.dom;

public class SelectionLoadException extends Exception {

	private static final long serialVersionUID = 3833743291656123446L;

	public SelectionLoadException(String message) {
		super(message);
	}

	public SelectionLoadException(String message, Throwable cause) {
		super(message, cause);
	}

}
