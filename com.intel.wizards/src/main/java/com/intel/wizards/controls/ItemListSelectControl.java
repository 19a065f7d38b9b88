package com.intel.wizards.controls;

import com.intel.wizards.base.Status;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.base.controls.IMultiItemControl;
import com.intel.wizards.base.controls.IMultiSelectionControl;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;
import com.intel.wizards.xml.Validation;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * Two lists. Entries move from the from list to the ordered to list, whose count must stay within
 * minRequired and maxAllowed.
 */
public class ItemListSelectControl extends AbstractControl implements IMultiItemControl, IMultiSelectionControl {

	/**
	 * The offset is added to the selected index of the to list.
	 */
	private final static int MOVE_UP = -1;
	private final static int MOVE_DOWN = 1;

	private String[] fromItemsAllowed; // Store of the allowed items for from item list
	private float maxAllowed; // Store of the maximum allowed
	private float minRequired; // Store of the minimum required

	// Attributes
	private List fromList; // From List
	private List toList; // To List

	private Button addButton;
	private Button downButton;
	private Button removeButton;
	private Button upButton;

	private Button clearButton;

	private Group controlGroup;
	private Label fromListLabel;
	private Label toListLabel;

	protected Vector<ItemChangeListener> itemChangeListeners; // Item listener list

	// Constructor
	public ItemListSelectControl(Control control, Composite parent) {
		super(control, parent);

	}

	private void moveItem(int direction) // direction to move, -1 is up 1 is down
	{
		// Both lists are single-select. The top entry cannot move up and the bottom entry cannot
		// move down, so selectionIndex + direction stays in range.
		if ((toList.getSelectionCount() > 0)// if select count > 0
				&& (!((toList.getSelectionIndex() == 0) && (direction == MOVE_UP))) // and its not the top element moving up
				&& (!((toList.getSelectionIndex() == toList.getItemCount() - 1) && (direction == MOVE_DOWN)))) // nor the bottom element moving down
		{
			// Get selected item and move item syntax
			final int selectionIndex = toList.getSelectionIndex();
			final String selectedItem = toList.getItem(selectionIndex);
			final String itemToSwap = toList.getItem(selectionIndex + direction);
			// Swaps the entry with its neighbour, and the selection follows the moved entry.
			toList.setItem(selectionIndex, itemToSwap);
			toList.setItem(selectionIndex + direction, selectedItem);
			toList.setSelection(selectionIndex + direction);
		}

	}

