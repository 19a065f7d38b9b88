/*
 * Castor class descriptor that tells the marshaller and unmarshaller how Allowed_item maps to an
 * allowed_item XML element. The constructor registers two attribute field descriptors,
 * allowed_item_id and osList. Each has a handler that reads and writes the bean's String property,
 * and a validator that keeps whitespace exactly as written. The descriptor acts as its own type
 * validator, and it reports no namespace, identity field, superclass descriptor or access mode,
 * because those fields are never assigned.
 */
package com.intel.wizards.xml;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class Allowed_itemDescriptor.
 * 
 */
public class Allowed_itemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public Allowed_itemDescriptor()
    {
        super();
        // Element name matched when unmarshalling and written when marshalling; both attributes
        // below belong to this element.
        xmlName = "allowed_item";

        // These three locals are reused for each field, so each block must assign fresh objects
        // before registering them.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // -- initialize attribute descriptors

        // -- _allowed_item_id
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_allowed_item_id",
                "allowed_item_id", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                // The cast assumes Castor passes an Allowed_item; any other object raises
                // ClassCastException.
                final Allowed_item target = (Allowed_item) object;
                return target.getAllowed_item_id();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Allowed_item target = (Allowed_item) object;
                    target.setAllowed_item_id((String) value);
                }
                catch (final Exception ex)
                {
                    // Any failure in the cast or the set, such as a non-String value, is rethrown
                    // carrying only the message text, so the original stack trace is lost.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // An attribute value is a String set directly, so there is no child object to
                // construct.
                return null;
            }
        };
        desc.setHandler(handler);
        // allowed_item_id must be present, so validating an Allowed_item whose id is null fails.
        desc.setRequired(true);
        this.addFieldDescriptor(desc);

        // -- validation code for: _allowed_item_id
        fieldValidator = new FieldValidator();
        // A minimum of one occurrence matches the required flag set above.
        fieldValidator.setMinOccurs(1);
        {
            final org.exolab.castor.xml.validators.StringValidator typeValidator = 
                new org.exolab.castor.xml.validators.StringValidator();
            // "preserve" keeps whitespace inside the value unchanged instead of collapsing or
            // replacing it.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _osList
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_osList", "osList",
                org.exolab.castor.xml.NodeType.Attribute);
        // desc was just constructed, so this check always passes and the block always runs.
        if (desc != null)
        {
            desc.setImmutable(true);
            handler = new XMLFieldHandler()
            {

                public java.lang.Object getValue(java.lang.Object object)
                throws IllegalStateException
                {
                    final Allowed_item target = (Allowed_item) object;
                    return target.getOsList();
                }

                public void setValue(java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
                {
                    try
                    {
                        final Allowed_item target = (Allowed_item) object;
                        target.setOsList((String) value);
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
            // osList is optional, so a missing attribute leaves the bean's field null.
            desc.setRequired(false);
            this.addFieldDescriptor(desc);

            // -- validation code for: _osList
            fieldValidator = new FieldValidator();
            fieldValidator.setMinOccurs(1);
            {
                final org.exolab.castor.xml.validators.StringValidator typeValidator = 
                    new org.exolab.castor.xml.validators.StringValidator();
                typeValidator.setWhiteSpace("preserve");
                fieldValidator.setValidator(typeValidator);
            }
            desc.setValidator(fieldValidator);
        }
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is specified for this class.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No superclass descriptor, so no inherited fields are mapped.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned, so this is always null and the class has no identity field.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to Allowed_item.
        return com.intel.wizards.xml.Allowed_item.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so no prefix is written.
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
        // nsURI is never assigned, so allowed_item is matched and written without a namespace.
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
        // Returning this lets the inherited class-descriptor validation check each registered
        // field descriptor with the validators set up in the constructor.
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
