/*
 * Stand-in for the removed JDK-internal JPEG codec API: reads a JPEG stream into a BufferedImage
 * through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class JPEGImageDecoder
{
  InputStream zis;

  JPEGImageDecoder(InputStream is)
  {
    zis= is;
  }

  public BufferedImage decodeAsBufferedImage() throws IOException
  {
    BufferedImage bi= ImageIO.read(zis);
    if (bi == null) throw new IOException("Not a JPEG image.");
    return bi;
  }
}
