package com.intel.wizards.xml;

import com.intel.wizards.xml.types.ValidationSeverityType;

import java.io.Serializable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Validation.
 * 
 */
public class Validation implements Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = 8354216078912405567L;

    /**
     * Field _required
     */
    private String _required;

    /**
     * Field _minimum_value
     */
    private float _minimum_value;

    /**
     * keeps track of state for field: _minimum_value
     */
    private boolean _has_minimum_value;

    /**
     * Field _maximum_value
     */
    private float _maximum_value;

    /**
     * keeps track of state for field: _maximum_value
     */
    private boolean _has_maximum_value;

    /**
     * Field _validation_message
     */
    private String _validation_message;

    /**
     * Field _severity
     */
    private ValidationSeverityType _severity;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Validation()
    {
        super();
    }

    /**
     * Returns the value of field 'maximum_value'.
     * 
     * @return the value of field 'Maximum_value'.
     */
    public float getMaximum_value()
    {
        return this._maximum_value;
    }

    /**
     * Returns the value of field 'minimum_value'.
     * 
     * @return the value of field 'Minimum_value'.
     */
    public float getMinimum_value()
    {
        return this._minimum_value;
    }

    /**
     * Returns the value of field 'required'.
     * 
     * @return the value of field 'Required'.
     */
    public String getRequired()
    {
        return this._required;
    }

    /**
     * Returns the value of field 'severity'.
     * 
     * @return the value of field 'Severity'.
     */
    public ValidationSeverityType getSeverity()
    {
        return this._severity;
    }

    /**
     * Returns the severity as the int severity of a wizard Status: 4 for ERROR, 2 for
     * WARNING and 1 for INFO (AbstractWizardPage.updateMessage maps them to the page
     * message types).
     * 
     * @return the Status severity of field 'severity'.
     */
    public int getSeverityStatus()
    {
        switch (this._severity.getType())
        {
            case ValidationSeverityType.ERROR_TYPE:
                return 4;
            case ValidationSeverityType.WARNING_TYPE:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Returns the value of field 'validation_message'.
     * 
     * @return the value of field 'Validation_message'.
     */
    public String getValidation_message()
    {
        return this._validation_message;
    }

    /**
     * Method hasMaximum_value.
     * 
     * @return true if field 'maximum_value' has been set
     */
    public boolean hasMaximum_value()
    {
        return this._has_maximum_value;
    }

    /**
     * Method hasMinimum_value.
     * 
     * @return true if field 'minimum_value' has been set
     */
    public boolean hasMinimum_value()
    {
        return this._has_minimum_value;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try
        {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex)
        {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException,
    org.exolab.castor.xml.ValidationException
    {

        Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'maximum_value'.
     * 
     * @param maximum_value
     * the value of field 'maximum_value'.
     */
    public void setMaximum_value(final float maximum_value)
    {
        this._maximum_value = maximum_value;
        this._has_maximum_value = true;
    }

    /**
     * Sets the value of field 'minimum_value'.
     * 
     * @param minimum_value
     * the value of field 'minimum_value'.
     */
    public void setMinimum_value(final float minimum_value)
    {
        this._minimum_value = minimum_value;
        this._has_minimum_value = true;
    }

    /**
     * Sets the value of field 'required'.
     * 
     * @param required
     * the value of field 'required'.
     */
    public void setRequired(final String required)
    {
        this._required = required;
    }

    /**
     * Sets the value of field 'severity'.
     * 
     * @param severity
     * the value of field 'severity'.
     */
    public void setSeverity(final ValidationSeverityType severity)
    {
        this._severity = severity;
    }

    /**
     * Sets the value of field 'validation_message'.
     * 
     * @param validation_message
     * the value of field 'validation_message'.
     */
    public void setValidation_message(final String validation_message)
    {
        this._validation_message = validation_message;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Validation
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(Validation.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException
    {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
