package com.intel.navigator.actions;

import com.intel.navigator.base.INavigationView;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class DeleteAction extends Action {
  private final IWorkbenchWindow window;
  private String navigationViewID;

  public DeleteAction(String text, IWorkbenchWindow window, String navID) {
    super(text);
    this.window = window;
    navigationViewID = navID;
    // The id is used to refer to the action in a menu or toolbar
    setId(ICommandIds.CMD_DELETE);
    // Binding the action to the command id lets key bindings declared for that command trigger
    // this action.
    setActionDefinitionId(ICommandIds.CMD_DELETE);
  }

  /**
   * The view is looked up by its id in the active page on every run, so it must be open there and
   * must implement INavigationView.
   */
  public void run() {
    INavigationView view = (INavigationView)window.getWorkbench().getActiveWorkbenchWindow().
        getActivePage().findView(navigationViewID);
    view.removeSelected(); // Removes the selected object from the view
    view.refresh(); // Tells the view to refresh itself
  }
}
