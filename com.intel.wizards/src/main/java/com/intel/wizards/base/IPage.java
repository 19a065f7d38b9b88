/*
 * The contract a wizard page meets: it builds its SWT widgets inside a given parent, exposes its
 * shared managers, and finds a control by item type key, throwing KeyNotFoundException when no
 * control matches.
 */
package com.intel.wizards.base;

import com.intel.wizards.base.controls.IControl;
import com.intel.wizards.dom.KeyNotFoundException;
import com.intel.wizards.dom.KeyParsingException;
import com.intel.wizards.managers.IControlManager;
import com.intel.wizards.managers.ISnapshotManager;

import org.eclipse.swt.widgets.Composite;

public interface IPage {
    public String getName();

    public IControlManager getControlManager();

    public ISnapshotManager getSnapshotManager();

    public IControl getControlByItemType(String itemTypeKey) throws KeyNotFoundException;

    public void updateMessage(Status status);

    public Composite createControls(Composite parent) throws KeyParsingException;
}
