/*
 * Draws a titled SWT Group that holds other widgets in a single column, reached through
 * getControlGroup. It has no value of its own, so the selection, validation and dependency hooks
 * do nothing and the selection getters return null. setControlEnabled walks the group's direct
 * children, so it needs createControls to have built the group first.
 */
package com.intel.wizards.controls;

import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class GroupControl extends AbstractControl {

	// Attributes
	private Group controlGroup;

	// Constructor
	public GroupControl(Control control, Composite parent) {
		super(control, parent);
	}

	// Nothing to validate so no validation done
	public void addControlValidationEventListener() {
	}

	public void createControls(Composite parent) {
		setParent(parent);
		this.setLayout(new GridLayout());
		controlGroup = new Group(this, SWT.V_SCROLL);
		controlGroup.setText(controlView.getControl_title());
		GridData groupBoxLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		controlGroup.setLayoutData(groupBoxLayoutData);

		final GridLayout groupGridLayout = new GridLayout();
		// Set that 1 column is wanted
		groupGridLayout.numColumns = 1;
		controlGroup.setLayout(groupGridLayout);
	}

	// Allows us to disable and enable the controls within the composite
	public void setControlEnabled(boolean enabled) {
		controlGroup.setEnabled(enabled);
		// Each direct child is set as well, so every child reports the new enabled state and not
		// only the group.
		org.eclipse.swt.widgets.Control[] children = controlGroup.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].setEnabled(enabled);
		}
	}

	/**
	 * Returns null until createControls has run.
	 */
	public Group getControlGroup() {
		return controlGroup;
	}

	public Object getSelection() {
		return null;
	}

	public void setSelection(String[] selected) {
	}

	public void addControlDependencyEventListener() {
	}

	/**
	 * Always null, so this control adds no items to the selection.
	 */
	public Items getSelectionItems() {
		return null;
	}

}
