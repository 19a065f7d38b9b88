/*
 * Supplies tree labels and icons for the navigator. Text comes from toString, and TreeParent nodes
 * get the workbench folder icon. Other tree objects get the icon of the operating-system program
 * registered for their extension, falling back to the shared file icon. Program icons are built on
 * first use and kept in a per-extension map, which dispose releases.
 */
package com.intel.navigator.base;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class NavLabelProvider extends LabelProvider {
  private HashMap<String, Image> imageMap;

  public String getText(Object obj) {
    return obj.toString();
  }

  public Image getImage(Object obj) {
    String imageKey = ISharedImages.IMG_OBJ_FILE;
    Image image = PlatformUI.getWorkbench().getSharedImages()
        .getImage(imageKey);

    if (obj instanceof TreeObject) {
      if (obj instanceof TreeParent) {
        imageKey = ISharedImages.IMG_OBJ_FOLDER;
        image = PlatformUI.getWorkbench().getSharedImages().getImage(imageKey);
      } else {
        TreeObject treeIt = (TreeObject)obj;
        String name = treeIt.getName();
        // The extension keeps its dot, so "report.txt" gives ".txt", and a name with no dot keeps
        // the file icon.
        int nDot = name.lastIndexOf('.');
        // Use the icon of the program associated with the file extension, if any
        Image imageIcon = null;
        if (nDot >= 0) {
          imageIcon = getExternalProgramImage(name.substring(nDot));
          if (imageIcon != null) {
            image = imageIcon;
          }
        }
      }
    }

    return image;
  }

  /**
   * Looks for the OS program associated with the extension and returns the
   * Image associated to it, caching it per extension.
   */
  private Image getExternalProgramImage(String ext) {
    if (imageMap == null) {
      imageMap = new HashMap<String, Image>();
    }
    // Only images that were found are cached, so an extension with no program or icon is looked up
    // again on every call.
    if (imageMap.containsKey(ext)) {
      return imageMap.get(ext);
    }
    Program pgm = Program.findProgram(ext);
    if (pgm != null) {
      ImageData imgD = pgm.getImageData();
      if (imgD != null) {
        // Images created here are owned by this provider and freed in dispose, while shared
        // workbench images are never put in the map.
        Image img = new Image(null, imgD);
        imageMap.put(ext, img);
        return img;
      }
    }
    return null;
  }
/**
 * Remove all SWT resource when we destroy the NavLabelProvider
 */
  public void dispose() {
    if (imageMap != null) {
      Iterator<Entry<String,Image>> it = imageMap.entrySet().iterator();
      while (it.hasNext()) {
        Entry<String,Image> entry = it.next();
        Image img = entry.getValue();
        img.dispose();
      }
    }
  }
}
