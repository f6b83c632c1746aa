package sketchy.ast.exp;

import sketchy.ast.visitor.Visitor;
import sketchy.data.Data;

/**
 * This class represents an identifier (a variable) in sketchy language.
 * These include: variables local and static scalar variables of type double.
 */
public class DoubleId extends DoubleExp {

  private String id;

  public DoubleId(String id) {
    this.id = id;
  }

  /**
   * Looks up the current value by name in the shared variable pool, so it changes between
   * evaluations.
   */
  public double getVal() {
    return Data.varPool.get(id);
  }

  public String asStr() {
    return id;
  }
  
  @Override
  public String toString() {
    return "DoubleId: " + asStr();
  }

  @Override
  protected Double evaluate() {
    return getVal();
  }

  /**
   * Visits then always ends the visit, regardless of what visit returns.
   */
  @Override
  public void accept(Visitor v) {
    v.visit(this);
    v.endVisit(this);
  }

}
