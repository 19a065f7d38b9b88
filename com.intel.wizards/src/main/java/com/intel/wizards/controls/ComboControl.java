package com.intel.wizards.controls;

import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.base.controls.INonStaticItems;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.dom.SelectionLoadException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Item;
import com.intel.wizards.xml.Items;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Combo box control
 */
public class ComboControl extends AbstractControl implements INonStaticItems{

	protected Label label;
	
	protected Combo comboBox;
	
	/**
	 * Names currently in the combo, returned by getItemsAllowed. Null until items are loaded.
	 */
	private String[] controlItemStrings;
	
	private boolean nonStaticItem;
	
	/**
	 * Set by setStaticDefaultItem and appended last in setNonStaticItemsAllowed.
	 */
	protected String defaultItem;
	
	/**
	 * Constructor for the Combo Control
	 * 
	 * @param control A Control object representing the control to be created 
	 * @param parent A SWT Parent object of the control passed in
	 */
	public ComboControl(final Control control, 
							final Composite parent){
		super(control, parent);
		setNonStaticItem(false);
	}
	
	
	/**
	 * Creates the Combo Control in the given parent composite
	 * Enter a label and a combo box.
	 * 
	 * @param parent A SWT Parent object of this control 
	 */
	public void createControls(final Composite parent){
		setParent(parent);
		this.setLayout(new GridLayout());
		
		label = new Label(this, SWT.NONE);
		label.setText(controlView.getControl_title());
		
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.widthHint = 185;
		
		// READ_ONLY keeps the text to one of the listed items, or empty.
		comboBox = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		comboBox.setLayoutData(gridData);
		
		loadControl();
	}
	
	
	/**
	 * Adds the items to the Combo boxes
	 * @return void
	 */
	protected void loadControl(){
		Items items = controlView.getItems();
		
		if (items == null) return;
		
		int total = items.getItemCount();
		controlItemStrings = new String[total];
		
		for (int i=0; i<total; i++){
			controlItemStrings[i] = items.getItem(i).getItem_name();
		}
		
		comboBox.setItems(controlItemStrings);
		// Starts on the first item.
		comboBox.select(0);
		
	}
	

	/**
	 * Enables or disables the control
	 * @param boolean
	 * @return void
	 */
	protected void setControlEnabled(final boolean enabled) {
		label.setEnabled(enabled);
		comboBox.setEnabled(enabled);
	}

