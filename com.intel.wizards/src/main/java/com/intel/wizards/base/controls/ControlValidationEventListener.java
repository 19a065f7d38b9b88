package com.intel.wizards.base.controls;

import java.util.EventListener;

/** A listener that listens to controls' validation changes. */
public interface ControlValidationEventListener extends EventListener {
    /**
     * Notifies this listener in case of a change related to the control's validation.
     *
     * @param event the event representing the change.
     */
    public void controlChangeEvent(ControlValidationEvent event);
}
