package com.intel.wizards.base;

import com.intel.wizards.base.controls.IControl;
import com.intel.wizards.base.controls.IMultiItemControl;
import com.intel.wizards.base.controls.IMultiSelectionControl;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.managers.IControlManager;
import com.intel.wizards.managers.ISnapshotManager;
import com.intel.wizards.xml.Item_dependency;
import com.intel.wizards.xml.types.Item_dependencyRuleType;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The abstract class that defines the functionality for sub wizards.
 *
 */
public abstract class ChildWizard extends AbstractViewWizard {

    /**
     * detailsRef maps a dependency key to every DependentProperties sharing it, and itemRef maps
     * the six-part key built in setDependentWizardAction to its item. Both must be non-null before
     * setDependentWizardAction runs.
     */
    protected Hashtable<String, Vector<DependentProperties>> detailsRef = null;
    protected Hashtable<String, Item_dependency> itemRef = null;

    /** String that holds the name of the page that started the wizard */
    private String launchPageName;
    /** Boolean value indicating whether to use the launch page for the dependency or not */
    private boolean launchPageUsedForDependancy;
    
    /**
     * Creates a sub wizard.
     *
     * @param snapshotManager reference to the <code>SnapshotManager</code> object.
     * @param controlManager reference to the <code>ControlManager</code> object.
     * @param itemRef reference to items that corresponds to dependencies that refer to
     *     controls in pages of this wizard.
     * @param detailsRef reference to dependencies that refer to controls in pages of this
     *     wizard.
     * @param launchPageName name of page that triggered the wizard.
     */
    public ChildWizard(ISnapshotManager snapshotManager,
            IControlManager controlManager,
            Hashtable<String, Item_dependency> itemRef,
            Hashtable<String, Vector<DependentProperties>> detailsRef,
            String launchPageName) {
        super(snapshotManager, controlManager);
        this.launchPageName = launchPageName;
        this.launchPageUsedForDependancy = false;
        this.itemRef = itemRef;
        this.detailsRef = detailsRef;
        // Marks this instance as a sub wizard through the inherited childWizard flag.
        this.childWizard = true;
    }

    /**
     * Sets the dependent rule actions for the list of dependencies specified.
     *
     * @param key list of dependencies in the form of key, which is a concatenation of the
     *     dependent control's details.
     */
    @Override
    public void setDependentWizardAction(String key) {

        // A key with no registered dependencies produces no action.
        if (!detailsRef.containsKey(key)) {
            return;
        }

        Vector<DependentProperties> vector = detailsRef.get(key);
        for (int j = 0; j < vector.size(); j++) {

            DependentProperties dpp = vector.get(j);

            String control_ref = dpp.getConditionalControl();
            String page_ref = dpp.getConditionalPage();
            String rule = dpp.getRule();
            String item_name = dpp.getItemName();
            String itk_ref = dpp.getDependentItk();
            String wiz_ref = dpp.getDependentPageName();

            // Key layout is control#page#item#rule#itk#page name, for example "c1#p1#i1#r1#k1#w1",
            // and it must match the itemRef keys exactly. A null part is written as the text
            // "null".
            String itemKey = control_ref + SEPERATOR + page_ref + SEPERATOR + item_name + SEPERATOR
                + rule + SEPERATOR + itk_ref + SEPERATOR + wiz_ref;

            // Entries without a matching item are skipped, and the loop goes on with the next
            // entry.
            if (itemRef.containsKey(itemKey)) {
                setTheAction(dpp, itemRef.get(itemKey));
            }
        }
    }

