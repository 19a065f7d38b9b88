package com.intel.navigator.base;

/**
 * A named node of the navigator tree. It tells its one listener (none: the NullNavListener) of
 * changes.
 */
public class TreeObject {
  private String name;
  private TreeParent parent;
  protected INavListener listener = NullNavListener.getSoleInstance();

  public TreeObject(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public TreeParent getParent() {
    return parent;
  }

  protected void setParent(TreeParent parent) {
    this.parent = parent;
  }

  /**
   * The label text shown by NavLabelProvider.
   */
  public String toString() {
    return getName();
  }

  public void addListener(INavListener listener) {
    this.listener = listener;
  }

  public void removeListener(INavListener listener) {
    if (this.listener == listener) {
      this.listener = NullNavListener.getSoleInstance();
    }
  }
}
