/*
 * Applies data-driven dependency rules whenever a conditional control's selection changes. The
 * listener reads the selection and finds the dependency entries declared on the matching item or
 * items. It resolves each entry to a dependent control on the entry's page, or on this listener's
 * page when the entry names none, and then sets that control's enabled, required, allowed-item and
 * selection-count state. A single String selection applies entries one by one in declared order; a
 * String[] selection first merges the entries of all selected items and then applies them per
 * control, where a TRUE rule beats its FALSE counterpart. Each control whose rules ran is then
 * sent a validation event.
 */
package com.intel.wizards.listeners;

import com.intel.wizards.base.AbstractViewWizard;
import com.intel.wizards.base.AbstractWizardPage;
import com.intel.wizards.base.controls.AbstractControl;
import com.intel.wizards.base.controls.ControlDependencyEvent;
import com.intel.wizards.base.controls.ControlDependencyEventListener;
import com.intel.wizards.base.controls.ControlValidationEvent;
import com.intel.wizards.base.controls.IControl;
import com.intel.wizards.base.controls.IMultiItemControl;
import com.intel.wizards.base.controls.IMultiSelectionControl;
import com.intel.wizards.controls.CheckTableControl;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Item_dependency;
import com.intel.wizards.xml.Items;
import com.intel.wizards.xml.types.Item_dependencyOSRuleType;
import com.intel.wizards.xml.types.Item_dependencyRuleType;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * Class represents a listener that is associated with all controls that have data driven rules associated with them.  This
 * listener is responsible for applying the rules to the dependent controls.
 */
public class ControlDependencyListener implements ControlDependencyEventListener
{
	/**
	 * Used to look up pages by name and to reach the control manager for resets.
	 */
	private AbstractViewWizard wizard;
	/**
	 * Page searched when a dependency entry has no page_ref.
	 */
	private String condPageName;
	/**
	 * Control whose change is being handled; set at the start of each event and read by both
	 * processRules overloads.
	 */
	private AbstractControl conditionalControl = null;
	
	public ControlDependencyListener(AbstractViewWizard wizard, String condPageName)
	{
		super();
		this.wizard = wizard;
		this.condPageName = condPageName;
	}

	public void controlChangeEvent(ControlDependencyEvent event)
	{
		Object obj;
		
		conditionalControl = event.getConditionalControl();
		// The runtime type of the selection picks the path: a String or a String[] applies rules,
		// while any other value, including null, applies none.
		obj = conditionalControl.getSelection();
		// Detached while rules run, so changes the rules make to this same control do not re-enter
		// the listener.
		conditionalControl.removeControlDependencyEventListener(this);
		
		try {
			if (obj instanceof String)
				processRules((String)obj);
			else if (obj instanceof String[])
				processRules((String[])obj);
		} finally {
			// also after a rule fails, so later changes still apply the rules
			conditionalControl.addControlDependencyEventListener(this);
		}
	}

