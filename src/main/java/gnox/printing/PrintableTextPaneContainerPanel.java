/*
 * Shows a PrintableTextPane inside a scroll pane and opens a modal print preview for it.
 * setTextPane wraps the pane in a panel with a 30-pixel white border and centres that panel
 * through a FlowLayout. setTextPane has to be called before setPageFormat, because setPageFormat
 * uses the stored pane without a null check. Each previewDialog overload builds a
 * SimpleHTMLPageable from the pane's document and PrintingOptions. It shows a PrintPreviewPanel
 * for that pageable in a 640x480 modal JDialog, then disposes the dialog and calls finalize on the
 * pageable.
 */
package gnox.printing;

import gnox.gui.GuiToolkit;
import gnox.printing.previewgui.PrintPreviewPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.print.PageFormat;

import javax.print.PrintService;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.text.html.HTMLDocument;

public class PrintableTextPaneContainerPanel extends JPanel {
	private PageFormat format = null;

	public PrintableTextPaneContainerPanel() {
		initComponents();
	}

	private void initComponents() {//GEN-BEGIN:initComponents
		scrlVertical = new JScrollPane();

		setLayout(new java.awt.BorderLayout());

		add(scrlVertical, java.awt.BorderLayout.CENTER);

	}//GEN-END:initComponents

	public gnox.printing.PrintableTextPane getTextPane() {
		return epane;
	}

	/**
	 * The FlowLayout wrapper lays the bordered pane out at its preferred size instead of
	 * stretching it to the viewport, so the white margin reads like a page edge.
	 */
	public void setTextPane(PrintableTextPane epane) {
		JPanel pnl2 = new JPanel();
		pnl2.setBorder(new LineBorder(Color.WHITE, 30));
		pnl2.setLayout(new BorderLayout());
		pnl2.add(epane, BorderLayout.CENTER);

		JPanel pnl = new JPanel();
		pnl.setLayout(new FlowLayout());
		pnl.add(pnl2);

		scrlVertical.setViewportView(pnl);
		this.epane = epane;
	}

	/**
	 * The zoom reference width is set to this format's imageable width. As a result,
	 * getUseableZoom returns exactly 1.0 for this format while snapping is on.
	 */
	public void setPageFormat(PageFormat format) {
		this.format = format;
		epane.getOptions().setPageFormat(format);
		epane.getOptions().setZoomSnappingRefWidth(format.getImageableWidth());
	}

	public void previewDialog(Frame parent, PrintService service) {
		if ((service != null) && (this.getTextPane() != null)) {
			// This cast assumes the pane holds an HTMLDocument; any other StyledDocument throws
			// ClassCastException.
			HTMLDocument doc = (HTMLDocument) this.getTextPane().getStyledDocument();

			SimpleHTMLPageable pageable = new SimpleHTMLPageable(doc, this.getTextPane().getOptions());
			JDialog dlg;
			dlg = new JDialog(parent, "Druckvorschau", true);
			try {
				PrintPreviewPanel ppp = new PrintPreviewPanel(service, pageable);
				dlg.getContentPane().add(ppp);
			} catch (UnknownPageNumException upne) {
				throw new Error("Unbekannte Anzahl von Seiten!");
			}
			dlg.setSize(640, 480);
			GuiToolkit.centerFrame(dlg);
			// A modal dialog blocks here until the user closes it, so dispose and finalize run
			// only after the preview is gone.
			dlg.setVisible(true);
			dlg.dispose();
			pageable.finalize();
		}
	}

	public void previewDialog(PrintService service) {
		if ((service != null) && (this.getTextPane() != null)) {
			HTMLDocument doc = (HTMLDocument) this.getTextPane().getStyledDocument();

			SimpleHTMLPageable pageable = new SimpleHTMLPageable(doc, this.getTextPane().getOptions());
			// The dialog's owner is the enclosing Frame if there is one, otherwise the enclosing
			// Dialog.
			java.awt.Frame parentFrame = GuiToolkit.findGrandParentFrame(this);
			JDialog dlg = null;
			if (parentFrame != null) {
				dlg = new JDialog(parentFrame, "Druckvorschau", true);
			} else {
				java.awt.Dialog parentDialog = GuiToolkit.findGrandParentDialog(this);
				dlg = new JDialog(parentDialog, "Druckvorschau", true);
			}
			try {
				PrintPreviewPanel ppp = new PrintPreviewPanel(service, pageable);
				dlg.getContentPane().add(ppp);
			} catch (UnknownPageNumException upne) {
				throw new Error("Unbekannte Anzahl von Seiten!");
			}
			dlg.setSize(640, 480);
			GuiToolkit.centerFrame(dlg);
			dlg.setVisible(true);
			dlg.dispose();
			pageable.finalize();
		}
	}

	private PrintableTextPane epane = null;

	// Variables declaration - do not modify
	private JScrollPane scrlVertical;
	// End of variables declaration
}
