package com.intel.wizards.base.controls;

/**
 * An interface implemented by controls that might be constrained to allow only a certain
 * set of its items to be enabled and to be selected.
 *
 */
public interface IMultiItemControl {
    /**
     * Returns the allowed items.
     *
     * @return allowed items.
     */
    public String[] getItemsAllowed();

    /**
     * Set the allowed items. Items such that their IDs are not in the list of
     * <code>itemAllowed</code> will be disabled.
     *
     * @param itemsAllowed item IDs of items to allow.
     */
    public void setItemsAllowed(String[] itemsAllowed);
}
