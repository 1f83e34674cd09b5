package si.caltevik.zp;

import javax.print.PrintService;

/**
 * Printer parameters class.
 * 
 */
public class Zprtparamreport {

/**
 * Report name.
 * 
 */
public String zreportname;

/**
 * Report description.
 * 
 */
public String zreportdes;

/**
 * The data in XML <data>...</data> to be printed
 * may also be an path to the file.
 * 
 */
public String zreportdata;

/**
 * A printerservice.
 * 
 */
public PrintService zprintservice;

/**
 * *** Constructor.
 * 
 * Set the parameters for the constructor.
 *
 * @param        reportname 
 * @param        reportdes 
 * @param        reportdata 
 */
public Zprtparamreport (
                      String reportname, String reportdes,
                      String reportdata )
  {
  zreportname = reportname;
  zreportdes  = reportdes;
  zreportdata = reportdata;
  // Every constructor leaves the print service null, so the copy constructor does not carry it
  // over.
  zprintservice = null;
  }

/**
 * *** Constructor.
 * 
 * Set the parameters for the constructor.
 *
 * @param        reportname 
 * @param        reportdes 
 */
public Zprtparamreport ( 
                      String reportname, String reportdes )
  {
  // Report data defaults to an empty string, not null.
  this (reportname, reportdes, "");
  }

/**
 * *** Constructor.
 * 
 * Creates a copy of the object.
 *
 * @param        srcobj 
 */
public Zprtparamreport (
                     Zprtparamreport srcobj )
  {
  this (srcobj.zreportname, srcobj.zreportdes, srcobj.zreportdata);
  }

/**
 * Set report name and description.
 *
 * @param        reportname 
 * @param        reportdes 
 */
public void zparamset ( String reportname, String reportdes )
  {
  // Report data and print service are left as they are.
  zreportname = reportname;
  zreportdes  = reportdes;  
  }

} // class
