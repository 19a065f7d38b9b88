package com.intel.wizards.base.controls;

import com.intel.wizards.base.Status;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Item;
import com.intel.wizards.xml.Items;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * An abstract class that other control classes can extend.
 *
 */
public abstract class AbstractControl extends Composite implements IControl {

    /** Object of the control to display. */
    protected Control controlView;
    /** A list of <code>ControlValidationEventListener</code> objects. */
    protected Vector<ControlValidationEventListener> controlValidationEventListeners;
    /** A list of <code>ControlDependencyEventListener</code> objects. */
    protected Vector<ControlDependencyEventListener> controlDependencyEventListeners;

    /**
     * Required and validated start from the control's validation element. The dependency flag
     * changes only through its setter.
     */
    private boolean controlRequired;
    private boolean controlValidated;
    private boolean controlDependencies;
    
    /** Value indicating whether the dependency should be used or not. */
    private boolean useControlDependency = true;
    /** If true, the control will require fulfillment even when it is disabled. */
    private boolean requireWhenDisabled = false;
    
    /**
     * Index of the item that createItemFromControlView copies as the default.
     */
    protected final int DEFAULT_SELECTION = 0;
    

    /**
     * Constructs the control as a child of <code>parent</code> and creates its
     * contents.
     *
     * @param controlView data of the control to display.
     * @param parent parent composite of this object.
     */
    public AbstractControl(Control controlView, Composite parent) {
        // The listener vectors must exist before createControl, because subclass hooks may
        // register listeners. Subclass field initializers run only after this constructor returns.
        super(parent, SWT.NONE);
        this.controlView = controlView;
        controlValidationEventListeners = new Vector<ControlValidationEventListener>();
        controlDependencyEventListeners = new Vector<ControlDependencyEventListener>();
        createControl(parent);

        addControlValidationEventListener();
        addControlDependencyEventListener();

        // parseBoolean gives true only for "true" in any case. Null or any other text means not
        // required.
        controlRequired = false;

        if (controlView.getValidation() != null) {
        	controlValidated = controlView.getValidation().isValid();
        	controlRequired = Boolean.parseBoolean(
        	        controlView.getValidation().getRequired());
        } else {
        	controlRequired = false;
        	controlValidated = false;
        }
    }

    /**
     * Creates the controls.
     *
     * @param parent parent composite.
     */
    public void createControl(Composite parent) {
        createControls(parent);
    }

    public void addControlDependencyEventListener(
            ControlDependencyEventListener listener) {
        controlDependencyEventListeners.addElement(listener);
    }

    public void removeControlDependencyEventListener(
            ControlDependencyEventListener listener) {
        controlDependencyEventListeners.removeElement(listener);
    }

    public void addControlValidationEventListener(
            ControlValidationEventListener listener) {
        controlValidationEventListeners.addElement(listener);
    }

    public void removeControlValidationEventListener(
            ControlValidationEventListener listener) {
        controlValidationEventListeners.removeElement(listener);
    }

    /**
     * Validates the control.
     *
     * @return <code>STATUS_OK</code> always.
     */
    public Status validateControl() {
        // The default always passes; subclasses override it to report errors.
        return Status.STATUS_OK;
    }


    /**
     * Sets the control enabled or disabled.
     *
     * @param isControlEnabled <code>true</code> enables the control.
     *     <code>false</code> disables the control otherwise.
     */
    @Override
    public void setEnabled(boolean isControlEnabled) {
        // The widget state changes first, then the inner controls. Dependents are notified only on
        // enable, while validation listeners are notified in both cases.
        super.setEnabled(isControlEnabled);
        checkParentEnabled(isControlEnabled);

        if (isControlEnabled) {
            addControlDependencyEvent(new ControlDependencyEvent(this));
        }

        addControlValidationEvent(new ControlValidationEvent(this));
    }

    /**
     * A disabled parent keeps the inner controls disabled even when this control is enabled.
     */
    private void checkParentEnabled(boolean isControlEnabled) {
        Composite parentComposite = getParent();
        if (parentComposite.isEnabled()) {
            setControlEnabled(isControlEnabled);
        } else {
            setControlEnabled(false);
        }
    }

