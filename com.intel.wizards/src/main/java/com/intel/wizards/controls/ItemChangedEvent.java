/*
 * Carries either an SWT event or a plain source object to item-change listeners as an
 * ItemChangedEvent.
 */
package com.intel.wizards.controls;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Event;

public class ItemChangedEvent extends TypedEvent {

	private static final long serialVersionUID = 8184241281316496887L;

	public ItemChangedEvent(Object source) {
		super(source);
	}

	public ItemChangedEvent(Event e) {
		super(e);
	}

}
