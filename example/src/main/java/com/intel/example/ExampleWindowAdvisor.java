/*
 * Configures each workbench window before it opens: a 900 by 700 initial size, a visible cool bar,
 * no status line and a fixed title. It also supplies ExampleActionBarAdvisor to build the window's
 * menu and toolbar.
 */
package com.intel.example;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ExampleWindowAdvisor extends WorkbenchWindowAdvisor {

	public ExampleWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ExampleActionBarAdvisor(configurer);
	}

	public void preWindowOpen() {
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setInitialSize(new Point(900, 700));
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(false);
		configurer.setTitle("Wizards and navigator example");
	}

	public void postWindowOpen() {
		// This runs once the shell exists, so the title set in preWindowOpen can be read back from
		// it.
		System.out.println("EXAMPLE: window open: " + getWindowConfigurer().getWindow().getShell().getText());
	}
}
