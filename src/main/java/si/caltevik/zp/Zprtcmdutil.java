/*
 * Static helpers that encode AWT drawing state (colors, int arrays, images, rendering hints) and
 * Java-serialized objects onto DataOutputStream or RandomAccessFile, and decode it again, wrapping
 * IOException in Zmsg. Each reader expects exactly the byte layout its matching writer produces,
 * so any change to one side must be made to the other. Rendering hints travel as short indexes
 * into the two fixed tables below, so the table order is the wire format. Objects go out in two
 * steps: zutiSerializableCreate fills a buffer, then zutiSerializableWrite prefixes its size;
 * zutiSerializableRead reverses both steps.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

import javax.imageio.ImageIO;

import si.caltevik.zj.Zmsg;

public class Zprtcmdutil {

    /**
     * The position in this table is the short written for a hint key, so reordering or inserting
     * entries changes how previously written data decodes; appending keeps existing indexes valid.
     */
    static RenderingHints.Key[] zrendhinkeys = {
        RenderingHints.KEY_ALPHA_INTERPOLATION,
        RenderingHints.KEY_ANTIALIASING,
        RenderingHints.KEY_COLOR_RENDERING,
        RenderingHints.KEY_DITHERING,
        RenderingHints.KEY_FRACTIONALMETRICS,
        RenderingHints.KEY_INTERPOLATION,
        RenderingHints.KEY_RENDERING,
        RenderingHints.KEY_STROKE_CONTROL,
        RenderingHints.KEY_TEXT_ANTIALIASING
    };

    /**
     * One flat value table shared by all keys, so a value's index does not depend on its key; for
     * example VALUE_ANTIALIAS_ON is index 5. The readers do not check that a value belongs to the
     * key it is paired with.
     */
    static Object[] zrenhinvals = {
        RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT,
        RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY,
        RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED,
        RenderingHints.VALUE_ANTIALIAS_DEFAULT,
        RenderingHints.VALUE_ANTIALIAS_OFF,
        RenderingHints.VALUE_ANTIALIAS_ON,
        RenderingHints.VALUE_COLOR_RENDER_DEFAULT,
        RenderingHints.VALUE_COLOR_RENDER_QUALITY,
        RenderingHints.VALUE_COLOR_RENDER_SPEED,
        RenderingHints.VALUE_DITHER_DEFAULT,
        RenderingHints.VALUE_DITHER_DISABLE,
        RenderingHints.VALUE_DITHER_ENABLE,
        RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT,
        RenderingHints.VALUE_FRACTIONALMETRICS_OFF,
        RenderingHints.VALUE_FRACTIONALMETRICS_ON,
        RenderingHints.VALUE_INTERPOLATION_BICUBIC,
        RenderingHints.VALUE_INTERPOLATION_BILINEAR,
        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR,
        RenderingHints.VALUE_RENDER_DEFAULT,
        RenderingHints.VALUE_RENDER_QUALITY,
        RenderingHints.VALUE_RENDER_SPEED,
        RenderingHints.VALUE_STROKE_DEFAULT,
        RenderingHints.VALUE_STROKE_NORMALIZE,
        RenderingHints.VALUE_STROKE_PURE,
        RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT,
        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF,
        RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
        RenderingHints.VALUE_TEXT_ANTIALIAS_GASP,
        RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB,
        RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
        RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB,
        RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR
    };


    /**
     * Reads 16 bytes as red, green, blue and alpha in that order. Color's float constructor
     * requires each value in 0.0 to 1.0 and throws IllegalArgumentException otherwise, which is
     * not turned into a Zmsg.
     */
    public static Color zutiColorRead(DataInputStream dis) throws Zmsg {
        try {
            float r = dis.readFloat();
            float g = dis.readFloat();
            float b = dis.readFloat();
            float a = dis.readFloat();
            return new Color(r, g, b, a);
        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    public static void zutiColorWrite(DataOutputStream dos, Color color) throws Zmsg {
        try {
            // getRGBComponents(null) returns four sRGB floats with alpha last, matching the read
            // order above; Color.RED goes out as 1.0, 0.0, 0.0, 1.0.
            float[] fary = color.getRGBComponents(null);
            for(int aix = 0; aix < fary.length; aix++) {
                dos.writeFloat(fary[aix]);
            }
        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
     * Read in an array of integers.
     */
    public static int[] zutiIntArrayRead(DataInputStream dis) throws Zmsg {
        try {
            // The count comes first; a negative count makes the array allocation throw
            // NegativeArraySizeException, which escapes unwrapped.
            int intsize = dis.readInt();
            int[] rary = new int[intsize];
            for(int aix = 0; aix < intsize; aix++)
                rary[aix] = dis.readInt();
            return rary;
        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
     * Write an array of integers.
     */
    public static void zutiIntArrayWrite(DataOutputStream dos, int[] intary)
                                 throws Zmsg {
        try {
            // The layout is a 4-byte count followed by the ints, so n values take 4 + 4n bytes;
            // {7, 9} becomes 12 bytes and an empty array becomes just the count 0.
            dos.writeInt(intary.length);
            for(int aix = 0; aix < intary.length; aix++) {
                dos.writeInt(intary[aix]);
            }
        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
     * Read serialized BufferedImage.
     */
    public static BufferedImage zutiImageRead(DataInputStream dis)
			      throws Zmsg {
        try {
            // The flag is skipped without being checked; zutiImageWrite always writes 1.
            dis.readByte(); // Read image type flag.
            int imagesize = dis.readInt();
            byte[] imagebytes = new byte[imagesize];

            // readNBytes blocks until imagesize bytes arrive or the stream ends, so a smaller
            // count means the data was cut short.
            int bread = dis.readNBytes(imagebytes, 0, imagesize);
            if(bread != imagesize)
                throw new Zmsg(-1, "Wrong BufferedImage.");

            ByteArrayInputStream byteis = new ByteArrayInputStream(imagebytes);
            // ImageIO detects the format from the bytes, so JPEG and PNG payloads both decode;
            // when no reader recognizes the data it returns null, and that null is passed on to
            // the caller.
            return ImageIO.read(byteis);
        } catch(IOException ie) {
            throw new Zmsg(ie);
        }       
    }

    /**
     * Write serialized BufferedImage to stream.
     */
    public static void zutiImageWrite(DataOutputStream dos,
			    BufferedImage srcbimg)
			   throws Zmsg {
        try {
            // The image is encoded into memory first because its length has to be written ahead of
            // its bytes.
            ByteArrayOutputStream byteos = new ByteArrayOutputStream();
            // JPEG takes no alpha channel; such an image goes as PNG, which zutiImageRead reads too.
            if(!ImageIO.write(srcbimg, "jpeg", byteos))
                ImageIO.write(srcbimg, "png", byteos);

            // The layout is one flag byte (1), a 4-byte length, then the encoded image bytes.
            dos.writeByte(1);
            dos.writeInt(byteos.size());
            byteos.writeTo(dos);
        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
     * Write serialized Image to stream.
     */
    public static void zutiImageWrite(DataOutputStream dos,
			    Image srcimg)
			   throws Zmsg {
        // Draws the Image onto an opaque TYPE_INT_RGB buffer, so the JPEG path can take it;
        // transparent areas end up black. getWidth or getHeight return -1 for an image that is not
        // yet loaded, and the BufferedImage constructor then throws IllegalArgumentException.
        BufferedImage bimg =
	      new BufferedImage(
		       srcimg.getWidth(null),
		       srcimg.getHeight(null),
		       BufferedImage.TYPE_INT_RGB);
	Graphics2D gbi = (Graphics2D)bimg.getGraphics();
	gbi.drawImage(srcimg, 0, 0, null);
	// The Graphics2D is released before encoding, since it is no longer needed.
	gbi.dispose();

	Zprtcmdutil.zutiImageWrite(dos, bimg);
    }


    /**
     * Read Object key and value from stream.
     */
    public static Object[] zutiRenderingHintRead(DataInputStream dis) throws Zmsg {
        try {
            // The result is a pair: element 0 holds the key and element 1 holds the value.
            Object[] r = new Object[2];

	    // The index is a signed 16-bit short; anything outside the table throws
	    // ArrayIndexOutOfBoundsException rather than Zmsg.
	    int keyidx = dis.readShort();
	    r[0] = zrendhinkeys[keyidx];

	    int validx = dis.readShort();
	    r[1] = zrenhinvals[validx];

            return r;

        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
     * Write Object key and value to stream.
     */
    public static void zutiRenderingHintWrite(DataOutputStream dos,
			    RenderingHints.Key rk, Object val)
			   throws Zmsg {
        try {

	    // ridx is declared outside the loop so that after the loop it equals the table length
	    // exactly when no key matched.
	    int ridx;
	    // First the key.
	    for(ridx = 0; ridx < zrendhinkeys.length; ridx++) {
		// Identity comparison is enough because hint keys and values are shared constants. For
		// example, KEY_ANTIALIASING with VALUE_ANTIALIAS_ON writes the shorts 1 and 5.
		if(rk == zrendhinkeys[ridx]) {
		    dos.writeShort(ridx);
		    break;
		}
	    }
	    if(ridx >= zrendhinkeys.length)
		throw new Zmsg(-1, "Unknown rendering hint.");


	    // Then the value.
	    for(ridx = 0; ridx < zrenhinvals.length; ridx++) {
		// When the value lookup fails, the key's short has already been written, so the stream
		// holds half a pair when the Zmsg is thrown.
		if(val == zrenhinvals[ridx]) {
		    dos.writeShort(ridx);
		    return;
		}
	    }
	    throw new Zmsg(-1, "Unknown rendering value.");

        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }


    /*
     * Serializing RenderingHints.
     * Key and Value collections are limitied in size,
     * so we will only serialize them.
     */

    /**
     * Read RenderingHints object from stream.
     */
    public static RenderingHints zutiRenderingHintsRead(DataInputStream dis)
    			      throws Zmsg
    {
        // The map starts empty; a count of 0 returns it as it is.
        RenderingHints rmap = new RenderingHints(null);
        try {
            RenderingHints.Key key;
            Object value;
	    // The layout is a short count followed by that many key-index and value-index short pairs.
	    int numkeys = dis.readShort();
	    for(int kidx = 0; kidx < numkeys; kidx++) {
	            int keyidx = dis.readShort();
	            key = zrendhinkeys[keyidx];

	            int validx = dis.readShort();
	            value = zrenhinvals[validx];

		// RenderingHints.put rejects a value that is incompatible with its key with
		// IllegalArgumentException, for example a stroke value read under an antialiasing key.
		rmap.put(key, value);
	    }

            return rmap;

        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
     * Write RenderingHints object to stream.
     */
    public static void zutiRenderingHintsWrite(DataOutputStream dos,
			RenderingHints rh)
		   throws Zmsg
    {
        try {
	    // Two passes are needed because the count must precede the pairs. Keys in rh that are not
	    // in zrendhinkeys are neither counted nor written.
	    int numvalidkeys = 0;

	    int ridx;
	    // First calculate how many keys exist.
	    for(ridx = 0; ridx < zrendhinkeys.length; ridx++) {
		if(rh.containsKey(zrendhinkeys[ridx]))
		    numvalidkeys++;
        }

	// Let's write the number of valid Rendering hinkey pairs.
	dos.writeShort(numvalidkeys);
	if(numvalidkeys == 0)
	    return; // All done.

	// Now write the Key:Value pairs.
	int numkeyfound = 0;
	Object val;
        for(ridx = 0; ridx < zrendhinkeys.length; ridx++) {
	    // Pairs come out in table order whatever order the map holds. An absent key returns null
	    // and is skipped, which keeps the second pass in step with the count from the first.
	    val = rh.get(zrendhinkeys[ridx]);
	    if(val != null) {
		dos.writeShort(ridx); // Write the Key.
		numkeyfound++;

		// Now get the Value.
		int vidx;
		for(vidx = 0; vidx < zrenhinvals.length; vidx++) {
		    if(val == zrenhinvals[vidx]) {
			dos.writeShort(vidx);
			break;
		     }
	         }
		// vidx equals the table length only when no value matched; by then the key index has
		// already been written.
		if(vidx >= zrenhinvals.length)
		    throw new Zmsg(-1, "Unknown RenderingHints value.");

	    }
	}
	

        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }








    //*******************************************************
    //			Serializable object Utility
    //*******************************************************


    /**
      * Return new Serializable deep copy object.
      **/

    public static Object zutiSerializableCopy(Object srcobj)
                                      throws NotSerializableException {
	// Copies by serializing into memory and deserializing a new object graph.
	// NotSerializableException is rethrown, while any other IOException or a
	// ClassNotFoundException leaves result null, which the caller must handle.
	Object result = null;

	try {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    ObjectOutputStream out = new ObjectOutputStream(bos);
	    out.writeObject(srcobj);
	    out.flush();

	    byte[] objbytes = bos.toByteArray();


	    ByteArrayInputStream bis = new ByteArrayInputStream(objbytes);
	    ObjectInputStream ois = new ObjectInputStream(bis);
	    result = ois.readObject();
	    
	    out.close();
	    bos.close();

	    ois.close();
	    bis.close();
	    
	} catch (NotSerializableException nse) {
	    throw nse;
	} catch (IOException ie) {
	} catch (ClassNotFoundException ce) {
	}
	return result;
    }

    /**
      * Read serializable object from file created with this same utility.
      **/

    public static Object zutiSerializableRead(RandomAccessFile raf)
				  throws Zmsg
    {
        try {
            // The size is a signed 16-bit short written by the RandomAccessFile overload of
            // zutiSerializableWrite. A 40000-byte payload keeps only its low 16 bits and reads
            // back as -25536, which the array allocation rejects.
            int objsize = raf.readShort();
            byte[] bytebuf = new byte[objsize];
            // A single read may return fewer bytes than requested, or -1 at end of file; either
            // case fails the length check.
            int byteread = raf.read(bytebuf);
            if(byteread != bytebuf.length)
                throw new Zmsg(-1, "Error reading object.");

            ByteArrayInputStream byis = new ByteArrayInputStream(bytebuf);
            ObjectInputStream ois = new ObjectInputStream(byis);

            // Read see if new serialization works.
            Object result = null;
            try {
                result = ois.readObject();
            } catch(ClassNotFoundException cnf) {
                throw new Zmsg(cnf);
            }

	    ois.close();
            byis.close();
            return result;

        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
      * Read serializable object from stream, preceded by its size.
      **/
    public static Object zutiSerializableRead(DataInputStream dis)
				  throws Zmsg
    {
        try {
	    // This format uses a 4-byte int size and pairs with the DataOutputStream overload of
	    // zutiSerializableWrite.
	    int objsize = dis.readInt();
            byte[] bytebuf = new byte[objsize];
            int byteread = dis.readNBytes(bytebuf, 0, objsize);
            if(byteread != bytebuf.length)
                throw new Zmsg(-1, "Error reading object.");

            ByteArrayInputStream byis = new ByteArrayInputStream(bytebuf);
            ObjectInputStream ois = new ObjectInputStream(byis);

            // Read see if new serialization works.
            Object result = null;
            try {
                result = ois.readObject();
            } catch(ClassNotFoundException cnf) {
                throw new Zmsg(cnf);
            }

	    ois.close();
            byis.close();
            return result;

        } catch(IOException ie) {
            throw new Zmsg(ie);
        }
    }
    
    /**
     * Appends the serialized form of obj to the caller's buffer, including a fresh stream header.
     * Closing the ObjectOutputStream also closes bos, which has no effect on a
     * ByteArrayOutputStream, so its contents stay available for zutiSerializableWrite.
     */
    public static void zutiSerializableCreate(
			    ByteArrayOutputStream bos,
			    Object obj)
	          throws NotSerializableException, Zmsg
	    {
		try {
		    ObjectOutputStream out = new ObjectOutputStream(bos);
		    out.writeObject(obj);
		    out.flush();
		    out.close();
		} catch(NotSerializableException nse)  {
		    throw nse;        
		} catch(IOException ie) {
		    throw new Zmsg(ie);
		}
	    }

    public static void zutiSerializableWrite(RandomAccessFile raf,
			    ByteArrayOutputStream byteos)
				throws IOException
    {
	// The size is written as a 2-byte short followed by the raw bytes, the layout that the
	// RandomAccessFile overload of zutiSerializableRead expects.
	raf.writeShort(byteos.size());	    
	raf.write(byteos.toByteArray());
    }

    public static void zutiSerializableWrite(DataOutputStream dos,
			    ByteArrayOutputStream byteos)
				throws IOException
    {
	dos.writeInt(byteos.size());
	// writeTo copies the buffer straight into dos, after the 4-byte size that
	// zutiSerializableRead(DataInputStream) reads first.
	byteos.writeTo(dos);
    }	

}
