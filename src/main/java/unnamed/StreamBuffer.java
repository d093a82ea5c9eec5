/*
 * Reads a whole stream into memory at construction, keeping only the bytes read before any error.
 * toInputStream returns a ByteArrayInputStream, whose reset rewinds to the start; downloadBitmap
 * relies on this after copying to disk.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class StreamBuffer
{
  private InputStream source;
  private ByteArrayOutputStream buffer;

  public StreamBuffer(InputStream source)
  {
    buffer = new ByteArrayOutputStream();
    this.source = source;
    try
    {
      readAll();
    }
    catch (IOException e)
    {
      // Keeps whatever was read before the error
    }
  }

  private int readAll() throws IOException
  {
    // Reads up to 256 bytes per call.
    byte[] temp = new byte[256];
    int read = 0;
    int total = 0;
    while (-1 != (read = source.read(temp)))
    {
      total += temp.length;
      buffer.write(temp, 0, read);
    }
    return total;
  }

  public InputStream toInputStream()
  {
    return new ByteArrayInputStream(buffer.toByteArray());
  }
}
