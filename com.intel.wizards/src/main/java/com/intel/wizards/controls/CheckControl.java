package com.intel.wizards.controls;

import com.intel.wizards.base.Status;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.dom.SelectionLoadException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;
import com.intel.wizards.xml.Validation;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * CheckControl is a check box that is selected (checked) or not selected
 *
 */
public class CheckControl extends AbstractControl {

    private Button checkBox;

    public CheckControl(final Control element, final Composite parent) {
        super(element, parent);
    }
    
    @Override
    public void createControls (Composite parent) {

        setParent(parent);

        GridLayout gl = new GridLayout();
        // Zero margins let the checkbox sit flush in the parent's cell.
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        setLayout(gl);
        
        GridData gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        
        checkBox = new Button(this, SWT.CHECK);
        checkBox.setLayoutData(gridData);
        //sets the text for the check button that was given in the xml element
        checkBox.setText(controlView.getControl_title());
    }
    
    @Override
    protected void setControlEnabled (final boolean enabled) {
        checkBox.setEnabled(enabled);
    }
    
    /**
     * Sets the text label for the checkbox to be the same as the namekey
     * @param namekey
     */
    
    public void setControlText(String namekey) {
        checkBox.setText(namekey);
    }

    /**
     * Gets the text label for the checkbox
     */
    
    public String getControlText() {
        return checkBox.getText();
    }
    
    @Override
    public void addControlValidationEventListener () {
        // Both normal and default selection fire a validation event, so either way of toggling the
        // box triggers revalidation.
        checkBox.addSelectionListener(new SelectionListener() {
            
            /**
             * This event is fired when the checkbox is selected, so this class listens for the
             * event and fires an event of its own containing information about what was
             * passed with the original event it listened for.
             */
            
            @Override
            public void widgetSelected (SelectionEvent evt) {
                ControlValidationEvent event = new ControlValidationEvent(evt);
                addControlValidationEvent(event);
            }

            @Override
            public void widgetDefaultSelected (SelectionEvent evt) {
              ControlValidationEvent event = new ControlValidationEvent(evt);
              addControlValidationEvent(event);
            }
        });
    }
    
    /* These methods are called by DomTree for setting controls based on the Item Value
     * and determining what Item Value was selected to create nodes in the tree. The interface
     * IControl requires that these methods exist for all controls, the abstract class 
     * IChoice and IText provide an accurate behavior for the choice controls to work on. The 
     * text value for a Text control is the text in the control and there will always only be a 
     * single value that is derived from multiple selections or no selection at all. 
     */
    
    public Object getSelection () {
        // Returns the string "true" or "false". This is the same form that setSelection(String[])
        // parses back.
        return Boolean.toString(checkBox.getSelection());
    }
    
    /**
     * setSelection takes the input to determine if the checkbox should be checked or unchecked. 
     * 
     * @param input is boolean that determines if the checkbox should be checked or if it should be unchecked.
     */
    
    public void setSelection (boolean input) {
        checkBox.setSelection(input);
    }
    
    /**
     * setSelection parses the input and then uses the setSelection method to give the result of the parsing 
     * to determine if the checkbox is checked or unchecked.
     */
    
    public void setSelection (String[] values) {
        try {
            // An empty array leaves the box unchanged. More than one value is logged as an error
            // and also leaves the box unchanged.
            if (values.length != 0) {
                if (values.length > 1) {
                    throw new SelectionLoadException("Number in array is greater than one for CheckControl with key: "
                                                     + getItemTypeKey());
                } else {
                    // Boolean.parseBoolean checks the box only for "true", ignoring case. For
                    // example, "TRUE" checks it, while "yes", "1" or null uncheck it.
                    setSelection(Boolean.parseBoolean(values[0]));
                }
            } 
        } catch (SelectionLoadException exception) {
            WizardLogger.writeLogMessage(ILogConstants.ERROR, exception);
        }
    }
        
    /**
     * Fires a dependency event whenever the checkbox is selected.
     */
    
    @Override
    public void addControlDependencyEventListener () {
        // Both selection callbacks fire a dependency event with this control as its source.
        checkBox.addSelectionListener(new SelectionListener() {
            
            @Override
            public void widgetSelected (SelectionEvent evt) {
                ControlDependencyEvent event = new ControlDependencyEvent(CheckControl.this);
                addControlDependencyEvent(event);
            }

            @Override
            public void widgetDefaultSelected (SelectionEvent evt) {
                ControlDependencyEvent event = new ControlDependencyEvent(CheckControl.this);
                addControlDependencyEvent(event);
                
            }
        });
    }
    
    /**
     * Returns the item of the checkbox when it is checked, enabled and has items,
     * otherwise null.
     */
    
    public Items getSelectionItems () {
        // An item is built from the control view only when the box is checked, the control is
        // enabled and the view has items. Otherwise null is returned and DomTree adds no node.
        Items checkItems = new Items();

        if (checkBox.getSelection() && getEnabled() && controlView.getItems() != null) {        
            checkItems.addItem(createItemFromControlView(controlView));
 
        } else {
            return null;
        }
        return checkItems;
    }
            
    /**
     * validateControl returns an "invalidStatus" object when the checkbox is required
     * but not checked, or when it is disabled and required when disabled. Otherwise
     * returns an "okStatus" object that has no problem/error.
     * "invalidStatus" is basically a "problemStatus" object.
     * 
     * @return returns a status object that details the severity and description of the
     *         type of error that was encountered, if one was encountered
     **/
    
    @Override
    public Status validateControl () {
        // The order matters. With no validation element the result is always OK. A disabled
        // control is judged only by isRequiredWhenDisabled, whatever its checked state. An enabled
        // control that is required must be checked.
        Validation validation = controlView.getValidation();
        if (validation == null) {
            return Status.STATUS_OK;
        }
        if (!getEnabled()) {
            if (isRequiredWhenDisabled()) {
                return new Status(validation.getSeverityStatus(), validation.getValidation_message(), null);
            } else {
                return Status.STATUS_OK;
            }
        }
        /* if the field is required, then it must be checked/true, otherwise we don't care if it is checked */
        if (getRequired() && !checkBox.getSelection()) {
            return new Status(validation.getSeverityStatus(), validation.getValidation_message(), null);
        }
        return Status.STATUS_OK;
    }
    
    /**
     * addSelectionListener adds a listener to the checkbox. The controller needs this for
     * any data collection being done by the listener to update the DomTree.
     * 
     * @param listener
     */
    
    public void addSelectionListener (SelectionListener listener) {
        checkBox.addSelectionListener(listener);
        
    }

    /**
     * method for the check box control to set whether the box is checked or not checked.
     * when true the box gets checked, when false box gets unchecked.
     * 
     * @param checked is boolean for the checked or unchecked value. 
     */
    
    public void setChecked (boolean checked) {
        // Setting the selection from code sends no SWT selection event. Neither validation nor
        // dependency listeners run, and setSelection(boolean) behaves the same way.
        checkBox.setSelection(checked);   
    }
    
    /**
     * Method for the check box control to get whether or not it is checked.
     * 
     * @return - boolean for whether or not the check box is checked.
     */
    
    public boolean isChecked () {
        // Same result as checkBox.getSelection().
        if (checkBox.getSelection()) {
            return true;
        } else {
            return false;
        }
    }

}
