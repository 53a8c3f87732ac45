/*
 * Tests BlockViewScanner's used-range and free-y queries on hand-built element lists. It also
 * tests PrintableHTML's page separator list on a real laid-out document that holds a page-break
 * tag.
 */
package gnox.gui.text.html;

import static org.junit.Assert.*;

import gnox.gui.GnxTagsToolkit;
import gnox.printing.PrintableTextPane;
import gnox.printing.PrintableHTML;
import gnox.printing.PrintingOptions;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

public class BlockViewScannerTest {

  /**
   * Arguments come in (y, height) pairs, and each pair becomes an element at x 0, 10 wide. For
   * example, 10,20 gives the band from 10 up to, but not including, 30.
   */
  static BlockViewScanner scannerWith(int... yAndHeight){
    BlockViewScanner scanner = new BlockViewScanner();
    for(int i=0;i<yAndHeight.length;i+=2){
      BlockViewElement elm = new BlockViewElement();
      elm.setBounds(new Rectangle(0,yAndHeight[i],10,yAndHeight[i+1]));
      scanner.getElements().add(elm);
    }
    return scanner;
  }

  @Test
  public void usedRangeJoinsElementsAtYAndLeavesEdgesFree(){
    BlockViewScanner scanner = scannerWith(10,20, 20,30, 60,10);
    // Bands are [10,30), [20,50) and [60,70). At 25 the first two overlap and join into y 10,
    // height 40. At 30 the first band has ended, leaving 20 to 50. At 10 the start edge counts as
    // free, 55 lies in a gap, and an empty scanner yields null.
    assertEquals(new Rectangle(0,10,0,40),scanner.getUsedRangeAtY(25));
    assertEquals(new Rectangle(0,20,0,30),scanner.getUsedRangeAtY(30));
    assertNull(scanner.getUsedRangeAtY(10));
    assertNull(scanner.getUsedRangeAtY(55));
    assertNull(new BlockViewScanner().getUsedRangeAtY(5));
  }

  @Test
  public void nextFreeYClimbsUsedRangesWithinSpan(){
    BlockViewScanner scanner = scannerWith(0,17, 17,17, 34,17, 100,30, 120,20);
    // Bands are [0,17), [17,34), [34,51), [100,130) and [120,140). From 40 the search climbs to
    // 34, where one band ends and the next begins, so 34 is free. From 135 it climbs over
    // [120,140) and [100,130) to 100, which is 35 away. A span of 20 cannot reach 100, so 135
    // stays.
    assertEquals(34,scanner.findNextFreeYBefore(40,100));
    assertEquals(100,scanner.findNextFreeYBefore(135,100));
    // No free y within the span: the given y is kept.
    assertEquals(135,scanner.findNextFreeYBefore(135,20));
  }

  @Test
  public void separatorsAreFreeAtMostOnePageApartAndHonourPageBreaks(){
    StringBuilder html = new StringBuilder();
    for(int i=0;i<60;i++){
      html.append("<p>Absatz ").append(i).append(": Ein wenig Text, der lang genug ist, um mehr als eine Zeile zu füllen.</p>");
      // A page break follows paragraph 20.
      if(i==20){html.append("<gnxpagebr>");}
    }
    PrintableTextPane pane = new PrintableTextPane();
    pane.setHtml(html.toString());
    HTMLRenderer renderer = new HTMLRenderer((HTMLDocument)pane.getStyledDocument(),300);
    BlockViewScanner scanner = renderer.getScanner();
    Rectangle pageBr = GnxTagsToolkit.findPageReturnsInBlockView(scanner).get(0);

    // Each separator after the first must fall on a free y, above the previous one and at most 500
    // from it. The last one plus 500 must reach the bottom of the layout.
    Vector<Double> seps = PrintableHTML.createPageSeperatorList(scanner,500,new PrintingOptions());
    assertEquals(0.0,seps.get(0),0);
    assertTrue(seps.contains((double)(pageBr.y+pageBr.height+2)));
    for(int i=1;i<seps.size();i++){
      double y = seps.get(i);
      assertNull("separator "+y+" cuts a line",scanner.getUsedRangeAtY((int)y));
      assertTrue(y>seps.get(i-1) && y-seps.get(i-1)<=500);
    }
    assertTrue(seps.lastElement()+500>=scanner.getBounds().height);
  }
}
