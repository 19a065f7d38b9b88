/*
 * Builds the two pages WizardTest queries, each given the item type keys it must show from
 * data/wizard.xml; it loads no snapshot, saves nothing, and performFinish always returns true.
 */
package com.intel.wizards.tests;

import com.intel.wizards.base.AbstractViewWizard;
import com.intel.wizards.managers.IControlManager;

/** The two-page wizard of data/wizard.xml. */
public class HostWizard extends AbstractViewWizard {

	public HostWizard(IControlManager controlManager) {
		super(null, controlManager);
	}

	public void addPages() {
		addPage(new HostWizardPage("page_one", "edit_error", "edit_warn", "edit_info", "edit_name",
				"combo_mode", "table_feat"));
		addPage(new HostWizardPage("page_two", "edit_code", "combo_level", "list_ports"));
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
