package gnox.gui.text.html;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

/** HTML view factory with page break views, whose images are loaded synchronously.
 *
 *  So images are there when a page is painted at once.
 */
public class SyncImgLoadingGnxHTMLFactory extends HTMLEditorKit.HTMLFactory{

  public View create(Element elem){
    AttributeSet attrs = elem.getAttributes();
    Object kind = attrs.getAttribute(StyleConstants.NameAttribute);
    // The parser keeps unknown tags as HTML.UnknownTag; a closing tag carries the ENDTAG attribute.
    if(kind instanceof HTML.UnknownTag && "gnxpagebr".equals(kind.toString()) && attrs.getAttribute(HTML.Attribute.ENDTAG)==null){
      return new GnxPageBrView(elem);
    }
    View view = super.create(elem);
    if(view instanceof ImageView){
      ((ImageView)view).setLoadsSynchronously(true);
    }
    return view;
  }
}
