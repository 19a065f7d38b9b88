package com.intel.wizards.controls;

import com.intel.wizards.base.Status;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.base.controls.INonStaticItems;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Allowed_item;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Item;
import com.intel.wizards.xml.Item_dependency;
import com.intel.wizards.xml.Items;
import com.intel.wizards.xml.Validation;

import java.util.ArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * CheckTable control.  
 * Builds an SWT Table of selectable checkboxes.
 * Items added to this control can be multiple items 
 * and can be checked true or false.
 */
public class CheckTableControl extends AbstractControl implements INonStaticItems{

	protected Group controlGroup;

	protected Table table;

	private boolean nonStaticItem;
	
	/**
	 * Only NONE can move to STM or OTHERS. Once either is chosen, the other is ignored until
	 * stateNoneSelected resets the state to NONE.
	 */
	private SelectionStates selectedState;
	
	/**
	 * Entries are compared with item text case-sensitively. In STM every item not in this list is
	 * locked; in OTHERS every item in it is locked.
	 */
	private ArrayList<String> disabledDevices;
		
	public enum SelectionStates {NONE, STM, OTHERS };


	public final String lockImagePath = "icons/locksmall.jpg";
	private String currentOS;

	/**
	 * Constructor for the CheckTable Control.
	 * 
	 * @param control A Control object representing the control to be created 
	 * @param parent A SWT Parent object of the control passed in
	 */
	public CheckTableControl(Control control, Composite parent){
		super(control, parent);
		this.setNonStaticItem(false);
		
		setSelectedState(SelectionStates.NONE);
		disabledDevices = new ArrayList<String>();
	}

	/**
	 * Creates the Check Table Control in the given parent composite
	 * 
	 * @param parent A SWT Parent object of this control
	 * 
	 */
	public void createControls(Composite parent){

		setParent(parent);
		setLayout(new GridLayout());

		// Control group
		controlGroup = new Group(this, SWT.NONE);
		controlGroup.setText(controlView.getControl_title());
		GridLayout controlGroupLayout = new GridLayout();
		controlGroupLayout.numColumns = 1;
		controlGroup.setLayout(controlGroupLayout);

		// A 200 x 75 size hint keeps the table fixed; setFixedSize(false) replaces it with a
		// default GridData.
		GridData gridData = new GridData(200, 75);

		table = new Table(controlGroup,  SWT.CHECK | SWT.V_SCROLL| SWT.BORDER);
		table.setLayoutData(gridData);

		// addItems keeps only names that match the control's own items, so the table never shows a
		// name outside controlView.
		addItems(getItemsAsStrings());

	}

	protected String[] getItemsAsStrings(){
		Items items = controlView.getItems();

		// A null result makes addItems leave the table empty.
		if (items == null) return null;

		String [] itemStrings = new String[items.getItemCount()];

		for (int i=0; i<itemStrings.length; i++){
			itemStrings[i] = items.getItem(i).getItem_name();
		}

		return itemStrings;
	}

	protected void addItems(String[] items){
		// The table is cleared before the null check, so null input still empties it.
		table.removeAll();

		if (items == null) return;

		for (int i=0; i<items.length; i++){
			// The match ignores case. Unknown or null entries, such as failed id lookups, are
			// skipped.
			if (validateInItems(items[i])){
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(items[i]);
				
				// new items start without the lock image
				setDefaultItemImage(item);
			}
		}
	}
	
	/**
	 * The item ends with no image; lockItem relies on getImage() being null to decide whether to
	 * add the lock. The image set for a moment is disposed.
	 */
	private void setDefaultItemImage(TableItem item) {
		  ImageDescriptor imgdesc =  AbstractUIPlugin.imageDescriptorFromPlugin("com.intel.graphics", lockImagePath);
		  Image image = new Image(null, imgdesc.getImageData());
		  item.setImage(image);
		  item.setImage((Image) null);
		  image.dispose();
	}


	/**
	 * Expects controlView to have items.
	 */
	protected boolean validateInItems(String itemToValidate){
		Items items = controlView.getItems();

		for (int i=0; i < items.getItemCount(); i++){
			if (items.getItem(i).getItem_name().equalsIgnoreCase(itemToValidate)) return true;
		}

		return false;
	}


	/**
	 * Each direct child, in practice the table, is disabled along with the group.
	 */
	protected void setControlEnabled(boolean enabled) {
		controlGroup.setEnabled(enabled);

		org.eclipse.swt.widgets.Control[] controls = controlGroup.getChildren();
		for (int i=0; i<controls.length; i++){
			controls[i].setEnabled(enabled);
		}
	}