    protected abstract void setControlEnabled(boolean isControlEnabled);

    public abstract void createControls(Composite parent);


    public String getItemTypeKey() {
        return controlView.getItem_type_key();
    }


    public abstract void addControlValidationEventListener();

    public void addControlValidationEvent(ControlValidationEvent e) {

        for (int i = 0; i < controlValidationEventListeners.size(); i++) {
            ControlValidationEventListener cvel =
                    controlValidationEventListeners.elementAt(i);
            cvel.controlChangeEvent(e);
        }
    }

    public abstract void addControlDependencyEventListener();

    public void addControlDependencyEvent(ControlDependencyEvent e) {
        // Dependents are notified only when dependency use is on and the control is enabled or
        // required when disabled.
        if ((this.isEnabled() && useControlDependency)
                || (this.isRequiredWhenDisabled() && useControlDependency)) {
            for (int i = 0; i < controlDependencyEventListeners.size(); i++) {
                ControlDependencyEventListener cdel =
                        controlDependencyEventListeners.elementAt(i);
                cdel.controlChangeEvent(e);
            }
        }
    }
    
    /**
     * Indicates whether the control has been validated.
     *
     * @return <code>true</code> if the control is validated. <code>false</code> otherwise.
     */
    public boolean isControlValidated() {
        return controlValidated;
    }

    public void setControlValidated(boolean controlValidated) {
        this.controlValidated = controlValidated;
    }

    public boolean controlHasDependantControls() {
        return controlDependencies;
    }

    public void setControlHasDependantControls(boolean controlDependencies) {
        this.controlDependencies = controlDependencies;
    }

    public int getDataType() {
        return controlView.getData_type().getType();
    }

    public void setRequired(boolean controlRequired) {
        this.controlRequired = controlRequired;
        // Becoming required notifies dependents; becoming optional does not.
        if (this.controlRequired) {
            addControlDependencyEvent(new ControlDependencyEvent(this));
        }
    }

    public boolean getRequired() {
        return this.controlRequired;
    }


    /**
     * Sets whether this control should use control dependency relation or not.
     *
     * @param useControlDependency <code>true</code> specifies that this control should
     *     use control dependency. Otherwise, this control should not use control
     *     dependency.
     */
    public void setControlDependenciesRequired(boolean useControlDependency) {
        this.useControlDependency = useControlDependency;
        // Turning dependency use back on re-sends the current state to dependents.
        if(useControlDependency) {
            addControlDependencyEvent(new ControlDependencyEvent(this));
        }
    }
    
    /**
     * Returns whether this control uses control dependency relation or not.
     *
     * @return <code>true</code> if this control uses control dependency. <code>false</code> otherwise.
     */
    public boolean getControlDependenciesRequired() {
        return this.useControlDependency;
    }

    protected Item createItemFromControlView(Control control) {
        Item item = new Item();
        // Copies the name, value and id of the item at DEFAULT_SELECTION into a new Item.
        item.setItem_name(control.getItems().getItem(DEFAULT_SELECTION).getItem_name());
        item.setItem_value(control.getItems().getItem(DEFAULT_SELECTION).getItem_value());
        item.setItem_id(control.getItems().getItem(DEFAULT_SELECTION).getItem_id());
        return item;
    }

    public Items getControlItems() {
        return this.controlView.getItems();
    }

    /**
     * Indicates whether the control will require fulfillment even when it is disabled.
     *
     * @return <code>true</code> if the control will require fulfillment even when it is
     *     disabled. <code>false</code> otherwise.
     */
    public boolean isRequiredWhenDisabled() {
        return requireWhenDisabled;
    }

    /**
     * Sets whether the control will require fulfillment even when it is disabled or not.
     *
     * @param requireWhenDisabled <code>true</code> if the control will require
     *     fulfillment even when it is disabled. <code>false</code> otherwise.
     */
    public void setRequiredWhenDisabled(boolean requireWhenDisabled) {
        // The flag changes first, so the dependency event of setRequired reaches the dependents
        // of a disabled control that is set to true.
        this.requireWhenDisabled = requireWhenDisabled;
        setRequired(requireWhenDisabled);
    }

}
