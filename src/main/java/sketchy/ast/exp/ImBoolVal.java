/*
 * A fixed boolean that takes no part in the search: it overrides neither setItr nor stepRand, so
 * evaluation and printing always yield the value given to the constructor.
 */
package sketchy.ast.exp;

import sketchy.ast.visitor.Visitor;

/**
 * This class represents a boolean literal (an immutable) in sketchy language.
 */
public final class ImBoolVal extends BoolExp {

  private final boolean val;

  public ImBoolVal(boolean val) {
    this.val = val;
  }

  public boolean getVal() {
    return val;
  }

  public String asStr() {
    return String.valueOf(val);
  }

  @Override
  public String toString() {
    return "ImBoolVal: " + asStr();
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
