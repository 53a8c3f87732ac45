package gnox.gui;

import gnox.gui.text.html.BlockViewElement;
import gnox.gui.text.html.BlockViewScanner;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

/** Some usefull methods for GnoXLibre HTML elements.
 *
 */
public abstract class GnxTagsToolkit {

  /** Find page return elements in a blockview scanner.
   *
   * @return Vector of rectangles covering the vertical range of each page return element.
   */
  public static Vector<Rectangle> findPageReturnsInBlockView(BlockViewScanner scanner){
    Vector<Rectangle> res = new Vector<Rectangle>();
    Iterator<BlockViewElement> itr = scanner.getElements().iterator();
    while(itr.hasNext()){
      BlockViewElement elm = itr.next();
      // Type 3 is the type BlockViewScanner gives to GnxPageBrView leaves. Only the vertical range
      // matters, so x and width stay 0.
      if(elm.getType()==3){
        res.addElement(new Rectangle(0,elm.getBounds().y,0,elm.getBounds().height));
      }
    }

    return res;
  }

}
