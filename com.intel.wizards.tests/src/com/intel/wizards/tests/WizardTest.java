/*
 * Opens HostWizard in a real modal wizard dialog on the workbench and checks the rules that
 * ControlManager reads from data/wizard.xml. These cover help contexts, the control class each key
 * gets, the worst validation message per page and whether it blocks Next and Finish, the effects
 * of single- and multi-selection rules, and what a child wizard inherits. Each test hands a Checks
 * to runInWizard, which queues it on the UI thread, opens the dialog through WizardAction, runs
 * the checks once the shell shows and then closes it. A failure caught there is rethrown after the
 * dialog returns. Controls are changed through choose, which also fires the widget event, so
 * listener-driven rules run.
 */
package com.intel.wizards.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

import com.intel.wizards.base.AbstractWizardPage;
import com.intel.wizards.base.WizardAction;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.IMultiItemControl;
import com.intel.wizards.base.controls.IMultiSelectionControl;
import com.intel.wizards.controls.CheckTableControl;
import com.intel.wizards.managers.ControlManager;

public class WizardTest {

	/** Checks run inside the open wizard dialog. */
	private interface Checks {
		void run() throws Exception;
	}

	/**
	 * Rebuilt in setUp, so no rule state carries over between tests.
	 */
	private HostWizard wizard;
	/**
	 * The Throwable caught on the UI thread; runInWizard rethrows it on the test's own stack after
	 * the dialog closes.
	 */
	private Throwable failure;
	/**
	 * Set once the dialog has returned, so a runnable that is still requeueing itself stops
	 * instead of looping.
	 */
	private boolean closed;

	@Before
	public void setUp() throws Exception {
		// FileLocator.toFileURL turns the bundle entry into a file URL, extracting it if needed,
		// so ControlManager gets a plain File.
		URL url = FileLocator.toFileURL(FileLocator.find(FrameworkUtil.getBundle(getClass()),
				new Path("data/wizard.xml"), null));
		wizard = new HostWizard(new ControlManager(new File(url.getPath())));
	}

