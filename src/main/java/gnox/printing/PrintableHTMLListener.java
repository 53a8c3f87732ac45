package gnox.printing;

/** Listener of a PrintableHTML.
 */
public interface PrintableHTMLListener {

  /** Called after the list of page separators was built anew.
   */
  public void pageSeperatorsChanged();
}
