/*
 * Stand-in for the removed JDK-internal JPEG codec API: the encoding parameters of one image.
 * Only the quality is kept; javax.imageio does the encoding.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam
{
  float zquality;

  JPEGEncodeParam(float quality)
  {
    zquality= quality;
  }
}
