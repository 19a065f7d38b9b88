package com.intel.example;

import com.intel.navigator.actions.DeleteAction;
import com.intel.navigator.base.INavigationView;
import com.intel.navigator.base.NavContentProvider;
import com.intel.navigator.base.NavLabelProvider;
import com.intel.navigator.base.TreeObject;
import com.intel.navigator.base.TreeParent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The navigation view: a tree of the folder given by the program argument "-folder PATH" (the
 * user's home folder by default). The root's name is the folder's absolute path, every other node
 * is named after its file. Folders are read from disk one level ahead of what is shown.
 */
public class FolderView extends ViewPart implements INavigationView {

	public static final String ID = "com.intel.example.folderView";

	private TreeViewer viewer;
	private TreeParent root;

	public void createPartControl(Composite parent) {
		root = new TreeParent(folderArgument().getAbsolutePath());
		fill(root, 2);

		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new NavContentProvider());
		viewer.setLabelProvider(new NavLabelProvider());
		viewer.setInput(root);
		getSite().setSelectionProvider(viewer);

		// an expanded folder shows its sub-folders, so read their contents now
		viewer.addTreeListener(new ITreeViewerListener() {
			public void treeExpanded(TreeExpansionEvent event) {
				final Object expanded = event.getElement();
				TreeObject[] children = ((TreeParent) expanded).getChildren();
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof TreeParent && !((TreeParent) children[i]).hasChildren())
						fill((TreeParent) children[i], 1);
				}
				// the viewer ignores a refresh while it expands: show the new contents after that
				viewer.getControl().getDisplay().asyncExec(new Runnable() {
					public void run() {
						if (!viewer.getControl().isDisposed())
							viewer.refresh(expanded);
					}
				});
			}

			public void treeCollapsed(TreeExpansionEvent event) {
			}
		});
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				TreeObject selected = (TreeObject) getSelection().getFirstElement();
				if (selected != null) {
					String path = file(selected).getPath();
					System.out.println("EXAMPLE: selected " + path + ", in its folder: " + getResourceNames(path));
				}
			}
		});

		IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
		toolBar.add(new DeleteAction("Delete", getSite().getWorkbenchWindow(), ID));
		toolBar.add(new Action("Refresh") {
			public void run() {
				refreshFromFileSystem();
			}
		});
		System.out.println("EXAMPLE: folder view shows " + root.getName() + " (" + root.getChildren().length + " entries)");
	}

	private static File folderArgument() {
		String[] args = Platform.getApplicationArgs();
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("-folder"))
				return new File(args[i + 1]);
		}
		return new File(System.getProperty("user.home"));
	}

	/** The file of a node: its parent's file and its name; the root is named by its path. */
	private File file(TreeObject node) {
		if (node.getParent() == null)
			return new File(node.getName());
		return new File(file(node.getParent()), node.getName());
	}

	/** Adds the folder's files and sub-folders as children, depth levels deep. Hidden files are left out. */
	private void fill(TreeParent folder, int depth) {
		File dir = file(folder);
		String[] names = dir.list();
		if (names == null)
			return;
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			File f = new File(dir, names[i]);
			if (f.isHidden())
				continue;
			if (f.isDirectory()) {
				TreeParent child = new TreeParent(names[i]);
				folder.addChild(child);
				if (depth > 1)
					fill(child, depth - 1);
			} else {
				folder.addChild(new TreeObject(names[i]));
			}
		}
	}

	/** The node of the file at path among the nodes read so far, or null. */
	private TreeObject find(TreeObject node, File path) {
		if (file(node).equals(path))
			return node;
		if (node instanceof TreeParent) {
			TreeObject[] children = ((TreeParent) node).getChildren();
			for (int i = 0; i < children.length; i++) {
				TreeObject found = find(children[i], path);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public IStructuredSelection getSelection() {
		return (IStructuredSelection) viewer.getSelection();
	}

	/**
	 * Selects the node of fullPath. If it has not been read yet, its folder (folderPath) is read
	 * again from the file system first.
	 */
	public void setSelection(String fullPath, String folderPath) {
		TreeObject node = find(root, new File(fullPath));
		if (node == null) {
			TreeObject folder = find(root, new File(folderPath));
			if (folder instanceof TreeParent) {
				refetch((TreeParent) folder);
				node = find(root, new File(fullPath));
			}
		}
		if (node != null)
			viewer.setSelection(new StructuredSelection(node), true);
	}

	/** Removes the selected node from the tree; the file on disk is left alone. */
	public void removeSelected() {
		TreeObject selected = (TreeObject) getSelection().getFirstElement();
		if (selected == null || selected.getParent() == null)
			return;
		System.out.println("EXAMPLE: removed " + file(selected) + " from the view");
		selected.getParent().removeChild(selected);
	}

	public void refresh() {
		viewer.refresh();
	}

	/**
	 * Reads the selected folder (the folder of a selected file; the root when nothing is selected)
	 * again from the file system, two levels deep, and selects the same path again.
	 */
	public void refreshFromFileSystem() {
		TreeObject selected = (TreeObject) getSelection().getFirstElement();
		TreeParent folder = root;
		if (selected instanceof TreeParent)
			folder = (TreeParent) selected;
		else if (selected != null)
			folder = selected.getParent();
		String folderPath = file(folder).getPath();
		String selectedPath = selected == null ? null : file(selected).getPath();
		refetch(folder);
		System.out.println("EXAMPLE: read " + folderPath + " again: " + folder.getChildren().length + " entries");
		if (selectedPath != null)
			setSelection(selectedPath, folderPath);
	}

	private void refetch(TreeParent folder) {
		TreeObject[] children = folder.getChildren();
		for (int i = 0; i < children.length; i++)
			folder.removeChild(children[i]);
		fill(folder, 2);
		viewer.refresh();
	}

	/** The names of the nodes in the same folder as the node of the path selection. */
	public ArrayList<String> getResourceNames(String selection) {
		ArrayList<String> names = new ArrayList<String>();
		TreeObject node = find(root, new File(selection));
		if (node != null && node.getParent() != null) {
			TreeObject[] siblings = node.getParent().getChildren();
			for (int i = 0; i < siblings.length; i++)
				names.add(siblings[i].getName());
		}
		return names;
	}
}
