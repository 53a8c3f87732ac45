/*
 * Splits an HTMLDocument into printed pages. An HTMLRenderer lays the content out at the panel
 * width, imageable width times useableZoom, and its scanner yields a list of y values in HTML
 * coordinates where each page starts. Whenever the scanner rescans, the list is rebuilt and
 * listeners are told. print draws the head and foot sections, then clips, shifts and scales the
 * renderer so only the slice between two consecutive separators appears. An options change resets
 * the renderer width, which rescans and so refreshes the separators.
 */
package gnox.printing;

import gnox.gui.GnxTagsToolkit;
import gnox.gui.adaptergraphics.AdapterGraphics;
import gnox.gui.text.html.BlockViewScanner;
import gnox.gui.text.html.HTMLRenderer;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import javax.swing.text.html.HTMLDocument;

/** Printable / Paginatable HTML Document.
 */
public class PrintableHTML extends OptionsPrintable{
  
  private HTMLDocument htmlDoc;
  private HTMLRenderer htmlRenderer;

  private Vector<Double> pageSeperatorList = null;

  private Vector<PrintableHTMLListener> listeners = new Vector<PrintableHTMLListener>();

  public PrintableHTML(HTMLDocument doc,PrintingOptions options){
    super();
    this.htmlDoc=doc;
    // Both the superclass constructor and this call reach updateRenderer before htmlRenderer
    // exists, which is why that method checks for null.
    setOptions(options);

    double panelWidth = getOptions().getPageFormat().getImageableWidth()*getOptions().getUseableZoom();
    htmlRenderer = new HTMLRenderer(doc,(int)panelWidth);

    // The renderer scanned in its constructor before this observer was added, so the first list
    // must be built here directly.
    pageSeperatorList = PrintableHTML.createPageSeperatorList(htmlRenderer.getScanner(),getOptions());
    htmlRenderer.getScanner().addObserver(this);
  }

  public void addListener(PrintableHTMLListener listener){
    listeners.addElement(listener);
  }

  public Vector<PrintableHTMLListener> getListeners(){
    return listeners;
  }

  public void update(Observable observable, Object object) {
    // Options notifications go to updateRenderer; the rescan that follows calls back here with the
    // scanner as source.
    super.update(observable,object);
    if(observable==htmlRenderer.getScanner()){
      pageSeperatorList = PrintableHTML.createPageSeperatorList(htmlRenderer.getScanner(),getOptions());
      Iterator<PrintableHTMLListener> itr = listeners.iterator();
      while(itr.hasNext()){
        itr.next().pageSeperatorsChanged();
      }
    }
  }

  /** Create a list of page breaks for a HTML project.
   * @see #createPageSeperatorList(BlockViewScanner,double,PrintingOptions)
   * @return a vector of Doubles describing a list of y values at which every
   * page begins. The doubles are relativ to the origin in zoom = 1 (very small)
   * i.e. html coordinates.
   */
  public static Vector<Double> createPageSeperatorList(BlockViewScanner scanner,PrintingOptions options){
    PageFormat format = options.getPageFormat();
    double headHeight = 0;
    if(options.getHeadSection()!=null){
      headHeight = options.getHeadSection().getSectionHeight();
    }
    double footHeight = 0;
    if(options.getFootSection()!=null){
      footHeight = options.getFootSection().getSectionHeight();
    }

    double panelWidth = format.getImageableWidth()*options.getUseableZoom();

    double pageWidth = format.getImageableWidth();
    double pageHeight = format.getImageableHeight()-headHeight-footHeight;

    // scale is 1/useableZoom; with imageable width 450 and zoom 2, panel 900, scale 0.5, so a 700
    // high page minus 25 head and 25 foot gives 650/0.5 = 1300 HTML units.
    double scale = pageWidth/panelWidth; //zoom for page to zoom 1
    return createPageSeperatorList(scanner,pageHeight/scale,options);

  }


  public Vector<Double> getPageSeperatorList(){
    return pageSeperatorList;
  }

