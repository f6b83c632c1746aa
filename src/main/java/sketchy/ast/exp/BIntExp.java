package sketchy.ast.exp;

import java.util.List;

import sketchy.ast.exp.iterator.OdometerItr;
import sketchy.ast.operator.AriOp;
import sketchy.ast.visitor.Visitor;

/**
 * This class represents an arithmetic expression on ints in sketchy language.
 */
public class BIntExp extends IntExp {

  private final IntExp left;

  private final OpNode<AriOp> op;

  private final IntExp right;

  public BIntExp(IntExp left, OpNode<AriOp> op, IntExp right) {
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
   * Each operand and the operator get their own random choice.
   */
  @Override
  public void stepRand() {
    left.stepRand();
    op.stepRand();
    right.stepRand();
  }

  @Override
  protected Integer evaluate() {
    // Int arithmetic as in Java: division truncates toward zero, overflow wraps and dividing by
    // zero throws ArithmeticException.
    return getOp().apply((int) left.evaluate(), (int) right.evaluate());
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
