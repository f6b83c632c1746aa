package sketchy.ast.exp;

import java.util.List;

import sketchy.ast.exp.iterator.OdometerItr;
import sketchy.ast.operator.AriOp;
import sketchy.ast.visitor.Visitor;

/**
 * This class represents an arithmetic expression on numbers, computed as a double.
 */
public class BDoubleExp extends DoubleExp {

  private final NumExp<? extends Number> left;

  private final OpNode<AriOp> op;

  private final NumExp<? extends Number> right;

  public BDoubleExp(NumExp<? extends Number> left, OpNode<AriOp> op,
      NumExp<? extends Number> right) {
    this.left = left;
    this.op = op;
    this.right = right;
  }

  public AriOp getOp() {
    return op.getOp();
  }

  @Override
  protected void setItr() {
    // Every combination of the operands' and the operator's choices.
    itr = new OdometerItr(List.of(left.getItr(), op.getItr(), right.getItr()));
  }

  /**
   * Each operand and the operator get their own random choice, not one shared draw.
   */
  @Override
  public void stepRand() {
    left.stepRand();
    op.stepRand();
    right.stepRand();
  }

  @Override
  protected Double evaluate() {
    // Both operands are widened to double, so even two ints divide exactly: 7 / 2 gives 3.5.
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
