/*
 * Holds the print settings (head and foot sections, zoom, page format and zoom snapping) and
 * notifies Observers when most of them change. The section, zoom and page-format setters call
 * setChanged and then notifyObservers. The two zoom-snapping setters change state without
 * notifying anyone. Defaults come from PrinterJob's default page.
 */
package gnox.printing;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Observable;

public class PrintingOptions extends Observable {

	private SpezialPageSection footSection = null;
	private SpezialPageSection headSection = null;
	private double zoom = 1.0;
	/**
	 * Each of these two initializers calls PrinterJob.getPrinterJob() on its own.
	 */
	private PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
	private boolean zoomSnapping = true;
	private double zoomSnappingRefWidth = PrinterJob.getPrinterJob().defaultPage().getWidth();

	public PrintingOptions() {
	}

	/**
	 * The reference width here is the full page width, whereas
	 * PrintableTextPaneContainerPanel.setPageFormat uses the imageable width.
	 */
	public PrintingOptions(PageFormat format) {
		this.setPageFormat(format);
		this.setZoomSnappingRefWidth(format.getWidth());
	}

	/**
	 * The sections and the PageFormat are assigned by reference, so the copy and the template
	 * share those objects.
	 */
	public PrintingOptions(PrintingOptions template) {
		this.footSection = template.getFootSection();
		this.headSection = template.getHeadSection();
		this.zoom = template.getZoom();
		this.pageFormat = template.getPageFormat();
		this.zoomSnapping = template.isZoomSnapping();
		this.zoomSnappingRefWidth = template.getZoomSnappingRefWidth();
	}

	public SpezialPageSection getFootSection() {
		return footSection;
	}

	public void setFootSection(SpezialPageSection footSection) {
		this.footSection = footSection;
		this.setChanged();
		this.notifyObservers();
	}

	public SpezialPageSection getHeadSection() {
		return headSection;
	}

	public void setHeadSection(SpezialPageSection headSection) {
		this.headSection = headSection;
		this.setChanged();
		this.notifyObservers();
	}

	// Tags mode is always on; the setter has no effect.
	public boolean isGnxTagsMode() {
		return true;
	}

	public void setGnxTagsMode(boolean gnxTagsMode) {
	}

	public double getZoom() {
		return zoom;
	}

	public double getRevZoom() {
		return 1 / zoom;
	}

	/**
	 * With snapping on, a reference width of 612 and an imageable width of 468 give 612 / 468 ≈
	 * 1.308. With snapping off, a zoom of 2.0 gives 0.5.
	 */
	public double getUseableZoom() {
		if (isZoomSnapping()) {
			return getZoomSnappingRefWidth() / this.getPageFormat().getImageableWidth();
		} else {
			return this.getRevZoom();
		}
	}

	public void setZoom(double zoom) {
		// A zero or negative zoom is ignored without notice, which keeps getRevZoom from dividing
		// by zero.
		if (zoom > 0.0) {
			this.zoom = zoom;
			this.setChanged();
			this.notifyObservers();
		}
	}

	public PageFormat getPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(PageFormat pageFormat) {
		this.pageFormat = pageFormat;
		this.setChanged();
		this.notifyObservers();
	}

	public boolean isZoomSnapping() {
		return zoomSnapping;
	}

	public void setZoomSnapping(boolean snapZoom) {
		this.zoomSnapping = snapZoom;
	}

	public double getZoomSnappingRefWidth() {
		return zoomSnappingRefWidth;
	}

	public void setZoomSnappingRefWidth(double zoomSnappingRefWidth) {
		this.zoomSnappingRefWidth = zoomSnappingRefWidth;
	}
}
