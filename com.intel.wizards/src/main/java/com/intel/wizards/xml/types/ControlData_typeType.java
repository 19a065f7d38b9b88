/*
 * Defines a closed set of seven named values, each pairing an int code with its string name, as a
 * hand-built type-safe enumeration. Each value is one shared instance created in a static field. A
 * static table keyed by name lets valueOf turn text back into that instance. readResolve sends
 * deserialization through the same table, so only the shared instances circulate and == comparison
 * works.
 */
package com.intel.wizards.xml.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ControlData_typeType
    implements Serializable
{

      private static final long serialVersionUID = -1840326590258911164L;

    private ControlData_typeType(int type, String value) {
        this.type = type;
        stringValue = value;
    }

    public int getType() {
        return type;
    }

    private Object readResolve()
    {
        return valueOf(stringValue);
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Lookup is exact and case-sensitive: "FLOAT" yields FLOAT, while "float" or null both end in
     * IllegalArgumentException, the null case with the message text 'null'.
     */
    public static ControlData_typeType valueOf(String value) {
        Object obj = null;
        if(value != null)
            obj = _memberTable.get(value);
        if(obj == null) {
            String err = "'" + value + "' is not a valid ControlData_typeType";
            throw new IllegalArgumentException(err);
        } else {
            return (ControlData_typeType)obj;
        }
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("STRING", STRING);
        members.put("INTEGER", INTEGER);
        members.put("BOOLEAN", BOOLEAN);
        members.put("HEX", HEX);
        members.put("NONE", NONE);
        members.put("FLOAT", FLOAT);
        members.put("TWOSCOMP", TWOSCOMP);
        return members;
    }

    public static final int STRING_TYPE = 0;
    public static final ControlData_typeType STRING = new ControlData_typeType(0, "STRING");
    public static final int INTEGER_TYPE = 1;
    public static final ControlData_typeType INTEGER = new ControlData_typeType(1, "INTEGER");
    public static final int BOOLEAN_TYPE = 2;
    public static final ControlData_typeType BOOLEAN = new ControlData_typeType(2, "BOOLEAN");
    public static final int HEX_TYPE = 3;
    public static final ControlData_typeType HEX = new ControlData_typeType(3, "HEX");
    public static final int NONE_TYPE = 4;
    public static final ControlData_typeType NONE = new ControlData_typeType(4, "NONE");
    public static final int FLOAT_TYPE = 5;
    public static final ControlData_typeType FLOAT = new ControlData_typeType(5, "FLOAT");
    public static final int TWOSCOMP_TYPE = 6;
    public static final ControlData_typeType TWOSCOMP = new ControlData_typeType(6, "TWOSCOMP");
    /**
     * Must stay below the constants: static initializers run in textual order, so moving it above
     * them would make init() pass null values to Hashtable.put, which rejects them with
     * NullPointerException.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;
}
