package sketchy.ast.exp;

import sketchy.ast.exp.iterator.ImItr;
import sketchy.ast.visitor.Visitor;
import sketchy.data.Data;

/**
 * This class represents an identifier (a variable) in sketchy language.
 * These include: variables local and static scalar variables of type int, byte, char, short, or long.
 * This class supports arrays with literal index, e.g. arr[10], and with variable index, e.g. arr[i].
 */
public class ImIntId extends IntExp {

  private final String id;
  
  /**
   * For "arr[i]" this holds {"arr", "i"}; for "arr[3]" or a plain name it stays null.
   */
  private final String[] arrAndIdx; // non-null only when this is an array var indexed by a var

  public ImIntId(String id) {

    /*
     * If id is an array var and its index is a literal, 
     * then we take it as a normal variable and create a composite name for it; 
     * otherwise (if its a normal var or its index is a var) we do not.
     */

    String[] arrAndIdx = null;
    // Assumes a well-formed single bracket pair; a '[' with no ']' makes substring throw.
    int lBracketIdx = id.indexOf('[');
    if (lBracketIdx != -1) {
      String arr = id.substring(0, lBracketIdx);
      int rBracketIdx = id.indexOf(']');
      String idx = id.substring(lBracketIdx + 1, rBracketIdx);
      // A digits-only index such as "arr[10]" is kept whole and looked up as one pool name.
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
      // The index variable is resolved first, e.g. i = 2 gives the pool key "arr[2]".
      return Data.varPool.get(arr + "[" + Data.varPool.get(idx) + "]");
    }
    return Data.varPool.get(id);
  }

  public String asStr() {
    return id;
  }

  @Override
  protected void setItr() {
    // Fixed identifier, so its iterator offers no alternatives.
    itr = new ImItr();
  }

  @Override
  public void stepRand() {
    //do nothing
  }
  
  @Override
  public String toString() {
    return "ImIntId: " + asStr();
  }

  @Override
  protected Integer evaluate() {
    return getVal();
  }

  @Override
  public void accept(Visitor v) {
    // endVisit runs only when visit returns true.
    if (v.visit(this)) {
      v.endVisit(this);
    }
  }
  
}
