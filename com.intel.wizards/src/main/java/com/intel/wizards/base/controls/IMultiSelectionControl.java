package com.intel.wizards.base.controls;

/**
 * An interface for controls that might be constrained for a range allowed
 * number of items to be selected.
 * 
 *
 */

public interface IMultiSelectionControl {

    /**
     * Sets maximum number of items that can be selected.
     *
     * @param maximum maximum number of items that can be selected.
     */
    public void setMaximumAllowed(float maximum);

    /**
     * Returns maximum number of items that can be selected.
     *
     * @return maximum number of selected items.
     */
    public float getMaximumAllowed();
        
    
    /**
     * Sets minimum number of items to be selected.
     *
     * @param minimum minimum number of items to be selected.
     */
    public void setMinimumRequired(float minimum);
    
    /**
     * Returns minimum number of items that must be selected.
     *
     * @return minimum number of selected items.
     */
    public float getMinimumRequired();
    
}
