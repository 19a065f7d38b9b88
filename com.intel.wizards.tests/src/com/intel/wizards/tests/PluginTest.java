/*
 * Checks the started plug-in as the running platform sees it. Its bundle must be active and the
 * same one that FrameworkUtil finds by class. Resource strings must resolve, and images and the
 * plug-in URL must point at real files. An error logged through WizardLogger must reach
 * logs/log.txt under the install location.
 */
package com.intel.wizards.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import com.intel.wizards.WizardsPlugin;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;

public class PluginTest {

	@Test
	public void startedPluginGivesItsResources() throws Exception {
		Bundle bundle = WizardsPlugin.getDefault().getBundle();
		assertEquals(FrameworkUtil.getBundle(WizardsPlugin.class), bundle);
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertEquals("Wizards Plug-in", WizardsPlugin.getResourceString("pluginName"));
		// An unknown key is expected back unchanged rather than as null.
		assertEquals("no.such.key", WizardsPlugin.getResourceString("no.such.key"));
		// the image is carried by this test fragment
		assertEquals(1, WizardsPlugin.getImageDescriptor("icons/test.png").getImageData(100).width);
		URL root = WizardsPlugin.getPluginURL();
		assertEquals("file", root.getProtocol());
		// Because the URL is a file URL, its path is a folder on disk that holds the bundle's
		// manifest.
		assertTrue(new File(root.getPath(), "META-INF/MANIFEST.MF").isFile());
	}

	@Test
	public void logMessageLandsInInstallLocation() throws Exception {
		WizardLogger.writeLogMessage(ILogConstants.ERROR, new Exception("logged by PluginTest"));
		// The log file is looked up under the platform install location, not under the workspace.
		File log = new File(Platform.getInstallLocation().getURL().getPath(), "logs/log.txt");
		assertTrue(FileUtilityTest.read(log).contains("Error:logged by PluginTest"));
	}
}
