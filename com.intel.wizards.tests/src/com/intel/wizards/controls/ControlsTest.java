/*
 * Builds each wizard control type on a throwaway shell from a definition looked up by key, then
 * checks its selection, the items matching that selection, its validation status and the events it
 * fires. setUp loads the definitions through ControlManager for every test, and tearDown disposes
 * the shell and with it every control made on it. Events records validation and dependency
 * notifications so a test can tell which user actions reach listeners. Widgets are driven by
 * sending SWT events straight to them, which runs the control's listeners without a real user.
 */
package com.intel.wizards.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

import com.intel.wizards.base.Status;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlDependencyEventListener;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.base.controls.ControlValidationEventListener;
import com.intel.wizards.managers.ControlManager;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Items;

/**
 * Each control built on a shell from its Control definition in data/controls.xml, loaded by
 * ControlManager.
 */
public class ControlsTest {
	private Shell shell;
	private ControlManager manager;

	/** Counts the validation and dependency events a control fires. */
	private static class Events implements ControlValidationEventListener, ControlDependencyEventListener {
		/**
		 * Each counter rises once per event; tests compare exact counts, so a control firing twice
		 * for one action would fail them.
		 */
		int validations;
		int dependencies;

		/**
		 * Registering in the constructor counts only events fired after the control was built.
		 */
		Events(AbstractControl control) {
			control.addControlValidationEventListener(this);
			control.addControlDependencyEventListener(this);
		}

		/**
		 * Two overloads of controlChangeEvent, one per listener interface, are told apart by the
		 * static type of the event.
		 */
		public void controlChangeEvent(ControlValidationEvent event) {
			validations++;
		}

		public void controlChangeEvent(ControlDependencyEvent event) {
			dependencies++;
		}
	}

