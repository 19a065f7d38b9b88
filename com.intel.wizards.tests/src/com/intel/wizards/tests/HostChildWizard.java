package com.intel.wizards.tests;

import com.intel.wizards.base.AbstractViewWizard;
import com.intel.wizards.base.ChildWizard;

/** A sub-wizard launched from a page of a HostWizard, holding the page child_page. */
public class HostChildWizard extends ChildWizard {

	public HostChildWizard(AbstractViewWizard parent, String launchPageName) {
		super(null, parent.getControlManager(), parent.getItemTableRef(), parent.getDepControlDetails(),
				launchPageName);
	}

	public void addPages() {
		addPage(new HostWizardPage("child_page", "edit_child", "combo_child"));
	}

	protected boolean loadSnapshot() {
		return false;
	}

	public void saveSelections() {
	}

	public boolean performFinish() {
		return true;
	}
}