	/**
	 * Opens the wizard with WizardAction.run on the workbench window. The modal dialog runs its own
	 * event loop, so the checks are queued before and run once its shell shows; then it is closed.
	 */
	private void runInWizard(final Checks checks) throws Throwable {
		// getCurrent is non-null only on the UI thread, so the tests must run there.
		final Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			public void run() {
				if (closed)
					return;
				Shell shell = wizard.getShell();
				// The runnable can be dispatched before the dialog has created or shown its shell;
				// it then posts itself again and retries on a later pass.
				if (shell == null || !shell.isVisible()) {
					display.asyncExec(this);
					return;
				}
				try {
					checks.run();
				} catch (Throwable t) {
					failure = t;
				} finally {
					// Closing in finally ends the modal loop even when a check fails, so run below
					// returns.
					shell.close();
				}
			}
		});
		try {
			// run blocks in the dialog's event loop until the shell is closed.
			new WizardAction("Test wizard", PlatformUI.getWorkbench().getActiveWorkbenchWindow(),
					"com.intel.wizards.tests.wizard").run(wizard);
		} finally {
			closed = true;
		}
		if (failure != null)
			throw failure;
	}

	/**
	 * Static, taking the wizard as an argument, so the pages of a child wizard can be queried the
	 * same way.
	 */
	private static AbstractControl control(IWizard wizard, String page, String key) throws Exception {
		return (AbstractControl) ((AbstractWizardPage) wizard.getPage(page)).getControlByItemType(key);
	}

	private AbstractControl control(String page, String key) throws Exception {
		return control(wizard, page, key);
	}

	/** Sets the selection as the user makes it, with the event its inner widget sends. */
	private static void choose(AbstractControl control, String... selection) {
		// After setting the value, choose fires KeyUp for a Text or Selection for a Combo or Table
		// on the inner widget, as a user edit would. An empty selection unchecks everything.
		control.setSelection(selection);
		Widget widget = inner(control);
		widget.notifyListeners(widget instanceof Text ? SWT.KeyUp : SWT.Selection, new Event());
	}

	/**
	 * A depth-first search that returns the first Text, Combo or Table found, or null when the
	 * tree holds none.
	 */
	private static Widget inner(Composite composite) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Text || child instanceof Combo || child instanceof Table)
				return child;
			if (child instanceof Composite && inner((Composite) child) != null)
				return inner((Composite) child);
		}
		return null;
	}

	/** The dialog button of the given IDialogConstants id. */
	private static Button button(Composite composite, int id) {
		for (Control child : composite.getChildren()) {
			// JFace dialog buttons carry their id as an Integer in their data, which is how Next
			// and Finish are told apart.
			if (child instanceof Button && Integer.valueOf(id).equals(child.getData()))
				return (Button) child;
			if (child instanceof Composite && button((Composite) child, id) != null)
				return button((Composite) child, id);
		}
		return null;
	}

	private static void assertMessage(AbstractWizardPage page, int type, String message) {
		assertEquals(type, page.getMessageType());
		assertEquals(message, page.getMessage());
	}

	private static String[] allowed(AbstractControl control) {
		return ((IMultiItemControl) control).getItemsAllowed();
	}

	@Test
	public void wizardShowsHelpControlsAndWorstValidationMessage() throws Throwable {
		runInWizard(new Checks() {
			public void run() throws Exception {
				AbstractWizardPage one = (AbstractWizardPage) wizard.getPage("page_one");
				AbstractWizardPage two = (AbstractWizardPage) wizard.getPage("page_two");
				// The help id given by HostWizardPage must sit under the workbench help system's
				// data key on each page's top control.
				assertEquals(HostWizardPage.HELP_PREFIX + "page_one", one.getControl().getData("org.eclipse.ui.help"));
				assertEquals(HostWizardPage.HELP_PREFIX + "page_two", two.getControl().getData("org.eclipse.ui.help"));
				// The control maps must hold exactly the keys given to each page, with no extras.
				assertEquals(new HashSet<String>(Arrays.asList("edit_error", "edit_warn", "edit_info", "edit_name",
						"combo_mode", "table_feat")), one.getControlMap().keySet());
				assertEquals(new HashSet<String>(Arrays.asList("edit_code", "combo_level", "list_ports")),
						two.getControlMap().keySet());
				assertTrue(one.getControlByItemType("table_feat") instanceof CheckTableControl);

				// three required fields are empty: the error shows and blocks the page
				Shell shell = wizard.getShell();
				assertMessage(one, IMessageProvider.ERROR, "error text");
				assertFalse(one.isPageComplete());
				assertFalse(button(shell, IDialogConstants.NEXT_ID).isEnabled());
				assertFalse(button(shell, IDialogConstants.FINISH_ID).isEnabled());

				// With the error field filled, the warning becomes the worst message, and because
				// warnings do not block the page, Next and Finish turn on.
				choose(control("page_one", "edit_error"), "x");
				assertMessage(one, IMessageProvider.WARNING, "warning text");
				assertTrue(button(shell, IDialogConstants.NEXT_ID).isEnabled());
				assertTrue(button(shell, IDialogConstants.FINISH_ID).isEnabled());

				choose(control("page_one", "edit_warn"), "x");
				assertMessage(one, IMessageProvider.INFORMATION, "info text");

				choose(control("page_one", "edit_info"), "x");
				// Once all three fields are filled, no message is left.
				assertNull(one.getMessage());
			}
		});
	}

	@Test
	public void singleSelectionRulesActOnTheirTargets() throws Throwable {
		runInWizard(new Checks() {
			public void run() throws Exception {
				AbstractControl mode = control("page_one", "combo_mode");
				AbstractControl table = control("page_one", "table_feat");
				AbstractControl name = control("page_one", "edit_name");
				AbstractControl code = control("page_two", "edit_code");
				AbstractControl level = control("page_two", "combo_level");
				AbstractControl ports = control("page_two", "list_ports");

				// showing the first page applied the rules of the preselected "Basic"
				assertBasic(table, name, code, level, ports);

				// Choosing "Full" must flip every effect that assertBasic checks.
				choose(mode, "Full");
				assertTrue(name.getEnabled());
				assertTrue(name.getRequired());
				assertArrayEquals(new String[] { "Low", "High" }, allowed(level));
				// The zero delta makes these float comparisons exact.
				assertEquals(3f, ((IMultiSelectionControl) ports).getMaximumAllowed(), 0f);
				assertEquals(2f, ((IMultiSelectionControl) ports).getMinimumRequired(), 0f);
				assertArrayEquals(new String[] { "P1", "P2", "P3" }, (String[]) ports.getSelection());
				assertTrue(code.isRequiredWhenDisabled());
				assertTrue(code.getRequired());
				// the table's own rules are off: checking "Video" leaves the name enabled
				assertFalse(table.getControlDependenciesRequired());
				choose(table, "Video");
				assertTrue(name.getEnabled());
				// An empty selection unchecks the table again, so the "Basic" check below starts
				// from no checked items.
				choose(table);

				choose(mode, "Basic");
				assertBasic(table, name, code, level, ports);
			}
		});
	}

	private static void assertBasic(AbstractControl table, AbstractControl name, AbstractControl code,
			AbstractControl level, AbstractControl ports) {
		// The state expected while "Basic" is selected: name disabled and optional, only "Low"
		// allowed, at most one port and none required, table dependencies on, and code optional.
		assertFalse(name.getEnabled());
		assertFalse(name.getRequired());
		assertArrayEquals(new String[] { "Low" }, allowed(level));
		assertEquals(1f, ((IMultiSelectionControl) ports).getMaximumAllowed(), 0f);
		assertEquals(0f, ((IMultiSelectionControl) ports).getMinimumRequired(), 0f);
		assertTrue(table.getControlDependenciesRequired());
		assertFalse(code.isRequiredWhenDisabled());
		assertFalse(code.getRequired());
	}

	@Test
	public void multiSelectionRulesArePooledOverTheCheckedItems() throws Throwable {
		runInWizard(new Checks() {
			public void run() throws Exception {
				AbstractControl table = control("page_one", "table_feat");
				AbstractControl name = control("page_one", "edit_name");
				AbstractControl code = control("page_two", "edit_code");
				AbstractControl level = control("page_two", "combo_level");
				AbstractControl ports = control("page_two", "list_ports");

				// "Audio" also has rules for the child wizard's page, which this wizard skips
				choose(table, "Audio");
				assertTrue(name.getEnabled());
				assertTrue(name.getRequired());
				assertArrayEquals(new String[] { "High" }, allowed(level));
				assertEquals(1f, ((IMultiSelectionControl) ports).getMinimumRequired(), 0f);
				assertArrayEquals(new String[] { "P1", "P2", "P3" }, (String[]) ports.getSelection());
				assertTrue(code.isRequiredWhenDisabled());

				// This replaces the checked set with "Video" alone, which flips the same targets
				// to their other values.
				choose(table, "Video");
				assertFalse(name.getEnabled());
				assertFalse(name.getRequired());
				assertArrayEquals(new String[] { "Low" }, allowed(level));
				assertEquals(2f, ((IMultiSelectionControl) ports).getMaximumAllowed(), 0f);
				assertFalse(code.isRequiredWhenDisabled());

				// both checked: the TRUE form of each rule wins
				choose(table, "Audio", "Video");
				assertTrue(name.getEnabled());
				assertTrue(name.getRequired());
				assertTrue(code.isRequiredWhenDisabled());
			}
		});
	}

	private HostChildWizard openChild(String launchPageName) {
		// The child reuses the parent's control manager and item table, so rules applied in the
		// parent already hold for it.
		HostChildWizard child = new HostChildWizard(wizard, launchPageName);
		WizardDialog dialog = new WizardDialog(wizard.getShell(), child);
		// A non-blocking open returns at once, letting the queued checks go on while the child
		// dialog is showing.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return child;
	}

	@Test
	public void childWizardTakesTheRulesOfTheLaunchingWizard() throws Throwable {
		runInWizard(new Checks() {
			public void run() throws Exception {
				choose(control("page_one", "table_feat"), "Audio");

				// launched from the table's page: the enable rule and the items rule reach the child;
				// the rule of the unchecked "Video" does not
				HostChildWizard child = openChild("page_one");
				assertFalse(control(child, "child_page", "edit_child").getEnabled());
				assertFalse(control(child, "child_page", "edit_child").getRequired());
				assertArrayEquals(new String[] { "Y" }, allowed(control(child, "child_page", "combo_child")));
				// The child is closed before the next one opens, so only one child dialog exists
				// at a time.
				child.getShell().close();

				// launched from another page: only enable rules keep to the launching page
				child = openChild("page_two");
				assertTrue(control(child, "child_page", "edit_child").getEnabled());
				assertArrayEquals(new String[] { "Y" }, allowed(control(child, "child_page", "combo_child")));
				child.getShell().close();
			}
		});
	}
}