  /** Create a list of page breaks for a HTML project.
   *
   *  @param scanner scanner of scanned html content
   *  @param maxPageHeight page height in html coordinates
   *    (0 zoom conform)
   * @return a vector of Doubles describing a list of y values at which every
   * page begins. The doubles are relativ to the origin in zoom = 1 (very small)
   * i.e. html coordinates.
   */
  public static Vector<Double> createPageSeperatorList(BlockViewScanner scanner,double maxPageHeight,PrintingOptions options){
    Rectangle pageRect = scanner.getBounds();

    Vector<Double> pageSeperators = new Vector<Double>();
    double std_pageHeight = maxPageHeight;
    double max_y = pageRect.height;
    // The first page always starts at 0, so an empty document still gives one page.
    pageSeperators.add(new Double(0f));

    Vector<Rectangle> pageBrs = GnxTagsToolkit.findPageReturnsInBlockView(scanner);
    int pbi = 0;
    double sep_y = std_pageHeight;
    if(pbi<pageBrs.size()){
      // A forced break falls 2 units below the bottom of the page-break element.
      int nsep_y = pageBrs.get(pbi).y+pageBrs.get(pbi).height+2;
      // The forced break is used only if it comes before the normal page end, and only then is pbi
      // advanced.
      if(nsep_y<sep_y){sep_y=nsep_y;pbi++;}
    }

    while(sep_y<max_y){
      // The break is moved up to a y outside every element, looking at most half a page back, e.g.
      // 1300 inside a line spanning 1290 to 1310 becomes 1290.
      sep_y = scanner.findNextFreeYBefore((int)sep_y,(int) (std_pageHeight/2));
      pageSeperators.add(new Double(sep_y));
      // The next page ends one full page below the adjusted break.
      sep_y = sep_y+std_pageHeight;
      if(pbi<pageBrs.size()){
        int nsep_y = pageBrs.get(pbi).y+pageBrs.get(pbi).height+2;
        if(nsep_y<sep_y){sep_y=nsep_y;pbi++;}
      }
    }

    return pageSeperators;
  }

  public int print(Graphics g,PageFormat pf,int pageIndex) throws PrinterException{
    Graphics2D g2 = (Graphics2D)g;

    g2.setFont(new Font("Arial",Font.PLAIN,8));

    double headHeight = 0;
    if(getOptions().getHeadSection()!=null){
      headHeight = getOptions().getHeadSection().getSectionHeight();
    }
    double footHeight = 0;
    if(getOptions().getFootSection()!=null){
      footHeight = getOptions().getFootSection().getSectionHeight();
    }

    double panelWidth = pf.getImageableWidth()*getOptions().getUseableZoom();

    double pageWidth = pf.getImageableWidth();
    double pageHeight = pf.getImageableHeight()-headHeight-footHeight;
    double pageX = pf.getImageableX();
    // Content starts below the head section.
    double pageY = pf.getImageableY()+headHeight;

    double scale = pageWidth/panelWidth;

    double footY = pf.getImageableY()+pf.getImageableHeight();

    Vector<Double> pageSeperators = getPageSeperatorList();
    int pages = pageSeperators.size();
    // Past the last separator the printing system is told the job has ended.
    if(pageIndex>=pageSeperators.size()){return Printable.NO_SUCH_PAGE;}
    double pageHeightRealy = pageHeight;
    if(pageIndex<pageSeperators.size()-1){
      // Each page's slice height is the separator gap in page units; separators 0 and 1290 at
      // scale 0.5 give 645, while the last page keeps the full height.
      pageHeightRealy = (pageSeperators.get(pageIndex+1).doubleValue()-pageSeperators.get(pageIndex).doubleValue())*scale;
    }

    if(getOptions().getHeadSection()!=null){
       getOptions().getHeadSection().print(g,(int)Math.round(pageWidth),pageIndex,pages,(int)Math.round(pageX),(int)(pf.getImageableY()));
    }
    if(getOptions().getFootSection()!=null){
      // The foot strip sits at the bottom of the imageable area.
      getOptions().getFootSection().print(g,(int)Math.round(pageWidth),pageIndex,pages,(int)Math.round(pageX),(int)Math.round(footY-getOptions().getFootSection().getSectionHeight()));
    }

    // The clip hides the content of neighbouring pages.
    g2.clipRect((int)Math.round(pageX),(int)Math.round(pageY),(int)Math.round(pageWidth),(int)Math.round(pageHeightRealy));
    g2.translate(pageX,pageY);
    // The shift is scaled by hand because it comes before g2.scale and is therefore in page units;
    // it puts the separator y at pageY.
    g2.translate(0,-(pageSeperators.get(pageIndex).doubleValue()*scale));
    g2.scale(scale,scale);

    AdapterGraphics ag = new AdapterGraphics(g2);
    htmlRenderer.paint(ag);



    return Printable.PAGE_EXISTS;
  }

  public int getPageCount(){
    // Agrees with print, which accepts indices below this count.
    return getPageSeperatorList().size();
  }

  public void updateRenderer(){
    if(htmlRenderer==null){return;}
    htmlRenderer.setWidth((int)(getOptions().getPageFormat().getImageableWidth()*getOptions().getUseableZoom()));
  }

  public void setOptions(PrintingOptions options) {
    super.setOptions(options);
    updateRenderer();
  }

  public void onOptionsChanged(){
    updateRenderer();
  }
  
  public void finalize(){
    htmlRenderer.finalize();
  }
}
