/*
 * Logs a Throwable's message through log4j. Each call prints the stack trace. The first call
 * builds the single instance, which adds a file appender writing logs/log.txt under the install
 * location and logs the current time. It then logs again at the level chosen from ILogConstants. A
 * level code not in ILogConstants logs nothing to the file.
 */
package com.intel.wizards.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.log4j.SimpleLayout;
import org.eclipse.core.runtime.Platform;

public class WizardLogger 
{	
	private static Logger logger = Logger.getLogger(WizardLogger.class.getName());
	private static WizardLogger wizlogger=null;
	private WizardLogger()
	{
		FileAppender fa = new FileAppender();
		fa.setImmediateFlush(true);
		fa.setLayout(new SimpleLayout());
		fa.setEncoding("ASCII");
		fa.setThreshold(Priority.toPriority(1000));
		// Log file lives in the "logs" folder of the install location
		String logs_path=Platform.getInstallLocation().getURL().getPath()+"logs";
		File f=new File(logs_path);
		f.mkdirs();
		try
		{
			// If the file cannot be opened, the error is printed and the appender is still added.
			fa.setWriter(new FileWriter(new File(f,"log.txt")));
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		logger.addAppender(fa);
		Calendar calendar=Calendar.getInstance();
		logger.info(calendar.getTime().toString());
	}
	
	public static void writeLogMessage(int level,Throwable message)
	{
		message.printStackTrace();
		if(wizlogger!=null)
		{
			switch(level)
			{
			case ILogConstants.ERROR:
				logger.error("Error:"+ message.getMessage());
				break;
			case ILogConstants.INFO:
				logger.info("Info:"+ message.getMessage());
				break;
			case ILogConstants.DEBUG:
				logger.debug("Debug:"+ message.getMessage());
				break;
			case ILogConstants.WARNING:
				logger.warn("Warning:"+ message.getMessage());
				break;
			case ILogConstants.FATAL:
				logger.fatal("Fatal:"+ message.getMessage());
				break;
			}
		}
		else
		{
			// Set up the log file on first use, then log the message
			wizlogger=new WizardLogger();
			// Recurses only once, because wizlogger is now set.
			writeLogMessage(level,message);
		}
	}
}
