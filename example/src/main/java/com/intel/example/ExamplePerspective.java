/*
 * Lays out the initial perspective as the folder view alone, with the editor area hidden.
 */
package com.intel.example;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class ExamplePerspective implements IPerspectiveFactory {

	public static final String ID = "com.intel.example.perspective";

	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		// Placed left of the hidden editor area with a ratio of 0.95, the view takes nearly the
		// whole window, and true shows its title.
		layout.addStandaloneView(FolderView.ID, true, IPageLayout.LEFT, 0.95f, layout.getEditorArea());
	}
}
