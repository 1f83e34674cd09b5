/*
 * Browses the spool files of one folder in a table, previews the selected entry page by page, and
 * can print or delete it. zinit builds the GUI and starts a FileLoader thread, which lists the
 * folder through SplFileFilter, builds a Tbrowmd per file sorted newest first, then hands control
 * to run() on the event thread to refill the table and restore the selection. Selecting a row
 * calls splentryload, which puts the entry into the preview pane and resets the page field.
 * Changes to the page field flow through zpropertychange to the pane. The isready flag blocks
 * button actions and selection loading until the first run() has finished.
 */
package si.caltevik.misc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import si.caltevik.util.Tjapplet;
import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Ztime;
import si.caltevik.zp.Zprtproc;
import si.caltevik.zp.Zprtpvwpane;
import si.caltevik.zp.Zprtpvwproc;
import si.caltevik.zp.Zprtsplent;
import si.caltevik.zp.Zprtsplsys;
import si.caltevik.zw.Zjbutton;
import si.caltevik.zw.Zjlabel;
import si.caltevik.zw.Zjpanel;
import si.caltevik.zw.Zjscrollpane;
import si.caltevik.zw.Zjtable;
import si.caltevik.zw.Zjtextarea;
import si.caltevik.zw.Zknumeric;
import si.caltevik.zw.Ztablemodel;

/**
 * Runs inside a frame through main; as a Runnable its run() is the event-thread half of each
 * folder load.
 */
public class JetSpoolMgr extends Tjapplet implements Runnable 
{
	// public members
	public Zjbutton				zpvwpagenextbtn;
	public Zjbutton				zpvwpageprevbtn;
	public Zjbutton				zpvwpagefirstbtn;
	public Zjbutton				zpvwpagelastbtn;
	public Zjbutton				zzoominbtn;
	public Zjbutton				zzoomoutbtn;
	public Zjbutton				zpvwprintbtn;
	public Zjbutton				zpvwcancelbtn;
	public Zjlabel				zpvwpagenump;
	public Zknumeric			zpvwpagenumf;
	
	// others
	String					splfolder;
	/**
	 * Filled by FileLoader while holding the lock on thisobj, and read by run() under the same
	 * lock.
	 */
	ArrayList				splrowmdload;
	/**
	 * Row metadata in table row order, so a table row index is also an index here; delete removes
	 * the same index from both to keep them aligned.
	 */
	ArrayList				splrowmdshow;
	JetSpoolMgr				thisobj = this;
	/**
	 * Set true at the end of the first run(); until then actions show a message and selection
	 * changes are ignored.
	 */
	boolean					isready = false;
	/**
	 * The entry loaded last by splentryload; the print button builds its job from it.
	 */
	Zprtsplent				splentry;
	Zprtpvwpane				zprtpvwpane;
	Zjlabel					repnamep;
	Zjtextarea				repnamef;
	Zjlabel					repdesp;
	Zjtextarea				repdesf;
	Zjtable					splenttb;
	public Zjbutton			zrefreshbtn;
	public Zjbutton			zdelbtn;
	
	
	/**
	 * accepts only spool files (non zipped extension)
	 */
	class SplFileFilter implements java.io.FilenameFilter
	{
		/**
		 * Compares the text after the last period with the non-zip spool extension, so for "a.b.x"
		 * only "x" is checked; names with no period are rejected.
		 */
		public boolean accept(File dir, String name)
		{
			boolean			selected = false;
			
			int lastperiod = name.lastIndexOf('.');
			if(lastperiod != -1) {
				String fileext = name.substring(lastperiod + 1);
				selected = fileext.equals(Zprtsplsys.ZSPL_FILE_EXT_NONZIP);
			}
			
			return selected;
		}
	}
	
