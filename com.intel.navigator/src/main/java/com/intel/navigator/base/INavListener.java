/*
 * Callback pair told through a NavEvent when a tree item is added or removed.
 */
package com.intel.navigator.base;

public interface INavListener {
  public void add(NavEvent event);
  public void remove(NavEvent event);
}
