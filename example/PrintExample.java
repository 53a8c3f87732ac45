/*
 * Reads the HTML file named as the first argument and shows it in a window, laid out in pages,
 * with a preview button and a print button. main reads the file on the calling thread and then
 * builds the window on the event dispatch thread through show. Both buttons use the same pane and
 * page format. Each press makes a new PostScript stream service, and that service writes
 * FILE.html.ps beside the input.
 */
import gnox.printing.ClassicalFootSection;
import gnox.printing.ClassicalHeadSection;
import gnox.printing.PrintableTextPane;
import gnox.printing.PrintableTextPaneContainerPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import javax.print.PrintService;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Shows an HTML file laid out in pages, with a print preview and printing into FILE.html.ps.
 *
 *  java -cp target/classes example/PrintExample.java FILE.html
 */
public class PrintExample {

  public static void main(String[] args) throws IOException {
    File file = new File(args[0]);
    // The file is read before any window exists, so an unreadable or missing file makes main throw
    // IOException and no frame opens.
    String html = Files.readString(file.toPath());
    SwingUtilities.invokeLater(() -> show(file, html));
  }

  /** A new PostScript print service for each print, writing FILE.html.ps. */
  static PrintService postScriptService(File file) throws IOException {
    // Every call opens a new FileOutputStream on FILE.html.ps, which empties any file an earlier
    // press wrote.
    return PrinterJob.lookupStreamPrintServices("application/postscript")[0]
        .getPrintService(new FileOutputStream(file.getPath() + ".ps"));
  }

  static void show(File file, String html) {
    PrintableTextPane pane = new PrintableTextPane();
    pane.setHeadSection(new ClassicalHeadSection(file.getName(), "Druckbeispiel"));
    pane.setFootSection(new ClassicalFootSection());
    pane.setHtml(html);

    // This one format drives both the on-screen page layout of the container and the print job, so
    // the breaks seen on screen match the printed pages.
    PageFormat format = PrinterJob.getPrinterJob().defaultPage();
    PrintableTextPaneContainerPanel container = new PrintableTextPaneContainerPanel();
    container.setTextPane(pane);
    container.setPageFormat(format);

    JFrame frame = new JFrame(file.getName());
    JButton btnPreview = new JButton("Druckvorschau");
    btnPreview.addActionListener(e -> {
      try {
        container.previewDialog(frame, postScriptService(file));
      } catch (IOException ioe) {
        JOptionPane.showMessageDialog(frame, ioe.getMessage());
      }
    });
    JButton btnPrint = new JButton("Drucken");
    btnPrint.addActionListener(e -> {
      try {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintService(postScriptService(file));
        // The pane is readied first and then handed to the job as its Printable, with the same
        // format the container shows.
        pane.prepareForPrinting();
        job.setPrintable(pane, format);
        // No print dialog is shown. With a stream service the pages go straight into the .ps file.
        job.print();
      } catch (IOException | PrinterException ex) {
        JOptionPane.showMessageDialog(frame, ex.getMessage());
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(btnPreview);
    buttons.add(btnPrint);

    frame.getContentPane().add(buttons, BorderLayout.NORTH);
    frame.getContentPane().add(container, BorderLayout.CENTER);
    // Closing the frame ends the JVM.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(800, 600);
    frame.setVisible(true);
  }
}
