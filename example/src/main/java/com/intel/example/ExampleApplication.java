/*
 * Runs as the platform application. It creates a display, runs the workbench with
 * ExampleWorkbenchAdvisor until the workbench closes, and maps the workbench's return code to an
 * application exit code.
 */
package com.intel.example;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * The host application: runs a workbench whose window shows the folder view and the wizard action.
 */
public class ExampleApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			int code = PlatformUI.createAndRunWorkbench(display, new ExampleWorkbenchAdvisor());
			System.out.println("EXAMPLE: workbench closed");
			// A restart request becomes EXIT_RESTART, and any other code ends the run with
			// EXIT_OK.
			if (code == PlatformUI.RETURN_RESTART)
				return IApplication.EXIT_RESTART;
			return IApplication.EXIT_OK;
		} finally {
			// The display is disposed even when running the workbench throws.
			display.dispose();
		}
	}

	public void stop() {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		// Closing must happen on the display's thread, and stop may be called from another thread.
		display.syncExec(new Runnable() {
			public void run() {
				// The close is skipped if the display was disposed in the meantime.
				if (!display.isDisposed())
					workbench.close();
			}
		});
	}
}