	@Before
	public void setUp() throws Exception {
		// find resolves the path inside this test bundle and toFileURL turns it into a file on
		// disk, because ControlManager takes a File.
		File file = new File(FileLocator.toFileURL(
				FileLocator.find(FrameworkUtil.getBundle(getClass()), new Path("data/controls.xml"), null)).getPath());
		manager = new ControlManager(file);
		shell = new Shell(PlatformUI.getWorkbench().getDisplay());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	private Control control(String key) throws Exception {
		return manager.getControlObject(key);
	}

	/**
	 * notifyListeners runs only the listeners registered for that event type, so each test shows
	 * which event type a control reacts to.
	 */
	private static void fire(Widget widget, int eventType) {
		widget.notifyListeners(eventType, new Event());
	}

	/**
	 * Only direct children are searched; widgets inside a nested Group need a second call on that
	 * group.
	 */
	private static <T> ArrayList<T> children(Composite parent, Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		for (org.eclipse.swt.widgets.Control child : parent.getChildren())
			if (type.isInstance(child))
				found.add(type.cast(child));
		return found;
	}

	private static String[] names(Items items) {
		String[] names = new String[items.getItemCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = items.getItem(i).getItem_name();
		return names;
	}

	/**
	 * The text is set before validating, so each call reports the severity for exactly that text.
	 */
	private static int severityOf(EditControl edit, String text) {
		edit.setSelection(new String[] { text });
		return edit.validateControl().getSeverity();
	}

	@Test
	public void editControlChecksEachDataType() throws Exception {
		EditControl name = new EditControl(control("name"), shell);
		Events events = new Events(name);
		// required and empty: the validation's own severity; a length out of range: always an error
		assertEquals(2, severityOf(name, ""));
		assertEquals("Name of 2 to 5 characters", name.validateControl().getMessage());
		// An empty text gives no items at all, not an item with an empty value.
		assertNull(name.getSelectionItems());
		assertEquals(4, severityOf(name, "abcdef"));
		assertEquals(0, severityOf(name, "abc"));
		// an empty array leaves the text
		name.setSelection(new String[0]);
		assertEquals("abc", name.getSelection());
		assertEquals("abc", name.getSelectionItems().getItem(0).getItem_value());
		// One key release in the edit box counts as one user change and fires one event of each
		// kind.
		fire(name.editBox, SWT.KeyUp);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);
		// Once disabled, the control reports severity 0 for text that failed before, and no items.
		name.setEnabled(false);
		assertEquals(0, severityOf(name, "abcdef"));
		assertNull(name.getSelectionItems());

		EditControl count = new EditControl(control("count"), shell);
		// count is not required, so its empty text passes; 10 passes and 11 fails, which puts the
		// upper bound at 10 inclusive.
		assertEquals(0, severityOf(count, ""));
		assertEquals(0, severityOf(count, "10"));
		assertEquals(4, severityOf(count, "11"));
		// only HEX takes the 0x prefix
		assertEquals(4, severityOf(count, "0x5"));

		EditControl address = new EditControl(control("address"), shell);
		// 0x7fff is 7*4096 + 15*256 + 15*16 + 15 = 32767, and the item keeps the typed text as its
		// name and that decimal as its value.
		assertEquals(0, severityOf(address, "0x7fff"));
		Items items = address.getSelectionItems();
		assertEquals("0x7fff", items.getItem(0).getItem_name());
		assertEquals("32767", items.getItem(0).getItem_value());
		// as wide as the maximum with a high first digit: read as negative (-32768) against the minimum
		assertEquals(0, severityOf(address, "0x8000"));
		// Both 0x10000 and the non-hex 0x7fzz are errors.
		assertEquals(4, severityOf(address, "0x10000"));
		assertEquals(4, severityOf(address, "0x7fzz"));

		EditControl offset = new EditControl(control("offset"), shell);
		// For offset the item swaps the forms: the typed decimal -1 is the name and the value is
		// its 16-bit hex form, since -1 + 65536 = 65535 = 0xffff.
		assertEquals(0, severityOf(offset, "-1"));
		items = offset.getSelectionItems();
		assertEquals("-1", items.getItem(0).getItem_name());
		assertEquals("0xffff", items.getItem(0).getItem_value());

		EditControl scale = new EditControl(control("scale"), shell);
		// 2.5 passes and 2.6 is an error, so the bound for scale lies between them.
		assertEquals(0, severityOf(scale, "2.5"));
		assertEquals(4, severityOf(scale, "2.6"));
	}

	@Test
	public void checkControlRequiresTheBoxChecked() throws Exception {
		CheckControl agree = new CheckControl(control("agree"), shell);
		Events events = new Events(agree);
		// An unchecked required box gives severity 1 with the definition's message and no items.
		Status status = agree.validateControl();
		assertEquals(1, status.getSeverity());
		assertEquals("Please agree", status.getMessage());
		assertNull(agree.getSelectionItems());

		// Upper-case TRUE still checks the box, and getSelection reports lower-case true.
		agree.setSelection(new String[] { "TRUE" });
		assertEquals("true", agree.getSelection());
		assertSame(Status.STATUS_OK, agree.validateControl());
		assertEquals("agree_yes", agree.getSelectionItems().getItem(0).getItem_id());

		// The check box is the control's only Button child; a Selection event on it is one change.
		fire(children(agree, Button.class).get(0), SWT.Selection);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);

		// Disabled, the box no longer needs to be checked; setRequiredWhenDisabled restores the
		// requirement.
		agree.setEnabled(false);
		assertSame(Status.STATUS_OK, agree.validateControl());
		agree.setRequiredWhenDisabled(true);
		assertEquals(1, agree.validateControl().getSeverity());
		// required while disabled: the dependents hear of it
		assertEquals(2, events.dependencies);
	}

	@Test
	public void checkTableControlAllowsItemsCountsAndLocks() throws Exception {
		CheckTableControl ports = new CheckTableControl(control("ports"), shell);
		Events events = new Events(ports);
		// None checked and three checked both fail with severity 2 while two pass, so the
		// definition bounds how many rows may be checked.
		assertEquals(2, ports.validateControl().getSeverity());
		ports.setSelection(new String[] { "A", "B", "C" });
		assertEquals(2, ports.validateControl().getSeverity());
		ports.setSelection(new String[] { "A", "B" });
		assertSame(Status.STATUS_OK, ports.validateControl());
		assertArrayEquals(new String[] { "A", "B" }, (String[]) ports.getSelection());
		assertEquals("port_b", ports.getSelectionItems().getItem(1).getItem_id());
		// The table field is read directly from the same package; one Selection event gives one
		// event of each kind.
		fire(ports.table, SWT.Selection);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);

