package com.intel.wizards.controls;

import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * ButtonControl is a control that is a button
 *
 */
public class ButtonControl extends AbstractControl {

    /**
     * This control only fires events. It holds no value for DomTree.
     */
    private Button button;

    public ButtonControl(final Control element, final Composite parent) {
        super(element, parent);
    }
    
    @Override
    protected void setControlEnabled (final boolean enabled) {
        button.setEnabled(enabled);
    }
    
    
    @Override
    public void createControls (Composite parent) {

        setParent(parent);
        setLayout(new GridLayout());
        
        button = new Button(this, SWT.PUSH);
        button.setText(controlView.getControl_title());
        // A default GridData keeps the button at its preferred size.
        GridData gd = new GridData();
        button.setLayoutData(gd);
    }
    
    @Override
    public void addControlValidationEventListener () {
        // This listener is separate from the one added in addControlDependencyEventListener. When
        // both are registered, one click fires both a validation event and a dependency event.
        button.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected (SelectionEvent e) {
                final ControlValidationEvent event = new ControlValidationEvent(e);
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
        // A button has no value, so getSelection and getSelectionItems always return null and
        // DomTree creates no node for it.
        return null;
    }

    public Items getSelectionItems () {
        return null;
    }

    /**
     * Loaded values are ignored because there is nothing to set.
     */
    public void setSelection (String[] text) {
        //do nothing
    }
    
    /**
     * Fires a dependency event whenever the button is selected.
     */

    @Override
    public void addControlDependencyEventListener () {
        button.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected (SelectionEvent e) {
                // The dependency event carries this control as its source, not the SWT event.
                final ControlDependencyEvent event = new ControlDependencyEvent(ButtonControl.this);
                addControlDependencyEvent(event);
            }
        });
    }
    
    /**
     * addSelectionListener adds a listener to the button. The controller needs this for
     * any data collection being done by the listener to update the DomTree.
     * 
     * @param listener
     */
    
    public void addSelectionListener (SelectionListener listener) {
        button.addSelectionListener(listener);

    }

}
