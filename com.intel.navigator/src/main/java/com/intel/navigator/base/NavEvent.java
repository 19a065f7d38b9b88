/*
 * Carries the tree object that an add or remove event concerns.
 */
package com.intel.navigator.base;

public class NavEvent {
  protected Object actedUpon;

  public NavEvent(Object obj) {
    actedUpon = obj;
  }

  public Object receiver() {
    return actedUpon;
  }
}
