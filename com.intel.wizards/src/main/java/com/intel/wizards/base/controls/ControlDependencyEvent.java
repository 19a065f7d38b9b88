package com.intel.wizards.base.controls;

import java.util.EventObject;

/**
 * An event in case of a dependent control's change.
 *
 */
public class ControlDependencyEvent extends EventObject {

    /**
     * EventObject is Serializable, so a fixed version id is declared.
     */
    private static final long serialVersionUID = 3761128245189490745L;

    /** The conditional control, which is the source of the event. */
    private AbstractControl conditionalControl;

    /**
     * Constructs the event from the conditional control's perspective. In other words,
     * the object source of the event to construct is the conditional control.
     *
     * @param conditionalControl the conditional control.
     */
    public ControlDependencyEvent(AbstractControl conditionalControl) {
        super(conditionalControl);
        // Kept as a typed reference so listeners get an AbstractControl without casting
        // getSource().
        this.conditionalControl = conditionalControl;
    }

    /**
     * Returns the conditional control.
     *
     * @return the source of the event i.e. the conditional control.
     */
    public AbstractControl getConditionalControl() {
        return this.conditionalControl;
    }
}
