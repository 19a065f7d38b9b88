package com.intel.navigator.base;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * DeleteAction casts the view found by its id to this type, so the registered view must implement
 * it.
 */
public interface INavigationView {
  public IStructuredSelection getSelection();
  public void setSelection(String fullPath, String folderPath);
  /**
   * This does not redraw the view. DeleteAction calls refresh() right after it.
   */
  public void removeSelected();
  public void refresh();

  /*
  The refreshFromFileSystem method will cause the NavigationView to forget all the children
  underneath the selected item, and refetch them from the file system, including populating them one level deep. When called, it takes all of the currently known children for all tree items that are expanded, removes them from the view, and adds new children again from the file system. This causes any changes in the file system to be reflected in the new tree items.
  */

  public void refreshFromFileSystem();

  /*
  The getResourceNames method will return a list of names of existing resource in the same folder as the selection in navigation control.
  */

  public ArrayList<String> getResourceNames(String selection);
}
