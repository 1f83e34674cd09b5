package si.caltevik.zp;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import si.caltevik.zj.Zmsg;

/**
 * Printer parameters class.
 * 
 */
public class Zprtparampage {

/**
 * Lengths go into print attributes divided by this and come back multiplied by it: PageFormat and
 * Paper count 1/72 inch, so an imageable width of 540 is stored as 7.5 inches and read back as 540.
 */
static final int ZUM_INCH_SCALE = 72;

// attribut, ki se vkljucijo v job
PageFormat zbaseformat;
/**
 * Attributes held here override the base format, because every getter checks OrientationRequested,
 * MediaSizeName and MediaPrintableArea first.
 */
public HashPrintRequestAttributeSet zprintattrs;

public Zprtparampage (PageFormat aori)
  {
  zaaini (aori, null);
  }

public Zprtparampage (Zprtparampage aoldp)
  {
  zaaini (aoldp.zbaseformat, aoldp.zprintattrs);
  }

/**
 * Leaves both fields null, so zread must run before any other method.
 */
public Zprtparampage ()
  {
  }

private void zaaini (PageFormat aori, HashPrintRequestAttributeSet apra)
  {
  // Cloned, so later changes to the caller's format do not reach this object.
  zbaseformat = (PageFormat)aori.clone ();
  
  if (apra == null)
    zprintattrs = new HashPrintRequestAttributeSet ();
  else
    zprintattrs = new HashPrintRequestAttributeSet (apra);
  }

/**
 * Method to get orientation.
 *
 * @return       int 
 * 
 */
public int zorientationget ()
  {
  OrientationRequested oreq;
  oreq = (OrientationRequested)zprintattrs.get (OrientationRequested.class);
  // REVERSE_PORTRAIT folds into PORTRAIT, since PageFormat has no reverse portrait constant.
  if (oreq == null)
    return zbaseformat.getOrientation ();
  if (oreq == OrientationRequested.PORTRAIT || oreq == OrientationRequested.REVERSE_PORTRAIT)
    return PageFormat.PORTRAIT;
  if(oreq == OrientationRequested.LANDSCAPE)
    return PageFormat.LANDSCAPE;
  return PageFormat.REVERSE_LANDSCAPE;
  }

/**
 * Method to set orientation.
 *
 * @param        ival 
 * 
 */
public void zorientationset (int ival) throws IllegalArgumentException
  {
  int ival1 = zorientationget ();
  // Only the attribute set changes, never the base format. A value that matches the current
  // orientation, or is none of the three constants, changes nothing.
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
public void zpaperset (Paper aoneu)
  {
  // Dropping MediaSizeName makes the paper size fall back to the new Paper. The printable area is
  // then rebuilt from its imageable area, so the orientation attribute is the only override left.
  zbaseformat.setPaper (aoneu);
  
  // odstranjen MediaSizeName in MediaPrintableArea !!! 
  zprintattrs.remove (MediaSizeName.class);
  zprintattrs.remove (MediaPrintableArea.class);
  
  // MediaPrintableArea rejects a negative origin, or a zero or negative size, with
  // IllegalArgumentException.
  zprintattrs.add (new MediaPrintableArea (
            (float)(aoneu.getImageableX ()     / ZUM_INCH_SCALE),
            (float)(aoneu.getImageableY ()     / ZUM_INCH_SCALE),
            (float)(aoneu.getImageableWidth () / ZUM_INCH_SCALE),
            (float)(aoneu.getImageableHeight() / ZUM_INCH_SCALE),
            MediaPrintableArea.INCH) );
  } //zpaperset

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

/**
 * The origin is fixed at 36, 32, whatever the paper or the attributes hold.
 */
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
  // The size comes from MediaSizeName when it maps to a known MediaSize. The origin is always 36,
  // 32, not the base paper's.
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
  
  // For NA_LETTER, 11 inches gives 792. A name with no registered MediaSize falls back to the base
  // format.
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
  
  return (mp.getX (MediaSize.INCH)*ZUM_INCH_SCALE);
  }

public PageFormat zpgformatget ()
  {
  PageFormat tarform;
  int curorient;
  
  tarform = new PageFormat ();
  
  curorient = zorientationget ();
  // The result carries the effective orientation, not that of the base format.
  tarform.setOrientation (curorient);
  
  tarform.setPaper (zport_paper_get ());
  return tarform;
  }

public void zpgformatset (PageFormat src)
  {
  // Replaces the base format and drops the overriding attributes, so the getters report src as
  // given.
  zbaseformat = (PageFormat)src.clone ();
  
  // odvecna vsebina v zprintattrs se pobrise
  zprintattrs.remove (OrientationRequested.class);
  zprintattrs.remove (MediaSizeName.class);
  zprintattrs.remove (MediaPrintableArea.class);
  }

/**
 * Set Printable area.
 * just set of Printable area 
 *
 * @param        awid 
 * @param        ahgh 
 * 
 */
public void zprintableareaset (float ax, float ay, float awid, float ahgh)
  {
  MediaPrintableArea mp;
  // Replaces any earlier printable area. Paper size and the base format stay unchanged.
  mp = new MediaPrintableArea (ax/ ZUM_INCH_SCALE, ay / ZUM_INCH_SCALE,
            awid / ZUM_INCH_SCALE, ahgh / ZUM_INCH_SCALE, MediaPrintableArea.INCH);
  zprintattrs.add (mp);
  }

/**
 * Method to add a print request attribute.
 *
 * @param        aatt 
 * 
 */
public void zprtreqattradd (PrintRequestAttribute aatt)
  {
  // An attribute of the same category replaces the one already held.
  zprintattrs.add (aatt);
  }

/**
 * Method to remove a print request attribute.
 *
 * @param        aatt 
 * 
 */
public void zprtreqattrremove (PrintRequestAttribute aatt)
  {
  zprintattrs.remove (aatt);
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
  zbaseformat = new PageFormat ();
  
  // Fields are read in exactly the order zwrite writes them, and the layout has no version mark,
  // so changing either breaks existing spool files. PageFormat.setOrientation rejects values other
  // than its three constants.
  zbaseformat.setOrientation (asplfile.readShort ());  
  
  Paper globalpaper = new Paper (); 
  
  // Java evaluates arguments left to right, so the width is read before the height.
  globalpaper.setSize (asplfile.readFloat (), asplfile.readFloat ());
  globalpaper.setImageableArea (asplfile.readFloat (), asplfile.readFloat (), asplfile.readFloat (), asplfile.readFloat ());
  
  zbaseformat.setPaper (globalpaper);
  
  //Matrix
  double [] atrans = new double[6];
  // The six matrix values must be consumed to reach the attribute set. They are not applied to the
  // format.
  atrans[0] = asplfile.readDouble ();
  atrans[1] = asplfile.readDouble ();
  atrans[2] = asplfile.readDouble ();
  atrans[3] = asplfile.readDouble ();
  atrans[4] = asplfile.readDouble ();
  atrans[5] = asplfile.readDouble ();
  
  // Throws ClassCastException if the stored object is not a HashPrintRequestAttributeSet.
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
  // Only base format values are written here. Attribute overrides travel in the serialized set.
  asplfile.writeShort (zbaseformat.getOrientation ());
  
  // Narrowed to float to match the readFloat calls in zread.
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getWidth ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getHeight ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableX ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableY ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableWidth ());
  asplfile.writeFloat ((float)zbaseformat.getPaper ().getImageableHeight ());
  
  // Matrix
  double [] atrans = zbaseformat.getMatrix ();
  // getMatrix depends on the base format's orientation, not on an OrientationRequested attribute.
  asplfile.writeDouble (atrans[0]);
  asplfile.writeDouble (atrans[1]);
  asplfile.writeDouble (atrans[2]);
  asplfile.writeDouble (atrans[3]);
  asplfile.writeDouble (atrans[4]);
  asplfile.writeDouble (atrans[5]);
  
  // HashPrintRequestAttributeSet Serializable
  ByteArrayOutputStream outputStream = new ByteArrayOutputStream ();
  
  Zprtcmdutil.zutiSerializableCreate (outputStream, zprintattrs);
  Zprtcmdutil.zutiSerializableWrite  (asplfile, outputStream);
  }

} // class
