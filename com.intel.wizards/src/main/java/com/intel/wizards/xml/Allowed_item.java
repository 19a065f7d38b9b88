package com.intel.wizards.xml;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Allowed_item.
 * 
 */
public class Allowed_item implements java.io.Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = 2593653228744463138L;

    /**
     * Field _allowed_item_id
     */
    private String _allowed_item_id;

    /**
     * Field _osList
     */
    private String _osList;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Allowed_item()
    {
        // Both fields start null. allowed_item_id must be set before validate passes.
        super();
    }

    /**
     * Returns the value of field 'allowed_item_id'.
     * 
     * @return the value of field 'Allowed_item_id'.
     */
    public String getAllowed_item_id()
    {
        return this._allowed_item_id;
    }

    /**
     * Returns the value of field 'osList'.
     * 
     * @return the value of field 'OsList'.
     */
    public String getOsList()
    {
        return this._osList;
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
     * Sets the value of field 'allowed_item_id'.
     * 
     * @param allowed_item_id
     * the value of field 'allowed_item_id'.
     */
    public void setAllowed_item_id(final String allowed_item_id)
    {
        this._allowed_item_id = allowed_item_id;
    }

    /**
     * Sets the value of field 'osList'.
     * 
     * @param osList
     * the value of field 'osList'.
     */
    public void setOsList(final String osList)
    {
        this._osList = osList;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Allowed_item
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(Allowed_item.class, reader);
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