	/**
	 * loads the spool file list on a background thread
	 */
	class FileLoader implements Runnable 
	{
		public void run()
		{
			File		spldir = new File(splfolder);
			File[]		splfiles = spldir.listFiles(new SplFileFilter());
			// listFiles returns null when the folder is missing or unreadable, so an empty array
			// makes that an empty table instead of an exception.
			if(splfiles == null) {
				splfiles = new File[0];
			}
			
			// A new list is built off the GUI thread and is read by run() only after invokeLater
			// hands control back. Both hold thisobj, so a second load never mixes with the first
			// nor replaces the list while run() reads it.
			synchronized(thisobj) {
				splrowmdload = new ArrayList();
				for(int sidx=0; sidx < splfiles.length; sidx++) {
					File		filecur = splfiles[sidx];
					splrowmdload.add(new Tbrowmd(filecur));
				}
				sort();
			}
			// Queues JetSpoolMgr.run() on the event thread, where all table changes are made.
			SwingUtilities.invokeLater(thisobj);
		}
	}
	
	class Tbrowmd
	{
		File	splfile;
		/**
		 * Modification time and size are taken once at load; later changes to the file show only
		 * after a refresh.
		 */
		Ztime	lastmodified;
		long	filesize;
		
		Tbrowmd(File f)
		{
			splfile = f;
			lastmodified = new Ztime(f.lastModified());
			filesize = f.length();
		}
	}
	
	class Splenttbmodel extends Ztablemodel 
	{
		/**
		 * One reader is reused for every lazy name lookup in the table.
		 */
		Zprtsplent			splent = new Zprtsplent();
		
		public Splenttbmodel(String[] colnames, int[] colwids)  
		{
			super(colnames, colwids);
		}
		
		public Object getValueAt(int row, int col) 
		{
			Object[]	coldata = (Object[]) zdata.get(row);
			

			// The Name column starts empty; the first read opens the spool file and caches the
			// report name in the row array. If reading fails, the cell stays null and the read is
			// tried again on the next call.
			if(col == 0 && coldata[col] == null) {
				File splfile = ((Tbrowmd) zrowmetaget(row)).splfile;
				try {
					splent.zreadfile(splfile);
					coldata[col] = splent.zparamreport.zreportname;
				} catch (Zmsg zmsg) {
				}
				
			}
			 
			return coldata[col];
		}
	}
		
	/**
	 * Constructor initializes variables
	 */
	public JetSpoolMgr(String spldir) 
	{
		splrowmdload = null;
		splrowmdshow = null;
		this.splfolder = spldir;
		// A null or blank folder falls back to the default spool folder.
		if(splfolder == null || splfolder.trim().length() == 0) {
			splfolder = Zprtsplsys.ZSPL_DFAULT_FOLDER;
		}
	}
	
	/**
	 * Main for running as application
	 */
	public static void main(String[] args) 
	{
		// An empty folder name selects the default spool folder through the constructor.
		JetSpoolMgr			applet = new JetSpoolMgr("");
		 
	    zappframe = new JFrame("Spool Manager");
	    zappframe.addWindowListener(applet);
	    zappframe.getContentPane().add(applet);
		zappframe.setSize(1000, 600);
	    
	    applet.init();
	    applet.start();
		zappframe.show();
	}
	
	public boolean prtgo(int wkid, Zprtproc prtproc) throws Zmsg 
	{
		try {
			// Returns false when the user cancels the dialog; otherwise starts the job and returns
			// true. A PrinterException is rethrown wrapped in a Zmsg.
			if(!prtproc.zprintdialog(null)) {
				return false;
			}
			prtproc.zjobstartbg();
			return true;
		} catch (PrinterException pe) {
			throw new Zmsg(pe);
		}
	}

	public boolean prtgo_native(int wkid, Zprtproc prtproc, int mtop, int mleft, int mbottom, int mright, int orientation, int paperwid, int paperlen) throws Zmsg
	{
		try {
			prtproc.zoutselect(true, false, false, null, null, null, null, null);
			// As in Zprtapp.zprtgonative, the native dialog is shown first; the page settings below
			// then apply.
			if(!prtproc.zprintdialognative()) {
				return false;
			}
			
			// Orientation 1 keeps what the dialog chose, and -1 keeps that paper dimension. For
			// example, paperwid 210 and paperlen -1 set width 210 and keep the current height.
			if(orientation != 1) {
				prtproc.zpaperorientationset(orientation);
			}
			
			if(paperwid != -1 || paperlen != -1) {
				int usewid, usehgh;
				if(paperwid == -1) {
					usewid = (int) prtproc.zpapersizewidget();
				} else {
					usewid = paperwid;
				}
				if(paperlen == -1) {
					usehgh = (int) prtproc.zpapersizehghget();
				} else {
					usehgh = paperlen;
				}
				prtproc.zpapersizeset(usewid, usehgh);
			}
			// Margins are applied on every call, even when no paper size was given.
			prtproc.zmarginesset(mtop, mleft, mbottom, mright);
			
			prtproc.zjobstartbg();
			return true;
		} catch (PrinterException pe) {
			throw new Zmsg(pe);
		}
	}
	
