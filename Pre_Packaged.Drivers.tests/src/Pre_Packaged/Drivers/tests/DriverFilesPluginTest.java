/*
 * Checks, inside a running OSGi framework, that the driver-files plug-in's shared instance belongs
 * to its own active bundle, that resource strings resolve and a missing key comes back as the key
 * itself, that an image loads from the test fragment, and that the plug-in URL is a file URL to
 * the bundle root.
 */
package Pre_Packaged.Drivers.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import Pre_Packaged.Drivers.DriverFilesPlugin;

public class DriverFilesPluginTest {

	@Test
	public void startedPluginGivesItsResources() throws Exception {
		Bundle bundle = DriverFilesPlugin.getDefault().getBundle();
		assertEquals(FrameworkUtil.getBundle(DriverFilesPlugin.class), bundle);
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertEquals("Pre-Packaged Drivers Plug-in", DriverFilesPlugin.getResourceString("pluginName"));
		assertEquals("no.such.key", DriverFilesPlugin.getResourceString("no.such.key"));
		// the image is carried by this test fragment
		assertEquals(1, DriverFilesPlugin.getImageDescriptor("icons/test.png").getImageData(100).width);
		URL root = DriverFilesPlugin.getPluginURL();
		assertEquals("file", root.getProtocol());
		assertTrue(new File(root.getPath(), "META-INF/MANIFEST.MF").isFile());
	}
}
