/*
 * Feeds a JFace tree viewer from a TreeObject and TreeParent model and keeps it current. When the
 * viewer's input changes, the provider unhooks itself as listener from the old root and its direct
 * children, then hooks into the new root and its children. Change events reach add or remove, and
 * both refresh the changed item's parent in the viewer. getElements reuses getChildren, so the
 * top-level rows are the root's children, and any non-parent input shows nothing.
 */
package com.intel.navigator.base;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class NavContentProvider implements IStructuredContentProvider,
    ITreeContentProvider, INavListener {
  private TreeViewer treeViewer;

  public Object[] getElements(Object parent) {
    return getChildren(parent);
  }

  public void dispose() {
    // Nothing to dispose.
  }

  public void inputChanged(final Viewer viewer, Object oldTree, Object newTree) {
    // The viewer is stored here, so inputChanged must run before any event reaches add or remove,
    // which refresh through it.
    treeViewer = (TreeViewer) viewer;
    if (oldTree != null) {
      removeListenerFrom((TreeObject) oldTree);
    }
    if (newTree != null) {
      addListenerTo((TreeObject) newTree);
    }
  }

  /**
   * Adds this instance to the tree parent and tree objects
   * as a listener for changes.
   */
  private void addListenerTo(TreeObject treeObject) {
    // Only the node and its direct children are registered, so changes to deeper descendants
    // trigger no refresh from here.
    treeObject.addListener(this);
    if (treeObject instanceof TreeParent) {
      TreeObject[] children = ((TreeParent) treeObject).getChildren();
      for (int i = 0; i < children.length; i++) {
        children[i].addListener(this);
      }
    }
  }

  /**
   * Removes this instance from the tree parent and tree objects
   * as a listener for changes.
   */
  private void removeListenerFrom(TreeObject treeObject) {
    treeObject.removeListener(this);
    if (treeObject instanceof TreeParent) {
      TreeObject[] children = ((TreeParent) treeObject).getChildren();
      for (int i = 0; i < children.length; i++) {
        children[i].removeListener(this);
      }
    }
  }

  public Object[] getChildren(Object parent) {
    if (parent instanceof TreeParent) {
      return ((TreeParent) parent).getChildren();
    }

    return new Object[0];
  }

  public Object getParent(Object child) {
    if (child instanceof TreeObject) {
      return ((TreeObject) child).getParent();
    }
    return null;
  }

  public boolean hasChildren(Object parent) {
    if (parent instanceof TreeParent) {
      return ((TreeParent) parent).hasChildren();
    }

    return false;
  }

  public void add(NavEvent event) {
    TreeObject treeObj = (TreeObject) event.receiver();
    TreeParent parent = treeObj.getParent();
    // Passing false reloads the parent's children without updating the labels of items already
    // shown.
    treeViewer.refresh(parent, false);
  }

  public void remove(NavEvent event) {
   add(event);
  }
}
