/*
 * Tells Castor how to map Validation objects to and from the validation element, whose five values
 * (required, minimum_value, maximum_value, validation_message, severity) are all attributes. The
 * constructor registers one descriptor per attribute, each with an anonymous handler that casts
 * the target to Validation and calls its accessor, and with a FieldValidator. Only severity is
 * mandatory; it passes through EnumFieldHandler so its text becomes a ValidationSeverityType
 * constant, which Validation.getSeverityStatus switches on. The two float limits are read through
 * their has-flags, so limits never set are left out of the output.
 */
package com.intel.wizards.xml;

import com.intel.wizards.xml.types.ValidationSeverityType;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.handlers.EnumFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class ValidationDescriptor.
 * 
 */
public class ValidationDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public ValidationDescriptor()
    {
        // Binds Validation to the validation element, all of whose values are attributes.
        super();
        // This is the tag Castor matches for this mapping; getXMLName returns it.
        xmlName = "validation";

        // Reused for each attribute. Descriptor and validator are paired through desc, so each
        // block must finish before the next one reassigns it.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // -- initialize attribute descriptors

        // -- _required
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_required", "required",
                org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Validation target = (Validation) object;
                return target.getRequired();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Validation target = (Validation) object;
                    // A non-String value makes this cast fail. As with every setter here, the
                    // failure surfaces as IllegalStateException carrying only the original
                    // exception's text.
                    target.setRequired((String) value);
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
        // This flag makes the descriptor optional. It is unrelated to the attribute that happens
        // to be named required, whose text is stored as a plain String without any interpretation
        // here.
        desc.setRequired(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _required
        fieldValidator = new FieldValidator();
        {
            final org.exolab.castor.xml.validators.StringValidator typeValidator =
                new org.exolab.castor.xml.validators.StringValidator();
            // Preserve keeps the text as written, without trimming or collapsing spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _minimum_value
        desc = new XMLFieldDescriptorImpl(java.lang.Float.TYPE, "_minimum_value", "minimum_value",
                org.exolab.castor.xml.NodeType.Attribute);
        // The field type is primitive float, so Castor hands setValue a Float parsed from the
        // attribute text, and getValue must box the primitive.
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Validation target = (Validation) object;
                // Without this check an unset limit would be read as the field's default and
                // written as 0.0. For example, a Validation given only setMaximum_value(10f)
                // returns null here and marshals with maximum_value alone.
                if (!target.hasMinimum_value())
                {
                    // An unset value reads as absent, not as 0.
                    return null;
                }
                return Float.valueOf(target.getMinimum_value());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Validation target = (Validation) object;
                    // setMinimum_value also sets the has-flag. So minimum_value="2.5" unmarshals
                    // to 2.5f with hasMinimum_value() true, and the getter above then returns it
                    // again.
                    target.setMinimum_value(((Float) value).floatValue());
                }
                catch (final Exception ex)
                {
                    // A null value fails the unboxing with NullPointerException, which is rethrown
                    // here as IllegalStateException.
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

        // -- validation code for: _minimum_value
        fieldValidator = new FieldValidator();
        // No facets, so any float is accepted, including zero and negatives.
        desc.setValidator(fieldValidator);

        // -- _maximum_value
        desc = new XMLFieldDescriptorImpl(java.lang.Float.TYPE, "_maximum_value", "maximum_value",
                org.exolab.castor.xml.NodeType.Attribute);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Validation target = (Validation) object;
                // Same presence rule as minimum_value: an unset maximum returns null, so the
                // attribute is omitted rather than written as 0.0.
                if (!target.hasMaximum_value())
                {
                    // An unset value reads as absent, not as 0.
                    return null;
                }
                return Float.valueOf(target.getMaximum_value());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Validation target = (Validation) object;
                    // setMaximum_value stores the value and marks it present in one call, so the
                    // has-flag stays in step with the value.
                    target.setMaximum_value(((Float) value).floatValue());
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

        // -- validation code for: _maximum_value
        fieldValidator = new FieldValidator();
        // Optional with no facets, like minimum_value.
        desc.setValidator(fieldValidator);

        // -- _validation_message
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_validation_message",
                "validation_message", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Validation target = (Validation) object;
                // Returns the message as stored. It is null when the attribute was absent, since
                // the setter is then never called and the descriptor is not required.
                return target.getValidation_message();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Validation target = (Validation) object;
                    target.setValidation_message((String) value);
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

        // -- validation code for: _validation_message
        fieldValidator = new FieldValidator();
        {
            final org.exolab.castor.xml.validators.StringValidator typeValidator =
                new org.exolab.castor.xml.validators.StringValidator();
            // Preserve turns off whitespace normalisation, so the message keeps its spacing
            // exactly as written.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _severity
        desc = new XMLFieldDescriptorImpl(ValidationSeverityType.class, "_severity", "severity",
                org.exolab.castor.xml.NodeType.Attribute);
        handler = new XMLFieldHandler()
        {

            public java.lang.Object getValue(java.lang.Object object)
            throws IllegalStateException
            {
                final Validation target = (Validation) object;
                // Passes the ValidationSeverityType constant to the enum handler, which turns it
                // into attribute text when marshalling.
                return target.getSeverity();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
            throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    final Validation target = (Validation) object;
                    target.setSeverity((ValidationSeverityType) value);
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
        desc.setHandler(new EnumFieldHandler(ValidationSeverityType.class, handler));
        desc.setImmutable(true);
        // severity is the only required attribute of validation. Validation.getSeverityStatus also
        // needs it set, since it switches on the severity's type.
        desc.setRequired(true);
        this.addFieldDescriptor(desc);

        // -- validation code for: _severity
        fieldValidator = new FieldValidator();
        // Beyond this occurrence rule no type validator is needed, because the enum handler admits
        // only ValidationSeverityType constants.
        fieldValidator.setMinOccurs(1);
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
        // Returns null, so no parent descriptor is declared and the five attributes above are the
        // full mapping.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        return com.intel.wizards.xml.Validation.class;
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
        // The descriptor acts as its own TypeValidator: validating a Validation goes through this
        // class and the per-attribute FieldValidators built in the constructor.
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
