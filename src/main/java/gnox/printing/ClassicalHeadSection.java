/*
 * Draws a page header in a strip of sectionHeight points: an optional light gray rule lineSpace
 * above the strip bottom, a right-aligned rightString and a left-aligned leftString, both with
 * their baseline two lineSpace above the bottom. Drawing is clipped to the strip, and the left
 * text is clipped further so it stops where the right text begins. The caller's clip is restored
 * at the end.
 */
package gnox.printing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;

public class ClassicalHeadSection implements SpezialPageSection {

  /** Distance between line and text in head.
   */
  private int lineSpace = 5;


  /** point distance in y coordinate for this section.
   */
  private int sectionHeight = 25; //param


  /** Font for header.
   */
  private Font font = new Font("Arial",Font.PLAIN,8);




  /** Text to print on the right side i.e. a projectname
   */

  private String rightString = "GnoxLib";
  private String leftString = "Testseite";

  private boolean lineEnabled = true;

  /**
   * The constructor arguments replace the default texts.
   */
  public ClassicalHeadSection(String leftString,String rightString){
    setLeftString(leftString);
    setRightString(rightString);
  }

  public int getSectionHeight(){
    return sectionHeight;
  }

  public void print(Graphics g,int imageableWidth, int pageIndex,int pages, int xOffset,int yOffset){
    g.setColor(Color.lightGray);
    if(isLineEnabled()){
      // With the default height 25 and lineSpace 5, the rule lies 20 points below yOffset.
      g.drawLine(xOffset,yOffset+getSectionHeight()-getLineSpace(),xOffset+imageableWidth,yOffset+this.getSectionHeight()-getLineSpace());
    }

    Shape clip = g.getClip();
    // Clipping comes before drawing so neither text leaves the strip.
    g.clipRect(xOffset,yOffset,imageableWidth,getSectionHeight());
    g.setFont(getFont());
    int rightStringWidth = (int)(g.getFontMetrics().getStringBounds(getRightString(),g).getWidth());
    g.setColor(Color.BLACK);
    // The right text ends exactly at the right edge; with defaults its baseline lies 15 points
    // below yOffset.
    g.drawString(getRightString(),xOffset+imageableWidth - rightStringWidth,yOffset+getSectionHeight()-getLineSpace()-getLineSpace());
    // When the right text fills the whole width there is no room left, and the left text is
    // skipped.
    if(rightStringWidth<imageableWidth){
      g.setClip(clip);
      // The clip is reset first and then narrowed; with width 400 and right text 80 wide, the left
      // text is cut off after 320 points.
      g.clipRect(xOffset,yOffset,imageableWidth-rightStringWidth,getSectionHeight());
      g.drawString(getLeftString(),xOffset,yOffset+getSectionHeight()-getLineSpace()-getLineSpace());
    }
    // Restores the caller's clip after both texts.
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

  public String getRightString() {
    return rightString;
  }

  public void setRightString(String rightString) {
    this.rightString = rightString;
  }

  public String getLeftString() {
    return leftString;
  }

  public void setLeftString(String leftString) {
    this.leftString = leftString;
  }

  public boolean isLineEnabled() {
    return lineEnabled;
  }
  public void setLineEnabled(boolean lineEnabled) {
    this.lineEnabled = lineEnabled;
  }

}
