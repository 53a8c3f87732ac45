/*
 * Checks three things: a preview holds one sheet for each page of a SimpleHTMLPageable, and its
 * print button sends every page to the given service; a pageable with an unknown page count is
 * refused; and previewDialog without a service opens nothing.
 */
package gnox.printing.previewgui;

import static org.junit.Assert.*;

import gnox.printing.PrintableTextPane;
import gnox.printing.PrintableTextPaneContainerPanel;
import gnox.printing.SimpleHTMLPageable;
import gnox.printing.UnknownPageNumException;

import java.awt.Container;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

public class PrintPreviewPanelTest {

  @Test
  public void previewHoldsASheetForEachPageAndPrintsThemAll() throws Exception{
    StringBuilder html = new StringBuilder();
    for(int i=0;i<80;i++){
      html.append("<p>Absatz ").append(i).append("</p>");
    }
    PrintableTextPane pane = new PrintableTextPane();
    pane.setHtml(html.toString());
    SimpleHTMLPageable pageable = new SimpleHTMLPageable((HTMLDocument)pane.getStyledDocument(),pane.getOptions());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintPreviewPanel ppp = new PrintPreviewPanel(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out),pageable);

    // Indexes follow PrintPreviewPanel's add order, with the button row at 0 and the scroll pane
    // at 1. The viewport's view is the FlowLayout panel, and its first child is the grid of
    // sheets.
    JScrollPane scroll = (JScrollPane)ppp.getComponent(1);
    Container sheets = (Container)((Container)scroll.getViewport().getView()).getComponent(0);
    assertTrue(pageable.getNumberOfPages()>1);
    assertEquals(pageable.getNumberOfPages(),sheets.getComponentCount());

    AbstractButton btnPrint = (AbstractButton)((Container)ppp.getComponent(0)).getComponent(0);
    assertEquals("Drucken",btnPrint.getText());
    // doClick fires the action at once on this thread, so the print has finished before the output
    // is counted.
    btnPrint.doClick();
    assertEquals(pageable.getNumberOfPages(),out.toString("ISO-8859-1").split("%%Page: ").length-1);
  }

  @Test(expected = UnknownPageNumException.class)
  public void unknownPageCountIsRefused() throws Exception{
    // The constructor checks the page count before anything else, so the null service and the null
    // formats are never used.
    new PrintPreviewPanel(null,new Pageable(){
      public int getNumberOfPages(){return Pageable.UNKNOWN_NUMBER_OF_PAGES;}
      public PageFormat getPageFormat(int pageIndex){return null;}
      public Printable getPrintable(int pageIndex){return null;}
    });
  }

  @Test
  public void previewWithoutServiceOpensNothing(){
    PrintableTextPaneContainerPanel container = new PrintableTextPaneContainerPanel();
    container.setTextPane(new PrintableTextPane());
    // Headless, opening a dialog would throw.
    container.previewDialog(null);
  }
}
