package com.intel.wizards.controls;

import com.intel.wizards.base.Status;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.dom.SelectionLoadException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.utilities.HexIntegerUtility;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Item;
import com.intel.wizards.xml.Items;
import com.intel.wizards.xml.Validation;
import com.intel.wizards.xml.types.ControlData_typeType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

// This class represents an Edit Control

public class EditControl extends AbstractControl {

    // Attributes
    protected Label label; // The prompt
    protected Text editBox; // The edit box

    private static final char NEGATIVE = '-'; // The negative character

    // Constructor
    public EditControl(final Control control, final Composite parent) {
        super(control, parent);
    }

    // Initializes the edit box
    public void createControls(final Composite parent) { // Setup the label and the Text box
        setParent(parent);
        // The label and box are children of this control, not of the parent passed in.
        final Composite composite = this;
        composite.setLayout(new GridLayout());
        label = new Label(composite, SWT.NULL);
        label.setText(controlView.getControl_title());

        final GridData gridDataRefNumberEdit = new GridData(
                GridData.HORIZONTAL_ALIGN_FILL);
        // A preferred width of 200 pixels. The box still fills the cell horizontally.
        gridDataRefNumberEdit.widthHint = 200;

        editBox = new Text(composite, SWT.BORDER);
        editBox.setLayoutData(gridDataRefNumberEdit); // Set the layout

    }

    // Allows us to disable and enable the controls within the composite
    protected void setControlEnabled(final boolean isEnabled) {
        label.setEnabled(isEnabled);
        editBox.setEnabled(isEnabled);
    }

    // Adds a listener to tell the control to notify the ValidationEventManager
    // to queue a validation event
    public void addControlValidationEventListener() {
        // Every key release, navigation keys included, queues a validation event. Each call adds
        // another listener.
        editBox.addKeyListener(new KeyAdapter() {
            public void keyReleased(final KeyEvent e) {
                addControlValidationEvent(new ControlValidationEvent(e));
            }
        });
    }

    // Checks the value entered by the end user against the validation
    public Status validateControl() {
        final Validation validation = controlView.getValidation();
        // Validation is skipped when none is configured, or when the control is disabled and not
        // flagged as required when disabled.
        if ((validation == null) || !(getEnabled() || isRequiredWhenDisabled())) // If no validation then return OK
        {
            return Status.STATUS_OK;
        }

        String editText = editBox.getText();
        final int editTextLength = editText.length();
        // Empty text never reaches the type checks. A required control reports the validation's
        // own severity; an optional one is OK.
        if (editText.equals(""))
        {
            if (getRequired()) {
                return new Status(validation
                        .getSeverityStatus(), validation
                        .getValidation_message(), null);
            } else {
                return Status.STATUS_OK;
            }
        }

        // STRING checks the text length against the range. HEX, INTEGER and TWOSCOMP are parsed as
        // integers and FLOAT as a float. Any other type passes once the text is non-empty.
        final ControlData_typeType data_type = controlView.getData_type(); // Get the datatype

        if (data_type.getType() == ControlData_typeType.STRING_TYPE) { // Is this a STRING
            if (!checkRange(validation, editTextLength)) // Are we in range
            {
                // Range and parse failures all use severity 4, unlike the empty-required case
                // above, which takes the validation's severity.
                return new Status(
                        4, validation
                        .getValidation_message(), null);
            }
        } // IS this an integer
        else if ((data_type.getType() == ControlData_typeType.HEX_TYPE)
                || (data_type.getType() == ControlData_typeType.INTEGER_TYPE)
                || (data_type.getType() == ControlData_typeType.TWOSCOMP_TYPE))

        {
            // Only HEX accepts a "0x"/"0X" prefix. INTEGER and TWOSCOMP go through Integer.valueOf,
            // which rejects the prefix.
            if ((data_type.getType() == ControlData_typeType.HEX_TYPE) && // If HEX
                    (editTextLength > 2) // and the length is greater than 2
                    && (editText.startsWith("0x") || editText.startsWith("0X"))) // and we have a hex
            {
                if (!HexIntegerUtility.validateHexString(editText)) // check if it is a valid hex
                {
                    return new Status(
                            4, validation
                            .getValidation_message(), null);
                }
                int value = 0;
                // With a negative minimum, a hex value as long as the text form of the maximum
                // whose first digit is above '7' is read as negative. Letters 'A'-'F' and 'a'-'f'
                // also compare above '7'.
                if ((validation.hasMinimum_value())
                        && (validation.getMinimum_value() < 0)) // If we have a negative minimum
                {
                    if ((validation.hasMaximum_value())
                            && (editTextLength == HexIntegerUtility
                            .convertIntToHexString(
                            (int) validation.getMaximum_value())
                            .length()) // If the length equals the length of the max number
                            && (editText.charAt(2) > '7')) // and the first char is higher than a 7
                    {
                        // Pads with F digits up to 10 characters ("0x" plus 8 digits). For
                        // example, "0x8000" (6 chars) gets 4 Fs and becomes "0xFFFF8000".
                        final int numToAdd = 10 - editTextLength; // Number of F digits to prepend
                        String temp = "0x";
                        for (int i = 0; numToAdd > i; i++) {
                            temp = temp + "F";
                        }
                        editText = temp + editText.substring(2);

                        value = HexIntegerUtility.convertHexStringToInt(
                                editText, true); // Convert it from hex to int
                    }
                }
                // A zero from the branch above counts as not converted, so the text is converted
                // again with false.
                if (value == 0) // Else if the above was not done
                {
                    value = HexIntegerUtility.convertHexStringToInt(editText,
                            false); // Convert it from hex to int
                }
                // The int is widened to float, because only the float overload of checkRange
                // exists.
                if (!checkRange(validation, value)) // Check the range
                {
                    return new Status(
                            4, validation
                            .getValidation_message(), null);
                }
            } else // Else if this is a integer string
            {
                int value;
                try {
                    // Decimal only, with an optional sign. Whitespace, a hex prefix or a value
                    // outside int range throws and yields severity 4.
                    value = Integer.valueOf(editText); // Try to get the int value from the string
                }
                catch (final NumberFormatException nfe) {
                    return new Status(
                            4, validation
                            .getValidation_message(), null);
                }
                if (!checkRange(validation, value)) // Check the range
                {
                    return new Status(
                            4, validation
                            .getValidation_message(), null);
                }
            }
        } else if (data_type.getType() == ControlData_typeType.FLOAT_TYPE) { // Is this a FLOAT
            try {
                // Float.valueOf also accepts surrounding whitespace, "NaN", "Infinity" and a
                // trailing f/d. NaN passes checkRange because every comparison with it is false.
                final float value = Float.valueOf(editText); // Try to convert the string to a float
                if (!checkRange(validation, value)) // Check the range
                {
                    return new Status(
                            4, validation
                            .getValidation_message(), null);
                }
            } catch (final NumberFormatException nfe) {
                return new Status(
                        4, validation
                        .getValidation_message(), null);

            }

        }
        return Status.STATUS_OK;

    }

