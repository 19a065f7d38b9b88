package com.intel.wizards.base.controls;

import java.util.EventObject;

/**
 * An event in case of a control's validation.
 *
 */
public class ControlValidationEvent extends EventObject {

    private static final long serialVersionUID = 3257850995437811766L;

    /**
     * Constructs a control validation event.
     *
     * @param source the source of the event.
     */
    public ControlValidationEvent(Object source) {
        // Any object may be the source; AbstractControl passes itself.
        super(source);
    }
}