	public void addControlValidationEventListener(){
		// Default selection, such as Enter or a double-click, raises the same validation event as
		// a normal selection.
		table.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent event) {
				addControlValidationEvent(new ControlValidationEvent(event));
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				addControlValidationEvent(new ControlValidationEvent(event));
			}});
	}

	/**
	 * This has side effects. Depending on selectedState, items are unchecked and given the lock
	 * image before being read. It always returns a String array, never null.
	 */
	public Object getSelection(){
		ArrayList<String> selection = new ArrayList<String>();
	
		TableItem[] items = table.getItems();
		
		for (int i = 0; i < items.length; i++) {
			switch (selectedState) {
			case NONE:
				addIfChecked(selection, items, i);				
				break;
			case STM:
				// In STM only the disabled devices stay selectable.
				if (!disabledDevices.contains(items[i].getText())) {
					lockItem(items, i);
				} else {
					addIfChecked(selection, items, i);
				}
				break;
			case OTHERS:
				// In OTHERS the disabled devices are the ones locked.
				if (disabledDevices.contains(items[i].getText())) {
					lockItem(items, i);
				} else {
					addIfChecked(selection, items, i);
				}
				break;
			default:
				break;
			}
			
		}

		// if there is nothing selected, turn all the images back off
		if (selection.size() == 0) {
			// This also puts the state back to NONE, so the next check can choose STM or OTHERS
			// again.
			stateNoneSelected();
		}
		
		return selection.toArray(new String[selection.size()]);
	}

	private void addIfChecked(ArrayList<String> selection,
			TableItem[] items, int i) {
		if (items[i].getChecked()){
			selection.add(items[i].getText());
		}
	}

	/**
	 * The image is added only when none is set, so repeated calls do not replace it. The item is
	 * unchecked on every call.
	 */
	private void lockItem(TableItem[] items, int i) {
		ImageDescriptor imgdesc =  AbstractUIPlugin.imageDescriptorFromPlugin("com.intel.graphics", lockImagePath);

		if (items[i].getImage() ==null) {
			Image image = new Image(null, imgdesc.getImageData());
			items[i].setImage(image);
		}
         
		items[i].setChecked(false);	
	}

	/**
	 * Set the STM State as chosen.
	 */
	public void stateSTMSelected() {
		if (selectedState == SelectionStates.NONE) {
			this.selectedState = SelectionStates.STM;
		}
	}
	
	/**
	 * Set the OTHER State as chosen.
	 */
	public void stateOthersSelected() {
		if (selectedState == SelectionStates.NONE) {
			this.selectedState = SelectionStates.OTHERS;
		}
	}
	
	
	/**
	 * Set the NONE State.  This means that none of the items
	 * have been selected.  
	 */
	public void stateNoneSelected() {
		// When the state is already NONE, item images are left untouched.
		if (selectedState != SelectionStates.NONE) {
			this.selectedState = SelectionStates.NONE;

			TableItem[] items = table.getItems();
			for (int i = 0; i < items.length; i++) {
				// The lock images made by lockItem are disposed once removed.
				Image image = items[i].getImage();
				items[i].setImage((Image) null);
				if (image != null)
					image.dispose();
			}
		} 
	}
		
	/**
	 * Checks or unchecks all items of the table.
	 * 
	 * @param selected
	 *            whether to check or uncheck all items
	 */
	public void selectAll(boolean selected) {
		TableItem[] items = table.getItems();

		for (int i = 0; i < items.length; i++) {
			items[i].setChecked(selected);
		}
	}

	/**
	 * Every item is unchecked first. Names are then matched exactly and case-sensitively; names
	 * not in the table are ignored and duplicates are harmless.
	 */
	public void setSelection(String[] selected){
		selectAll(false);

		TableItem[] items = table.getItems();

		for (int i=0; i<selected.length; i++){

			for (int j=0; j<items.length; j++){	

				if (selected[i].equals(items[j].getText())){
					items[j].setChecked(true);
				}				
			}
		}		
	}

	
	/**
	 * This method unchecks a single selection.
	 * @param text
	 */
	public void unCheckSelection(String text){
		TableItem[] items = table.getItems();

		for (int i=0; i<items.length; i++){	
			// The match is exact and case-sensitive.
			if (text.equals(items[i].getText())){
				if (items[i].getChecked()) {
					items[i].setChecked(false);
				}
			}				
		}		
	}

	/**
	 * Gets the controlGroup
	 * @return the controlGroup
	 */
	public Group getControlGroup() {
		return controlGroup;
	}
	
	
	public void addControlDependencyEventListener(){
		table.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent event) {
				addControlDependencyEvent(new ControlDependencyEvent(CheckTableControl.this));
			}
			public void widgetDefaultSelected(SelectionEvent event) {
				addControlDependencyEvent(new ControlDependencyEvent(CheckTableControl.this));
			}});
	}


	/**
	 * Returns null when the control is disabled or nothing is checked, never an empty Items. The
	 * getSelection side effects apply here too.
	 */
	public Items getSelectionItems() {

		if( !getEnabled() )
			return null;

		Items selectedItems = new Items();

		String [] selected = (String[]) getSelection();
		Items items = null;

		if (isNonStaticItem()) {

			if (selected.length > 0){

				for (int i = 0; i < selected.length; i++){
					// Non-static items have no model entry, so the text serves as name, value and
					// id.
					Item item = new Item();
					item.setItem_name(selected[i]);
					item.setItem_value(selected[i]);
					item.setItem_id(selected[i]);
					selectedItems.addItem(item);
				}

				return selectedItems;
			}
		}
		else
		{
			int itemCount = 0;

			// If fetching fails, itemCount stays 0 and an empty Items is returned for a non-empty
			// selection.
			try {
				items = controlView.getItems();
				itemCount = items.getItemCount();
			}
			catch (Exception e){
				e.printStackTrace();
			}

			System.out.println(controlView.getControl_title());
			if (selected.length > 0){

				//for each selected item, find the DomItem object
				for (int i=0; i < selected.length; i++){
					for (int j=0; j < itemCount; j++){
						// Names match ignoring case. A name matching several items adds each of
						// them.
						if (selected[i].equalsIgnoreCase(items.getItem(j).getItem_name())){
							selectedItems.addItem(items.getItem(j));
						}
					}
				}

				return selectedItems;
			}
		}

		return null;
	}


	/**
	 * This method gets the names of all items associated with this 
	 * control.
	 */
	public String[] getItemsAllowed() {
		String[] items = null;
		TableItem[] tableItems = null;

		// An empty table gives null, not an empty array.
		if (table.getItemCount() <1) {
			return null;
		}

		tableItems = table.getItems();
		items = new String[tableItems.length];

		for (int i = 0; i < tableItems.length; i++) {
			items[i] = tableItems[i].getText();
		}

		return items;
	}


	/**
	 * This method sets the allowed items. It will reset the table 
	 * with only the old selections and available selected items loaded.
	 */
	public void setItemsAllowed(final String[] allowedItems){

		// The checked names are read before addItems clears the table; names locked by
		// getSelection are not among them.
		String[] oldItems = (String[]) getSelection();

		if (allowedItems != null) {
			// Ids that fail to resolve leave a null entry, which addItems skips.
			String[] newItems = new String[allowedItems.length];
			for (int i=0; i < allowedItems.length; i++){
				try {
					//get the item name.  The allowed item is
					//the id of the item, not the name
					newItems[i] = controlView.getItems()
					.getItemById(allowedItems[i]).getItem_name();

				} catch (KeyNotFoundException e) {
					//log error and continue
					KeyNotFoundException knf = new KeyNotFoundException("for ITK: " 
							+ controlView.getItem_type_key() + " allowed item does not exist: " 
							+ e.getMessage(), e);
					WizardLogger.writeLogMessage(ILogConstants.ERROR, knf);

				}

				//construct table
				addItems(newItems);
			}
		}
		else {
			//no constraints for this control:
			//put all of the items back in the table that 
			//were removed for other constraints.
			addItems(getItemsAsStrings());
		}

		//set all of the old selections back on. Filter out 
		//items that are no longer available

		for (int i=0; i<oldItems.length; i++){

			// Old checks are restored ignoring case; names no longer in the table are dropped.
			for (int j=0; j<table.getItemCount(); j++){	

				if (table.getItem(j).getText()
						.equalsIgnoreCase(oldItems[i])){
					table.getItem(j).setChecked(true);
				}				
			}
		}	

	}

	/**
	 * Only allowed items whose OS list contains currentOS keep an id. The other slots stay null
	 * and are skipped below.
	 */
	public void setItemsAllowed(final Item_dependency itemDependency, final String dynaItem) {
		Allowed_item[] allowedItems = itemDependency.getAllowed_item();
		String[] allowedID = new String[allowedItems.length];
		for (int i=0; i < allowedItems.length; i++){
			//get the OS for this item and compare with current 
			//OS selected for this device
			if (allowedItems[i].getOsList().indexOf(currentOS) != -1){
				allowedID[i] =allowedItems[i].getAllowed_item_id(); 
			}
		}
		
		// Read before the table is rebuilt, for the same reason as in the String[] overload.
		String[] oldItems = (String[]) getSelection();

		if (allowedID != null) {
			String[] newItems = new String[allowedID.length];
			for (int i=0; i < allowedID.length; i++){
				try {
					//get the item name.  The allowed item is
					//the id of the item, not the name
					if (allowedID[i] != null){
						newItems[i] = controlView.getItems()
							.getItemById(allowedID[i]).getItem_name();
					}

				} catch (KeyNotFoundException e) {
					//log error and continue
					KeyNotFoundException knf = new KeyNotFoundException("for ITK: " 
							+ controlView.getItem_type_key() + " allowed item does not exist: " 
							+ e.getMessage(), e);
					WizardLogger.writeLogMessage(ILogConstants.ERROR, knf);

				}

				//construct table
				addItems(newItems);
			}
		}
		else {
			//no constraints for this control:
			//put all of the items back in the table that 
			//were removed for other constraints.
			addItems(getItemsAsStrings());
		}

		//set all of the old selections back on. Filter out 
		//items that are no longer available

		for (int i=0; i<oldItems.length; i++){

			for (int j=0; j<table.getItemCount(); j++){	

				if (table.getItem(j).getText()
						.equalsIgnoreCase(oldItems[i])){
					table.getItem(j).setChecked(true);
				}				
			}
		}	
	}

	/**
	 * Items are added as given, without validateInItems and without an image. Setting
	 * nonStaticItem makes getSelectionItems build items from the names.
	 */
	public void setNonStaticItemsAllowed(final String[] allowedItems){
		String[] oldItems = (String[]) getSelection();

		table.removeAll();

		if (allowedItems != null) {
			for (int i = 0; i < allowedItems.length; i++){
				//construct table
				TableItem tableItem = new TableItem(table, SWT.NONE);
				tableItem.setText(allowedItems[i]);
			}
		}

		//set all of the old selections back on. Filter out 
		//items that are no longer available
		if (oldItems != null){
			// setSelection matches case-sensitively, unlike the restore in setItemsAllowed.
			setSelection(oldItems);
		}

		setNonStaticItem(true);
	}
	
	public void setStaticDefaultItem(String defaultItem){
		// Appended as given, with no check against controlView's items.
		TableItem tableItem = new TableItem(table, SWT.NONE);
		tableItem.setText(defaultItem);		
	}

	public boolean isNonStaticItem() {
		return nonStaticItem;
	}

	public void setNonStaticItem(final boolean nonStaticItem) {
		this.nonStaticItem = nonStaticItem;
	}
	
	public void addSelectionListener(final SelectionListener listener){
		table.addSelectionListener(listener);
	}

	public void setFixedSize(final boolean fixedSize){		
		if (!fixedSize){
			table.setLayoutData(new GridData());
			pack();
		}
	}

	/**
	 * No validation means OK. A disabled control fails only if it is required when disabled. An
	 * empty selection fails only if the control is required; otherwise the count is checked
	 * against the bounds. With a minimum of 2, one checked item fails; with a maximum of 3, four
	 * fail.
	 */
	public Status validateControl() {
		String[] selected;
		Validation validation = controlView.getValidation();

		if (validation == null) return Status.STATUS_OK;

		if (!getEnabled()){
			if (isRequiredWhenDisabled()){
				return new Status(validation.getSeverityStatus(), 
						validation.getValidation_message(), null);
			}
			else {
				return Status.STATUS_OK;
			}
		}

		selected = (String[]) getSelection();
		long total = selected.length;

		if (validation.hasMinimum_value()){
			if (selected == null || total == 0){
				if (getRequired()) return new Status(validation.getSeverityStatus(), 
						validation.getValidation_message(), null);
			}
			else if (validation.getMinimum_value() > total) return new Status(validation.getSeverityStatus(), 
					validation.getValidation_message(), null);

		}

		if (validation.hasMaximum_value()){
			if (selected == null || total == 0){
				if (getRequired()) return new Status(validation.getSeverityStatus(), 
						validation.getValidation_message(), null);
			}
			else if (validation.getMaximum_value() < total) return new Status(validation.getSeverityStatus(), 
					validation.getValidation_message(), null);
		}
		return Status.STATUS_OK;
	}



	/**
	 * Gets the selectedState
	 * @return the selectedState
	 */
	public SelectionStates getSelectedState() {
		return selectedState;
	}

	/**
	 * Sets the selectedState
	 * @param selectedState the selectedState to set
	 */
	public void setSelectedState(SelectionStates selectedState) {
		this.selectedState = selectedState;
	}

	/**
	 * Sets the disabledDevices
	 * @param disabledDevices the disabledDevices to set
	 */
	public void setDisabledDevices(ArrayList<String> disabledDevices) {
		this.disabledDevices = disabledDevices;
	}

	/**
	 * Sets the currentOS
	 * @param currentOS the currentOS to set
	 */
	public void setCurrentOS(String currentOS) {
		this.currentOS = currentOS;
	}

	
}
