package unnamed;

/**
 * name() and valueOf use these lower-camel names exactly.
 */
public enum EventType
{
  onContentView,
  onMediaEvent,
  onButtonClick,
  onCustomEvent,
  onConversionEvent,

  /*
   * Defines the analytics event types.
   */
  /**
   * The application start.
   */
  APPLICATION_START,

  /**
   * The application terminate.
   */
  APPLICATION_TERMINATE,

  /**
   * The application error.
   */
  APPLICATION_ERROR,

  /**
   * The application content view.
   */
  APPLICATION_CONTENT_VIEW,

  /**
   * The application product view.
   */
  APPLICATION_PRODUCT_VIEW,

  /**
   * The application media event.
   */
  APPLICATION_MEDIA_EVENT,

  /**
   * The application conversion.
   */
  APPLICATION_CONVERSION,

  /**
   * The application button click.
   */
  APPLICATION_BUTTON_CLICK,

  /** The app custom. */
  APPLICATION_CUSTOM,

  /**
   * The activity start.
   */
  ACTIVITY_START,

  /**
   * The activity end.
   */
  ACTIVITY_END,

  /**
   * The activity pause.
   */
  ACTIVITY_PAUSE
}
