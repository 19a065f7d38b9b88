package com.intel.wizards.base;

import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.base.controls.ControlValidationEventListener;
import com.intel.wizards.base.controls.IControl;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.dom.KeyParsingException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.managers.IControlManager;
import com.intel.wizards.managers.ISnapshotManager;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * implementation of wizard pages
 */
public abstract class AbstractWizardPage extends WizardPage implements IPage {

	/** control maps list **/
	private HashMap<String, IControl> controlMap = new HashMap<String, IControl>();

	/** validator list available in page **/
	private ArrayList<AbstractControl> controlValidationList = new ArrayList<AbstractControl>();

	/** dependency list available in page **/
	private ArrayList<IControl> controlDependancyList = new ArrayList<IControl>();

	/** page included state **/
	private boolean pageIncluded = true;

	/** scrolled composite reference **/
	private ScrolledComposite scrolledComposite;

	/** main Composite reference **/
	private Composite mainComposite = null;

	/** context ID **/
	private String contextId = null;

	/**
	 * Static and shared by all pages, so each page construction reloads the file and overwrites
	 * these values.
	 */
	protected static Properties prop;

	protected static String propertyFileName;

	protected ArrayList<String> osArrayList;
	protected ArrayList<String> chipsetArrayList;

	/**
	 * On failure the stack trace is printed, and osArrayList and chipsetArrayList keep their
	 * previous values (null on a new page).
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

			// OS entries are trimmed, while the chipset entries below are split without trimming.
			StringTokenizer st = new StringTokenizer(OS, ",");
			String[] OSStr = new String[st.countTokens()];
			int i = 0;
			while (st.hasMoreTokens()) {
				OSStr[i++] = st.nextToken().trim();
			}
			osArrayList = new ArrayList<String>(Arrays.asList(OSStr));

			String[] chipsets = targetChipsets.split(",");
			chipsetArrayList = new ArrayList<String>(Arrays.asList(chipsets));

		} catch (Exception e) {
			e.printStackTrace();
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

	/**
	 * implementation of a wizard page
	 * 
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public AbstractWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {

		super(pageName, title, titleImage);
		// Runs once per page, so the properties file is read again for every page created.
		loadProperties();
	}

	/**
	 * returns the dependent control item to be attached with the wizard. if the
	 * item not included it throws key not found exception.
	 * 
	 * @param itemType
	 * @return controlItem
	 * @throws KeyNotFoundException
	 */
	public IControl getControlByItemType(String itemType)
			throws KeyNotFoundException {
		// Throws instead of returning null, so callers have to handle a missing control.
		if (controlMap.containsKey(itemType))
			return controlMap.get(itemType);

		throw new KeyNotFoundException("No control of item type " + itemType
				+ " exists on page " + this.getTitle());
	}

	/**
	 * checks whether a control of the given item type exists on the page
	 * 
	 * @param itemType
	 * @return Boolean
	 */
	public boolean controlExists(String itemType) {
		if (controlMap.containsKey(itemType))
			return true;
		return false;
	}

	/**
	 * validates all the controls in the page
	 */
	public Status validateControls() {

		// Severity 4 from any control returns at once. Otherwise the last severity 2 status beats
		// any severity 1 status, and other severities are ignored. For example, severities 1, 2, 1
		// return the 2.
		Status errorStatus = Status.STATUS_OK;
		Status infoStatus = Status.STATUS_OK;

		for (Iterator<AbstractControl> iter = controlValidationList.iterator(); iter
				.hasNext();) {

			AbstractControl control = iter.next();
			Status status = control.validateControl();

			/* generate status message */
			switch (status.getSeverity()) {

			case 1:
				infoStatus = status;
				break;
			case 2:
				errorStatus = status;
				break;
			case 4:
				return status;
			}
		}

		if (errorStatus.getSeverity() == 2)
			return errorStatus;
		else if (infoStatus.getSeverity() == 1)
			return infoStatus;

		return Status.STATUS_OK;
	}

	/**
	 * fires a dependency event on every control in the dependency list
	 */
	public void validateControlDependencies() {

		for (int i = 0; i < controlDependancyList.size(); i++) {
			// Each control receives a dependency event with itself as the source.
			AbstractControl control = (AbstractControl) controlDependancyList
					.get(i);
			control.addControlDependencyEvent(new ControlDependencyEvent(control));
		}
	}

	/**
	 * add new control to the map
	 * 
	 * @param control
	 */
	protected void addNewControlToList(IControl control) {
		// A later control with the same item type key replaces the earlier one.
		controlMap.put(control.getItemTypeKey(), control);
	}

	/**
	 * clears the control map
	 */
	protected void clearControlMap() {

		controlMap.clear();
		// The lists are replaced with new instances rather than cleared.
		controlValidationList = new ArrayList<AbstractControl>();
		controlDependancyList = new ArrayList<IControl>();
	}

	protected void addToControlDependancyList(IControl control) {

		// Duplicates are skipped, compared with equals.
		if (!controlDependancyList.contains(control))
			controlDependancyList.add(control);
	}

