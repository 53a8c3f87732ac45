/*
 * Builds a Swing view tree for an HTMLDocument through the view factory, hangs it under a RootView
 * and lays it out at a fixed width so it can be painted into any Graphics, such as a printer page.
 * A BlockViewScanner records the laid-out size and leaf positions after each width change, and
 * getBounds reports its result. Rescanning notifies the scanner's observers, so anyone watching
 * the scanner learns of each new layout.
 */
package gnox.gui.text.html;

import gnox.gui.RootView;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.HTMLDocument;

/** HTML document renderer.
 *
 * Normally for printing. render to Graphics
 */
public class HTMLRenderer {

  private HTMLDocument htmlDoc = null;
  private SyncImgLoadingGnxHTMLFactory viewFactory = new SyncImgLoadingGnxHTMLFactory();
  private BlockView view = null;
  private int width = 0;
  private BlockViewScanner scanner = new BlockViewScanner();
  private boolean imagesReady = false;

  private Canvas componentForMediaTracker = new Canvas();


  public HTMLRenderer(HTMLDocument doc,int width){
    htmlDoc = doc;
    // The cast assumes the factory returns a BlockView for the root element.
    view =(BlockView) viewFactory.create(htmlDoc.getDefaultRootElement());
    this.width = width;
    RootView rv = new RootView(viewFactory);
    view.setParent(rv);
    // Height 0 fixes only the width; the height follows from laying out the content.
    view.setSize(width,0f);
    // Scanning here makes getBounds valid before the first paint.
    updateScanner();
  }

  public void paint(Graphics g){
    if(view==null){return;}
    view.setSize(width,0f);
    Rectangle bounds = getBounds();


    // The whole document is painted at the origin with the scanned height; callers clip and
    // translate to pick a page.
    view.paint(g,new Rectangle(0,0,width,bounds.height));
    g.setColor(Color.GREEN);
  }


  public int getWidth(){
    return width;
  }

  public void setWidth(int width){
    this.width=width;
    view.setSize(width,0f);
    // Rescanning after the resize notifies scanner observers of the new layout.
    updateScanner();
  }
  public View getView(){
    return view;
  }

  /** Dimensions of view.
   */
  public Rectangle getBounds(){
    return scanner.getBounds();
  }

  public void updateScanner(){
    getScanner().scan(view);
  }

  public BlockViewScanner getScanner(){
    return scanner;
  }

  public void setScanner(BlockViewScanner scanner){
    // The new scanner is not rescanned here, so its bounds stay as they were until updateScanner
    // runs.
    this.scanner=scanner;
  }

  public void finalize(){
    view.removeAll();
  }

}