	/**
	 * Works in two passes. The first gathers the entries of every selected item plus a
	 * duplicate-free list of the controls they resolve to. The second applies, per control, every
	 * rule type aimed at it. Example: with {"A","B"}, where A declares ENABLE_FALSE on control X
	 * and B declares ENABLE_TRUE on X, X ends up enabled.
	 */
	private void processRules(String[] items)
	{
		int ii;
		ArrayList<Item_dependency> itemDependencies;
		ArrayList<AbstractControl> dependentControls = new ArrayList<AbstractControl>();
		ArrayList<Item_dependency> allDependencies = new ArrayList<Item_dependency>();
		
		// Get all the rules and dependent controls for all selected items.
		for (ii = 0; ii < items.length; ii++)
		{
			itemDependencies = getItemDependencies(conditionalControl.getControlItems(), items[ii]);
			// An item that is unknown or has no entries adds nothing.
			if (itemDependencies == null)
				continue;
			allDependencies.addAll(itemDependencies);
			getDependentControls(itemDependencies, dependentControls);
		}
		 
		for (AbstractControl control : dependentControls)
		{

			// Rule types are matched only by the entry's item type key against the control's,
			// ignoring case.
			ArrayList<Item_dependencyRuleType> rules = getRules(control.getItemTypeKey(), allDependencies);
			
			if (rules.contains(Item_dependencyRuleType.ITEMS_ALLOWED))
			{
				// For a control that does not take items, ITEMS_ALLOWED is skipped.
				if (control instanceof IMultiItemControl)
					setItemsAllowed(allDependencies, (IMultiItemControl)control);
			}
			
			// This cast is unchecked: a MIN_REQUIRED or MAX_ALLOWED rule on a control that is not
			// an IMultiSelectionControl throws ClassCastException, and the finally block in
			// controlChangeEvent still reattaches the listener.
			if (rules.contains(Item_dependencyRuleType.MIN_REQUIRED))
				setMinRequired(allDependencies, (IMultiSelectionControl)control);
			
			if (rules.contains(Item_dependencyRuleType.MAX_ALLOWED))
				setMaxAllowed(allDependencies, (IMultiSelectionControl)control);
			
			if (rules.contains(Item_dependencyRuleType.RESET))
				resetControl(allDependencies, control);
			
			// When different items give both TRUE and FALSE for the same setting, TRUE is applied;
			// this holds for each pair below.
			if (rules.contains(Item_dependencyRuleType.CTRL_DEPENDENCIES_ENABLED_FALSE) || 
				rules.contains(Item_dependencyRuleType.CTRL_DEPENDENCIES_ENABLED_TRUE))
			{
				if (rules.contains(Item_dependencyRuleType.CTRL_DEPENDENCIES_ENABLED_TRUE))
					control.setControlDependenciesRequired(true);
				else
					control.setControlDependenciesRequired(false);
			}
			if (rules.contains(Item_dependencyRuleType.ENABLE_FALSE) ||
				rules.contains(Item_dependencyRuleType.ENABLE_TRUE))
			{
				if (rules.contains(Item_dependencyRuleType.ENABLE_TRUE))
					control.setEnabled(true);
				else
					control.setEnabled(false);
			}
			if (rules.contains(Item_dependencyRuleType.REQUIRED_FALSE) ||
				rules.contains(Item_dependencyRuleType.REQUIRED_TRUE))
			{
				if (rules.contains(Item_dependencyRuleType.REQUIRED_TRUE))
					control.setRequired(true);
				else
					control.setRequired(false);
			}
			// On this path REQUIRED_TRUE_ALWAYS sets only required-when-disabled; the single-item
			// path also sets required.
			if (rules.contains(Item_dependencyRuleType.REQUIRED_TRUE_ALWAYS) ||
				rules.contains(Item_dependencyRuleType.REQUIRED_FALSE_ALWAYS))
			{
				if (rules.contains(Item_dependencyRuleType.REQUIRED_TRUE_ALWAYS))
					control.setRequiredWhenDisabled(true);
				else
					control.setRequiredWhenDisabled(false);
			}
			
			// Sent for every resolved control, whether or not any rule branch matched it.
			control.addControlValidationEvent(new ControlValidationEvent(control));		
				
		}
	}
	
	/**
	 * Only entries that resolve to this same control apply; if several match, each call overwrites
	 * the last, so the final one in list order wins.
	 */
	private void setMinRequired(ArrayList<Item_dependency> itemDependencies, IMultiSelectionControl control)
	{
		for (Item_dependency dependency : itemDependencies)
		{
			if (dependency.getRule() == Item_dependencyRuleType.MIN_REQUIRED)
			{
				if (control.equals(getDependentControl(dependency)))
					control.setMinimumRequired(dependency.getNumber_allowed());
			}
		}
	}

