/*
 * Exercises PrintableTextPane and PrintableHTML end to end: separator lines on screen, printed
 * pages with head and foot, the page-break tag, zoom, and section fonts. Printing goes to the
 * JDK's PostScript stream service in memory, and pages are counted by the "%%Page: " comments in
 * the output. The content of each page is checked by printing it into a Recorder.
 */
package gnox.printing;

import static org.junit.Assert.*;

import gnox.gui.GnxTagsToolkit;
import gnox.gui.adaptergraphics.AdapterGraphics;
import gnox.gui.text.html.BlockViewScanner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

public class PrintingTest {

  static String paragraphs(int n){
    StringBuilder sb = new StringBuilder();
    for(int i=0;i<n;i++){
      sb.append("<p>Absatz ").append(i).append(": Ein wenig Text, der lang genug ist, um mehr als eine Zeile zu füllen, wenn die Seite schmal ist.</p>");
    }
    return sb.toString();
  }

  /** Prints the pane to the JDK's PostScript stream print service and counts the pages. */
  static int printedPostScriptPages(PrintableTextPane pane) throws Exception{
    // ISO-8859-1 maps each byte to one char, so any PostScript bytes decode. Splitting on the page
    // marker gives one piece more than there are pages, hence the minus one.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
    // The pane is readied before it is given to the job, in the same order as the example program.
    pane.prepareForPrinting();
    job.setPrintable(pane,pane.getOptions().getPageFormat());
    job.print();
    return out.toString("ISO-8859-1").split("%%Page: ").length-1;
  }

