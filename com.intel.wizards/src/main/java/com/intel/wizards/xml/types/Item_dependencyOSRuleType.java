/*
 * Type-safe enumeration of the two values REQUIRED_TRUE and REQUIRED_FALSE, each with an int code
 * (0 and 1) and its name. valueOf maps a name to the single shared instance through a static
 * table, and readResolve does the same after deserialization.
 */
package com.intel.wizards.xml.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Item_dependencyOSRuleType
    implements Serializable
{

      private static final long serialVersionUID = 7063688583172205827L;

    private Item_dependencyOSRuleType(int type, String value) {
        this.type = type;
        stringValue = value;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces a freshly deserialized copy with the matching shared constant, so == holds across
     * serialization; an unknown name makes deserialization fail with IllegalArgumentException.
     */
    private Object readResolve()
    {
        return valueOf(stringValue);
    }

    public String toString() {
        return stringValue;
    }

    public static Item_dependencyOSRuleType valueOf(String value) {
        Object obj = null;
        if(value != null)
            obj = _memberTable.get(value);
        if(obj == null) {
            String err = "'" + value + "' is not a valid Item_dependencyOSRuleType";
            throw new IllegalArgumentException(err);
        } else {
            return (Item_dependencyOSRuleType)obj;
        }
    }

    /**
     * Returns the instances in Hashtable order, which is not guaranteed to follow their order in
     * the code.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("REQUIRED_TRUE", REQUIRED_TRUE);
        members.put("REQUIRED_FALSE", REQUIRED_FALSE);
        return members;
    }

    public static final int REQUIRED_TRUE_TYPE = 0;
    public static final Item_dependencyOSRuleType REQUIRED_TRUE = new Item_dependencyOSRuleType(0, "REQUIRED_TRUE");
    public static final int REQUIRED_FALSE_TYPE = 1;
    public static final Item_dependencyOSRuleType REQUIRED_FALSE = new Item_dependencyOSRuleType(1, "REQUIRED_FALSE");
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;
}
