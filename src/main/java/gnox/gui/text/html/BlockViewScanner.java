package gnox.gui.text.html;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.ImageView;
import javax.swing.text.html.InlineView;

/** Size, position and sub view scanner of a more or less used BlockView.
 */
public class BlockViewScanner extends Observable{

  private Vector<BlockViewElement> elements = new Vector<BlockViewElement>();
  private Rectangle bounds = new Rectangle(0,0,0,0);
  private BlockView view = null;


  /** Scan sub views of a blockview recursively.
   */
  public void scan(BlockView view){
    this.view = view;
    elements.removeAllElements();
    recursivScan(view,new Rectangle(0,0,0,0));
    updateBounds();
    setChanged();
    notifyObservers();
  }

  /**
   * Bounds always start at the origin, so width and height become the largest right and bottom
   * edges of any element. With no elements they stay 0.
   */
  private void updateBounds(){
    Iterator<BlockViewElement> itr=elements.iterator();
    bounds = new Rectangle(0,0,0,0);
    while(itr.hasNext()){
      Rectangle r=itr.next().getBounds();
      if(r.x>bounds.width){
        bounds.width=r.x;
      }
      if(r.y>bounds.height){
        bounds.height=r.y;
      }
      if(r.x+r.width>bounds.width){
        bounds.width=r.x+r.width;
      }
      if(r.y+r.height>bounds.height){
        bounds.height=r.y+r.height;
      }
    }
  }

  /**
   * Each child allocation is computed inside its parent's allocation, so leaf rectangles end up in
   * the coordinates of the scanned root. Children without an allocation are skipped. Leaves that
   * are not page breaks, inline views or image views are dropped.
   */
  private void recursivScan(View view, Rectangle bounds){
    for(int i=0;i<view.getViewCount();i++){
      Shape shape=view.getChildAllocation(i,bounds);
      if(shape==null){continue;}
      Rectangle r=shape.getBounds();
      View v=view.getView(i);
      if(v.getViewCount()==0){
        BlockViewElement elm=new BlockViewElement();
        elm.setBounds(new Rectangle(r.x,r.y,r.width,r.height));
        elm.setStartOffset(v.getStartOffset());
        elm.setEndOffset(v.getEndOffset());
        // The page break test comes first, so such a view gets type 3 even if it would also match
        // a later test.
        if(v instanceof GnxPageBrView){
          elm.setType(3);
          elements.add(elm);
        }else if(v instanceof InlineView){
          elm.setType(1);
          elements.add(elm);
        }else if(v instanceof ImageView){
          elm.setType(2);
          elements.add(elm);
        }

      }else{
        recursivScan(v,r);
      }

    }
  }

  public Vector<BlockViewElement> getElements(){
    return elements;
  }

  /** Find a y at or above the given y that lies outside used space.
   *  If none is found within maxSpan, the given y is returned.
   */
  public int findNextFreeYBefore(int y,int maxSpan){
    int resY = y;
    Rectangle rect = getUsedRangeAtY(resY);
    int i=0;
    // Each step jumps to the top of the used range that covers resY. The walk stops at a free y,
    // after 100 steps, or once maxSpan is used up, and in that last case the original y is
    // returned. Example: y=500, maxSpan=100, with 480..520 in use, gives 480, because a top edge
    // counts as free.
    while(rect!=null && i<100 && resY>y-maxSpan){
      resY = rect.y;
      rect = getUsedRangeAtY(resY);
      i++;
    }
    if(resY<=y-maxSpan){return y;}
    return resY;
  }

 /**
  * Find used space at a given y.
  * @return a Rectangle with x and width 0 for which return.y < y < return.y + return.height.
  * If no space is used <code>null</code> is returned.
  */
  public Rectangle getUsedRangeAtY(int y){
    int minY = -1, maxY = -1;
    Iterator<BlockViewElement> itr = elements.iterator();
    while(itr.hasNext()){
      Rectangle r = itr.next().getBounds();
      // The comparisons are strict, so a y lying exactly on an element's top or bottom edge is not
      // inside it.
      if(y>r.y && y<r.y+r.height){ //Element is in [y..range] find minimum & maximum in vertical
        if(minY>=0){
          if(r.y<minY){minY=r.y;}
        } else {minY = r.y;}
        if(maxY>=0){
          if(r.y+r.height>maxY){maxY=r.y+r.height;}
        } else {maxY = r.y+r.height;}
      }
    }
    // -1 marks "no element found", which is why an empty or non-matching scan returns null.
    if(minY<0 || maxY<0 || y<=minY || y>=maxY) {return null;}
    return new Rectangle(0,minY,0,maxY-minY);

  }

  public Rectangle getBounds(){
    return bounds;
  }

  public BlockView getView(){
    return view;
  }
}
