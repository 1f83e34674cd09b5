/*
 * Queues print jobs. zprtgo and zprtgonative set a Zprtproc's output target, orientation, paper
 * size and margins and show a print dialog. If the user accepts, they wrap the proc and a work id
 * in a Zprtwu, which zprtrqs appends to zprtwus and passes to zwkrqs with id 2. zwkb runs the
 * unit's zprint and passes it to zwkrqs again with id 1. zwka drops the head of zprtwus and calls
 * zprtcompleted. zprtwus is shared by zprtrqs, zwka, zprtcancel and zqueempty.
 */
package si.caltevik.zp;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zwku;
import si.caltevik.zw.Zjapplet;

/**
 * Print application: keeps a list of queued print units and hands each one to the work scheduler.
 * New units are appended, so index 0 is the one that runs first.
 */
public class Zprtapp extends Zjapplet
{
  /**
   * Holds the units that zprtrqs added and zwka has not yet removed; zqueempty and zprtcancel test
   * whether it is empty.
   */
  ArrayList zprtwus;
  /**
   * Set only by the two-argument constructor, and left null there if building or init throws Zmsg;
   * the three-argument constructor never sets it.
   */
  public Zprtpvwframe zpvwframe;
  
  /**
   * The preview frame is created with the given language and country.
   */
  public Zprtapp(String languagecode, String countrycode)
  {
    super(languagecode, countrycode, 2);
    zprtwus= new ArrayList();
    // A Zmsg from the frame is shown with zmsgshow rather than rethrown, so construction still
    // succeeds and zpvwframe may stay null.
    try {zpvwframe= new Zprtpvwframe(languagecode, countrycode, zdftfont, zdftrscbundle); zpvwframe.init();}
    catch (Zmsg zmsg) {zmsgshow(zmsg);}
  }
  
  public Zprtapp(String languagecode, String countrycode, int threadids)
  {
    // Caller ids are ORed with 2, e.g. threadids 4 gives 6 and threadids 2 leaves 2.
    super(languagecode, countrycode, 2 | threadids);
    // No preview frame is built here, so zpvwframe stays null.
    zprtwus= new ArrayList();
  }

  public void zactionPerformed(ActionEvent e) 
  {
    super.zactionPerformed(e);
  }
  
  /**
   * Called by zwka after the finished unit has been removed from zprtwus; it does nothing here.
   */
  public void zprtcompleted(Zprtwu pwu)
  {
  }
  
  /**
   * Asks for confirmation, then cancels only the unit at index 0, which is the one running.
   */
  public void zprtcancel()
  {
    if (zprtwus.isEmpty() )
    {
      zdialogmsg("No print job is running.");
    }
    else
    {
      if (zdialogconfirm("Are you sure to cancel printing?") == JOptionPane.OK_OPTION)
      {
        Zprtwu pwu= (Zprtwu)zprtwus.get(0);
        pwu.zprintcancel();
      }
    }
  }
  
  /**
   * Returns false with nothing queued when the dialog is dismissed. The settings are applied
   * before the dialog is shown, and a PrinterException from any step becomes a Zmsg.
   */
  public boolean zprtgo(
                   Zprtpvwframe pvwframe
                  ,int wkid
                  ,Zprtproc pproc
                  ,int mtop, int mleft, int mbottom, int mright
                  ,int orientation, int paperwid, int paperlen) throws Zmsg
  {
    try
    {
      // With no preview frame the first output flag is set; otherwise the second is set, with the
      // frame's zjappwin as the target.
      if (pvwframe == null) pproc.zoutselect(true, false, false, null, null, null, null, null);
      else pproc.zoutselect(false, true, false, null, pvwframe.zjappwin, null, null, null);
      // Orientation 1 means leave it unchanged, so it is not sent to pproc.
      if (orientation != 1) pproc.zpaperorientationset(orientation);
      // A -1 in either dimension keeps pproc's current value for it. For example, paperwid -1 and
      // paperlen 842 set the current width, truncated to int, with a height of 842.
      if (paperwid == -1 || paperlen == -1)
      {
        int usewid= (paperwid == -1 ? (int)pproc.zpapersizewidget(): paperwid);
        int usehgh= (paperlen == -1 ? (int)pproc.zpapersizehghget(): paperlen);
        pproc.zpapersizeset(usewid, usehgh);
      }
      else pproc.zpapersizeset(paperwid, paperlen);
      pproc.zmarginesset(mtop, mleft, mbottom, mright);
      // A false result ends the call before any Zprtwu is made, so nothing is queued.
      if (pproc.zprintdialog(null) == false) return false;
    
      Zprtwu pwu= new Zprtwu(pproc, wkid);
      zprtrqs(pwu);
    }
    catch (PrinterException pe) { throw new Zmsg(pe);}
    return true;
  }
  
