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
  onConversionEvent
}
