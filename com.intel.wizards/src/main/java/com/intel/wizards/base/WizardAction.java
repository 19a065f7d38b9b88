/*
 * Opens a given wizard in a JFace dialog on the workbench window's shell; the id serves as both
 * the action id and the command definition id.
 */
package com.intel.wizards.base;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class WizardAction extends Action {
    private final IWorkbenchWindow window;

    public WizardAction(String text, IWorkbenchWindow window, String id) {
        super(text);
        this.window = window;
        setId(id);
        setActionDefinitionId(id);
    }

    public void run(AbstractViewWizard wizard) {
	WizardDialog dialog = new WizardDialog(window.getShell(), wizard);
	dialog.setPageSize(600, 400);
	// The page size is set before create() so that it applies when the dialog is built.
	dialog.create();
	dialog.open();
    }
}