		// allowed items by id keep the checks that are still allowed
		ports.setItemsAllowed(new String[] { "port_b", "port_c" });
		// getItemsAllowed answers with item names although setItemsAllowed takes ids: port_b and
		// port_c give B and C.
		assertArrayEquals(new String[] { "B", "C" }, ports.getItemsAllowed());
		assertArrayEquals(new String[] { "B" }, (String[]) ports.getSelection());
		// A null array lifts the restriction and all three items come back.
		ports.setItemsAllowed((String[]) null);
		assertArrayEquals(new String[] { "A", "B", "C" }, ports.getItemsAllowed());

		// the dependency of board item X allows port_a on Linux and Windows, port_b on Windows only
		ports.setCurrentOS("Linux");
		// This overload takes an Item_dependency from the manager and filters by the current OS,
		// which is why setCurrentOS is called first; on Linux B drops out.
		ports.setItemsAllowed(manager.getDependentControls("board", "X")[0], null);
		assertArrayEquals(new String[] { "A", "C" }, ports.getItemsAllowed());
		// The restriction is lifted again so the state checks below start from all items.
		ports.setItemsAllowed((String[]) null);

		// STM: only the disabled devices stay checked, the rest are unchecked and locked
		ports.setDisabledDevices(new ArrayList<String>(Arrays.asList("A")));
		ports.setSelection(new String[] { "A", "B" });
		ports.stateSTMSelected();
		ports.stateOthersSelected();
		assertArrayEquals(new String[] { "A" }, (String[]) ports.getSelection());
		TableItem[] rows = ports.table.getItems();
		// The kept row has no image while the unchecked row shows the lock; sizes are compared
		// with the lock loaded from the graphics plug-in because the two are separate Image
		// instances.
		assertNull(rows[0].getImage());
		assertFalse(rows[1].getChecked());
		ImageData lock = AbstractUIPlugin.imageDescriptorFromPlugin("com.intel.graphics", ports.lockImagePath).getImageData();
		assertEquals(lock.width, rows[1].getImage().getBounds().width);
		assertEquals(lock.height, rows[1].getImage().getBounds().height);
		// nothing checked: back to NONE, locks removed, so OTHERS can be chosen
		ports.setSelection(new String[0]);
		assertEquals(0, ((String[]) ports.getSelection()).length);
		assertNull(rows[1].getImage());
		// In the OTHERS state the roles flip: the disabled device A can no longer be checked and
		// gets the lock, while B stays checked.
		ports.stateOthersSelected();
		ports.setSelection(new String[] { "A", "B" });
		assertArrayEquals(new String[] { "B" }, (String[]) ports.getSelection());
		assertNotNull(rows[0].getImage());
	}

	@Test
	public void comboControlSelectsStaticAndNonStaticItems() throws Exception {
		ComboControl board = new ComboControl(control("board"), shell);
		Events events = new Events(board);
		// A new combo starts with X selected.
		assertEquals("X", board.getSelection());
		board.setSelection(new String[] { "Y" });
		// Selection is by name, and getSelectionItems reports the item with that name, here
		// board_y.
		assertEquals("board_y", board.getSelectionItems().getItem(0).getItem_id());
		// a static combo ignores a name it does not list, and an empty array
		board.setSelection(new String[] { "W" });
		board.setSelection(new String[0]);
		assertEquals("Y", board.getSelection());
		// One Selection event on the comboBox field gives one event of each kind.
		fire(board.comboBox, SWT.Selection);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);

		// Y is no longer allowed, so the first allowed item is chosen; an unknown id is left out
		board.setItemsAllowed(new String[] { "board_x", "board_w", "board_z" });
		assertArrayEquals(new String[] { "X", "Z" }, board.comboBox.getItems());
		assertEquals("X", board.getSelection());

		// Non-static items are plain strings without ids; a name not in the list, n3, is still
		// taken as the selection, with id and value both equal to that text.
		board.setNonStaticItemsAllowed(new String[] { "n1", "n2" });
		assertArrayEquals(new String[] { "n1", "n2" }, board.comboBox.getItems());
		board.setSelection(new String[] { "n3" });
		assertEquals("n3", board.getSelection());
		Items items = board.getSelectionItems();
		assertEquals("n3", items.getItem(0).getItem_id());
		assertEquals("n3", items.getItem(0).getItem_value());
		// non-static items ignore the id constraints
		board.setItemsAllowed(new String[] { "board_x" });
		// Three entries remain, n1, n2 and the typed n3, untouched by the id filter.
		assertEquals(3, board.comboBox.getItemCount());

		// a combo whose control has no item list matches no item
		assertNull(new ComboControl(control("choice"), shell).getSelectionItems());
	}

	@Test
	public void radioControlSelectsOneButton() throws Exception {
		RadioControl mode = new RadioControl(control("mode"), shell);
		Events events = new Events(mode);
		// R1 starts selected.
		assertEquals("R1", mode.getSelection());
		mode.setSelection(new String[] { "R2" });
		assertEquals("R2", mode.getSelection());
		assertEquals("mode_2", mode.getSelectionItems().getItem(0).getItem_id());
		// names match the button text exactly: nothing is selected
		mode.setSelection(new String[] { "r1" });
		assertEquals("", mode.getSelection());
		assertNull(mode.getSelectionItems());
		// The buttons are driven with MouseUp rather than Selection, and that event alone fires
		// one event of each kind.
		fire(mode.radioButtons[0], SWT.MouseUp);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);

		// an empty item list gives no buttons
		assertEquals("", new RadioControl(control("empty"), shell).getSelection());
	}

	@Test
	public void listBoxControlFiresEventsForAChosenRow() throws Exception {
		ListBoxControl speed = new ListBoxControl(control("speed"), shell);
		Events events = new Events(speed);
		// Unlike the other controls, an empty list box gives an Items object with zero entries
		// rather than null.
		assertEquals(0, speed.getSelectionItems().getItemCount());
		speed.setSelection(new String[] { "L2" });
		assertArrayEquals(new String[] { "L2" }, (String[]) speed.getSelection());
		assertEquals("speed_2", speed.getSelectionItems().getItem(0).getItem_id());
		// The list is the control's first List child; one Selection event on it is one change.
		fire(children(speed, List.class).get(0), SWT.Selection);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);
	}

	@Test
	public void itemListSelectControlMovesEntriesWithinMinAndMax() throws Exception {
		ItemListSelectControl order = new ItemListSelectControl(control("order"), shell);
		Events events = new Events(order);
		// The widgets sit in a Group: the first List holds entries still to choose, the second the
		// chosen ones.
		Group group = children(order, Group.class).get(0);
		List from = children(group, List.class).get(0);
		List to = children(group, List.class).get(1);
		Button add = null, remove = null, up = null, down = null, clear = null;
		// Buttons are told apart by style: the push button clears, and the arrow buttons by
		// direction, right to add, left to remove, up and down to reorder.
		for (Button button : children(group, Button.class)) {
			if ((button.getStyle() & SWT.PUSH) != 0)
				clear = button;
			else if (button.getAlignment() == SWT.RIGHT)
				add = button;
			else if (button.getAlignment() == SWT.LEFT)
				remove = button;
			else if (button.getAlignment() == SWT.UP)
				up = button;
			else
				down = button;
		}
		// With nothing chosen there is no selection or items, and validation fails with severity 4
		// against a minimum of one.
		assertNull(order.getSelection());
		assertNull(order.getSelectionItems());
		Status status = order.validateControl();
		assertEquals(4, status.getSeverity());
		assertEquals("Choose 1 or 2 entries", status.getMessage());

		// Adding I1 at index 0 is one change, and one entry already meets the minimum.
		from.setSelection(0);
		fire(add, SWT.Selection);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);
		assertSame(Status.STATUS_OK, order.validateControl());
		// With I1 gone the from list is I2, I3, so index 1 is I3 and the chosen list becomes I1,
		// I3.
		from.setSelection(1);
		fire(add, SWT.Selection);
		assertArrayEquals(new String[] { "I1", "I3" }, to.getItems());
		// the maximum of 2 is reached: adding is ignored
		from.setSelection(0);
		fire(add, SWT.Selection);
		assertArrayEquals(new String[] { "I2" }, from.getItems());

		// Moving the second entry up swaps it with the first and down swaps it back;
		// getSelectionItems follows the chosen list's order.
		to.setSelection(1);
		fire(up, SWT.Selection);
		assertArrayEquals(new String[] { "I3", "I1" }, to.getItems());
		fire(down, SWT.Selection);
		assertArrayEquals(new String[] { "I1", "I3" }, to.getItems());
		assertArrayEquals(new String[] { "I1", "I3" }, names(order.getSelectionItems()));

		// A removed entry is appended to the end of the from list, so I1 lands after I2; clear
		// restores the full original order.
		to.setSelection(0);
		fire(remove, SWT.Selection);
		assertArrayEquals(new String[] { "I3" }, to.getItems());
		assertArrayEquals(new String[] { "I2", "I1" }, from.getItems());

		fire(clear, SWT.Selection);
		assertEquals(0, to.getItemCount());
		assertArrayEquals(new String[] { "I1", "I2", "I3" }, from.getItems());
		assertEquals(4, order.validateControl().getSeverity());

		// a new selection gives the entries chosen before back to the from list
		order.setSelection(new String[] { "I3" });
		order.setSelection(new String[] { "I1", "I2" });
		assertArrayEquals(new String[] { "I3" }, from.getItems());
		// Lowering the maximum to 1 makes the two chosen entries too many, severity 4.
		order.setMaximumAllowed(1);
		assertEquals(4, order.validateControl().getSeverity());
		// an entry no longer allowed leaves the chosen list; an unknown id is left out
		order.setItemsAllowed(new String[] { "order_2", "order_x", "order_3" });
		// order_2 is I2 and order_3 is I3, so I1 leaves the chosen list and I3 stays to choose;
		// one entry now fits the maximum of 1.
		assertArrayEquals(new String[] { "I2" }, to.getItems());
		assertArrayEquals(new String[] { "I3" }, from.getItems());
		assertSame(Status.STATUS_OK, order.validateControl());
	}

	@Test
	public void browseControlRequiresAPath() throws Exception {
		BrowseControl image = new BrowseControl(control("image"), shell);
		Events events = new Events(image);
		// Required and empty gives severity 2 with the definition's message.
		Status status = image.validateControl();
		assertEquals(2, status.getSeverity());
		assertEquals("Choose an image", status.getMessage());
		assertNull(image.getSelectionItems());
		image.setSelection(new String[] { "/tmp/a.bmp" });
		// an empty array, as from a saved selection without a value, leaves the path
		image.setSelection(new String[0]);
		assertEquals("/tmp/a.bmp", image.getSelection());
		assertSame(Status.STATUS_OK, image.validateControl());
		assertEquals("/tmp/a.bmp", image.getSelectionItems().getItem(0).getItem_value());
		// Typing in the path field fires a validation event only; no dependency event follows,
		// unlike the other value controls.
		fire(image.filePath, SWT.KeyUp);
		assertEquals(1, events.validations);
		assertEquals(0, events.dependencies);
	}

	@Test
	public void buttonLabelAndGroupControlsHoldNoValue() throws Exception {
		ButtonControl apply = new ButtonControl(control("apply"), shell);
		Events events = new Events(apply);
		// A press fires both events even though the control holds no value and validates OK.
		fire(children(apply, Button.class).get(0), SWT.Selection);
		assertEquals(1, events.validations);
		assertEquals(1, events.dependencies);
		assertNull(apply.getSelection());
		assertNull(apply.getSelectionItems());
		assertSame(Status.STATUS_OK, apply.validateControl());

		LabelControl note = new LabelControl(control("note"), shell);
		assertNull(note.getSelection());
		assertNull(note.getSelectionItems());
		assertSame(Status.STATUS_OK, note.validateControl());

		// disabling a group disables the controls placed in it; a disable raises no dependency event
		GroupControl box = new GroupControl(control("box"), shell);
		// The inner edit control is made on the group's composite, so it is a widget child of box.
		EditControl inner = new EditControl(control("count"), box.getControlGroup());
		Events innerEvents = new Events(inner);
		box.setEnabled(false);
		assertFalse(inner.getEnabled());
		assertFalse(inner.editBox.getEnabled());
		assertEquals(1, innerEvents.validations);
		assertEquals(0, innerEvents.dependencies);
		assertNull(box.getSelection());
		assertNull(box.getSelectionItems());
		// Re-enabling is what fires the dependency event, taking the count from 0 to 1.
		box.setEnabled(true);
		assertTrue(inner.editBox.getEnabled());
		assertEquals(1, innerEvents.dependencies);
	}
}
