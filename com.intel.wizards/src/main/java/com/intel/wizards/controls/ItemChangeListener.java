package com.intel.wizards.controls;

import java.util.EventListener;

//A interface for classes that want to be notified of a item change.
public interface ItemChangeListener extends EventListener {
	// A callback for item changes
	public void itemChangeEvent(ItemChangedEvent evt);
}
