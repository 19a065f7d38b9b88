/*
 * Hosts a TreeViewer over a fixed root whose only real work is removing the selected node and
 * counting refresh calls, so a test can see what an action did to the view. The remaining
 * navigation-view methods do nothing or return an empty list.
 */
package com.intel.navigator.tests;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import com.intel.navigator.base.INavigationView;
import com.intel.navigator.base.NavContentProvider;
import com.intel.navigator.base.NavLabelProvider;
import com.intel.navigator.base.TreeObject;
import com.intel.navigator.base.TreeParent;

/**
 * The smallest navigation view DeleteAction can work on: a tree of TreeParent/TreeObject.
 */
public class TestNavigationView extends ViewPart implements INavigationView {
	/**
	 * Package-private so the test in this package can seed root, select nodes and read the tree
	 * items directly.
	 */
	TreeViewer viewer;
	TreeParent root = new TreeParent("root");
	int refreshes;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new NavContentProvider());
		viewer.setLabelProvider(new NavLabelProvider());
		viewer.setInput(root);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public IStructuredSelection getSelection() {
		return (IStructuredSelection) viewer.getSelection();
	}

	public void setSelection(String fullPath, String folderPath) {
	}

	public void removeSelected() {
		// Only the first selected element is removed; the cast and the parent lookup need a
		// non-empty selection of a node that has a parent, and the root itself has none.
		TreeObject selected = (TreeObject) getSelection().getFirstElement();
		selected.getParent().removeChild(selected);
	}

	public void refresh() {
		// Counting calls lets a test check how many times an action asked for a refresh.
		refreshes++;
		viewer.refresh();
	}

	public void refreshFromFileSystem() {
	}

	public ArrayList<String> getResourceNames(String selection) {
		return new ArrayList<String>();
	}
}
