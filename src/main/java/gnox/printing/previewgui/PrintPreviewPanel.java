package gnox.printing.previewgui;

import gnox.printing.UnknownPageNumException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Print preview: every page as a white sheet, one under the other, and a button to print them.
 */
public class PrintPreviewPanel extends JPanel {

  private PrintService service = null;
  private Pageable pageable = null;

  public PrintPreviewPanel(PrintService service,Pageable pageable) throws UnknownPageNumException{
    if(pageable.getNumberOfPages()==Pageable.UNKNOWN_NUMBER_OF_PAGES){
      throw new UnknownPageNumException();
    }
    this.service=service;
    this.pageable=pageable;

    JPanel sheets = new JPanel(new GridLayout(0,1,0,10));
    for(int i=0;i<pageable.getNumberOfPages();i++){
      sheets.add(new Sheet(i));
    }
    // FlowLayout keeps the sheets at their own size instead of stretching them to the viewport.
    JPanel pnl = new JPanel(new FlowLayout());
    pnl.add(sheets);

    JButton btnPrint = new JButton("Drucken");
    btnPrint.addActionListener(e -> printPages());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(btnPrint);

    setLayout(new BorderLayout());
    add(buttons,BorderLayout.NORTH);
    add(new JScrollPane(pnl),BorderLayout.CENTER);
  }

  /** Print the pageable on the given service.
   */
  private void printPages(){
    try{
      PrinterJob job = PrinterJob.getPrinterJob();
      job.setPrintService(service);
      job.setPageable(pageable);
      job.print();
    }catch(PrinterException pe){
      JOptionPane.showMessageDialog(this,pe.getMessage(),"Druckfehler",JOptionPane.ERROR_MESSAGE);
    }
  }

  /** One page, printed on a white sheet of its page format.
   */
  private class Sheet extends JComponent {

    private int pageIndex;

    public Sheet(int pageIndex){
      this.pageIndex=pageIndex;
      PageFormat pf = pageable.getPageFormat(pageIndex);
      setPreferredSize(new Dimension((int)pf.getWidth(),(int)pf.getHeight()));
    }

    protected void paintComponent(Graphics g){
      g.setColor(Color.WHITE);
      g.fillRect(0,0,getWidth(),getHeight());
      Graphics pg = g.create();
      try{
        pageable.getPrintable(pageIndex).print(pg,pageable.getPageFormat(pageIndex),pageIndex);
      }catch(PrinterException pe){
        // A page that can't be printed stays a blank sheet.
      }
      pg.dispose();
    }
  }
}
