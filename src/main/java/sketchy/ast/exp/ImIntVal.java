/*
 * Holds a fixed int literal of a condition sketch with a single choice: its iterator is an ImItr,
 * stepRand leaves it unchanged, and evaluate returns the value.
 */
package sketchy.ast.exp;

import sketchy.ast.exp.iterator.ImItr;
import sketchy.ast.visitor.Visitor;

/**
 * This class represents an int literal (an immutable) in sketchy language.
 */
public final class ImIntVal extends IntExp {

  private final int val;

  public ImIntVal(int val) {
    this.val = val;
  }

  public int getVal() {
    return val;
  }

  public String asStr() {
    return String.valueOf(val);
  }

  @Override
  public String toString() {
    return "ImIntVal: " + asStr();
  }
  
  @Override
  protected void setItr() {
    itr = new ImItr();
  }

  @Override
  public void stepRand() {
    //do nothing
  }
  
  @Override
  protected Integer evaluate() {
    return val;
  }

  @Override
  public void accept(Visitor v) {
    // endVisit runs only when visit returns true.
    if (v.visit(this)) {
      v.endVisit(this);
    }
  }
  
}