    // Returns the users selected text
    public Object getSelection() {
        // Raw text as typed, possibly empty. No numeric conversion is done here.
        return editBox.getText();
    }

    // Sets the Text
    // We are assuming only one value will be passed into the edit control
    public void setSelection(final String selection) {
        editBox.setText(selection);
    }

    /**
     * Set the selection from the text contained in the item it is being set to.
     * This should always be one item.
     *
     * @param selectedItems
     *            The String[] holding the text.
     */
    public void setSelection(final String[] selectedItems) {

        // More than one element is logged and nothing is set. An empty array leaves the text
        // unchanged.
        try {
            if (selectedItems.length > 1) {
                throw new SelectionLoadException(
                        "Number in array is greater than one for EditControl with key: "
                                + getItemTypeKey());
            }
            if (selectedItems.length != 0) {
                setSelection(selectedItems[0]);
            }
        } catch (final SelectionLoadException e) {
            WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
        }

    }

    /**
     * Queues a dependency event on every key release, separately from the validation listener.
     */
    public void addControlDependencyEventListener() {
        editBox.addKeyListener(new KeyAdapter() {
            public void keyReleased(final KeyEvent e) {
                addControlDependencyEvent(new ControlDependencyEvent(
                        EditControl.this));
            }
        });
    }

    // Checks if the value is within the range
    protected boolean checkRange(final Validation validation, final float value)
    {
        // Both bounds are inclusive, and an absent bound is not checked.
        if (validation.hasMaximum_value() && validation.hasMinimum_value()) {
            if ((value < validation.getMinimum_value())
                    || (value > validation.getMaximum_value())) {
                return false;
            }
        } else if (validation.hasMaximum_value()) {
            if (value > validation.getMaximum_value()) {
                return false;
            }
        } else if (validation.hasMinimum_value()) {
            if (value < validation.getMinimum_value()) {
                return false;
            }
        }
        return true;
    }

    // Returns the selected items
    public Items getSelectionItems() {
        // Returns null, not an empty Items, when the box is empty or the control is disabled.
        if ((editBox.getText().length() > 0) && getEnabled()) // If edit control has text in it
        {
            final Items items = new Items();
            String text = editBox.getText(); // Get the edit text
            final Item item = new Item();
            // The name keeps the text exactly as typed. Only the value below may be converted.
            item.setItem_name(text); // Set the name
            // Any text that passes the hex check becomes a decimal string, whatever the data type.
            if (HexIntegerUtility.validateHexString(text)) // Check if it is a Valid hex string
            {
                text = Integer.toString(HexIntegerUtility
                        .convertHexStringToInt(text, false)); // Convert it to an int
            }
            // Negative TWOSCOMP values are stored as 16 bit hex
            if ((controlView.getData_type().getType() == ControlData_typeType.TWOSCOMP_TYPE)
                    && (text.charAt(0) == NEGATIVE)) {
                // The text is a decimal string here. charAt(0) above is safe because of the length
                // check, but non-numeric text starting with '-' throws NumberFormatException.
                final int tempint = Integer.parseInt(text);

                String tempstring = "";
                // The shift happens before each test, so the bits run from 32768 down to 1. That
                // gives 16 characters from the low 16 bits of the two's complement.
                int ptrval = 65536;
                while ((ptrval >>= 1) > 0) {
                    tempstring = tempstring
                            + (((tempint & ptrval) != 0) ? "1" : "0");
                }

                // Example: -1 gives "1111111111111111", then "ffff", stored as "0xffff". -256
                // gives "0xff00". toHexString emits lowercase.
                final String tempbin = Integer.toHexString(Integer.parseInt(
                        tempstring, 2));

                text = "0x" + tempbin;

            }
            item.setItem_value(text); // Set the value
            items.addItem(item); // Add the item to the items
            return items; // Return the items
        }
        return null; // Return null
    }

    /**
     * Only blocks typing. The box stays enabled, and validation still runs while it is enabled.
     */
    public void setEditable(final boolean editable) {
        editBox.setEditable(editable);
    }

}
