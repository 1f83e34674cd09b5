/*
 * Stand-in for the JDK-internal JPEG codec API that Java 7 removed (no registry serves it).
 * Only the members that zp/Zprtcmdjpeg calls; the work is done by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.InputStream;
import java.io.OutputStream;

public class JPEGCodec
{
  public static JPEGImageEncoder createJPEGEncoder(OutputStream os)
  {
    return new JPEGImageEncoder(os);
  }

  public static JPEGImageDecoder createJPEGDecoder(InputStream is)
  {
    return new JPEGImageDecoder(is);
  }
}
