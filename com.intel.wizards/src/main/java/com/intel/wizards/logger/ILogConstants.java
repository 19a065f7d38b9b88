/*
 * Integer severity codes that WizardLogger.writeLogMessage maps to log4j levels.
 */
package com.intel.wizards.logger;

public interface ILogConstants 
{
	public static final int ERROR = 1;
	
	public static final int INFO = 2;
	
	public static final int DEBUG = 3;
	
	public static final int WARNING = 4;
	
	public static final int FATAL = 5;
	
}
