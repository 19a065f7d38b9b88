/*
 * Tells the Castor XML library how to read and write a Control object as the "control" element.
 * The constructor builds one field descriptor for each of the item_type_key, data_type and
 * control_title attributes and for the validation and items child elements. Each descriptor gets
 * an anonymous handler that casts the target object to Control and calls its matching getter or
 * setter, plus a validator that is checked when the object is validated. The remaining getters
 * return constant data, or fields that nothing in the class ever assigns, so Castor sees no
 * namespace, no identity and no superclass descriptor.
 */
package com.intel.wizards.xml;

import com.intel.wizards.xml.types.ControlData_typeType;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.handlers.EnumFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class ControlDescriptor.
 * 
 */
public class ControlDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public ControlDescriptor()
    {
        // Binds Control to the control element. Castor reads a class only through its
        // descriptor once it has one, so every attribute and child element is listed here.
        super();
        // Castor matches elements to this class by this name when reading, and writes this name
        // when marshalling; getXMLName returns it.
        xmlName = "control";

        // These three locals are reused for every field in turn, so each block must finish setting
        // its descriptor's handler and validator before the next block reassigns them.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // -- initialize attribute descriptors

        // -- _item_type_key
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_item_type_key", "item_type_key",
                org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // The getters cast the incoming object to Control without a check, so a descriptor used on
        // any other type fails with a ClassCastException in getValue.
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Control target = (Control) object;
                return target.getItem_type_key();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Control target = (Control) object;
                    target.setItem_type_key((String) value);
                }
                catch (final Exception ex)
                {
                    // Only the exception's text is carried into the new IllegalStateException; the
                    // original exception is not attached as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // Returns null because this attribute has no object for Castor to pre-build; the
                // value reaches setValue as the String made from the attribute text.
                return null;
            }
        };
        desc.setHandler(handler);
        // Required together with minOccurs 1 below, so validating a Control whose item_type_key is
        // null fails.
        desc.setRequired(true);
        this.addFieldDescriptor(desc);

        // -- validation code for: _item_type_key
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        {
            final org.exolab.castor.xml.validators.StringValidator typeValidator =
                new org.exolab.castor.xml.validators.StringValidator();
            // Preserve mode keeps spaces, tabs and newlines in the attribute exactly as written,
            // with no collapsing or trimming.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _data_type
        desc = new XMLFieldDescriptorImpl(ControlData_typeType.class, "_data_type", "data_type",
                org.exolab.castor.xml.NodeType.Attribute);
        // This plain handler moves the enum value in and out of Control; it is wrapped below so
        // that Castor converts the attribute text before calling it.
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Control target = (Control) object;
                return target.getData_type();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Control target = (Control) object;
                    target.setData_type((ControlData_typeType) value);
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
        desc.setHandler(new EnumFieldHandler(ControlData_typeType.class, handler));
        desc.setImmutable(true);
        desc.setRequired(true);
        this.addFieldDescriptor(desc);

        // -- validation code for: _data_type
        fieldValidator = new FieldValidator();
        // As with item_type_key, a missing data_type makes validation fail, because the descriptor
        // is also marked required.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        // -- _control_title
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_control_title", "control_title",
                org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Control target = (Control) object;
                return target.getControl_title();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Control target = (Control) object;
                    target.setControl_title((String) value);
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
        // Not required and given no minOccurs, so a control element without control_title is
        // accepted and the field stays null.
        desc.setRequired(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _control_title
        fieldValidator = new FieldValidator();
        {
            final org.exolab.castor.xml.validators.StringValidator typeValidator =
                new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- initialize element descriptors

        // -- _validation
        desc = new XMLFieldDescriptorImpl(Validation.class, "_validation", "validation",
                org.exolab.castor.xml.NodeType.Element);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Control target = (Control) object;
                return target.getValidation();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Control target = (Control) object;
                    target.setValidation((Validation) value);
                }
                catch (final Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // Castor needs an object to fill from the child element's content, so a fresh
                // Validation is created here and then handed to setValue.
                return new Validation();
            }
        };
        desc.setHandler(handler);
        // Single-valued: the field holds one Validation, stored by setValidation, rather than a
        // list of them.
        desc.setMultivalued(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _validation
        fieldValidator = new FieldValidator();
        // No minimum is set on this validator, so the validation element may be absent.
        desc.setValidator(fieldValidator);

        // -- _items
        desc = new XMLFieldDescriptorImpl(Items.class, "_items", "items",
                org.exolab.castor.xml.NodeType.Element);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Control target = (Control) object;
                return target.getItems();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Control target = (Control) object;
                    target.setItems((Items) value);
                }
                catch (final Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // Works like the Validation handler above: a new Items object is filled from the
                // items element and then stored through setItems.
                return new Items();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _items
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
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means Control is described without a superclass descriptor, so only the fields
        // added in the constructor are read and written.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Nothing in this class assigns identity, so this returns null and Control has no identity
        // field.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        // Castor creates an instance of this class for each control element it reads, then fills
        // it through the handlers above.
        return com.intel.wizards.xml.Control.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Nothing in this class assigns nsPrefix, so this returns null and no prefix is written.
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
        // Nothing in this class assigns nsURI, so this returns null and the element is matched and
        // written with no namespace.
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
        // The descriptor is its own type validator; validating a Control therefore checks the
        // field validators attached in the constructor.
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
