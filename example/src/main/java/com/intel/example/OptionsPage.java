/*
 * Builds the options page in a two-column grid. It holds a drivers group with a check table inside
 * it, the child_mode combo, a button that opens ExampleChildWizard in a WizardDialog, and a
 * displays list. The child wizard is built from this page's wizard, so it shares that wizard's
 * control manager, item table and dependent control details, and it receives this page's name as
 * its launch page.
 */
package com.intel.example;

import com.intel.wizards.base.AbstractViewWizard;
import com.intel.wizards.controls.ButtonControl;
import com.intel.wizards.controls.CheckTableControl;
import com.intel.wizards.controls.ComboControl;
import com.intel.wizards.controls.GroupControl;
import com.intel.wizards.controls.ItemListSelectControl;
import com.intel.wizards.dom.KeyParsingException;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Page 2. Its button opens the child wizard, on which the "child_mode" combo's rules act.
 */
public class OptionsPage extends ExamplePage {

	public OptionsPage() {
		super("options_page", "Options", "Choose drivers and displays; the target's OS limits them.");
	}

	public Composite createControls(Composite parent) throws KeyParsingException {
		Composite composite = columns(parent);
		GroupControl group = new GroupControl(definition("drivers_group"), composite);
		// Spanning one column and two rows keeps the group in the left column, so the combo and
		// the button stack beside it in the right column.
		group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 2));
		new CheckTableControl(definition("drivers"), group.getControlGroup());
		new ComboControl(definition("child_mode"), composite);
		ButtonControl advanced = new ButtonControl(definition("advanced"), composite);
		advanced.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				System.out.println("EXAMPLE: opening the child wizard");
				// The cast requires this page to belong to an AbstractViewWizard such as
				// ExampleWizard. getName passes "options_page" as the launch page.
				new WizardDialog(getShell(), new ExampleChildWizard((AbstractViewWizard) getWizard(), getName())).open();
			}
		});
		ItemListSelectControl displays = new ItemListSelectControl(definition("displays"), composite);
		// Spanning both columns puts the displays list on its own row below the group.
		displays.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 2, 1));
		return composite;
	}
}
