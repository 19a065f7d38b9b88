/*
 * Holds one dependency, set once in the constructor: the conditional control and page, the rule,
 * the item that must be selected, and the dependent control and page. ChildWizard joins six of
 * these strings, in getter order, into its item lookup key, and uses the stored page object to
 * find the conditional control.
 */
package com.intel.wizards.base;

public class DependentProperties {

    private String conditional_control;
    private String conditional_page;
    private String rule;
    private String item_name;
    private String depItkRef;
    private String depPageRef;
    private AbstractWizardPage condPage;

    /**
     * The page object is the fifth argument, between the item name and the dependent item key.
     */
    public DependentProperties(String conditional_control,
            String conditional_page,
            String rule,
            String item_name,
            AbstractWizardPage condPage,
            String depItkRef,
            String depPageRef) {
        this.conditional_control = conditional_control;
        this.conditional_page = conditional_page;
        this.rule = rule;
        this.item_name = item_name;
        this.condPage = condPage;
        this.depItkRef = depItkRef;
        this.depPageRef = depPageRef;
    }

    public String getConditionalControl() {
        return conditional_control;
    }

    public String getConditionalPage() {
        return conditional_page;
    }

    public String getRule() {
        return rule;
    }

    public String getItemName() {
        return item_name;
    }

    public AbstractWizardPage getAbstractWizardPage() {
        return condPage;
    }

    public String getDependentItk() {
        return depItkRef;
    }

    public String getDependentPageName() {
        return depPageRef;
    }
}
