/*
 * Opens ExampleWizard on a ControlManager built from the controls.xml entry of this bundle. The
 * entry is found through the bundle and turned into a path on disk. If that lookup throws an
 * IOException, the error is logged and no wizard opens.
 */
package com.intel.example;

import com.intel.wizards.base.WizardAction;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.managers.ControlManager;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.FrameworkUtil;

/**
 * Opens the example wizard on the controls of controls.xml of this bundle.
 */
public class OpenWizardAction extends WizardAction {

	public static final String ID = "com.intel.example.openWizard";

	public OpenWizardAction(IWorkbenchWindow window) {
		super("Open example wizard", window, ID);
	}

	public void run() {
		File controlsFile;
		try {
			// toFileURL converts the bundle entry's URL into a file URL, so getPath yields a local
			// file system path.
			controlsFile = new File(FileLocator.toFileURL(
					FileLocator.find(FrameworkUtil.getBundle(getClass()), new Path("controls.xml"), null)).getPath());
		} catch (IOException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
			return;
		}
		System.out.println("EXAMPLE: opening the wizard on " + controlsFile);
		run(new ExampleWizard(new ControlManager(controlsFile)));
		System.out.println("EXAMPLE: wizard closed");
	}
}
