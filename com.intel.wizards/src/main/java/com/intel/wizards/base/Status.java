package com.intel.wizards.base;

/**
 * Result of a control validation. Severity 4 is an error, 2 a warning, 1 information and any
 * other value means OK.
 */
public class Status {

	/** The status of a control that passed its validation. */
	public static final Status STATUS_OK = new Status(0, "", null);

	private final int severity;
	private final String message;

	/**
	 * @param severity
	 *            4 error, 2 warning, 1 information, anything else OK
	 * @param message
	 *            the text shown as the page message
	 * @param cause
	 *            the exception behind the status; not kept
	 */
	public Status(int severity, String message, Throwable cause) {
		this.severity = severity;
		this.message = message;
	}

	public int getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}
}
