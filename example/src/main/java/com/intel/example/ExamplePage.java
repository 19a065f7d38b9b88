package com.intel.example;

import com.intel.wizards.base.AbstractWizardPage;
import com.intel.wizards.base.controls.IControl;
import com.intel.wizards.dom.KeyParsingException;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A page whose controls are made from the definitions of the wizard's control manager.
 */
public abstract class ExamplePage extends AbstractWizardPage {

	protected ExamplePage(String pageName, String title, String description) {
		super(pageName, title, null);
		setDescription(description);
		setHelpContext("com.intel.example." + pageName);
	}

	/** The definition of the control with this item type key in the controls file. */
	protected Control definition(String itemTypeKey) throws KeyParsingException {
		return getControlManager().getControlObject(itemTypeKey);
	}

	/** The composite that holds the page's controls, in two columns. */
	protected Composite columns(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		return composite;
	}

	/** Prints the selection items (name = value) of every control of the pages. */
	static void printSelections(String wizard, IWizardPage[] pages) {
		for (int i = 0; i < pages.length; i++) {
			AbstractWizardPage page = (AbstractWizardPage) pages[i];
			System.out.println("EXAMPLE: " + wizard + " finished, page " + page.getName() + ":");
			Map<String, IControl> controls = new TreeMap<String, IControl>(page.getControlMap());
			for (Map.Entry<String, IControl> entry : controls.entrySet()) {
				Items items = entry.getValue().getSelectionItems();
				for (int j = 0; items != null && j < items.getItemCount(); j++) {
					System.out.println("EXAMPLE:   " + entry.getKey() + ": " + items.getItem(j).getItem_name()
							+ " = " + items.getItem(j).getItem_value());
				}
			}
		}
	}
}
