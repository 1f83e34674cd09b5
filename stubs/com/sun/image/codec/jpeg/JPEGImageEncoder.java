/*
 * Stand-in for the removed JDK-internal JPEG codec API: writes a BufferedImage as JPEG to a
 * stream through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder
{
  OutputStream zos;
  JPEGEncodeParam zparam;

  JPEGImageEncoder(OutputStream os)
  {
    zos= os;
  }

  public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage bi)
  {
    // This stub ignores the image and returns only quality 0.75, unlike the real codec, which
    // derives its defaults from the image.
    return new JPEGEncodeParam(0.75f);
  }

  public void setJPEGEncodeParam(JPEGEncodeParam param)
  {
    zparam= param;
  }

  public void encode(BufferedImage bi) throws IOException
  {
    ImageWriter writer= ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam wparam= writer.getDefaultWriteParam();
    if (zparam != null)
    {
      wparam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      wparam.setCompressionQuality(zparam.zquality);
    }
    ImageOutputStream ios= ImageIO.createImageOutputStream(zos);
    try
    {
      writer.setOutput(ios);
      writer.write(null, new IIOImage(bi, null, null), wparam);
    }
    finally
    {
      ios.close();
      writer.dispose();
    }
  }
}
