package gnox.gui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

/** Some usefull methods for windows and components.
 */
public abstract class GuiToolkit {

  /** Center a window on the screen.
   */
  public static void centerFrame(Window window){
    window.setLocationRelativeTo(null);
  }

  /** @return the nearest Frame among the component's ancestors, or null.
   */
  public static Frame findGrandParentFrame(Component component){
    return (Frame)SwingUtilities.getAncestorOfClass(Frame.class,component);
  }

  /** @return the nearest Dialog among the component's ancestors, or null.
   */
  public static Dialog findGrandParentDialog(Component component){
    return (Dialog)SwingUtilities.getAncestorOfClass(Dialog.class,component);
  }
}
