/*
 * Acts as the Eclipse UI plugin activator: the constructor publishes the instance in a static
 * field, and stop clears it along with the cached bundle. String lookups load the resource bundle
 * lazily and fall back to the key. The static helpers work only while that instance is set.
 */
package com.intel.wizards;

import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;

import java.io.IOException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WizardsPlugin extends AbstractUIPlugin {

	// The shared instance
	private static WizardsPlugin plugin;
	private ResourceBundle resourceBundle;

	public WizardsPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
		resourceBundle = null;
	}

	public static WizardsPlugin getDefault() {
		return plugin;
	}

	public static String getResourceString(String key) {
		ResourceBundle bundle = WizardsPlugin.getDefault().getResourceBundle();
		try {
			// Without a bundle the key itself is returned, so "title" yields "title"; a missing
			// key is logged and also returns the key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
			return key;
		}
	}

	public ResourceBundle getResourceBundle() {
		try {
			if (resourceBundle == null)
				resourceBundle = ResourceBundle
						.getBundle("com.intel.wizards.WizardsPluginResources");
		} catch (MissingResourceException x) {
			// Leaving the field null makes the next call try the load again.
			resourceBundle = null;
			WizardLogger.writeLogMessage(ILogConstants.ERROR, x);
		}
		return resourceBundle;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.intel.wizards", path);
	}

	public static URL getPluginURL() {
		try {
			// The bundle root is turned into a file URL; an I/O failure is logged and null is
			// returned.
			return FileLocator.toFileURL(FileLocator.find(getDefault()
					.getBundle(), new Path("/"), null));
		} catch (IOException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
		return null;
	}
}
