package com.intel.wizards.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Item.
 * 
 */
public class Item implements Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = -2278349180726245375L;

    /**
     * Field _item_name
     */
    private String _item_name;

    /**
     * Field _item_value
     */
    private String _item_value;

    /**
     * Field _item_id
     */
    private String _item_id;

    /**
     * Field _item_dependencyList
     */
    private List<Item_dependency> _item_dependencyList;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Item()
    {
        super();
        this._item_dependencyList = new ArrayList<Item_dependency>();
    }

    /**
     * Appends an Item_dependency to the list; unmarshalling calls this for each
     * item_dependency element, in document order.
     * 
     * @param vItem_dependency
     */
    public void addItem_dependency(final Item_dependency vItem_dependency)
    {
        this._item_dependencyList.add(vItem_dependency);
    }

    /**
     * Method getItem_dependency.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Item_dependency at the given index
     */
    public Item_dependency getItem_dependency(final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        return this._item_dependencyList.get(index);
    }

    /**
     * Method getItem_dependency.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public Item_dependency[] getItem_dependency()
    {
        return this._item_dependencyList.toArray(
                new Item_dependency[this._item_dependencyList.size()]);
    }

    /**
     * Method getItem_dependencyCount.
     * 
     * @return the size of this collection
     */
    public int getItem_dependencyCount()
    {
        return this._item_dependencyList.size();
    }

    /**
     * Returns the value of field 'item_id'.
     * 
     * @return the value of field 'Item_id'.
     */
    public String getItem_id()
    {
        return this._item_id;
    }

    /**
     * Returns the value of field 'item_name'.
     * 
     * @return the value of field 'Item_name'.
     */
    public String getItem_name()
    {
        return this._item_name;
    }

    /**
     * Returns the value of field 'item_value'.
     * 
     * @return the value of field 'Item_value'.
     */
    public String getItem_value()
    {
        return this._item_value;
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
     * Sets the value of field 'item_id'.
     * 
     * @param item_id
     * the value of field 'item_id'.
     */
    public void setItem_id(final String item_id)
    {
        this._item_id = item_id;
    }

    /**
     * Sets the value of field 'item_name'.
     * 
     * @param item_name
     * the value of field 'item_name'.
     */
    public void setItem_name(final String item_name)
    {
        this._item_name = item_name;
    }

    /**
     * Sets the value of field 'item_value'.
     * 
     * @param item_value
     * the value of field 'item_value'.
     */
    public void setItem_value(final String item_value)
    {
        this._item_value = item_value;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Item
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(Item.class, reader);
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
