package gnox.printing;

import java.awt.Graphics;

public interface SpezialPageSection {

	public int getSectionHeight();

	/**
	 * Draws the section into the given box for page pageNum.
	 */
	public void print(Graphics g, int x, int y, int w, int h, int pageNum);
}