  /** Lays out and paints the pane, then scans its layout as the pane does. */
  static BufferedImage paint(PrintableTextPane pane, BlockViewScanner scanner){
    // The first preferred height is measured unwrapped; once the width is set it follows the layout.
    pane.setSize(pane.getPreferredSize());
    pane.setSize(pane.getPreferredSize());
    // The image has exactly the pane's size, so the whole painted pane fits in it.
    BufferedImage img = new BufferedImage(pane.getWidth(),pane.getHeight(),BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    pane.paint(g);
    g.dispose();
    // The scan runs on the document's top BlockView only after the pane has been sized and
    // painted, so it reads the layout at that width.
    scanner.scan((BlockView)pane.getUI().getRootView(pane).getView(0));
    return img;
  }

  /** Records the strings drawn on it. */
  static class Recorder extends AdapterGraphics{
    /**
     * Only strings drawn through the int drawString overload land here.
     */
    List<String> strings = new ArrayList<String>();
    Recorder(){
      // Drawing still reaches a real image, so the print code gets a working Graphics2D.
      super(new BufferedImage(700,900,BufferedImage.TYPE_INT_RGB).createGraphics());
    }
    public void drawString(String str, int x, int y){
      strings.add(str);
      super.drawString(str,x,y);
    }
  }

  @Test
  public void paneDrawsLightGreyLineAtEachPageSeparator(){
    PrintableTextPane pane = new PrintableTextPane();
    pane.setHtml(paragraphs(40));
    BlockViewScanner scanner = new BlockViewScanner();
    BufferedImage img = paint(pane,scanner);
    Vector<Double> seps = PrintableHTML.createPageSeperatorList(scanner,pane.getOptions());
    assertTrue(seps.size()>2);
    for(Double y : seps){
      // Separator y values are in layout coordinates. Adding the top inset gives the pane's pixel
      // row, which must hold the light grey line at x 1.
      assertEquals(Color.LIGHT_GRAY.getRGB(),img.getRGB(1,y.intValue()+pane.getInsets().top));
    }
  }

  @Test
  public void printsPagesWithHeadAndFoot() throws Exception{
    PrintableTextPane pane = new PrintableTextPane();
    pane.setHeadSection(new ClassicalHeadSection("Links","Rechts"));
    pane.setFootSection(new ClassicalFootSection());
    pane.setHtml(paragraphs(40));
    // The page count comes from a real print. Each page is then printed again into its own
    // Recorder to check the head and foot strings.
    int pages = printedPostScriptPages(pane);
    assertTrue(pages>1);

    PageFormat pf = pane.getOptions().getPageFormat();
    for(int i=0;i<pages;i++){
      Recorder g = new Recorder();
      assertEquals(Printable.PAGE_EXISTS,pane.print(g,pf,i));
      assertTrue(g.strings.contains("Links"));
      assertTrue(g.strings.contains("Rechts"));
      // Page numbers in the foot start at 1, so index i prints as i+1 of the total.
      assertTrue(g.strings.contains("Seite: "+(i+1)+" von "+pages));
    }
    // One index past the last page must report no page.
    assertEquals(Printable.NO_SUCH_PAGE,pane.print(new Recorder(),pf,pages));
  }

  @Test
  public void pageBreakTagStartsNewPageInPaneAndPrint() throws Exception{
    PrintableTextPane pane = new PrintableTextPane();
    pane.setHtml("<p>Eins</p><gnxpagebr><p>Zwei</p>");
    BlockViewScanner scanner = new BlockViewScanner();
    paint(pane,scanner);
    Vector<Double> seps = PrintableHTML.createPageSeperatorList(scanner,pane.getOptions());
    Rectangle pageBr = GnxTagsToolkit.findPageReturnsInBlockView(scanner).get(0);
    // The two separators are 0 and the one just below the break, which gives two pages both on
    // screen and in print.
    assertEquals(2,seps.size());
    assertEquals(pageBr.y+pageBr.height+2,seps.get(1).intValue());
    assertEquals(2,printedPostScriptPages(pane));
  }

  @Test
  public void zoomChangesRelayOutPaneAndRebuildSeparators(){
    PrintableTextPane pane = new PrintableTextPane();
    pane.setHtml(paragraphs(10));
    View before = pane.getUI().getRootView(pane).getView(0);
    int width = pane.getPreferredSize().width;
    // Zoom 2 rebuilds the pane's view tree and narrows its preferred width. A later setZoom(0)
    // leaves the zoom at 2.
    pane.getOptions().setZoom(2);
    assertNotSame(before,pane.getUI().getRootView(pane).getView(0));
    assertTrue(pane.getPreferredSize().width<width);
    pane.getOptions().setZoom(0);
    assertEquals(2.0,pane.getOptions().getZoom(),0);

    PrintableHTML html = new PrintableHTML((HTMLDocument)pane.getStyledDocument(),new PrintingOptions());
    html.getOptions().setZoomSnapping(false);
    int[] calls = {0};
    // The listener counts rebuilds of the separator list. setZoom(2) triggers one and adds pages,
    // while the refused setZoom(-1) triggers none.
    html.addListener(() -> calls[0]++);
    int pages = html.getPageCount();
    html.getOptions().setZoom(2);
    assertEquals(1,calls[0]);
    assertTrue(html.getPageCount()>pages);
    html.getOptions().setZoom(-1);
    assertEquals(1,calls[0]);
  }

  /** Left and right margins and height of the black pixels that a section draws. */
  static int[] inkBox(SpezialPageSection section){
    BufferedImage img = new BufferedImage(500,25,BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0,0,500,25);
    section.print(g,500,0,1,0,0);
    int left=500, right=-1, top=25, bottom=-1;
    for(int x=0;x<500;x++){
      for(int y=0;y<25;y++){
        if(img.getRGB(x,y)==Color.BLACK.getRGB()){
          left=Math.min(left,x); right=Math.max(right,x); top=Math.min(top,y); bottom=Math.max(bottom,y);
        }
      }
    }
    return new int[]{left,499-right,bottom-top};
  }

  @Test
  public void sectionsMeasureAndDrawInTheirOwnFont(){
    Font large = new Font("Arial",Font.BOLD,18);
    ClassicalHeadSection head = new ClassicalHeadSection("Links","Rechts");
    int defaultHeight = inkBox(head)[2];
    head.setFont(large);
    // A bold 18-point font must make the head's ink more than 3 pixels taller than with the
    // default font.
    assertTrue(inkBox(head)[2]>defaultHeight+3);

    ClassicalFootSection foot = new ClassicalFootSection();
    foot.setFont(large);
    int[] box = inkBox(foot);
    // The foot text counts as centered when its left and right margins differ by at most 6 pixels.
    assertTrue(box[0]+" left, "+box[1]+" right",Math.abs(box[0]-box[1])<=6);
  }
}
