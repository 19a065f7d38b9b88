package com.intel.wizards.base.controls;

/**
 * An interface implemented by controls that could include a set of items that are
 * non static. Non static means uknown until run-time when evaluated from the xml
 * database.
 * 
 *
 */
public interface INonStaticItems extends IMultiItemControl {
    
    
    
    /**
     * Sets the allowed non static items.
     *
     * @param itemsAllowed item IDs of items to allow.
     */
    public void setNonStaticItemsAllowed(String[] itemsAllowed);
    
    /**
     * Sets the static default item.
     *
     * @param defaultItemID item ID of the default item.
     */
    public void setStaticDefaultItem(String defaultItemID);
    
    
    /**
     * Returns whether the items are referred to items in the xml database.
     *
     * @return <code>true</code> if the items are referred to the items in the xml database. False otherwise.
     */
    public boolean isNonStaticItem();
    
    /**
     * Sets whether the items should be referred to the items in the xml database.
     *
     * @param nonStaticItem <code>true</code> if the items should be referred to the items in the xml database. False otherwise.
     */
    public void setNonStaticItem(boolean nonStaticItem);
}
