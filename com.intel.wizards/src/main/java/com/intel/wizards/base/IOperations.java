/*
 * Operation codes as implicitly static final constants: copy 0, edit 1, new 2.
 */
package com.intel.wizards.base;

public interface IOperations {

	public int COPY_OPERATION = 0;

	public int EDIT_OPERATION = 1;

	public int NEW_OPERATION = 2;
}
