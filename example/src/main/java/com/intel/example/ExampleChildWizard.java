package com.intel.example;

import com.intel.wizards.base.AbstractViewWizard;
import com.intel.wizards.base.ChildWizard;

/**
 * The sub-wizard of the Options page's button. The rules of that page's "child_mode" combo act on
 * its page.
 */
public class ExampleChildWizard extends ChildWizard {

	public ExampleChildWizard(AbstractViewWizard parent, String launchPageName) {
		super(null, parent.getControlManager(), parent.getItemTableRef(), parent.getDepControlDetails(),
				launchPageName);
		setWindowTitle("Advanced settings");
	}

	public void addPages() {
		addPage(new AdvancedPage());
	}

	protected boolean loadSnapshot() {
		return false;
	}

	public void saveSelections() {
		ExamplePage.printSelections("child wizard", getPages());
	}

	public boolean performFinish() {
		saveSelections();
		return true;
	}
}
