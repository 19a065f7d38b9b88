/*
 * Builds the single page of the child wizard. It is a two-column composite holding two edit fields
 * and a list box, each made from the control definition stored under its key.
 */
package com.intel.example;

import com.intel.wizards.controls.EditControl;
import com.intel.wizards.controls.ListBoxControl;
import com.intel.wizards.dom.KeyParsingException;

import org.eclipse.swt.widgets.Composite;

/**
 * The child wizard's page.
 */
public class AdvancedPage extends ExamplePage {

	public AdvancedPage() {
		super("child_page", "Advanced settings", "Set by the mode chosen on the Options page.");
	}

	/**
	 * Any KeyParsingException from a definition lookup goes to the caller. The controls fill the
	 * grid in the order they are created.
	 */
	public Composite createControls(Composite parent) throws KeyParsingException {
		Composite composite = columns(parent);
		new EditControl(definition("child_address"), composite);
		new EditControl(definition("child_offset"), composite);
		new ListBoxControl(definition("child_rotation"), composite);
		return composite;
	}
}
