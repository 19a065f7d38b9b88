package com.intel.example;

import com.intel.wizards.base.AbstractViewWizard;
import com.intel.wizards.managers.IControlManager;

/**
 * Two pages of controls. No snapshot manager: nothing is loaded, and Finish prints the
 * selections.
 */
public class ExampleWizard extends AbstractViewWizard {

	public ExampleWizard(IControlManager controlManager) {
		super(null, controlManager);
		setWindowTitle("Example wizard");
	}

	public void addPages() {
		addPage(new TargetPage());
		addPage(new OptionsPage());
	}

	protected boolean loadSnapshot() {
		return false;
	}

	public void saveSelections() {
		ExamplePage.printSelections("wizard", getPages());
	}

	public boolean performFinish() {
		saveSelections();
		return true;
	}
}