	/**
	 * this is done in GUI thread, after the background thread has loaded data
	 */
	public synchronized void run()
	{
		//
		// remember the row that was shown before and select it again
		//
		int				currow = splenttb.getSelectedRow();
		Tbrowmd			tbrowmdlast = null;
		// The previous row is read from the old splrowmdshow before the list is rebuilt, because
		// the selected index refers to that list.
		if(currow >= 0) {
			tbrowmdlast = (Tbrowmd) splrowmdshow.get(currow);
		}
		splenttb.zrowremoveall();

		splrowmdshow = new ArrayList();
		
		int selectrow = -1;
		for(int sidx=0; sidx < splrowmdload.size(); sidx++) {
			Tbrowmd	tbrowmd = (Tbrowmd) splrowmdload.get(sidx);
			splrowmdshow.add(tbrowmd);
			// The appended Tbrowmd becomes the row metadata that Splenttbmodel reads when it fills
			// the Name column.
			splenttb.zrowappend(tbrowmd);
			splenttb.setValueAt(tbrowmd.lastmodified.zdatestr(), sidx, 1);
			splenttb.setValueAt(tbrowmd.lastmodified.zclockstr(), sidx, 2);
			long filesize = tbrowmd.filesize;
			String filesizestr;
			// Below 1 MiB the size is shown in K rounded up: 500 bytes gives "1 K" and 1024 gives
			// "2 K". Larger sizes are truncated to M, so 1,572,864 bytes gives "1 M".
			if(filesize < 1024 * 1024) {
				filesize = filesize / 1024 + 1;
				filesizestr = filesize + " K";
			} else {
				filesize = filesize / (1024 * 1024);
				filesizestr = filesize + " M";
			}
			splenttb.setValueAt(filesizestr, sidx, 3);
			// Rows are newest first, so the first row not newer than the old selection is that
			// same file, or the next older one if it was deleted. With no match, row 0 is
			// selected.
			if(tbrowmdlast != null && selectrow == -1) {
				if(tbrowmd.lastmodified.ztimems <= tbrowmdlast.lastmodified.ztimems) {
					selectrow = sidx;
				}
			}
		}
		if(selectrow == -1) {
			selectrow = 0;
		}
		
		// repaint table
		isready = true;
		// isready is set before the selection so the resulting zvaluechanged loads the entry into
		// the preview.
		splenttb.getParent().doLayout();
		if(splenttb.getRowCount() > 0) {
			splenttb.setRowSelectionInterval(selectrow, selectrow);
		}
    }
	
	/**
	 * sorts the loaded entries, newest first
	 */
	void sort()
	{
		Collections.sort(splrowmdload,
			new Comparator() {
				public int compare(Object obj1, Object obj2) {
					// The long difference is reduced to its sign rather than cast to int, which
					// could overflow. Negating it sorts newest first.
					long c = ((Tbrowmd) obj1).lastmodified.ztimems - ((Tbrowmd) obj2).lastmodified.ztimems;
					int ascending =  (c == 0) ? 0 : (c > 0 ? 1 : -1);
					return -ascending;
				}
			}
		);
	}

	/**
	 * loads the spool entry of the given row into the preview pane
	 */
	void splentryload(int rowidx) throws Zmsg 
	{
		// rowidx indexes splrowmdshow, which follows table row order.
		Tbrowmd tbrowmd = (Tbrowmd) splrowmdshow.get(rowidx);
		splentry = new Zprtsplent(tbrowmd.splfile, true);
		zprtpvwpane.zsplentryset(splentry);
		repnamef.setText(splentry.zparamreport.zreportname);
		repdesf.setText(splentry.zparamreport.zreportdes);
		
		// Page numbers in the field are 1-based; zpropertychange maps them to the pane's
		// zero-based index.
		zpvwpagenumf.setValue(new Integer(1));
	}

