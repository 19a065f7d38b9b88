package com.intel.wizards.generator;

import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

public abstract class LineGenerator {

	// Constants
	protected final static String LIN_LINE_RETURN = "\n";
	/**
	 * A single backslash; a value containing one has its backslashes doubled before substitution.
	 */
	private final static String FILEPATH_SLASH = "\\";
	
	protected BufferedWriter writer;	

	/**
	 * Method to write a line
	 */
	protected void writeLine(String outputLine) {
		try {
			writer.write(removeEscapeChar(outputLine));
			// newLine uses the platform separator; linWriteLine always ends with "\n".
			writer.newLine();		
		} catch (IOException e) {
			// Write errors are logged, not thrown, so generation carries on.
			WizardLogger.writeLogMessage(ILogConstants.ERROR,
					e);
		}
	}

	/**
	 * Method to write a line, with the line return taken from Linux
	 */
	protected void linWriteLine(String outputLine) {
		try {
			writer.write(removeEscapeChar(outputLine) + LIN_LINE_RETURN);
		} catch (IOException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR,
					e);
		}
	}
	
	/**
	 * Method to remove an escape character (@) from the string, which only
	 * needs to escape out the key delimiter (a dollar sign)
	 */
	protected String removeEscapeChar(String input) {
		int i = 0;
		// Loops until none remain, so "@@$" becomes "@$" and then "$".
		while (input.contains("@$")) {
			i = input.indexOf("@$");
			input = input.substring(0, i) + input.substring(i +1);
		}
		return input;
	}

	/**
	 * Returns the keys found in a line, each grouped with an optional page
	 * name.
	 */
	protected KeyNPage[] getKeyFromLine(String line) {
		return getKeyFromLine(line, "");
	}

	/**
	 * Keys are the text between a pair of "$"; for "a $x$ b $y$ $x$" the result is x, y, with the
	 * repeated x dropped.
	 */
	public KeyNPage[] getKeyFromLine(String line, String pageName) {
		
		ArrayList<KeyNPage> returnList = new ArrayList<KeyNPage>();

		int currentSearchPos = 0;
		
		while (line.indexOf(ITemplateTokens.KEY_INDEX,currentSearchPos) != -1)
		{
			currentSearchPos = line.indexOf(ITemplateTokens.KEY_INDEX,currentSearchPos);		
			// On an escape this value is discarded and recomputed on the next pass.
			int nextDelimiter = line.indexOf(ITemplateTokens.KEY_INDEX,currentSearchPos + 1);

			// If the escape character is found...
			if (currentSearchPos > 0 && line.substring(currentSearchPos - 1, 
					currentSearchPos).equals(ITemplateTokens.NEW_BLOCK))
			{
				// ...take the escape char out and resume the search just past
				// the escaped delimiter
				line = line.substring(0, currentSearchPos -1) + line.substring(currentSearchPos);
				continue;
			}

			// No closing delimiter, so no further keys
			if (nextDelimiter == -1)
			{
				break;
			}
			
			// The text between two distinct delimiters is a key
			if (currentSearchPos != nextDelimiter && nextDelimiter != -1)
			{
				String key = line.substring(currentSearchPos + 1, 
					nextDelimiter);
	
				KeyNPage instance = 
					new KeyNPage(key, pageName);
				
				if (instance.isUniqueKey(returnList))
				{
					returnList.add(instance);
				}
			}
			// Search resumes after the closing "$", so "$a$b$" yields only "a".
			currentSearchPos = nextDelimiter + 1;
		}

		// An empty array, never null, when the line holds no keys.
		return returnList.toArray(new KeyNPage[returnList.size()]);
	}

	/**
	 * Check if a key is included in a line
	 * @param inputLine String
	 * @return boolean, true if found, false otherwise
	 */
	protected boolean isKeyInLine(String inputLine) {
		
		KeyNPage[] keyList = getKeyFromLine(inputLine);
		if (keyList == null || keyList.length == 0)
		{
			return false;
		}
		return true;
	}		

	protected boolean isKeyInLine(String specifiedKey, String inputLine, String pageName) {
		
		KeyNPage[] keyList = getKeyFromLine(inputLine, pageName);
		for (int i = 0; i < keyList.length; i++) {
			if (specifiedKey.equals(keyList[i].getKey())) {
				return true;
			}
		}	
		return false;
	}

	/**
	 * Replaces a key of type "key" with a value of type "value" in the 
	 * provided line of text.
	 * @param key String
	 * @param value String
	 * @param line String
	 */
	protected String replaceKeyInLine(String key, String value, String line) {

		try {
			if (value == null) {
				throw new GenerationException(
				"Cannot replace a value with null!  Key is " + key);
			}
			
			if (key == null) {
				throw new GenerationException(
				"Cannot replace a null key!");	
			}
			
			if (line == null) {
				throw new GenerationException(
				"Cannot replace a null line!  Key is " + key);
			}
		} catch (GenerationException e) {
			// Invalid arguments are only logged; execution continues past this block.
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
				
		// replaceAll treats a backslash in the replacement as an escape, so "C:\dir" is passed as
		// "C:\\dir" to be written as "C:\dir". A "$" would start a group reference, so "$5" is
		// passed as "\$5".
		if (value.contains(FILEPATH_SLASH)) {
			value = value.replaceAll(
				ITemplateTokens.OLD_VALUE,
				ITemplateTokens.NEW_VALUE);
		}
		value = value.replace(ITemplateTokens.KEY_INDEX, "\\" + ITemplateTokens.KEY_INDEX);
					
		// Replaces every occurrence of "$key$" in the line.
		line = line.replaceAll(ITemplateTokens.KEY_DELIM + key 
				+ ITemplateTokens.KEY_DELIM, value);
		
		return line;
	}

}
