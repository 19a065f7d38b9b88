package com.intel.wizards.xml;

import com.intel.wizards.xml.types.ControlData_typeType;

import java.io.Serializable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Control.
 * 
 */
public class Control implements Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = 324927043713473047L;

    /**
     * Field _item_type_key
     */
    private String _item_type_key;

    /**
     * Field _data_type
     */
    private ControlData_typeType _data_type;

    /**
     * Field _control_title
     */
    private String _control_title;

    /**
     * Field _validation
     */
    private Validation _validation;

    /**
     * Field _items
     */
    private Items _items;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Control()
    {
        // Every field starts null. items in particular may stay null, and callers test for that.
        super();
    }

    /**
     * Returns the value of field 'control_title'.
     * 
     * @return the value of field 'Control_title'.
     */
    public String getControl_title()
    {
        return this._control_title;
    }

    /**
     * Returns the value of field 'data_type'.
     * 
     * @return the value of field 'Data_type'.
     */
    public ControlData_typeType getData_type()
    {
        return this._data_type;
    }

    /**
     * Returns the value of field 'item_type_key'.
     * 
     * @return the value of field 'Item_type_key'.
     */
    public String getItem_type_key()
    {
        return this._item_type_key;
    }

    /**
     * Returns the value of field 'items'.
     * 
     * @return the value of field 'Items'.
     */
    public Items getItems()
    {
        return this._items;
    }

    /**
     * Returns the value of field 'validation'.
     * 
     * @return the value of field 'Validation'.
     */
    public Validation getValidation()
    {
        return this._validation;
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
     * Sets the value of field 'control_title'.
     * 
     * @param control_title
     * the value of field 'control_title'.
     */
    public void setControl_title(final String control_title)
    {
        this._control_title = control_title;
    }

    /**
     * Sets the value of field 'data_type'.
     * 
     * @param data_type
     * the value of field 'data_type'.
     */
    public void setData_type(final ControlData_typeType data_type)
    {
        this._data_type = data_type;
    }

    /**
     * Sets the value of field 'item_type_key'.
     * 
     * @param item_type_key
     * the value of field 'item_type_key'.
     */
    public void setItem_type_key(final String item_type_key)
    {
        this._item_type_key = item_type_key;
    }

    /**
     * Sets the value of field 'items'.
     * 
     * @param items
     * the value of field 'items'.
     */
    public void setItems(final Items items)
    {
        this._items = items;
    }

    /**
     * Sets the value of field 'validation'.
     * 
     * @param validation
     * the value of field 'validation'.
     */
    public void setValidation(final Validation validation)
    {
        this._validation = validation;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Control
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(Control.class, reader);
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
