package sketchy.ast.exp;

import java.util.List;

import sketchy.ast.exp.iterator.OdometerItr;
import sketchy.ast.operator.LogOp;
import sketchy.ast.visitor.Visitor;

/**
 * This class represents a logical expression in sketchy language; the right operand is evaluated
 * only when the left one does not decide it.
 */
public class LogExp extends BoolExp {

  private final BoolExp left;

  private final OpNode<LogOp> op;

  private final BoolExp right;

  public LogExp(BoolExp left, OpNode<LogOp> op, BoolExp right) {
    this.left = left;
    this.op = op;
    this.right = right;
  }

  public LogOp getOp() {
    return op.getOp();
  }

  @Override
  protected void setItr() {
    // Every combination of the operands' and the operator's choices.
    itr = new OdometerItr(List.of(left.getItr(), op.getItr(), right.getItr()));
  }

  @Override
  public void stepRand() {
    left.stepRand();
    op.stepRand();
    right.stepRand();
  }

  @Override
  protected Boolean evaluate() {
    boolean leftVal = left.evaluate();
    // Short circuit: AND stops on false and OR on true, so the right operand is never read then;
    // false && (x < 3) gives false without x.
    if (leftVal == (getOp() == LogOp.OR)) {
      return leftVal;
    }
    // Reached only when left does not decide, so the result equals right's value.
    return getOp().apply(leftVal, right.evaluate());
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
