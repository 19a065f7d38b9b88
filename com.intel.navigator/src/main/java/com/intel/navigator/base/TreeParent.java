package com.intel.navigator.base;

import java.util.ArrayList;

/**
 * A tree object holding children. Adding or removing a child tells this parent's listener, with
 * the child as the event's receiver.
 */
public class TreeParent extends TreeObject {
  private ArrayList<TreeObject> children = new ArrayList<TreeObject>();

  public TreeParent(String name) {
    super(name);
  }

  public void addChild(TreeObject child) {
    children.add(child);
    child.setParent(this);
    listener.add(new NavEvent(child));
  }

  /**
   * The child's parent is cleared only after the listener is told, since the listener refreshes
   * that parent.
   */
  public void removeChild(TreeObject child) {
    if (children.remove(child)) {
      listener.remove(new NavEvent(child));
      child.setParent(null);
    }
  }

  public TreeObject[] getChildren() {
    return children.toArray(new TreeObject[children.size()]);
  }

  public boolean hasChildren() {
    return !children.isEmpty();
  }
}
