package com.intel.wizards.base;

import com.intel.wizards.base.controls.IControl;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.listeners.ControlDependencyListener;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.managers.IControlManager;
import com.intel.wizards.managers.ISnapshotManager;
import com.intel.wizards.xml.Item_dependency;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

/**
 * implementation of the wizard view.
 * 
 */
public abstract class AbstractViewWizard extends Wizard {

	/** control manager object */
	protected IControlManager controlManager;

	/** snapshot manager object */
	protected ISnapshotManager snapshotManager;

	/**
	 * Filled only by loadProperties, and left null if the properties file cannot be read.
	 */
	protected ArrayList<String> targ_osArrayList;
	protected ArrayList<String> chipsetArrayList;

	/** xml ext reference String **/
	protected String XML_EXT = ".xml";

	/** separator reference String **/
	protected final String SEPERATOR = "#";

	/**
	 * Static, so every wizard construction reloads and overwrites the values shared by all
	 * instances.
	 */
	protected static Properties prop;

	protected static String propertyFileName;

	/**
	 * Reads properties/props.properties from the install directory of the com.intel.graphics
	 * bundle. Any exception (missing bundle, file or key) is logged, and the lists keep their
	 * previous values.
	 */
	private void loadProperties() {
		try {
			URL bundleInstallLocation = FileLocator.toFileURL(
					FileLocator.find(Platform.getBundle("com.intel.graphics"),
							new Path("/"), null));

			propertyFileName = bundleInstallLocation.getPath()
					+ "properties/props.properties";
			prop = new Properties();
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(
					propertyFileName));
			try {
				prop.load(in);
			} finally {
				in.close();
			}
			String targetChipsets = prop.getProperty("target_chipset");
			String OS = prop.getProperty("target_os");

			// target_os entries are trimmed, so "a, b" gives "a" and "b".
			StringTokenizer st = new StringTokenizer(OS, ",");
			String[] OSStr = new String[st.countTokens()];
			int i = 0;
			while (st.hasMoreTokens()) {
				OSStr[i++] = st.nextToken().trim();
			}
			targ_osArrayList = new ArrayList<String>(Arrays.asList(OSStr));

			// target_chipset entries are not trimmed, so "a, b" gives "a" and " b". Trailing empty
			// entries are dropped by split.
			String[] chipsets = targetChipsets.split(",");
			chipsetArrayList = new ArrayList<String>(Arrays.asList(chipsets));

		} catch (Exception e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}

	}

	Properties convertBundleToProperties(ResourceBundle bundle) {
		Properties props = new Properties();

		Enumeration<String> keys = bundle.getKeys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			props.put(key, bundle.getString(key));
		}

		return props;
	}

	/** dependent control details table reference */
	private Hashtable<String, Vector<DependentProperties>> dependentControlDetailsTable = new Hashtable<String, Vector<DependentProperties>>();

	/** conditional item details table reference */
	private Hashtable<String, Item_dependency> conditionalItemDetailsTable = new Hashtable<String, Item_dependency>();
	
	/** flag for specifying child wizard */
	protected boolean childWizard;

	/**
	 * constructor for abstract wizard page.
	 * 
	 * @param snapshotManager
	 * @param controlManager
	 */
	public AbstractViewWizard(ISnapshotManager snapshotManager,
			IControlManager controlManager) {
		this.controlManager = controlManager;
		this.snapshotManager = snapshotManager;
		childWizard = false;
		// Runs in the constructor, so the lists are filled before any page is added.
		loadProperties();
	}

	/**
	 * This must be implemented in sub classes to add pages to the wizard view.
	 */
	public abstract void addPages();

	/**
	 * The order matters. The superclass creates each page's control and fills its control map.
	 * Help needs that control, and dependency wiring needs those maps. Dependencies are registered
	 * before the snapshot is loaded, and checkNonStaticControls runs last.
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		this.addHelp();
		this.addControlDependendencies();
		this.loadSnapshot();
		this.checkNonStaticControls();
	}

	/**
	 * add help events to all wizard pages.
	 */
	private void addHelp() {

		// Every page must be an AbstractWizardPage, otherwise the cast throws ClassCastException.
		IWizardPage[] wizardPages = this.getPages();
		for (int i = 0; i < wizardPages.length; i++) {
			AbstractWizardPage abstractWizardPage = (AbstractWizardPage) wizardPages[i];
			abstractWizardPage.addHelp();
		}
	}

	/**
	 * 
	 * @param pageName
	 *            - String
	 * @return Abstract wizard page.
	 */
	protected AbstractWizardPage getAbstractWizardPage(String pageName) {
		return ((AbstractWizardPage) getPage(pageName));
	}

	/**
	 * load central control details table with dependent control information
	 */
	protected void addControlDependendencies() {

		IWizardPage[] pages = super.getPages();

		for (int i = 0; i < this.getPageCount(); i++) {

			/* get all wizard pages for corresponding page key */
			AbstractWizardPage page = getAbstractWizardPage(pages[i].getName());

			/* get page control map */
			HashMap<String, IControl> controlTypeMap = page.getControlMap();
			String[] controls = controlTypeMap.keySet().toArray(new String[controlTypeMap.size()]);

			/* add dependent control information to central tables */
			for (int j = 0; j < controls.length; j++) {

				// A control can pass both checks below when its dependencies mix pages of this
				// wizard with pages outside it.
				if (this.controlManager.isDependencyExists(controls[j])) {

					// add handlers to items in same wizard
					if (isDependenciesSameWizard(controls[j]))
						addControlActionListeners(controls[j], page);

					// assign key to dependent wizard
					if (isDependencyChildWizard(controls[j])) {
						Vector<String> itemNames = this.controlManager
								.getItemNames(controls[j]);
						for (int k = 0; k < itemNames.size(); k++) {
							Item_dependency[] item_Dependencies = this.controlManager
									.getDependentControls(controls[j],
											itemNames.get(k));
							for (int l = 0; l < item_Dependencies.length; l++) {

								// Key is itk_ref#page_ref, for example "X" and "P" give "X#P". A
								// null page_ref appears as "null".
								String depDetailTableKey = item_Dependencies[l]
										.getItk_ref() + SEPERATOR
										+ item_Dependencies[l].getPage_ref();

								DependentProperties depProp = new DependentProperties(
										controls[j],
										page.getName(),
										item_Dependencies[l].getRule()
												.toString(),
										itemNames.get(k), page,
										item_Dependencies[l].getItk_ref(),
										item_Dependencies[l].getPage_ref());

								// add to central table
								Vector<DependentProperties> dependentInfoVector = null;
								// Entries accumulate per key, so the same dependency met twice is
								// stored twice.
								if (dependentControlDetailsTable
										.containsKey(depDetailTableKey))
									dependentInfoVector = dependentControlDetailsTable
											.get(depDetailTableKey);
								else
									dependentInfoVector = new Vector<DependentProperties>();

								dependentInfoVector.add(depProp);
								dependentControlDetailsTable.put(
										depDetailTableKey,
										dependentInfoVector);

								// Six fields joined with '#': control, page name, item, rule,
								// itk_ref, page_ref. Only the first dependency for a given key is
								// kept.
								String itemTableKey = controls[j]
										+ SEPERATOR
										+ page.getName()
										+ SEPERATOR
										+ itemNames.get(k)
										+ SEPERATOR
										+ item_Dependencies[l].getRule()
												.toString() + SEPERATOR
										+ item_Dependencies[l].getItk_ref()
										+ SEPERATOR
										+ item_Dependencies[l].getPage_ref();

								if (!conditionalItemDetailsTable
										.containsKey(itemTableKey))
									conditionalItemDetailsTable.put(
											itemTableKey,
											item_Dependencies[l]);
							}
						}
					}
				}

				// dependent item in dependent wizard
				if (childWizard)
					setDependentWizardAction(controls[j] + SEPERATOR + page.getName());
			}
		}
	}

	/**
	 * check dependencies are to be set to child pages or user directly navigate
	 * to the child page .
	 * 
	 * @param propertyName
	 *            - String
	 * @return Boolean
	 */
	private boolean isDependencyChildWizard(String propertyName) {

		// add event listners to be used for depended document child pages
		Vector<String> itemNames = this.controlManager.getItemNames(propertyName);
		// Returns true as soon as any dependency names a page_ref that is not a page of this
		// wizard.
		for (int i = 0; i < itemNames.size(); i++) {
			Item_dependency[] item_Dependencies = this.controlManager
					.getDependentControls(propertyName,
							itemNames.get(i));
			for (int j = 0; j < item_Dependencies.length; j++) {

				String ref_page = item_Dependencies[j].getPage_ref();
				if (ref_page != null && this.getPage(ref_page) == null)
					return true;
			}
		}

		return false;
	}

	/**
	 * check dependencies are to be set to child pages
	 * 
	 * @param propertyName
	 *            - String
	 * @return Boolean
	 */
	private boolean isDependenciesSameWizard(String propertyName) {

		// iterate all items and get dependencies.
		Vector<String> itemNames = this.controlManager.getItemNames(propertyName);
		// Returns true as soon as any dependency has no page_ref or targets a page of this wizard.
		for (int i = 0; i < itemNames.size(); i++) {
			Item_dependency[] item_Dependencies = this.controlManager
					.getDependentControls(propertyName,
							itemNames.get(i));

			for (int j = 0; j < item_Dependencies.length; j++) {
				String ref_page = item_Dependencies[j].getPage_ref();
				if (ref_page == null || this.getPage(ref_page) != null)
					return true;
			}
		}

		return false;
	}

	/**
	 * add handler functions to dependent controls.
	 * 
	 * @param propertyType
	 * @param actionPage
	 */
	private void addControlActionListeners(String propertyType,
			AbstractWizardPage actionPage) {

		// A control that is not on the page is logged and gets no listener.
		try {
			// get control
			IControl control = actionPage.getControlByItemType(propertyType);
			// add control event listeners
			control.addControlDependencyEventListener(new ControlDependencyListener(
					this, actionPage.getName()));
			actionPage.addToControlDependancyList(control);

		} catch (KeyNotFoundException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
	}

	/**
	 * Empty hooks for subclasses to override.
	 */
	protected void setDependentWizardAction(String key) {

	}
	
	protected void checkNonStaticControls() {
		
	}

	/**
	 * Check item exists in the wizard page.
	 * 
	 * @param items
	 * @param itemName
	 * @return Boolean
	 */
	protected boolean isItemExists(String[] items, String itemName) {

		// itemName must not be null. Null entries in items are skipped by equals.
		for (int i = 0; i < items.length; i++) {
			if (itemName.equals(items[i]))
				return true;
		}
		return false;
	}

	/**
	 * get central dependent control details table.
	 * 
	 * @return Dependent control details table.
	 */
	public Hashtable<String, Vector<DependentProperties>> getDepControlDetails() {
		// Returns the live table, so changes made by callers are seen here.
		return dependentControlDetailsTable;
	}

	/**
	 * get conditional table references to be processed when user load a
	 * snapshot.
	 * 
	 * @return Hashtable
	 */
	public Hashtable<String, Item_dependency> getItemTableRef() {
		return conditionalItemDetailsTable;
	}

	/**
	 * get control manager.
	 * 
	 * @return Control Manager.
	 */
	public IControlManager getControlManager() {
		return this.controlManager;
	}

	/**
	 * get snapshot manager.
	 * 
	 * @return Snapshot Manager.
	 */
	public ISnapshotManager getSnapshotManager() {
		return this.snapshotManager;
	}

	/**
	 * load profile parameters to controls.
	 * 
	 * @return loaded or not.
	 */
	protected abstract boolean loadSnapshot();

	/**
	 * on saving.
	 */
	public abstract void saveSelections();

}
