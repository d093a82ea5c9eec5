package unnamed;

import java.util.HashMap;

/**
 * hasExtras() is true exactly when extras is non-null. setExtras(null) clears it.
 */
public abstract class BaseItem
{
  protected BaseException extras = null;
  protected HashMap properties;

  public boolean hasExtras()
  {
    return this.extras != null;
  }

  public void setExtras(BaseException extras)
  {
    this.extras = extras;
  }

  public BaseException getExtras()
  {
    return this.extras;
  }

  /**
   * The error of a failed response is kept in extras, so these read and write the same value.
   */
  public boolean hasError()
  {
    return hasExtras();
  }

  public void setError(BaseException error)
  {
    setExtras(error);
  }

  public BaseException getError()
  {
    return getExtras();
  }

  public void setProperties(HashMap properties)
  {
    this.properties = properties;
  }

  /**
   * Never returns null: even after setProperties(null), the next call creates an empty map.
   */
  public HashMap getProperties()
  {
    if (this.properties == null) {
      this.properties = new HashMap();
    }
    return this.properties;
  }
}
