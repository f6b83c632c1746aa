package sketchy;

/** Names shared across the sketchy packages. */
public class Constants {

  /**
   * Package name the sketchy API classes live in.
   */
  public static final String SKETCHY_API_PKG = "sketchy";

  public static final String EVAL_METH = "eval";
  public static final String REG_METH = "reg";
  public static final String UNREG_METH = "unreg";

  public static final String ENTRY_ANNOT = "Entry";

  public static final String DRIVER_PKG = "sketchy.driver";
  public static final String DRIVER_CLZ = "sketchy.driver.Driver";

  /**
   * Fully qualified name of the static isDriven field, built by appending to the driver class
   * name.
   */
  public static final String IS_DRIVEN_VAR = DRIVER_CLZ + ".isDriven";

}
