/*
 * Builds the first page in a two-column grid. An intro label spans the top row, followed by the
 * name and memory edit fields, the os combo, the directx check, the arch radio and the logo browse
 * control, each made from its definition.
 */
package com.intel.example;

import com.intel.wizards.controls.BrowseControl;
import com.intel.wizards.controls.CheckControl;
import com.intel.wizards.controls.ComboControl;
import com.intel.wizards.controls.EditControl;
import com.intel.wizards.controls.LabelControl;
import com.intel.wizards.controls.RadioControl;
import com.intel.wizards.dom.KeyParsingException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Page 1. Its "os" combo disables "directx" here and sets the drivers and displays of page 2.
 */
public class TargetPage extends ExamplePage {

	public TargetPage() {
		super("target_page", "Target", "Name the target and choose its operating system.");
	}

	public Composite createControls(Composite parent) throws KeyParsingException {
		Composite composite = columns(parent);
		LabelControl intro = new LabelControl(definition("intro"), composite);
		// Spanning two columns and grabbing the extra width lets the intro fill the first row, so
		// the remaining controls start on a fresh row.
		intro.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
		new EditControl(definition("name"), composite);
		new EditControl(definition("memory"), composite);
		new ComboControl(definition("os"), composite);
		new CheckControl(definition("directx"), composite);
		new RadioControl(definition("arch"), composite);
		new BrowseControl(definition("logo"), composite);
		return composite;
	}
}
