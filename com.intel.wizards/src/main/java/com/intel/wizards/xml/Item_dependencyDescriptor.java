/*
 * Tells Castor how to map Item_dependency objects to and from the item_dependency XML element. The
 * constructor registers five attribute fields (itk_ref, page_ref, rule, number_allowed, os_Rule)
 * and one repeating allowed_item child element. Each field gets an anonymous handler that casts
 * the target to Item_dependency and calls its getter or setter, plus a FieldValidator holding that
 * field's occurrence and type rules. Castor's Marshaller, Unmarshaller and Validator read these
 * descriptors. The getters at the end report the described class, the element name and the
 * namespace settings.
 */
package com.intel.wizards.xml;

import com.intel.wizards.xml.types.Item_dependencyOSRuleType;
import com.intel.wizards.xml.types.Item_dependencyRuleType;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.handlers.EnumFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class Item_dependencyDescriptor.
 * 
 */
public class Item_dependencyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/

    /**
     * Field nsPrefix
     */
    private String nsPrefix;

    /**
     * Field nsURI
     */
    private String nsURI;

    /**
     * Field xmlName
     */
    private String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public Item_dependencyDescriptor()
    {
        // Binds Item_dependency to the item_dependency element: its attributes and the
        // allowed_item children, kept in document order.
        super();
        // This is the element name matched when unmarshalling and written when marshalling;
        // getXMLName returns it.
        xmlName = "item_dependency";

        // These three locals are reused for every field below. Each block builds a new descriptor
        // and handler, adds the descriptor, then attaches its validator through the same
        // reference, so a block must finish before desc is reassigned to the next field.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // -- initialize attribute descriptors

        // -- _itk_ref
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_itk_ref", "itk_ref",
                org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable, as are the other String and enum attribute fields here; the int
        // number_allowed and the allowed_item list are not.
        desc.setImmutable(true);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                // A ClassCastException here means the descriptor was used on an object other than
                // Item_dependency; getValue, unlike setValue, does not wrap it.
                final Item_dependency target = (Item_dependency) object;
                return target.getItk_ref();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Item_dependency target = (Item_dependency) object;
                    target.setItk_ref((String) value);
                }
                catch (final Exception ex)
                {
                    // Any failure in the cast or the setter, such as a value that is not a String,
                    // is rethrown as IllegalStateException. Its message is the original
                    // exception's toString text, and the cause object is not attached.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // Returns null because an attribute carries a simple value, so the handler has no
                // child object to create; only the allowed_item handler returns a new instance.
                return null;
            }
        };
        desc.setHandler(handler);
        // itk_ref is the mandatory String attribute. Together with the minimum occurrence of 1 set
        // below, validation fails for an Item_dependency whose itk_ref is unset.
        desc.setRequired(true);
        this.addFieldDescriptor(desc);

        // -- validation code for: _itk_ref
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        {
            final org.exolab.castor.xml.validators.StringValidator typeValidator =
                new org.exolab.castor.xml.validators.StringValidator();
            // Preserve keeps the attribute text exactly as read, so leading, trailing and repeated
            // spaces stay part of the reference.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _page_ref
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_page_ref", "page_ref",
                org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Item_dependency target = (Item_dependency) object;
                return target.getPage_ref();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Item_dependency target = (Item_dependency) object;
                    target.setPage_ref((String) value);
                }
                catch (final Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                return null;
            }
        };
        desc.setHandler(handler);
        // page_ref is optional, and its validator below sets no minimum occurrence, so a missing
        // page_ref is accepted.
        desc.setRequired(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _page_ref
        fieldValidator = new FieldValidator();
        {
            final org.exolab.castor.xml.validators.StringValidator typeValidator =
                new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _rule
        desc = new XMLFieldDescriptorImpl(Item_dependencyRuleType.class, "_rule", "rule",
                org.exolab.castor.xml.NodeType.Attribute);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Item_dependency target = (Item_dependency) object;
                // Returns the stored enum constant; the EnumFieldHandler wrapped around this
                // handler is what turns it into attribute text when marshalling.
                return target.getRule();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Item_dependency target = (Item_dependency) object;
                    target.setRule((Item_dependencyRuleType) value);
                }
                catch (final Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                return null;
            }
        };
        // The enum handler turns the attribute text into the type's constant through its
        // static valueOf(String); an unknown name fails the unmarshalling.
        desc.setHandler(new EnumFieldHandler(Item_dependencyRuleType.class, handler));
        desc.setImmutable(true);
        desc.setRequired(true);
        this.addFieldDescriptor(desc);

        // -- validation code for: _rule
        fieldValidator = new FieldValidator();
        // rule is required. No type validator is set, because the enum handler already limits the
        // value to a constant of Item_dependencyRuleType.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        // -- _number_allowed
        desc = new XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_number_allowed",
                "number_allowed", org.exolab.castor.xml.NodeType.Attribute);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Item_dependency target = (Item_dependency) object;
                // Boxes whatever getNumber_allowed returns with no presence check, so
                // number_allowed is always written. This differs from the float limits in
                // ValidationDescriptor, which return null when unset.
                return Integer.valueOf(target.getNumber_allowed());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Item_dependency target = (Item_dependency) object;
                    // The attribute text arrives as an Integer. Unboxing a null value throws
                    // NullPointerException, which the catch turns into IllegalStateException.
                    target.setNumber_allowed(((Integer) value).intValue());
                }
                catch (final Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setRequired(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _number_allowed
        fieldValidator = new FieldValidator();
        // No occurrence or type facets: number_allowed is optional and any int is accepted,
        // including zero and negatives.
        desc.setValidator(fieldValidator);

        // -- _os_Rule
        desc = new XMLFieldDescriptorImpl(Item_dependencyOSRuleType.class, "_os_Rule", "os_Rule",
                org.exolab.castor.xml.NodeType.Attribute);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Item_dependency target = (Item_dependency) object;
                return target.getOs_Rule();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Item_dependency target = (Item_dependency) object;
                    target.setOs_Rule((Item_dependencyOSRuleType) value);
                }
                catch (final Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                return null;
            }
        };
        // The enum handler turns the attribute text into the type's constant through its
        // static valueOf(String); an unknown name fails the unmarshalling.
        desc.setHandler(new EnumFieldHandler(Item_dependencyOSRuleType.class, handler));
        desc.setImmutable(true);
        // os_Rule mirrors rule but is optional: it is not required, and its validator sets no
        // minimum occurrence.
        desc.setRequired(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _os_Rule
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        // -- initialize element descriptors

        // -- _allowed_itemList
        desc = new XMLFieldDescriptorImpl(Allowed_item.class, "_allowed_itemList", "allowed_item",
                org.exolab.castor.xml.NodeType.Element);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Item_dependency target = (Item_dependency) object;
                // Returns the whole allowed_item collection from getAllowed_item. Because the
                // descriptor is multivalued, Castor writes one allowed_item element per entry.
                return target.getAllowed_item();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Item_dependency target = (Item_dependency) object;
                    // Each allowed_item element read is appended to the list.
                    target.addAllowed_item((Allowed_item) value);
                }
                catch (final Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // Castor calls this for each allowed_item element to get a fresh object, fills it
                // from the element's content, then passes it to setValue, which appends it.
                return new Allowed_item();
            }
        };
        desc.setHandler(handler);
        // Multivalued lets allowed_item repeat. Since its validator sets no minimum occurrence, an
        // item_dependency with no allowed_item children is also accepted.
        desc.setMultivalued(true);
        this.addFieldDescriptor(desc);

        // -- validation code for: _allowed_itemList
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is given, so Castor applies its default.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null, so no parent descriptor is declared and the described fields are exactly
        // those added in the constructor.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null and item_dependency has
        // no identity field.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        return com.intel.wizards.xml.Item_dependency.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix and nsURI are never assigned in this class, so both namespace getters return
        // null.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own TypeValidator: validating an Item_dependency goes through
        // this class and the FieldValidators attached to each field descriptor in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    }
}
