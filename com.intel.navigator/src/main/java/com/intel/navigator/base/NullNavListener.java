/*
 * Listener that ignores both add and remove events, offered as one shared static instance.
 */
package com.intel.navigator.base;

public class NullNavListener implements INavListener {
  protected static NullNavListener soleInstance = new NullNavListener();

  public static NullNavListener getSoleInstance() {
    return soleInstance;
  }

  public void add(NavEvent event) {
    // Do-nothing
  }

  public void remove(NavEvent event) {
    // Do-nothing
  }
}
