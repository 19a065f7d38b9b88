package com.intel.wizards.base.controls;

import java.util.EventListener;

/** A listener that listens to changes on controls that are dependent on other controls. */
public interface ControlDependencyEventListener extends EventListener {
    /**
     * Notifies this listener in case of a control's change.
     *
     * @param controlDependencyEvent the event representing the change.
     */
    public void controlChangeEvent(ControlDependencyEvent controlDependencyEvent);
}
