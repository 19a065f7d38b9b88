/*
 * Checks how LineGenerator handles $key$ markers through a minimal subclass writing into a
 * StringWriter: finding the distinct keys in a line, replacing a key with a value taken literally,
 * and writing lines with the @$ escape turned into a plain dollar. The writer is flushed before
 * reading because BufferedWriter holds text until then.
 */
package com.intel.wizards.generator;

import static org.junit.Assert.assertEquals;

import java.io.BufferedWriter;
import java.io.StringWriter;

import org.junit.Test;

public class LineGeneratorTest {

	/** LineGenerator is abstract: callers subclass it and set its writer. */
	private static class Generator extends LineGenerator {
		private StringWriter out = new StringWriter();

		Generator() {
			writer = new BufferedWriter(out);
		}
	}

	private static String keys(KeyNPage[] found) {
		StringBuilder names = new StringBuilder();
		for (KeyNPage key : found) {
			names.append(key.getKey()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void findsKeysSkippingEscapesAndRepeats() {
		Generator g = new Generator();
		// Repeated keys are reported once in first-seen order; in $a$b$ the dollar closing a does
		// not open b; @$ never opens a key; and a lone dollar is no key.
		assertEquals("x y", keys(g.getKeyFromLine("a $x$ b $y$ $x$", "page")));
		assertEquals("a", keys(g.getKeyFromLine("$a$b$", "")));
		assertEquals("k", keys(g.getKeyFromLine("price @$5@$ and $k$", "")));
		assertEquals("", keys(g.getKeyFromLine("costs 5$", "")));
	}

	@Test
	public void replacesEveryKeyKeepingBackslashes() {
		Generator g = new Generator();
		// $j$ stays because only key k is replaced.
		assertEquals("V-V-$j$", g.replaceKeyInLine("k", "V", "$k$-$k$-$j$"));
		// Backslashes and dollars in the value come through unchanged, where a plain regex
		// replacement would read them as escapes or group references.
		assertEquals("path=C:\\dir\\sub", g.replaceKeyInLine("p", "C:\\dir\\sub", "path=$p$"));
		assertEquals("cost=$5", g.replaceKeyInLine("p", "$5", "cost=$p$"));
	}

	@Test
	public void writesLinesWithoutEscapes() throws Exception {
		Generator g = new Generator();
		g.writeLine("a @$b@$ c");
		g.linWriteLine("d @$e$");
		g.writer.flush();
		// writeLine ends with the platform line separator and linWriteLine with a bare newline.
		assertEquals("a $b$ c" + System.getProperty("line.separator") + "d $e$\n", g.out.toString());
	}
}
