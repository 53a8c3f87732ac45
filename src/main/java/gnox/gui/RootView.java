package gnox.gui;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.AttributeSet;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/** Parent of a document's root view when there is no text component.
 *
 *  It hands out the view factory. It has no element, so it answers no attributes.
 */
public class RootView extends View{

  private ViewFactory factory = null;

  public RootView(ViewFactory factory){
    super(null);
    this.factory=factory;
  }

  public ViewFactory getViewFactory(){
    return factory;
  }

  public AttributeSet getAttributes(){
    return null;
  }

  public float getPreferredSpan(int axis){
    return 0f;
  }

  public void paint(Graphics g, Shape allocation){
  }

  public Shape modelToView(int pos, Shape a, Position.Bias b){
    return a;
  }

  public int viewToModel(float x, float y, Shape a, Position.Bias[] biasReturn){
    return 0;
  }
}