	/**
	 * Same matching and last-one-wins order as setMinRequired.
	 */
	private void setMaxAllowed(ArrayList<Item_dependency> itemDependencies, IMultiSelectionControl control)
	{
		for (Item_dependency dependency : itemDependencies)
		{
			if (dependency.getRule() == Item_dependencyRuleType.MAX_ALLOWED)
			{
				if (control.equals(getDependentControl(dependency)))
					control.setMaximumAllowed(dependency.getNumber_allowed());
			}
		}
	}
	
	private void setItemsAllowed(ArrayList<Item_dependency> itemDependencies, IMultiItemControl control)
	{
		for (Item_dependency dependency : itemDependencies)
		{
			if (dependency.getRule() == Item_dependencyRuleType.ITEMS_ALLOWED)
			{
				if (control.equals(getDependentControl(dependency)))
				{
					// A CheckTableControl whose entry has OS rule REQUIRED_TRUE receives the whole
					// dependency; every other case receives only the allowed item ids.
					if (dependency.getOs_Rule() != null && dependency.getOs_Rule() == Item_dependencyOSRuleType.REQUIRED_TRUE &&
						control instanceof CheckTableControl)
						((CheckTableControl)control).setItemsAllowed(dependency,null);
					else
						control.setItemsAllowed(dependency.getAllowedItemIds());
				}
			}
		}
	}

	/**
	 * Resets by selecting every item name the control manager holds for the entry's item type key.
	 */
	private void resetControl(ArrayList<Item_dependency> itemDependencies, IControl control)
	{
		for (Item_dependency dependency : itemDependencies)
		{
			if (dependency.getRule() == Item_dependencyRuleType.RESET)
			{
				if (control.equals(getDependentControl(dependency)))
					control.setSelection(wizard.getControlManager().getItemNames(dependency.getItk_ref()).toArray(new String[0]));
			}
		}
	}
	
	/**
	 * Entries are applied in declared order, so a later entry on the same control overrides an
	 * earlier one; entries whose control cannot be resolved are skipped.
	 */
	private void processRules(String item)
	{
		ArrayList<Item_dependency> itemDependencies = getItemDependencies(conditionalControl.getControlItems(),item);
		if (itemDependencies == null)
		{
			return;
		}
			
		for (Item_dependency dependency : itemDependencies)
		{
			AbstractControl control = getDependentControl(dependency);

			if (control != null)
			{
				switch (dependency.getRule().getType())
				{
				case Item_dependencyRuleType.ENABLE_TRUE_TYPE:
					control.setEnabled(true);
					break;
				case Item_dependencyRuleType.ENABLE_FALSE_TYPE:
					control.setEnabled(false);
					break;
				case Item_dependencyRuleType.REQUIRED_TRUE_TYPE:
					control.setRequired(true);
					break;
				case Item_dependencyRuleType.REQUIRED_FALSE_TYPE:
					control.setRequired(false);
					break;
				case Item_dependencyRuleType.ITEMS_ALLOWED_TYPE:
					// A control of the wrong kind is left unchanged but still gets the validation
					// event.
					if (control instanceof IMultiItemControl)
						((IMultiItemControl)control).setItemsAllowed(dependency.getAllowedItemIds());
					break;
				case Item_dependencyRuleType.MAX_ALLOWED_TYPE:
					if (control instanceof IMultiSelectionControl)
						((IMultiSelectionControl)control).setMaximumAllowed(dependency.getNumber_allowed());
					break;
				case Item_dependencyRuleType.MIN_REQUIRED_TYPE:
					if (control instanceof IMultiSelectionControl)
						((IMultiSelectionControl)control).setMinimumRequired(dependency.getNumber_allowed());
					break;
				case Item_dependencyRuleType.RESET_TYPE:
					control.setSelection(wizard.getControlManager().getItemNames(dependency.getItk_ref()).toArray(new String[0]));
					break;
				case Item_dependencyRuleType.CTRL_DEPENDENCIES_ENABLED_TRUE_TYPE:
					control.setControlDependenciesRequired(true);
					break;
				case Item_dependencyRuleType.CTRL_DEPENDENCIES_ENABLED_FALSE_TYPE:
					control.setControlDependenciesRequired(false);
					break;
				case Item_dependencyRuleType.REQUIRED_TRUE_ALWAYS_TYPE:
					control.setRequiredWhenDisabled(true);
					// Unlike REQUIRED_FALSE_ALWAYS, this also marks the control required.
					control.setRequired(true);
					break;
				case Item_dependencyRuleType.REQUIRED_FALSE_ALWAYS_TYPE:
					control.setRequiredWhenDisabled(false);
					break;
				default:
					// An unknown rule type stops processing of the remaining dependencies.
					return;
				}
				// Reached only for resolved controls with a recognised rule type.
				control.addControlValidationEvent(new ControlValidationEvent(control));
			}
		}
	}
	
