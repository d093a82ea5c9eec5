/*
 * Wraps a stream so that skip keeps going until the requested count is covered or the stream ends.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipInputStream extends FilterInputStream
{
    public SkipInputStream(InputStream stream)
    {
      super(stream);
    }

    public long skip(long byteCount) throws IOException
    {
      long total = 0L;
      while (total < byteCount)
      {
        long skipped = this.in.skip(byteCount - total);
        // When the wrapped skip makes no progress, one byte is read instead, and end of stream
        // ends the loop with a shorter total.
        if (skipped == 0L)
        {
          if (read() < 0)
            break;
          skipped = 1L;
        }
        total += skipped;
      }
      return total;
    }
  }