	/**
	 * create controls for the wizard page
	 * 
	 * @param parent
	 *            - parent Composite
	 */
	public void createControl(Composite parent) {

		scrolledComposite = new ScrolledComposite(parent, SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);
		mainComposite = new Composite(scrolledComposite, SWT.NONE);

		FormLayout fl = new FormLayout();
		mainComposite.setLayout(fl);
		scrolledComposite.setContent(mainComposite);
		scrolledComposite.setAlwaysShowScrollBars(false);

		try {
			// If createControls throws, the page still gets the scrolled composite with whatever
			// was built.
			createControls(mainComposite).pack();
		} catch (KeyParsingException e) {
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
		mainComposite.pack();
		// The map is filled from the widget tree after creation. Any entry with the same key added
		// earlier through addNewControlToList is replaced.
		addControlToLists(mainComposite.getChildren());
		setControl(scrolledComposite);
	}

	/**
	 * add all the controls to the various dependent lists
	 * 
	 * @param controls
	 */
	protected void addControlToLists(Control[] controls) {

		for (int i = 0; i < controls.length; i++) {
			// Only Composites are visited, so an AbstractControl is registered only when it is a
			// Composite. Children are registered before their parent.
			if (controls[i] instanceof Composite) {
				addControlToLists(((Composite) controls[i]).getChildren());
				if (controls[i] instanceof AbstractControl) {

					AbstractControl control = (AbstractControl) controls[i];
					controlMap.put(control.getItemTypeKey(), control);

					if (control.isControlValidated()) {
						controlValidationList.add(control);
						/* validate controls */
						control
								.addControlValidationEventListener(new ControlValidationEventListener() {
									public void controlChangeEvent(
											ControlValidationEvent e) {
										// After any change the page is complete unless some
										// control reports severity 4.
										Status status = validateControls();
										setPageComplete(true);
										if (status.getSeverity() == 4) {
											setPageComplete(false);
										}
										updateMessage(status);
									}

								});
					}
				}
			}
		}
	}

	/**
	 * create controls for the wizard page
	 * 
	 * @param parent
	 *            - parent Composite
	 */
	public abstract Composite createControls(Composite parent)
			throws KeyParsingException;

	/**
	 * gets the central Control Manager
	 * 
	 * @return [IControlManager] the control Manager
	 */
	public IControlManager getControlManager() {

		// Null until the page is added to a wizard. The wizard must be an AbstractViewWizard,
		// otherwise the cast fails.
		if (super.getWizard() != null)
			return ((AbstractViewWizard) super.getWizard())
					.getControlManager();
		else
			return null;
	}

	/**
	 * gets the central Snapshot Manager
	 * 
	 * @return [ISnapshotManager] the snapshot Manager
	 */
	public ISnapshotManager getSnapshotManager() {

		if (super.getWizard() != null)
			return ((AbstractViewWizard) super.getWizard())
					.getSnapshotManager();
		else
			return null;

	}

	/**
	 * set visible status of the page
	 */
	public void setVisible(boolean visible) {

		// Validation runs when the page is shown and when it is hidden, before the superclass
		// changes visibility.
		validatePage();
		super.setVisible(visible);
	}

	/**
	 * validate only a particular page
	 */
	public void validatePage() {

		setPageComplete(true);
		// A page that is not included is complete and shows no message.
		if (!pageIncluded) {
			updateMessage(Status.STATUS_OK);
			return;
		}
		
		// Dependency events are fired before the controls are validated.
		this.validateControlDependencies();

		Status status = this.validateControls();
		updateMessage(status);

		if (status.getSeverity() == 4)
			setPageComplete(false);
	}

	/**
	 * Update page message
	 */
	public void updateMessage(Status status) {
		// Severity 4 maps to error, 2 to warning and 1 to information. Any other value clears the
		// message.
		if (status.getSeverity() == 4)
			setMessage(status.getMessage(), IMessageProvider.ERROR);
		else if (status.getSeverity() == 2)
			setMessage(status.getMessage(), IMessageProvider.WARNING);
		else if (status.getSeverity() == 1)
			setMessage(status.getMessage(), IMessageProvider.INFORMATION);
		else
			setMessage(null);
	}

	/**
	 * Gets the control map table
	 * 
	 * @return HashMap
	 */
	public HashMap<String, IControl> getControlMap() {
		return controlMap;
	}

	public boolean isPageIncluded() {
		return pageIncluded;
	}

	public void setPageIncluded(boolean pageIncluded) {
		this.pageIncluded = pageIncluded;
	}

	/**
	 * sets the help context id for the page
	 * 
	 * @param contextId
	 */
	public void setHelpContext(String contextId) {
		this.contextId = contextId;
	}

	/**
	 * add help menu
	 * 
	 */
	public void addHelp() {
		// Needs the control set by createControl. contextId is null unless setHelpContext was
		// called.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),
				contextId);
	}
}
