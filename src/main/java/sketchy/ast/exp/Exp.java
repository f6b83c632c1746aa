package sketchy.ast.exp;

import sketchy.ast.Node;

/**
 * An expression that computes a value of type T.
 */
public abstract class Exp<T> extends Node<T> {

  /**
   * Computes the value without a visitor; ExpTest checks both agree.
   */
  protected abstract T evaluate();

}
