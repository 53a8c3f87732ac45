package gnox.printing;

import java.awt.Graphics;

public interface SpezialPageSection {

	public int getSectionHeight();

	/**
	 * Draws the section for page pageIndex (0-based) of pages, imageableWidth wide, with its top
	 * left corner at xOffset, yOffset.
	 */
	public void print(Graphics g, int imageableWidth, int pageIndex, int pages, int xOffset, int yOffset);
}
