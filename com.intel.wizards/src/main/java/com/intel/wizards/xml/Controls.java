package com.intel.wizards.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Controls.
 * 
 */
public class Controls implements Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = -3391768702950367826L;

    /**
     * Field _controlsItemList
     */
    private List<ControlsItem> _controlsItemList;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Controls()
    {
        super();
        this._controlsItemList = new ArrayList<ControlsItem>();
    }

    /**
     * Appends a ControlsItem to the list; unmarshalling calls this for each
     * controls-item element, in document order.
     * 
     * @param vControlsItem
     */
    public void addControlsItem(final ControlsItem vControlsItem)
    {
        this._controlsItemList.add(vControlsItem);
    }

    /**
     * Method getControlsItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the ControlsItem at the given index
     */
    public ControlsItem getControlsItem(final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        return this._controlsItemList.get(index);
    }

    /**
     * Method getControlsItemCount.
     * 
     * @return the size of this collection
     */
    public int getControlsItemCount()
    {
        return this._controlsItemList.size();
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
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Controls
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(Controls.class, reader);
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
