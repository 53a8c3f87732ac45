package gnox.gui.text.html;

import java.awt.Rectangle;

/** A leaf view found by a BlockViewScanner: its bounds, type and document range.
 *
 *  Types: 1 inline view, 2 image view, 3 page break.
 */
public class BlockViewElement {

  private Rectangle bounds = null;
  private int type = 0;
  private int startOffset = 0;
  private int endOffset = 0;

  public Rectangle getBounds(){
    return bounds;
  }

  public void setBounds(Rectangle bounds){
    this.bounds=bounds;
  }

  public int getType(){
    return type;
  }

  public void setType(int type){
    this.type=type;
  }

  public void setStartOffset(int startOffset){
    this.startOffset=startOffset;
  }

  public void setEndOffset(int endOffset){
    this.endOffset=endOffset;
  }
}
