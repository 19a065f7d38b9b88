package com.intel.wizards.controls;

import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/***********************************************************************************
 * A control that displays the control title as text &
 * for use as a label or separator. Control is visible but does not accept any inputs
 ***********************************************************************************/
public class LabelControl extends AbstractControl {

	// Attributes
	private Label label; // The Label

	// Constructor
	public LabelControl(Control control, Composite parent) {
		super(control, parent);
	}

	/**
	 * Only greys the label. It never takes input.
	 */
	public void setControlEnabled(boolean enable) {
		label.setEnabled(enable);

	}

	// Initializes the controls for the composite
	public void createControls(Composite parent) {
		setParent(parent);
		this.setLayout(new GridLayout());
		label = new Label(this, SWT.CENTER);
		label.setText(controlView.getControl_title());
		// Fixed 8-point normal weight. A new Font is created on each call to createControls and
		// disposed with the label.
		final Font labelFont = new Font(getDisplay(), new FontData("Font {352983603}", 8, SWT.NORMAL));
		label.setFont(labelFont);
		label.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				labelFont.dispose();
			}
		});
		GridData layoutData = new GridData();
		label.setLayoutData(layoutData);
	}

	// No validation listener is needed for a label
	protected void addValidationListener() {

	}

	// does nothing, a label is always valid
	public void addControlValidationEventListener() {

	}

	/**
	 * Callers receive null for both selection getters and must handle it.
	 */
	public Object getSelection() {
		// Does not have a selection
		return null;
	}

	public void setSelection(String[] selected) {
		// does nothing
	}

	public void addControlDependencyEventListener() {
		// Does not have a selection to be dependent on
	}

	public Items getSelectionItems() {
		// Does not have a selection
		return null;
	}

}
