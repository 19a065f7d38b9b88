/*
 * Command id strings that actions use as both id and definition id.
 */
package com.intel.navigator.actions;

public interface ICommandIds {
  String CMD_DELETE = "com.intel.wizards.core.delete";
  String CMD_COPY = "com.intel.wizards.core.copy";
}
