package gnox.gui.text.html;

import javax.swing.text.Document;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/** HTML editor kit that lays out the same views that are printed.
 *
 *  Its documents use physical font families where Swing's default style sheet names logical ones.
 */
public class NoLogicalFontsHTMLEditorKit extends HTMLEditorKit{

  private ViewFactory viewFactory = new SyncImgLoadingGnxHTMLFactory();

  public ViewFactory getViewFactory(){
    return viewFactory;
  }

  public Document createDefaultDocument(){
    HTMLDocument doc = (HTMLDocument)super.createDefaultDocument();
    doc.getStyleSheet().addRule("body { font-family: Arial }");
    doc.getStyleSheet().addRule("pre, code, kbd, samp, tt { font-family: Courier New }");
    return doc;
  }
}
