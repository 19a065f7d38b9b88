/*
 * Sets up the workbench. Windows open on ExamplePerspective, each window gets an
 * ExampleWindowAdvisor, and window state is not saved between runs.
 */
package com.intel.example;

import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ExampleWorkbenchAdvisor extends WorkbenchAdvisor {

	public void initialize(IWorkbenchConfigurer configurer) {
		super.initialize(configurer);
		// With saving off, every start uses the perspective's initial layout again.
		configurer.setSaveAndRestore(false);
	}

	public String getInitialWindowPerspectiveId() {
		return ExamplePerspective.ID;
	}

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ExampleWindowAdvisor(configurer);
	}
}
