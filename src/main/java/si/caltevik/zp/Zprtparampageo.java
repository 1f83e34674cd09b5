/*
 * Holds a print job's page settings as a base PageFormat plus a print-request attribute set whose
 * OrientationRequested, MediaSizeName and MediaPrintableArea entries, when present, override the
 * base paper and orientation. The PageFormat-style getters resolve each value from the attributes
 * first and swap width and height for any orientation other than PORTRAIT, while the zport_
 * helpers return unrotated portrait values. setPaper and zpgformatset change the base format and
 * drop overriding attributes; setOrientation and setPrintableArea add attributes. zwrite and zread
 * store and restore the base format and the serialized attribute set in a spool file, in the same
 * field order.
 */
package si.caltevik.zp;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import si.caltevik.zj.Zdimsize;
import si.caltevik.zj.Zmsg;

/**
 * Printer parameters class.
 * 
 */
public class Zprtparampageo {

/**
 * Lengths in points go into attributes divided by this and come back multiplied by it, so an
 * imageable width of 540 is stored as 7.5 inches.
 */
static final int ZUM_INCH_SCALE = 72;

// attribut, ki se vkljucijo v job
PageFormat zbaseformat;
/**
 * Adding an attribute of a category already present replaces it, so there is at most one override
 * per category.
 */
public HashPrintRequestAttributeSet zprintattrs;

/**
 * The format is cloned, so later changes to the caller's PageFormat do not reach this object.
 */
public Zprtparampageo (PageFormat aori)
  {
  zaaini (aori, null);
  }

/**
 * The attributes are copied into a new set, so adds and removes here leave the source's set
 * unchanged.
 */
public Zprtparampageo (Zprtparampage aoldp)
  {
  zaaini (aoldp.zbaseformat, aoldp.zprintattrs);
  }

/**
 * Leaves both fields null; zread must run before any getter.
 */
public Zprtparampageo ()
  {
  }

private void zaaini (PageFormat aori, HashPrintRequestAttributeSet apra)
  {
  zbaseformat = (PageFormat)aori.clone ();
  
  if (apra == null) {
    zprintattrs = new HashPrintRequestAttributeSet ();
    }
  else {
    zprintattrs = new HashPrintRequestAttributeSet (apra);
    }
  } //zaaini

public double getHeight ()
  {
  MediaSize mp;
  MediaSizeName mspn;
  int ori;
  
  mspn = (MediaSizeName)zprintattrs.get (MediaSizeName.class);
  // REVERSE_LANDSCAPE counts as non-portrait too, so it also takes the swapped dimension.
  ori = getOrientation();
  
  // portrait: vertical dimension, otherwise the horizontal one
  if (mspn == null)
    return (ori == PageFormat.PORTRAIT ?
              zbaseformat.getPaper().getHeight() : zbaseformat.getPaper().getWidth());
  
  mp = MediaSize.getMediaSizeForName (mspn);
  // getMediaSizeForName returns null when no size is registered for the name, which falls back to
  // the base paper like a missing name.
  if (mp == null)
    return (ori == PageFormat.PORTRAIT ?
              zbaseformat.getPaper().getHeight() : zbaseformat.getPaper().getWidth());
  
  // Letter media in landscape gives height 612 and width 792, from 8.5 and 11 inches times 72.
  return (ori == PageFormat.PORTRAIT ?
             mp.getY (MediaSize.INCH) * ZUM_INCH_SCALE : mp.getX (MediaSize.INCH) * ZUM_INCH_SCALE);
  } //getHeight

/**
 * Fixed margin, so the imageable origin never follows the paper or the attributes.
 */
public double getImageableX () { return (zport_imgab_x()); }

public double getImageableY ()
  { return (zport_imgab_y()); }

public double getImageableHeight ()
  {
  MediaPrintableArea mp;
  int ori;
  
  mp = (MediaPrintableArea)zprintattrs.get (MediaPrintableArea.class);
  
  ori = getOrientation();
  
  // The inner if/else is the whole body of this if, so the final else is the landscape branch.
  if (ori != PageFormat.LANDSCAPE && ori != PageFormat.REVERSE_LANDSCAPE)
    if (mp == null) {
      return (zbaseformat.getPaper ().getImageableHeight ());
      }
    else {
      return (mp.getHeight (MediaPrintableArea.INCH)*ZUM_INCH_SCALE);
      }
  else { // LANDSCAPE
    // keep the portrait top and bottom margins on the landscape paper
    double top_margin = zport_imgab_y();
    double paper_hgh = zport_paper_hgh();
    double bottom_margin        =
                   paper_hgh - top_margin - zport_imgab_hgh();

    // Letter at 612 by 792 with imageable height 720: bottom margin is 792 - 32 - 720 = 40, so the
    // landscape imageable height is 612 - 32 - 40 = 540.
    double landscape_paper_hgh = zport_paper_wid();

      return landscape_paper_hgh - top_margin - bottom_margin;
    }
  }

public double getImageableWidth ()
  {
  MediaPrintableArea mp;
  int ori;
  
  mp = (MediaPrintableArea)zprintattrs.get (MediaPrintableArea.class);
  
  ori = getOrientation();
  
  if (ori != PageFormat.LANDSCAPE && ori != PageFormat.REVERSE_LANDSCAPE)
    if (mp == null) {
    return (zbaseformat.getPaper ().getImageableWidth ());
      }
    else {
      return (mp.getWidth (MediaPrintableArea.INCH)*ZUM_INCH_SCALE);
      }
  else { // LANDSCAPE
    // extra margin on the right edge
    double leftMargin = zport_imgab_x();
    double paper_wid = zport_paper_wid();
    double rightMargin        =
               paper_wid - leftMargin - zport_imgab_wid();

    // Letter with imageable width 540: right margin is 612 - 36 - 540 = 36, so the landscape
    // imageable width is 792 - 36 - 36 = 720.
    double landscape_paper_wid = zport_paper_hgh();

      return landscape_paper_wid - leftMargin - rightMargin;
    }
  }

/**
 * Comes from the base format only, so an OrientationRequested attribute does not change the
 * matrix.
 */
public double[] getMatrix ()
  {
  double[] vr;
  vr = zbaseformat.getMatrix ();
  
  return vr;
  }

/**
 * Method to get orientation.
 *
 * @return       int 
 * 
 */
public int getOrientation ()
  {
  OrientationRequested oreq;
  oreq = (OrientationRequested)zprintattrs.get (OrientationRequested.class);
  // The attribute wins over the base format; REVERSE_PORTRAIT maps to PORTRAIT because PageFormat
  // has no reverse portrait constant.
  if (oreq == null)
    return zbaseformat.getOrientation ();
  if (oreq == OrientationRequested.PORTRAIT || oreq == OrientationRequested.REVERSE_PORTRAIT)
    return PageFormat.PORTRAIT;
  if(oreq == OrientationRequested.LANDSCAPE)
    return PageFormat.LANDSCAPE;
  return PageFormat.REVERSE_LANDSCAPE;
  }

public Paper getPaper ()
  {
  Paper curpp;
  
  curpp = new Paper ();
  curpp.setSize (getWidth (), getHeight ());
  // Size and imageable extent are in the orientation-adjusted frame, while the origin stays at the
  // fixed 36, 32.
  curpp.setImageableArea (getImageableX (), getImageableY (), getImageableWidth (), getImageableHeight ());
  
  return curpp;
  }

Zdimsize getSize ()
  {
  // Same swapped width and height as getPaper.
  return (new Zdimsize (getWidth (), getHeight ()));
  }

public double getWidth ()
  {
  MediaSize mp;
  MediaSizeName mspn;
  int ori;
  
  mspn = (MediaSizeName)zprintattrs.get (MediaSizeName.class);
  ori = getOrientation();
  
  if (mspn == null)
    return (ori == PageFormat.PORTRAIT ?
           zbaseformat.getPaper().getWidth() : zbaseformat.getPaper().getHeight());
  
  mp = MediaSize.getMediaSizeForName (mspn);
  if (mp == null)
    return (ori == PageFormat.PORTRAIT ?
           zbaseformat.getPaper().getWidth() : zbaseformat.getPaper().getHeight());
  
  return (ori == PageFormat.PORTRAIT ?
             mp.getX (MediaSize.INCH) * ZUM_INCH_SCALE : mp.getY (MediaSize.INCH) * ZUM_INCH_SCALE);
  } //getWidth

/**
 * Method to set orientation.
 *
 * @param        ival 
 * 
 */
public void setOrientation (int ival) throws IllegalArgumentException
  {
  int ival1 = getOrientation ();
  // Compares against the effective orientation, so re-requesting the current one adds nothing; a
  // value outside the three PageFormat constants is ignored.
  if (ival1 != ival) {
    if (ival == PageFormat.PORTRAIT)
      zprintattrs.add (OrientationRequested.PORTRAIT);
    else if (ival == PageFormat.LANDSCAPE)
      zprintattrs.add (OrientationRequested.LANDSCAPE);
    else if (ival == PageFormat.REVERSE_LANDSCAPE)
      zprintattrs.add (OrientationRequested.REVERSE_LANDSCAPE);
    }
  }

/**
 * Set paper.
 *
 * @param        aoneu 
 * 
 */
public void setPaper (Paper aoneu)
  {
  // Removing the three overrides makes the new base paper and the base orientation govern every
  // getter again.
  zbaseformat.setPaper (aoneu);
  
  // odstranjen OrientationRequested, MediaSizeName in MediaPrintableArea !!! 
  zprintattrs.remove (OrientationRequested.class);
  zprintattrs.remove (MediaSizeName.class);
  zprintattrs.remove (MediaPrintableArea.class);
  }

/**
 * Set Printable area.
 * just set of Printable area.
 * v misljenju, da je posredi vensko koordinate glede na roba papirja. 
 *
 * @param        awid 
 * @param        ahgh 
 * 
 */
public void setPrintableArea (float ax, float ay, float awid, float ahgh)
  {
  MediaPrintableArea mp;
  // Takes points; MediaPrintableArea rejects a negative x or y and a width or height that is not
  // positive with IllegalArgumentException.
  mp = new MediaPrintableArea (ax/ ZUM_INCH_SCALE, ay / ZUM_INCH_SCALE,
            awid / ZUM_INCH_SCALE, ahgh / ZUM_INCH_SCALE, MediaPrintableArea.INCH);
  zprintattrs.add (mp);
  }

/**
 * Unrotated portrait width, used by the landscape margin arithmetic and zport_paper_get.
 */
double zport_imgab_wid ()
  {
  MediaPrintableArea mp;
  mp = (MediaPrintableArea)zprintattrs.get (MediaPrintableArea.class);
  if (mp == null)
    return (zbaseformat.getPaper().getImageableWidth());
  else
    return (mp.getWidth (MediaPrintableArea.INCH)*ZUM_INCH_SCALE);
  }

double zport_imgab_hgh ()
  {
  MediaPrintableArea mp;
  mp = (MediaPrintableArea)zprintattrs.get (MediaPrintableArea.class);
  if (mp == null)
    return (zbaseformat.getPaper ().getImageableHeight ());
  else
    return (mp.getHeight (MediaPrintableArea.INCH)*ZUM_INCH_SCALE);
  }

// trenutno konstante, ce se pokaze potreba, 
// se lahko izracunajo iz imageable default iz paper in imageable iz printattrs 
double zport_imgab_x ()
  { return (36.0); }

double zport_imgab_y ()
  { return (32.0); }

/**
 * Compute paper.
 * it does not get if from PageFormat, but from PrintAttrs, Imagearea from PrintAttrs
 *
 * @return       Paper 
 * 
 */
public Paper zport_paper_get ()
  {
  Paper res;
  
  res = new Paper ();
  // Portrait paper regardless of orientation; zpgformatget lets PageFormat apply the rotation.
  res.setSize (zport_paper_wid (), zport_paper_hgh ());
  res.setImageableArea (zport_imgab_x (), zport_imgab_y (), zport_imgab_wid (), zport_imgab_hgh ());      
  
  return (res);
  }

double zport_paper_hgh ()
  {
  MediaSize mp;
  MediaSizeName mspn;
  
  mspn = (MediaSizeName)zprintattrs.get (MediaSizeName.class);
  if (mspn == null)
    return (zbaseformat.getPaper ().getHeight ());
  
  mp = MediaSize.getMediaSizeForName (mspn);
  if (mp == null)
    return (zbaseformat.getPaper ().getHeight ());
  
  // Letter gives 11 inches times 72 = 792.
  return (mp.getY (MediaSize.INCH)*ZUM_INCH_SCALE);
  }
double zport_paper_wid ()
  {
  MediaSize mp;
  MediaSizeName mspn;
  
  mspn = (MediaSizeName)zprintattrs.get (MediaSizeName.class);
  if (mspn == null)
    return (zbaseformat.getPaper ().getWidth ());
  
  mp = MediaSize.getMediaSizeForName (mspn);
  if (mp == null)
    return (zbaseformat.getPaper ().getWidth ());
  
  // Letter gives 8.5 inches times 72 = 612.
  return (mp.getX (MediaSize.INCH)*ZUM_INCH_SCALE);
  }

public PageFormat zpgformatget ()
  {
  PageFormat tarform;
  int curorient;
  
  tarform = new PageFormat ();
  
  curorient = getOrientation ();
  // Orientation is set before the paper, and PageFormat rotates the unrotated paper by it when
  // reporting its own dimensions.
  tarform.setOrientation (curorient);
  
  tarform.setPaper (zport_paper_get ());
  return tarform;
  }

public void zpgformatset (PageFormat src, PageFormat tar)
  {
  // Each part is applied only where tar differs from src, so unchanged parts keep their current
  // attribute overrides. The paper goes first, since setPaper removes the orientation attribute.
  Paper srcpp = src.getPaper(); 
  Paper tarpp = tar.getPaper(); 
  
  // Any of the six values differing, by exact double comparison, triggers setPaper.
  if( tarpp.getWidth() != srcpp.getWidth()
    || tarpp.getHeight() != srcpp.getHeight()
    ||
    tarpp.getImageableX() != srcpp.getImageableX()
    || tarpp.getImageableY() != srcpp.getImageableY()
    ||
    tarpp.getImageableWidth() != srcpp.getImageableWidth()
    || 
    tarpp.getImageableHeight() != srcpp.getImageableHeight()   
    )
    {
    // check done, do the paper assignment;
    setPaper( tarpp );
    } 
  
  // Runs after setPaper, so an orientation change survives the attribute removal done there.
  if( tar.getOrientation() !=  src.getOrientation() ) 
    {
    setOrientation( tar.getOrientation() ); 
    } 
  }

public void zpgformatset (PageFormat src)
  {
  // Applies only the differences between the current base format and src; orientation changes
  // become an attribute and the base orientation stays as it was.
  zpgformatset (zbaseformat, src);
  }

/**
 * Read print request parameters from spool file.
 * NO version control !!
 *
 * @param        asplfile 
 * @throws       Zmsg                 
 * @throws       IOException 
 * 
 */
public void zread (
                                        RandomAccessFile asplfile )
                                          throws Zmsg, IOException
  {
  // Reads fields in exactly the order zwrite writes them; any change to one must be mirrored in
  // the other.
  zbaseformat = new PageFormat ();
  
  zbaseformat.setOrientation (asplfile.readShort ());  
  
  Paper globalpaper = new Paper (); 
  
  // Java evaluates arguments left to right, so width is read before height, and x, y, width,
  // height follow in that order.
  globalpaper.setSize (asplfile.readFloat (), asplfile.readFloat ());
  globalpaper.setImageableArea (asplfile.readFloat (), asplfile.readFloat (), asplfile.readFloat (), asplfile.readFloat ());
  
  zbaseformat.setPaper (globalpaper);
  
  //Matrix
  double [] atrans = new double[6];
  // The six doubles are read so the attribute set is read from the offset where zwrite put it.
  atrans[0] = asplfile.readDouble ();
  atrans[1] = asplfile.readDouble ();
  atrans[2] = asplfile.readDouble ();
  atrans[3] = asplfile.readDouble ();
  atrans[4] = asplfile.readDouble ();
  atrans[5] = asplfile.readDouble ();
  
  // Replaces the whole attribute set with the one from the file.
  zprintattrs = (HashPrintRequestAttributeSet)
                        Zprtcmdutil.zutiSerializableRead (asplfile);
  }

/**
 * Write print parameters to a spool file.
 *
 * @param        asplfile 
 * @throws       Zmsg 
 * @throws       IOException 
 * 
 */
void zwrite (
                                        RandomAccessFile asplfile )
                                          throws Zmsg, IOException
  {
  // Paper values are narrowed to float, so zread restores them to float precision.
  asplfile.writeShort (zbaseformat.getOrientation ());
  
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getWidth ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getHeight ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableX ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableY ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableWidth ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableHeight ());
  
  // Matrix
  double [] atrans = zbaseformat.getMatrix ();
  asplfile.writeDouble (atrans[0]);
  asplfile.writeDouble (atrans[1]);
  asplfile.writeDouble (atrans[2]);
  asplfile.writeDouble (atrans[3]);
  asplfile.writeDouble (atrans[4]);
  asplfile.writeDouble (atrans[5]);
  
  // HashPrintRequestAttributeSet Serializable
  ByteArrayOutputStream outputStream = new ByteArrayOutputStream ();
  
  // The attribute set is serialized into a memory buffer first, then the buffer is written to the
  // file by the helper.
  Zprtcmdutil.zutiSerializableCreate (outputStream, zprintattrs);
  Zprtcmdutil.zutiSerializableWrite  (asplfile, outputStream);
  }

} // class
