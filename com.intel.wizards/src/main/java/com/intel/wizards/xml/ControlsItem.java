package com.intel.wizards.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class ControlsItem.
 * 
 */
public class ControlsItem implements Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = 5021897340171265543L;

    /**
     * Field _pageList
     */
    private List<Page> _pageList;

    /**
     * Field _controlList
     */
    private List<Control> _controlList;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public ControlsItem()
    {
        super();
        this._pageList = new ArrayList<Page>();
        this._controlList = new ArrayList<Control>();
    }

    /**
     * Appends a Control to the list; unmarshalling calls this for each
     * control element, in document order.
     * 
     * @param vControl
     */
    public void addControl(final Control vControl)
    {
        this._controlList.add(vControl);
    }

    /**
     * Method getControl.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Control at the given index
     */
    public Control getControl(final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        return this._controlList.get(index);
    }

    /**
     * Method getControlCount.
     * 
     * @return the size of this collection
     */
    public int getControlCount()
    {
        return this._controlList.size();
    }

    /**
     * Appends a Page to the list; unmarshalling calls this for each
     * page element, in document order.
     * 
     * @param vPage
     */
    public void addPage(final Page vPage)
    {
        this._pageList.add(vPage);
    }

    /**
     * Method getPage.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Page at the given index
     */
    public Page getPage(final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        return this._pageList.get(index);
    }

    /**
     * Method getPageCount.
     * 
     * @return the size of this collection
     */
    public int getPageCount()
    {
        return this._pageList.size();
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
     * @return the unmarshaled ControlsItem
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(ControlsItem.class, reader);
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