  /**
   * Same as the full form with paperwid and paperlen -1, which keeps the current paper size.
   */
  public boolean zprtgo(
      Zprtpvwframe pvwframe
     ,int wkid
     ,Zprtproc pproc
     ,int mtop, int mleft, int mbottom, int mright
     ,int orientation) throws Zmsg
  { return zprtgo(pvwframe, wkid,  pproc, mtop, mleft, mbottom, mright, orientation, -1, -1);}
  
  /**
   * Orientation 1 is passed, so orientation is left as it is too.
   */
  public boolean zprtgo(
                   Zprtpvwframe pvwframe
                  ,int wkid
                  ,Zprtproc pproc
                  ,int mtop, int mleft, int mbottom, int mright) throws Zmsg
  { return zprtgo(pvwframe, wkid,  pproc, mtop, mleft, mbottom, mright, 1);}
  
  /**
   * Unlike zprtgo, the native dialog is shown before orientation, paper size and margins are
   * applied, so those values are set after whatever the user chose in it.
   */
  public boolean zprtgonative(
                         Zprtpvwframe pvwframe
                        ,int wkid
                        ,Zprtproc pproc
                        ,int mtop, int mleft, int mbottom, int mright
                        ,int orientation, int paperwid, int paperlen) throws Zmsg
  {
    try
    {
      if (pvwframe == null) pproc.zoutselect(true, false, false, null, null, null, null, null);
      else pproc.zoutselect(false, true, false, null, pvwframe.zjappwin, null, null, null);
    
      if (pproc.zprintdialognative() == false) return false;
      if (orientation != 1) pproc.zpaperorientationset(orientation);
      if (paperwid == -1 || paperlen == -1)
      {
        int usewid= (paperwid == -1 ? (int)pproc.zpapersizewidget(): paperwid);
        int usehgh= (paperlen == -1 ? (int)pproc.zpapersizehghget(): paperlen);
        pproc.zpapersizeset(usewid, usehgh);
      }
      else pproc.zpapersizeset(paperwid, paperlen);
      pproc.zmarginesset(mtop, mleft, mbottom, mright);
      Zprtwu pwu= new Zprtwu(pproc, wkid);
      zprtrqs(pwu);
    }
    catch (PrinterException pe) { throw new Zmsg(pe);}
    return true;
  }
  
  /**
   * Appended, because zwka and zprtcancel both act on index 0, the unit that runs first.
   */
  public void zprtrqs(Zprtwu pwu) throws Zmsg
  {
    zprtwus.add(pwu);
    // Request id 2 hands the unit on; zwkb later requests id 1 for the same unit.
    zwkrqs(2, pwu, false);
  }
  
  public boolean zqueempty() {return zprtwus.isEmpty();}
  
  /**
   * Removes index 0 without checking that it is wu, so it depends on units finishing in the order
   * zprtrqs added them.
   */
  public void zwka(Zwku wu) throws Zmsg
  {
    Zprtwu pwu= (Zprtwu) wu;
    zprtwus.remove(0);
    zprtcompleted(pwu);
  }
  
  /**
   * Runs the unit's print, then passes the same unit to zwkrqs with id 1.
   */
  public void zwkb(Zwku wu) throws Zmsg
  {
    Zprtwu rsdwu= (Zprtwu) wu;
    rsdwu.zprint();
    zwkrqs(1, wu, false);
  }
}
