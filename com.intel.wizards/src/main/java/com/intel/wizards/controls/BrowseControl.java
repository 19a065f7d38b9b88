package com.intel.wizards.controls;

import com.intel.wizards.base.Status;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.dom.SelectionLoadException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Item;
import com.intel.wizards.xml.Items;
import com.intel.wizards.xml.Validation;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/**
 * BrowseControl creates a panel with a text field and a button. Choosing the button
 * allows the user to browse the file system to set a text field value.
 *
 */
public class BrowseControl extends AbstractControl {

    /**
     * The path field is read-only, so its text only comes from the file dialog or from
     * setSelection.
     */
    protected Text filePath;
    protected Button btn;
    private static final String PNG = "*.png";
    private static final String BMP = "*.bmp";
    protected static final String OPEN = "OPEN";
    
    public BrowseControl (final Control element, final Composite parent) {
        super(element, parent);
    }
    
    /**
     * This method is empty because it is the default behavior for this class
     * and this class fires these events when needed. 
     */    
     @Override
     public void addControlDependencyEventListener () {
         //do nothing
     }
    
    /** {@inheritDoc} **/
    
    @Override
    public void addControlValidationEventListener () {
        // Each press of the button opens the file dialog, then fires a validation event so the
        // control's status is rechecked.
        btn.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected (final SelectionEvent evt) {
                final FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
                dialog.setText(OPEN);
                // Only these two patterns are offered, and the dialog starts with the first one in
                // the array.
                final String[] filterExt = { BMP, PNG };
                dialog.setFilterExtensions(filterExt);
                final String selected = dialog.open();
                // open() returns null when the dialog is cancelled
                if (selected != null) {
                    filePath.setText(selected);
                }
                // This is fired after the text is set so validation sees the new path. It is fired
                // even when the dialog is cancelled and the path is unchanged.
                final ControlValidationEvent event = new ControlValidationEvent(evt);
                addControlValidationEvent(event);      
            }
        });
        // The field is not editable, but releasing a key while it has focus still fires a
        // validation event.
        filePath.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                final ControlValidationEvent event = new ControlValidationEvent(evt);
                addControlValidationEvent(event);
            }
            
        });
    }

    /**
     * Creates the controls needed for the Browse Control
     * 
     * @param parent
     *            The parent composite to add controls
     */
    
    @Override
    public void createControls (Composite parent) {

        setParent(parent);

        GridLayout gl = new GridLayout();
        setLayout(gl);
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // Fixed width hint of 200 pixels, so a long path does not widen the control.
        gd.widthHint = 200;
        filePath = new Text(this, SWT.BORDER);
        filePath.setEditable(false);
        filePath.setLayoutData(gd);
        btn = new Button(this, SWT.PUSH);
        // The button label is the control title from the XML element.
        btn.setText(controlView.getControl_title());
        
    }
    
    @Override
    protected void setControlEnabled (final boolean enabled) {
        btn.setEnabled(enabled);
        filePath.setEnabled(enabled);
    }
    
    /* These methods are called by DomTree for setting controls based on the Item Value
     * and determining what Item Value was selected to create nodes in the tree. The interface
     * IControl requires that these methods exist for all controls, the abstract class 
     * IChoice and IText provide an accurate behavior for the choice controls to work on. The 
     * text value for a Text control is the text in the control and there will always only be a 
     * single value that is derived from multiple selections or no selection at all. 
     */
    
    /**{@inheritDoc}**/
    
    public Object getSelection() {
        return filePath.getText();
    }

    /**{@inheritDoc}**/
    
    public Items getSelectionItems() {
        // Returns null when the path is empty or the control is disabled, so DomTree adds no node.
        // Otherwise it returns one item whose name and value are both the path. For example,
        // C:\a.bmp gives name C:\a.bmp and value C:\a.bmp.
        if (filePath.getText().length() > 0 && getEnabled()) {
            Items browseText = new Items();
            String fileText = filePath.getText();
            Item browseItem = new Item();  
            browseItem.setItem_name(fileText);
            browseItem.setItem_value(fileText);
            //add the text as the item name and value for the DomTree
            browseText.addItem(browseItem);  
            return browseText;
        } else {
            return null;
        }
        
    }         
        
    /**{@inheritDoc}**/
    
    public void setSelection (String value) {
        // Setting the text from code sends no key event, so no validation event fires here.
        filePath.setText(value);
    }
    
    /**{@inheritDoc}**/  
    
    public void setSelection (String[] values) {
        try {
            // With more than one value, the exception is logged as an error and the path is left as
            // it was. An empty array also leaves the path unchanged.
            if (values.length > 1) {
                throw new SelectionLoadException("Number in array is greater than one for EditControl with key: "
                                                 + getItemTypeKey());
            }
            if (values.length != 0) {
                setSelection(values[0]);
            }
        } catch (SelectionLoadException exception) {
            WizardLogger.writeLogMessage(ILogConstants.ERROR, exception);
        }
    }
    
    /**
     * addSelectionListener adds a listener to the btn. The controller needs this for
     * any data collection being done by the listener to update the DomTree.
     * 
     * @param listener
     */
    
    public void addSelectionListener (SelectionListener listener) {
        btn.addSelectionListener(listener);
    }
    
    /**
     * Validates that the REQUIRED field is not blank, and returns an "invalidStatus"
     * object if it is. If it is not, and the REQUIRED field is not blank, returns an
     * "okStatus" object that has no problem/error. "invalidStatus" is basically a
     * "problemStatus" object.
     * 
     * @return returns a status object that details the severity and description of the
     *         type of error that was encountered, if one was encountered
     **/
    
    @Override
    public Status validateControl() {
        Validation validation = controlView.getValidation();
        // Validation runs only when a validation element exists and the control is enabled or
        // required when disabled. Only an empty path on a required control returns the configured
        // severity and message. A non-empty path is never checked further.
        if (validation != null && (getEnabled() || isRequiredWhenDisabled())) {
            if (filePath.getText().equals("")) {
                if (getRequired()) {
                    return new Status(validation.getSeverityStatus(), validation.getValidation_message(), null);
                } else {
                    return Status.STATUS_OK;
                }
            }
            return Status.STATUS_OK;
        }
        return Status.STATUS_OK;
    }

}
