/*
 * Exercises the navigator's tree model and its JFace providers on a throwaway shell, and the
 * delete action against a view registered in the workbench. setUp gives each test a fresh shell
 * and a TreeViewer wired to NavContentProvider and NavLabelProvider, and tearDown disposes the
 * shell so no widgets carry over between tests. The first test expects the viewer to follow
 * addChild and removeChild with no explicit refresh, through the listener a TreeParent notifies.
 * The second checks the shared and per-extension images of the label provider, and the third runs
 * DeleteAction against TestNavigationView.
 */
package com.intel.navigator.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.intel.navigator.actions.DeleteAction;
import com.intel.navigator.base.NavContentProvider;
import com.intel.navigator.base.NavLabelProvider;
import com.intel.navigator.base.TreeObject;
import com.intel.navigator.base.TreeParent;

public class NavigatorTest {
	private Shell shell;
	private TreeViewer viewer;

	@Before
	public void setUp() {
		// The shell hangs off the workbench display, so these tests need a running workbench and
		// must run on its UI thread.
		shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		viewer = new TreeViewer(shell);
		viewer.setContentProvider(new NavContentProvider());
		viewer.setLabelProvider(new NavLabelProvider());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * Reads each item's visible text in tree order, so assertions compare what the label provider
	 * produced rather than model objects.
	 */
	private static String[] labels(TreeItem[] items) {
		String[] labels = new String[items.length];
		for (int i = 0; i < items.length; i++)
			labels[i] = items[i].getText();
		return labels;
	}

	@Test
	public void viewerShowsTreeAndFollowsAddAndRemove() {
		TreeParent root = new TreeParent("root");
		TreeParent folder = new TreeParent("folder");
		TreeObject file = new TreeObject("a.txt");
		root.addChild(folder);
		root.addChild(file);
		viewer.setInput(root);
		viewer.expandAll();
		assertArrayEquals(new String[] { "folder", "a.txt" }, labels(viewer.getTree().getItems()));

		// No refresh is called after these additions; the expected labels appear only if the
		// viewer hears of them through the tree's listener.
		root.addChild(new TreeObject("b.txt"));
		folder.addChild(new TreeObject("inner.c"));
		// Expanding again is needed because the viewer builds the items under a node only when
		// that node is expanded, and the next check reads the folder's items.
		viewer.expandAll();
		assertArrayEquals(new String[] { "folder", "a.txt", "b.txt" }, labels(viewer.getTree().getItems()));
		assertArrayEquals(new String[] { "inner.c" }, labels(viewer.getTree().getItem(0).getItems()));

		root.removeChild(file);
		// The remaining siblings keep their order: b.txt still follows folder after a.txt is
		// dropped.
		assertArrayEquals(new String[] { "folder", "b.txt" }, labels(viewer.getTree().getItems()));
		assertNull(file.getParent());

		// a new input detaches the old tree: changing it no longer reaches this viewer
		TreeParent other = new TreeParent("other");
		viewer.setInput(other);
		root.addChild(new TreeObject("late.txt"));
		assertEquals(0, viewer.getTree().getItemCount());
	}

	@Test
	public void labelProviderIcons() {
		NavLabelProvider provider = new NavLabelProvider();
		ISharedImages shared = PlatformUI.getWorkbench().getSharedImages();
		// Folders and files with no extension fall back to the workbench's shared images;
		// assertSame requires the very same Image instance, not an equal copy.
		assertSame(shared.getImage(ISharedImages.IMG_OBJ_FOLDER), provider.getImage(new TreeParent("dir")));
		assertSame(shared.getImage(ISharedImages.IMG_OBJ_FILE), provider.getImage(new TreeObject("noext")));
		assertEquals("dir", provider.getText(new TreeParent("dir")));

		// an extension with a program icon gets that icon, cached, and dispose releases it
		Image programIcon = null;
		// Registered extensions differ by machine, so the loop takes the first extension whose
		// program has icon data, and the icon checks are skipped if there is none. Some platforms
		// list extensions without the leading dot, so one is added before building a file name.
		String[] extensions = Program.getExtensions();
		for (int i = 0; i < extensions.length && programIcon == null; i++) {
			Program program = Program.findProgram(extensions[i]);
			if (program != null && program.getImageData() != null) {
				String ext = extensions[i].startsWith(".") ? extensions[i] : "." + extensions[i];
				programIcon = provider.getImage(new TreeObject("x" + ext));
				// A second file with the same extension must get the identical Image, which shows
				// the provider caches icons by extension rather than making one per node.
				assertSame(programIcon, provider.getImage(new TreeObject("y" + ext)));
			}
		}
		provider.dispose();
		if (programIcon != null)
			assertTrue(programIcon.isDisposed());
	}

	@Test
	public void deleteActionRemovesSelectionOfRegisteredView() throws Exception {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		// The id must match the view this test plug-in registers; showView creates the part and
		// runs createPartControl, so root is already the viewer's input.
		TestNavigationView view = (TestNavigationView) page.showView("com.intel.navigator.tests.view");
		try {
			TreeObject doomed = new TreeObject("doomed.txt");
			view.root.addChild(new TreeObject("kept.txt"));
			view.root.addChild(doomed);
			// DeleteAction takes the selection from the view, so the doomed node is selected
			// before the action runs.
			view.viewer.setSelection(new StructuredSelection(doomed));

			new DeleteAction("Delete", window, "com.intel.navigator.tests.view").run();

			assertArrayEquals(new String[] { "kept.txt" }, labels(view.viewer.getTree().getItems()));
			// The action must ask the view for exactly one refresh.
			assertEquals(1, view.refreshes);
		} finally {
			// Hiding the view in finally keeps a failed assertion from leaving the part open for
			// later tests.
			page.hideView(view);
		}
	}
}
