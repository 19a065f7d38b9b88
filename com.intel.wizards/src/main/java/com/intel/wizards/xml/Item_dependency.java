package com.intel.wizards.xml;

import com.intel.wizards.xml.types.Item_dependencyOSRuleType;
import com.intel.wizards.xml.types.Item_dependencyRuleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Item_dependency.
 * 
 */
public class Item_dependency implements Serializable
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    private static final long serialVersionUID = -1452390127684409632L;

    /**
     * Field _itk_ref
     */
    private String _itk_ref;

    /**
     * Field _page_ref
     */
    private String _page_ref;

    /**
     * Field _rule
     */
    private Item_dependencyRuleType _rule;

    /**
     * Field _number_allowed
     */
    private int _number_allowed;

    /**
     * Field _os_Rule
     */
    private Item_dependencyOSRuleType _os_Rule;

    /**
     * Field _allowed_itemList
     */
    private List<Allowed_item> _allowed_itemList;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Item_dependency()
    {
        super();
        this._allowed_itemList = new ArrayList<Allowed_item>();
    }

    /**
     * Appends an Allowed_item to the list; unmarshalling calls this for each
     * allowed_item element, in document order.
     * 
     * @param vAllowed_item
     */
    public void addAllowed_item(final Allowed_item vAllowed_item)
    {
        this._allowed_itemList.add(vAllowed_item);
    }

    /**
     * Method getAllowed_item.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Allowed_item at the given index
     */
    public Allowed_item getAllowed_item(final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        return this._allowed_itemList.get(index);
    }

    /**
     * Method getAllowed_item.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Allowed_item[] getAllowed_item()
    {
        return this._allowed_itemList.toArray(new Allowed_item[this._allowed_itemList.size()]);
    }

    /**
     * Method getAllowed_itemCount.
     * 
     * @return the size of this collection
     */
    public int getAllowed_itemCount()
    {
        return this._allowed_itemList.size();
    }

    /**
     * Returns the allowed_item_id of each allowed_item, in document order.
     * 
     * @return the allowed item ids
     */
    public String[] getAllowedItemIds()
    {
        final String[] ids = new String[this._allowed_itemList.size()];
        for (int i = 0; i < ids.length; i++)
        {
            ids[i] = this._allowed_itemList.get(i).getAllowed_item_id();
        }
        return ids;
    }

    /**
     * Returns the value of field 'itk_ref'.
     * 
     * @return the value of field 'Itk_ref'.
     */
    public String getItk_ref()
    {
        return this._itk_ref;
    }

    /**
     * Returns the value of field 'number_allowed'.
     * 
     * @return the value of field 'Number_allowed'.
     */
    public int getNumber_allowed()
    {
        return this._number_allowed;
    }

    /**
     * Returns the value of field 'os_Rule'.
     * 
     * @return the value of field 'Os_Rule'.
     */
    public Item_dependencyOSRuleType getOs_Rule()
    {
        return this._os_Rule;
    }

    /**
     * Returns the value of field 'page_ref'.
     * 
     * @return the value of field 'Page_ref'.
     */
    public String getPage_ref()
    {
        return this._page_ref;
    }

    /**
     * Returns the value of field 'rule'.
     * 
     * @return the value of field 'Rule'.
     */
    public Item_dependencyRuleType getRule()
    {
        return this._rule;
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
     * Sets the value of field 'itk_ref'.
     * 
     * @param itk_ref
     * the value of field 'itk_ref'.
     */
    public void setItk_ref(final String itk_ref)
    {
        this._itk_ref = itk_ref;
    }

    /**
     * Sets the value of field 'number_allowed'.
     * 
     * @param number_allowed
     * the value of field 'number_allowed'.
     */
    public void setNumber_allowed(final int number_allowed)
    {
        this._number_allowed = number_allowed;
    }

    /**
     * Sets the value of field 'os_Rule'.
     * 
     * @param os_Rule
     * the value of field 'os_Rule'.
     */
    public void setOs_Rule(final Item_dependencyOSRuleType os_Rule)
    {
        this._os_Rule = os_Rule;
    }

    /**
     * Sets the value of field 'page_ref'.
     * 
     * @param page_ref
     * the value of field 'page_ref'.
     */
    public void setPage_ref(final String page_ref)
    {
        this._page_ref = page_ref;
    }

    /**
     * Sets the value of field 'rule'.
     * 
     * @param rule
     * the value of field 'rule'.
     */
    public void setRule(final Item_dependencyRuleType rule)
    {
        this._rule = rule;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Item_dependency
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return Unmarshaller.unmarshal(Item_dependency.class, reader);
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
