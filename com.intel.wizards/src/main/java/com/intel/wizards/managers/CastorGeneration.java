package com.intel.wizards.managers;

import java.io.IOException;

import org.exolab.castor.builder.SourceGenerator;

/**
 * Builds Castor binding classes for the controls schema into the com.intel.wizards.xml package.
 */
public class CastorGeneration
{

	public static void main(String[] args)
	{
		CastorGeneration app = new CastorGeneration();
		app.generateSource();
	}

	public void generateSource()
	{
		SourceGenerator sg = new SourceGenerator();
		// Only IOException (a missing schema among them) is caught here, so the success message prints only when
		// generation returns normally.
		try
		{
			// Puts marshal, unmarshal and validate methods into each produced class.
			sg.setCreateMarshalMethods(true);
			// Also produces a descriptor class for each bound class, which maps its fields to XML
			// names and validators.
			sg.setDescriptorCreation(true);
			sg.setDestDir("C:\\temp\\");
			sg.generateSource("C:\\eclipse\\workspace\\workspaceIEGD_3.1.2\\com.intel.wizards\\schema\\controls.xsd",
					"com.intel.wizards.xml");
			System.out.println("Generation - Successful!!");
		} catch
		(IOException e)
		{
			e.printStackTrace();
		}
	}
}
