package com.intel.wizards.tests;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import com.intel.wizards.base.AbstractWizardPage;
import com.intel.wizards.controls.CheckTableControl;
import com.intel.wizards.controls.ComboControl;
import com.intel.wizards.controls.EditControl;
import com.intel.wizards.controls.ItemListSelectControl;
import com.intel.wizards.dom.KeyParsingException;
import com.intel.wizards.xml.Control;

/**
 * A page as a host writes one: it builds a control for each of its item type keys from the
 * Control objects of the wizard's ControlManager (the class follows the key's prefix).
 */
public class HostWizardPage extends AbstractWizardPage {

	public static final String HELP_PREFIX = "com.intel.wizards.tests.";

	private final String[] itemTypeKeys;

	public HostWizardPage(String pageName, String... itemTypeKeys) {
		super(pageName, pageName, null);
		this.itemTypeKeys = itemTypeKeys;
		setHelpContext(HELP_PREFIX + pageName);
	}

	public Composite createControls(Composite parent) throws KeyParsingException {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		for (String key : itemTypeKeys) {
			Control control = getControlManager().getControlObject(key);
			if (key.startsWith("edit_"))
				new EditControl(control, composite);
			else if (key.startsWith("combo_"))
				new ComboControl(control, composite);
			else if (key.startsWith("table_"))
				new CheckTableControl(control, composite);
			else
				new ItemListSelectControl(control, composite);
		}
		return composite;
	}
}
