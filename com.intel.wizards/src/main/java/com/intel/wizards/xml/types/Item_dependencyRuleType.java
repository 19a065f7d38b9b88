/*
 * Hand-built enumeration of twelve dependency rules, codes 0 to 11, each a single shared instance
 * holding its int code and its name. A static name-keyed table, filled once the constants exist,
 * backs valueOf for text-to-instance lookup and readResolve for deserialization. Callers can
 * therefore compare instances with == and switch on getType() against the matching *_TYPE
 * constants.
 */
package com.intel.wizards.xml.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Item_dependencyRuleType
    implements Serializable
{

      private static final long serialVersionUID = 7063688583172205817L;

    private Item_dependencyRuleType(int type, String value) {
        this.type = type;
        stringValue = value;
    }

    /**
     * Returns the code passed to the constructor, equal to the matching *_TYPE constant, for
     * example 7 for RESET; the field default of -1 is always overwritten because the only
     * constructor assigns it.
     */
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
     * Only names registered in init() resolve. A new constant must be added both as a field and to
     * init(), otherwise valueOf and deserialization throw for it.
     */
    public static Item_dependencyRuleType valueOf(String value) {
        Object obj = null;
        if(value != null)
            obj = _memberTable.get(value);
        if(obj == null) {
            String err = "'" + value + "' is not a valid Item_dependencyRuleType";
            throw new IllegalArgumentException(err);
        } else {
            return (Item_dependencyRuleType)obj;
        }
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Keys must equal the string passed to each constructor, because readResolve looks up by
     * stringValue; a mismatch would make a deserialized instance fail to resolve.
     */
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("ENABLE_TRUE", ENABLE_TRUE);
        members.put("ENABLE_FALSE", ENABLE_FALSE);
        members.put("REQUIRED_TRUE", REQUIRED_TRUE);
        members.put("REQUIRED_FALSE", REQUIRED_FALSE);
        members.put("ITEMS_ALLOWED", ITEMS_ALLOWED);
        members.put("MAX_ALLOWED", MAX_ALLOWED);
        members.put("MIN_REQUIRED", MIN_REQUIRED);
        members.put("RESET", RESET);
        members.put("CTRL_DEPENDENCIES_ENABLED_TRUE", CTRL_DEPENDENCIES_ENABLED_TRUE);
        members.put("CTRL_DEPENDENCIES_ENABLED_FALSE", CTRL_DEPENDENCIES_ENABLED_FALSE);
        members.put("REQUIRED_TRUE_ALWAYS", REQUIRED_TRUE_ALWAYS);
        members.put("REQUIRED_FALSE_ALWAYS", REQUIRED_FALSE_ALWAYS);
        return members;
    }

    /**
     * Each *_TYPE code equals the int given to the paired instance's constructor; keeping these in
     * step lets switch statements on getType() use the constants.
     */
    public static final int ENABLE_TRUE_TYPE = 0;
    public static final Item_dependencyRuleType ENABLE_TRUE = new Item_dependencyRuleType(0, "ENABLE_TRUE");
    public static final int ENABLE_FALSE_TYPE = 1;
    public static final Item_dependencyRuleType ENABLE_FALSE = new Item_dependencyRuleType(1, "ENABLE_FALSE");
    public static final int REQUIRED_TRUE_TYPE = 2;
    public static final Item_dependencyRuleType REQUIRED_TRUE = new Item_dependencyRuleType(2, "REQUIRED_TRUE");
    public static final int REQUIRED_FALSE_TYPE = 3;
    public static final Item_dependencyRuleType REQUIRED_FALSE = new Item_dependencyRuleType(3, "REQUIRED_FALSE");
    public static final int ITEMS_ALLOWED_TYPE = 4;
    public static final Item_dependencyRuleType ITEMS_ALLOWED = new Item_dependencyRuleType(4, "ITEMS_ALLOWED");
    public static final int MAX_ALLOWED_TYPE = 5;
    public static final Item_dependencyRuleType MAX_ALLOWED = new Item_dependencyRuleType(5, "MAX_ALLOWED");
    public static final int MIN_REQUIRED_TYPE = 6;
    public static final Item_dependencyRuleType MIN_REQUIRED = new Item_dependencyRuleType(6, "MIN_REQUIRED");
    public static final int RESET_TYPE = 7;
    public static final Item_dependencyRuleType RESET = new Item_dependencyRuleType(7, "RESET");
    public static final int CTRL_DEPENDENCIES_ENABLED_TRUE_TYPE = 8;
    public static final Item_dependencyRuleType CTRL_DEPENDENCIES_ENABLED_TRUE = new Item_dependencyRuleType(8, "CTRL_DEPENDENCIES_ENABLED_TRUE");
    public static final int CTRL_DEPENDENCIES_ENABLED_FALSE_TYPE = 9;
    public static final Item_dependencyRuleType CTRL_DEPENDENCIES_ENABLED_FALSE = new Item_dependencyRuleType(9, "CTRL_DEPENDENCIES_ENABLED_FALSE");
    public static final int REQUIRED_TRUE_ALWAYS_TYPE = 10;
    public static final Item_dependencyRuleType REQUIRED_TRUE_ALWAYS = new Item_dependencyRuleType(10, "REQUIRED_TRUE_ALWAYS");
    public static final int REQUIRED_FALSE_ALWAYS_TYPE = 11;
    public static final Item_dependencyRuleType REQUIRED_FALSE_ALWAYS = new Item_dependencyRuleType(11, "REQUIRED_FALSE_ALWAYS");
    /**
     * Declared after all twelve constants because static fields initialize top to bottom. If it
     * came earlier, init() would pass nulls to Hashtable.put and class initialization would fail
     * with NullPointerException.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;
}
