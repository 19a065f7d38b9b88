/*
 * Shows the view model's items as radio buttons inside a titled group, with the first one selected
 * at start, and reports the chosen button's text and model item. createControls must run before
 * the other methods, since they walk the radioButtons array it fills. Validation and dependency
 * events come from mouse releases on the buttons, not from selection changes.
 */
package com.intel.wizards.controls;

import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class RadioControl extends AbstractControl {

	protected Button[] radioButtons;
	protected Group controlGroup;
		
	public RadioControl(Control controlView, Composite parent) {
		super(controlView, parent);
	}
	
	public void createControls(Composite parent) {
		setParent(parent);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		
		setLayout(gridLayout);

		controlGroup = new Group(this, SWT.NONE);
		controlGroup.setText(controlView.getControl_title());
		
		GridLayout controlGroupLayout = new GridLayout();
		controlGroupLayout.numColumns = 1;
		
		controlGroup.setLayout(controlGroupLayout);	
		
		Items items = controlView.getItems();
		// Without items the method ends after building the titled group, leaving radioButtons
		// unset.
		if (items == null)
		{
			return;
		}
		
		radioButtons = new Button[items.getItemCount()];
		for (int i = 0; i < items.getItemCount(); i++) {
			radioButtons[i] = new Button(controlGroup, SWT.RADIO);
			radioButtons[i].setText(items.getItem(i).getItem_name());		
		}
		
		// The first item starts selected, so the group never begins with no choice. An empty item
		// list gives no buttons.
		if (radioButtons.length > 0)
			radioButtons[0].setSelection(true);
	}

	@Override
	protected void setControlEnabled(boolean enable) {
		controlGroup.setEnabled(enable);
	
		// Each radio button is a child of controlGroup, so this loop reaches every button.
		org.eclipse.swt.widgets.Control[] children = 
				controlGroup.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].setEnabled(enable);
		}
	}
	
	public void addControlValidationEventListener() {
		for (int i = 0; i < radioButtons.length; i++) {
			// Fires on mouse release over any button, including the one already chosen, while
			// selection set through setSelection raises nothing.
			radioButtons[i].addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					addControlValidationEvent(new ControlValidationEvent(e));
				}
			});
		}
	}

	/**
	 * Returns the text of the first selected button, or an empty string when none is selected.
	 */
	public Object getSelection() {
		for (int i = 0; i < radioButtons.length; i++) {
			if (radioButtons[i].getSelection()) {
				return radioButtons[i].getText();
			}
		}		
		return "";
	}
	
	public void selectAll(boolean select) {
		for (int j = 0; j < radioButtons.length; j++) {
			radioButtons[j].setSelection(select);
		}
	}

	/**
	 * Clears every button first, then selects those whose text equals a given string exactly, so
	 * ["B"] with buttons A, B and C leaves only B chosen.
	 */
	public void setSelection(String[] textSelection) {
		selectAll(false);
		
		for (int i = 0; i < textSelection.length; i++) {
			for (int j = 0; j < radioButtons.length; j++) {
				if (textSelection[i].equals(radioButtons[j].getText())) {
					radioButtons[j].setSelection(true);
				}
			}
		}
	}

	/**
	 * Unlike setSelection, matching here ignores case, and the first matching model item is
	 * returned alone. Null comes back when the control is disabled, nothing is selected or no item
	 * name matches.
	 */
	public Items getSelectionItems() {
		if (getEnabled()) {
			Items resultItem = new Items();
			Items allItems = controlView.getItems();
			int itemCount = allItems.getItemCount();
			String textSelection = (String)getSelection();
	
			if (textSelection.length() > 0) {
				for (int i = 0; i < itemCount; i++) {
					if (textSelection.equalsIgnoreCase(
							allItems.getItem(i).getItem_name())) {
						resultItem.addItem(allItems.getItem(i));
						return resultItem;
					}
				}		
			}
		}
		return null;
	}

	@Override
	public void addControlDependencyEventListener() {
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					addControlDependencyEvent(new ControlDependencyEvent(RadioControl.this));
				}
			});
		}
	}
	
	/**
	 * The same listener object is registered on every button.
	 */
	public void addSelectionListener(SelectionListener selectionListener) {
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].addSelectionListener(selectionListener);
		}
	}

}
