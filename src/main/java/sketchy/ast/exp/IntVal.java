/*
 * An int that the search chooses from [min, max]. The systematic enumeration walks a RangeItr and
 * copies each current value into val, while random search draws val with RandUtil.nextInt; before
 * either runs, val holds 0. min must not exceed max, since both RangeItr and RandUtil.nextInt
 * reject such a range, as ExpTest checks.
 */
package sketchy.ast.exp;

import sketchy.ast.exp.iterator.RangeItr;
import sketchy.ast.visitor.Visitor;
import sketchy.driver.Driver;
import sketchy.util.RandUtil;

/**
 * This class represents an int value in sketchy language, chosen from the range [min, max].
 */
public class IntVal extends IntExp {

  private final int min;

  private final int max;

  private int val;

  public IntVal(int min, int max) {
    this.min = min;
    this.max = max;
  }

  public int getVal() {
    return val;
  }

  public String asStr() {
    return String.valueOf(val);
  }

  @Override
  protected void setItr() {
    itr = new RangeItr(min, max) {
      @Override
      public void next() {
        super.next();
        val = getCurrent();
      }
    };
  }

  @Override
  public void stepRand() {
    val = RandUtil.nextInt(Driver.rand, min, max);
  }

  @Override
  public String toString() {
    return "IntVal: " + asStr();
  }

  @Override
  protected Integer evaluate() {
    return val;
  }

  @Override
  public void accept(Visitor v) {
    if (v.visit(this)) {
      v.endVisit(this);
    }
  }

}
