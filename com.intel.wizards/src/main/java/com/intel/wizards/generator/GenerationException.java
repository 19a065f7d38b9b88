package com.intel.wizards.generator;

/**
 * Class to denote that there was an exception thrown during generation.
 */
public class GenerationException extends Exception {
	
	/**
	 * Fixed so serialized forms stay compatible across rebuilds.
	 */
	private static final long serialVersionUID = -7723897941361977097L;


	public GenerationException(String message) {
		super(message);
	}

	public GenerationException(String message, Throwable cause) {
		super(message, cause);
	}
}