	// Creates the controls within the composite
	public void createControls(Composite parent) {
		setParent(parent);
		this.setLayout(new GridLayout());
		controlGroup = new Group(this, SWT.NULL);
		controlGroup.setText(controlView.getControl_title());
		FormLayout formLayout = new FormLayout();
		formLayout.marginHeight = 10;
		formLayout.marginWidth = 10;

		controlGroup.setLayout(formLayout);

		fromListLabel = new Label(controlGroup, SWT.BEGINNING);
		toListLabel = new Label(controlGroup, SWT.BEGINNING);
		// On SWT.ARROW buttons, setAlignment chooses the arrow direction: right adds and left
		// removes.
		addButton = new Button(controlGroup, SWT.ARROW);
		addButton.setAlignment(SWT.RIGHT);
		downButton = new Button(controlGroup, SWT.ARROW);
		downButton.setAlignment(SWT.DOWN);
		removeButton = new Button(controlGroup, SWT.ARROW);
		removeButton.setAlignment(SWT.LEFT);
		upButton = new Button(controlGroup, SWT.ARROW);
		upButton.setAlignment(SWT.UP);
		clearButton = new Button(controlGroup, SWT.PUSH);

		fromList = new List(controlGroup, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
		toList = new List(controlGroup, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);

		addListeners();
		// Must run before setMaximumAllowed below, because a maximum of 0 or less falls back to
		// the length of fromItemsAllowed.
		addItems(getItemsAsStrings());

		// allows us to use values from the list if none is provided
		if ((controlView.getValidation() == null) || !controlView.getValidation().isValid()) {
			// Without a usable validation, every item may be chosen and none is required.
			setMaximumAllowed(getItemsAsStrings().length);
			setMinimumRequired(0.0f);
		} else {
			setMaximumAllowed(controlView.getValidation().getMaximum_value());
			setMinimumRequired(controlView.getValidation().getMinimum_value());
		}

		// Labels
		fromListLabel.setText("From List");
		toListLabel.setText("To List");

		final FormData fromListFormData = new FormData();
		fromListFormData.width = 200;
		fromListFormData.height = 100;
		fromListFormData.top = new FormAttachment(fromListLabel, 0, SWT.BOTTOM);
		fromList.setLayoutData(fromListFormData);

		final FormData toListFormData = new FormData();
		toListFormData.width = 200;
		toListFormData.left = new FormAttachment(addButton, 5, SWT.RIGHT);
		// Top and bottom are tied to the from list, so both lists share one height.
		toListFormData.top = new FormAttachment(fromList, 0, SWT.TOP);
		toListFormData.bottom = new FormAttachment(fromList, 0, SWT.BOTTOM);
		toList.setLayoutData(toListFormData);

		final FormData fromListLabelFormData = new FormData();
		fromListLabel.setLayoutData(fromListLabelFormData);

		final FormData toListLabelFormData = new FormData();
		toListLabelFormData.left = new FormAttachment(toList, 0, SWT.LEFT);
		toListLabel.setLayoutData(toListLabelFormData);

		final FormData addButtonFormData = new FormData();
		addButtonFormData.width = 50;
		addButtonFormData.left = new FormAttachment(fromList, 5, SWT.RIGHT);
		addButtonFormData.top = new FormAttachment(fromList, 10, SWT.TOP);
		addButton.setLayoutData(addButtonFormData);

		final FormData removeButtonFormData = new FormData();
		removeButtonFormData.width = 50;
		removeButtonFormData.left = new FormAttachment(addButton, 0, SWT.LEFT);
		removeButtonFormData.top = new FormAttachment(addButton, 5, SWT.BOTTOM);
		removeButton.setLayoutData(removeButtonFormData);

		final FormData upButtonFormData = new FormData();
		upButtonFormData.width = 50;
		upButtonFormData.left = new FormAttachment(addButton, 0, SWT.LEFT);
		upButtonFormData.top = new FormAttachment(removeButton, 5, SWT.BOTTOM);
		upButton.setLayoutData(upButtonFormData);

		final FormData downButtonFormData = new FormData();
		downButtonFormData.width = 50;
		downButtonFormData.left = new FormAttachment(addButton, 0, SWT.LEFT);
		downButtonFormData.top = new FormAttachment(upButton, 5, SWT.DEFAULT);
		downButton.setLayoutData(downButtonFormData);

		clearButton.setText("Clear");
		final FormData clearButtonFormData = new FormData();
		clearButtonFormData.width = 50;
		clearButtonFormData.right = new FormAttachment(toList, 0, SWT.RIGHT);
		clearButtonFormData.top = new FormAttachment(toList, 5, SWT.BOTTOM);
		clearButton.setLayoutData(clearButtonFormData);

	}

	private void addSelection(final TypedEvent e) {
		// When the to list is full, adding is silently ignored.
		if ((toList.getItemCount() < maxAllowed)) // If there is room to add an item
		{
			toList.deselectAll();
			// If we have a selection and its not already in
			if ((fromList.getSelectionCount() > 0)
					&& (toList.indexOf(fromList.getItem(fromList.getSelectionIndex())) == -1)) // If the item isnt already there then add it
			{
				// Removes by string, so only the first matching entry leaves the from list. The
				// item is added to the end of the to list.
				toList.add(fromList.getItem(fromList.getSelectionIndex()));
				fromList.remove(fromList.getItem(fromList.getSelectionIndex()));
				itemAdded(e);
			}

		}
	}

	private void removeSelection(final TypedEvent e) {
		if (toList.getSelectionCount() > 0) {
			// A removed entry goes to the end of the from list. Only Clear and setSelection restore
			// the original order.
			fromList.add(toList.getItem(toList.getSelectionIndex()));
			toList.remove(toList.getItem(toList.getSelectionIndex()));
			itemAdded(e);
		}
	}

	// Adds the listeners
	private void addListeners() {
		// Double click to add/remove an item
		fromList.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(final MouseEvent e) {
				addSelection(e);
			}
		});

		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				addSelection(event);
			}
		});

		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				removeSelection(event);
			}
		});

		toList.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(final MouseEvent e) {
				removeSelection(e);
			}
		});

		// When the up button is pressed
		upButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Need to unselect all items in the top list
				fromList.deselectAll();

				moveItem(MOVE_UP);
			}
		});

		// When the down button is pressed
		downButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Need to unselect all items in the top list
				fromList.deselectAll();

				moveItem(MOVE_DOWN);
			}
		});

		clearButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Clears the to list and restores the allowed from items
				toList.removeAll();
				// Restores the full allowed set in its original order.
				fromList.setItems(fromItemsAllowed);

				itemAdded(event);

			}
		});

	}

	public void addControlDependencyEventListener() {
		if (itemChangeListeners == null) {
			itemChangeListeners = new Vector<ItemChangeListener>();
		}
		this.addItemChangedListener(new ItemChangeListener() {
			public void itemChangeEvent(ItemChangedEvent evt) {
				addControlDependencyEvent(new ControlDependencyEvent(ItemListSelectControl.this));

			}

		});

	}

	// We want to add the control to the queue when a item is
	// added/changed/deleted
	public void addControlValidationEventListener() {
		// Initialize the itemListeners list
		if (itemChangeListeners == null) {
			itemChangeListeners = new Vector<ItemChangeListener>();
		}
		this.addItemChangedListener(new ItemChangeListener() {
			public void itemChangeEvent(ItemChangedEvent evt) {
				addControlValidationEvent(new ControlValidationEvent(evt));

			}

		});
	}

	// Gets the items in the file and sets them in the item/from list
	private String[] getItemsAsStrings() {
		final Items items = controlView.getItems();
		// Order follows the Items in the control definition.
		final String result[] = new String[items.getItemCount()];
		for (int i = 0; i < result.length; i++) {
			result[i] = items.getItem(i).getItem_name();
		}
		return result;
	}

	// Allows us to disable and enable the controls within the composite
	public void setControlEnabled(boolean enabled) {
		controlGroup.setEnabled(enabled);
		org.eclipse.swt.widgets.Control[] children = controlGroup.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].setEnabled(enabled);
		}
	}

	// Add items to the item list
	private void addItems(String[] items) {
		// This stops a nullPointerException being thrown when trying to get the
		// length of a null array
		if (items == null)
			return;
		// Names are matched ignoring case. A name that is not found is left out.
		final Vector<String> allowedNames = new Vector<String>();
		for (int i = 0; i < items.length; i++) {
			if (validateInItems(items[i])) {
				allowedNames.add(items[i]);
			}
		}
		fromItemsAllowed = allowedNames.toArray(new String[allowedNames.size()]);

		final String[] outItems = toList.getItems();
		// setSelection refills the from list and re-applies the current to list: entries still
		// allowed stay chosen and leave the from list, and the rest are dropped.
		setSelection(outItems);
	}

	// Checks the item is valid
	private boolean validateInItems(String item) {
		final Items items = controlView.getItems();
		for (int i = 0; i < items.getItemCount(); i++) {
			if (items.getItem(i).getItem_name().equalsIgnoreCase(item)) {
				return true;
			}
		}
		return false;
	}

	public Status validateControl() {
		// Counts are compared with float bounds. Without a validation, a fixed severity 4 and a
		// generic message are returned.
		if ((toList.getItemCount() > maxAllowed)) // Not within max value
		{
			final Validation validation = controlView.getValidation();
			if (validation == null) {
				return new Status(
						4,
						"No Validation Message set - there should be one for control "
								+ this.getItemTypeKey(), null);
			}
			return new Status(
					validation.getSeverityStatus(),
					validation.getValidation_message(), null);
		} else if (toList.getItemCount() < minRequired) // Not within min value
		{
			final Validation validation = controlView.getValidation();
			if (validation == null) {
				return new Status(
						4,
						"No Validation Message set - there should be one for control "
								+ this.getItemTypeKey(), null);
			}
			return new Status(
					validation.getSeverityStatus(),
					validation.getValidation_message(), null);

		} else {
			return Status.STATUS_OK;
		}
	}

	// Gets the current selection
	public Object getSelection() {
		// Returns null rather than an empty array when nothing is chosen.
		if (toList.getItemCount() == 0) {
			return null;
		} else {
			return toList.getItems();
		}

	}

	// Sets the specified selection/items
	public void setSelection(final String[] selectedItems) {
		// drop last time's selection, its entries going back to the from list
		toList.removeAll();
		fromList.setItems(fromItemsAllowed);
		for (int i = 0; i < selectedItems.length; i++) {
			if (fromList.indexOf(selectedItems[i]) > -1) {
				toList.add(selectedItems[i]);
				fromList.remove(selectedItems[i]);
			}
		}
	}

	/**
	 * Gets the currently available selection set. If there is nothing selected,
	 * then null is returned.
	 * 
	 * @return the results selected items
	 */
	public Items getSelectionItems() {
		if (!getEnabled() || !(toList.getItemCount() > 0)) {
			return null;
		}
		final Items result = new Items();
		// Need to get the item from the control.xml
		final Items items = controlView.getItems();
		final int numberOfItems = items.getItemCount();
		// The cast holds because the count was checked to be above zero.
		final String[] selectedItems = (String[]) getSelection();
		if (selectedItems.length > 0) {
			for (int i = 0; i < selectedItems.length; i++) {
				for (int j = 0; j < numberOfItems; j++) {
					// Matching ignores case, and the result follows the order of the to list.
					if (selectedItems[i].equalsIgnoreCase(items.getItem(j)
							.getItem_name())) {
						result.addItem(items.getItem(j));
					}
				}
			}
		}
		return result;
	}

	/**
	 * Sets the allowed items.
	 * 
	 * @param allowed
	 *            is a list of items that can be allowed by the control.
	 */
	public void setItemsAllowed(final String[] allowed) {
		// A null or empty array falls back to every item.
		if ((allowed == null) || (allowed.length == 0)) {
			addItems(getItemsAsStrings());
		} else {
			final int nAllowed = allowed.length;
			final String[] newAllowed = new String[nAllowed];
			for (int i = 0; i < nAllowed; i++) {
				try {
					// Ids are mapped to names. An unknown id is logged and leaves a null slot, which
					// addItems leaves out.
					newAllowed[i] = controlView.getItems().getItemById(
							allowed[i]).getItem_name();
				} catch (KeyNotFoundException ce) {
					WizardLogger
							.writeLogMessage(ILogConstants.ERROR,
									new KeyNotFoundException(
											"for ITK: "
													+ controlView
															.getItem_type_key()
													+ " allowed item does not exist: "
													+ ce.getMessage(), ce));
				}

			}
			addItems(newAllowed);
		}
	}

	/**
	 * @return the allowed list items for the control
	 */
	public String[] getItemsAllowed() {
		return fromItemsAllowed;
	}

	// Sets the maxmimum values allowed in the to list
	public void setMaximumAllowed(float new_value) {
		// A value of 0 or less means all currently allowed items, which requires fromItemsAllowed
		// to be set already.
		maxAllowed = new_value;

		if (maxAllowed <= 0) {
			maxAllowed = this.getItemsAllowed().length;
		}
		this.addControlValidationEvent(new ControlValidationEvent(this));
	}

	// Gets the Maximum Allowed
	public float getMaximumAllowed() {
		return maxAllowed;
	}

	// Adds the item to the listeners vector
	private void addItemChangedListener(final ItemChangeListener listener) {
		// The vector is created by the add*EventListener methods, which must run first.
		itemChangeListeners.addElement(listener);
	}

	// Removes the item from the listers vector
	private void removeItemAddedListener(final ItemChangeListener listener) {
		itemChangeListeners.removeElement(listener);
	}

	// Notify anyone interested that "something" has happened.
	public void itemAdded(final TypedEvent e) {
		final ItemChangedEvent event = new ItemChangedEvent(e);
		// The size is read once, so listeners added during notification are not called this round.
		for (int i = 0, n = itemChangeListeners.size(); i < n; i++) {
			(itemChangeListeners.elementAt(i)).itemChangeEvent(event);

		}
	}

	/**
	 * Use this method to set the "from" title of list
	 * 
	 * @param title
	 */
	public void setFromTitle(String title) {
		this.fromListLabel.setText(title);
	}

	/**
	 * Use this method to set the "to" title of list
	 * 
	 * @param title
	 */
	public void setToTitle(String title) {
		this.toListLabel.setText(title);
	}

	// sets the minimum values allowed in the to list
	public void setMinimumRequired(float min) {
		// Negative minimums are clamped to 0.
		minRequired = min;

		if (minRequired < 0) {
			minRequired = 0;
		}
		this.addControlValidationEvent(new ControlValidationEvent(this));
	}

	public float getMinimumRequired() {
		return minRequired;
	}

}
