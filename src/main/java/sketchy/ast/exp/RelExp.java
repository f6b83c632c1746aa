package sketchy.ast.exp;

import java.util.List;

import sketchy.ast.exp.iterator.OdometerItr;
import sketchy.ast.operator.RelOp;
import sketchy.ast.visitor.Visitor;

/**
 * This class represents a comparison of two numbers in sketchy language.
 */
public class RelExp extends BoolExp {

  private final NumExp<? extends Number> left;

  private final OpNode<RelOp> op;

  private final NumExp<? extends Number> right;

  public RelExp(NumExp<? extends Number> left, OpNode<RelOp> op,
      NumExp<? extends Number> right) {
    this.left = left;
    this.op = op;
    this.right = right;
  }

  public RelOp getOp() {
    return op.getOp();
  }

  @Override
  protected void setItr() {
    // Every combination of the operands' and the operator's choices.
    itr = new OdometerItr(List.of(left.getItr(), op.getItr(), right.getItr()));
  }

  /**
   * Each operand and the operator get their own random choice.
   */
  @Override
  public void stepRand() {
    left.stepRand();
    op.stepRand();
    right.stepRand();
  }

  @Override
  protected Boolean evaluate() {
    // Both sides are compared as doubles; every int is exact as a double, so 2 == 2.0 holds and
    // int comparisons lose nothing.
    return getOp().apply(left.evaluate().doubleValue(), right.evaluate().doubleValue());
  }

  @Override
  public void accept(Visitor v) {
    // The operator is visited between the operands, so a visitor can skip the right one.
    if (v.visit(this)) {
      left.accept(v);
      op.accept(v);
      right.accept(v);
      v.endVisit(this);
    }
  }

}
