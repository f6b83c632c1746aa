package sketchy.ast.exp;

import java.util.List;

import sketchy.ast.Node;
import sketchy.ast.exp.iterator.LitItr;
import sketchy.ast.operator.Op;
import sketchy.ast.visitor.Visitor;
import sketchy.driver.Driver;
import sketchy.util.UniqueList;

/**
 * This class represents an operator in sketchy language, chosen from a list of candidate operators.
 */
public class OpNode<O extends Op> extends Node<O> {

  private final UniqueList<O> ops;

  /**
   * Null until the iterator's next or stepRand sets it, and asStr needs it set.
   */
  private O op;

  public OpNode(List<O> ops) {
    // Duplicate operators are dropped, so each one is enumerated and picked once.
    this.ops = new UniqueList<O>(ops);
  }

  public O getOp() {
    return op;
  }

  public String asStr() {
    return op.asStr();
  }

  @Override
  protected void setItr() {
    // Every step of the enumeration also updates the current operator.
    itr = new LitItr<O>(ops) {
      @Override
      public void next() {
        super.next();
        op = iterator.next();
      }
    };
  }

  @Override
  public void stepRand() {
    // An empty operator list makes pick throw.
    op = ops.pick(Driver.rand);
  }

  @Override
  public String toString() {
    return "OpNode: " + asStr();
  }

  @Override
  public void accept(Visitor v) {
    if (v.visit(this)) {
      v.endVisit(this);
    }
  }

}
