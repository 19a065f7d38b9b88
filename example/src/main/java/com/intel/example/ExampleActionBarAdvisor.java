/*
 * Creates the window's two actions in makeActions and then places them. The wizard action and Quit
 * go into a File menu, and only the wizard action goes into a flat toolbar in the cool bar.
 * makeActions must run before the fill methods, because those methods add the fields it sets.
 */
package com.intel.example;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * Puts the wizard action in the File menu and in the window's toolbar.
 */
public class ExampleActionBarAdvisor extends ActionBarAdvisor {

	private IAction openWizardAction;
	private IAction exitAction;

	public ExampleActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	protected void makeActions(IWorkbenchWindow window) {
		openWizardAction = new OpenWizardAction(window);
		exitAction = ActionFactory.QUIT.create(window);
		// Registering lets the advisor track the Quit action for key bindings and dispose it with
		// the window. The wizard action is not registered.
		register(exitAction);
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		// The ampersand makes F the menu's mnemonic, and "file" is the menu's id.
		MenuManager fileMenu = new MenuManager("&File", "file");
		fileMenu.add(openWizardAction);
		fileMenu.add(exitAction);
		menuBar.add(fileMenu);
	}

	protected void fillCoolBar(ICoolBarManager coolBar) {
		// SWT.RIGHT places an action's text to the right of its image.
		IToolBarManager toolBar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
		toolBar.add(openWizardAction);
		coolBar.add(new ToolBarContributionItem(toolBar, "main"));
	}
}
