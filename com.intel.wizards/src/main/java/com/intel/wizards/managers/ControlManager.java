/*
 * Loads a controls XML file into a Controls object tree through Castor unmarshalling, then indexes
 * every Control by its item type key so that lookups by key avoid walking the tree. The
 * constructor must run the read before the index build. If the read fails, the error is only
 * logged, controls stays null and the map stays empty. Item, item-name and dependency lookups read
 * from the mapped Control, while page lookup walks the unmarshalled tree because pages belong to
 * the enclosing group.
 */
package com.intel.wizards.managers;

import com.intel.wizards.dom.KeyParsingException;
import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Controls;
import com.intel.wizards.xml.Item_dependency;
import com.intel.wizards.xml.Items;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

public class ControlManager implements IControlManager
{

	/**
	 * Various Controls are stored in HashMap. And This collection needed to be
	 * accessed by the String 'key', which is the item type key.
	 */
	protected HashMap<String, Control> controlMap;

	/**
	 * Root of the unmarshalled tree; stays null when the file cannot be opened, read or parsed,
	 * and createDataStructure returns early in that case.
	 */
	protected Controls  controls;
	private   File      workingFile;

	/**
	 * Order matters: the file must be set before reading, and the map must exist before
	 * createDataStructure fills it from the controls just read.
	 */
	public ControlManager(File file)
	{
		this.workingFile = file;
		controlMap = new HashMap<String, Control>();
		this.readControlsXmlFile();
		this.createDataStructure();
	}

	private void readControlsXmlFile()
	{
		try
		{
			Reader reader = new FileReader(workingFile);
			try
			{
				// Castor builds the whole object graph in one call; schema violations raise
				// ValidationException and malformed XML raises MarshalException.
				controls = (Controls) Unmarshaller.unmarshal(Controls.class, reader);
			}
			finally
			{
				// Runs whether unmarshalling succeeds or throws; an IOException from close falls
				// through to the last catch below.
				reader.close();
			}
		}
		catch (FileNotFoundException e)
		{
			// Every failure is only logged, so construction still completes and callers receive a
			// manager with no controls.
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
		catch (ValidationException e)
		{
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
		catch (MarshalException e)
		{
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
		catch (IOException e)
		{
			WizardLogger.writeLogMessage(ILogConstants.ERROR, e);
		}
	}

	/**
	 * An unknown key is reported through KeyParsingException here, whereas the other lookups below
	 * assume the key is present.
	 */
	public Control getControlObject(String itemTypeKey) throws KeyParsingException
	{
		if (controlMap.containsKey(itemTypeKey))
			return controlMap.get(itemTypeKey);
		else
			throw new KeyParsingException(itemTypeKey+"  Key not found in ControlManager!!");
	}

	/**
	 * Returns the page keys of the first group that holds a control with this exact key, in
	 * document order, or null when no control matches; e.g. a group with controls A and B and
	 * pages P1 and P2 gives {P1, P2} for "B".
	 */
	public String[] getControlPages(String itemTypeKey)
	{
		Vector<String> strVector = new Vector<String>();
		int ctrlsItemCount = controls.getControlsItemCount();
		for(int i=0;i<ctrlsItemCount;i++)
		{
			int controlCount = controls.getControlsItem(i).getControlCount();
			for(int m=0;m<controlCount;m++)
			{
				if(itemTypeKey.equals(controls.getControlsItem(i).getControl(m).getItem_type_key()))
				{
					int pages = controls.getControlsItem(i).getPageCount();
					for(int j=0; j<pages;j++)
					{
						strVector.add(controls.getControlsItem(i).getPage(j).getPage_key());
					}
					// Returning at the first match means any later group with the same key is
					// never reached.
					return strVector.toArray(new String[strVector.size()]);
				}
			}
		}
		return null;
	}

	/**
	 * Flattens all groups into one map; if two controls share a key, put keeps whichever was read
	 * last.
	 */
	private void createDataStructure()
	{
		String item_type_key;
		Control control;

		if (null == controls)
			return;

		int ctrlsItemCount = controls.getControlsItemCount();
		for (int ctrlsItem=0; ctrlsItem<ctrlsItemCount; ctrlsItem++)
		{
			int ctrlCount = controls.getControlsItem(ctrlsItem).getControlCount();
			for (int ctrl=0; ctrl<ctrlCount; ctrl++)
			{
				control = controls.getControlsItem(ctrlsItem).getControl(ctrl);
				item_type_key = control.getItem_type_key();
				controlMap.put(item_type_key, control);
			}
		}
	}

	/**
	 * True when at least one item of the control has one or more dependencies; the key must be in
	 * the map, since a missing key leaves control null before getItems is called.
	 */
	public boolean isDependencyExists(String item_type_key)
	{
		Control control = controlMap.get(item_type_key);
		int itemCount = 0;
		Items items = control.getItems();
		if(items==null)
			return false;
		else
			itemCount = items.getItemCount();

		if(0==itemCount)
			return false;

		for (int i = 0; i < itemCount; i++)
		{
			if (items.getItem(i).getItem_dependencyCount() > 0)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Gathers the dependencies of every item whose name equals itemName, appending in document
	 * order, so repeated names add up and no match gives an empty array; the key must be known and
	 * the control must have an items element.
	 */
	public Item_dependency[] getDependentControls(String itemTypeKey, String itemName)
	{
		Vector<Item_dependency> dependencyVector = new Vector<Item_dependency>();
		Control control = controlMap.get(itemTypeKey);
		Items items = control.getItems();

		int itemCount = items.getItemCount();

		for (int j = 0; j < itemCount; j++)
		{
			if (itemName.equals(items.getItem(j).getItem_name()))
			{
				int item_dependencyCount = items.getItem(j).getItem_dependencyCount();

				for(int k=0; k<item_dependencyCount; k++){
					dependencyVector.addElement(items.getItem(j).getItem_dependency(k));
				}
			}
		}

		return dependencyVector.toArray(new Item_dependency[dependencyVector.size()]);
	}

	/**
	 * Item names in document order, or an empty vector when the control has no items element; the
	 * key must be in the map.
	 */
	public Vector<String> getItemNames(String itemTypeKey)
	{
		Control control = controlMap.get(itemTypeKey);
		Vector<String> strVector = new Vector<String>();

		Items items = control.getItems();

		if(items==null)
				return strVector;

		int itemCount = items.getItemCount();

		for (int index = 0; index < itemCount; index++)
		{
			strVector.add(items.getItem(index).getItem_name());
		}

		return strVector;
	}

	/**
	 * Returns null when the control has no items element; the key must be in the map.
	 */
	public Items getItemsObject(String itemTypeKey)
	{
		Control control = controlMap.get(itemTypeKey);

		return control.getItems();
	}
}
