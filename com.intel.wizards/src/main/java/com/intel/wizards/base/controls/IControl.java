package com.intel.wizards.base.controls;

import com.intel.wizards.base.Status;
import com.intel.wizards.xml.Items;

import org.eclipse.swt.widgets.Composite;

/** An interface implemented by all controls. */
public interface IControl {
    /**
     * Validates this control.
     *
     * @return <code>STATUS_OK</code> if validation succeeded. Otherwise the returned
     *     <code>Status</code> presents information about the error.
     */
    public Status validateControl();

    /**
     * Sets this control to be enabled or not.
     *
     * @param isControlEnabled <code>true</code> if control should be enabled.
     *     <code>false</code> otherwise.
     */
    public void setEnabled(boolean isControlEnabled);

    /**
     * Returns the selected item(s).
     *
     * @return currently selected item(s). In the case when only a single item can be
     *     selected at one time, the returned object is of type <code>String</code> of the
     *     single item. In the case where multiple items can be selected, the returned
     *     object is of type <code>String[]</code>.
     */
    public Object getSelection();

    /**
     * Returns the items of this control.
     *
     * @return the items with which this control has been initially created with.
     */
    public Items getSelectionItems();

    /**
     * Creates controls.
     *
     * @param parent the parent composite of this control.
     */
    public void createControls(Composite parent);

    /**
     * Creates the control.
     *
     * @param parent the parent composite of this control.
     */
    public void createControl(Composite parent);

    /**
     * Returns the reference of the item_type attribute in the control view.
     *
     * @return reference of the item_type attribute in the control view.
     */
    public String getItemTypeKey();

    /**
     * Sets the selection of this control.
     *
     * @param selection item(s) to select. For controls where only a single item can be
     *     selected at one time, <code>selection</code> should have one item. Otherwise,
     *     <code>selection</code> should be populated with all the items to select.
     */
    public void setSelection(String[] selection);

    /**
     * Returns the data type of the control.
     *
     * @return the data type of the control.
     */
    public int getDataType();

    /**
     * Registers the validation listeners this control needs. This is used for
     * defining internal validation chaining.
     */
    public void addControlValidationEventListener();

    /**
     * Registers the dependency listeners this control needs. This is used for
     * defining internal dependency chaining.
     */
    public void addControlDependencyEventListener();

    /**
     * Adds a validation event to all validataion listeners. Validation listeners are
     * controls whose value is influenced by the value of this control.
     *
     * @param controlValidationEvent the validation event to add.
     */
    public void addControlValidationEvent(ControlValidationEvent controlValidationEvent);

    /**
     * Adds a dependency event to all dependency listeners. Dependency listeners are
     * controls whose value is influenced by the value of this control.
     *
     * @param controlDependencyEvent the dependency event to add.
     */
    public void addControlDependencyEvent(ControlDependencyEvent controlDependencyEvent);

    /**
     * Adds a dependency event listener. A dependency event listener is a control whose
     * value can change dependending on the value of this control.
     *
     * @param controlDependencyEventListener the dependency event listener.
     */
    public void addControlDependencyEventListener(
            ControlDependencyEventListener controlDependencyEventListener);

    /**
     * Removes a dependency event listener.
     *
     * @param controlDependencyEventListener The listener to remove.
     */
    public void removeControlDependencyEventListener(
            ControlDependencyEventListener controlDependencyEventListener);

    /**
     * Adds a validation event listener. A validation event listener is a control whose
     * value can change dependending on the value of this control.
     *
     * @param controlValidationEventListener the validation event listener.
     */
    public void addControlValidationEventListener(
            ControlValidationEventListener controlValidationEventListener);

    /**
     * Removes a validation event listener.
     *
     * @param controlValidationEventListener The listener to remove.
     */
    public void removeControlValidationEventListener(
            ControlValidationEventListener controlValidationEventListener);

    /**
     * Sets this control to be required or not. That is, whether the input in this control
     * should meet the specified validation rules or not.
     *
     * @param required <code>true</code> sets this control to be required that is the
     *     validation rules should be met. <code>false</code> otherwise.
     */
    public void setRequired(boolean required);

    /**
     * Checks whether this control is required or not. Required means that the input in
     * this control should meet the specified validation rules.
     *
     * @return <code>true</code> if this control is required to meet validation rules.
     *     <code>false</code> otherwise.
     */
    public boolean getRequired();

    /**
     * Sets whether this control uses control dependency relation or not.
     *
     * @param requireControlDependencies <code>true</code> if this control should use
     *     control dependency relation. <code>false</code> otherwise.
     */
    public void setControlDependenciesRequired(boolean requireControlDependencies);

    /**
     * Checks whether this control uses control dependency relation or not.
     *
     * @return <code>true</code> if this control uses control dependency relation.
     *     <code>false</code> otherwise.
     */
    public boolean getControlDependenciesRequired();
}