	/**
	 * Returns the 'Item_dependency' objects declared on the item named 'itemName',
	 * or null if 'items' is null or no item has that name.
	 * @param items
	 * @param itemName
	 * @return 'ArrayList<Item_dependency>'
	 */
	public ArrayList<Item_dependency> getItemDependencies(Items items, String itemName)
	{
		// Callers treat a null result as "no rules".
		if(items==null)
		{
			return null;
		}
		// The first item whose name matches wins; its entries are copied into a new list that
		// callers may extend.
		for (int i = 0, j = items.getItemCount(); i < j; i++)
		{
			if (itemName.equals(items.getItem(i).getItem_name()))
				return new ArrayList<Item_dependency>(Arrays.asList(items.getItem(i).getItem_dependency()));
		}
		return null;
	}

	/**
	 * Appends into the caller's list, skipping entries that do not resolve and controls already
	 * present according to equals.
	 */
	public void getDependentControls(ArrayList<Item_dependency> deps, ArrayList<AbstractControl> dependencies)
	{
		for (Item_dependency dep : deps)
		{
			AbstractControl thisControl = getDependentControl(dep);
			if (thisControl == null)
				continue;
			
			if (!dependencies.contains(thisControl))
				dependencies.add(thisControl);
		}
	}
	
	/**
	 * Return ArrayList<Item_dependencyRuleType> for AbstractControl object whose itemTypeKey equals
	 * 'itemTypeKey' from the ArrayList<Item_dependency> objects.
	 * 
	 * @param itemTypeKey
	 * @param itemDependencies
	 * @return ArrayList<Item_dependencyRuleType>
	 */
	private ArrayList<Item_dependencyRuleType> getRules(String itemTypeKey, ArrayList<Item_dependency> itemDependencies)
	{
		ArrayList<Item_dependencyRuleType> rules = new ArrayList<Item_dependencyRuleType>();
		for (Item_dependency dep : itemDependencies)
		{
			// Duplicate rule types are kept; callers only test membership.
			if (dep.getItk_ref().equalsIgnoreCase(itemTypeKey))
				rules.add(dep.getRule());
		}
		
		return rules;
	}
	
	/**
	 * Returns null when the page or the control is missing, or when the lookup throws
	 * KeyNotFoundException, which is logged as an error.
	 */
	private AbstractControl getDependentControl(Item_dependency dependency)
	{
		String pageName = dependency.getPage_ref();
		
		// No page_ref was found, thus we should assume that this belongs to the current page
		if (pageName == null)
			pageName = condPageName;

		try
		{
			// getPage is called again on the next line, so a page found here is assumed to be an
			// AbstractWizardPage.
			if(wizard.getPage(pageName)==null)
				return null;
			
			IControl ctrl = ((AbstractWizardPage)wizard.getPage(pageName)).getControlByItemType(dependency.getItk_ref());
			if (ctrl == null) return null;
			return (AbstractControl)ctrl;
		}
		catch (KeyNotFoundException e)
		{
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
			return null;
		}
	}
}
