package si.caltevik.zp;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Ztime;

/**
 * Printer parameters class.
 * 
 */
public class Zprtparamsplent {

/**
 * Datum na katerega se mora brisati.
 * 
 */
Ztime zexpirytime;

/**
 * True, ce je potrebno spool po izpisu hraniti.
 * 
 */
boolean zkeepaftprint;

/**
 * *** Constructor.
 * 
 * Set the parameters for the constructor.
 *
 * @param        exptime 
 * @param        keepaftprint 
 */
public Zprtparamsplent
                    ( Ztime exptime,
                      boolean keepaftprint )
  {
  zexpirytime = exptime;
  zkeepaftprint = keepaftprint;
  }

/**
 * *** Constructor
 * 
 * Creates a copy of the object.
 *
 * @param        srcobj 
 */
public Zprtparamsplent (
                     Zprtparamsplent srcobj )
  {
  // A new Ztime is made so the copy does not share the source's expiry object.
  if (srcobj.zexpirytime == null)
    zexpirytime = null;
  else
    zexpirytime = new Ztime (srcobj.zexpirytime);
  
  zkeepaftprint = srcobj.zkeepaftprint;
  }

/**
 * Set spool entry retention and expiry.
 *
 * @param        retainspoolentry 
 * @param        expirydate 
 * @param        expirytime 
 */
public void zparamset ( boolean retainspoolentry,
                     String expirydate, String expirytime )
  {
  long datetime, timetime, longtime;
  zkeepaftprint = retainspoolentry;
  
  datetime = Ztime.zdateparse (expirydate);
  // an unparsable clock time counts as midnight
  try {
    timetime = Ztime.zclockparse (expirytime);
    } catch (Zmsg m) {
    timetime = 0L;
    }
  longtime = datetime + timetime;
  // Cleared first so any previous expiry is dropped. A sum of zero leaves no expiry time at all.
  zexpirytime = null;
  if (longtime != 0)
    zexpirytime = new Ztime (longtime);
  }

} // class
