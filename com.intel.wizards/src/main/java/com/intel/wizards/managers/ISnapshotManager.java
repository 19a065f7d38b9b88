/*
 * Contract for a manager bound to a data file that can write XML and report whether a snapshot
 * exists.
 */
package com.intel.wizards.managers;

import java.io.File;

public interface ISnapshotManager
{
    public void setDataFile(File workingFile);

    public void writeXml();

    public File getDataFile();

    public boolean snapshotExists();
}
