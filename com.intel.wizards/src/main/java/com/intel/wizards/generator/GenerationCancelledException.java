package com.intel.wizards.generator;

/**
 * Exception to denote that while generation was in process, the user cancelled
 * out of it.
 */
public class GenerationCancelledException extends Exception {

	private static final long serialVersionUID = -4048472272570889359L;

	public GenerationCancelledException(String message) {
		super(message);
	}
	
	/**
	 * Default message for when the cancel needs no further detail.
	 */
	public GenerationCancelledException() {
		this("Generation cancelled by user");
	}
}
