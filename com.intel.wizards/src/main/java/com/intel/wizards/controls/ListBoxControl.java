/*
 * Shows a titled, single-choice, scrollable list whose rows are the item names of the control's
 * view model, and maps a chosen row back to its model item. createControls builds the label and
 * list and fills the list through generateContent, while updateControlView swaps in a new model
 * and refills the same widget. Both add*EventListener methods share one listener vector, which the
 * row-selection handler walks in registration order, so validation and dependency events fire
 * together on each click.
 */
package com.intel.wizards.controls;

import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.base.controls.IMultiItemControl;
import com.intel.wizards.base.controls.IMultiSelectionControl;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

public class ListBoxControl extends AbstractControl implements IMultiItemControl, IMultiSelectionControl {

	/**
	 * Row texts in the order of the model's items, rebuilt on each generateContent call.
	 */
	private String[] controlItemStrings;
	private List list;
	
	/**
	 * Created by whichever add*EventListener method runs first, and read by the selection handler
	 * on every click.
	 */
	protected Vector<ItemChangeListener> itemChangeListeners;
	
	public ListBoxControl(Control controlView, Composite parentPage) {
		super(controlView, parentPage);
	}

	@Override
	public void createControls(Composite parent) {
		setParent(parent);

		setLayout(new GridLayout());

		Label groupLabel = new Label(this, SWT.LEFT);
		groupLabel.setText(controlView.getControl_title());

		GridData gridData = new GridData();
		// Fixed 200 by 100 pixel hint, so rows beyond the visible height scroll.
		gridData.heightHint = 100;
		gridData.widthHint = 200;
		
		list = new List(this, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		list.setLayoutData(gridData);
		// Choosing a row tells the item change listeners (validation and dependency).
		list.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				ItemChangedEvent itemEvent = new ItemChangedEvent(event);
				for (int i = 0; i < itemChangeListeners.size(); i++)
					itemChangeListeners.elementAt(i).itemChangeEvent(itemEvent);
			}
		});

		generateContent();
	}
	
	/**
	 * Must run after createControls has built list, since setItems replaces every row with the
	 * current model's names.
	 */
	private void generateContent() {
		Items items = controlView.getItems();
		controlItemStrings = new String[items.getItemCount()];
		for (int i = 0; i < controlItemStrings.length; i++) {
			controlItemStrings[i] = items.getItem(i).getItem_name();
		}

		list.setItems(controlItemStrings);
	}
	
	public void updateControlView(Control updateControlView) {
		controlView = updateControlView;
		generateContent();
	}

	@Override
	protected void setControlEnabled(boolean enable) {
		list.setEnabled(enable);
	}
	
	@Override
	public void addControlValidationEventListener() {
		// A second call adds another listener, so each click then raises one validation event per
		// call.
		if (null == itemChangeListeners) {
			itemChangeListeners = new Vector<ItemChangeListener>();
		}
		  
		this.addItemChangedListener(new ItemChangeListener() {
			
			@Override
			public void itemChangeEvent(ItemChangedEvent event) {
				addControlValidationEvent(new ControlValidationEvent(event));
			}
		});
	}	

	@Override
	public void setSelection(String[] textSelection) {
		list.setSelection(textSelection);
	}

	@Override
	public void addControlDependencyEventListener() {
		// Listener to handle selection changes, to look for CONTROLs with
		// dependencies on this one.
		if (null == itemChangeListeners) {
			itemChangeListeners = new Vector<ItemChangeListener>();
		}
		
		this.addItemChangedListener(new ItemChangeListener() {
			
			@Override
			public void itemChangeEvent(ItemChangedEvent event) {
				addControlDependencyEvent(new ControlDependencyEvent(ListBoxControl.this));
			}
		});
		
	}
	
	/**
	 * Matches each selected text against every model item ignoring case, so selecting "Debug" with
	 * items "debug" and "Release" yields the "debug" item. An empty selection gives an empty
	 * Items, while a disabled control gives null.
	 */
	public Items getSelectionItems() {
		if (getEnabled()) {
			Items resultItem = new Items();
			Items allItems = controlView.getItems();
			int itemCount = allItems.getItemCount();
			String[] textSelections = (String[])getSelection();
	
			for (int i = 0; i < textSelections.length; i++) {
				for (int j = 0; j < itemCount; j++) {
					if (textSelections[i].equalsIgnoreCase(
							allItems.getItem(j).getItem_name())) {
						resultItem.addItem(allItems.getItem(j));
					}	
				}
			}
			return resultItem;
		}
		return null;
	}
	
	private void addItemChangedListener(ItemChangeListener itemChangeListener) {
		itemChangeListeners.addElement(itemChangeListener);
	}

	/**
	 * Returns the list's String[] of selected rows, which holds at most one entry because of the
	 * single-select style.
	 */
	public Object getSelection() {
		return list.getSelection();
	}

	@Override
	public float getMaximumAllowed() {
		return 0;
	}

	@Override
	public float getMinimumRequired() {
		return 0;
	}

	@Override
	public String[] getItemsAllowed() {
		return null;
	}

	@Override
	public void setItemsAllowed(String[] itemsAllowed) {
		
	}

	@Override
	public void setMaximumAllowed(float maximum) {
		
	}

	@Override
	public void setMinimumRequired(float minimum) {
		
	}
	
	


}
