package com.intel.wizards.xml;

import com.intel.wizards.dom.KeyNotFoundException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Items.
 * 
 */
public class Items implements Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = 4170245869358710736L;

    /**
     * Field _itemList
     */
    private List<Item> _itemList;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Items()
    {
        super();
        this._itemList = new ArrayList<Item>();
    }

    /**
     * Appends an Item to the list; unmarshalling calls this for each
     * item element, in document order.
     * 
     * @param vItem
     */
    public void addItem(final Item vItem)
    {
        this._itemList.add(vItem);
    }

    /**
     * Method getItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Item at the given index
     */
    public Item getItem(final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        return this._itemList.get(index);
    }

    /**
     * Returns the first item whose item_id equals the given id, ignoring case as
     * ControlsXMLChecker does when it checks allowed_item_ids.
     * 
     * @param id
     * @throws KeyNotFoundException if no item has that id; the message is the id
     * @return the item with that id
     */
    public Item getItemById(final String id)
    throws KeyNotFoundException
    {
        for (Item item : this._itemList)
        {
            if (id.equalsIgnoreCase(item.getItem_id()))
            {
                return item;
            }
        }
        throw new KeyNotFoundException(id);
    }

    /**
     * Method getItemCount.
     * 
     * @return the size of this collection
     */
    public int getItemCount()
    {
        return this._itemList.size();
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
     * @return the unmarshaled Items
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(Items.class, reader);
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
