/*
 * Holds a fixed double literal of a condition sketch: evaluate returns the stored value unchanged,
 * and asStr renders it through String.valueOf.
 */
package sketchy.ast.exp;

import sketchy.ast.visitor.Visitor;

/**
 * This class represents a double type value in sketchy language.
 */

public class DoubleVal extends DoubleExp {

  private final double val;

  public DoubleVal(double val) {
    this.val = val;
  }

  public double getVal() {
    return val;
  }

  public String asStr() {
    return String.valueOf(val);
  }
  
  @Override
  public String toString() {
    return "DoubleVal: " + asStr();
  }

  @Override
  protected Double evaluate() {
    return val;
  }

  @Override
  public void accept(Visitor v) {
    // endVisit follows visit whatever visit returns.
    v.visit(this);
    v.endVisit(this);
  }

}
