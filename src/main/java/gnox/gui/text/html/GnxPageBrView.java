package gnox.gui.text.html;

import javax.swing.text.Element;
import javax.swing.text.html.InlineView;

/** Leaf view of an explicit page break, written &lt;gnxpagebr&gt; in the HTML.
 *
 *  The next page starts right below it.
 */
public class GnxPageBrView extends InlineView{

  public GnxPageBrView(Element elem){
    super(elem);
  }
}
