/*
 * Runs the controls-file tooling against bundled XML fixtures: ControlManager lookups of controls,
 * pages, items and dependencies, the checker that reports allowed item ids with no matching item,
 * marshalling of an allowed item, and the generator that writes classes from the schema.
 * bundleFile resolves fixtures to real files, checkerOutput swaps System.out to capture what the
 * checker prints, and copy and delete stage the schema and remove the generated tree.
 */
package com.intel.wizards.managers.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.dom.KeyParsingException;
import com.intel.wizards.managers.CastorGeneration;
import com.intel.wizards.managers.ControlManager;
import com.intel.wizards.managers.ControlsXMLChecker;
import com.intel.wizards.xml.Allowed_item;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Item_dependency;
import com.intel.wizards.xml.Items;
import com.intel.wizards.xml.Validation;
import com.intel.wizards.xml.types.ControlData_typeType;
import com.intel.wizards.xml.types.Item_dependencyOSRuleType;
import com.intel.wizards.xml.types.Item_dependencyRuleType;
import com.intel.wizards.xml.types.ValidationSeverityType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The controls XML jobs: ControlManager queries, the ControlsXMLChecker and CastorGeneration
 * command-line tools, run inside the OSGi runtime where Castor must find the descriptors.
 */
public class ControlsXmlTest
{
	/**
	 * The generator reads the schema from this fixed location and writes below DEST_NAME, so the
	 * test copies the bundled schema here before running it.
	 */
	private static final String SCHEMA_NAME = "C:\\eclipse\\workspace\\workspaceIEGD_3.1.2\\com.intel.wizards\\schema\\controls.xsd";
	private static final String DEST_NAME = "C:\\temp\\";

	@Test
	public void testControlManagerAnswersFromFile() throws Exception
	{
		ControlManager manager = new ControlManager(bundleFile("data/manager_controls.xml"));

		Control platform = manager.getControlObject("platform");
		assertEquals("Platform", platform.getControl_title());
		assertSame(ControlData_typeType.NONE, platform.getData_type());
		Validation validation = platform.getValidation();
		// required is held as a string and parsed; ERROR severity gives severity status 4.
		assertTrue(Boolean.parseBoolean(validation.getRequired()));
		assertEquals("Choose a platform", validation.getValidation_message());
		assertSame(ValidationSeverityType.ERROR, validation.getSeverity());
		assertEquals(4, validation.getSeverityStatus());

		Control ports = manager.getControlObject("ports");
		assertSame(ControlData_typeType.INTEGER, ports.getData_type());
		// The bounds are floats; an exact compare with zero delta holds because -4 and 16.5 are
		// exact in binary.
		assertTrue(ports.getValidation().hasMinimum_value());
		assertEquals(-4f, ports.getValidation().getMinimum_value(), 0f);
		assertEquals(16.5f, ports.getValidation().getMaximum_value(), 0f);
		// ports and features carry other severities, giving statuses 2 and 1.
		assertEquals(2, ports.getValidation().getSeverityStatus());
		assertEquals(1, manager.getControlObject("features").getValidation().getSeverityStatus());

		// platform belongs to two pages.
		assertArrayEquals(new String[] {"general_page", "options_page"}, manager.getControlPages("platform"));
		assertTrue(manager.isDependencyExists("platform"));

		// Each dependency names the dependent control, its page and a rule; the Desktop item has
		// two of them.
		Item_dependency[] desktop = manager.getDependentControls("platform", "Desktop");
		assertEquals(2, desktop.length);
		assertEquals("features", desktop[0].getItk_ref());
		assertEquals("features_page", desktop[0].getPage_ref());
		assertSame(Item_dependencyRuleType.ITEMS_ALLOWED, desktop[0].getRule());
		assertArrayEquals(new String[] {"feat_audio", "feat_video"}, desktop[0].getAllowedItemIds());
		assertEquals("ports", desktop[1].getItk_ref());
		assertSame(Item_dependencyRuleType.ENABLE_TRUE, desktop[1].getRule());

		Item_dependency[] embedded = manager.getDependentControls("platform", "Embedded");
		assertSame(Item_dependencyRuleType.MAX_ALLOWED, embedded[0].getRule());
		assertEquals(2, embedded[0].getNumber_allowed());
		assertSame(Item_dependencyOSRuleType.REQUIRED_TRUE, embedded[1].getOs_Rule());
		// The OS list is kept as text on each allowed item.
		assertEquals("Linux", embedded[1].getAllowed_item(0).getOsList());

		assertEquals(Arrays.asList("Audio", "Video", "Network"), manager.getItemNames("features"));
		Items items = manager.getItemsObject("features");
		assertEquals(3, items.getItemCount());
		assertEquals("video", items.getItemById("feat_video").getItem_value());
	}

