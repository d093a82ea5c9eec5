package unnamed;

/**
 * hasExtras() is true exactly when extras is non-null. setExtras(null) clears it.
 */
public abstract class BaseItem
{
  protected BaseException extras = null;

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
}