	public void addControlValidationEventListener(){
		comboBox.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				addControlValidationEvent(new ControlValidationEvent(event));
			}});
	}
	
	/**
	 * This method returns the selection of the
	 * combo box. This is a string value. 
	 */
	public Object getSelection() {
		// An empty string means nothing is selected.
		return comboBox.getText();
	}
	
	/**
	 * This method sets the selection of the
	 * combo box. This MUST be one of the available
	 * items in the combo box for static dynamic controls.  
	 * If this is a nonstatic control then the item is added
	 * to the combo box when missing.
	 */
	public void setSelection(final String itemName) {
		// Combo.indexOf matches exactly. Non-static combos append a missing name and select it as
		// the last item.
		if (comboBox.indexOf(itemName) > -1){
			comboBox.select(comboBox.indexOf(itemName));
		}
		else {
			// so this list of items is not defined.  For now
			// we support the use of all items in this non-
			// defined list by using the nonStaticItem flag.
			if (isNonStaticItem()) {
				comboBox.add(itemName);
				comboBox.select(comboBox.getItemCount() - 1);
			} else {
				// We should never go here
				try {
					// For static combos a missing name is only logged, and the current selection
					// stays.
					throw new Exception("Item " + itemName + " not found for itemTypeKey " + this.getItemTypeKey());
				} catch (Exception e) {
					WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
				}
			}
		}
	}
	
	/**
	 * This method sets the selection of the
	 * combo box. This MUST be one of the available
	 * items in the combo box.  The array should
	 * never be more than one value with this control.
	 */
	public void setSelection(final String[] itemNames){

		try {
			// Only a single name is applied; an array of more than one is logged and nothing
			// changes, and an empty array changes nothing either.
			if (itemNames.length > 1){
				throw new SelectionLoadException("Number in array is greater than one for ComboControl with key: "
						+ this.getItemTypeKey());
			}
			else if (itemNames.length != 0) {
				setSelection(itemNames[0]);
			}
		} catch (SelectionLoadException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
	}

	
	public void addControlDependencyEventListener(){
		comboBox.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				addControlDependencyEvent(new ControlDependencyEvent(ComboControl.this));
			}});
	}
	
	/**
	 * Returns null when disabled, when nothing is selected, or when no static item matches.
	 * Otherwise it holds the first item whose name matches ignoring case.
	 */
	public Items getSelectionItems(){
		if( !getEnabled() )
			return null;
		
		Items selectedItems = new Items();
		
		String selected = (String) getSelection();
		Items items;
		
		if (isNonStaticItem()) {
		
			if (selected.length() > 0){
					Item item = new Item();
					item.setItem_name(selected);
					item.setItem_value(selected);
					item.setItem_id(selected);
					selectedItems.addItem(item);
				
				return selectedItems;
			}
		}
		else
		{

			
			items = controlView.getItems();
			int itemCount = 0;
			
			// A control without an item list matches no static item.
			itemCount = (items == null) ? 0 : items.getItemCount();
				
				if (selected.length() > 0){
					
					//find the DomItem object for the selected item
					for (int j=0; j < itemCount; j++){
						if (selected.equalsIgnoreCase(items.getItem(j).getItem_name())){
							selectedItems.addItem(items.getItem(j));
							return selectedItems;
						}
					}
				}
		}
		
		return null;
	}

	public void setItems(final String[] items){
		comboBox.setItems(items);
	}
	
	/**
	 * This method gets the names of the items currently allowed
	 * for this control.
	 */
	public String[] getItemsAllowed() {
		// Returns the stored array itself.
		return controlItemStrings;
	}
	
	/**
	 * This method sets the allowed items.  It will reset the combo 
	 * with only the allowed items.
	 */
	public void setItemsAllowed(final String[] allowedItems){

		// Non-static combos keep their list and ignore id-based constraints.
		if (isNonStaticItem()) {
			return;
		}

		// Save the orginal value
		String originalSelection = comboBox.getText();
		
		//remove all items from Combo
		comboBox.removeAll();
		
		//construct Combo with items 
		int total = allowedItems.length;
		// Ids that fail to resolve are logged and left out.
		Vector<String> items = new Vector<String>();
		for (int i=0; i < total; i++){
			try {
				//get the item name.  The allowed item is
				//the id of the item, not the name
				items.add(controlView.getItems()
								.getItemById(allowedItems[i]).getItem_name());
				
			} catch (KeyNotFoundException e) {
				//log error and continue
				KeyNotFoundException knf = new KeyNotFoundException("for ITK: " 
										+ controlView.getItem_type_key() + " allowed item does not exist: " 
										+ e.getMessage(), e);
				WizardLogger.writeLogMessage(ILogConstants.ERROR, knf);
				
			}
		}
		
		// Set the local set of controls
		controlItemStrings = items.toArray(new String[items.size()]);
		
		setItems(controlItemStrings);
		
		//put the old selection back to the combo
		if (comboBox.indexOf(originalSelection) > -1){
			comboBox.select(comboBox.indexOf(originalSelection));
		} else {
			comboBox.select(0);
		}
	}
	
	public void addSelectionListener(final SelectionListener listener){
		comboBox.addSelectionListener(listener);
	}
	
	public void addFocusListener(FocusListener listener){
		comboBox.addFocusListener(listener);
	}
	
	/**
	 * This method sets the allowed items for nonstatic items.
	 * The default item, if one was set, is appended to the list.
	 * */
	public void setNonStaticItemsAllowed(final String[] allowedItems){
		// The flag is set even for empty input. Empty input clears the selection but keeps the
		// current items.
		setNonStaticItem(true);

		if (allowedItems == null || allowedItems.length == 0){
			comboBox.clearSelection();
			return;
		}
		
		
		//save the orginal value
		String originalSelection = comboBox.getText();
		
		//remove all items from Combo
		comboBox.removeAll();
		
		//add default value, if provided by the control
		String[] allowedItemsDefault = allowedItems;
		// Allowed {"a","b"} with defaultItem "c" gives {"a","b","c"}.
		if (defaultItem != null){
			allowedItemsDefault = new String[allowedItems.length + 1];
			System.arraycopy(allowedItems, 0, allowedItemsDefault, 0, allowedItems.length);
			allowedItemsDefault[allowedItems.length] = defaultItem;
		}
		
		// Set the local set of controls
		controlItemStrings = allowedItemsDefault;
		
		setItems(controlItemStrings);
		
		//put the old selection back on
		if (comboBox.indexOf(originalSelection) > -1){
			// Falls back to the first item when the old text is no longer listed.
			comboBox.select(comboBox.indexOf(originalSelection));
		} else {
			comboBox.select(0);
		}
		
	}

	public boolean isNonStaticItem() {
		return nonStaticItem;
	}


	public void setNonStaticItem(final boolean nonStaticItem) {
		this.nonStaticItem = nonStaticItem;
	}
	
	public void setStaticDefaultItem(final String defaultItem){
		// select(0) picks the first item, which is the default only when the combo was empty.
		comboBox.add(defaultItem);
		comboBox.select(0);
		this.defaultItem  = defaultItem;
	}
	
	public void removeSelection(final String item) {
		// SWT rejects a name that is not in the list. Afterwards the first item is selected.
		comboBox.remove(item);
		comboBox.select(0);
	}
	
}