	@Test
	public void testControlManagerBranchesAndErrors() throws Exception
	{
		ControlManager manager = new ControlManager(bundleFile("data/manager_controls.xml"));

		// the pages of the controls item that holds the control
		assertArrayEquals(new String[] {"features_page"}, manager.getControlPages("features"));
		// An unknown control gives null pages rather than an exception, unlike getControlObject
		// below.
		assertNull(manager.getControlPages("unknown"));

		// no items, and items without dependencies
		assertFalse(manager.isDependencyExists("ports"));
		assertFalse(manager.isDependencyExists("features"));
		assertTrue(manager.getItemNames("ports").isEmpty());
		assertNull(manager.getItemsObject("ports"));
		// An item with no dependencies gives an empty array rather than null.
		assertEquals(0, manager.getDependentControls("platform", "Server").length);

		Items items = manager.getItemsObject("features");
		// The upper-case FEAT_NET still finds Network.
		assertEquals("Network", items.getItemById("FEAT_NET").getItem_name());
		try
		{
			// An unknown id throws KeyNotFoundException with the id as its message.
			items.getItemById("feat_radio");
			fail("KeyNotFoundException expected");
		}
		catch (KeyNotFoundException e)
		{
			assertEquals("feat_radio", e.getMessage());
		}
		try
		{
			manager.getControlObject("unknown");
			fail("KeyParsingException expected");
		}
		catch (KeyParsingException e)
		{
			// The parse failure's message begins with the key asked for.
			assertTrue(e.getMessage().startsWith("unknown"));
		}
	}

	@Test
	public void testControlsXMLChecker() throws Exception
	{
		// The checker prints these two lines around its findings; a clean file prints only them.
		String start = "Checking for allowed item ids that don't exist";
		String finish = "Finished Checking for allowed item ids that don't exist";

		// For each bad id the checker names the control, the item and the id, then lists the ids
		// that dependency does allow.
		assertEquals(Arrays.asList(start,
				"Control: platform for Item plat_desktop has incorrect allowed_item_id: feat_radio",
				"Allowed ids include: ",
				"feat_audio",
				"feat_video",
				finish),
				checkerOutput(bundleFile("data/manager_controls_wrong.xml").getPath()));

		assertEquals(Arrays.asList(start, finish), checkerOutput(bundleFile("data/manager_controls.xml").getPath()));

		File missing = new File("no_such_controls.xml");
		// A missing file is reported with its absolute path, and nothing else is printed.
		assertEquals(Arrays.asList("File doesn't exist: " + missing.getAbsolutePath()), checkerOutput(missing.getPath()));

		// a file that cannot be read is only logged: nothing is checked
		File malformed = File.createTempFile("malformed", ".xml");
		malformed.deleteOnExit();
		Writer writer = new FileWriter(malformed);
		writer.write("<controls><controls-item>");
		writer.close();
		assertFalse(checkerOutput(malformed.getPath()).contains(start));
	}

	@Test
	public void testAllowedItemMarshalsEachAttributeOnce() throws Exception
	{
		Allowed_item allowed = new Allowed_item();
		allowed.setAllowed_item_id("feat_audio");
		allowed.setOsList("Linux");
		final List<String> attributes = new ArrayList<String>();
		// A SAX handler receives the marshalled element and collects its attribute names in order,
		// so a duplicate attribute would show in the list.
		allowed.marshal(new DefaultHandler()
		{
			public void startElement(String uri, String localName, String qName, Attributes atts)
			{
				for (int i = 0; i < atts.getLength(); i++)
				{
					attributes.add(atts.getQName(i));
				}
			}
		});
		assertEquals(Arrays.asList("allowed_item_id", "osList"), attributes);
	}

	@Test
	public void testCastorGeneration() throws Exception
	{
		// the fixed Windows paths are plain file names in the working directory
		File schema = new File(SCHEMA_NAME);
		File dest = new File(DEST_NAME);
		try
		{
			copy(bundleFile("schema/controls.xsd"), schema);
			// Run with no arguments, the generator relies on its fixed schema and destination
			// paths.
			CastorGeneration.main(new String[0]);

			// Generated classes land in package folders below the destination, with descriptors
			// and enum types in subpackages.
			File xml = new File(dest, "com/intel/wizards/xml");
			assertTrue(new File(xml, "Controls.java").isFile());
			assertTrue(new File(xml, "Item_dependency.java").isFile());
			assertTrue(new File(xml, "descriptors/ValidationDescriptor.java").isFile());
			assertTrue(new File(xml, "types/Item_dependencyRuleType.java").isFile());
		}
		finally
		{
			schema.delete();
			// The whole generated tree is removed even when an assertion fails.
			delete(dest);
		}
	}

	private static File bundleFile(String path) throws IOException
	{
		// find locates the path in this test bundle and toFileURL gives it a place on disk, so
		// tools that need a plain File path can open it.
		return new File(FileLocator.toFileURL(FileLocator.find(FrameworkUtil.getBundle(ControlsXmlTest.class),
				new Path(path), null)).getPath());
	}

	private static List<String> checkerOutput(String path)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The new stream flushes on each println so all output reaches the buffer, and System.out
		// is restored in finally even if main throws.
		System.setOut(new PrintStream(bytes, true));
		try
		{
			ControlsXMLChecker.main(new String[] {path});
		}
		finally
		{
			System.setOut(out);
		}
		// Splitting on an optional carriage return before each newline gives the same lines for
		// Windows and Unix line endings, and split drops the trailing empty string after the last
		// newline.
		return Arrays.asList(bytes.toString().split("\\r?\\n"));
	}

	private static void copy(File from, File to) throws IOException
	{
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		byte[] buffer = new byte[4096];
		// Copies in 4096-byte blocks until read returns -1 at the end of the file.
		for (int n = in.read(buffer); n > 0; n = in.read(buffer))
		{
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
	}

	private static void delete(File file)
	{
		// listFiles returns null for a plain file or a missing path, which ends the recursion;
		// children go first because File.delete removes a directory only when it is empty.
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				delete(child);
			}
		}
		file.delete();
	}
}
