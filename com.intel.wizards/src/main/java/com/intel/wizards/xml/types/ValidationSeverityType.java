/*
 * Three-level severity enumeration of ERROR, WARNING and INFO with codes 0, 1 and 2, kept as
 * single shared instances. Both valueOf and deserialization look them up by name through a static
 * table.
 */
package com.intel.wizards.xml.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ValidationSeverityType
    implements Serializable
{

      private static final long serialVersionUID = -8774340102601040625L;

    private ValidationSeverityType(int type, String value) {
        this.type = type;
        stringValue = value;
    }

    public int getType() {
        return type;
    }

    /**
     * Invoked by Java serialization in place of the object just read, returning the shared
     * constant for the stored name, so a deserialized WARNING is == WARNING.
     */
    private Object readResolve()
    {
        return valueOf(stringValue);
    }

    public String toString() {
        return stringValue;
    }

    public static ValidationSeverityType valueOf(String value) {
        Object obj = null;
        if(value != null)
            obj = _memberTable.get(value);
        if(obj == null) {
            // String concatenation turns a null input into the text null, giving the message
            // 'null' is not a valid ValidationSeverityType.
            String err = "'" + value + "' is not a valid ValidationSeverityType";
            throw new IllegalArgumentException(err);
        } else {
            return (ValidationSeverityType)obj;
        }
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("ERROR", ERROR);
        members.put("WARNING", WARNING);
        members.put("INFO", INFO);
        return members;
    }

    public static final int ERROR_TYPE = 0;
    public static final ValidationSeverityType ERROR = new ValidationSeverityType(0, "ERROR");
    public static final int WARNING_TYPE = 1;
    public static final ValidationSeverityType WARNING = new ValidationSeverityType(1, "WARNING");
    public static final int INFO_TYPE = 2;
    public static final ValidationSeverityType INFO = new ValidationSeverityType(2, "INFO");
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;
}
