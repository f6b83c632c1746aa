/*
 * A boolean whose value the search chooses. The systematic enumeration sets val to false and then
 * true on each next, and random search draws it from Driver.rand. evaluate and asStr read the
 * current choice, which stays false until one of these sets it.
 */
package sketchy.ast.exp;

import java.util.List;

import sketchy.ast.exp.iterator.LitItr;
import sketchy.ast.visitor.Visitor;
import sketchy.driver.Driver;

/**
 * This class represents a boolean value in sketchy language, chosen from false and true.
 */
public class BoolVal extends BoolExp {

  private boolean val;

  public boolean getVal() {
    return val;
  }

  public String asStr() {
    return String.valueOf(val);
  }

  @Override
  protected void setItr() {
    itr = new LitItr<Boolean>(List.of(false, true)) {
      @Override
      public void next() {
        super.next();
        val = iterator.next();
      }
    };
  }

  @Override
  public void stepRand() {
    val = Driver.rand.nextBoolean();
  }

  @Override
  public String toString() {
    return "BoolVal: " + asStr();
  }

  @Override
  protected Boolean evaluate() {
    return val;
  }

  @Override
  public void accept(Visitor v) {
    if (v.visit(this)) {
      v.endVisit(this);
    }
  }

}
