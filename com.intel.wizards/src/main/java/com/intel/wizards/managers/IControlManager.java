/*
 * Read-only contract for looking up control definitions by item type key: the control itself, its
 * page keys, its items and item names, and the dependencies of a named item.
 */
package com.intel.wizards.managers;

import com.intel.wizards.dom.KeyParsingException;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Item_dependency;
import com.intel.wizards.xml.Items;

import java.util.Vector;

public interface IControlManager
{
    public Control getControlObject(String itemTypeKey)
    throws KeyParsingException;

    public String[] getControlPages(String itemTypeKey);

    public boolean isDependencyExists(String itemTypeKey);

    public Item_dependency[] getDependentControls(String itemTypeKey, String itemName);

    public Vector<String> getItemNames(String itemTypeKey);

    public Items getItemsObject(String itemTypeKey);
}
