/*
 * Base for Printables driven by PrintingOptions: it watches the options object it holds and calls
 * the subclass hook onOptionsChanged whenever that object notifies.
 */
package gnox.printing;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Observable;
import java.util.Observer;

/** Printable object, that provides Printing Options.
 */
public abstract class OptionsPrintable implements Printable,Observer{
  private PrintingOptions options = null;

  public OptionsPrintable(){
    setOptions(new PrintingOptions());
  }

  public PrintingOptions getOptions() {
    return options;
  }

  public void setOptions(PrintingOptions options) {
    if (this.options!=null){this.options.deleteObserver(this);}
    // A new PrintingOptions built from the argument is stored and observed, so notifications from
    // the argument object itself do not reach here.
    this.options = new PrintingOptions(options);
    this.options.addObserver(this);
  }

  public abstract int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException;

  public abstract void onOptionsChanged();

  public void update(Observable observable, Object object) {
    // Subclasses also observe other sources and call this, so only this options object triggers
    // the hook.
    if(observable==options){
      onOptionsChanged();
    }
  }
}
