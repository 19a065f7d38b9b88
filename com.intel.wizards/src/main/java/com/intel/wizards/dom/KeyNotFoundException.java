package com.intel.wizards.dom;

/**
 * Exception for when a key from a template is not found in the document model
 */
public class KeyNotFoundException extends Exception {
	

	/**
	 * Fixed so serialized instances stay compatible when the class is rebuilt.
	 */
	private static final long serialVersionUID = 3258692126128026423L;

	public KeyNotFoundException(String message) {
		super(message);
	}

	public KeyNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}


}
