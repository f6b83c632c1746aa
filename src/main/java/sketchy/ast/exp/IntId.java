package sketchy.ast.exp;

import java.util.List;

import sketchy.ast.exp.iterator.LitItr;
import sketchy.ast.visitor.Visitor;
import sketchy.data.Data;
import sketchy.driver.Driver;
import sketchy.util.UniqueList;

/**
 * This class represents an identifier (a variable) in sketchy language,
 * chosen from a list of candidate identifiers.
 * These include: variables local and static scalar variables of type int, byte, char, short, or long.
 */
public class IntId extends IntExp {

  private final UniqueList<String> ids;

  private String id;
  
  private String[] arrAndIdx; //non-null only when this is an array var indexed by a var

  public IntId(List<String> ids) {
    // An empty candidate list would leave nothing to enumerate or pick from.
    if (ids.isEmpty()) {
      throw new RuntimeException("No identifiers that can be used!");
    }
    this.ids = new UniqueList<String>(ids);
  }

  /**
   * Called again on each choice, so arrAndIdx must be reset to null for non-indexed names.
   */
  private void setId(String id) {

    /*
     * If id is an array var and its index is a literal, 
     * then we take it as a normal var and create a composite name for it, 
     * otherwise we do not.
     */

    String[] arrAndIdx = null;
    int lBracketIdx = id.indexOf('[');
    if (lBracketIdx != -1) {
      String arr = id.substring(0, lBracketIdx);
      int rBracketIdx = id.indexOf(']');
      String idx = id.substring(lBracketIdx + 1, rBracketIdx);
      // A digits-only index is treated as part of the name; any other index is resolved at
      // evaluation.
      if (!idx.matches("\\d+")) {
        arrAndIdx = new String[] {arr, idx};
      }
    }

    this.id = id;
    this.arrAndIdx = arrAndIdx;
  }

  public int getVal() {
    if (arrAndIdx != null) {
      String arr = arrAndIdx[0];
      String idx = arrAndIdx[1];
      // For candidate "a[j]" with j = 4 the value is read from pool key "a[4]".
      return Data.varPool.get(arr + "[" + Data.varPool.get(idx) + "]");
    }
    return Data.varPool.get(id);
  }

  public String asStr() {
    return id;
  }

  @Override
  protected void setItr() {
    // Every step of the enumeration also updates the current id, keeping it in step with the
    // iterator.
    itr = new LitItr<String>(ids) {
      @Override
      public void next() {
        super.next();
        IntId.this.setId(iterator.next());
      }
    };
  }

  @Override
  public void stepRand() {
    // Random mode picks a candidate with the driver's shared random source instead of enumerating.
    setId(ids.pick(Driver.rand));
  }
  
  @Override
  public String toString() {
    return "IntId: " + asStr();
  }

  @Override
  protected Integer evaluate() {
    return getVal();
  }

  @Override
  public void accept(Visitor v) {
    if (v.visit(this)) {
      v.endVisit(this);
    }
  }
  
}
