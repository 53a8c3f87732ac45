/*
 * Presents one PrintableHTML as a Pageable. The page count and the format come from it and its
 * options. Every index gets the same Printable, which selects the page from the index passed to
 * print.
 */
package gnox.printing;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.text.html.HTMLDocument;

/** Pageable over one PrintableHTML.
 */
public class SimpleHTMLPageable implements Pageable {

  private PrintableHTML printableHTML = null;

  public SimpleHTMLPageable(HTMLDocument doc,PrintingOptions options){
    printableHTML = new PrintableHTML(doc,options);
  }

  public int getNumberOfPages(){
    return printableHTML.getPageCount();
  }

  /**
   * Every index gets the same format, read from the options at each call.
   */
  public PageFormat getPageFormat(int pageIndex){
    return printableHTML.getOptions().getPageFormat();
  }

  public Printable getPrintable(int pageIndex){
    return printableHTML;
  }

  public void finalize(){
    printableHTML.finalize();
  }
}