	/**
	 * Actions
	 */
	public void zactionPerformed(ActionEvent e)
	{
		super.zactionPerformed(e);
		
		try {
			// Any button pressed before the first load finishes reports a message instead of
			// acting.
			if(!isready) {
				throw new Zmsg(-1, "Initialization not finished.");
			}
			
			zmsgclear();
			
			Object		evsrc = e.getSource();
			if(evsrc == zdelbtn) {
				int rowidx = splenttb.getSelectedRow();
				if(rowidx != -1) {
					int			answer = zdialogconfirm("Are you sure?");
					if(answer == JOptionPane.YES_OPTION) {
						Tbrowmd	tbrowmd = (Tbrowmd) splrowmdshow.get(rowidx);
						// Table and list rows are removed only if the file was really deleted.
						// Selection then stays at the same index, which is now the next row, or
						// moves to the last row.
						boolean deleted = tbrowmd.splfile.delete();
						if(deleted) {
							splenttb.zrowremove(rowidx);
							splrowmdshow.remove(rowidx);
							int rows = splenttb.getRowCount();
							if(rowidx < rows) {
								splenttb.setRowSelectionInterval(rowidx, rowidx);
							} else if(rows > 0) {
								splenttb.setRowSelectionInterval(rows - 1, rows - 1);
							}
						}
					}
				}
			} else if(evsrc == zrefreshbtn) {
				// Refresh runs the same background load as zinit; run() rebuilds the table
				// afterwards.
				FileLoader	loader = new FileLoader();
				Thread		loadthread = new Thread(loader);
				loadthread.start();
			}
			
			
			// A separate chain from delete and refresh, since one event has only one source.
			if(evsrc == zpvwprintbtn) {
				final int prtwkid = 10002;
				Zprtpvwproc printenv = new Zprtpvwproc(splentry);
				
				prtgo(prtwkid, printenv);
			} else if(evsrc == zpvwpagenextbtn) {
				int nextpgnum = zpvwpagenumf.zgetint() + 1;
				Zprtsplent splentry = zprtpvwpane.zsplentry;
				if(splentry != null) {
					// zpgnumchk takes a zero-based index, so nextpgnum - 1 checks the new page. A
					// non-null message means it is out of range and is shown instead.
					Zmsg msg = splentry.zpgnumchk(nextpgnum - 1);
					if(msg != null) {
						throw msg;
					}
					zpvwpagenumf.setValue(new Integer(nextpgnum));
				}
			} else if(evsrc == zpvwpageprevbtn) {
				int prevpgnum = zpvwpagenumf.zgetint() - 1;
				// Going back stops at page 1.
				if(prevpgnum > 0) {
					zpvwpagenumf.setValue(new Integer(prevpgnum));
				}
			} else if(evsrc == zpvwpagefirstbtn) {
				zpvwpagenumf.setValue(new Integer(1));
			} else if(evsrc == zpvwpagelastbtn) {
				Zprtsplent splentry = zprtpvwpane.zsplentry;
				if(splentry != null) {
					int totpages = splentry.zpgnumtot();
					zpvwpagenumf.setValue(new Integer(totpages));
				}
			} else if(evsrc == zzoominbtn) {
				zprtpvwpane.zoomin();
			} else if(evsrc == zpvwcancelbtn) {
				zstop();
			}
		} catch (Zmsg m) {
			zmsgshow(m);
		}
	}

	
	/**
	 * Initializes variables and builds the GUI.
	 */
	public void zinit() throws SQLException, Zmsg
	{
		super.zinit();
		
		zprtpvwpane = new Zprtpvwpane();
	    zleftpane1 = new Zjscrollpane(zprtpvwpane);

	    zpvwpageprevbtn = new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Previous"));
	    zpvwpagenextbtn = new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Next"));
	    zpvwpagefirstbtn = new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("First"));
	    zpvwpagelastbtn = new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Last"));
	    zzoominbtn = new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Zoom in"));
	    zpvwprintbtn = new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Print"));
	    zpvwcancelbtn = new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Quit"));
	    zpvwpagenump = new Zjlabel(zleftoptpane, zdftrscbundle.zget("Goto"));
	    zpvwpagenumf = new Zknumeric(zleftoptpane, 4, "####");
	    // Every value change of the page field goes to zpropertychange, which moves the preview.
	    zpvwpagenumf.addPropertyChangeListener("value", this);
	    
	    
		splenttb = new Zjtable(zdftfont, this, new Splenttbmodel(
				new String[] {"Name", "Date", "Time", "Size"},
				new int[] {20, 10, 10, 10}
			));
		splenttb.setPreferredScrollableViewportSize(new Dimension(300, 300));

