/*
 * Eclipse UI plugin activator that keeps its running instance in a static field and serves lookups
 * through it: localized strings from a lazily loaded resource bundle, image descriptors from this
 * plugin, and a file URL for the bundle root. The static helpers that call getDefault() need the
 * instance set, so they work only between construction and stop.
 */
package Pre_Packaged.Drivers;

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

public class DriverFilesPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "Pre_Packaged.Drivers"; //$NON-NLS-1$

	private static DriverFilesPlugin plugin;
	
	private ResourceBundle resourceBundle;

	/**
	 * The constructor
	 */
	public DriverFilesPlugin() {
		// The framework constructs the activator, so this makes the instance reachable from the
		// static helpers.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// After this getDefault() returns null until the plugin is constructed again.
		plugin = null;
		super.stop(context);
	}
	
	public static DriverFilesPlugin getDefault(){
		return plugin;
	}
	
	public static String getResourceString(String key) {
		ResourceBundle resourceBundle = DriverFilesPlugin.getDefault().getResourceBundle();
		try {
			// Falls back to the key itself, so a missing bundle or key shows the raw key instead
			// of failing.
			return (null != resourceBundle) ? resourceBundle.getString(key) : key;
		} catch (MissingResourceException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
			return key;
		}
	}

	/**
	 * Returns the message bundle.
	 * @return Resource Bundle
	 */
	public ResourceBundle getResourceBundle() {
		try {
			// A failed load leaves the field null, so the next call tries again.
			if (resourceBundle == null){
				resourceBundle = ResourceBundle.getBundle("com.intel.graphics.DriverFilesPluginResources"); //$NON-NLS-1$
			}
		} catch (MissingResourceException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
			resourceBundle = null;
		}
		return resourceBundle;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	public static URL getPluginURL(){
		try {
			 // The bundle root is resolved and converted to a file URL.
			 return FileLocator.toFileURL(FileLocator.find(DriverFilesPlugin.getDefault().getBundle(), new Path("/"), null)); //$NON-NLS-1$
		} catch (IOException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
		
		// Reached only after an IOException was logged, so callers must handle null.
		return null;
	}
}
