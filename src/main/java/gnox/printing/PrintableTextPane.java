/*
 * A JTextPane for editing HTML whose preferred width is the page's imageable width times revZoom
 * and whose on-screen paint adds light gray lines where pages would break. Printing goes to a
 * PrintableHTML built from the current document and options on the first print call and reused
 * after that; prepareForPrinting drops it so the next job starts fresh. The pane observes its
 * options object and resizes whenever it notifies.
 */
package gnox.printing;

import gnox.gui.text.html.BlockViewScanner;
import gnox.gui.text.html.NoLogicalFontsHTMLEditorKit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTextPane;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.HTMLDocument;

/** Printable JTextPane with HTML Text.
 *
 *  Printing and paginated rendering is done by a HTMLRenderer.
 *
 */
public class PrintableTextPane extends JTextPane implements Printable,Observer{


  private PrintingOptions options = null;

  /** zoom: 1 is very small 72 dpi = 1inch -> 72point
   */
  public PrintableTextPane(PrintingOptions options){
    super();
    // The HTML editor kit has to be set before setOptions triggers updateUI.
    setEditorKit(new NoLogicalFontsHTMLEditorKit());
    setOptions(options);
    setBorder(null);
  }

  public PrintableTextPane(){
    this(new PrintingOptions());
  }

  public PrintableTextPane(PageFormat format){
    this(new PrintingOptions(format));
  }

  public Dimension getPreferredSize(){
    // Fallback size when no page format is set.
    if(options.getPageFormat()==null){return new Dimension(30,30);}
    Insets insets = getInsets();
    // Height is the UI's preferred height plus insets plus 200 points of spare space.
    return new Dimension((int)(options.getPageFormat().getImageableWidth()*options.getRevZoom())+insets.left+insets.right,ui.getPreferredSize(this).height+insets.top+insets.bottom+200);
  }
  
  /** Take html and set it in text pane.
   * without <br>&lt;html&gt;</br> tags.
   */
  public void setHtml(String html){
    // Setting the editor kit installs a new document, so earlier content and styles are dropped
    // before setText.
    setEditorKit(new NoLogicalFontsHTMLEditorKit());
    setText(html);
  }

  private PrintableHTML printableHTMLDocument = null;

  /** Must be called before Start getting printed.
   */
  public void prepareForPrinting(){
    // Without this, a later job reuses the PrintableHTML built from the text and options at its
    // first print.
    printableHTMLDocument = null;
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException{
    if(printableHTMLDocument==null){
      HTMLDocument doc = (HTMLDocument)getStyledDocument();
      printableHTMLDocument = new PrintableHTML(doc,getOptions());
    }
    return printableHTMLDocument.print(g, pf, pageIndex);

  }

  /** Overwritten to draw simple colored page separator lines.
   */
  public void paint(Graphics g){
    super.paint(g);
    if(getUI()==null){return;}
    if(getUI().getRootView(this)==null){return;}
    if(getUI().getRootView(this).getViewCount()<1){return;}
    if(!(getUI().getRootView(this).getView(0) instanceof BlockView)){
      return;
    }
    Insets insets = getInsets();
    // A fresh scanner over the on-screen layout gives separator positions in the pane's own
    // coordinates.
    BlockViewScanner scanner = new BlockViewScanner();
    scanner.scan((BlockView)getUI().getRootView(this).getView(0));
    Iterator<Double> brs = PrintableHTML.createPageSeperatorList(scanner,options).iterator();
    g.setColor(Color.LIGHT_GRAY);
    while(brs.hasNext()){
      // insets.top is added because the content sits inside the border.
      int y = (int)(brs.next().doubleValue())+insets.top;
      g.drawLine(0,y,getWidth(),y);
    }
  }
  
  public PrintingOptions getOptions() {
    return options;
  }

  public void setOptions(PrintingOptions options) {
    // Observation moves to the new options object so the old one no longer resizes this pane.
    if (this.options!=null){this.options.deleteObserver(this);}
    this.options=options;
    this.options.addObserver(this);
    updateView();
  }
  
  public void setFootSection(SpezialPageSection footSection) {
    options.setFootSection(footSection);
  }

  public void setHeadSection(SpezialPageSection headSection) {
    options.setHeadSection(headSection);
  }

  public void updateView(){
    Insets insets = getInsets();
    // The preferred size is one page's imageable area scaled by revZoom, plus insets.
    setPreferredSize(new Dimension((int)(options.getPageFormat().getImageableWidth()*options.getRevZoom())+insets.left+insets.right,(int)(options.getPageFormat().getImageableHeight()*options.getRevZoom())+insets.top+insets.bottom));
    // Reinstalls the UI delegate so the new size and layout take effect.
    updateUI();
  }

  public void update(Observable observable, Object object) {
    if(observable==options){
      updateView();
    }
  }

}