		// buttons below table
		JScrollPane rightpane1 = new JScrollPane(splenttb);
		Box	rightpane1optbox1 = new Box(BoxLayout.LINE_AXIS);
		zrefreshbtn = new Zjbutton(rightpane1optbox1, zdftfont, this, zdftrscbundle.zget("Refresh"));
		zdelbtn = new Zjbutton(rightpane1optbox1, zdftfont, this, zdftrscbundle.zget("Delete"));
		zrightpane1 = new Box(BoxLayout.PAGE_AXIS);
		zrightpane1.add(rightpane1);
		zrightpane1.add(rightpane1optbox1);
		
		final int ssw = 3;
		Zjpanel splentinfopane = new Zjpanel();
		
		repnamep = new Zjlabel(splentinfopane, "Name");
		repnamef = new Zjtextarea(splentinfopane, 2, 20);
		repdesp = new Zjlabel(splentinfopane, "Description");
		repdesf = new Zjtextarea(splentinfopane, 3, 20);
		Component promptref = repdesp;
		
		repnamep.zlocsetfix(7, splentinfopane, ssw).zlocsetfix(9, splentinfopane, ssw);
		repnamef.zlocsetfix(6, promptref, ssw).zlocsetfix(9, splentinfopane, ssw);
		repdesp.zlocsetfix(7, splentinfopane, ssw).zlocsetfix(8, repnamef, ssw);
		repdesf.zlocsetfix(6, promptref, ssw).zlocsetfix(8, repnamef, ssw);
		
		splentinfopane.zctnrESsetflex(ssw, repdesf, ssw, repdesf);

		zrightpane2 = new JScrollPane(splentinfopane);
		
		zleftspane.setDividerLocation(380);
		
		zmainpane.setDividerLocation(650);
		
		// The load starts last, so the table exists before run() fills it.
		FileLoader		loader = new FileLoader();
		Thread			loadthread = new Thread(loader);
		loadthread.start();	
	}
	
	/**
	 * Property change
	 */
	public void zpropertychange(PropertyChangeEvent e)
	{
		Object		source = e.getSource();
		if(source == zpvwpagenumf) {
			zmsgclear();
			if(zprtpvwpane != null) {
				int		pgnum = zpvwpagenumf.zgetint();
				// A value of 0 is skipped. Otherwise the page is checked as zero-based pgnum - 1
				// before the pane is moved.
				if(pgnum != 0) {
					try {
						Zprtsplent splentry = zprtpvwpane.zsplentry;
						if(splentry != null) {
							Zmsg msg = splentry.zpgnumchk(pgnum - 1);
							if(msg != null) {
								throw msg;
							}
							zprtpvwpane.zpagenumset(pgnum - 1);
						}
					} catch (Zmsg m) {
						zmsgshow(m);
					}
				}
			}	
		}
	}

	/**
	 * selecting a row in the spool table loads that entry
	 */
	public void zvaluechanged(ListSelectionEvent ev) throws SQLException, Zmsg 
	{
		super.zvaluechanged(ev);
		
		// Acts only once the selection has settled, only for the table's own selection model, and
		// only after the first load. The lowest selected row is used.
		if(!ev.getValueIsAdjusting()) {
			ListSelectionModel lsm = (ListSelectionModel) ev.getSource();
			
			if(splenttb.getSelectionModel() == lsm && !lsm.isSelectionEmpty() && isready) {
				int rowidx = lsm.getMinSelectionIndex();
				splentryload(rowidx);
			}
		}
	}
}
