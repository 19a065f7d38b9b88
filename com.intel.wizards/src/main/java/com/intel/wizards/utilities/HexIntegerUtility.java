package com.intel.wizards.utilities;

/**
 * Conversions between int values and hex strings of the form "0x7fff". A hex string carries the
 * "0x" or "0X" prefix followed by one to eight hex digits, so plain decimal text such as "12" is
 * not a hex string.
 */
public class HexIntegerUtility {

	private static final String PREFIX_LOWER = "0x";
	private static final String PREFIX_UPPER = "0X";

	private static final String HEX_DIGITS = "0123456789abcdefABCDEF";

	/** At most eight hex digits, the 32 bits of an int. */
	private static final int MAX_DIGITS = 8;

	/**
	 * Only static helpers, so no instances are created.
	 */
	private HexIntegerUtility() {
	}

	/**
	 * Checks that the text is a prefix "0x" or "0X" followed by one to eight hex digits.
	 * 
	 * @param hexString
	 *            the text to check, may be null
	 * @return true when the text is a hex string
	 */
	public static boolean validateHexString(String hexString) {
		if (hexString == null
				|| !(hexString.startsWith(PREFIX_LOWER) || hexString.startsWith(PREFIX_UPPER)))
			return false;

		String digits = hexString.substring(2);
		if (digits.length() == 0 || digits.length() > MAX_DIGITS)
			return false;

		for (int i = 0; i < digits.length(); i++) {
			if (HEX_DIGITS.indexOf(digits.charAt(i)) == -1)
				return false;
		}
		return true;
	}

	/**
	 * Converts a hex string (prefix and one to eight digits) to an int.
	 * 
	 * @param hexString
	 *            the hex string, for example "0x7fff"
	 * @param twosComplement
	 *            true reads the digits as a two's-complement number as wide as the digits given,
	 *            so "0xFFFF8000" gives -32768 and "0x8000" gives -32768 too; false reads the value
	 *            plainly, so "0x8000" gives 32768 (eight digits keep the int's 32 bits, so
	 *            "0xFFFFFFFF" gives -1 either way)
	 * @return the value
	 * @throws NumberFormatException
	 *             when the text is not a hex string
	 */
	public static int convertHexStringToInt(String hexString, boolean twosComplement) {
		if (!validateHexString(hexString))
			throw new NumberFormatException("Not a hex string: " + hexString);

		String digits = hexString.substring(2);
		long value = Long.parseLong(digits, 16);

		if (twosComplement) {
			int bits = digits.length() * 4;
			// the highest bit of the given width is the sign bit
			if ((value & (1L << (bits - 1))) != 0)
				value -= 1L << bits;
		}
		return (int) value;
	}

	/**
	 * Converts an int to a hex string with the "0x" prefix and lowercase digits, without leading
	 * zeros: 32767 gives "0x7fff". A negative value gives its eight digits of two's complement,
	 * -1 gives "0xffffffff".
	 * 
	 * @param value
	 *            the value
	 * @return the hex string
	 */
	public static String convertIntToHexString(int value) {
		return PREFIX_LOWER + Integer.toHexString(value);
	}
}