    /**
     * Performs the dependency action from the conditional (parent) control to the
     * dependent control. Details of the conditional side are in <code>dpp</code> and the
     * details of the dependent side are in <code>val</code>.
     *
     * @param dpp dependent properties.
     * @param val item that corresponds to a dependency as a parent.
     */
    private void setTheAction(DependentProperties dpp, Item_dependency val) {

        String conditionalControl = dpp.getConditionalControl();
        String conditionalPage = dpp.getConditionalPage();
        String itemName  = dpp.getItemName();

        AbstractWizardPage conPage = dpp.getAbstractWizardPage();

        // With this flag set, only conditions that sit on the launch page take effect.
        if (launchPageUsedForDependancy) {
            if (!conditionalPage.equals(launchPageName)) {
                return;
            }
        }

        // The dependent page comes from the item's page_ref, not from the dependent page name
        // stored in dpp.
        AbstractWizardPage depenPage = getAbstractWizardPage(val.getPage_ref());

        try {
            IControl control = conPage.getControlByItemType(
                    conditionalControl);

            // Single-select controls return a String; any other result is treated as a String[] of
            // selected items.
            Object conditionalSelection = control.getSelection();

            // The rule fires only when the conditional selection is, or contains, itemName.
            if (conditionalSelection instanceof String) {
                if (!conditionalSelection.toString().equals(itemName)) {
                    return;
                }
            } else if (!isItemExists((String[])conditionalSelection, itemName)) {
                return;
            }

            String itemRef = val.getItk_ref();
            IControl contr = depenPage.getControlByItemType(itemRef);

            int ruleType = val.getRule().getType();

            if (ruleType == Item_dependencyRuleType.ENABLE_FALSE_TYPE) {

                // Enable and disable rules apply only when the condition is on the launch page.
                // The other rules apply from any page.
                if (!conditionalPage.equals(launchPageName)) {
                    return;
                }

                contr.setEnabled(false);
            } else if (ruleType == Item_dependencyRuleType.ENABLE_TRUE_TYPE) {
                if (!conditionalPage.equals(launchPageName)) {
                    return;
                }
                contr.setEnabled(true);
            } else if (ruleType == Item_dependencyRuleType.ITEMS_ALLOWED_TYPE) {
                // Controls that do not implement IMultiItemControl ignore the allowed-items rule.
                if (contr instanceof IMultiItemControl) {
                    ((IMultiItemControl)contr).setItemsAllowed(val.getAllowedItemIds());
                }
            } else if (ruleType == Item_dependencyRuleType.MAX_ALLOWED_TYPE) {

                // A null selection skips the rule. A String[] selection is taken to mean the
                // control implements IMultiSelectionControl.
                Object dependentSelection = contr.getSelection();
                if (dependentSelection == null) {
                    return;
                }
                if (dependentSelection instanceof String[]) {

                    // The int is widened to float by setMaximumAllowed.
                    int maximum = val.getNumber_allowed();
                    ((IMultiSelectionControl)contr).setMaximumAllowed(maximum);
                } else {
                    WizardLogger.writeLogMessage(ILogConstants.ERROR,
                            new Throwable("This rule "
                                    + "Number-Allowed"
                                    + " cannot be allowed on the control: "
                                    + conditionalControl));
                }
            } else if (ruleType == Item_dependencyRuleType.MIN_REQUIRED_TYPE) {

                Object dependentSelection = contr.getSelection();
                if (dependentSelection == null) {
                    return;
                }

                if (dependentSelection instanceof String[]) {
                    String[] selection = (String[])dependentSelection;

                    // The minimum is stored before the check. The check only logs, for example
                    // when the minimum is 3 and 2 items are selected.
                    int minimum = val.getNumber_allowed();
                    ((IMultiSelectionControl)contr).setMinimumRequired(minimum);

                    if (minimum > selection.length) {
                        WizardLogger.writeLogMessage(ILogConstants.ERROR,
                                new Throwable("Minimum selections allowed are "
                                        + minimum));
                        return;
                    }
                }
            } else if (ruleType == Item_dependencyRuleType.REQUIRED_TRUE_TYPE) {
                contr.setRequired(true);
            } else if (ruleType == Item_dependencyRuleType.REQUIRED_FALSE_TYPE) {
                contr.setRequired(false);
            }


        } catch (KeyNotFoundException e) {
            // A control missing on either page only abandons this one dependency. The caller's
            // loop continues.
            WizardLogger.writeLogMessage(ILogConstants.ERROR,
                new Throwable("Key not found for " + e));
            return;
        }
    }


    /**
     * Returns the launch page name. Launch page is the page that invoked the wizard.
     *
     * @return the launch page name.
     */
    public String getLaunchPageName() {
        return launchPageName;
    }

    /**
     * Sets the launch page name.Launch page is the page that invoked the wizard.
     *
     * @param launchPageName the launch page name.
     */
    public void setLaunchPageName(String launchPageName) {
        this.launchPageName = launchPageName;
    }

    /**
     * Indicates whether the launch page will be used for dependancy or not.
     *
     * @return <code>true</code> if the launch page will be used for dependency. Returns
     *     <code>false</code> otherwise.
     */
    public boolean isLaunchPageUsedForDependancy() {
        return launchPageUsedForDependancy;
    }

    /**
     * Sets the value indicating whether the launch page will be used for dependency or
     * not.
     *
     * @param launchPageUsedForDependancy the value indicating whether the launch page
     *     will be used for dependency or not.
     */
    public void setLaunchPageUsedForDependancy(
            boolean launchPageUsedForDependancy) {
        this.launchPageUsedForDependancy = launchPageUsedForDependancy;
    }
}
