/*
 * Command-line check that each allowed item inside an item dependency names an item that really
 * exists. main unmarshals the file given as the first argument into a static Controls field, which
 * the other static methods read, so the check can only run after that field is set. For each
 * allowed item it resolves the dependency's referenced item type key to a Control and looks for an
 * item id equal to it, ignoring case. Each mismatch is printed together with the ids that do
 * exist; read failures are only logged.
 */
package com.intel.wizards.managers;

import com.intel.wizards.logger.ILogConstants;
import com.intel.wizards.logger.WizardLogger;
import com.intel.wizards.xml.Allowed_item;
import com.intel.wizards.xml.Control;
import com.intel.wizards.xml.Controls;
import com.intel.wizards.xml.ControlsItem;
import com.intel.wizards.xml.Item_dependency;
import com.intel.wizards.xml.Items;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

public class ControlsXMLChecker
{
	/**
	 * Shared by all the static methods; set once by main before checkAllowedItemIds runs.
	 */
	private static Controls 	controls;

	public static void main(String[] args)
	{
		// The file path must be given as the first argument.
		File file = new File(args[0]);
		if (file != null && file.exists())
		{
			try
			{
				Reader reader = new FileReader(file);
				try
				{
					controls = (Controls)Unmarshaller.unmarshal(Controls.class, reader);
				}
				finally
				{
					reader.close();
				}
				// Runs only when the file was read. A failed read is only logged.
				ControlsXMLChecker.checkAllowedItemIds();
			}
			catch (FileNotFoundException e)
			{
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
		else
		{
			System.out.println("File doesn't exist: "+file.getAbsolutePath());
		}
	}

	/**
	 * Walks groups, then controls, then items, then dependencies, then allowed items, skipping
	 * controls with no items element; e.g. allowed id "a" with reference key "X", where control X
	 * has items "A" and "B", passes, but "c" prints an error followed by A and B.
	 */
	private static void checkAllowedItemIds()
	{
		System.out.println("Checking for allowed item ids that don't exist");
		for(int ctrlItemCnt =0;ctrlItemCnt < controls.getControlsItemCount(); ctrlItemCnt++)
		{
			ControlsItem item = controls.getControlsItem(ctrlItemCnt);
			for(int m = 0; m<item.getControlCount(); m++)
			{
				if(item.getControl(m).getItems()!=null)
				{
					Items items = item.getControl(m).getItems();
					for(int i=0;i<items.getItemCount();i++)
					{
						for(int j=0;j<items.getItem(i).getItem_dependencyCount();j++)
						{
							Item_dependency dep = items.getItem(i).getItem_dependency(j);
							for(int k=0;k<dep.getAllowed_itemCount();k++)
							{
								Allowed_item allowed = dep.getAllowed_item(k);
								// The reference key is looked up again for each allowed item, so
								// an unknown key prints its message here and again in
								// printAllowedItems.
								if(!doesAllowedItemIdExist(allowed.getAllowed_item_id(), dep.getItk_ref()))
								{
									System.out.println("Control: "+item.getControl(m).getItem_type_key()+" for Item "+
											items.getItem(i).getItem_id()+" has incorrect allowed_item_id: "+allowed.getAllowed_item_id());

									System.out.println("Allowed ids include: ");
									printAllowedItems(dep.getItk_ref());
								}
							}
						}
					}
				}
			}
		}
		System.out.println("Finished Checking for allowed item ids that don't exist");
	}

	/**
	 * Returns the first control, across all groups, whose key matches ignoring case, or null when
	 * none does.
	 */
	private static Control getControlByITK(String itk)
	{
		for(int ctrlItemCnt =0;ctrlItemCnt < controls.getControlsItemCount(); ctrlItemCnt++)
		{
			ControlsItem item = controls.getControlsItem(ctrlItemCnt);
			for(int i=0; i<item.getControlCount(); i++)
			{
				if (item.getControl(i).getItem_type_key().equalsIgnoreCase(itk))
				{
					return item.getControl(i);
				}
			}
		}

		return null;
	}

	/**
	 * Lists every item id of the referenced control, so that control must have an items element.
	 */
	private static void printAllowedItems(String itk)
	{
		Control ctrl = ControlsXMLChecker.getControlByITK(itk);
		if (ctrl != null)
		{
			for (int i=0;i<ctrl.getItems().getItemCount(); i++)
			{
				System.out.println(ctrl.getItems().getItem(i).getItem_id());
			}
		}
		else
			System.out.println("The item reference key does not exist: "+itk);
	}

	/**
	 * Returns false both when the reference key is unknown and when no item id matches; the id
	 * comparison ignores case.
	 */
	private static boolean doesAllowedItemIdExist(String itemId, String itk)
	{
		Control ctrl = getControlByITK(itk);
		if (ctrl != null)
		{
			for (int i=0;i<ctrl.getItems().getItemCount(); i++)
			{
				if (ctrl.getItems().getItem(i).getItem_id().
						equalsIgnoreCase(itemId))
				{
					return true;
				}
			}
		}
		else
			System.out.println("The item reference key does not exist: "+itk);

		return false;
	}
}
