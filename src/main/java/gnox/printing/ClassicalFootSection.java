/*
 * Draws a page footer inside a strip of sectionHeight points whose top-left corner and width the
 * caller passes in. An optional light gray rule is drawn lineSpace below the strip top, then a
 * black page counter is centred, clipped to the strip, and the previous clip is restored.
 */
package gnox.printing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;

/**  Klassic colontitle foot.
 */
public class ClassicalFootSection implements SpezialPageSection {

  /** Distance between line and text in foot.
   */
  private int lineSpace = 5;


  /** point distance in y coordinate for this section.
   */
  private int sectionHeight = 25; //param


  /** Font for footer.
   */
  private Font font = new Font("Arial",Font.PLAIN,8);



  private boolean lineEnabled = true;


  public int getSectionHeight(){
    return sectionHeight;
  }

  public void print(Graphics g,int imageableWidth, int pageIndex,int pages,int xOffset,int yOffset){
    g.setColor(Color.lightGray);
    if(isLineEnabled()){
      // The rule lies lineSpace points below the strip top.
      g.drawLine(xOffset,yOffset+getLineSpace(),xOffset+imageableWidth,yOffset+getLineSpace());
    }

    // pageIndex is zero-based, so index 0 of 3 pages prints "Seite: 1 von 3".
    String footString = "Seite: "+(pageIndex+1)+" von "+pages;

    g.setFont(getFont());
    int footWidth = (int)(g.getFontMetrics().getStringBounds(footString,g).getWidth());
    // Centred in the strip: with xOffset 50, width 400 and text 60 wide, x = 50 + 200 - 30 = 220.
    int footX = xOffset+imageableWidth/2-footWidth/2;

    int fontHeight = (int)(g.getFontMetrics().getMaxCharBounds(g).getHeight());


    g.setColor(Color.BLACK);

    Shape clip = g.getClip();

    g.clipRect(xOffset,yOffset,imageableWidth,getSectionHeight());
    // The baseline lies one font height plus two lineSpace below the strip top, so with defaults
    // at yOffset + fontHeight + 10, clear of the rule.
    g.drawString(footString,footX,yOffset+fontHeight+getLineSpace()+getLineSpace());
    // Restores the caller's clip so later drawing is not confined to the footer strip.
    g.setClip(clip);
  }


  public int getLineSpace() {
    return lineSpace;
  }

  public void setLineSpace(int lineSpace) {
    this.lineSpace = lineSpace;
  }

  public void setSectionHeight(int sectionHeight) {
    this.sectionHeight = sectionHeight;
  }


  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public boolean isLineEnabled() {
    return lineEnabled;
  }

  public void setLineEnabled(boolean lineEnabled) {
    this.lineEnabled = lineEnabled;
  }
}
